/*
 * Stand-in for the tennis game server, which is not part of this project: it pairs players and
 * plays their matches on one machine, so that the client runs for real over RMI.
 */
package ip4.ass4.server;

import ip4.ass4.server.tennisinit.TennisInit;

import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Pairs players as they come and steps each match every 50 ms
 */
public class TennisServer extends UnicastRemoteObject implements RITennis {
	/**
	 * A running match: the ids of its left and right player, the data the clients read, the
	 * players' movements and the ball's step
	 */
	private static class Match {
		String[] ids;
		int[] data = {25, 175, 575, 175, 300, 200, 0, 0};
		int[][] moves = {{0, 0}, {0, 0}};
		int dx = 4;
		int dy = 3;

		Match(String left, String right) {
			ids = new String[] {left, right};
		}

		void step() {
			// Each player stays on its own half: left x 0 to 290, right x 300 to 590.
			for (int p = 0; p < 2; p++) {
				data[2 * p] = Math.max(300 * p, Math.min(290 + 300 * p, data[2 * p] + 5 * moves[p][0]));
				data[2 * p + 1] = Math.max(0, Math.min(350, data[2 * p + 1] + 5 * moves[p][1]));
			}
			data[4] += dx;
			data[5] += dy;
			if ((data[5] <= 50 && dy < 0) || (data[5] >= 340 && dy > 0)) {
				dy = -dy;
			}
			// The ball's 10 wide box reaches the line of the player it moves to: the left line at
			// x, the right at x + 10, each 50 high.
			int line = dx < 0 ? data[0] : data[2] + 10;
			int top = dx < 0 ? data[1] : data[3];
			if (data[4] <= line && line <= data[4] + 10 && data[5] + 10 >= top && data[5] <= top + 50) {
				dx = -dx;
			}
			if (data[4] < 0 || data[4] > 590) {
				data[data[4] < 0 ? 7 : 6]++;
				data[4] = 300;
				data[5] = 200;
			}
		}
	}

	private int lastId = 0;
	/**
	 * The player that waits for an opponent, or null
	 */
	private String waiting = null;
	/**
	 * Each running match, under the ids of both its players
	 */
	private Map<String, Match> matches = new HashMap<String, Match>();
	private Timer timer = new Timer(true);

	public TennisServer() throws RemoteException {
		super();
		timer.scheduleAtFixedRate(new TimerTask() {
			public void run() {
				step();
			}
		}, 50, 50);
	}

	private synchronized void step() {
		for (Match match : new HashSet<Match>(matches.values())) {
			match.step();
		}
	}

	public synchronized TennisInit play() {
		String id = "player" + (++lastId);
		if (waiting == null) {
			waiting = id;
		} else {
			Match match = new Match(waiting, id);
			matches.put(waiting, match);
			matches.put(id, match);
			waiting = null;
		}
		return new TennisInit(id);
	}

	public synchronized int[] getGameData(String id) throws TennisGameException {
		Match match = matches.get(id);
		if (match == null) {
			throw new TennisGameException("no running match for " + id);
		}
		return match.data.clone();
	}

	public synchronized void playerMovement(String id, int[] movement) {
		Match match = matches.get(id);
		if (match != null) {
			match.moves[match.ids[0].equals(id) ? 0 : 1] = movement.clone();
		}
	}

	public synchronized void stop(String id) {
		if (id != null && id.equals(waiting)) {
			waiting = null;
		}
		Match match = matches.remove(id);
		if (match != null) {
			matches.remove(match.ids[0]);
			matches.remove(match.ids[1]);
		}
	}

	public synchronized String getSide(String id) {
		Match match = matches.get(id);
		if (match == null) {
			return null;
		}
		return match.ids[0].equals(id) ? "left" : "right";
	}

	/**
	 * Starts the registry on the port given, 1099 by default, and binds the server as "tennis"
	 */
	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : Registry.REGISTRY_PORT;
		// Stubs point at this machine's loopback unless a host is set.
		if (System.getProperty("java.rmi.server.hostname") == null) {
			System.setProperty("java.rmi.server.hostname", "127.0.0.1");
		}
		LocateRegistry.createRegistry(port).rebind("tennis", new TennisServer());
		System.out.println("Tennis server ready on port " + port);
	}
}
