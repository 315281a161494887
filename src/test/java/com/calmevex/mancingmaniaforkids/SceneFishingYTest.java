package com.calmevex.mancingmaniaforkids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.elvaro.plugin.DataY;
import com.elvaro.plugin.YovoSDK;

import java.lang.reflect.Field;
import java.util.Random;
import java.util.function.BooleanSupplier;
import java.util.function.IntPredicate;

import org.andengine.entity.Entity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import rennoTec.InterYovoLandScapeY;
import sharedata.ShareDataY;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameDriverY.DISPLAY)
public class SceneFishingYTest {

	private static final float FRAME = 1 / 60f;
	/**
	 * The seed is set after the menu tap and before the level tap, so each level's random draws
	 * repeat from run to run.
	 */
	private static final long SEED = 5;
	// the score of each fish type, as FishesManagerY gives them (12 to 15: junk, thrown back)
	private static final int[] SCORES = {10, 10, 10, 20, 15, 15, 10, 10, 15, 15, 15, 15, -10, -15, -30, -20};

	private GameDriverY mGame;
	private SpriteFishY mFish;

	@Before
	public void setUp() {
		// progress saved by an earlier game: levels 0 and 1 passed, level 2 open
		RuntimeEnvironment.getApplication().getSharedPreferences("GameActivityY", 0).edit()
				.putInt("OpenLevelChild", 2).commit();
		mGame = new GameDriverY();
	}

	@After
	public void tearDown() {
		mGame.fFinish();
	}

	// A tap on the water throws the hook at a fish: caught, pulled out, counted; victory, level 3 open and saved
	@Test
	public void scoreLevelCatchWinsAndOpensNextLevel() {
		fStartLevel(2);
		// With a target of 10, one non-junk fish wins, since each scores at least 10.
		TaskManagerY.SELF.fGetTaskScore().fSetOnStart(10);
		SpriteFishY fish = fCatch(type -> type < 12, () -> TaskManagerY.SELF.fIsTaskWined());
		assertEquals(SCORES[fInt(fish, "mFishType")], fShownNumber(TaskScoreY.SELF.getChildByIndex(1)));
		assertSame(AnimationOfVictoryY.AnimationOfVictoryState.IS_APPEARING, AnimationOfVictoryY.SELF.fGetAnimationState());
		assertEquals(3, LoadSettingsY.SELF.fGetOpenLevel());
		assertEquals(3, mGame.mActivity.getPreferences(0).getInt("OpenLevelChild", 0));
		float time = TimeY.SELF.fGetTime();
		// Three seconds after the win, the fish has left the scene and the clock no longer moves.
		fRun(3);
		assertNull("pulled out", fish.getParent());
		assertEquals("clock stopped", time, TimeY.SELF.fGetTime(), 0);
	}

	// Junk is thrown back and its negative score counted once
	@Test
	public void junkIsThrownBackAndCountedOnce() {
		fStartLevel(2);
		// Starting at 50 keeps a junk catch (at worst -30) above the zero floor: 50 - 30 = 20.
		TaskScoreY.SELF.fAddScore(50);
		int[] before = new int[1];
		SpriteFishY junk = fCatch(type -> type > 11, () -> {
			// Until the hook holds a fish (state not 0), each poll records the shown score.
			// before[0] is therefore the score just before the catch.
			boolean caught = mFish != null && fInt(mFish, "mCurrentState") != 0;
			before[0] = caught ? before[0] : fShownNumber(TaskScoreY.SELF.getChildByIndex(1));
			return caught;
		});
		fWaitUntilSwimming(junk);
		assertEquals(before[0] + SCORES[fInt(junk, "mFishType")], fShownNumber(TaskScoreY.SELF.getChildByIndex(1)));
	}

	// TaskScoreY: junk takes its score off but never below zero; a win at the level score, not before
	@Test
	public void scoreNeverBelowZeroAndWinsOnlyAtLevelScore() {
		// No level is started; the task's score object is used directly.
		TaskScoreY score = TaskManagerY.SELF.fGetTaskScore();
		score.fSetOnStart(30);
		// 29 of 30 is no win. Then 29 - 15 = 14, and 14 - 20 is clamped to 0. Adding 30 reaches
		// 30, which wins.
		score.fAddScore(29);
		assertFalse(score.fIsItWin());
		score.fAddScore(-15);
		assertEquals(14, fShownNumber(score.getChildByIndex(1)));
		score.fAddScore(-20);
		assertEquals(0, fShownNumber(score.getChildByIndex(1)));
		score.fAddScore(30);
		assertTrue(score.fIsItWin());
	}

