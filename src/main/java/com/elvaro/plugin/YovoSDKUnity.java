/*
 * Static, synchronized facade that keeps one YovoSDKUnity instance and forwards each static call
 * to its YovoSDK; fInit must run first, since every other method dereferences the stored instance,
 * and each fInit call replaces it.
 */
package com.elvaro.plugin;

import android.app.Activity;

public class YovoSDKUnity {
	
	public YovoSDK YOVO_SDK;
	private static YovoSDKUnity YOVO_SDK_UNITY;//object of SDK

	public YovoSDKUnity(Activity activity, String[] interIds, int showTime, String[] bannerIds, int align){
    	YOVO_SDK = new YovoSDK(activity, interIds, showTime, bannerIds, align);
    }

    /**
     * Builds a new YovoSDK from the inter and banner ids, show time and alignment, and stores it
     * as the instance the static methods use.
     */
    public synchronized static YovoSDKUnity fInit(Activity activity, String[] interIds, int showTime, String[] bannerIds, int align){
        YOVO_SDK_UNITY = new YovoSDKUnity(activity, interIds, showTime, bannerIds, align);
        return YOVO_SDK_UNITY;
    }

    public synchronized static void fShowInter(){
		YOVO_SDK_UNITY.YOVO_SDK.fShowInter();
	}
	
	public synchronized static void fOnPause(boolean paused){
		YOVO_SDK_UNITY.YOVO_SDK.fOnPause(paused);
	}

	public synchronized static boolean fIsOnPause(){
		return YOVO_SDK_UNITY.YOVO_SDK.fIsOnPause();
	}

	public synchronized static void fAdsBannerHide(boolean hide){
		YOVO_SDK_UNITY.YOVO_SDK.fAdsBannerHide(hide);
	}

	public synchronized static void fAdsInterHide(boolean hide){
		YOVO_SDK_UNITY.YOVO_SDK.fAdsInterHide(hide);
	}

	public synchronized static int fGetBannerHeight(){
		return YOVO_SDK_UNITY.YOVO_SDK.fGetBannerHeight();
	}
	
	public synchronized static void fFinish(){
		YOVO_SDK_UNITY.YOVO_SDK.fFinish();
	}
}
