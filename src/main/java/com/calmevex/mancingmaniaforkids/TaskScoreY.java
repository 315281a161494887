/*
 * Shows the score task: a background with two three-digit panels, the collected score on the left
 * and the level's target on the right. fSetOnStart loads the target and zeroes the score,
 * fAddScore changes the score without letting it drop below zero, and fIsItWin reports success
 * once the score reaches the target. The static SELF points to the most recently built instance.
 */
package com.calmevex.mancingmaniaforkids;

import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;

public class TaskScoreY extends GameEntityY {

	public static TaskScoreY SELF;
	
	private ScoreNumbersY mSNumScore;
	private ScoreNumbersY mSNumLevel;

	private GameSpriteY mGSprScoreBack;

	public TaskScoreY(float pFactorForX, float pFactorForY) {
		super(pFactorForX, pFactorForY);
		SELF = this;
		fCreateScoreSprites();
	}

	// показывает определенное количество очков
	public void fSetScore(int value) {
		mSNumScore.fSetScoreSN(value);
	}

	// ставит нужное количество очков уровня и обнуляет набранные
	public void fSetOnStart(int level) {
		mSNumLevel.fSetScoreSN(level);
		fSetScore(0);
	}

	public void fAddScore(int score) {
		if (score < 0) {
			// A penalty larger than the current score sets it to zero instead: score 5 with -8
			// becomes 0, not -3.
			if (mSNumScore.fGetScoreSN() + score < 0) {
				fSetScore(0);
				score = 0;
			}
		} 
		mSNumScore.fAddScoreSN(score);
	}

	private void fCreateScoreSprites() {
		mGSprScoreBack = new GameSpriteY(0, 0, "game/score/score_back.png", 364, 174, BitmapTextureFormat.RGBA_8888,
				TextureOptions.BILINEAR);
		attachChild(mGSprScoreBack);

		mSNumScore = new ScoreNumbersY(0, 0);
		attachChild(mSNumScore);
		mSNumScore.setX(mGSprScoreBack.fGetWidth() * (-0.16f));
		mSNumLevel = new ScoreNumbersY(0, 0);
		attachChild(mSNumLevel);
		mSNumLevel.setX(mGSprScoreBack.fGetWidth() * 0.16f);
	}

	public boolean fIsItWin() {
		// Reaching the target exactly counts as a win, and so does passing it.
		return mSNumScore.fGetScoreSN() >= mSNumLevel.fGetScoreSN();
	}

	/**
	 * Three-digit panel; its stored value is what fIsItWin compares, independent of the digits
	 * shown.
	 */
	private class ScoreNumbersY extends GameEntityY {

		private NumberY[] mNumYNumbersY;
		private int mCurrentScore;

		public ScoreNumbersY(float pFactorForX, float pFactorForY) {
			super(pFactorForX, pFactorForY);
			fCreateNumPanel();
		}

		public int fGetScoreSN() {
			return mCurrentScore;
		}

		// ставит число в панели
		public void fSetScoreSN(int score) {
			mCurrentScore = score;
			int _num = 100;
			for (int i = 0; i < mNumYNumbersY.length; i++) {
				// Hundreds, tens, units: 247 shows 2, 4 and 7.
				mNumYNumbersY[i].fSetNumber((score / _num) % 10);
				_num = _num / 10;
			}
		}

		public void fAddScoreSN(int score) {
			fSetScoreSN(score + mCurrentScore);
		}

		private void fCreateNumPanel() {
			mNumYNumbersY = new NumberY[3];
			// Only the outer digits are shifted, by 8.2% of the background width each way; the
			// middle one stays at the panel's origin.
			mNumYNumbersY[0] = new NumberY(-0.025f, 0);
			mNumYNumbersY[0].setX(mGSprScoreBack.fGetWidth() * (-0.082f));
			attachChild(mNumYNumbersY[0]);
			mNumYNumbersY[1] = new NumberY(0, 0);
			attachChild(mNumYNumbersY[1]);
			mNumYNumbersY[2] = new NumberY(0.025f, 0);
			attachChild(mNumYNumbersY[2]);
			mNumYNumbersY[2].setX(mGSprScoreBack.fGetWidth() * (0.082f));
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

}
