/*
 * Stand-in for the tennis game server, which is not part of this project: only what the client calls.
 */
package ip4.ass4.server.tennisinit;

import ip4.ass4.server.RITennis;

import java.io.Serializable;
import java.rmi.RemoteException;

/**
 * What play() returns: the new player's id, and the setup of its match, which runs in the client
 */
public class TennisInit implements Serializable {
	private String id;

	public TennisInit(String id) {
		this.id = id;
	}

	/**
	 * Asks the server for the player's side on a daemon thread, every 100 ms until there is one,
	 * and tells the listener: noOpponent once if it has to wait, then opponentFound and matchStart
	 */
	public void addTennisInitListener(final TennisInitListener listener, final RITennis server) {
		Thread thread = new Thread(new Runnable() {
			public void run() {
				TennisInitEvent ev = new TennisInitEvent(TennisInit.this, id);
				try {
					if (server.getSide(id) == null) {
						listener.noOpponent(ev);
						do {
							Thread.sleep(100);
						} while (server.getSide(id) == null);
					}
					listener.opponentFound(ev);
					listener.matchStart(ev);
				} catch (RemoteException e) {
					e.printStackTrace();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		});
		thread.setDaemon(true);
		thread.start();
	}
}
