/*
 * Carries a player's movement as an {x, y} pair, each -1, 0 or 1, to controller listeners.
 */
package ip4.ass4.client;

import java.util.EventObject;

public class TennisControllerEvent extends EventObject {

	private int[] movement = {0, 0};
	
	public TennisControllerEvent(Object source) {
		super(source);
	}

	/**
	 * Stores the caller's array itself, not a copy.
	 */
	public void setMovement(int[] movement) {
		this.movement = movement;
	}
	public int[] getMovement() {
		return movement;
	}
	@Override
	public String toString() {
		return "TennisControllerEvent [" + movement[0] + "," + movement[1] + "]";
	}
}
