/*
 * Receives movement events forwarded from key handling up to the tennis client.
 */
package ip4.ass4.client;

public interface TennisControllerListener {
	public void tennisAction(TennisControllerEvent ev);
}
