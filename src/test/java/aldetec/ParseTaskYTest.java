package aldetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import adserver.AdServerStandIn;

import com.calmevex.mancingmaniaforkids.GameDriverY;

import java.io.IOException;
import java.net.ServerSocket;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameDriverY.DISPLAY)
public class ParseTaskYTest {

	private GameDriverY mGame;

	@After
	public void tearDown() {
		AdServerStandIn.start();
		mGame.fFinish();
	}

	// ParseTaskY, as the game's start runs it: an empty answer sets EMPTY and no app; no answer sets nothing
	@Test
	public void emptyAndMissingAnswerGiveNoApp() throws IOException {
		mGame = new GameDriverY();
		AdServerStandIn.setPromotionEmpty(true);
		// The game's start has already run ParseTaskY once, so stale values are cleared.
		ParseTaskY.PNAME = ParseTaskY.ID = ParseTaskY.EMPTY = null;
		new ParseTaskY().fOnPostExecute();
		assertEquals("1", ParseTaskY.EMPTY);
		assertNull(ParseTaskY.PNAME);
		assertNull(ParseTaskY.ID);

		ParseTaskY.EMPTY = null;
		// Port 0 picks a free port, and try-with-resources closes it at once, so requests through
		// that proxy port get no answer.
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		}
		new ParseTaskY().fOnPostExecute();
		AdServerStandIn.start();
		assertNull(ParseTaskY.EMPTY);
		assertNull(ParseTaskY.PNAME);
		assertNull(ParseTaskY.ID);
	}
}
