package rennoTec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import additional.ViewY;

import adserver.AdServerStandIn;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.calmevex.mancingmaniaforkids.GameDriverY;
import com.elvaro.plugin.DataY;
import com.elvaro.plugin.R;
import com.elvaro.plugin.YovoSDK;

import java.lang.reflect.Field;
import java.time.Duration;

import loader.AdsLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import sharedata.ShareDataY;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameDriverY.DISPLAY)
public class InterManagerTest {

	private GameDriverY mGame;
	private ActivityController<InterYovoLandScapeY> mInter;

	@Before
	public void setUp() {
		mGame = new GameDriverY();
	}

	@After
	public void tearDown() {
		if (mInter != null) {
			mInter.pause().stop().destroy();
		}
		mGame.fFinish();
	}

	// the game's level end asks for an inter and waits until it is done
	private Intent fAskForInter() {
		YovoSDK.setInterState(YovoSDK.IS_WAITED);
		mGame.mActivity.fShowInterstitional();
		mGame.fFrame(1 / 60f);
		return shadowOf(mGame.mActivity).getNextStartedActivity();
	}

	private void fShowInterAndTouch(float pX, float pY) {
		Intent intent = fAskForInter();
		assertEquals(InterYovoLandScapeY.class.getName(), intent.getComponent().getClassName());
		mInter = Robolectric.buildActivity(InterYovoLandScapeY.class, intent).setup();
		assertTrue(mGame.fRunUntil(() -> AdServerStandIn.getEvents()
				.contains("/show/yovoads/" + AdServerStandIn.INTER_ID + DataY.fGetRequestTail()), 10000));
		assertEquals(YovoSDK.IS_WAITED, YovoSDK.getInterState());
		MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, pX, pY, 0);
		mInter.get().findViewById(R.id.frameRennoTecLandScape).dispatchTouchEvent(down);
		assertTrue(mInter.get().isFinishing());
		assertEquals(YovoSDK.IS_DONE, YovoSDK.getInterState());
	}

	// Own inter on the landscape screen with its show event; the close corner closes it, the next one is loaded
	@Test
	public void ownInterShownAndClosedByCorner() {
		AdsLoader shown = ShareDataY.fGetAdsLoader(DataY.AdsType.INTER);
		fShowInterAndTouch(5, 5);
		assertNull(shadowOf(mInter.get()).getNextStartedActivity());
		assertTrue(mGame.fRunUntil(() -> ShareDataY.fIsLoaded(DataY.AdsType.INTER), 30000));
		assertNotSame(shown, ShareDataY.fGetAdsLoader(DataY.AdsType.INTER));
	}

	// A touch elsewhere opens the store page with a click event; another inter within the show time: done, no screen
	@Test
	public void interClickOpensStoreThenShowTimeHolds() {
		fShowInterAndTouch(DataY.DISPLAY_WIDTH / 2f, DataY.DISPLAY_HEIGHT / 2f);
		assertEquals("market://details?id=" + AdServerStandIn.INTER_APPID,
				shadowOf(mInter.get()).getNextStartedActivity().getDataString());
		assertTrue(mGame.fRunUntil(() -> AdServerStandIn.getEvents()
				.contains("/click/yovoads/" + AdServerStandIn.INTER_ID + DataY.fGetRequestTail()), 10000));
		assertTrue(mGame.fRunUntil(() -> ShareDataY.fIsLoaded(DataY.AdsType.INTER), 30000));
		assertNull(fAskForInter());
		assertEquals(YovoSDK.IS_DONE, YovoSDK.getInterState());
	}

	// An image only a little wider than its frame keeps the whole frame covered while it moves
	@Test
	public void slightlyWiderImageKeepsFrameCovered() throws ReflectiveOperationException {
		Intent intent = fAskForInter();
		Field image = AdsLoader.class.getDeclaredField("mImageBitmap");
		image.setAccessible(true);
		image.set(ShareDataY.fGetAdsLoader(DataY.AdsType.INTER), Bitmap.createBitmap(250, 180, Bitmap.Config.ARGB_8888));
		mInter = Robolectric.buildActivity(InterYovoLandScapeY.class, intent).setup();
		ViewGroup frame = mInter.get().findViewById(R.id.frameRennoTecLandScape);
		ViewY view = (ViewY) ((ViewGroup) frame.getChildAt(0)).getChildAt(0);
		float frameWidth = DataY.DISPLAY_WIDTH - DataY.DISPLAY_HEIGHT * 6 / 10;
		for (int i = 0; i < 10; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			assertTrue(view.fGetX() <= 0 && view.fGetX() + view.fGetWidth() >= frameWidth);
		}
	}

	// No inter loaded: done at once, no screen
	@Test
	public void noInterLoadedIsDoneAtOnce() {
		ShareDataY.fClearData(DataY.AdsType.INTER);
		assertNull(fAskForInter());
		assertEquals(YovoSDK.IS_DONE, YovoSDK.getInterState());
	}
}
