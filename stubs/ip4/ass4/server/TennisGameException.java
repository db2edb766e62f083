/*
 * Stand-in for the tennis game server, which is not part of this project: only what the client calls.
 */
package ip4.ass4.server;

/**
 * Thrown for a player that has no running match
 */
public class TennisGameException extends Exception {
	public TennisGameException(String message) {
		super(message);
	}
}
