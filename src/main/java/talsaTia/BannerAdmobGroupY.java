/*
 * Keeps several AdMob banners, one per ad unit id, and shows at most one of them: the
 * lowest-indexed banner whose state is LOADED. Each banner's listener updates that banner's state.
 * While the group is visible, the listener also changes which banner is shown when a better one
 * loads, when the shown one fails, or when an opened one is dropped. mIsVisible and
 * mNumOfCurrAdView are shared by these listeners and fSetVisible, and fSetVisibleNum is the only
 * method that writes mNumOfCurrAdView.
 */
package talsaTia;

import analytics.StatisticsY;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;

public class BannerAdmobGroupY
{
    private BannerManager mBannerManager;
    private BannerAdmobY[] mAdViews;
    /**
     * Index of the banner on screen; it starts equal to NUM_INVISIBLE, meaning none is shown.
     */
    private int mNumOfCurrAdView = 100;
    private boolean mIsVisible;
    /**
     * Sentinel index: while there are fewer than 100 ids, no view has this index, so passing it to
     * fSetVisibleNum hides every view.
     */
    private final int NUM_INVISIBLE = 100;

    public BannerAdmobGroupY(BannerManager bannerManager,
                             final Activity activity,
                             final int align,
                             final String[] ids)
    {
        mBannerManager = bannerManager;
        mAdViews = new BannerAdmobY[ids.length];

        // Every slot of mAdViews is filled before any load starts, so listeners that walk the
        // whole array never meet an empty slot.
        for (int i = 0; i < ids.length; i++)
        {
            mAdViews[i] = fInitAdView(activity, i, ids[i], align);
        }

        for (int i = 0; i < ids.length; i++)
        {
            mAdViews[i].fLoadAd();
        }
    }

    public boolean fIsLoaded()
    {
        for(int i = 0; i < mAdViews.length; i++)
        {
            if (mAdViews[i].fGetLoadState() == BannerAdmobY.BannerAdmobLoadState.LOADED)
            {
                return (true);
            }
        }

        return (false);
    }

    /**
     * True while some banner has neither loaded nor failed; BannerManager shows nothing while this
     * holds.
     */
    public boolean fIsWaited()
    {
        for(int i = 0; i < mAdViews.length; i++)
        {
            if (mAdViews[i].fGetLoadState() == BannerAdmobY.BannerAdmobLoadState.WAIT)
            {
                return (true);
            }
        }

        return (false);
    }

    public void fSetVisible(boolean isVisible)
    {
        mIsVisible = isVisible;
        // Showing picks the lowest loaded index; if none is loaded, NUM_INVISIBLE comes back and
        // all views stay hidden.
        fSetVisibleNum(isVisible ? fGetNumLoadedAd() : NUM_INVISIBLE);
    }

    private BannerAdmobY fInitAdView(final Activity activity,
                                     final int adNum,
                                     final String id,
                                     final int align)
    {
        final BannerAdmobY bannerAdmobY = new BannerAdmobY(activity, id, align);
        bannerAdmobY.fAddAdListener(new AdListener()
        {
            @Override
            public void onAdOpened()
            {
                // An opened banner is dropped in favour of another loaded one
                if (mIsVisible && fGetCountLoadedAds() > 1)
                {
                    // Marking the banner failed drops it from the loaded set, so the lowest
                    // remaining loaded banner is shown. Example: banners 0 and 2 are loaded and 0
                    // is opened; the count is 2 > 1, so 0 is marked failed and 2 is shown.
                    bannerAdmobY.fSetLoadState(BannerAdmobY.BannerAdmobLoadState.FAILED_TO_LOAD);
                    fSetVisibleNum(fGetNumLoadedAd());
                }
            }

            @Override
            public void onAdLoaded()
            {
                bannerAdmobY.fSetLoadState(BannerAdmobY.BannerAdmobLoadState.LOADED);
                // A new load takes over only if its index is below the shown one; NUM_INVISIBLE is
                // above every index, so with nothing shown any load is displayed.
                if (mIsVisible && adNum < mNumOfCurrAdView)
                {
                    fSetVisibleNum(adNum);
                }
                // After a switch, adNum equals mNumOfCurrAdView, so the show event fires only for
                // the banner on screen. Example: shown 2, adNum 0 switches and logs; adNum 3 does
                // neither.
                if (mIsVisible && adNum <= mNumOfCurrAdView)
                {
                    StatisticsY.fEvent(StatisticsY.EVENT_SHOW, StatisticsY.ADTYPE_ADMOB, StatisticsY.ADMOBID_BANNER);
                }
            }

            @Override
            public void onAdFailedToLoad(int i)
            {
                bannerAdmobY.fSetLoadState(BannerAdmobY.BannerAdmobLoadState.FAILED_TO_LOAD);
                // Only a failure of the banner on screen changes the display, falling back to the
                // lowest loaded banner or to none.
                if (mIsVisible && mNumOfCurrAdView == adNum)
                {
                    fSetVisibleNum(fGetNumLoadedAd());
                }
            }

            @Override
            public void onAdLeftApplication()
            {
                StatisticsY.fEvent(StatisticsY.EVENT_CLICK, StatisticsY.ADTYPE_ADMOB, StatisticsY.ADMOBID_BANNER);
            }
        });
        // Every banner starts hidden; only fSetVisibleNum reveals one.
        bannerAdmobY.fSetVisible(false);

        return (bannerAdmobY);
    }

    private int fGetCountLoadedAds()
    {
        int count = 0;

        for (int i = 0; i < mAdViews.length; i++)
        {
            if (mAdViews[i].fGetLoadState() == BannerAdmobY.BannerAdmobLoadState.LOADED)
            {
                count++;
            }
        }

        return (count);
    }

    private int fGetNumLoadedAd()
    {
        for(int i = 0; i < mAdViews.length; i++)
        {
            if (mAdViews[i].fGetLoadState() == BannerAdmobY.BannerAdmobLoadState.LOADED)
            {
                return (i);
            }
        }

        return (NUM_INVISIBLE);
    }

    private void fSetVisibleNum(int num)
    {
        // Only the view at num is shown; an index outside the array hides every view.
        for(int i = 0; i < mAdViews.length; i++)
        {
            mAdViews[i].fSetVisible(i == num);
        }

        mNumOfCurrAdView = num;
    }
}
