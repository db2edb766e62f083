/*
 * Tests the client's Swing window with no game server running. Each test opens a TennisGUI, sends
 * made-up key events to its TennisPanel through key, and checks what the window shows, what
 * movements its listener gets, or what it prints. find searches the component tree so that nested
 * components can be reached.
 */
package ip4.ass4.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The GUI without a server: the sample court and the keys on its panel
 */
public class TennisGUITest {
	/**
	 * The first component of a type in a container's tree
	 */
	static <T> T find(Container container, Class<T> type) {
		for (Component c : container.getComponents()) {
			if (type.isInstance(c)) {
				return type.cast(c);
			}
			if (c instanceof Container) {
				// Depth-first, so a nested container is searched fully before the next sibling,
				// and null comes back only when no component matches.
				T found = find((Container) c, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Sends a key event to the GUI's panel on the event thread
	 */
	static void key(TennisGUI gui, int id, int code) throws Exception {
		TennisPanel panel = find(gui.getContentPane(), TennisPanel.class);
		// invokeAndWait returns only after the panel has handled the event, so the next step of a
		// test sees its effect.
		SwingUtilities.invokeAndWait(() -> panel.dispatchEvent(
				new KeyEvent(panel, id, System.currentTimeMillis(), 0, code, KeyEvent.CHAR_UNDEFINED)));
	}

	@Test
	public void mainShowsTheSampleCourt() throws Exception {
		List<Frame> before = Arrays.asList(Frame.getFrames());
		SwingUtilities.invokeAndWait(() -> TennisGUI.main(new String[0]));
		TennisGUI gui = null;
		for (Frame frame : Frame.getFrames()) {
			if (!before.contains(frame)) {
				gui = (TennisGUI) frame;
			}
		}
		assertTrue(gui.isShowing());
		assertArrayEquals(new int[] {75, 275, 575, 175, 100, 200, 15, 0}, gui.getTennisData());
		assertEquals("15 - 0", find(gui.getContentPane(), JLabel.class).getText());
	}

	@Test
	public void arrowKeysSendTheMovement() throws Exception {
		TennisGUI gui = new TennisGUI();
		gui.setVisible(true);
		List<String> sent = new ArrayList<String>();
		gui.addTennisControllerListener(ev -> sent.add(Arrays.toString(ev.getMovement())));
		key(gui, KeyEvent.KEY_PRESSED, KeyEvent.VK_LEFT);
		// a held key repeats its press, which sends nothing
		key(gui, KeyEvent.KEY_PRESSED, KeyEvent.VK_LEFT);
		key(gui, KeyEvent.KEY_PRESSED, KeyEvent.VK_RIGHT);
		// releasing one of a held pair gives the movement back to the other
		key(gui, KeyEvent.KEY_RELEASED, KeyEvent.VK_RIGHT);
		key(gui, KeyEvent.KEY_RELEASED, KeyEvent.VK_LEFT);
		key(gui, KeyEvent.KEY_PRESSED, KeyEvent.VK_DOWN);
		key(gui, KeyEvent.KEY_PRESSED, KeyEvent.VK_UP);
		key(gui, KeyEvent.KEY_RELEASED, KeyEvent.VK_UP);
		key(gui, KeyEvent.KEY_RELEASED, KeyEvent.VK_DOWN);
		// other keys send nothing
		key(gui, KeyEvent.KEY_PRESSED, KeyEvent.VK_A);
		key(gui, KeyEvent.KEY_RELEASED, KeyEvent.VK_A);
		// Nine arrow events give eight movements, because the repeated left press adds none.
		assertEquals(Arrays.asList("[-1, 0]", "[1, 0]", "[-1, 0]", "[0, 0]", "[0, 1]", "[0, -1]", "[0, 1]", "[0, 0]"), sent);
	}

	@Test
	public void keysOnThePanelAreLogged() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// Autoflush pushes each println into log before the assertion reads it.
		System.setOut(new PrintStream(log, true));
		try {
			TennisGUI gui = new TennisGUI();
			gui.setVisible(true);
			key(gui, KeyEvent.KEY_PRESSED, KeyEvent.VK_LEFT);
			key(gui, KeyEvent.KEY_RELEASED, KeyEvent.VK_LEFT);
		} finally {
			System.setOut(out);
		}
		// 37 is the value of KeyEvent.VK_LEFT; passing the log as the message shows the printed
		// text if the check fails.
		assertTrue(log.toString(), log.toString().contains("keyPressed: 37\nkeyReleased: 37\n"));
	}
}
