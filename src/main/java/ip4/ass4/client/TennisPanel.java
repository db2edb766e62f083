package ip4.ass4.client;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * A panel for displaying tennis game data
 */
public class TennisPanel extends JPanel {
	/**
	 * Tennis data: left player [x, y], right player [x, y], ball [x, y], the two scores
	 */
	private int[] tdata = {25, 175, 575, 175, 300, 200, 0, 0};
	/**
	 * Always replaced before it is read, because setTennisData assigns it first.
	 */
	private int[] oldtdata = {};
	/**
	 * Color of the tennis players
	 */
	private java.awt.Color playerColor = Color.WHITE;
	/**
	 * Color of the ball
	 */
	private java.awt.Color ballColor = Color.GREEN;
	/**
	 * Vector containing TennisControllerListener instances
	 */
	private Vector<TennisControllerListener> controllerListeners = new Vector<TennisControllerListener>();

	/**
	 * Creates a TennisPanel
	 */
	public TennisPanel() {
		super();
		initialize();
	}
	/**
	 * Setting the tennis data
	 * 
	 * @param data
	 *            The new tennis data
	 */
	public void setTennisData(int[] data) {
		// The previous positions are kept so the repaint covers both where the items were and
		// where they are now.
		oldtdata = tdata;
		tdata = data;
		// Positions are in a logical 600 x 400 court, scaled to the panel size. The lower bound
		// adds the 50 paddle height and the 10 ball size.
		repaint((int) (Math.min(Math.min(oldtdata[0], tdata[0]), Math.min(oldtdata[4], tdata[4])) * getWidth() / 600.0),
				(int) (Math.min(Math.min(Math.min(oldtdata[1], tdata[1]), Math.min(oldtdata[3], tdata[3])), Math.min(oldtdata[5], tdata[5])) * getHeight()/ 400.0),
				(int) (Math.max(Math.max(oldtdata[2], tdata[2]), Math.max(oldtdata[4], tdata[4])) * getWidth() / 600.0),
				(int) (Math.max(Math.max(Math.max(oldtdata[1] + 50, tdata[1] + 50), Math.max(oldtdata[3] + 50, tdata[3] + 50)), Math.max(oldtdata[5] + 10, tdata[5] + 10)) * getHeight() / 400.0));
	}
	public void stop() {
		// Puts both players and the ball back at the start positions with a 0 - 0 score.
		setTennisData(new int[] {25, 175, 575, 175, 300, 200, 0, 0});
	}
	public int[] getTennisData() {
		return tdata;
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
	 * Getting the color of the players
	 * 
	 * @return The color of the players
	 */
	public java.awt.Color getPlayerColor() {
		return playerColor;
	}
	/**
	 * Setting the color of the players
	 * 
	 * @param playerColor
	 *            The color of the players
	 */
	public void setPlayerColor(java.awt.Color playerColor) {
		this.playerColor = playerColor;
	}
	/**
	 * Getting the color of the ball
	 * 
	 * @return The color of the ball
	 */
	public java.awt.Color getBallColor() {
		return ballColor;
	}
	/**
	 * @param ballColor
	 *            The color of the ball
	 */
	public void setBallColor(java.awt.Color ballColor) {
		this.ballColor = ballColor;
	}
	protected void paintComponent(Graphics g) {
		if (isOpaque()) { // paint background
			g.setColor(getBackground());
			g.fillRect(0, 0, getWidth(), getHeight());
		}
		// At a width of 1200, mx is 2.0, so the court's left edge at 50 is drawn at 100.
		double mx = getWidth() / 600.0;
		double my = getHeight() / 400.0;
		/* draw the tennis court rectangle and the net with color foreGround, court top left (50, 50), width 500 and height 300*/
		g.setColor(getForeground());
		g.drawRect((int) (50 * mx), (int) (50 * my), (int) (500 * mx),
				(int) (300 * my));
		g.drawLine((int) (300 * mx), (int) (50 * my), (int) (300 * mx),
				(int) (350 * my));
		/* draw the left tennis player paddle as a vertical line with color playerColor, from (tdata[0], tdata[1]), height 50 */
		g.setColor(getPlayerColor());
		g.drawLine((int) (tdata[0] * mx), (int) (tdata[1] * my),
				(int) (tdata[0] * mx), (int) ((tdata[1] + 50) * my));
		/* draw the right tennis player paddle as a vertical line with color playerColor, from (tdata[2] + 10, tdata[3]), height 50 */
		g.drawLine((int) ((10 + tdata[2]) * mx), (int) (tdata[3] * my),
				(int) ((10 + tdata[2]) * mx), (int) ((tdata[3] + 50) * my));
		/* draw the ball as a filled circle with color ballColor, top left (tdata[4], tdata[5]), width 10 and height 10 */
		g.setColor(getBallColor());
		g.fillOval((int) (tdata[4] * mx), (int) (tdata[5] * my),
				(int) (10 * mx), (int) (10 * my));
	}
	/**
	 * Checks if a code is one of the control key codes
	 * 
	 * @param code
	 *            The key code
	 * @return true for an arrow key
	 */
	private boolean isTennisCode(int code) {
		return code == KeyEvent.VK_UP || code == KeyEvent.VK_DOWN
				|| code == KeyEvent.VK_LEFT || code == KeyEvent.VK_RIGHT;
	}
	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		this.setForeground(Color.yellow);
		this.setPreferredSize(new java.awt.Dimension(600, 400));
		this.setBackground(Color.black);
		this.setSize(600, 400);
		/* allows this panel to listen to the keyboard after the mouse has clicked inside this panel */
		this.setFocusable(true);
		this.addKeyListener(new KeyAdapter() {
			int UP = 0;
			int DOWN = 1;
			int LEFT = 2;
			int RIGHT = 3;
			// Holding a key repeats keyPressed, so the last key pressed is remembered and its
			// repeats are ignored.
			int lastPressed = -1;
			// The same movement array and event object are reused for every notification.
			int[] movement = {0, 0};
			// Tracks which arrows are held, so releasing one of an opposite pair falls back to the
			// other. After holding left and then right, releasing right gives -1.
			boolean[] keys = {false, false, false, false};
			TennisControllerEvent event = new TennisControllerEvent(this);

			public void keyPressed(KeyEvent e) {
				int keyCode = e.getKeyCode();
				boolean update = false;
				if (lastPressed != keyCode) {
					switch (keyCode) {
						case KeyEvent.VK_LEFT:
							movement[0] = -1;
							keys[LEFT] = true;
							update = true;
							break;
						case KeyEvent.VK_RIGHT:
							movement[0] = 1;
							keys[RIGHT] = true;
							update = true;
							break;
						case KeyEvent.VK_UP:
							movement[1] = -1;
							keys[UP] = true;
							update = true;
							break;
						case KeyEvent.VK_DOWN:
							movement[1] = 1;
							keys[DOWN] = true;
							update = true;
							break;
					}
					if (update) {
						lastPressed = keyCode;
						for (TennisControllerListener listener : controllerListeners) {
							event.setMovement(movement);
							listener.tennisAction(event);
						}
					}
				}
			}
			public void keyReleased(KeyEvent e) {
				int keyCode = e.getKeyCode();
				boolean update = false;
				switch (keyCode) {
					case KeyEvent.VK_LEFT:
						keys[LEFT] = false;
						movement[0] = keys[RIGHT] ? 1 : 0;
						update = true;
						break;
					case KeyEvent.VK_RIGHT:
						keys[RIGHT] = false;
						movement[0] = keys[LEFT] ? -1 : 0;
						update = true;
						break;
					case KeyEvent.VK_UP:
						keys[UP] = false;
						movement[1] = keys[DOWN] ? 1 : 0;
						update = true;
						break;
					case KeyEvent.VK_DOWN:
						keys[DOWN] = false;
						movement[1] = keys[UP] ? -1 : 0;
						update = true;
						break;
				}
				if (update) {
					// Clears the repeat guard, so pressing this key again notifies once more.
					if (keyCode == lastPressed) {
						lastPressed = -1;
					}
					for (TennisControllerListener listener : controllerListeners) {
						event.setMovement(movement);
						listener.tennisAction(event);
					}
				}
			}
		});
	}
}
