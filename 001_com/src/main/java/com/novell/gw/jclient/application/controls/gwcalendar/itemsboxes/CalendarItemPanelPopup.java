/*
 * Shows a day's items in a popup: a JLayeredPane holds the day's StaticCalendarItemPanel on the
 * default layer and a Glass on the modal layer above it, so mouse events go to the glass handler
 * rather than to the item labels. The handler selects the date, opens the calendar frame on a
 * double click, shows a context menu on a popup trigger and closes the popup when the mouse leaves
 * it. On mouse moves it raises a second popup over the hovered label as a tip. Content is swapped
 * through setContentPanel, which releases the old panel's level, and close() empties the content,
 * drops the tip and hides the popup.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes;

import com.syreren.level.LevelManager;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.message.IAppointment;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.ActiveItemLabel;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarController;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarPopup;
import com.novell.gw.jclient.application.controls.gwcalendar.StaticItemLabel;
import com.novell.gw.jclient.application.controls.gwcalendar.monthly.monthlyview.Glass;
import com.novell.gw.jclient.application.controls.gwcalendar.monthly.monthlyview.GlassPanelLayout;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.CalendarUtils;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;
import com.novell.gw.jclient.bl.om.items.ItemAndItemListInfo;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Calendar;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLayeredPane;

import org.apache.log4j.Logger;

/**
 * Popup that contains the list of all the items for a particular date.
 */
public class CalendarItemPanelPopup extends UnfocusablePopupMenu {
    private static Logger logger = Logger.getLogger(CalendarItemPanelPopup.class);

    /**
     * Day panel being shown; it is null after close() or setContentPanel(null), and
     * getCurrentDate, setItems, setShowItems and contens check for that.
     */
    private StaticCalendarItemPanel contentPanel;
    private JLayeredPane mainPanel;

    /**
     * Second popup that floats a copy of the hovered label; tipLabel is that copy or null when no
     * tip is up, and tipMouseAdapter is attached to each copy while it is shown.
     */
    private UnfocusablePopupMenu tipPopup;
    private ActiveItemLabel tipLabel;
    private TipMouseListener tipMouseAdapter;

    /**
     * Used on clicks to find the enclosing GWCalendarController and the user guid.
     */
    private MVCController parentController;

    public CalendarItemPanelPopup(MVCController parentController) {
        this.parentController = parentController;
        setOpaque(false);
        setLayout(new BorderLayout());
        setBorder(BorderFactory.createEmptyBorder());

        mainPanel = new JLayeredPane();
        mainPanel.setLayout(new GlassPanelLayout());
        mainPanel.setBorder(null);
        Glass glass = new Glass();
        mainPanel.add(glass, "Glass");
        // Putting the glass on the modal layer keeps it above the content panel, which goes on the
        // default layer, so hover and clicks reach GlassPanelMouseHandler.
        mainPanel.setLayer( glass, JLayeredPane.MODAL_LAYER.intValue(), 0 );
        GlassPanelMouseHandler handler = new GlassPanelMouseHandler();
        glass.addMouseListener( handler );
        glass.addMouseMotionListener( handler );

        initToolTips();
        add( mainPanel, BorderLayout.CENTER );
    }

    private void initToolTips() {

        tipPopup = new UnfocusablePopupMenu();
        tipPopup.setOpaque(false);
        tipPopup.setLayout(new BorderLayout());
        tipPopup.setBorder(BorderFactory.createEmptyBorder());
        // Gives the tip popup this popup's focus owner, which TipMouseListener hands focus back to
        // on a press.
        tipPopup.setFocusOwner(getFocusOwner());

        tipMouseAdapter = new TipMouseListener();
    }

