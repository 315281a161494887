/*
 * Shows one level on the level-select screen as a button with three state sprites, only the one
 * matching the current state visible. Touches go to the sprite for the current state: active and
 * passed levels open the fishing scene with this level, while inactive ones do nothing. Each frame
 * also runs the inherited scale and rotation tasks prepared in the constructor.
 */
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
		// The required score depends on the game mode read at call time, so changing the mode
		// changes the result without rebuilding the level.
		return SettingsDataY.CURRENT_MODE == SettingsDataY.MODE_CHILD ? mScoreLevelChild
				: mScoreLevelAdult;
	}

	public int fGetNumLevel() {
		return mNumLevel;
	}

	public void fSetState(int levelState) {
		mCurrentLevelState = levelState;
		// levelState must be 0..2, the array's indices; any other value hides every sprite.
		for (int i = 0; i < mGSprLevelStates.length; i++)
			mGSprLevelStates[i].fShowSprite(i == levelState);
	}

	// constructor
	public SpriteLevelY(float pX, float pY, int numLevel, int scoreLevelAdult,
			int scoreLevelChild, ITextureRegion[] iTRegSceneLevelsY) {
		super(pX, pY);
		mNumLevel = numLevel;
		mScoreLevelChild = scoreLevelChild;
		mScoreLevelAdult = scoreLevelAdult;

		fCreateLevelStateSprites(iTRegSceneLevelsY);

		// Only level 0 starts unlocked; the others wait for fSetState.
		fSetState(numLevel == 0 ? SceneLevelsY.LEVEL_ACTIVE : SceneLevelsY.LEVEL_NOT_ACTIVE);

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
		// Indexed by the LEVEL_ constants, which must therefore lie in 0..2.
		mGSprLevelStates = new SpriteButtonY[3];

		mGSprLevelStates[SceneLevelsY.LEVEL_ACTIVE] = new SpriteButtonY(0, 0,
				iTRegSceneLevelsY[SceneLevelsY.LEVEL_ACTIVE], SceneLevelsY.SELF) {
			@Override
			public void fOnTouchedAction() {
				SceneFishingY.SELF.fOnTurnOnScene(SpriteLevelY.this);
			}
		};

		mGSprLevelStates[SceneLevelsY.LEVEL_NOT_ACTIVE] = new SpriteButtonY(0, 0,
				iTRegSceneLevelsY[SceneLevelsY.LEVEL_NOT_ACTIVE], SceneLevelsY.SELF) {
			@Override
			public void fOnTouchedAction() {
			}
		};

		mGSprLevelStates[SceneLevelsY.LEVEL_PASSED] = new SpriteButtonY(0, 0,
				iTRegSceneLevelsY[SceneLevelsY.LEVEL_PASSED], SceneLevelsY.SELF) {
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