	// FishesPoolY: the pool hands out each kind of fish with its score
	@Test
	public void poolHandsOutEachFishWithItsScore() {
		FishesPoolY pool = new FishesPoolY();
		for (int type = 0; type < FishesManagerY.COUNT_FISHES; type++) {
			SpriteFishY fish = pool.mGenericPool[type].obtainPoolItem();
			assertEquals(type, fInt(fish, "mFishType"));
			assertEquals(SCORES[type], fInt(fish, "mScoreOfFish"));
		}
	}

	// Harmless mistakes: a tap above the water throws nothing; a tap while the hook is out does not turn it
	@Test
	public void tapAboveWaterOrWhileHookIsOutThrowsNothing() {
		fStartLevel(2);
		// y = 0.35 is above the water; the tap at y = 0.9 is in it.
		mGame.fTapAt(0.5f, 0.35f);
		assertFalse(HookManagerY.SELF.fIsHookBusy());
		mGame.fTapAt(0.2f, 0.9f);
		assertTrue(HookManagerY.SELF.fIsHookBusy());
		float rotation = HookManagerY.SELF.getRotation();
		// This tap comes while the hook is out, so the rotation must stay as it was.
		mGame.fTapAt(0.8f, 0.6f);
		assertEquals(rotation, HookManagerY.SELF.getRotation(), 0);
	}

	// The wanted fish shown with the count left; each caught counts down and another is shown; at 0: victory
	@Test
	public void catchFishLevelCountsWantedFishDownToVictory() {
		fStartLevel(1);
		TaskCatchFishY task = TaskManagerY.SELF.fGetTaskCatchFish();
		// Level 1 asks for 7 fish. Task child 1 + type is that fish's picture, and child 13 holds
		// the count.
		for (int left = 7; left > 0; left--) {
			int wanted = task.fGetCurrentFish();
			int count = left;
			assertTrue(task.getChildByIndex(1 + wanted).isVisible());
			assertEquals(left, fShownNumber(task.getChildByIndex(13)));
			assertFalse(TaskManagerY.SELF.fIsTaskWined());
			fCatch(type -> type == wanted, () -> fShownNumber(task.getChildByIndex(13)) < count);
			assertNotEquals(wanted, task.fGetCurrentFish());
		}
		assertSame(AnimationOfVictoryY.AnimationOfVictoryState.IS_APPEARING, AnimationOfVictoryY.SELF.fGetAnimationState());
	}

	// TaskCatchFishY: another fish is thrown back and does not count; the next wanted fish differs even when
	// the random draw gives the same one
	@Test
	public void otherFishDoesNotCountAndNextWantedFishDiffers() {
		fStartLevel(1);
		TaskCatchFishY task = TaskManagerY.SELF.fGetTaskCatchFish();
		int wanted = task.fGetCurrentFish();
		SpriteFishY fish = fCatch(type -> type != wanted, () -> mFish != null && fInt(mFish, "mCurrentState") != 0);
		// (wanted + 1) % 12 is always a different non-junk type, so the count stays at 7 and the
		// wanted fish is kept.
		task.fCheckOnNumber((wanted + 1) % 12);
		fWaitUntilSwimming(fish);
		assertEquals(7, fShownNumber(task.getChildByIndex(13)));
		assertEquals(wanted, task.fGetCurrentFish());
		// This finds the seed whose first nextInt(12) is the wanted fish, so RANDOM's next draw
		// repeats it and a second draw is needed.
		long seed = 0;
		while (new Random(seed).nextInt(12) != wanted) {
			seed++;
		}
		GameActivityY.RANDOM.setSeed(seed);
		task.fCheckOnNumber(wanted);
		assertNotEquals(wanted, task.fGetCurrentFish());
	}

	// The 100 s run down; at 0 the losing window comes up
	@Test
	public void timeRunsOutAfter100SecondsIntoLosingWindow() {
		fStartLevel(2);
		// After 99 s, 1 s is left. The tolerance allows for the clock summing frame times.
		fRun(99);
		assertEquals(1, TimeY.SELF.fGetTime(), 0.05);
		assertFalse(TimeY.SELF.fGetTimeIsFinished());
		assertFalse(AnimationOfLosingY.SELF.isVisible());
		// After 1.5 s more the time is past 0, so the clock stops at exactly 0.
		fRun(1.5f);
		assertTrue(TimeY.SELF.fGetTimeIsFinished());
		assertEquals(0, TimeY.SELF.fGetTime(), 0);
		assertTrue(AnimationOfLosingY.SELF.isVisible());
	}

