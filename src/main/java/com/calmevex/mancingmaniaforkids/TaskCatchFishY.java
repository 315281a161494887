/*
 * Shows the "catch this fish" goal: one of twelve animated fish pictures over a background, plus a
 * two-digit panel counting the fish still to be caught. fSetOnStart picks a random target fish and
 * derives the number of catches needed from the level. fCheckOnNumber is given the index of each
 * hooked fish; on a match it counts the catch, picks a different target and decrements the panel.
 * fIsItWin compares the catches with the goal, while fIsTimeToCreateNewFish is a separate call
 * counter that spaces out new fish.
 */
package com.calmevex.mancingmaniaforkids;

import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.TiledTextureRegion;

// задание "Поймай рыбу": показывает нужную рыбу и сколько рыб осталось поймать

public class TaskCatchFishY extends GameEntityY {

	private GameSpriteY mGSprBack;

	/**
	 * Counts calls to fIsTimeToCreateNewFish since it last returned true; it is set to 2 on start
	 * and to 5 after a catch, so the next fish comes sooner.
	 */
	private int mCounterForCreatingNewFish;
	private int mCurrentTask;
	private int mTaskNum;
	/**
	 * Number of catches needed to win; the 5 only holds until fSetOnStart recomputes it from the
	 * level.
	 */
	private int mMaxTask = 5;

	private ScoreNumbersY mScoreNumbersY;

	private FishTaskY[] mGSprTasks; // all 12 possible fishes

	public TaskCatchFishY(float pFactorForX, float pFactorForY) {
		super(pFactorForX, pFactorForY);
		// fCreateBack must run first, because fish offsets and digit positions are fractions of
		// the background's width and height.
		fCreateBack();
		fCreateFishTasks();
		fCreateNumbers();
	}

	public boolean fIsTimeToCreateNewFish() {
		boolean isTimeToCreate = false;

		// Gives true once per threshold+1 calls: with a threshold of 10 and the counter at 0, the
		// 11th call returns true and resets the counter.
		mCounterForCreatingNewFish++;
		if (mCounterForCreatingNewFish > SettingsDataY.fGetCounterForCreateNewFish()) {
			mCounterForCreatingNewFish = 0;
			isTimeToCreate = true;
		}
		return isTimeToCreate;
	}

	public int fGetCurrentFish() {
		return mTaskNum;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
	}

	public boolean fIsItWin() {
		return mCurrentTask == mMaxTask;
	}

	// проверяет рыбу при подсечке на число
	public void fCheckOnNumber(int num) {
		if (mTaskNum == num) {
			mCurrentTask++;
			int task = GameActivityY.RANDOM.nextInt(mGSprTasks.length);
			// The new target never equals the old one: if the random index repeats it, the next
			// index is used below 9 and the previous one from 9 up, so a repeated 4 becomes 5 and
			// a repeated 10 becomes 9.
			if (task != mTaskNum) {
				mTaskNum = task;
			} else if (task < mGSprTasks.length - 3) {
				mTaskNum = task + 1;
			} else {
				mTaskNum = task - 1;
			}
			mCounterForCreatingNewFish = 5;
			mScoreNumbersY.fMinusScoreSN(1);
			// After the final catch the picture is not changed, so the previous target stays
			// visible.
			if (mCurrentTask < mMaxTask) {
				fSetImage(mTaskNum);
			}
		}
	}

