package com.calmevex.mancingmaniaforkids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adserver.AdServerStandIn;

import aldetec.ParseTaskY;
import aldetec.YovoY;

import android.content.Intent;

import org.andengine.entity.Entity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameDriverY.DISPLAY)
public class SceneMenuYTest {

	private GameDriverY mGame;

	@Before
	public void setUp() {
		mGame = new GameDriverY();
	}

	@After
	public void tearDown() {
		mGame.fFinish();
	}

	// The sound button swaps its icon, turns the sounds off and pauses the music; a second tap undoes it
	@Test
	public void soundButtonTurnsSoundOffAndOn() {
		Entity soundOn = fVisibleButtonAt(0.5f, 0.1f);
		assertTrue(GameActivityY.SELF.mMusic.isPlaying());

		mGame.fTapAt(0.5f, 0.1f);
		assertNotSame(soundOn, fVisibleButtonAt(0.5f, 0.1f));
		assertFalse(SoundY.SELF.fGetSoundTurnedOn());
		assertFalse(GameActivityY.SELF.mMusic.isPlaying());

		mGame.fTapAt(0.5f, 0.1f);
		assertSame(soundOn, fVisibleButtonAt(0.5f, 0.1f));
		assertTrue(SoundY.SELF.fGetSoundTurnedOn());
		assertTrue(GameActivityY.SELF.mMusic.isPlaying());
	}

	// The logo opens the privacy policy
	@Test
	public void logoOpensPrivacyPolicy() {
		mGame.fTapAt(0.63f, 0.1f);
		assertEquals("https://docs.example/document/privacy-policy", fNextStartedUri());
	}

	// The promoted app's icon is on the menu; a tap opens its store page and removes the icon
	// for good
	@Test
	public void promotionIconOpensStorePageOnce() {
		YovoY icon = SceneMenuY.SELF.mYovoY;
		assertNotNull(icon);
		assertSame(SceneMenuY.SELF, icon.getParent());

		mGame.fTapAt(0.843f, 0.1f);
		assertEquals("market://details?id=" + AdServerStandIn.PROMO_PACKAGE, fNextStartedUri());
		mGame.fFrame(1 / 60f);
		assertNull(icon.getParent());

		assertNull(SceneMenuY.SELF.mYovoY);
		assertNull(new SceneMenuY().mYovoY); // the menu as the next start builds it
	}

	// No icon when the server has no promotion, nor when the promoted app is this one
	// (GameDriverY resets the server at the start: the menu is built again from a new answer)
	@Test
	public void promotionIconNotShownWhenEmptyOrThisApp() {
		AdServerStandIn.setPromotionEmpty(true);
		new ParseTaskY().fOnPostExecute();
		assertNull(new SceneMenuY().mYovoY);

		ParseTaskY.PNAME = mGame.mActivity.getPackageName();
		ParseTaskY.ID = AdServerStandIn.PROMO_ID;
		assertNull(new SceneMenuY().mYovoY);
	}

	// the visible menu button under a point given in parts of the display
	private static Entity fVisibleButtonAt(float pFactorX, float pFactorY) {
		float x = SizeY.DISPLAY_WIDTH * pFactorX;
		float y = SizeY.DISPLAY_HEIGHT * pFactorY;
		for (int i = 0; i < SceneMenuY.SELF.getChildCount(); i++) {
			Entity child = SceneMenuY.SELF.getChildByIndex(i);
			if (child instanceof SpriteButtonY && child.isVisible() && ((SpriteButtonY) child).fGetSprite().contains(x, y)) {
				return child;
			}
		}
		return null;
	}

	private String fNextStartedUri() {
		Intent intent = shadowOf(mGame.mActivity).getNextStartedActivity();
		return intent == null ? null : intent.getDataString();
	}
}
