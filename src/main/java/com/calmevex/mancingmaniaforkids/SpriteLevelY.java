package com.calmevex.mancingmaniaforkids;

import org.andengine.opengl.texture.region.ITextureRegion;

public class SpriteLevelY extends AnimationButtonY {
	// logicle
	private int mNumLevel;
	private int mScoreLevelAdult;
	private int mScoreLevelChild;
	private int mCurrentLevelState;

	// sprites
	private SpriteButtonY[] mGSprLevelStates;

	// public methods
	public int fGetScoreLevel() {
		return SettingsDataY.CURRENT_MODE == 0 ? mScoreLevelChild
				: mScoreLevelAdult;
	}

	public int fGetNumLevel() {
		return mNumLevel;
	}

	public void fSetState(int level) {
		mCurrentLevelState = level;
		for (int i = 0; i < mGSprLevelStates.length; i++)
			mGSprLevelStates[i].fShowSprite(i == level);
	}

	// constructor
	public SpriteLevelY(float pX, float pY, int numLevel, int scoreLevelAdult,
			int scoreLevelChild, ITextureRegion[] iTRegSceneLevelsY) {
		super(pX, pY);
		mNumLevel = numLevel;
		mScoreLevelChild = scoreLevelChild;
		mScoreLevelAdult = scoreLevelAdult;

		fCreateLevelStateSprites(iTRegSceneLevelsY);

		fSetState(numLevel == 0 ? 0 : 1);

		// init animation
		fSetDataForTaskX();
		fSetDataForTaskY();
		fSetDataForTaskRotation();
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		fUpdateTaskScaleX(pSecondsElapsed);
		fUpdateTaskScaleY(pSecondsElapsed);
		fUpdateTaskForRotation(pSecondsElapsed);

		super.onManagedUpdate(pSecondsElapsed);
	}

	// private methods
	private void fCreateLevelStateSprites(ITextureRegion[] iTRegSceneLevelsY) {
		mGSprLevelStates = new SpriteButtonY[3];

		mGSprLevelStates[0] = new SpriteButtonY(0, 0,
				iTRegSceneLevelsY[0], SceneLevelsY.SELF) {
			@Override
			public void fOnTouchedAction() {
				SceneFishingY.SELF.fOnTurnOnScene(SpriteLevelY.this);
			}
		};

		mGSprLevelStates[1] = new SpriteButtonY(0, 0,
				iTRegSceneLevelsY[1], SceneLevelsY.SELF) {
			@Override
			public void fOnTouchedAction() {
			}
		};

		mGSprLevelStates[2] = new SpriteButtonY(0, 0,
				iTRegSceneLevelsY[2], SceneLevelsY.SELF) {
			@Override
			public void fOnTouchedAction() {
				SceneFishingY.SELF.fOnTurnOnScene(SpriteLevelY.this);
			}
		};

		for (GameSpriteY iGSpr : mGSprLevelStates)
			attachChild(iGSpr);
	}

	public void fCheckOnAction() {
		mGSprLevelStates[mCurrentLevelState].fCheckOnAction();
	}
}
