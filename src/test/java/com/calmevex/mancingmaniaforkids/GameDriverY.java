package com.calmevex.mancingmaniaforkids;

import static org.robolectric.Shadows.shadowOf;

import adserver.AdServerStandIn;

import aldetec.ParseTaskY;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.elvaro.plugin.DataY;
import com.elvaro.plugin.YovoSDK;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import sharedata.ShareDataY;

// Test helper: starts GameActivityY as Android does (with the ad-server stand-in behind the proxy
// setting) and drives it as a player does: the engine's frame clock, the main looper, touches.
public class GameDriverY {

	/**
	 * At mdpi, 1 dp = 1 px, so the display is 800×480 px, landscape.
	 */
	public static final String DISPLAY = "w800dp-h480dp-land-mdpi";

	public final ActivityController<GameActivityY> mController;
	public final GameActivityY mActivity;

	public GameDriverY() {
		AdServerStandIn.start();
		// The reset comes before the build, so the activity's start sees none of the last test's
		// statics.
		fResetStatics();
		mController = Robolectric.buildActivity(GameActivityY.class).setup();
		mActivity = mController.get();
		// up to the end of the ad SDK's start (its banner views on the activity, the own inter loaded):
		// its loader thread would otherwise run on into the next test, into the statics reset for it
		ViewGroup content = mActivity.findViewById(android.R.id.content);
		// More than one child in content means the game view plus the SDK's banner views. The wait
		// gives up after 30 s without failing.
		fRunUntil(() -> SceneManagerY.mResourcesAreLoaded && mActivity.mYovoSDK != null && content.getChildCount() > 1
				&& ShareDataY.fIsLoaded(DataY.AdsType.INTER), 30000);
	}

	// Robolectric keeps static state between tests: a new process starts with none of it
	public static void fResetStatics() {
		AdServerStandIn.reset();
		SceneManagerY.mResourcesAreLoaded = false;
		ParseTaskY.PNAME = ParseTaskY.ID = ParseTaskY.EMPTY = null;
		AnimationOfRatingY.SELF = null;
		AnimationOfRatingY.mAnimationIsUsed = false;
		SettingsDataY.fSetMode(0);
		YovoSDK.setInterState(YovoSDK.IS_DONE);
		ShareDataY.fClearData(DataY.AdsType.BANNER);
		ShareDataY.fClearData(DataY.AdsType.INTER);
		DataY.fSetRequestTail(null);
		DataY.BANNER_HEIGHT_PX = 0;
	}

	public void fFinish() {
		mController.pause().stop().destroy();
	}

	// one frame of the engine, then what the main looper has to do
	public void fFrame(float pSeconds) {
		// onUpdate takes nanoseconds: 1/60 s gives 16,666,666 ns.
		GameActivityY.ENGINE.onUpdate((long) (pSeconds * 1e9));
		// This runs what the frame posted to the main looper, such as scene changes and UI work.
		shadowOf(Looper.getMainLooper()).idle();
	}

	public void fPlay(float pSeconds) {
		// The float steps accumulate, so 1.5 s gives about 90 frames, give or take one.
		for (float t = 0; t < pSeconds; t += 1 / 60f) {
			fFrame(1 / 60f);
		}
	}

	/**
	 * The timeout is wall-clock. It returns false at the timeout and true once the condition
	 * holds. The condition is checked before each frame.
	 */
	public boolean fRunUntil(BooleanSupplier pCondition, long pTimeoutMs) {
		long end = System.currentTimeMillis() + pTimeoutMs;
		while (!pCondition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
			fFrame(1 / 60f);
			// The sleep lets background threads, such as ad loading and requests, make progress
			// between frames.
			SystemClock.sleep(5);
		}
		return true;
	}

	public void fTouch(int pAction, float pX, float pY) {
		// Child 0 of content is the game view; the SDK's banners are added after it.
		View gameView = ((ViewGroup) mActivity.findViewById(android.R.id.content)).getChildAt(0);
		MotionEvent event = MotionEvent.obtain(0, 0, pAction, pX, pY, 0);
		gameView.dispatchTouchEvent(event);
		event.recycle();
	}

	/**
	 * A frame runs between down and up, so the engine handles the down before the up arrives.
	 */
	public void fTap(float pX, float pY) {
		fTouch(MotionEvent.ACTION_DOWN, pX, pY);
		fFrame(1 / 60f);
		fTouch(MotionEvent.ACTION_UP, pX, pY);
		fFrame(1 / 60f);
	}

	// a tap at a point given in parts of the display, as the game places its sprites
	public void fTapAt(float pFactorX, float pFactorY) {
		// For example, with an 800×480 display, (0.5, 0.1) is (400, 48).
		fTap(SizeY.DISPLAY_WIDTH * pFactorX, SizeY.DISPLAY_HEIGHT * pFactorY);
	}
}
