package ip4.ass4.client;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Logs the code of each pressed and released key to standard output.
 */
class TennisGUI$1 extends KeyAdapter { final TennisGUI owner;

	TennisGUI$1(TennisGUI gui) {
		owner = gui;
	}

	public void keyPressed(KeyEvent e) {
		System.out.println("keyPressed: " + e.getKeyCode());
	}

	public void keyReleased(KeyEvent e) {
		System.out.println("keyReleased: " + e.getKeyCode());
	}
}
