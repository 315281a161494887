/*
 * A FrameLayout banner, added to the activity's content, that shows an ad from the shared BANNER
 * data. It holds a blue strip, an image at the left, a download button at the right, and an icon,
 * rating stars and a title between them. fLoadNextBanner copies the shared data into the views,
 * opens a timed show window, clears the shared slot and starts the next fetch. fIsLoaded tells
 * BannerManager whether that window is still open. A click logs an event, opens the store page and
 * closes the window.
 */
package talsaTia;

import additional.ViewY;

import analytics.StatisticsY;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elvaro.plugin.DataY;
import com.elvaro.plugin.R;

import loader.AdsLoader;
import loader.LoadManager;

import sharedata.ShareDataY;

public class BannerYovoY extends FrameLayout
{
    private final Activity mActivity;

    private int mBannerWidth;
    private int mBannerHeight;

    private String mPackageName;
    private ViewY mViewImage;
    private ViewY mViewIcon;
    private TextView mTextTitle;
    /**
     * These two values, in milliseconds, bound how long one banner counts as loaded.
     */
    private long mStartShowTime;
    private long mShowTime;
    private boolean mIsLoaded;
    private String mGameId = "";
    private boolean mIsVip;
    private BannerManager mBannerManager;

    public BannerYovoY(BannerManager bannerManager,
                       final Activity activity,
                       final int align)
    {
        super(activity);
        mBannerManager = bannerManager;
        mActivity = activity;
        // Sizes must be set before fCreateBanner, which lays out every child from mBannerWidth and
        // mBannerHeight.
        fSetSizes(DataY.BANNER_WIDTH_PX, DataY.BANNER_HEIGHT_PX);
        fCreateBanner(activity, align);
        fSetVisible(false);
    }


    public boolean fIsLoaded()
    {
        // Becomes false once mShowTime ms have passed since fLoadNextBanner, or once a click has
        // cleared mIsLoaded.
        return(mIsLoaded && (System.currentTimeMillis() - mStartShowTime) < mShowTime);
    }

    private void fSetIsLoaded(boolean isLoaded)
    {
        mIsLoaded = isLoaded;
    }

    public void fSetVisible(boolean isVisible)
    {
        setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    private void fSetSizes(int width, int height)
    {
        if (width > 0 && height > 0)
        {
            // The height stays about the same and the width follows a 320:50 ratio, capped at the
            // display width. Example: a height of 100 gives kSize 2 and a width of 640, which is
            // cut to 600 on a 600-wide display. Non-positive input leaves both sizes at zero.
            float kSize = height / 50f;

            mBannerHeight = (int) (50*kSize);
            int bannerWidth = (int) (320*kSize);
            if (bannerWidth >= DataY.DISPLAY_WIDTH)
            {
                bannerWidth = DataY.DISPLAY_WIDTH;
            }

            mBannerWidth = bannerWidth;
        }
    }

    public void  fLoadNextBanner()
    {
        AdsLoader bannerAdsLoader = ShareDataY.fGetAdsLoader(DataY.AdsType.BANNER);

        // Every field is read from the loader before fClearData below empties the shared slot.
        mGameId = String.valueOf(bannerAdsLoader.fGetGameId());
        mIsVip = bannerAdsLoader.fIsVIP();
        mPackageName = bannerAdsLoader.fGetPackageName();

        mViewImage.setImageBitmap(bannerAdsLoader.fGetImageBitmap());
        mViewIcon.setImageBitmap(bannerAdsLoader.fGetIconBitmap());
        mTextTitle.setText(bannerAdsLoader.fGetTitle());

        mStartShowTime = System.currentTimeMillis();
        // Each showing counts for 20 s, and a total above 61 s is cut to 60 s. Example: 4 showings
        // give 80000, which becomes 60000; 3 give 60000, which is kept.
        mShowTime = bannerAdsLoader.fGetTimesForShowing() * 20000;
        if (mShowTime > 20000 * 3 + 1000)
        {
            mShowTime = 20000 * 3L;
        }
        ShareDataY.fClearData(DataY.AdsType.BANNER);
        // Restarting the load lets the next banner be fetched while this one is on screen.
        LoadManager.fStartAdsLoading(DataY.AdsType.BANNER);
        fShowEvent();
        fSetIsLoaded(true);
    }

    private void fCreateBanner(final Activity activity,
                                    final int align)
    {
        {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = (  (align == 0) ? Gravity.TOP : Gravity.BOTTOM )
                             | Gravity.CENTER;

            // Only the width is fixed; the height wraps the children, which are sized from
            // mBannerHeight.
            params.width = mBannerWidth;

            BannerYovoY.this.setLayoutParams(params);

            activity.addContentView(BannerYovoY.this, BannerYovoY.this.getLayoutParams());
        }

        OnClickListener onClickListener = new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                fClickEvent();
                fLoadPlayMarket();
                // Closes the show window, so the next check in BannerManager moves on to another
                // ad.
                fSetIsLoaded(false);
            }
        };

        BannerYovoY.this.setOnClickListener(onClickListener);

        {
            // Background strip at 90% of the banner width, full banner height, centred.
            Bitmap bitmapWhiteBack = Bitmap.createBitmap((int)(mBannerWidth*0.9f), mBannerHeight, Bitmap.Config.ARGB_8888);
            Canvas canvasWhiteBack = new Canvas(bitmapWhiteBack);
            canvasWhiteBack.drawColor(Color.rgb(70, 170, 250));

            ViewY viewWhiteBack = new ViewY(mActivity, bitmapWhiteBack);
            BannerYovoY.this.addView(viewWhiteBack, viewWhiteBack.fGetWidth(), viewWhiteBack.fGetHeight());
            viewWhiteBack.fSetXCenter(mBannerWidth / 2);
        }

