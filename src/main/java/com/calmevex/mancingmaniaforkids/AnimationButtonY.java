/*
 * Base class for buttons that idle-animate with random pulses and wobbles. Each of the three
 * update methods counts down its own delay, then runs one cycle (horizontal scale, vertical scale
 * or rotation). When the cycle ends it calls the matching fSetDataForTask method, which draws a
 * new delay and, for scale, a new direction and speed. Each call advances by pSecondsElapsed, so
 * the methods fit a per-frame update.
 */
package com.calmevex.mancingmaniaforkids;

public class AnimationButtonY extends GameEntityY {	

	public static final int ANI_UP = 0;
	public static final int ANI_DOWN = 1;
	
	protected float mTimeToAnimationX;
	protected float mTimeToAnimationY;
	protected float mSpeedScaleX;
	protected float mSpeedScaleY;
	protected int mCurrentAnimationX;
	protected int mCurrentAnimationY;
	
	protected float mTimeToAnimationRotation;
	protected float mSpeedScaleRotation = 30.0f;
	protected int mNumRotation;
	protected float mMaxAngle = 4.0f;
	
	public AnimationButtonY(float pX, float pY) {
		super(pX, pY);			
	}
	
	/**
	 * The button swings between -mMaxAngle and +mMaxAngle at mSpeedScaleRotation degrees per
	 * second and flips direction at each limit. After the seventh limit the limit becomes 0, so
	 * the next swing ends level, and that eighth limit makes the next call reset with a new delay.
	 */
	protected void fUpdateTaskForRotation(final float pSecondsElapsed) {
		mTimeToAnimationRotation -= pSecondsElapsed;
		if (mTimeToAnimationRotation < 0.0f) {
			if (mNumRotation < 8) {
				float tmpRotation = this.getRotation() + mSpeedScaleRotation * pSecondsElapsed;
				if (mSpeedScaleRotation < 0.0f) {					
					if(tmpRotation > -mMaxAngle) {
						this.setRotation(tmpRotation);
					}
					else {
						this.setRotation(-mMaxAngle);
						mNumRotation++;
						mSpeedScaleRotation *= -1.0f;						
						if (mNumRotation == 7) {
							mMaxAngle = 0.0f;
						}
					}					
				}
				else {					
					if(tmpRotation < mMaxAngle) {
						this.setRotation(tmpRotation);
					}
					else {
						this.setRotation(mMaxAngle);
						mNumRotation++;
						mSpeedScaleRotation *= -1.0f;
						if (mNumRotation == 7) {
							mMaxAngle = 0.0f;
						}
					}					
				}				
			}				
			else {
				fSetDataForTaskRotation();
			}
		}
	}
	
	protected void fUpdateTaskScaleX(final float pSecondsElapsed) {
		mTimeToAnimationX -= pSecondsElapsed;
		if (mTimeToAnimationX < 0.0f) {
			// ANI_UP grows to 1.15 and shrinks back to 1.0, while ANI_DOWN shrinks to 0.85 and
			// grows back. For example, at speed 5/30 per second each 0.15 leg takes 0.9 s.
			switch (mCurrentAnimationX) {
			case ANI_UP: {
				float tmpScaleX = this.getScaleX() + mSpeedScaleX * pSecondsElapsed;
				// On the first call the speed is still zero, so the else branch runs, which at
				// scale 1.0 snaps to 1.0 and draws the first task.
				if (mSpeedScaleX > 0.0f) {
					if(tmpScaleX < 1.15f) {
						this.setScaleX(tmpScaleX);
					}
					else {
						this.setScaleX(1.15f);
						mSpeedScaleX *= -1.0f;
					}
				}
				else {
					if(tmpScaleX > 1.0f) {
						this.setScaleX(tmpScaleX);
					}
					else {
						this.setScaleX(1.0f);
						fSetDataForTaskX();
					}
				}
			}
			break;
			case ANI_DOWN: {
				float tmpScaleX = this.getScaleX() + mSpeedScaleX * pSecondsElapsed;
				if (mSpeedScaleX < 0.0f) {
					if(tmpScaleX > 0.85f) {
						this.setScaleX(tmpScaleX);
					}
					else {
						this.setScaleX(0.85f);
						mSpeedScaleX *= -1.0f;
					}
				}
				else {
					if(tmpScaleX < 1.0f) {
						this.setScaleX(tmpScaleX);
					}
					else {
						this.setScaleX(1.0f);
						fSetDataForTaskX();
					}
				}
			}
			break;		
			}						
		}
	}
	
