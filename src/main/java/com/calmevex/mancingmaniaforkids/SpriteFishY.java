/*
 * Drives one swimming fish through a four-state cycle that onManagedUpdate advances each frame.
 * The fish swims with a random speed and bounces vertically, follows the hook once caught, and
 * then is either flung out of the water toward the rod end or dropped to swim on. fSetOnStart must
 * run before the first update, because it picks the direction, speed, vertical band and off-screen
 * start point. The fish is drawn by child sprites, one per tile with normally one visible, plus an
 * optional caught sprite shown while hooked. Catch tests and pulling read the hook singleton, and
 * the outcome feeds the score, task, sound and victory singletons.
 */
package com.calmevex.mancingmaniaforkids;

import org.andengine.entity.Entity;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class SpriteFishY extends Entity {
	/**
	 * Cleared when the fish swims past the far edge or finishes its splash; only this initializer
	 * sets it true, and fSetOnStart does not touch it.
	 */
	private boolean mIsOnScene = true;

	private final static int IS_MOVING_FORWARD = 0;
	private final static int IS_PULLING_TO_BOARD = 1;
	private final static int IS_PULLING_OUT_FROM_WATER = 2;
	private final static int IS_MOVE_ON = 3;

	/**
	 * Seconds each tile stays visible, derived in fSetSpeed from the horizontal speed and capped
	 * at 0.1.
	 */
	private float TIME_FOR_CHANGING_OF_NEW_FRAME;

	private float mScaleIndex;

	/**
	 * Seconds left before fSetSpeed picks a new random velocity while swimming.
	 */
	private float mTimeToChangeSpeed;
	private float mTimeToChangeFrame;
	private int mCurrentState;

	private float mSpeedX;
	private float mSpeedY;
	/**
	 * Sign of vertical motion: +1 moves toward BOTTOM_BORDER, -1 toward UP_BORDER.
	 */
	private float mReverseSpeedY;
	/**
	 * Vertical band for swimming, set in fSetStartPosition; fMoveOnY reverses the speed when Y
	 * leaves it.
	 */
	private float BOTTOM_BORDER;
	private float UP_BORDER;
	/**
	 * Hook position minus fish center at the moment of the catch, so the fish keeps the same
	 * offset from the hook while it is pulled.
	 */
	private float mDeltaX;
	private float mDeltaY;

	private int mDirection;

	private FishY[] mFishFrames;
	private FishY mCaughtFish;

	private int mFishType;
	private int COUNT_FRAMES;

	/**
	 * Index of the visible tile in mFishFrames.
	 */
	private int mCurrentFrameOnScene;

	private int mScoreOfFish;

	public SpriteFishY(TiledTextureRegion fishesTextureRegion,
			int scoreOfFish, int fishType) {
		super();
		// COUNT_FRAMES must be set before fCreateSprites sizes the frame array.
		COUNT_FRAMES = fishesTextureRegion.getTileCount();
		mScoreOfFish = scoreOfFish;
		mFishType = fishType;
		fCreateSprites(fishesTextureRegion);
	}

	public SpriteFishY(TiledTextureRegion fishesTextureRegion,
			ITextureRegion caughtFishTextureRegion, int scoreOfFish,
			int fishType) {
		this(fishesTextureRegion, scoreOfFish, fishType);
		// Without a caught sprite, a catch still changes state but shows no sprite swap and skips
		// the immediate fPullToBoard call.
		fCreateCaughtFishSprite(caughtFishTextureRegion);
	}

	public boolean fIsOnScene() {
		return mIsOnScene;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		switch (mCurrentState) {
		case IS_MOVING_FORWARD:
			fMoveForward(pSecondsElapsed);
			break;
		case IS_PULLING_TO_BOARD:
			fPullToBoard(pSecondsElapsed);
			break;
		case IS_PULLING_OUT_FROM_WATER:
			fPullOutFromWater(pSecondsElapsed);
			break;
		case IS_MOVE_ON:
			fMoveOn(pSecondsElapsed);
			break;
		default:
			break;
		}

		// Children, including the frame sprites, update after this fish has moved.
		super.onManagedUpdate(pSecondsElapsed);
	}

	public void fRemoveFish() {
		// Hides only the current tile; the caught sprite, if shown, stays visible.
		mFishFrames[mCurrentFrameOnScene].fShowSprite(false);
	}

	public boolean fCheckOnCatching() {
		// The test is skipped while the hook already holds a fish, so only one fish is caught at a
		// time.
		if (!HookManagerY.SELF.fIsFishCatched()) {
			FishY currentFrame = mFishFrames[mCurrentFrameOnScene];

			float fishSceneCenterX = getSceneCenterCoordinates()[0];
			float fishSceneCenterY = getSceneCenterCoordinates()[1];

			// The hit box is the middle 60% of the current tile: with width 100 and center X 400,
			// the hook X must lie strictly between 370 and 430.
			if (HookManagerY.SELF.fGetHookSceneX() > fishSceneCenterX
					- (currentFrame.fGetWidth() * 0.3f)
					&& HookManagerY.SELF.fGetHookSceneX() < fishSceneCenterX
							+ (currentFrame.fGetWidth() * 0.3f)
					&& HookManagerY.SELF.fGetHookSceneY() > fishSceneCenterY
							- (currentFrame.fGetHeight() * 0.3f)
					&& HookManagerY.SELF.fGetHookSceneY() < fishSceneCenterY
							+ (currentFrame.fGetHeight() * 0.3f)) {
				mDeltaX = HookManagerY.SELF.fGetHookSceneX()
						- fishSceneCenterX;
				mDeltaY = HookManagerY.SELF.fGetHookSceneY()
						- fishSceneCenterY;
				return true;
			}
		}
		return false;
	}

	private void fSetSpeed() {
		// A speed lasts 2.00 to 4.99 seconds: nextInt(300) gives 0..299, plus 200, divided by 100.
		mTimeToChangeSpeed = ((GameActivityY.RANDOM.nextInt(300) + 200) / 100.f);

		float relativeSpeedByX;
		float relativeSpeedByY;

		// Speeds are fractions of the screen per second that grow with level; child mode has less
		// randomness and slower growth. For example, level 0 with a roll of 10 gives 60/1000, so
		// 6% of the display width per second.
		if (SettingsDataY.CURRENT_MODE == SettingsDataY.MODE_CHILD) {
			relativeSpeedByX = (50 + GameActivityY.RANDOM.nextInt(20) + 1.3f
					* SceneFishingY.SELF.mCurrentLevel) / 1000.0f;
			relativeSpeedByY = (50 + GameActivityY.RANDOM.nextInt(20) + 1.3f
					* SceneFishingY.SELF.mCurrentLevel) / 1000.0f;
		} else {
			relativeSpeedByX = (50 + GameActivityY.RANDOM.nextInt(35) + 3.3f
					* SceneFishingY.SELF.mCurrentLevel) / 1000.0f;
			relativeSpeedByY = (50 + GameActivityY.RANDOM.nextInt(35) + 3.3f
					* SceneFishingY.SELF.mCurrentLevel) / 1000.0f;
		}

		float gp = SizeY.DISPLAY_WIDTH * relativeSpeedByX;
		mSpeedX = mDirection == FishesManagerY.DIRECTION_LEFT ? -gp : gp;

		// Rolls of 0, 2 or 4 go down and rolls of 1 or 3 go up, so downward motion is chosen 3
		// times in 5.
		mReverseSpeedY = GameActivityY.RANDOM.nextInt(5) % 2 == 0 ? 1.0f : -1.0f;
		mSpeedY = mReverseSpeedY * SizeY.DISPLAY_HEIGHT * relativeSpeedByY;

		// Faster fish animate faster: a relative speed of 0.1 gives 0.08 s per tile, while
		// anything below 0.08 hits the 0.1 s cap.
		TIME_FOR_CHANGING_OF_NEW_FRAME = 0.008f / relativeSpeedByX;
		if (TIME_FOR_CHANGING_OF_NEW_FRAME > 0.1f)
			TIME_FOR_CHANGING_OF_NEW_FRAME = 0.1f;
		mTimeToChangeFrame = TIME_FOR_CHANGING_OF_NEW_FRAME;
	}

	private void fCreateSprites(TiledTextureRegion tregFishes) {
		mFishFrames = new FishY[COUNT_FRAMES];

		for (int i = 0; i < COUNT_FRAMES; i++) {
			mFishFrames[i] = new FishY(0, 0, tregFishes.getTextureRegion(i),
					i == 0);
			attachChild(mFishFrames[i]);
		}
	}

	private void fCreateCaughtFishSprite(ITextureRegion caughtFishTextureRegion) {
		if (caughtFishTextureRegion != null) {
			mCaughtFish = new FishY(0, 0, caughtFishTextureRegion, false);
			attachChild(mCaughtFish);
		}
	}

	private void fSetStartPosition() {
		int viewHeight = GameActivityY.SELF.fGetAdViewHeight();
		if (viewHeight != 0) {
			viewHeight += 5; // add missed distance from ad view to bottom
			// The bottom of the band sits above the ad view, or at 83% of the screen height when
			// there is none; the half tile height keeps the whole fish inside.
			BOTTOM_BORDER = SizeY.DISPLAY_HEIGHT - viewHeight
					- mFishFrames[0].fGetHeight() / 2;
		} else {
			BOTTOM_BORDER = SizeY.DISPLAY_HEIGHT * 0.83f
					- mFishFrames[0].fGetHeight() / 2;
		}
		UP_BORDER = SizeY.DISPLAY_HEIGHT * 0.37f
				+ mFishFrames[0].fGetHeight() / 2;
		// nextInt needs a positive bound, so the band must be at least one pixel tall or this
		// throws.
		float randomResY = GameActivityY.RANDOM.nextInt(((int) (BOTTOM_BORDER
				- UP_BORDER)))
				+ UP_BORDER;

		setY(randomResY);

		float needPositionX;
		// The fish starts one tile width beyond the edge it swims away from, so it enters from off
		// screen.
		if (mDirection == FishesManagerY.DIRECTION_LEFT) {
			needPositionX = SizeY.DISPLAY_WIDTH
					+ mFishFrames[0].fGetWidth();
		} else {
			needPositionX = -mFishFrames[0].fGetWidth();
		}

		setX(needPositionX);

		// Left-moving fish mirror every tile and the caught sprite so they face their direction of
		// travel.
		if (mDirection == FishesManagerY.DIRECTION_LEFT) {
			for (int i = 0; i < COUNT_FRAMES; i++) {
				mFishFrames[i].setScaleX(-1.f);
			}
			if (mCaughtFish != null)
				mCaughtFish.setScaleX(-1.f);
		}
	}

	public void fSetOnStart(int direction) {
		mCurrentState = IS_MOVING_FORWARD;
		mDirection = direction;

		mReverseSpeedY = GameActivityY.RANDOM.nextInt(5) % 2 == 0 ? 1.0f : -1.0f;

		mScaleIndex = 1.0f;

		fSetSpeed();

		// Runs after mDirection is set, since the start side and the mirroring depend on it.
		fSetStartPosition();
	}

	private void fMoveForward(float pSecondsElapsed) {
		fChangeFrame(pSecondsElapsed);
		fMoveOnX(pSecondsElapsed);
		fMoveOnY(pSecondsElapsed);

		mTimeToChangeSpeed -= pSecondsElapsed;

		// A new random velocity also resets the vertical direction and the tile interval.
		if (mTimeToChangeSpeed < 0.0f) {
			fSetSpeed();
		}

		// Checked after moving so the hit box uses this frame's position.
		if (fCheckOnCatching()) {
			if (mCaughtFish != null) {
				// Snaps the fish to the hook offset in the same frame the catch happens.
				fPullToBoard(pSecondsElapsed);
				FishManManagerY.SELF.fSetFishIsCatched(true);

				mFishFrames[mCurrentFrameOnScene].fShowSprite(false);
				mCaughtFish.fShowSprite(true);
			}
			mCurrentState = IS_PULLING_TO_BOARD;
			HookManagerY.SELF.fSetFishCatched();
		}
	}

	private void fMoveOnX(float pSecondsElapsed) {
		setX(getX() + mSpeedX * pSecondsElapsed);

		boolean isOnScene = true;

		if (mDirection == FishesManagerY.DIRECTION_LEFT) {
			// The fish counts as gone once it is a full tile width past the far edge, the same
			// distance it started at on the other side.
			if (getX() > -mFishFrames[mCurrentFrameOnScene].fGetWidth()) {
				isOnScene = true;
			} else {
				isOnScene = false;
			}
		} else if (mDirection == FishesManagerY.DIRECTION_RIGHT) {
			if (getX() < SizeY.DISPLAY_WIDTH + mFishFrames[mCurrentFrameOnScene].fGetWidth()) {
				isOnScene = true;
			} else {
				isOnScene = false;
			}
		}

		if (!isOnScene) {
			mIsOnScene = false;
		}
	}

	private void fMoveOnY(float pSecondsElapsed) {
		setY(getY() + mSpeedY * pSecondsElapsed);

		// Only crossing the border ahead flips the speed, so a fish that is below the band when
		// swimming resumes is steered back in rather than trapped.
		if (mSpeedY > 0) {
			if (getY() > BOTTOM_BORDER) {
				mReverseSpeedY = -1.0f;
				mSpeedY *= -1.0f;
			}
		} else {
			if (getY() < UP_BORDER) {
				mReverseSpeedY = 1.0f;
				mSpeedY *= -1.0f;
			}
		}
	}

	private void fPullToBoard(float pSecondsElapsed) {
		// Tracks the hook while it is busy reeling; the outcome below runs on the first frame the
		// hook is free.
		setX(HookManagerY.SELF.fGetHookSceneX() - mDeltaX);
		setY(HookManagerY.SELF.fGetHookSceneY() - mDeltaY);

		if (!HookManagerY.SELF.fIsHookBusy()) {
			// Score is added before the outcome is decided, so wrong fish also count.
			TaskManagerY.SELF.fGetTaskScore().fAddScore(mScoreOfFish);

			if (TaskManagerY.SELF.fGetIsCurrentTaskEquel(TaskManagerY.TASK_SCORE)) {
				// In a score task, types above 11 are wrong; in a catch task, only the requested
				// type is right.
				if (mFishType > 11) {
					SoundY.SELF.fPlay(SoundY.S_WRONG_FISH);
					fInPullToBoardPreMoveOn();
				} else {
					SoundY.SELF.fPlay(SoundY.S_DING_DING);
					fInPullToBoardPrePullOutFromWater();
				}
			} else {
				if (mFishType == TaskManagerY.SELF
						.fGetTaskCatchFish().fGetCurrentFish()) {
					SoundY.SELF.fPlay(SoundY.S_DING_DING);
					fInPullToBoardPrePullOutFromWater();
				} else {
					SoundY.SELF.fPlay(SoundY.S_WRONG_FISH);
					fInPullToBoardPreMoveOn();
				}
			}
			// Types above 13 also trigger the surprised face, whatever the outcome.
			if (mFishType > 13)
				FishManManagerY.SELF.fSetHeadSurprised();
		}
	}

	private void fInPullToBoardPreMoveOn() {
		mCurrentState = IS_MOVE_ON;
		if (mCaughtFish != null)
			mCaughtFish.fShowSprite(false);
		mFishFrames[mCurrentFrameOnScene].fShowSprite(true);

		if (TaskManagerY.SELF.fGetIsCurrentTaskEquel(TaskManagerY.TASK_SCORE)) {
			AnimationBonusY.SELF.fCreateAnimationBonusY(mScoreOfFish);
		}

		// Zeroed so that fMoveOn accelerates the fish from rest.
		mSpeedX = 0.0f;
		mSpeedY = 0.0f;
	}

	private void fInPullToBoardPrePullOutFromWater() {
		mCurrentState = IS_PULLING_OUT_FROM_WATER;
		fSetSpeedForPullingOutFromWater();

		if (TaskManagerY.SELF.fGetIsCurrentTaskEquel(TaskManagerY.TASK_SCORE)) {
			AnimationBonusY.SELF.fCreateAnimationBonusY(mScoreOfFish);
		} else {
			TaskManagerY.SELF.fGetTaskCatchFish().fCheckOnNumber(mFishType);
		}

		// Victory fires only while time remains; it stops the timer, unlocks the next level and
		// starts the victory animation.
		if (TaskManagerY.SELF.fIsTaskWined() && !TimeY.SELF.fGetTimeIsFinished()) {
			SoundY.SELF.fPlay(SoundY.S_VICTORY);
			TimeY.SELF.fSetTimeIsStopped(true);

			SceneLevelsY.SELF.fSetLevelUp();
			AnimationOfVictoryY.SELF.fTurneOn();
		}
	}

	private void fMoveOn(float pSecondsElapsed) {
		fChangeFrame(pSecondsElapsed);
		// Speeds here are added straight to the position each update, not scaled by time: at 60
		// updates per second the fall speed grows by about 0.067 pixels per frame on every frame.
		final float acceleration = 2 * pSecondsElapsed;
		mSpeedX += (mDirection == FishesManagerY.DIRECTION_LEFT ? -1 : 1) * acceleration;
		final float gravity = 4 * pSecondsElapsed;
		mSpeedY += gravity;

		setX(getX() + mSpeedX);
		setY(getY() + mSpeedY);

		// Once the center drops below 75% of the screen height, swimming resumes with a fresh
		// random velocity.
		if (getSceneCenterCoordinates()[1] > SizeY.DISPLAY_HEIGHT * 0.75f) {
			fSetSpeed();
			mCurrentState = IS_MOVING_FORWARD;
		}
	}

	private void fPullOutFromWater(float pSecondsElapsed) {
		// Shrinks by a third of full size per second while arcing toward the rod.
		mScaleIndex -= pSecondsElapsed / 3;
		setY(getY() - mSpeedY * pSecondsElapsed);
		setX(getX() - mSpeedX * pSecondsElapsed);
		// The upward speed falls by nine board heights per second from about five, so after
		// roughly 0.56 seconds the fish starts falling.
		mSpeedY -= FishManManagerY.SELF.fGetBoardHeight() * 9 * pSecondsElapsed;

		setScale(mScaleIndex);
		// Rotation is applied per update, not per second.
		setRotation(getRotation() - 4.f);

		// Ends only while the fish is descending and its lower part passes the rod end; the fish
		// is then hidden and marked off scene.
		if (mSpeedY < 0
				&& getSceneCenterCoordinates()[1]
						+ mFishFrames[0].fGetWidth() * 0.4f > FishManManagerY.SELF
							.fGetYEndOfFishRod()) {
			SoundY.SELF.fPlay(SoundY.S_SPLASH);
			setScale(0.0f);
			mIsOnScene = false;
			FishManManagerY.SELF.fStartAniWaterSplash();
		}
	}

	private void fSetSpeedForPullingOutFromWater() {
		// The initial throw velocity scales with the board size, reduced by the hook offset taken
		// at the catch.
		mSpeedX = FishManManagerY.SELF.fGetBoardWidth() / 1.2f - mDeltaX;
		mSpeedY = FishManManagerY.SELF.fGetBoardHeight() * 5 - mDeltaY;
	}

	private void fChangeFrame(float pSecondsElapsed) {
		mTimeToChangeFrame -= pSecondsElapsed;
		// Tiles cycle through 0..COUNT_FRAMES-1 and wrap; hiding the old tile before showing the
		// new one keeps a single tile visible.
		if (mTimeToChangeFrame < 0) {
			mFishFrames[mCurrentFrameOnScene].fShowSprite(false);
			mCurrentFrameOnScene++;
			if (mCurrentFrameOnScene > COUNT_FRAMES - 1)
				mCurrentFrameOnScene = 0;
			mFishFrames[mCurrentFrameOnScene].fShowSprite(true);
			mTimeToChangeFrame = TIME_FOR_CHANGING_OF_NEW_FRAME;
		}
	}

	/**
	 * Frame sprite whose visibility is chosen at construction, so only tile 0 starts shown.
	 */
	private class FishY extends GameSpriteY {
		public FishY(float pX, float pY, ITextureRegion pTextureRegion,
				boolean isToShowOnScene) {
			super(pX, pY, pTextureRegion);
			fShowSprite(isToShowOnScene);
		}
	}
}
