/*
 * Chooses which banner source is on screen: the AdMob group, the BannerYovoY banner, or none, in
 * front of a black strip. fLoad builds the views on the UI thread and starts a loop. Every two
 * seconds the loop posts fLoadCurrentAd to that thread, unless the banner is hidden or the SDK is
 * paused. fShowBanner records the source in mAdOnScene and toggles the two banner views. fHide
 * also toggles the black strip.
 */
package talsaTia;

import android.app.Activity;

import com.elvaro.plugin.DataY;
import com.elvaro.plugin.YovoSDK;

import sharedata.ShareDataY;

public class BannerManager
{
    private final Activity mActivity;
    private final YovoSDK mYovoSDK;
    private BlackBackY mBlackBack;
    private BannerAdmobGroupY mBannerAdmobGroup;
    private BannerYovoY mBannerYovo;
    private Thread mCheckThread;
    private final String[] mId;
    private final int mAlign;
    /**
     * Volatile because the check thread reads these flags while the UI thread writes them.
     */
    private volatile boolean mIsOnChecking;
    private volatile boolean mIsBannerHidden;
    /**
     * Starts at NO_NETWORK, matching the hidden state every view is built in, so a first
     * fShowBanner(NO_NETWORK) changes nothing.
     */
    private DataY.AdsNetworks mAdOnScene = DataY.AdsNetworks.NO_NETWORK;

    public BannerManager(final YovoSDK yovoSDK,
                         final Activity activity,
                         final String[] id,
                         final int align)
    {
        mYovoSDK = yovoSDK;
        mActivity = activity;
        mId = id;
        mAlign = align;
    }


    public void fLoad()
    {
        mActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // Added first, so the banners added later are drawn above the black strip.
                mBlackBack = new BlackBackY(mActivity, mAlign);
                mBannerAdmobGroup = new BannerAdmobGroupY(BannerManager.this, mActivity, mAlign, mId);
                mBannerYovo = new BannerYovoY( BannerManager.this, mActivity, mAlign);
                fCheckThread();
                // Reapplies an fHide call made before the views existed, because fHide keeps only
                // the flag while they are null.
                fHide(mIsBannerHidden);
            }
        });
    }

    /**
     * Uses the views built in fLoad's runnable and changes them, so it runs on the UI thread. The
     * order is: hidden, then nothing; a BannerYovoY banner still in its show window; fresh VIP
     * shared data; AdMob still waiting, then nothing; a loaded AdMob banner; any fresh shared
     * data. If no case applies, the source stays as it is.
     */
    public void fLoadCurrentAd()
    {
        if (mIsBannerHidden)
        {
            fShowBanner(DataY.AdsNetworks.NO_NETWORK);
        }
        else
        {
            if (mBannerYovo.fIsLoaded())
            {
                fShowBanner(DataY.AdsNetworks.YOVO);
            }
            else
            {
                if (ShareDataY.fIsLoaded(DataY.AdsType.BANNER)
                    && ShareDataY.fGetAdsLoader(DataY.AdsType.BANNER).fIsVIP())
                {
                    fShowBanner(DataY.AdsNetworks.YOVO);
                    mBannerYovo.fLoadNextBanner();
                }
                else
                {
                    // While any AdMob banner still has no result, nothing is shown, so a non-VIP
                    // BannerYovoY banner cannot take the slot before AdMob has answered.
                    if (mBannerAdmobGroup.fIsWaited())
                    {
                        fShowBanner(DataY.AdsNetworks.NO_NETWORK);
                    }
                    else
                    {
                        if (mBannerAdmobGroup.fIsLoaded())
                        {
                            fShowBanner(DataY.AdsNetworks.ADMOB);
                        }
                        else
                        {
                            if (ShareDataY.fIsLoaded(DataY.AdsType.BANNER))
                            {
                                fShowBanner(DataY.AdsNetworks.YOVO);
                                mBannerYovo.fLoadNextBanner();
                            }
                        }
                    }
                }
            }
        }
    }

    private void fCheckThread()
    {
        mIsOnChecking = true;
        mCheckThread = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                while (mIsOnChecking)
                {
                    // Skipped while hidden or paused; the thread keeps sleeping and looping, so
                    // checks resume once both conditions clear.
                    if (!mIsBannerHidden && !mYovoSDK.fIsOnPause())
                    {
                        mActivity.runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                fLoadCurrentAd();
                            }
                        });
                    }


                    try
                    {
                        Thread.sleep(2000);
                    }
                    catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        });
        mCheckThread.setDaemon(true);
        mCheckThread.start();
    }

    public void fHide(final boolean isbannerHide)
    {
        mActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // The flag is written even before the views exist, so fLoad can apply it once they
                // are built.
                mIsBannerHidden = isbannerHide;
                if (mBlackBack != null
                    && mBannerAdmobGroup != null
                    && mBannerYovo != null)
                {
                    mBlackBack.fSetVisible(!isbannerHide);
                    if (isbannerHide)
                    {
                        fShowBanner(DataY.AdsNetworks.NO_NETWORK);
                    }
                    else
                    {
                        fLoadCurrentAd();
                    }
                }
            }
        });
    }

    private void fShowBanner(DataY.AdsNetworks network)
    {
        // The early return stops the same source from being toggled again on every two-second
        // check.
        if (mAdOnScene == network)
        {
            return;
        }
        mAdOnScene = network;


        // NO_NETWORK makes both comparisons false, so both banners are hidden.
        mBannerYovo.fSetVisible(DataY.AdsNetworks.YOVO == network);
        mBannerAdmobGroup.fSetVisible(DataY.AdsNetworks.ADMOB == network);
    }

    public void fFinish()
    {
        // Stops the check loop after its current sleep; the views are left as they are.
        mIsOnChecking = false;
    }
}
