package com.novell.gw.jclient.application.controls.gwcalendar.monthly.monthlyview;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.mvc.Command;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.BorderedCalendarItemPanel;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.CalendarItemPanelPopup;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Calendar;

import javax.swing.JFrame;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

/**
 * 
 * The GlassPanel has the following structure - The bottom layer is a
 * JPanel which contains the calendar items - The top layer is a Glass
 * (JComponent which is used to:) - listen to mouse motion and then display a
 * popup menu with the currently selected calendar item.
 * 
 */
public class GlassPanel extends JLayeredPane {

    private Glass glass;

    private JPanel panel;

    /**
     * This is a scratch calendar. navigate() overwrites its time from the view on every key, so
     * nothing carries over between keystrokes.
     */
    private Calendar calendar =
            GWCalendarUtils.getToday();

    private CalendarItemPanelPopup popup;

    private MonthlyView view;

    private boolean isFocusListenerAdded = false;

    /**
     * 
     * Constructor of GlassPanel
     * 
     * @param panel
     *            A JPanel which contains the items of the calendar
     */
    public GlassPanel(
            final JPanel panel, CalendarItemPanelPopup popup, MonthlyView view) {
        // The panel must be focusable, or NavigationListener never receives the arrow keys.
        setFocusable(true);
        // GlassPanel own the popup, which will be used to display the current
        // calendar item
        this.popup = popup;
        this.view = view;

        setLayout(new GlassPanelLayout());
        this.panel = panel;

        // Add the panel to the default layer
        add(this.panel, GlassPanelLayout.CENTER);
        setLayer(this.panel, JLayeredPane.DEFAULT_LAYER.intValue(), 0);

        // Create a new instance of Glass (JComponent) and add it to the modal
        // layer
        glass = new Glass(); // Will be used to listen mouse events
        add(glass, GlassPanelLayout.GLASS);
        // Glass sits on MODAL_LAYER, above the panel on DEFAULT_LAYER, so it receives the mouse
        // motion events that the panel itself does not.
        setLayer(glass, JLayeredPane.MODAL_LAYER.intValue(), 0);

        glass.addMouseMotionListener(new GlassPanelMouseHandler());
        this.popup.setFocusOwner(this);
        addKeyListener(new NavigationListener());

    }

    private void navigate(int field, int value) {
        calendar.setTime(view.getCurrentDate());
        calendar.add(field, value);
        // The shifted date is handed to the view's controller as command 70.
        view.getController().processCommand(new Command(Commands.SELECTED_DATE_CHANGED, calendar));
    }

    private class NavigationListener extends KeyAdapter {
        public void keyPressed(KeyEvent e) {
            switch (e.getKeyCode()) {
                case KeyEvent.VK_LEFT:
                    navigate(Calendar.DATE, -1);
                    break;
                // Up and down move by seven days, a whole week. Left and right move by one day.
                case KeyEvent.VK_UP:
                    navigate(Calendar.DATE, -7);
                    break;
                case KeyEvent.VK_RIGHT:
                    navigate(Calendar.DATE, 1);
                    break;
                case KeyEvent.VK_DOWN:
                    navigate(Calendar.DATE, 7);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns null when the point is not over a direct child of panel that is a
     * BorderedCalendarItemPanel.
     */
    private BorderedCalendarItemPanel getPanel(MouseEvent e) {
        // The panel doesn't receive mouse motion events
        Point panelPoint = SwingUtilities.convertPoint(glass, e.getPoint(), panel);
        Component c = panel.getComponentAt(panelPoint);
        return (c instanceof BorderedCalendarItemPanel) ? (BorderedCalendarItemPanel) c : null;
    }

    private class GlassPanelMouseHandler extends MouseMotionAdapter {

        public void mouseMoved(MouseEvent e) {
            // Using the mouse position find the component under it, and check
            // if it's
            // focusable(instance of BorderedCalendarItemPanel)
            // If it is, then we can display a new popup menu above it
            BorderedCalendarItemPanel currentPanel = getPanel(e);
            if (currentPanel == null) {
                return;
            }

            // The popup already shows this panel; ignore that movement
            if (popup.contens(currentPanel)) {
                return;
            } else {
                // Need to hide the popup
                popup.close();
            }

            // Create a copy of the component, so we can display a nicer popup
            // menu above it
            Border orig = currentPanel.getBorder();
            int origHeight = currentPanel.getHeight();
            int origWidth = currentPanel.getWidth();
            // The popup is at least as large as the item's current bounds and grows to its
            // preferred size. For example, preferred 80x20 against actual 100x15 gives 100x20.
            Dimension dim = new Dimension(currentPanel.getPreferredSize());
            if (dim.height < origHeight) {
                dim.height = origHeight;
            }
            if (dim.width < origWidth) {
                dim.width = origWidth;
            }
            // A clone is shown because a Swing component has only one parent, and adding the
            // original would pull it out of the grid. The border is copied so the clone looks the
            // same.
            BorderedCalendarItemPanel clone = currentPanel.getClone();
            clone.setBorder(orig);

            // This is attached on the first hover rather than in the constructor, since the window
            // ancestor is known only once the panel is displayed.
            setWindowDeactivateListener();

            popup.setContentPanel(clone);

            // have to explicitly set the preferred size
            // (otherwise the popup window may not show)
            popup.setMinimumSize(dim);
            popup.setPreferredSize(dim);
            popup.setSize(dim);

            // the popup menu should be shown only if the current window is in
            // focus
            Window currentWindow = SwingUtilities.getWindowAncestor(currentPanel);
            if (currentWindow.isFocused()) {
                popup.show(currentPanel, 0, 0);
            }
        }
    }

    private void setWindowDeactivateListener() {
        // The flag stops a new listener being added on every hover. It is set only for a JFrame
        // ancestor, so other window types are checked again on each move.
        if (isFocusListenerAdded == false) {
            Window currentWindow = SwingUtilities.getWindowAncestor(this);
            if (currentWindow instanceof JFrame) {
                ((JFrame) currentWindow).addWindowListener(new CurrentWindowListener());
                isFocusListenerAdded = true;
            }
        }
    }

    private class CurrentWindowListener extends WindowAdapter {
        // deactivate the current popup menu when the current window looses focus
        public void windowDeactivated(WindowEvent e) {
            // Closing here stops the popup staying on screen over other windows.
            popup.close();
        }
    }
}