	// A tap on the victory window: it goes, the own inter runs; once closed, the levels with level 3 open
	@Test
	public void tapOnVictoryWindowRunsInterThenLevelsWithNextOpen() {
		fStartLevel(2);
		TaskManagerY.SELF.fGetTaskScore().fSetOnStart(10);
		fCatch(type -> type < 12, () -> TaskManagerY.SELF.fIsTaskWined());
		// One second gives the victory window time to appear before the tap.
		fRun(1);
		mGame.fTapAt(0.5f, 0.5f);
		fRun(5);
		assertSame(AnimationOfVictoryY.AnimationOfVictoryState.IS_WAITED_ADS, AnimationOfVictoryY.SELF.fGetAnimationState());
		fCloseInter();
		assertSame(SceneLevelsY.SELF, GameActivityY.ENGINE.getScene());
		fTapLevel(3);
		assertSame(SceneFishingY.SELF, GameActivityY.ENGINE.getScene());
	}

	// The back key on the losing window: it goes, the own inter runs; once closed, the levels, level 3 still locked
	@Test
	public void backKeyOnLosingWindowRunsInterThenLevels() {
		fStartLevel(2);
		// After 102 s the clock is past 0 and the losing window is up for the back key.
		fRun(102);
		mGame.mActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		fRun(5);
		assertSame(AnimationOfLosingY.AnimationOfLosingYState.IS_WAITED_ADS, AnimationOfLosingY.SELF.fGetAnimationState());
		fCloseInter();
		assertSame(SceneLevelsY.SELF, GameActivityY.ENGINE.getScene());
		fTapLevel(3);
		// The tap lands on locked level 3, and the scene stays on the levels.
		assertSame(SceneLevelsY.SELF, GameActivityY.ENGINE.getScene());
	}

	// helpers

	private void fStartLevel(int pLevel) {
		// This taps the menu's play button, which opens the levels.
		mGame.fTap(SizeY.DISPLAY_WIDTH / 2 + 494 * SizeY.DISPLAY_HEIGHT / 800f / 2, 0.482f * SizeY.DISPLAY_HEIGHT);
		GameActivityY.RANDOM.setSeed(SEED);
		fTapLevel(pLevel);
		assertEquals(pLevel, SceneFishingY.SELF.mCurrentLevel);
		assertSame(SceneFishingY.SELF, GameActivityY.ENGINE.getScene());
	}

	private void fTapLevel(int pLevel) {
		// Levels are laid out 6 to a row. Level 3 is at (0.543, 0.20) and level 7 at (0.343,
		// 0.37).
		mGame.fTapAt(0.243f + 0.1f * (pLevel % 6), 0.20f + 0.17f * (pLevel / 6));
	}

