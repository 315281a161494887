/*
 * Sets up AnalyticsY on a bare activity and sends one screen view and one event. It then reads the
 * messages logged under the "GAv4" tag. Exactly three hits are expected, in order: the new-session
 * screen view made by fInit, the "menu" screen view and the "GoTo"/"Google" event. The log is
 * cleared after the activity is built, so only these calls add to it.
 */
package analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsYTest {

	// The tracker is set up with a new-session screen view; screen views and events are sent as hits
	@Test
	public void screenViewsAndEventsSentAsHits() {
		ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
		ShadowLog.clear();
		AnalyticsY.fInit(host.get(), "UA-00000000-1", false, false, "google", 0);
		AnalyticsY.fScreenCur("menu");
		AnalyticsY.fSendEvent("GoTo", "Google");
		host.pause().stop().destroy();
		List<String> hits = ShadowLog.getLogsForTag("GAv4").stream().map(l -> l.msg).collect(Collectors.toList());
		// The hit list is the failure message, so a wrong count shows every hit that was logged.
		assertEquals(hits.toString(), 3, hits.size());
		fAssertHit(hits.get(0), "&t=screenview", "&sc=start", "&tid=UA-00000000-1", "&an=com.calmevex.mancingmaniaforkids,");
		fAssertHit(hits.get(1), "&t=screenview", "&cd=menu,");
		fAssertHit(hits.get(2), "&t=event", "&ec=GoTo,", "&ea=Google,");
	}

	private static void fAssertHit(String pHit, String... pFields) {
		for (String field : pFields) {
			// Each field is checked on its own against a message that must start with "Hit: ". The
			// trailing comma in a field such as "&cd=menu," ends the value, so a longer value does
			// not match.
			assertTrue(pHit, pHit.startsWith("Hit: ") && pHit.contains(field));
		}
	}
}
