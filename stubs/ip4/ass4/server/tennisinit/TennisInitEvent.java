/*
 * Stand-in for the tennis game server, which is not part of this project: only what the client calls.
 */
package ip4.ass4.server.tennisinit;

import java.util.EventObject;

/**
 * Carries the id of the player whose match is being set up
 */
public class TennisInitEvent extends EventObject {
	private String id;

	public TennisInitEvent(Object source, String id) {
		super(source);
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
