package com.elvaro.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adserver.AdServerStandIn;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calmevex.mancingmaniaforkids.GameDriverY;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import loader.LoadManagerTest;

import rennoTec.InterYovoPortraitY;

import sharedata.ShareDataY;

import talsaTia.BannerYovoY;

// A Unity host in portrait with its own activity
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
public class YovoSDKUnityTest {

	private ActivityController<Activity> mHost;
	private ActivityController<InterYovoPortraitY> mInter;

	@After
	public void tearDown() {
		YovoSDKUnity.fFinish();
		if (mInter != null) {
			mInter.pause().stop().destroy();
		}
		mHost.pause().stop().destroy();
	}

	// The static calls reach the SDK: banner hidden before it is built, shown; banner height; pause;
	// inter hidden, shown on the portrait screen, closed by its corner
	@Test
	public void staticCallsReachSdk() {
		AdServerStandIn.start();
		GameDriverY.fResetStatics();
		mHost = Robolectric.buildActivity(Activity.class).setup();
		Activity host = mHost.get();
		String[] ids = LoadManagerTest.IDS;
		YovoSDKUnity.fInit(host, ids, 20, ids, 1);
		YovoSDKUnity.fAdsBannerHide(true);
		ViewGroup content = host.findViewById(android.R.id.content);
		assertTrue(LoadManagerTest.fWait(() -> ShareDataY.fIsLoaded(DataY.AdsType.INTER)
				&& content.getChildAt(content.getChildCount() - 1) instanceof BannerYovoY, 30000));
		View banner = content.getChildAt(content.getChildCount() - 1);
		View blackBack = content.getChildAt(0);
		assertEquals(ImageView.class, blackBack.getClass());
		assertEquals(View.INVISIBLE, blackBack.getVisibility());
		assertEquals(View.INVISIBLE, banner.getVisibility());
		YovoSDKUnity.fAdsBannerHide(false);
		assertEquals(View.VISIBLE, blackBack.getVisibility());
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertEquals(90, YovoSDKUnity.fGetBannerHeight());
		YovoSDKUnity.fOnPause(true);
		assertTrue(YovoSDKUnity.fIsOnPause());

		YovoSDK.setInterState(YovoSDK.IS_WAITED);
		YovoSDKUnity.fAdsInterHide(true);
		YovoSDKUnity.fShowInter();
		assertNull(shadowOf(host).getNextStartedActivity());
		YovoSDKUnity.fAdsInterHide(false);
		YovoSDKUnity.fShowInter();
		Intent intent = shadowOf(host).getNextStartedActivity();
		assertEquals(InterYovoPortraitY.class.getName(), intent.getComponent().getClassName());
		mInter = Robolectric.buildActivity(InterYovoPortraitY.class, intent).setup();
		MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0);
		mInter.get().findViewById(R.id.frameRennoTecPortrait).dispatchTouchEvent(down);
		assertTrue(mInter.get().isFinishing());
		assertNull(shadowOf(mInter.get()).getNextStartedActivity());
		assertEquals(YovoSDK.IS_DONE, YovoSDK.getInterState());
	}
}
