package com.calmevex.mancingmaniaforkids;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.andengine.entity.Entity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import talsaTia.BannerYovoY;

// The start: `mvn -B test -Dtest=GameLauncher`. Launches GameActivityY on a landscape phone display
// with the ad-server stand-in behind the proxy setting, runs it until the menu is up and the banner
// is loaded, and prints what is on screen.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameDriverY.DISPLAY)
public class GameLauncher {

	@Test
	public void launch() {
		GameDriverY game = new GameDriverY();
		// This waits up to 15 s for a visible own banner. Without one, "none" is printed and the
		// run still completes.
		game.fRunUntil(() -> fBanner(game) != null, 15000);
		Entity scene = GameActivityY.ENGINE.getScene();
		System.out.println("Display " + SizeY.DISPLAY_WIDTH + "x" + SizeY.DISPLAY_HEIGHT + ", scene "
				+ scene.getClass().getSimpleName());
		// Only visible children are printed, with their positions in the scene.
		for (int i = 0; i < scene.getChildCount(); i++) {
			Entity child = scene.getChildByIndex(i);
			if (child.isVisible()) {
				System.out.println("  " + child.getClass().getName() + " at " + child.getX() + ", " + child.getY());
			}
		}
		BannerYovoY banner = fBanner(game);
		System.out.println("Ad SDK: " + (game.mActivity.mYovoSDK != null ? "started" : "not started")
				+ ", banner height " + game.mActivity.mYovoSDK.fGetBannerHeight() + " px, own banner: "
				+ (banner == null ? "none" : ((TextView) banner.getChildAt(banner.getChildCount() - 1)).getText()));
		game.fFinish();
	}

	private static BannerYovoY fBanner(GameDriverY game) {
		ViewGroup content = game.mActivity.findViewById(android.R.id.content);
		for (int i = 0; i < content.getChildCount(); i++) {
			View view = content.getChildAt(i);
			// This returns the first visible BannerYovoY among content's children, or null if
			// there is none.
			if (view instanceof BannerYovoY && view.getVisibility() == View.VISIBLE) {
				return (BannerYovoY) view;
			}
		}
		return null;
	}
}
