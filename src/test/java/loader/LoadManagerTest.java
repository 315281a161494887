package loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adserver.AdServerStandIn;

import android.app.Activity;
import android.os.Looper;

import com.calmevex.mancingmaniaforkids.GameDriverY;
import com.elvaro.plugin.DataY;
import com.elvaro.plugin.YovoSDK;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import sharedata.ShareDataY;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameDriverY.DISPLAY)
public class LoadManagerTest {

	public static final String[] IDS = {"ca-app-pub-0000000000000000/0000000000"};

	private GameDriverY mGame;
	private ActivityController<Activity> mHost;
	private YovoSDK mSdk;

	@After
	public void tearDown() {
		if (mGame != null) {
			mGame.fFinish();
		}
		if (mSdk != null) {
			mSdk.fFinish();
			mHost.pause().stop().destroy();
		}
		AdServerStandIn.start();
	}

	// the main looper runs while background threads work, until the condition holds
	public static boolean fWait(BooleanSupplier pCondition, int pTimeoutMs) {
		for (int ms = 0; !pCondition.getAsBoolean(); ms += 10) {
			if (ms > pTimeoutMs) {
				return false;
			}
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
		return true;
	}

	// No advertising id: an own one in the request tail; no VIP ad: the inter comes from the ad server
	@Test
	public void gameMakesOwnIdAndLoadsInterFromServer() {
		mGame = new GameDriverY();
		assertTrue(mGame.fRunUntil(() -> ShareDataY.fIsLoaded(DataY.AdsType.INTER), 30000));
		assertTrue(DataY.fGetRequestTail(), DataY.fGetRequestTail()
				.matches("\\?deviceid=emptykey[0-9a-f]+&appid=com\\.calmevex\\.mancingmaniaforkids"));
		AdsLoader inter = ShareDataY.fGetAdsLoader(DataY.AdsType.INTER);
		assertFalse(inter.fIsVIP());
		assertEquals(AdServerStandIn.INTER_TITLE, inter.fGetTitle());
		assertEquals(AdServerStandIn.ICON_SIZE, inter.fGetIconBitmap().getWidth());
		assertEquals(AdServerStandIn.IMAGE_WIDTH, inter.fGetImageBitmap().getWidth());
	}

	// VIP ads of the init answer: the inter with its times for showing, the banner shown as VIP
	@Test
	public void vipAdsComeFromInitAnswer() {
		AdServerStandIn.start();
		GameDriverY.fResetStatics();
		AdServerStandIn.setVip(AdServerStandIn.TYPE_INTER, 2);
		AdServerStandIn.setVip(AdServerStandIn.TYPE_BANNER, 1);
		mHost = Robolectric.buildActivity(Activity.class).setup();
		mSdk = new YovoSDK(mHost.get(), IDS, 20, IDS, 1);
		assertTrue(fWait(() -> ShareDataY.fIsLoaded(DataY.AdsType.INTER)
				&& ShareDataY.fGetAdsLoader(DataY.AdsType.INTER).fIsVIP(), 30000));
		assertEquals(2, ShareDataY.fGetAdsLoader(DataY.AdsType.INTER).fGetTimesForShowing());
		String show = "/show/vip/" + AdServerStandIn.BANNER_ID + DataY.fGetRequestTail();
		assertTrue(fWait(() -> AdServerStandIn.getEvents().contains(show), 30000));
	}

	// A bad answer is tried 3 times for the keys, a missing icon 3 times;
	// LoadManager then loads again until it gets the ad
	@Test
	public void badAnswersAreRetried() throws IOException {
		GameDriverY.fResetStatics();
		DataY.fSetRequestTail("?deviceid=test&appid=test");
		String keys = "{\"id\":1,\"appid\":\"a\",\"title\":\"t\",\"desc\":\"d\",\"icon\":\"http://"
				+ AdServerStandIn.ADS_HOST + "/img/none.png\",\"image\":\"" + AdServerStandIn.IMAGE_URL + "\"}";
		try (BadServer bad = new BadServer()) {
			assertFalse(new AdsLoader(DataY.AdsType.INTER, 1, false).fLoad(null));
			assertEquals(3, bad.fCount("/banner/inter"));
			assertFalse(new AdsLoader(DataY.AdsType.INTER, 1, true).fLoad(keys));
			assertEquals(3, bad.fCount("/img/none.png"));
			LoadManager.fStartAdsLoading(DataY.AdsType.INTER);
			assertTrue(fWait(() -> bad.fCount("/banner/inter") >= 6, 20000));
			assertFalse(ShareDataY.fIsLoaded(DataY.AdsType.INTER));
		}
		assertTrue(fWait(() -> ShareDataY.fIsLoaded(DataY.AdsType.INTER), 30000));
	}

	// a proxy that answers "bad" and has no images; closing it points the proxy back at the stand-in
	static class BadServer implements AutoCloseable {
		final ServerSocket mSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		final List<String> mRequests = new CopyOnWriteArrayList<String>();

		BadServer() throws IOException {
			Thread thread = new Thread(() -> {
				while (!mSocket.isClosed()) {
					try (Socket s = mSocket.accept()) {
						BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
						String request = in.readLine();
						mRequests.add(request);
						while (!in.readLine().isEmpty()) {
						}
						s.getOutputStream().write(("HTTP/1.1 " + (request.contains(".png") ? "404 Not Found" : "200 OK")
								+ "\r\nContent-Length: 3\r\nConnection: close\r\n\r\nbad").getBytes());
					} catch (Exception e) {
					}
				}
			});
			thread.setDaemon(true);
			thread.start();
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(mSocket.getLocalPort()));
		}

		int fCount(String pPath) {
			return (int) mRequests.stream().filter(r -> r != null && r.contains(pPath)).count();
		}

		@Override
		public void close() throws IOException {
			AdServerStandIn.start();
			mSocket.close();
		}
	}
}