	/**
	 * Runs the same cycle as fUpdateTaskScaleX on the vertical scale with its own timer, so the
	 * two axes pulse independently.
	 */
	protected void fUpdateTaskScaleY(final float pSecondsElapsed) {
		mTimeToAnimationY -= pSecondsElapsed;
		if (mTimeToAnimationY < 0.0f) {
			switch (mCurrentAnimationY) {
			case ANI_UP: {
				float tmpScaleY = this.getScaleY() + mSpeedScaleY * pSecondsElapsed;
				if (mSpeedScaleY > 0.0f) {
					if(tmpScaleY < 1.15f) {
						this.setScaleY(tmpScaleY);
					}
					else {
						this.setScaleY(1.15f);
						mSpeedScaleY *= -1.0f;
					}
				}
				else {
					if(tmpScaleY > 1.0f) {
						this.setScaleY(tmpScaleY);
					}
					else {
						this.setScaleY(1.0f);
						fSetDataForTaskY();
					}
				}
			}
			break;
			case ANI_DOWN: {
				float tmpScaleY = this.getScaleY() + mSpeedScaleY * pSecondsElapsed;
				if (mSpeedScaleY < 0.0f) {
					if(tmpScaleY > 0.85f) {
						this.setScaleY(tmpScaleY);
					}
					else {
						this.setScaleY(0.85f);
						mSpeedScaleY *= -1.0f;
					}
				}
				else {
					if(tmpScaleY < 1.0f) {
						this.setScaleY(tmpScaleY);
					}
					else {
						this.setScaleY(1.0f);
						fSetDataForTaskY();
					}
				}
			}
			break;		
			}						
		}
	}
	
	protected void fSetDataForTaskX()
	{
		// The delay is 0.0 to 3.9 s in 0.1 s steps. The speed magnitude is 5 to 9 over 30, about
		// 0.17 to 0.3 scale units per second, and it is negative for ANI_DOWN so shrinking comes
		// first.
		mTimeToAnimationX = GameActivityY.RANDOM.nextInt(40)/10.0f;
		mCurrentAnimationX = GameActivityY.RANDOM.nextInt(2);
		int tmpNum = 1;
		if (mCurrentAnimationX == ANI_DOWN) {
			tmpNum = -1;
		}
		mSpeedScaleX = (5 + GameActivityY.RANDOM.nextInt(5))/30.0f * tmpNum;		
	}
	
	protected void fSetDataForTaskY()
	{
		mTimeToAnimationY = GameActivityY.RANDOM.nextInt(40)/10.0f;
		mCurrentAnimationY = GameActivityY.RANDOM.nextInt(2);
		int tmpNum = 1;
		if (mCurrentAnimationY == ANI_DOWN) {
			tmpNum = -1;
		}
		mSpeedScaleY = (5 + GameActivityY.RANDOM.nextInt(5))/30.0f * tmpNum;		
	}
	
	protected void fSetDataForTaskRotation()
	{
		mTimeToAnimationRotation = GameActivityY.RANDOM.nextInt(40)/10.0f;
		// Later wobbles use a 2 degree limit instead of the starting 4, and the speed keeps
		// whatever sign it ended with.
		mMaxAngle = 2.0f;
		mNumRotation = 0;
		this.setRotation(0);
	}
}
