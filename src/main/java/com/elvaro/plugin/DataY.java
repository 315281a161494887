/*
 * Holds screen metrics and the ad banner's pixel size as static fields filled by fInit from an
 * Activity, along with the ad type and ad network enums. It also keeps a volatile request tail
 * that any thread may set and read. Until fInit runs, the int fields are 0 and PACKAGE_NAME is
 * null.
 */
package com.elvaro.plugin;

import android.app.Activity;
import android.util.DisplayMetrics;

public class DataY {

	public static int DISPLAY_WIDTH;
	public static int DISPLAY_HEIGHT;
	public static int DISPLAY_HEIGHT_DP;
	public static int SCREEN_ORIENTATION;
	public static String PACKAGE_NAME;
	public static int BANNER_WIDTH_PX;
	public static int BANNER_HEIGHT_PX;

	private static volatile String sRequestTail;

	public enum AdsType {
		BANNER("banner"),
		INTER("inter");

		public final String NAME;

		AdsType(String name){
			NAME = name;
		}
	}

	public enum AdsNetworks {
		NO_NETWORK,
		YOVO,
		ADMOB
	}

	public static void fInit(Activity activity){
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		DISPLAY_WIDTH = metrics.widthPixels;
		DISPLAY_HEIGHT = metrics.heightPixels;
		// Converts the height from pixels to dp and truncates it, e.g. 1920 px at density 3 gives
		// 640 dp.
		DISPLAY_HEIGHT_DP = (int) (DISPLAY_HEIGHT / metrics.density);
		SCREEN_ORIENTATION = activity.getResources().getConfiguration().orientation;
		PACKAGE_NAME = activity.getPackageName();
		// AdSize.SMART_BANNER (full width, 50 dp, 90 dp above 720 dp) when BannerAdmobY takes it, else AdSize.BANNER (320x50 dp)
		if(DISPLAY_HEIGHT_DP > 400){
			BANNER_WIDTH_PX = DISPLAY_WIDTH;
			BANNER_HEIGHT_PX = (int) ((DISPLAY_HEIGHT_DP > 720 ? 90 : 50) * metrics.density);
		}else{
			// Example: a 380 dp screen at density 1.5 gets 480 × 75 px.
			BANNER_WIDTH_PX = (int) (320 * metrics.density);
			BANNER_HEIGHT_PX = (int) (50 * metrics.density);
		}
	}

	public static void fSetRequestTail(String requestTail){
		sRequestTail = requestTail;
	}

	public static String fGetRequestTail(){
		return sRequestTail;
	}
}
