/*
 * Puts the wrapped panel in the default layer and a Glass in the modal layer above it, so the
 * glass gets the mouse input. GlassPanelMouseHandler forwards events to the panel through
 * redispatch. On each move it uses getPanel to find the ActiveItemLabel under the cursor, and when
 * that label changes it swaps the overlay copy for a new one at the same screen position.
 * LabelDragHandler, attached to the copy, hides the original while the copy is dragged and shows
 * it again on release. The handler's oldlabel and label fields track the original and its copy.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.weekly.weeklyview;

import com.novell.gw.jclient.application.controls.gwcalendar.ActiveItemLabel;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.AppointmentPanel;
import com.novell.gw.jclient.application.controls.gwcalendar.monthly.monthlyview.Glass;
import com.novell.gw.jclient.application.controls.gwcalendar.monthly.monthlyview.GlassPanelLayout;
import com.novell.gw.jclient.application.controls.gwcomponent.GWPopupMenu;
import com.novell.gw.jclient.bl.om.items.ItemAndItemListInfo;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;

/*
 * Lays a glass over the appointments panel. The glass forwards mouse events
 * to the panel and shows a draggable copy of the appointment label that is
 * under the cursor.
 */
public class AppointmentsGlassPanel extends JLayeredPane
{
	private JPanel panel;
	private Glass glass;
	private GlassPanelMouseHandler mouseHandler;

	public AppointmentsGlassPanel(JPanel panel) {
		this.panel = panel;
		setLayout(new GlassPanelLayout());
		add(this.panel, "Center");
		setLayer(this.panel, DEFAULT_LAYER.intValue(), 0);
		glass = new Glass();
		add(glass, "Glass");
		setLayer(glass, MODAL_LAYER.intValue(), 0);
		mouseHandler = new GlassPanelMouseHandler(this.panel);
		glass.addMouseListener(mouseHandler);
		glass.addMouseMotionListener(mouseHandler);
	}

	/**
	 * Handles two layouts. If the wrapped panel is itself an AppointmentPanel, its direct child at
	 * the point is checked; otherwise the AppointmentPanel under the point is found first and its
	 * child is checked in that panel's coordinates. Returns null when no ActiveItemLabel is under
	 * the point.
	 */
	private ActiveItemLabel getPanel(MouseEvent _e) {
		Point pt = SwingUtilities.convertPoint(glass, _e.getPoint(), panel);
		if (panel instanceof AppointmentPanel) {
			Component comp = panel.getComponentAt(pt);
			if (comp instanceof ActiveItemLabel) 
				return (ActiveItemLabel)comp;
		} else {
			Component comp = panel.getComponentAt(pt);
			if (comp instanceof AppointmentPanel) {
				comp = ((AppointmentPanel)comp).getComponentAt(SwingUtilities.convertPoint(panel, pt, comp));
				if (comp instanceof ActiveItemLabel)
					return (ActiveItemLabel)comp;
			}
		}
		return null;
	}

	/**
	 * Rebuilds the event with its point converted into the target's coordinates, copying ID, time,
	 * modifiers, click count and popup flag. In the container case the event is dropped when no
	 * AppointmentPanel lies under the point.
	 */
	private void redispatch(MouseEvent _e) {
		Point pt = SwingUtilities.convertPoint(glass, _e.getPoint(), panel);
		if (panel instanceof AppointmentPanel) {
			panel.dispatchEvent(new MouseEvent(
				panel,
				_e.getID(),
				_e.getWhen(),
				_e.getModifiers(),
				pt.x,
				pt.y,
				_e.getClickCount(),
				_e.isPopupTrigger()
			));
		} else {
			Component comp = panel.getComponentAt(pt);
			if (comp instanceof AppointmentPanel) {
				Point inComp = SwingUtilities.convertPoint(panel, pt, comp);
				((AppointmentPanel)comp).dispatchEvent(new MouseEvent(
					comp,
					_e.getID(),
					_e.getWhen(),
					_e.getModifiers(),
					inComp.x,
					inComp.y,
					_e.getClickCount(),
					_e.isPopupTrigger()
				));
			}
		}
	}

	/**
	 * Drags the overlay copy of a label, keeping the point where it was pressed as a fixed grab
	 * offset.
	 */
	private class LabelDragHandler implements MouseListener, MouseMotionListener {
		private Point pointPressed = null;
		private JPanel panel;
		private ActiveItemLabel original;
		private boolean wasPopupTrigger;
		private boolean dragStarted;


		public LabelDragHandler(JPanel _panel) {
			panel = _panel;
		}

		public void mouseClicked(MouseEvent _e) {
			
		}

		public void mousePressed(MouseEvent _e) {
			// A popup-trigger press starts no drag; the flag makes the matching release be skipped
			// as well.
			if (_e.isPopupTrigger()) {
				wasPopupTrigger = true;
				return;
			}
			ensurePopupClosed(_e.getSource());
			wasPopupTrigger = false;
			pointPressed = _e.getPoint();
			dragStarted = true;
		}

		private void ensurePopupClosed(Object _objWithPopup) {
			// Showing and hiding an empty popup closes any popup menu still open
			JPopupMenu popup = new GWPopupMenu();
			popup.setSize(0, 0);
			popup.show((Component)_objWithPopup, 0, 0);
			popup.setVisible(false);
		}		

