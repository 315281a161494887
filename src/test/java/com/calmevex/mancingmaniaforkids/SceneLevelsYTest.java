package com.calmevex.mancingmaniaforkids;

import static com.calmevex.mancingmaniaforkids.SceneLevelsY.LEVEL_ACTIVE;
import static com.calmevex.mancingmaniaforkids.SceneLevelsY.LEVEL_NOT_ACTIVE;
import static com.calmevex.mancingmaniaforkids.SceneLevelsY.LEVEL_PASSED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.KeyEvent;

import org.andengine.entity.Entity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// The play buttons and the levels, with saved progress: child 2 levels passed, adult 5
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameDriverY.DISPLAY)
public class SceneLevelsYTest {

	private GameDriverY mGame;

	@Before
	public void setUp() {
		RuntimeEnvironment.getApplication().getSharedPreferences("GameActivityY", 0).edit()
				.putInt("OpenLevelChild", 2).putInt("OpenLevelAdult", 5).commit();
		mGame = new GameDriverY();
	}

	@After
	public void tearDown() {
		mGame.fFinish();
	}

	// Play adult and play child set their mode and show the levels of that mode
	@Test
	public void playButtonsShowTheLevelsOfTheirMode() {
		float h = SizeY.DISPLAY_HEIGHT;
		mGame.fTap(SizeY.DISPLAY_WIDTH / 2f - 0.67f * 417 * h / 800, 0.48f * h);
		assertEquals(SettingsDataY.MODE_ADULT, SettingsDataY.CURRENT_MODE);
		assertSame(SceneLevelsY.SELF, GameActivityY.ENGINE.getScene());
		assertEquals(LEVEL_PASSED, fLevelState(4));
		assertEquals(LEVEL_ACTIVE, fLevelState(5));

		fBack();
		fTapPlayChild();
		assertEquals(SettingsDataY.MODE_CHILD, SettingsDataY.CURRENT_MODE);
		assertSame(SceneLevelsY.SELF, GameActivityY.ENGINE.getScene());
		assertEquals(LEVEL_ACTIVE, fLevelState(2));
		assertEquals(LEVEL_NOT_ACTIVE, fLevelState(3));
	}

	// Passed, open and locked levels from the saved progress; an open or a passed level starts
	// fishing; back: the levels, then the menu
	@Test
	public void levelsStartFishingAndBackGoesToMenu() {
		fTapPlayChild();
		assertEquals(LEVEL_PASSED, fLevelState(0));
		assertEquals(LEVEL_PASSED, fLevelState(1));
		assertEquals(LEVEL_ACTIVE, fLevelState(2));
		assertEquals(LEVEL_NOT_ACTIVE, fLevelState(23));

		fTapLevel(2);
		assertSame(SceneFishingY.SELF, GameActivityY.ENGINE.getScene());
		assertEquals(2, SceneFishingY.SELF.mCurrentLevel);
		fBack();
		assertSame(SceneLevelsY.SELF, GameActivityY.ENGINE.getScene());
		fTapLevel(0);
		assertSame(SceneFishingY.SELF, GameActivityY.ENGINE.getScene());
		assertEquals(0, SceneFishingY.SELF.mCurrentLevel);

		fBack();
		fBack();
		assertSame(SceneMenuY.SELF, GameActivityY.ENGINE.getScene());
	}

	// A tap on a locked level does nothing
	@Test
	public void lockedLevelDoesNothing() {
		fTapPlayChild();
		fTapLevel(3);
		assertSame(SceneLevelsY.SELF, GameActivityY.ENGINE.getScene());
	}

	private void fTapPlayChild() {
		mGame.fTap(SizeY.DISPLAY_WIDTH / 2f + 494 * SizeY.DISPLAY_HEIGHT / 1600f, 0.482f * SizeY.DISPLAY_HEIGHT);
	}

	// levels are 6 to a row, from (0.243, 0.20) of the display, 0.1 apart across and 0.17 down (no banner yet)
	private void fTapLevel(int pLevel) {
		mGame.fTapAt(0.243f + 0.1f * (pLevel % 6), 0.20f + 0.17f * (pLevel / 6));
	}

	private void fBack() {
		mGame.mActivity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	// the shown state of a level: its sprites for open, locked and passed are its first three children
	private static int fLevelState(int pLevel) {
		int level = 0;
		for (int i = 0; i < SceneLevelsY.SELF.getChildCount(); i++) {
			Entity child = SceneLevelsY.SELF.getChildByIndex(i);
			if (child instanceof SpriteLevelY && level++ == pLevel) {
				for (int state = 0; state < 3; state++) {
					if (child.getChildByIndex(state).isVisible()) {
						return state;
					}
				}
			}
		}
		return -1;
	}
}