    /**
     * Before the swap, the old panel is detached, its controller's level is released through
     * LevelManager and its items are removed. Passing null only clears, and updateUI runs either
     * way.
     */
    public void setContentPanel(StaticCalendarItemPanel contentPanel) {
        if (this.contentPanel != null) {
            mainPanel.remove(this.contentPanel);
            LevelManager.release(this.contentPanel.getController().getLevel());
            this.contentPanel.removeItems();
        }
        this.contentPanel = contentPanel;
        if (this.contentPanel != null) {
            mainPanel.add(this.contentPanel, BorderLayout.CENTER);
            mainPanel.setLayer( this.contentPanel, JLayeredPane.DEFAULT_LAYER.intValue(), 0 );
        }
        updateUI();
    }

    /**
     * True when a day panel is shown for the same date as the given panel; Calendar.equals
     * compares the time and the calendar settings, so both must match.
     */
    public boolean contens(BorderedCalendarItemPanel panel) {
        return contentPanel != null && contentPanel.getCurrentDate().equals(panel.getCurrentDate());
    }

    private class GlassPanelMouseHandler implements MouseListener, MouseMotionListener {
        /**
         * A click first clears the item selection in the enclosing calendar controller, then sends
         * SELECTED_DATE_CHANGED for this day through the content panel's controller. A double
         * click also opens the calendar frame at that date for the user found from
         * parentController, and a GWCommandException is only logged.
         */
        public void mouseClicked(MouseEvent e) {
            GWCalendarController gwCalendarController = ControlsUtils.getParentGWCalendarController( parentController );
            assert( null != gwCalendarController );
            gwCalendarController.itemSelected(null);
            getContentPanel().getController().processCommand(new Command(Commands.SELECTED_DATE_CHANGED, getContentPanel().getCurrentDate()));
            
            if (OS.isDoubleClick(e)) {
                try {
                    CalendarUtils.showCalendarFrame( ControlsUtils.getUserGuid(parentController),
                                                     getContentPanel().getCurrentDate().getTime() );
                } catch (GWCommandException ex) {
                    logger.error(ex);
                }
                
            }
        }

        // not used
        public void mouseEntered(MouseEvent e) {
        }

        /**
         * Popup triggers are checked on both release and press because platforms report them on
         * different events.
         */
        public void mouseReleased(MouseEvent e) {
            doPopup(e);
        }

        public void mousePressed(MouseEvent e) {
            doPopup(e);
        }

        private void doPopup(MouseEvent e) {
            if (e.isPopupTrigger()) {
                StaticCalendarItemPanel panel = contentPanel;
                // A new context menu is built for each trigger, bound to the content panel's
                // controller and set to the shown date.
                GWCalendarPopup popup = new GWCalendarPopup("CalendarItem", panel.getController());
                popup.setDate(panel.getCurrentDate().getTime());
                popup.show((Component)e.getSource(), e.getX(), e.getY());
            }
        }

        public void mouseExited(MouseEvent e) {
            // Closes the popup only when the exit point lies outside it.
            if( !contains( e.getPoint() ) ) {
                close();
            }
        }

        public void mouseDragged(MouseEvent e) {
        }

        public void mouseMoved(MouseEvent e) {
            handleToolTip(e);
        }
    }


    /**
     * Looks only at the content panel's direct children; getComponentAt returns the panel itself
     * when p hits no child and null when p is outside, and both give null here.
     */
    private StaticItemLabel getLabel(Point p) {
        Component c = contentPanel.getComponentAt(p);
        if (c == null)
            return null;

        if( c instanceof StaticItemLabel ) {
            return (StaticItemLabel)c;
        }

        return null;
    }

