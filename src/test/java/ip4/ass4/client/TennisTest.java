package ip4.ass4.client;

import static ip4.ass4.client.TennisGUITest.key;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import ip4.ass4.server.RITennis;
import ip4.ass4.server.TennisServer;

import java.awt.event.KeyEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.rmi.registry.LocateRegistry;
import java.util.Arrays;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.Test;

/**
 * The clients against the stand-in server, each test on a port of its own
 */
public class TennisTest {
	static final int[] START = {25, 175, 575, 175, 300, 200, 0, 0};

	/**
	 * Starts the stand-in server on a free port, as its main does
	 */
	static int startServer() throws Exception {
		ServerSocket socket = new ServerSocket(0);
		int port = socket.getLocalPort();
		socket.close();
		TennisServer.main(new String[] {"" + port});
		return port;
	}

	/**
	 * Waits up to 10 s for a condition
	 */
	static void await(String what, BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out: " + what);
			}
			Thread.sleep(10);
		}
	}

	@Test
	public void twoClientsPlayAMatch() throws Exception {
		int port = startServer();
		Tennis left = new Tennis("127.0.0.1", port);
		left.play();
		Tennis right = new Tennis("127.0.0.1", port);
		right.play();
		await("both courts show the match", () -> left.getGUI().getTennisData()[4] != 300
				&& right.getGUI().getTennisData()[4] != 300);
		key(left.getGUI(), KeyEvent.KEY_PRESSED, KeyEvent.VK_DOWN);
		await("the left player moves down on both courts", () -> left.getGUI().getTennisData()[1] > 175
				&& right.getGUI().getTennisData()[1] > 175);
		key(left.getGUI(), KeyEvent.KEY_RELEASED, KeyEvent.VK_DOWN);
		String id = left.getId();
		right.stop();
		await("the left client waits under a new id with the court at the start", () -> !id.equals(left.getId())
				&& Arrays.equals(START, left.getGUI().getTennisData()));
	}

	@Test
	public void aClientThatStopsDoesNotEnterAgain() throws Exception {
		int port = startServer();
		// the same server, answering stop late as over a slow network, so the stopping client's
		// poll is refused before stop returns
		LocateRegistry.getRegistry(port).rebind("tennis", new TennisServer() {
			public void stop(String id) {
				super.stop(id);
				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
				}
			}
		});
		Tennis left = new Tennis("127.0.0.1", port);
		left.play();
		Tennis right = new Tennis("127.0.0.1", port);
		right.play();
		await("the match", () -> right.getGUI().getTennisData()[4] != 300);
		String id = right.getId();
		right.stop();
		assertEquals(id, right.getId());
	}

	@Test
	public void computerPlayerFollowsTheBall() throws Exception {
		int port = startServer();
		new AutoTennis("127.0.0.1", port).play();
		Tennis player = new Tennis("127.0.0.1", port);
		player.play();
		// the ball starts downwards from y 200, and the computer player's line, on the left, follows
		await("the computer player moves down", () -> player.getGUI().getTennisData()[1] > 175);
	}

	/**
	 * Counts the threads started since before that run the given class of the client
	 */
	static long running(Set<Thread> before, String runnable) {
		return Thread.getAllStackTraces().entrySet().stream().filter(e -> !before.contains(e.getKey()))
				.filter(e -> Arrays.stream(e.getValue())
						.anyMatch(f -> f.getClassName().equals("ip4.ass4.client." + runnable)))
				.count();
	}

	@Test
	public void computerPlayerKeepsOneThreadOfEachKindInItsNextMatch() throws Exception {
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		int port = startServer();
		AutoTennis computer = new AutoTennis("127.0.0.1", port);
		computer.play();
		// opponents that only register, so that nothing but the computer player polls
		RITennis server = computer.getServer();
		server.play();
		await("the first match", () -> computer.getGUI().getTennisData()[4] != 300);
		String id = computer.getId();
		server.play();
		server.stop(id);
		await("the next match begins at once", () -> !id.equals(computer.getId())
				&& computer.getGUI().getTennisData()[4] != 300);
		await("one steering thread", () -> running(before, "AutoTennis$1") == 1);
		await("one polling thread", () -> running(before, "Tennis$2") == 1);
	}

	@Test
	public void threeArgumentsPrintTheUsage() {
		PrintStream out = System.out;
		PrintStream err = System.err;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		ByteArrayOutputStream errors = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		System.setErr(new PrintStream(errors, true));
		try {
			Tennis.main(new String[] {"127.0.0.1", "1099", "extra"});
		} finally {
			System.setOut(out);
			System.setErr(err);
		}
		assertEquals("usage: Tennis [<host> [<port>]]\n", errors.toString());
		// setup prints the name it looks up, so nothing printed means nothing was looked up
		assertEquals("", printed.toString());
	}
}