	private void fCreateBack() {
		mGSprBack = new GameSpriteY(0, 0, "game/catch/bg_catch.png", 234, 211, BitmapTextureFormat.RGBA_8888,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Enlarges the background by 5% in both directions; later offsets use the enlarged size.
		mGSprBack.fSetSize(mGSprBack.fGetWidth() * 1.05F, mGSprBack.fGetHeight() * 1.05F);
		attachChild(mGSprBack);
	}

	private void fCreateNumbers() {
		mScoreNumbersY = new ScoreNumbersY(0, 0);
		attachChild(mScoreNumbersY);
		mScoreNumbersY.setX(mScoreNumbersY.getX() + mGSprBack.fGetWidth() * 0.91f);
		mScoreNumbersY.setY(mScoreNumbersY.getY() + mGSprBack.fGetHeight() * 0.24f);
	}

	private void fCreateFishTasks() {
		mGSprTasks = new FishTaskY[12];
		for (int i = 0; i < mGSprTasks.length; i++) {
			// Fish i uses texture region i, so the indexes given to fCheckOnNumber and fSetImage
			// refer to the same fish.
			mGSprTasks[i] = new FishTaskY(FishesManagerY.SELF.fGetFishTextureRegionY(i), 0.1f, i);
			attachChild(mGSprTasks[i]);
			// свой масштаб и сдвиг для каждой рыбы
			if (i == 0) {
				fSetDataForFishTask(i, 0.7f, 0.1f, 0.06f);
			} else if (i == 1) {
				fSetDataForFishTask(i, 0.7f, 0.12f, 0.07f);
			} else if (i == 2) {
				fSetDataForFishTask(i, 0.78f, 0.12f, 0.05f);
			} else if (i == 3) {
				fSetDataForFishTask(i, 0.65f, 0.1f, 0.05f);
			} else if (i == 4) {
				fSetDataForFishTask(i, 0.68f, 0.1f, 0.05f);
			} else if (i == 5) {
				fSetDataForFishTask(i, 0.7f, 0.12f, 0.05f);
			} else if (i == 6) {
				fSetDataForFishTask(i, 0.7f, 0.13f, 0.08f);
			} else if (i == 7) {
				fSetDataForFishTask(i, 0.7f, 0.12f, 0.04f);
			} else if (i == 8) {
				fSetDataForFishTask(i, 0.75f, 0.12f, 0.06f);
			} else if (i == 9) {
				fSetDataForFishTask(i, 0.75f, 0.11f, 0.06f);
			} else if (i == 10) {
				fSetDataForFishTask(i, 0.78f, 0.1f, 0.06f);
			} else if (i == 11) {
				fSetDataForFishTask(i, 0.77f, 0.11f, 0.06f);
			}
		}
	}

	private void fSetDataForFishTask(int num, float scale, float deltaX, float deltaY) {
		mGSprTasks[num].setScale(scale);
		// Offsets are subtracted from the current position: deltaX 0.1 on a background of width W
		// moves the fish by -0.1W on x.
		mGSprTasks[num].setX(mGSprTasks[num].getX() - mGSprBack.fGetWidth() * deltaX);
		mGSprTasks[num].setY(mGSprTasks[num].getY() - mGSprBack.fGetHeight() * deltaY);
	}

	public void fSetOnStart(int numLevel) {
		// ставим первую рыбу и ноль пойманных рыб
		mTaskNum = GameActivityY.RANDOM.nextInt(mGSprTasks.length);
		mCounterForCreatingNewFish = 2;
		mCurrentTask = 0;
		if (SettingsDataY.CURRENT_MODE == SettingsDataY.MODE_CHILD) {
			// Integer division: level 13 needs 13/5+7 = 9 catches in child mode and 13/2+7 = 13
			// otherwise.
			mMaxTask = (numLevel / 5) + 7;
		} else {
			mMaxTask = (numLevel / 2) + 7;
		}
		fSetImage(mTaskNum);
		mScoreNumbersY.fSetScoreSN(mMaxTask); // с этого числа начнем убавлять
	}

	public void fSetImage(int num) {
		for (int i = 0; i < mGSprTasks.length; i++) {
			// For num in 0..11 exactly one fish is visible afterwards.
			mGSprTasks[i].fShowSprite(i == num);
		}
	}

	/**
	 * Two-digit countdown of the fish left to catch.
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
			int _num = 10;
			for (int i = 0; i < mNumYNumbersY.length; i++) {
				// Tens first, then units: 13 gives 13/10%10 = 1 and 13/1%10 = 3.
				mNumYNumbersY[i].fSetNumber((score / _num) % 10);
				_num = _num / 10;
			}
		}

		public void fMinusScoreSN(int score) {
			fSetScoreSN(mCurrentScore - score);
		}

		private void fCreateNumPanel() {
			mNumYNumbersY = new NumberY[2];
			mNumYNumbersY[0] = new NumberY(-0.025f, 0);
			mNumYNumbersY[0].setX(mGSprBack.fGetWidth() * (-0.69f));
			attachChild(mNumYNumbersY[0]);
			mNumYNumbersY[1] = new NumberY(0, 0);
			mNumYNumbersY[1].setX(mGSprBack.fGetWidth() * (-0.58f));
			attachChild(mNumYNumbersY[1]);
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
					// Sprite i shows digit i, so fSetNumber makes only the matching one visible.
					mGSprNumbers[i] = new GameSpriteY(0, 0, NumbersSmallTiledRegionY.SELF.fGetNumITextureRegion(i));
					attachChild(mGSprNumbers[i]);
				}
				fSetNumber(0);
			}

		}

	}

	private class FishTaskY extends AnimationY {

		private int mNum;

		public FishTaskY(TiledTextureRegion pTextureRegion, float timeToChangeFrame, int num) {
			super(pTextureRegion, timeToChangeFrame);
			mNum = num;
		}

		public int fGetNum() {
			return mNum;
		}

		public void fShowSprite(boolean value) {
			setVisible(value);
			// Hidden fish skip their updates, so only the shown fish advances its animation.
			setIgnoreUpdate(!value);
		}

		@Override
		protected void onManagedUpdate(float pSecondsElapsed) {
			// Advances the frames before the engine updates this entity and its children.
			fAnimationGo(pSecondsElapsed);
			super.onManagedUpdate(pSecondsElapsed);
		}


		// специальная анимация для рыбок в задании
		@Override
		public boolean fAnimationGo(float pSecondsElapsed) { // возвращает false,
																// когда анимация
																// начинается заново
			mCurrentTimeToChangeFrame = mCurrentTimeToChangeFrame - pSecondsElapsed;
			// Past the last frame the index wraps to 0 without drawing and the timer stays
			// negative, so the next update draws frame 0 at once.
			if (mCurrentTimeToChangeFrame < 0) {
				if (mNumOfCurrentFrame >= mGSprAnimationY.length) {
					mNumOfCurrentFrame = 0;
					return false;
				}
				fSetCurrentFrame();
				mCurrentTimeToChangeFrame = TIME_TO_CHANGE_FRAME;
				mNumOfCurrentFrame++;
			}
			return true;
		}

	}

}
