package com.novell.gw.jclient.application.controls.autodate;

import com.novell.gw.jclient.application.controls.orientable.OrientableTabbedPane;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.plaf.basic.BasicTabbedPaneUI;

import org.apache.log4j.Logger;

/**
 * Tabbed pane that routes mouse events through itself so a press can be refused before the UI
 * changes tabs.
 */
public class CheckChangeTabbedPane extends OrientableTabbedPane implements MouseListener {
	private static Logger logger = Logger.getLogger(CheckChangeTabbedPane.class);

	private MouseListener tabbedPaneMouseListener;
	private ModifiedTabbedPaneUI tpUI;

	public CheckChangeTabbedPane() {
		super();

		tpUI = new ModifiedTabbedPaneUI();
		setUI(tpUI);

		// Get the UI's mouse listener and remove it from the list of event
		// handlers. Also get my listener and add it to the list of event
		// handlers.
		MouseListener[] mouseListeners = getMouseListeners();
		// Detaches the basic UI's handler so it only receives events forwarded from this class.
		for (int i = 0; i < mouseListeners.length; i++)
			if (mouseListeners[i] instanceof BasicTabbedPaneUI.MouseHandler
					|| mouseListeners[i].getClass().getEnclosingClass() == BasicTabbedPaneUI.class) {
				tabbedPaneMouseListener = mouseListeners[i];
				removeMouseListener(tabbedPaneMouseListener);
				break;
			}
		
		// Removing a listener that is no longer registered has no effect.
		removeMouseListener(mouseListeners[0]);
		addMouseListener(this);
		
	}

	/**
	 * Always allows the change; mousePressed consults this before forwarding.
	 */
	public static boolean canChangeTabPanel() {
		return true;
	}
	
	// Pass MouseClicked events along to the UI.
	public void mouseClicked(MouseEvent e) {
		tabbedPaneMouseListener.mouseClicked(e);
	}

	// Check the ability to change the TabPanel is appropropriate and
	// if so pass the MousePressed event along to the UI
	public void mousePressed(MouseEvent e) {
		int indexAtPoint = getTabAtLocation(e.getPoint());
		// Presses outside any tab or on the selected tab are dropped, so the UI never sees them.
		if (indexAtPoint != -1 && indexAtPoint != getSelectedIndex() && canChangeTabPanel()) {
			tabbedPaneMouseListener.mousePressed(e);
		}
	}

	// Pass MouseReleased events along to the UI
	public void mouseReleased(MouseEvent e) {
		tabbedPaneMouseListener.mouseReleased(e);
	}

	// Pass MouseEntered events along to the UI
	public void mouseEntered(MouseEvent e) {
		tabbedPaneMouseListener.mouseEntered(e);
	}

	// Pass MouseExited events along to the UI
	public void mouseExited(MouseEvent e) {
		tabbedPaneMouseListener.mouseExited(e);
	}

	int getTabAtLocation(Point p) {
		return tpUI.getTabAtLocation(p);
	}

	class ModifiedTabbedPaneUI extends BasicTabbedPaneUI {
		private int getTabAtLocation(Point p) {
			int tabCount = tabPane.getTabCount();

			for (int j = 0; j < tabCount; j++) {
				// rects holds the tab bounds from the UI's last layout; -1 means no tab contains
				// the point.
				if (rects[j].contains(p.x, p.y))
					return j;
			}
			return -1;

		}
	}
	
}