    /**
     * Returns early when the hovered label equals the current tip. Otherwise the old tip is closed
     * and the new one is shown at the hovered label's own bounds origin, so it covers that label.
     */
    private void handleToolTip(MouseEvent e) {
        StaticItemLabel label = getLabel(e.getPoint());
        if( label == null )
            return;
        
        if( label.equals(tipLabel) ) 
            return; // is nothing to do

        closeToolTip();

        Rectangle bounds = label.getBounds();
        Dimension size =  new Dimension(label.getPreferredSize());

        int tipX = bounds.x;
        int tipY = bounds.y;

        AbstractItem item = label.getItem();
        // The tip is a fresh label built by the content panel for the same item and list and cast
        // to ActiveItemLabel; closeToolTip later releases its controller's level.
        tipLabel = (ActiveItemLabel)contentPanel.createLabel(false, new ItemAndItemListInfo(label.getItemList(), item));
        tipLabel.setPaintSelectionBorder( true );
        // listener that closes the tip and selects the date
        tipLabel.addMouseListener( tipMouseAdapter );
        tipLabel.setSelected(label.isSelected());

        tipPopup.add(tipLabel, BorderLayout.CENTER);

        if( item instanceof AppointmentItem ) {
            // Appointments take the color of their show-as level as the tip background.
            tipLabel.setBackground(((IAppointment)item.getNativeItem()).getShowAsLevel().getColor());
        }
        
        // Example: a 60 px label in a 120 px panel gets a 120 px tip, while a 150 px label in the
        // same panel gets a 153 px tip.
        if (size.width < contentPanel.getWidth() )
            size.width = contentPanel.getWidth();
        else
            size.width += 3;

        tipPopup.setPreferredSize(size);

        // shift the tip for right-to-left orientation
        if( !UIUtils.getComponentOrientation().isLeftToRight() ) {
            // In right-to-left layouts the tip starts 8 px further left.
            tipX -= 8;
        }
        
        //show on the contentPanel to make rect coordinates correct
        tipPopup.show(
            contentPanel,
            tipX, tipY
        );
    }

    /**
     * With no tip shown only the hide happens; otherwise the listener, the label and its level are
     * all dropped and tipLabel is reset.
     */
    private void closeToolTip() {
        tipPopup.setVisible(false);
        if( tipLabel != null ) {
            // remove temporary mouse listener
            tipLabel.removeMouseListener(tipMouseAdapter);
            // and remove label
            tipPopup.remove(tipLabel);
            // only if the controller was not released already
            if (!tipLabel.getController().isReleased()) {
                //and release...
                LevelManager.release(tipLabel.getController().getLevel());
            }
            tipLabel = null;
        }
    }

    /**
     * Closing goes through setContentPanel(null), so the shown day's level is released and
     * contentPanel becomes null before the popup hides.
     */
    public void close() {
        setContentPanel(null);
        closeToolTip();
        setVisible(false);
    }

    public StaticCalendarItemPanel getContentPanel() {
        return contentPanel;
    }

    public Calendar getCurrentDate() {
        if (contentPanel != null)
            return contentPanel.getCurrentDate();
        // else
        return null;
    }


    /**
     * Forwards to the shown day panel and then closes any tip, which was built from the earlier
     * items; does nothing when no panel is shown.
     */
    public void setItems(Calendar date, List<? extends AbstractItem> items, IItemList provider, String localCode) {
        if( contentPanel != null ) {
            contentPanel.setItems(date, items, provider, localCode);
            // in case there were tooltips being shown
            closeToolTip();
        }
    }

    public void setShowItems(boolean showItems, String localCode) {
        if (contentPanel != null) {
            contentPanel.setShowItems(showItems, localCode);
        }
    }


    /**
     * wasPopup records whether a press or release on the tip was a popup trigger. While it is
     * false, leaving the tip closes it; once it is true, exits seen by this listener no longer
     * close the tip.
     */
    private class TipMouseListener extends MouseAdapter {
        private boolean wasPopup;

        public void mouseExited(MouseEvent e) {
            if (!wasPopup) {
                wasPopup = false;
                closeToolTip();
            }
        }

        public void mousePressed(MouseEvent event) {
            if (!wasPopup) {
                wasPopup = event.isPopupTrigger();
            }

            // A press returns focus to the shared focus owner if it lacks focus, then announces
            // the day as selected through the tip label's controller.
            if (!getFocusOwner().isFocusOwner()) {
                getFocusOwner().grabFocus();
            }
            tipLabel.getController().processCommand(new Command(Commands.SELECTED_DATE_CHANGED, contentPanel.getCurrentDate()));
        }

        public void mouseReleased(MouseEvent event) {
            if (!wasPopup) {
                wasPopup = event.isPopupTrigger();
            }
        }
    }
}
