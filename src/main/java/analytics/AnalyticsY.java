/*
 * Wraps one shared Google Analytics Tracker held in static fields, set up by fInit and then used
 * by the screen and event helpers. fInit must run first, because the sending methods use m_tracker
 * with no null check and throw NullPointerException before it is set. fInit sets dispatch,
 * dry-run, client id, app and device details, then sends a screen view that starts a new session.
 * Every public method is static synchronized, so calls from different threads run one at a time on
 * the class lock.
 */
package analytics;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Locale;

public class AnalyticsY {

    private static Tracker m_tracker;
    private static GoogleAnalytics m_analytics;


    public static synchronized void fInit(Activity _activiti, String _idAnalitics, boolean _isTest,
                                          boolean _isRemarking, String _fromMarket, long timeRepeat) {
        // Queued hits are dispatched every 180 seconds; with _isTest true, dry-run mode keeps hits
        // from being sent to the service.
        m_analytics = GoogleAnalytics.getInstance(_activiti);
        m_analytics.setLocalDispatchPeriod(180);
        m_analytics.setDryRun(_isTest);
        m_tracker = m_analytics.newTracker(_idAnalitics);

        m_tracker.enableExceptionReporting(true);
        m_tracker.enableAdvertisingIdCollection(_isRemarking);
        m_tracker.enableAutoActivityTracking(true);

        // Uses the device's ANDROID_ID as the client id instead of one generated by the library.
        String android_id = Settings.Secure.getString(_activiti.getContentResolver(), Settings.Secure.ANDROID_ID);
        m_tracker.setClientId(android_id);
        // Session timeout is in seconds: 1800 ends a session after 30 minutes of inactivity.
        m_tracker.setSessionTimeout(1800);
        // The version joins market, package and version name with underscores, for example
        // "store_pkg.name_2.3".
        m_tracker.setAppVersion(_fromMarket + "_" + _activiti.getPackageName() + "_" + AnalyticsY.GetVersionName(_activiti));
        m_tracker.setAppName(_activiti.getPackageName());
        m_tracker.setScreenName(_activiti.getPackageName() + " >>> " + AnalyticsY.GetVersionName(_activiti));
        m_tracker.setLanguage(Locale.getDefault().getDisplayLanguage());
        m_tracker.setLocation(Locale.getDefault().getDisplayCountry());

        final DisplayMetrics metrics = new DisplayMetrics();
        _activiti.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        m_tracker.setScreenResolution(metrics.widthPixels, metrics.heightPixels);
        m_tracker.setViewportSize(metrics.widthPixels + "-" + metrics.heightPixels);

        m_tracker.send(new HitBuilders.ScreenViewBuilder().setNewSession().build());


    }

    private static synchronized String GetVersionName(Activity _activiti) {
        // Fallback value, returned when the package lookup throws.
        String _version = "1.0.1";
        try {
            PackageInfo pInfo = _activiti.getPackageManager()
                    .getPackageInfo(_activiti.getPackageName(), 0);
            // String.valueOf turns a null versionName into the text "null" rather than null.
            _version = String.valueOf(pInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return _version;
    }

    public static synchronized void fScreenCur(String _screenCur) {
        m_tracker.setScreenName(_screenCur);
        m_tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public static synchronized void fSendEvent(String _category, String _action) {
        m_tracker.send(new HitBuilders.EventBuilder().setCategory(_category).setAction(_action).build());
    }

    public static synchronized void fSendEvent(String _category, String _action, String _label) {
        m_tracker.send(new HitBuilders.EventBuilder().setCategory(_category).setAction(_action).setLabel(_label).build());
    }

    public static synchronized void fSendEvent(String _category, String _action, String _label, String _value) {
        // _value must parse as a long; a non-numeric string makes Long.parseLong throw
        // NumberFormatException and no event is sent.
        m_tracker.send(new HitBuilders.EventBuilder().setCategory(_category).setAction(_action).setLabel(_label).setValue(Long.parseLong(_value)).build());
    }

    /**
     * This and the next two shortcuts each pass a fixed category and action to the two-argument
     * fSendEvent.
     */
    public static synchronized void fSendEventGoogleRate() {
        fSendEvent("GoTo", "Google");
    }

    public static synchronized void fSendEventYovoSite() {
        fSendEvent("GoTo", "YovoGames");
    }

    public static synchronized void fSendEventGoogleBilling() {
        fSendEvent("Buy", "admob");
    }

    /// <summary>
    /// Состояние транзакции
    /// </summary>
    public static synchronized void fTransaction(String _transactionID,
                                                 String _category, double _allRevenue, double _nds,
                                                 double _revenue, String _codeValute) {
    }

    /// <summary>
    /// Состояния товара
    /// </summary>
    public static synchronized void fItem(String _transactionID, String _tovarName,
                                          String _tovarCode, double _price,
                                          Long _tovarCount, String _codeValute) {
    }

    /**
     * Returns null when there is no PackageManager or the lookup throws NameNotFoundException,
     * which is swallowed without logging.
     */
    private static PackageInfo fGetPackageInfo(Activity a) {
        PackageInfo pi = null;
        try {
            PackageManager pm = a.getPackageManager();
            if (pm != null) {
                pi = pm.getPackageInfo(a.getPackageName(), 0);
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return pi;
    }

    private static void fRunAnalytic(Activity activity, long sleepTime) {
    }

}
