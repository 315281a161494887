/*
 * Runs a level's countdown clock from 100 seconds down to zero and shows its whole seconds as two
 * digits on a background. fSetOnStart resets the clock, fSetTimeIsStopped pauses or resumes it,
 * and each engine update subtracts the elapsed time while it is neither paused nor finished. When
 * the time passes zero the lose sound and losing animation start once, and fGetTimeIsFinished then
 * returns true.
 */
package com.calmevex.mancingmaniaforkids;

import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;

public class TimeY extends GameEntityY {

	public static TimeY SELF;

	private float mCurrentTime; // время в секундах

	private boolean mTimeIsStopped;
	private boolean mTimeIsFinish;

	private NumberY[] mNumYNumbersY;
	private GameSpriteY mTimeBack;

	public TimeY(float pFactorForX, float pFactorForY) {
		super(pFactorForX, pFactorForY);
		SELF = this;
		fCreateScoreSprites();
	}

	public boolean fGetTimeIsFinished() {
		return mTimeIsFinish;
	}

	// get current value of time
	public float fGetTime() {
		return mCurrentTime;
	}

	// shows current time as two digits
	public void fShowTime() {
		int time = (int) mCurrentTime;
		int _num = 10;
		for (int i = 0; i < mNumYNumbersY.length; i++) {
			// Whole seconds are truncated, not rounded: 57.8 shows as 5 and 7.
			mNumYNumbersY[i].fSetNumber((time / _num) % 10);
			_num = _num / 10;
		}
	}

	public void fSetOnStart() {
		mCurrentTime = 100.0f; // time in seconds
		mTimeIsFinish = false;
		mTimeIsStopped = false;
	}

	// stops or resumes the countdown
	public void fSetTimeIsStopped(boolean isStopped) {
		mTimeIsStopped = isStopped;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// The digits only change here, so while paused or finished they keep their last value.
		if (!mTimeIsStopped && !mTimeIsFinish) {
			mCurrentTime -= pSecondsElapsed;
			if (mCurrentTime < 0) {
				// Setting mTimeIsFinish stops any further countdown, so the sound and animation
				// fire only once; the time is clamped to zero for display.
				SoundY.SELF.fPlay(SoundY.S_LOSE);
				AnimationOfLosingY.SELF.fTurneOn();
				mCurrentTime = 0;
				mTimeIsFinish = true;
			}
			fShowTime();
		}
	}

	private void fCreateScoreSprites() {
		mTimeBack = new GameSpriteY(0, 0, "game/score/time_back.png", 188, 174, BitmapTextureFormat.RGBA_8888,
				TextureOptions.BILINEAR);
		attachChild(mTimeBack);

		mNumYNumbersY = new NumberY[2];
		mNumYNumbersY[0] = new NumberY(0, 0);
		attachChild(mNumYNumbersY[0]);
		// The two digits sit 8% of the background width to each side of its origin.
		mNumYNumbersY[0].setX(mTimeBack.fGetWidth() * (-0.08f));
		mNumYNumbersY[1] = new NumberY(0, 0);
		attachChild(mNumYNumbersY[1]);
		mNumYNumbersY[1].setX(mTimeBack.fGetWidth() * (0.08f));
	}

	// внутренний класс для одной цифры (чтобы много раз не повторять)
	private class NumberY extends GameEntityY {

		private GameSpriteY[] mGSprNumbers;

		public NumberY(float pFactorForX, float pFactorForY) {
			super(pFactorForX, pFactorForY);
			fCreateNumberSprites();
		}

		public void fSetNumber(int num) {
			for (int i = 0; i < mGSprNumbers.length; i++) {
				mGSprNumbers[i].fShowSprite(i == num);
			}
		}

		private void fCreateNumberSprites() {
			mGSprNumbers = new GameSpriteY[10];
			for (int i = 0; i < mGSprNumbers.length; i++) {
				mGSprNumbers[i] = new GameSpriteY(0, 0, NumbersSmallTiledRegionY.SELF.fGetNumITextureRegion(i));
				attachChild(mGSprNumbers[i]);
			}
			fSetNumber(0);
		}

	}

}
