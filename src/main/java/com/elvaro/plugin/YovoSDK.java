/*
 * Entry point the game uses for ads. The constructor calls DataY.fInit before it creates the
 * banner and interstitial managers and starts loading, so DataY's fields are set by then. Later
 * calls forward show, hide and finish to the two managers, and fGetBannerHeight reads back DataY's
 * banner height. The pause flag is only stored for callers to read, and the static interstitial
 * state is shared by every instance.
 */
package com.elvaro.plugin;

import android.app.Activity;

import loader.LoadManager;

import rennoTec.InterManager;

import talsaTia.BannerManager;

public class YovoSDK {

	public static final int IS_WAITED = 0;
	public static final int IS_DONE = 1;

	/**
	 * Static and volatile, so every instance and thread sees one value; InterYovoY sets it back to
	 * IS_DONE when its activity closes.
	 */
	private static volatile int sInterState = IS_DONE;

	private final BannerManager mBannerManager;
	private final InterManager mInterManager;
	private volatile boolean mIsOnPause;

	public YovoSDK(Activity activity, String[] interIds, int showTime, String[] bannerIds, int align){
		DataY.fInit(activity);
		mBannerManager = new BannerManager(this, activity, bannerIds, align);
		mInterManager = new InterManager(this, activity, interIds, showTime);
		LoadManager.fLoad(activity, mBannerManager);
	}

	public static void setInterState(int state){
		sInterState = state;
	}

	public static int getInterState(){
		return sInterState;
	}

	public void fShowInter(){
		mInterManager.fShowInter();
	}

	public void fOnPause(boolean paused){
		mIsOnPause = paused;
	}

	public boolean fIsOnPause(){
		return mIsOnPause;
	}

	public void fAdsBannerHide(boolean hide){
		mBannerManager.fHide(hide);
	}

	public void fAdsInterHide(boolean hide){
		mInterManager.fHide(hide);
	}

	public int fGetBannerHeight(){
		return DataY.BANNER_HEIGHT_PX;
	}

	public void fFinish(){
		mBannerManager.fFinish();
		mInterManager.fDestroy();
	}
}
