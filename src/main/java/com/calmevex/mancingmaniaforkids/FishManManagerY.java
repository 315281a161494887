/*
 * Draws the fisherman on his board and drives his motion each frame: a slow side-to-side tilt, a
 * quick tilt up while a catch is under way, and a drift left and right around the starting x.
 * onManagedUpdate picks tilting or catching by mFishIsCatched, steps the water splash while it is
 * running, then applies the drift. fSetOnStart shows the board and head for
 * SettingsDataY.CURRENT_MODE and resets the motion state. The rod tip's scene position is read
 * from a child entity, so it follows the tilt and drift. The constructor publishes the instance
 * through the static SELF.
 */
package com.calmevex.mancingmaniaforkids;

import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;

public class FishManManagerY extends GameEntityY {
	
		/**
		 * Set in the constructor, so each new instance replaces the previous one.
		 */
		public static FishManManagerY SELF;
		
		//<GameSprites>
		private GameSpriteY[] mBoards;
		/**
		 * Always mBoards[0]; both boards are 457x181, so its size serves for either mode when
		 * laying out children.
		 */
		private GameSpriteY mGSprBoard;
		/**
		 * An empty marker placed at the rod tip; its scene coordinates include this entity's
		 * rotation and x drift.
		 */
		private GameEntityY mEntEndOfFishRod;
		private HeadY mHeadY;
		private HeadChildY mHeadChildY;
		private AnimationY mAniWaterSplash;
		//</GameSprites>
		
		private boolean mFishIsCatched;
		
		/**
		 * Limit of the idle swing in either direction, in setRotation units (degrees in
		 * AndEngine).
		 */
		private static final float ROTATION_MAX_ANGLE = 1.7f;
		private static final int COURSE_LEFT = 0;
		private static final int COURSE_RIGHT = 1;
		/**
		 * Starts at the default 0, which is COURSE_LEFT, so the first swing goes negative.
		 */
		private int mCurrentCourse;
		private float mRotationAngle;
		
		/**
		 * Set when a catch ends, so the next left swing runs six times faster.
		 */
		private boolean mIsBack = false;
		/**
		 * Signed drift speed in units per second; its sign flips at each bound.
		 */
		private float mSpeedXMoving = 10;
		private float mXStartPosition;
		private float mDeltaXMoving;
		private boolean mIsAniWaterSplashStart;

	public FishManManagerY(float pX, float pY) {
		super(pX, pY);
		fCreateSprite();
		SELF = this;
		mXStartPosition = getX();
		// With a display width of 800 the drift spans x from start - 80 to start + 80.
		mDeltaXMoving = SizeY.DISPLAY_WIDTH / 10;
	}
	
	//get
	public float fGetXEndOfFishRod() {
		// Index 0 of the returned pair is x, index 1 is y.
		return mEntEndOfFishRod.getSceneCenterCoordinates()[0];
	}
	
	public float fGetYEndOfFishRod() {
		return mEntEndOfFishRod.getSceneCenterCoordinates()[1];
	}
	
	public float fGetBoardWidth() {
		return mGSprBoard.fGetWidth();
	}
	
	public float fGetBoardHeight() {
		return mGSprBoard.fGetHeight();
	}
	
	//set
	public void fSetOnStart() {
		// The board index must equal the mode value, so only the board for the current mode is
		// visible.
		for (int i = 0; i < mBoards.length; i++) {
			mBoards[i].fShowSprite(i == SettingsDataY.CURRENT_MODE);
			mBoards[i].fShowEntity(i == SettingsDataY.CURRENT_MODE);
		}
		
		// mode 0: child board and head, mode 1: normal board and head
		if (SettingsDataY.CURRENT_MODE == SettingsDataY.MODE_CHILD) {
			// Only the head about to be shown is reset.
			mHeadChildY.fSetStartPosition();
		} else {
			mHeadY.fSetStartPosition();
		}
		
		mHeadY.fShowEntity(SettingsDataY.CURRENT_MODE == SettingsDataY.MODE_ADULT);
		mHeadChildY.fShowEntity(SettingsDataY.CURRENT_MODE == SettingsDataY.MODE_CHILD);
		
		mIsAniWaterSplashStart = false;
		mAniWaterSplash.fSetStartPosition();
		mFishIsCatched = false;
		// The tilt restarts from level, but mCurrentCourse and the sign of mSpeedXMoving are left
		// as they were.
		this.mRotationAngle = 0;
		mIsBack = false;
		setX(mXStartPosition);
	}
	
