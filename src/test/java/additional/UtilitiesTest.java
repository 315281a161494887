/*
 * Checks four small helpers on an activity that Robolectric builds anew before each test and ends
 * after it. ToastY's text and duration are read back through ShadowToast, and LogY's output is
 * caught by swapping System.out. NetworkUtils' connection type is read from a shadowed
 * ConnectivityManager filled with chosen networks. ViewY's position is read back after it is
 * placed by its centre.
 */
package additional;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import toast.ToastY;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {

	private ActivityController<Activity> mHost;

	@Before
	public void setUp() {
		// setup() takes the activity through create, start and resume, so each test starts with a
		// fresh, running host.
		mHost = Robolectric.buildActivity(Activity.class).setup();
	}

	@After
	public void tearDown() {
		// Ends the activity's lifecycle so that it does not outlive the test.
		mHost.pause().stop().destroy();
	}

	// A toast is shown; a value is printed
	@Test
	public void toastShownAndValuePrinted() {
		ToastY.fToastShow(mHost.get(), "Hello", Toast.LENGTH_LONG);
		assertEquals("Hello", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Auto-flush makes println's bytes reach the buffer at once; the finally block below puts
		// System.out back even if fPrint throws.
		System.setOut(new PrintStream(printed, true));
		try {
			LogY.fPrint(2.5f);
		} finally {
			System.setOut(out);
		}
		// println adds the platform line separator after the float's text, so 2.5f is expected as
		// "2.5" plus that separator.
		assertEquals("2.5" + System.lineSeparator(), printed.toString());
	}

	// Connection type: none (a wifi network that is not connected) -1, mobile 0, wifi 1
	@Test
	public void connectionType() {
		ShadowConnectivityManager connectivity = shadowOf(mHost.get().getSystemService(ConnectivityManager.class));
		// Removes the shadow's default networks, so only the networks added below decide the
		// result.
		connectivity.clearAllNetworks();
		connectivity.addNetwork(ShadowNetwork.newInstance(1), fInfo(ConnectivityManager.TYPE_WIFI, false));
		assertEquals(-1, NetworkUtils.fGetConnectionType(mHost.get()));
		connectivity.addNetwork(ShadowNetwork.newInstance(2), fInfo(ConnectivityManager.TYPE_MOBILE, true));
		// A disconnected wifi network alone gives -1; adding a connected mobile network gives 0,
		// and adding a connected wifi network as well gives 1.
		assertEquals(0, NetworkUtils.fGetConnectionType(mHost.get()));
		connectivity.addNetwork(ShadowNetwork.newInstance(3), fInfo(ConnectivityManager.TYPE_WIFI, true));
		assertEquals(1, NetworkUtils.fGetConnectionType(mHost.get()));
	}

	// ViewY: a view made with its size alone is placed by its centre
	@Test
	public void viewMadeWithSizePlacedByCentre() {
		ViewY view = new ViewY(mHost.get(), 100, 50);
		view.fSetXYCenter(200, 100);
		// The expected corner is the centre less half the size: 200 - 100/2 = 150 and 100 - 50/2 =
		// 75.
		assertEquals(150, view.fGetX(), 0);
		assertEquals(75, view.fGetY(), 0);
	}

	private static NetworkInfo fInfo(int pType, boolean pConnected) {
		// The detailed state follows pConnected, so connected and disconnected networks agree in
		// both state and flag; the subtype is 0 and isAvailable is true.
		return ShadowNetworkInfo.newInstance(pConnected ? NetworkInfo.DetailedState.CONNECTED
				: NetworkInfo.DetailedState.DISCONNECTED, pType, 0, true, pConnected);
	}
}
