package ip4.ass4.client;

import ip4.ass4.server.RITennis;
import ip4.ass4.server.TennisGameException;
import ip4.ass4.server.tennisinit.TennisInitEvent;
import ip4.ass4.server.tennisinit.TennisInitListener;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.rmi.Naming;
import java.rmi.RemoteException;
import java.rmi.registry.Registry;

/**
 * This is a tennis client to play the game of tennis
 */
public class Tennis implements TennisInitListener, TennisControllerListener {
	/**
	 * The host that this client will connect to
	 */
	private java.lang.String host;
	/**
	 * The port that this client will connect to
	 */
	private int port;
	/**
	 * The server
	 */
	private RITennis server;
	/**
	 * The Tennis GUI
	 */
	private TennisGUI gui;
	/**
	 * Indicator of whether a game is in progress or not
	 */
	private boolean playing = false;
	/**
	 * The id of the player
	 */
	private java.lang.String id = null;

	/**
	 * Creates a Tennis client using default values
	 */
	public Tennis() {
		this("127.0.0.1");
	}

	/**
	 * Creates a Tennis client using a specific host
	 * 
	 * @param host
	 *            The host to connect to
	 */
	public Tennis(String host) {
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
	public Tennis(String host, int port) {
		this.host = host;
		this.port = port;
		// The lookup must come before the GUI is built; a failed lookup ends the process, so no
		// window opens.
		this.setup();
		System.out.println("Tennis connected");
		gui = new TennisGUI();
		gui.addTennisControllerListener(this);
		gui.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				stop();
			}
		});
		gui.setVisible(true);
	}

	/**
	 * Terminates playing
	 */
	protected void stop() {
		try {
			// Cleared first, so a poll that the server refuses for this stop does not enter again.
			playing = false;
			getServer().stop(getId());
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Start playing
	 */
	public void play() {
		try {
			// Registers for match events; matchStart, noOpponent and opponentFound are then called
			// back.
			server.play().addTennisInitListener(this, server);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	protected TennisGUI getGUI() {
		return gui;
	}

	protected RITennis getServer() {
		return server;
	}

	protected String getId() {
		return id;
	}

	/**
	 * Setting up the connection to a server
	 */
	protected void setup() {
		try {
			java.lang.String name = "//" + host + ":" + port + "/tennis";
			System.out.println(name);
			server = (RITennis) Naming.lookup(name);
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(1);
		}
	}

	/**
	 * Called when a match begins
	 */
	public void matchStart(TennisInitEvent ev) {
		playing = true;
		id = ev.getId();
		System.out.println("Tennis client: match start");
		new Thread(new Runnable() {

			public void run() {
				while (playing) {
					try {
						try {
							gui.setTennisData(server.getGameData(id));
						} catch (TennisGameException e) {
							System.out.println("Tennis client: match end");
							gui.stop();
							if (playing) {
								playing = false;
								play();
							}
							// The next match's matchStart polls on a thread of its own.
							return;
						}
						Thread.sleep(50);
					} catch (InterruptedException e) {
						e.printStackTrace();
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
			}

		}).start();
	}

	/**
	 * Called when no opponent has yet been found
	 */
	public void noOpponent(TennisInitEvent ev) {
		// Stores the id early, because this client can be asked for its id before any match has
		// started.
		id = ev.getId();
		System.out.println("Tennis client: no opponent");
	}

	/**
	 * Called when an opponent has been found
	 */
	public void opponentFound(TennisInitEvent ev) {
		System.out.println("Tennis client: opponent found");
	}

	/**
	 * Called when an action is performed
	 */
	public void tennisAction(TennisControllerEvent ev) {
		// Movement keys only reach the server during a match.
		if (playing) {
			try {
				server.playerMovement(id, ev.getMovement());
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	public static void main(String[] args) {
		Tennis controller = null;
		if (args.length == 0) {
			controller = new Tennis();
		} else if (args.length == 1) {
			controller = new Tennis(args[0]);
		} else if (args.length == 2) {
			// A non-numeric port makes parseInt throw NumberFormatException.
			controller = new Tennis(args[0], Integer.parseInt(args[1]));
		}
		if (args.length > 2) {
			System.err.println("usage: Tennis [<host> [<port>]]");
		} else {
			controller.play();
		}
	}
}
