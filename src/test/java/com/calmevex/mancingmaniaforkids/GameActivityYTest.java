package com.calmevex.mancingmaniaforkids;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameDriverY.DISPLAY)
public class GameActivityYTest {

	private GameDriverY mGame;

	@Before
	public void setUp() {
		mGame = new GameDriverY();
	}

	@After
	public void tearDown() {
		mGame.fFinish();
	}

	// J1: preload scene, scenes built in the background, then the menu; the ad SDK is started
	@Test
	public void startShowsMenuAndStartsAdSdk() {
		assertTrue(SceneManagerY.mResourcesAreLoaded);
		assertSame(SceneMenuY.SELF, GameActivityY.ENGINE.getScene());
		assertNotNull(mGame.mActivity.mYovoSDK);
	}
}
