package ip4.ass4.client;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A GUI including a TennisPanel for displaying a game of tennis and controlling
 * one player
 */
public class TennisGUI extends JFrame implements TennisControllerListener {
	/**
	 * Vector containing TennisControllerListener instances
	 */
	private java.util.Vector<TennisControllerListener> controllerListeners = new Vector<TennisControllerListener>();
	private JPanel jContentPane = null;
	private TennisPanel tennisPanel = null;
	private JLabel points = null;
	private JPanel pointsPanel = null;

	/**
	 * Creates the tennis GUI
	 */
	public TennisGUI() {
		super();
		initialize();
	}

	/**
	 * Adding a TennisControlListener
	 * 
	 * @param listener
	 *            Listener to be added
	 */
	public void addTennisControllerListener(TennisControllerListener listener) {
		controllerListeners.add(listener);
	}

	/**
	 * Removing a TennisControlListener
	 * 
	 * @param listener
	 *            Listener to be removed
	 */
	public void removeTennisControllerListener(TennisControllerListener listener) {
		controllerListeners.remove(listener);
	}

	/**
	 * The data needs at least 8 entries; entries 6 and 7 are the two scores, shown as "a - b".
	 */
	public void setTennisData(int[] data) {
		getTennisPanel().setTennisData(data);
		points.setText(data[6] + " - " + data[7]);
	}

	/**
	 * Returns the panel's current array itself, which AutoTennis reads for its steering.
	 */
	public int[] getTennisData() {
		return getTennisPanel().getTennisData();
	}
	public void stop() {
		tennisPanel.stop();
	}
	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		this.setSize(608, 427);
		this.setContentPane(getJContentPane());
		this.setTitle("Tennis");
		// Window listeners run before the close operation, so Tennis.stop reaches the server
		// before the process exits.
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}
	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setBackground(Color.BLACK);
			jContentPane.setLayout(new BorderLayout());
			jContentPane.add(getTennisPanel(), BorderLayout.CENTER);
			jContentPane.add(getPointsPanel(), BorderLayout.NORTH);
		}
		return jContentPane;
	}
	/**
	 * This method initializes tennisPanel
	 * 
	 * @return ip4.ass4.client.TennisPanel
	 */
	private TennisPanel getTennisPanel() {
		// Created once, and the GUI subscribes once, so each panel event is relayed a single time.
		if (tennisPanel == null) {
			tennisPanel = new TennisPanel();
			tennisPanel.addTennisControllerListener(this);
			// Logs the code of each pressed and released key to standard output.
			tennisPanel.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					System.out.println("keyPressed: " + e.getKeyCode());
				}

				public void keyReleased(KeyEvent e) {
					System.out.println("keyReleased: " + e.getKeyCode());
				}
			});
		}
		return tennisPanel;
	}
	/**
	 * This method initializes pointsPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPointsPanel() {
		if (pointsPanel == null) {
			pointsPanel = new JPanel();
			points = new JLabel();
			points.setText("");
			points.setForeground(Color.white);
			pointsPanel.setBackground(Color.black);
			pointsPanel.setForeground(Color.white);
			pointsPanel.add(points);
		}
		return pointsPanel;
	}
	/**
	 * Passes panel key events on to this GUI's own listeners, such as the Tennis client.
	 */
	public void tennisAction(TennisControllerEvent ev) {
		for (TennisControllerListener listener : controllerListeners) {
			listener.tennisAction(ev);
		}
	}
	public static void main(String[] args) {
		TennisGUI gui = new TennisGUI();
		gui.setVisible(true);
		// Shows sample positions and a 15 - 0 score without a server.
		gui.setTennisData(new int[] {75, 275, 575, 175, 100, 200, 15, 00});
	}
}
