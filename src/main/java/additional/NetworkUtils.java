/*
 * Reports whether the device has a connected network, and of which kind, by querying the system
 * ConnectivityManager. The public fGetConnectionType checks Wi-Fi first, then mobile, each through
 * fIsConnected(context, type). That method picks its lookup by API level: before Lollipop it asks
 * for the NetworkInfo of the type directly, and from Lollipop on it scans every network the
 * manager knows.
 */
package additional;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.annotation.NonNull;

public class NetworkUtils {

    /**
     * Checks only the active default network, whatever its type; a null NetworkInfo, as when no
     * network is active, gives false.
     */
    private static boolean fIsConnected(@NonNull Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());
    }


    private static boolean fIsWifiConnected(@NonNull Context context) {
        return fIsConnected(context, ConnectivityManager.TYPE_WIFI);
    }

    private static boolean fIsMobileConnected(@NonNull Context context) {
        return fIsConnected(context, ConnectivityManager.TYPE_MOBILE);
    }

    private static boolean fIsConnected(@NonNull Context context, int type) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean connected = false;
        // Below API 21 the type-based getNetworkInfo(int) is used; from 21 on the per-Network scan
        // takes its place.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            NetworkInfo networkInfo = connMgr.getNetworkInfo(type);
            connected = (networkInfo != null && networkInfo.isConnected());
        } else {
            connected = fIsConnected(connMgr, type);
        }
        return connected;
    }


    @TargetApi(21)
    private static boolean fIsConnected(@NonNull ConnectivityManager connMgr, int type) {
        boolean connected = false;
        Network[] networks = connMgr.getAllNetworks();
        // Stops at the first network of the requested type that is connected, so one connected
        // Wi-Fi among several listed networks is enough to return true.
        for (Network network : networks) {
            NetworkInfo networkInfo = connMgr.getNetworkInfo(network);
            if (networkInfo != null && networkInfo.getType() == type) {
                if (networkInfo.isConnected()) {
                    connected = true;
                    break;
                }
            }
        }
        return connected;
    }

    // 1 - to wifi
    // 0 - to mobile
    // -1 - no connected
    public static int fGetConnectionType(Activity activity) {
        // Wi-Fi wins when both are up: with Wi-Fi and mobile connected this returns 1, with only
        // mobile 0, with neither -1.
        return fIsWifiConnected(activity) ? 1 : fIsMobileConnected(activity) ? 0 : -1;
    }

}
