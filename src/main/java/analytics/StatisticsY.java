/*
 * Reports an ad show or click to a statistics endpoint with an HTTP GET on a background daemon
 * thread, ignoring the response body. The URL is built from event, ad type, ad id and the tail
 * from DataY.fGetRequestTail.
 */
package analytics;

import additional.UrlLoaderY;

import com.elvaro.plugin.DataY;

public class StatisticsY {

    public static final String EVENT_SHOW = "show";
    public static final String EVENT_CLICK = "click";
    public static final String ADTYPE_ADMOB = "admob";
    public static final String ADTYPE_VIP = "vip";
    public static final String ADTYPE_YOVO = "yovoads";
    public static final String ADMOBID_BANNER = "banner";
    public static final String ADMOBID_INTER = "inter";

    public static void fEvent(final String adEvent,
                              final String adType, final String adId){

        // Any null part, including a null request tail, drops the event silently.
        if(adEvent == null || adType == null || adId == null ||
                DataY.fGetRequestTail() == null ) return;

        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The path is event/type/id followed by the tail, e.g. show/admob/banner plus the
                // tail; the tail is read again here, after the null check.
                String url = "http://v2.adserver.example/" + adEvent + "/" + adType
                        + "/" + adId + DataY.fGetRequestTail();
                UrlLoaderY urlLoader = new UrlLoaderY();
                urlLoader.fLoadJSONString(url);
            }
        });
        // A daemon thread does not keep the VM alive, so a pending report cannot block exit.
        thread.setDaemon(true);
        thread.start();
    }
}
