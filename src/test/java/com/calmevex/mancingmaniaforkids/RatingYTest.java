package com.calmevex.mancingmaniaforkids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Process;
import android.view.KeyEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;

// The rating jobs: the menu's rate button and the rating offer at the exit
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameDriverY.DISPLAY)
public class RatingYTest {

	/**
	 * The store app's link, opened when an app resolves it.
	 */
	private static final String STORE = "market://details?id=com.calmevex.mancingmaniaforkids";
	/**
	 * The web page, used when no store app resolves the market link.
	 */
	private static final String WEB_STORE = "https://play.google.com/store/apps/details?id=com.calmevex.mancingmaniaforkids";

	private GameDriverY mGame;

	@After
	public void tearDown() {
		mGame.fFinish();
	}

	// The rate button opens the store page and sets the rating counter past the offers
	@Test
	public void rateButtonOpensStoreAndDropsTheOffer() {
		fStart(1);
		mGame.fTapAt(0.37f, 0.1f);
		assertEquals(STORE, fNextStartedUri());
		// Any count above 8 means the exit offer is never made again.
		assertTrue(fSaved().getInt("NumLoads", 0) > 8); // counts only go up: no offer any more
	}

	// Without a store app the rate button opens the store's web page
	@Test
	public void rateButtonFallsBackToWebStore() {
		fStart(0);
		Application application = RuntimeEnvironment.getApplication();
		// With checkActivities on, an intent that no activity resolves is not started. Only the
		// browser added below resolves the web URL, so the market link has no taker.
		shadowOf(application).checkActivities(true);
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "com.example.browser";
		browser.activityInfo.name = "Browser";
		shadowOf(application.getPackageManager())
				.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(WEB_STORE)), browser);

		mGame.fTapAt(0.37f, 0.1f);
		assertEquals(WEB_STORE, fNextStartedUri());
	}

	// Back on the menu at the 1st count shows the rating window; its Rate opens the store page and exits
	@Test
	public void backAtFirstCountOffersRatingAndRateExits() {
		fStart(1);
		fBack();
		assertTrue(AnimationOfRatingY.SELF.isVisible());
		assertFalse(fExited());

		// Taps are ignored until the window has appeared, which needs 1.5 s of frames.
		mGame.fPlay(1.5f); // the window appears
		mGame.fTapAt(0.7f, 0.7f);
		assertEquals(STORE, fNextStartedUri());
		assertTrue(fExited());
		// Rating at count 1 saves 13, which is past the offer counts.
		assertEquals(13, fSaved().getInt("NumLoads", 0)); // past 8: never offered again
	}

	// At the 8th count the window's Later exits without the store page, the count saved
	@Test
	public void laterAtEighthCountExits() {
		fStart(8);
		fBack();
		assertTrue(AnimationOfRatingY.SELF.isVisible());

		mGame.fPlay(1.5f);
		mGame.fTapAt(0.4f, 0.657f);
		assertNull(fNextStartedUri());
		assertTrue(fExited());
		// Later saves the next count, 8 + 1 = 9, without the store page.
		assertEquals(9, fSaved().getInt("NumLoads", 0));
	}

	// Before the back key shows it, the window's buttons take no taps: the lower part of play_child,
	// over the hidden Rate, shows the levels, with no store page and no exit
	@Test
	public void hiddenWindowLeavesPlayButtonToTheMenu() {
		fStart(1);
		// The x is the play button's x used by SceneFishingYTest (W/2 + 494·H/1600 = W/2 + half of
		// 494·H/800). The y is 80 px below its tap point.
		mGame.fTap(SizeY.DISPLAY_WIDTH / 2f + 494 * SizeY.DISPLAY_HEIGHT / 1600f, 0.482f * SizeY.DISPLAY_HEIGHT + 80);
		assertSame(SceneLevelsY.SELF, GameActivityY.ENGINE.getScene());
		assertNull(fNextStartedUri());
		assertFalse(fExited());
	}

	// At another count back saves the count and exits, no window
	@Test
	public void backAtOtherCountSavesAndExits() {
		// In these tests counts 1 and 8 show the window; count 2 does not.
		fStart(2);
		fBack();
		assertFalse(AnimationOfRatingY.mAnimationIsUsed);
		assertTrue(fExited());
		assertEquals(3, fSaved().getInt("NumLoads", 0));
	}

	// the game's saved data (Activity.getPreferences: the file named after the activity)
	private static SharedPreferences fSaved() {
		// The preferences are read with mode 0 (private), under the name getPreferences uses for
		// GameActivityY.
		return RuntimeEnvironment.getApplication().getSharedPreferences("GameActivityY", 0);
	}

	// the rating counter as the last run left it, then the start
	private void fStart(int pNumLoads) {
		// commit() writes synchronously, so the count is stored before the activity starts and
		// reads it.
		fSaved().edit().putInt("NumLoads", pNumLoads).commit();
		mGame = new GameDriverY();
	}

	private void fBack() {
		// onKeyDown is called directly, not through dispatchKeyEvent.
		mGame.mActivity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	private static boolean fExited() {
		// The game exits by killing its own process; Robolectric records this instead of dying.
		return ShadowProcess.wasKilled(Process.myPid());
	}

	private String fNextStartedUri() {
		// Each call takes the next started intent off the queue, so a second call does not see the
		// same one. Null means nothing was started.
		Intent intent = shadowOf(mGame.mActivity).getNextStartedActivity();
		return intent == null ? null : intent.getDataString();
	}
}