	public void fSetHeadSurprised() {
		if (SettingsDataY.CURRENT_MODE == SettingsDataY.MODE_CHILD) {
			mHeadChildY.fStartAnimationSurprised();
		} else {
			mHeadY.fStartAnimationSurprised();
		}
	}
	
	public void fSetFishIsCatched(boolean isCatched) {
		mFishIsCatched = isCatched;
	}
	
	//task
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		fUpdateTask(pSecondsElapsed);
		
		// Plays until the splash reports it has no more frames; fStartAniWaterSplash restarts it.
		if (mIsAniWaterSplashStart) {
			if (!mAniWaterSplash.fAnimationGo(pSecondsElapsed)) {
				mIsAniWaterSplashStart = false;
			}
		}
		
		fUpdateMovingTask(pSecondsElapsed);
		
		// Called last, so children such as the heads update after this frame's rotation and
		// position are set.
		super.onManagedUpdate(pSecondsElapsed);
	}
	
	public void fStartAniWaterSplash() {
		mIsAniWaterSplashStart = true;
	}
	
	private void fCreateSprite() {
		mBoards = new GameSpriteY[2];
		mBoards[0] = new GameSpriteY(0, 0, "game/fishman/board_child.png", 457, 181, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR);
		mBoards[1] = new GameSpriteY(0, 0, "game/fishman/board.png", 457, 181, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR);
		mGSprBoard = mBoards[0];
		attachChild(mBoards[0]);
		attachChild(mBoards[1]);
		mEntEndOfFishRod = new GameEntityY();
		attachChild(mEntEndOfFishRod);
		// 0.495 x 457 ≈ 226.2 and 0.03 x 181 ≈ 5.4, near the top middle of the board.
		mEntEndOfFishRod.setX(mGSprBoard.fGetWidth() * 0.495f);
		mEntEndOfFishRod.setY(mGSprBoard.fGetHeight() * 0.03f);
		
		mHeadY = new HeadY();
		attachChild(mHeadY);
		mHeadY.setX(mGSprBoard.fGetWidth() * 0.040f);
		// -0.622 x 181 ≈ -112.6; the child head at -0.6 sits at ≈ -108.6.
		mHeadY.setY(mGSprBoard.fGetHeight() * -0.622f);
		
		mHeadChildY = new HeadChildY();
		attachChild(mHeadChildY);
		mHeadChildY.setX(mGSprBoard.fGetWidth() * 0.040f);
		mHeadChildY.setY(mGSprBoard.fGetHeight() * -0.6f);
		
		mAniWaterSplash = new AnimationY("game/water_splash/water_splash.png", 894, 290, BitmapTextureFormat.RGBA_8888, 0.06f, 6, 2, TextureOptions.BILINEAR);
		attachChild(mAniWaterSplash);
		// -0.304 x 457 ≈ -138.9 and -0.215 x 181 ≈ -38.9.
		mAniWaterSplash.setX(mGSprBoard.fGetWidth() * -0.304f);
		mAniWaterSplash.setY(mGSprBoard.fGetHeight() * -0.215f);
	}
	
	private void fUpdateTask(float pSecondsElapsed) {
		if (!mFishIsCatched) {
			fRotationTask(pSecondsElapsed);
		} else {
			fCatchingTask(pSecondsElapsed);
		}
	}
	
	private void fUpdateMovingTask(float pSecondsElapsed) {
		// The bound is checked after moving, so x can pass a bound by one frame's step before
		// reversing.
		setX(getX() + mSpeedXMoving * pSecondsElapsed);
		
		if (mSpeedXMoving > 0) {
			if (getX() > mXStartPosition + mDeltaXMoving) {
				mSpeedXMoving *= -1;
			}
		} else {
			if (getX() < (mXStartPosition - mDeltaXMoving)) {
				mSpeedXMoving *= -1;
			}
		}
	}
	
	private void fRotationTask(float pSecondsElapsed) {
		// Both normal swings change the angle by 1 per second: from 0 it reaches 1.7 in 1.7 s,
		// then takes 3.4 s to fall below -1.7, a 6.8 s cycle.
		if (mCurrentCourse == COURSE_RIGHT) {
			mRotationAngle += pSecondsElapsed;
			
			if (mRotationAngle > ROTATION_MAX_ANGLE) {
				mCurrentCourse = COURSE_LEFT;
			}
			
		} else if (mCurrentCourse == COURSE_LEFT) {
			
			// After a catch the angle falls from about 3 at 6 per second, passing -1.7 in about
			// 0.78 s; the check below then turns the course right in the same frame.
			if (mIsBack) {
				mRotationAngle -= pSecondsElapsed * 6;	//fast
				
				if (mRotationAngle < -ROTATION_MAX_ANGLE) {
					mIsBack = false;
				}
			} else {
				mRotationAngle -= pSecondsElapsed;
			}
			
			if (mRotationAngle < -ROTATION_MAX_ANGLE) {
				mCurrentCourse = COURSE_RIGHT;
			}
		}
		
		setRotation(mRotationAngle);
	}

	private void fCatchingTask(float pSecondsElapsed) {
		// While the hook is busy the tilt rises at 7 per second and stops once it reaches 3, about
		// 0.43 s from level, possibly overshooting by one step.
		if (HookManagerY.SELF.fIsHookBusy()) {
			if (mRotationAngle < 3) {
				mRotationAngle += pSecondsElapsed * 7;
				setRotation(mRotationAngle);
			}
		} else {
			mIsBack = true;
			mCurrentCourse = COURSE_LEFT;
			// Clearing the flag hands control back to fRotationTask on the next frame.
			fSetFishIsCatched(false);
		}
	}
	
	/**
	 * Child-mode head: shows a static face, replaces it at random intervals with a timed
	 * animation, and can be made to show a surprised face at once.
	 */
	private class HeadChildY extends GameEntityY {
		private GameSpriteY mGSprHeadStatic;
		
		private AnimationY mAniClosingEyes;
		private AnimationY mAniSurprisedHead;
		
		/**
		 * nextInt(1) always returns 0, so random starts always choose the closing-eyes animation;
		 * the surprised one runs only through fStartAnimationSurprised.
		 */
		private static final int COUNT_OF_ANIMATIONS = 1;
		private static final int ANIMATION_CLOSE_EYES = 0;
		private static final int ANIMATION_SURPRISED = 1;
		private boolean mIsAnimationStarted = false;
		private int mNumOfCurrentAnimation = 0;
		
		private float mTimeToNextAnimation = 0;
		
		public HeadChildY() {
			fCreateHeadSprites();
			fSetTimeToNextAnimation();
		}

		public void fSetStartPosition() {
			fFinishAnimation();
			mAniClosingEyes.fSetStartPosition();
			mAniSurprisedHead.fSetStartPosition();
		}
		
		private void fSetTimeToNextAnimation() {
			// Gives a wait of 4, 5 or 6 seconds.
			mTimeToNextAnimation = GameActivityY.RANDOM.nextInt(3) + 4;
		}
		
		@Override
		protected void onManagedUpdate(float pSecondsElapsed) {
			// The countdown only runs while no animation is playing.
			if (!mIsAnimationStarted) {
				if (fIsItTimeToStartAnimation(pSecondsElapsed)) {
					fStartAnimation(pSecondsElapsed);
				}
			} else {
				fAnimationGo(pSecondsElapsed);
			}
			
			super.onManagedUpdate(pSecondsElapsed);
		}
		
		private void fCreateHeadSprites() {
			mGSprHeadStatic = new GameSpriteY(0, 0, "game/fishman/head_static_child.png", 168, 145, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			attachChild(mGSprHeadStatic);
			mAniClosingEyes = new AnimationY("game/fishman/head_closed_eyes_child.png", 168, 145, BitmapTextureFormat.RGBA_8888, 0.2f, 1, 1, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			attachChild(mAniClosingEyes);
			mAniSurprisedHead = new AnimationY("game/fishman/head_surprised_child.png", 168, 145, BitmapTextureFormat.RGBA_8888, 1.8f, 1, 1, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			attachChild(mAniSurprisedHead);
		}

		private boolean fIsItTimeToStartAnimation(float pSecondsElapsed) {
			mTimeToNextAnimation -= pSecondsElapsed;
			return mTimeToNextAnimation < 0;
		}
		
		private void fAnimationGo(float pSecondsElapsed) {
			switch (mNumOfCurrentAnimation) {
			case ANIMATION_CLOSE_EYES:
				if (!mAniClosingEyes.fAnimationGo(pSecondsElapsed)) {
					fFinishAnimation();
				}
				break;
			case ANIMATION_SURPRISED:
				if (!mAniSurprisedHead.fAnimationGo(pSecondsElapsed)) {
					fFinishAnimation();
				}
				break;
			default:
				break;
			}
		}
		
		private void fStartAnimation(float pSecondsElapsed) {
			mNumOfCurrentAnimation = GameActivityY.RANDOM.nextInt(COUNT_OF_ANIMATIONS);
			// The static face is hidden while animation frames show and restored in
			// fFinishAnimation.
			mGSprHeadStatic.fShowSprite(false);
			// Steps the first frame now instead of waiting for the next update.
			fAnimationGo(pSecondsElapsed);
			mIsAnimationStarted = true;
		}
		
		private void fFinishAnimation() {
			// Each finished animation schedules the next random start.
			fSetTimeToNextAnimation();
			mIsAnimationStarted = false;
			mGSprHeadStatic.fShowSprite(true);
		}
		
		public void fStartAnimationSurprised() {
			// Stops any blink in progress and rewinds both animations before the surprised one
			// starts.
			fSetStartPosition();
			mNumOfCurrentAnimation = ANIMATION_SURPRISED;
			mGSprHeadStatic.fShowSprite(false);
			// A small fixed step starts the animation within the calling frame.
			fAnimationGo(0.01f);
			mIsAnimationStarted = true;
		}
	}
	
	/**
	 * Same scheduling and surprised behaviour as HeadChildY, using the adult images.
	 */
	private class HeadY extends GameEntityY {
		private GameSpriteY mGSprHeadStatic;
		
		private AnimationY mAniClosingEyes;
		private AnimationY mAniSurprisedHead;
		
		private static final int COUNT_OF_ANIMATIONS = 1;
		private static final int ANIMATION_CLOSE_EYES = 0;
		private static final int ANIMATION_SURPRISED = 1;
		private boolean mIsAnimationStarted = false;
		private int mNumOfCurrentAnimation = 0;
		
		private float mTimeToNextAnimation = 0;
		
		public HeadY() {
			fCreateHeadSprites();
			fSetTimeToNextAnimation();
		}

		public void fSetStartPosition() {
			fFinishAnimation();
			mAniClosingEyes.fSetStartPosition();
			mAniSurprisedHead.fSetStartPosition();
		}
		
		private void fSetTimeToNextAnimation() {
			mTimeToNextAnimation = GameActivityY.RANDOM.nextInt(3) + 4;
		}
		
		@Override
		protected void onManagedUpdate(float pSecondsElapsed) {
			if (!mIsAnimationStarted) {
				if (fIsItTimeToStartAnimation(pSecondsElapsed)) {
					fStartAnimation(pSecondsElapsed);
				}
			} else {
				fAnimationGo(pSecondsElapsed);
			}
			
			super.onManagedUpdate(pSecondsElapsed);
		}
		
		private void fCreateHeadSprites() {
			mGSprHeadStatic = new GameSpriteY(0, 0, "game/fishman/head_static.png", 152, 112, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			attachChild(mGSprHeadStatic);
			mAniClosingEyes = new AnimationY("game/fishman/head_closed_eyes.png", 152, 112, BitmapTextureFormat.RGBA_8888, 0.2f, 1, 1, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			attachChild(mAniClosingEyes);
			// The surprised image is 154x126, larger than the 152x112 static face it replaces.
			mAniSurprisedHead = new AnimationY("game/fishman/head_surprised.png", 154, 126, BitmapTextureFormat.RGBA_8888, 1.8f, 1, 1, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			attachChild(mAniSurprisedHead);
		}

		private boolean fIsItTimeToStartAnimation(float pSecondsElapsed) {
			mTimeToNextAnimation -= pSecondsElapsed;
			// For example, a 5 s wait turns true after about 5 s of accumulated frames.
			return mTimeToNextAnimation < 0;
		}
		
		private void fAnimationGo(float pSecondsElapsed) {
			switch (mNumOfCurrentAnimation) {
			case ANIMATION_CLOSE_EYES:
				if (!mAniClosingEyes.fAnimationGo(pSecondsElapsed)) {
					fFinishAnimation();
				}
				break;
			case ANIMATION_SURPRISED:
				if (!mAniSurprisedHead.fAnimationGo(pSecondsElapsed)) {
					fFinishAnimation();
				}
				break;
			default:
				break;
			}
		}
		
		private void fStartAnimation(float pSecondsElapsed) {
			mNumOfCurrentAnimation = GameActivityY.RANDOM.nextInt(COUNT_OF_ANIMATIONS);
			mGSprHeadStatic.fShowSprite(false);
			fAnimationGo(pSecondsElapsed);
			mIsAnimationStarted = true;
		}
		
		private void fFinishAnimation() {
			fSetTimeToNextAnimation();
			mIsAnimationStarted = false;
			mGSprHeadStatic.fShowSprite(true);
		}
		
		public void fStartAnimationSurprised() {
			fSetStartPosition();
			mNumOfCurrentAnimation = ANIMATION_SURPRISED;
			mGSprHeadStatic.fShowSprite(false);
			// Runs the first step in the call itself, as the child head does.
			fAnimationGo(0.01f);
			mIsAnimationStarted = true;
		}
	}
}