		public void mouseReleased(MouseEvent _e) {
			// Skips the release that ends a popup-trigger press and clears the flag for the next
			// gesture.
			if (wasPopupTrigger) {
				wasPopupTrigger = false;
				return;
			}
			if (_e.isPopupTrigger()) {
				wasPopupTrigger = true;
				return;
			}
			ensurePopupClosed(_e.getSource());
			pointPressed = null;
			original.setVisible(true);
			dragStarted = true;
		}

		public void setOriginalLabel(ActiveItemLabel l) {
			original = l;
		}

		public void mouseEntered(MouseEvent _e) {}

		public void mouseExited(MouseEvent _e) {}

		public void mouseDragged(MouseEvent _e) {
			if (pointPressed == null)
				return;
			synchronized (pointPressed) {
				if (pointPressed == null)
					return;
				if (dragStarted) {
					original.setVisible(false);
					dragStarted = false;
				}
				original.setVisible(false);
				ActiveItemLabel comp = (ActiveItemLabel)_e.getSource();
				Point pt = comp.getLocation();
				Point ptE = _e.getPoint();
				// The new top-left is the copy's location plus the drag point, minus the press
				// offset. For example, a copy at (40,10) pressed at (5,5) and dragged to (15,8)
				// moves to (50,13).
				ptE.translate(pt.x, pt.y);
				ptE.translate(-pointPressed.x, -pointPressed.y);
				// Clamped so the copy stays within the wrapped panel's size; for example, with a
				// panel width of 200 and a label width of 50, an x of 180 becomes 150.
				if (ptE.x < 0)
					ptE.x = 0;
				if (ptE.x + comp.getWidth() > panel.getWidth())
					ptE.x = panel.getWidth() - comp.getWidth();
				if (ptE.y < 0)
					ptE.y = 0;
				if (ptE.y + comp.getHeight() > panel.getHeight())
					ptE.y = panel.getHeight() - comp.getHeight();
				Rectangle r = comp.getBounds();
				r.setLocation(ptE);
				// Asks any enclosing scroll pane to bring the new bounds into view before the copy
				// moves there.
				scrollRectToVisible(r);
				comp.setLocation(ptE);
			}
		}

		public void mouseMoved(MouseEvent event) {
		}
	}


	private class GlassPanelMouseHandler implements MouseListener, MouseMotionListener {
		private ActiveItemLabel label, oldlabel;
		private LabelDragHandler listener;

		public GlassPanelMouseHandler(JPanel _panel) {
			listener = new LabelDragHandler(_panel);
		}

		public void mouseClicked(MouseEvent _e) {
			redispatch(_e);
		}

		public void mousePressed(MouseEvent _e) {
			redispatch(_e);
		}

		public void mouseReleased(MouseEvent _e) {
			redispatch(_e);
		}

		public void mouseEntered(MouseEvent _e) {
			redispatch(_e);
		}

		public void mouseExited(MouseEvent _e) {
			redispatch(_e);
		}

		/**
		 * Removes the copy from the glass and detaches the drag listener; label and oldlabel are
		 * both cleared, so the next move starts fresh.
		 */
		private void disposeDragLabel() {
			if (label != null) {
				glass.remove(label);
				glass.repaint();
				listener.setOriginalLabel(null);
				label.removeMouseListener(listener);
				label.removeMouseMotionListener(listener);
				label = oldlabel = null;
			}
		}

		/**
		 * Does nothing when the cursor is over no label. The copy gets a black border and the
		 * original's size.
		 */
		private void createDragLabel() {
			if (oldlabel != null) {
				label = new ActiveItemLabel(
					true, 
					 new ItemAndItemListInfo(oldlabel.getItemList() , oldlabel.getItem()),
					getBackground(),
					oldlabel.getController(),
					false
				);
				label.setBorder(new LineBorder(Color.BLACK, 1));
				label.setSize(oldlabel.getWidth(), oldlabel.getHeight());
				listener.setOriginalLabel(oldlabel);
				label.addMouseListener(listener);
				label.addMouseMotionListener(listener);
				// The original's location is relative to its parent, so it is converted through
				// screen coordinates into the glass's space to place the copy exactly over it.
				Point pt = oldlabel.getLocation();
				SwingUtilities.convertPointToScreen(pt, oldlabel.getParent());
				SwingUtilities.convertPointFromScreen(pt, glass);
				glass.add(label, pt);
				glass.revalidate();
			}
		}

		/**
		 * Drags that begin on the copy reach the copy's own listener, since the copy is a child of
		 * the glass; only other drags arrive here.
		 */
		public void mouseDragged(MouseEvent _e) {
			redispatch(_e);
		}

		public void mouseMoved(MouseEvent _e) {
			ActiveItemLabel l = getPanel(_e);
			// The copy is rebuilt only when the label under the cursor changes, so moving within
			// one label keeps the same copy, and moving onto empty space removes it.
			if (l != oldlabel) {
				disposeDragLabel();
				oldlabel = l;
				createDragLabel();
			}
			redispatch(_e);
		}
	}
}
