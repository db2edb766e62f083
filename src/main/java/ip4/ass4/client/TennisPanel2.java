/*
 * Black panel that stores game data and paints only its background, printing its current width and
 * height on each paint.
 */
package ip4.ass4.client;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;

public class TennisPanel2 extends JPanel {

	private int[] tdata = {25, 175, 575, 175, 300, 200, 0, 0};

	public TennisPanel2() {
		super();
		initialize();
	}

	/**
	 * Replaces the data array and repaints the whole panel, not just a changed region.
	 */
	public void setTennisData(int[] data) {
		tdata = data;
		repaint();
	}
	protected void paintComponent(Graphics g) {
		if (isOpaque()) { // paint background
			g.setColor(getBackground());
			g.fillRect(0, 0, getWidth(), getHeight());
		}
		System.out.println(getWidth() + ", " + getHeight());
	}

	private void initialize() {
		this.setForeground(Color.YELLOW);
		this.setBackground(Color.BLACK);
		this.setSize(300, 200);
	}
}
