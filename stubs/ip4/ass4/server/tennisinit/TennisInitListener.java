/*
 * Stand-in for the tennis game server, which is not part of this project: only what the client calls.
 */
package ip4.ass4.server.tennisinit;

/**
 * Receives the steps of setting up a match
 */
public interface TennisInitListener {
	public void matchStart(TennisInitEvent ev);

	public void noOpponent(TennisInitEvent ev);

	public void opponentFound(TennisInitEvent ev);
}