	// the started inter screen: closed by its corner, as the game waits; the game is paused meanwhile
	private void fCloseInter() {
		assertEquals(YovoSDK.IS_WAITED, YovoSDK.getInterState());
		Intent intent = shadowOf(mGame.mActivity).getNextStartedActivity();
		assertEquals(InterYovoLandScapeY.class.getName(), intent.getComponent().getClassName());
		// The game is paused, as it would be while another activity is in front.
		mGame.mController.pause();
		ActivityController<InterYovoLandScapeY> inter = Robolectric.buildActivity(InterYovoLandScapeY.class, intent).setup();
		// A down at (2, 2) is the frame's top-left corner, which closes the inter.
		MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 2, 2, 0);
		inter.get().findViewById(com.elvaro.plugin.R.id.frameRennoTecLandScape).dispatchTouchEvent(down);
		inter.pause().stop().destroy();
		mGame.mController.resume();
		// The wait keeps the loader thread from running on into the next test.
		fWaitForInter(); // the next one, loaded in the background
	}

	private void fWaitForInter() {
		assertTrue(mGame.fRunUntil(() -> ShareDataY.fIsLoaded(DataY.AdsType.INTER), 30000));
		mGame.fFrame(FRAME);
	}

	// a fish thrown back swims on
	private void fWaitUntilSwimming(SpriteFishY pFish) {
		for (int i = 0; fInt(pFish, "mCurrentState") != 0; i++) {
			// After 600 frames (10 s) the fish still not swimming fails the test.
			assertTrue("thrown back", i < 600);
			mGame.fFrame(FRAME);
		}
		assertNotNull(pFish.getParent());
	}

	private void fRun(float pSeconds) {
		// The run advances in 0.25 s frames: 99 s gives 396 frames.
		for (float t = 0; t < pSeconds; t += 0.25f) {
			mGame.fFrame(0.25f);
		}
	}

	// throws the hook, as a player aims, where the next swimming fish of a wanted type will be when the hook
	// gets there, and waits for the hook to come back; again until pDone; returns the last fish aimed at
	private SpriteFishY fCatch(IntPredicate pType, BooleanSupplier pDone) {
		mFish = null;
		for (int tries = 0; !pDone.getAsBoolean(); tries++) {
			// Ten throws are allowed before the test fails.
			assertTrue("no catch", tries < 10);
			SpriteFishY fish = null;
			for (int i = 0; fish == null; i++) {
				// After 3000 frames (50 s) with no wanted fish in reach, the test fails.
				assertTrue("no fish", i < 3000);
				mGame.fFrame(FRAME);
				fish = fFindFish(pType);
			}
			mFish = fish;
			// the hook runs from the rod's end, going with the boat, through the tap less its offset from the rod's end
			float[] p0 = fish.getSceneCenterCoordinates();
			float r0 = FishManManagerY.SELF.fGetXEndOfFishRod();
			mGame.fFrame(FRAME);
			float[] p = fish.getSceneCenterCoordinates();
			float rx = FishManManagerY.SELF.fGetXEndOfFishRod();
			float ry = FishManManagerY.SELF.fGetYEndOfFishRod();
			float dx = HookManagerY.SELF.fGetHookSceneX() - rx;
			float dy = HookManagerY.SELF.fGetHookSceneY() - ry;
			float x = p[0] - rx;
			float y = p[1] - ry;
			// Fixed point: t is the hook's travel time beyond its current offset at the hook
			// speed, plus the frame of the tap. The fish's place at t gives a new distance. Five
			// rounds settle it.
			for (int i = 0; i < 5; i++) {
				float t = (float) (Math.hypot(x, y) - Math.hypot(dx, dy)) / SettingsDataY.fGetHookSpeed() + FRAME;
				x = p[0] - rx + (p[0] - p0[0] - rx + r0) / FRAME * t;
				y = p[1] - ry + (p[1] - p0[1]) / FRAME * t;
			}
			// The aim is turned back into a tap point: the rod's end plus the hook's offset.
			x += rx + dx;
			y += ry + dy;
			mGame.fTap(x, y);
			// The hook must be back before the next throw, because a tap while it is busy is
			// ignored.
			while (HookManagerY.SELF.fIsHookBusy()) {
				mGame.fFrame(FRAME);
			}
		}
		return mFish;
	}

	private static SpriteFishY fFindFish(IntPredicate pType) {
		for (int i = 0; i < FishesManagerY.SELF.getChildCount(); i++) {
			Entity fish = FishesManagerY.SELF.getChildByIndex(i);
			float x = fish.getSceneCenterCoordinates()[0];
			// Only swimming fish (state 0) in the middle 60% of the width count, so there is time
			// to reach them before they leave.
			if (x > 0.2f * SizeY.DISPLAY_WIDTH && x < 0.8f * SizeY.DISPLAY_WIDTH && fInt(fish, "mCurrentState") == 0
					&& pType.test(fInt(fish, "mFishType"))) {
				return (SpriteFishY) fish;
			}
		}
		return null;
	}

	private static int fInt(Object pFish, String pField) {
		try {
			// pFish must be a SpriteFishY, since the fields are looked up on that class.
			Field field = SpriteFishY.class.getDeclaredField(pField);
			field.setAccessible(true);
			return field.getInt(pFish);
		} catch (ReflectiveOperationException e) {
			// A missing field fails the test instead of throwing a checked exception.
			throw new AssertionError(e);
		}
	}

	// the number a row of digits shows: each digit shows one of its ten sprites
	private static int fShownNumber(Entity pDigits) {
		int number = 0;
		for (int i = 0; i < pDigits.getChildCount(); i++) {
			Entity digit = pDigits.getChildByIndex(i);
			int d = 0;
			while (!digit.getChildByIndex(d).isVisible()) {
				d++;
			}
			// Digits are read most significant first: shown digits 1 and 4 give 14.
			number = number * 10 + d;
		}
		return number;
	}
}
