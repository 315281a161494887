package analytics;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import adserver.AdServerStandIn;

import com.calmevex.mancingmaniaforkids.GameDriverY;
import com.elvaro.plugin.DataY;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatisticsYTest {

	/**
	 * The tail is appended to each event path, for example "/click/yovoads/202" followed by this
	 * query string.
	 */
	private static final String TAIL = "?deviceid=emptykey42&appid=com.calmevex.mancingmaniaforkids";

	@Before
	public void setUp() {
		AdServerStandIn.start();
		GameDriverY.fResetStatics();
	}

	private static boolean fWaitFor(String pEvent) throws InterruptedException {
		// Polls every 10 ms, up to 1000 times (about 10 s), and then reports whether the path has
		// arrived.
		for (int i = 0; i < 1000 && !AdServerStandIn.getEvents().contains(pEvent); i++) {
			Thread.sleep(10);
		}
		return AdServerStandIn.getEvents().contains(pEvent);
	}

	// A click event reaches the statistics server with the device tail
	@Test
	public void eventReachesServerWithTail() throws InterruptedException {
		DataY.fSetRequestTail(TAIL);
		StatisticsY.fEvent(StatisticsY.EVENT_CLICK, StatisticsY.ADTYPE_YOVO, "202");
		assertTrue(fWaitFor("/click/yovoads/202" + TAIL));
	}

	// Before the request tail is set nothing is sent
	@Test
	public void nothingSentBeforeTail() throws InterruptedException {
		StatisticsY.fEvent(StatisticsY.EVENT_SHOW, StatisticsY.ADTYPE_VIP, "901");
		DataY.fSetRequestTail(TAIL);
		StatisticsY.fEvent(StatisticsY.EVENT_SHOW, StatisticsY.ADTYPE_YOVO, "902");
		assertTrue(fWaitFor("/show/yovoads/902" + TAIL));
		// The event with id 902 has arrived, so an extra 200 ms gives a late 901 request time to
		// arrive before its absence is checked.
		Thread.sleep(200);
		assertFalse(AdServerStandIn.getEvents().toString(), AdServerStandIn.getEvents().toString().contains("/901"));
	}
}
