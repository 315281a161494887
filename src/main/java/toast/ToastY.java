/*
 * Shows a toast with the given text and duration on the activity.
 */
package toast;

import android.app.Activity;
import android.widget.Toast;

public class ToastY {
	
    public static void fToastShow(final Activity activity, final String text, final int duration) { 
    	Toast.makeText(activity, text, duration).show();
    } 
}
