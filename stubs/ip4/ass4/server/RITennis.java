/*
 * Stand-in for the tennis game server, which is not part of this project: only what the client calls.
 */
package ip4.ass4.server;

import ip4.ass4.server.tennisinit.TennisInit;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The game server as the client reaches it over RMI
 */
public interface RITennis extends Remote {
	/**
	 * Enters a new player, who waits for an opponent or is paired at once
	 */
	public TennisInit play() throws RemoteException;

	/**
	 * Left x, y, right x, y, ball x, y, left score, right score of the player's match
	 */
	public int[] getGameData(String id) throws RemoteException, TennisGameException;

	/**
	 * Sets the player's movement [x, y], each -1, 0 or 1
	 */
	public void playerMovement(String id, int[] movement) throws RemoteException;

	/**
	 * Drops a waiting player, or ends the player's match for both players
	 */
	public void stop(String id) throws RemoteException;

	/**
	 * "left" or "right", or null while the player waits or is unknown
	 */
	public String getSide(String id) throws RemoteException;
}
