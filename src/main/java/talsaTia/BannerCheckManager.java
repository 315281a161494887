/*
 * Runs a background loop that, every two seconds until fStop, posts BannerManager.fLoadCurrentAd
 * to the activity's UI thread, so the banner choice is made on that thread.
 */
package talsaTia;

import android.app.Activity;

/**
 * Таймер, раз в 2 секунды, проверющий, нет ли новых данных о рекламе
 */
public class BannerCheckManager
{
    private final Activity mActivity;
    private Thread mCheckThread;
    private final BannerManager mBannerManager;
    /**
     * Volatile so the loop thread sees the write made in fStop; the loop exits after its current
     * sleep.
     */
    private volatile boolean mIsOnChecking = true;


    public BannerCheckManager(final BannerManager bannerManager,
                              final Activity activity)
    {
        mBannerManager = bannerManager;
        mActivity = activity;
    }

    public void fRun()
    {
        mCheckThread = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                while (mIsOnChecking)
                {
                    // View changes must happen on the UI thread, so the call is posted there
                    // instead of being run on this thread.
                    mActivity.runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            mBannerManager.fLoadCurrentAd();
                        }
                    });


                    try
                    {
                        Thread.sleep(2000);
                    }
                    catch (InterruptedException e)
                    {
                        // An interrupt is only logged, and the loop goes on until the flag is
                        // cleared.
                        e.printStackTrace();
                    }
                }
            }
        });
        // As a daemon, the thread does not keep the JVM from exiting.
        mCheckThread.setDaemon(true);
        mCheckThread.start();
    }

    public void fStop()
    {
        mIsOnChecking = false;
    }
 }