        // View For Images
        {
            Bitmap viewImage = Bitmap.createBitmap(184, 90, Bitmap.Config.ARGB_8888);

            mViewImage = new ViewY(mActivity, viewImage);
            // The 184×90 image is scaled to the banner height, keeping its ratio. Example: a
            // height of 100 gives k ≈ 1.11 and an image of about 204×100, placed at x 0.
            float kViewImage = (float)mBannerHeight / mViewImage.fGetHeight();
            mViewImage  .fSetHeight((int) (mViewImage.fGetHeight() * kViewImage) );
            mViewImage  .fSetWidth ((int) (mViewImage.fGetWidth()  * kViewImage) );
            BannerYovoY.this.addView(mViewImage, mViewImage.fGetWidth(), mViewImage.fGetHeight());
            mViewImage.setX(mBannerWidth/2 - mBannerWidth/2);
        }
        // DOWNLOAD
        ViewY viewDownload = new ViewY(mActivity, R.drawable.banner_download, 90, 90);
        {
            // The download button is scaled to the full banner height and aligned to the right
            // edge; it is placed before the icon because the icon's X is taken from it.
            float kViewDownload = (float)mBannerHeight / viewDownload.fGetHeight();
            viewDownload.fSetHeight((int)  (viewDownload.fGetHeight() * kViewDownload) );
            viewDownload.fSetWidth ((int)  (viewDownload.fGetWidth()  * kViewDownload) );
            BannerYovoY.this.addView(viewDownload, viewDownload.fGetWidth(), viewDownload.fGetHeight());
            viewDownload.setX(mBannerWidth/2 + mBannerWidth/2 - viewDownload.fGetWidth());
        }

        // View Icon
        {
            Bitmap viewIcon = Bitmap.createBitmap(90, 90, Bitmap.Config.ARGB_8888);
            mViewIcon = new ViewY(mActivity, viewIcon);
            // The icon is 90% of the banner height, placed left of the download button with a gap
            // of 6.5% of the height, and centred vertically.
            float kIcon = (float)mBannerHeight/mViewIcon.fGetHeight() * 0.9f;
            mViewIcon.fSetHeight((int)  (mViewIcon.fGetHeight() * kIcon) );
            mViewIcon.fSetWidth ((int)  (mViewIcon.fGetWidth()  * kIcon) );
            BannerYovoY.this.addView(mViewIcon, mViewIcon.fGetWidth(), mViewIcon.fGetHeight());
            mViewIcon.setX(viewDownload.fGetX() - mViewIcon.fGetWidth() - mBannerHeight*0.065f);
            mViewIcon.fSetYCenter(mBannerHeight/2);
        }


        // Rating Stars
        float widthForStars = mViewIcon.fGetX() - (mViewImage.fGetX() + mViewImage.fGetWidth() + mBannerHeight*0.065f);
        ViewY viewStars = new ViewY(mActivity, R.drawable.banner_stars, 194, 35);
        {
            // widthForStars is the gap between the image's right edge plus the same 6.5% margin
            // and the icon's left edge. The stars fill 95% of that gap, centred in it, with their
            // top 45% of the way down the banner.
            float kStars = widthForStars / viewStars.fGetWidth();
            viewStars.  fSetHeight((int)  (viewStars.fGetHeight() * 0.95f * kStars) );
            viewStars.fSetWidth ((int)(viewStars.fGetWidth() * 0.95f * kStars) );
            BannerYovoY.this.addView(viewStars, viewStars.fGetWidth(), viewStars.fGetHeight());
            viewStars.fSetXCenter((int)(mViewIcon.fGetX() - widthForStars/2f));
            viewStars.setY((int)(mBannerHeight*0.45f));
        }

        mTextTitle = new TextView(mActivity);
        // Title text is 35% of the banner height and starts 8.5% of the image width past the
        // image's right edge.
        mTextTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mBannerHeight*0.35f);
        mTextTitle.setTextColor(Color.WHITE);
        mTextTitle.setTypeface(Typeface.DEFAULT_BOLD);
        mTextTitle.setText("");
        BannerYovoY.this.addView(mTextTitle);
        mTextTitle.setY(mBannerHeight*0.02f);
        mTextTitle.setX( mViewImage.fGetX() + mViewImage.fGetWidth()*1.085f);
    }

    protected void  fLoadPlayMarket()
    {
        try
        {
            // If starting the market URI throws, for example when no app handles it, the store's
            // web page is opened instead.
            mActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id="
                            + mPackageName)));
        } catch (Exception e) {
            mActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id="
                            + mPackageName)));
        }
    }

    protected void  fShowEvent()
    {
        // VIP banners are logged under their own ad type; mGameId is the value copied in
        // fLoadNextBanner.
        StatisticsY.fEvent(StatisticsY.EVENT_SHOW, (mIsVip) ? StatisticsY.ADTYPE_VIP : StatisticsY.ADTYPE_YOVO, mGameId);
    }

    protected void  fClickEvent()
    {
        StatisticsY.fEvent(StatisticsY.EVENT_CLICK, (mIsVip) ? StatisticsY.ADTYPE_VIP : StatisticsY.ADTYPE_YOVO, mGameId);
    }


}
