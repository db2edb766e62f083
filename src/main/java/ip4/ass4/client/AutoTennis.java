package ip4.ass4.client;

import ip4.ass4.server.tennisinit.TennisInitEvent;

import java.rmi.RemoteException;
import java.rmi.registry.Registry;

/**
 * This is a tennis client to play the game of tennis as a computer player
 */
public class AutoTennis extends Tennis {
	/**
	 * Creates a Tennis client using default values
	 */
	public AutoTennis() {
		// Sets the title only here, so a client built with an explicit host or port keeps the
		// title "Tennis".
		this("127.0.0.1");
		getGUI().setTitle("Autotennis");
	}

	/**
	 * Creates a Tennis client using a specific host
	 * 
	 * @param host
	 *            The host to connect to
	 */
	public AutoTennis(String host) {
		this(host, Registry.REGISTRY_PORT);
	}

	/**
	 * Creates a Tennis client using a specific host and port
	 * 
	 * @param host
	 *            The host to connect to
	 * @param port
	 *            The port to connect to
	 */
	public AutoTennis(String host, int port) {
		super(host, port);
	}

	/**
	 * Besides the base polling thread, starts a second thread that steers this player from the
	 * data the GUI last received.
	 */
	@Override
	public void matchStart(TennisInitEvent ev) {
		super.matchStart(ev);
		new Thread(new Runnable() {
			public void run() {
				try {
					String id = getId();
					// game data: left player x, y, right player x, y, ball x, y
					int py = getServer().getSide(id).equals("left") ? 1 : 3;
					int px = getServer().getSide(id).equals("left") ? 0 : 2;
					int bx = 4;
					int by = 5;
					int[] move = {0, 0};
					// The loop ends once the client plays under a new id; a RemoteException also
					// ends the thread, and an interrupt is logged and ignored.
					while (id.equals(getId())) {
						try {
							// Keeps the previous move so the server is called only when the
							// direction changes.
							int[] lastMove = new int[2];
							lastMove[0] = move[0];
							lastMove[1] = move[1];
							int[] mdata = getGUI().getTennisData();
							// Keeps the ball y within 23 to 27 below the paddle top, near the
							// middle of the 50 high paddle. With the paddle at 175, a ball at 190
							// is below 198, so the move is up (-1).
							if (mdata[by] < mdata[py] + 23) {
								move[1] = -1;
							} else if (mdata[by] > (mdata[py] + 27)) {
								move[1] = 1;
							} else {
								move[1] = 0;
							}
							if (px == 0) {
								// The left player runs toward the net while left of 250 and less
								// than 25 behind the ball, and otherwise falls back to 100.
								if ((mdata[px] < 250)
										&& ((mdata[bx] - mdata[px]) < 25)) {
									move[0] = 1;
								} else if (mdata[px] > 100) {
									move[0] = -1;
								} else {
									move[0] = 0;
								}
							} else {
								// This mirrors the left rule: the player advances while right of
								// 350 and within 25 of the ball, and otherwise retreats to 500.
								if ((mdata[px] > 350)
										&& ((mdata[px] - mdata[bx]) < 25)) {
									move[0] = -1;
								} else if (mdata[px] < 500) {
									move[0] = 1;
								} else {
									move[0] = 0;
								}
							}
							if (lastMove[0] != move[0] || lastMove[1] != move[1]) {
								getServer().playerMovement(id, move);
							}
							Thread.sleep(75);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	public static void main(String[] args) {
		Tennis controller = null;
		if (args.length == 0) {
			controller = new AutoTennis();
		} else if (args.length == 1) {
			controller = new AutoTennis(args[0]);
		} else if (args.length == 2) {
			controller = new AutoTennis(args[0], Integer.parseInt(args[1]));
		}
		// With more than two arguments controller stays null, but only the usage line is printed.
		if (args.length > 2) {
			System.err.println("usage: Tennis [<host> [<port>]]");
		} else {
			controller.play();
		}
	}
}
