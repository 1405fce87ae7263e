/*
 * Clickable calendar item label that serves as the view of an ActiveItemLabelController, which
 * keeps its selected state in step with selection events. A press selects the item through the
 * enclosing calendar controller and may open a context menu, and a double click runs the open-item
 * action. The text color comes from the item's category or calendar color. The type string handed
 * to the popup menu is fixed at construction, with all-day events tagged "AllDayEvent" in place of
 * the item's own type.
 */
package com.novell.gw.jclient.application.controls.gwcalendar;

import com.syreren.level.LevelManager;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.menus.PopupMenuFactory;
import com.novell.gw.jclient.bl.om.categories.CategoryUtils;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.ItemAndItemListInfo;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import org.apache.log4j.Logger;

public class ActiveItemLabel extends StaticItemLabel implements MVCView {
    private static Logger logger = Logger.getLogger(ActiveItemLabel.class);
    private ActiveItemLabelController controller;
    protected boolean paintSelectionBorder = false;
    protected String itemType;

    public ActiveItemLabel(boolean showTime, ItemAndItemListInfo itemInfo, Color backgroundColor, MVCController parent, boolean isCalendarControl) {
        super(showTime, itemInfo, backgroundColor, isCalendarControl);
        // The controller is created before the mouse listener is added, because every mouse
        // handler reaches the action list through getController.
        this.controller = new ActiveItemLabelController(this, parent);
        initItemType();
        addMouseListener(new GWItemLabelMouseListener());
    }

    private void initItemType() {
        if (getItem().getNativeItem().isAllDayEvent())
            itemType = "AllDayEvent";
        else
            itemType = getItem().getType();

    }

    /**
     * Releases the level held by the outgoing controller before replacing it. The argument must be
     * an ActiveItemLabelController, or the cast throws.
     */
    public void setController(MVCController controller) {
        if (this.controller != null) {
            LevelManager.release(this.controller.getLevel());
        }
        this.controller = (ActiveItemLabelController) controller;
    }

    public MVCController getController() {
        return this.controller;
    }

    /**
     * The model is always the label's item, so a model passed in here is ignored.
     */
    public void setMVCModel(Object model) {
    }

    public Object getMVCModel() {
        return getItem();
    }

    public void select() {
        // Walks up from this label's controller to the owning calendar controller. The label is
        // expected to sit inside a calendar, which the assert checks when assertions are enabled.
        GWCalendarController controller = ControlsUtils.getParentGWCalendarController(getController());

        assert controller != null;

        controller.itemSelected(getItem().getNativeItem());
    }

    public boolean isPaintSelectionBorder() {
        return paintSelectionBorder;
    }

    public void setPaintSelectionBorder(boolean paintSelectionBorder) {
        this.paintSelectionBorder = paintSelectionBorder;
    }

    protected void paintSelectionBorder(Graphics2D g2d) {
        if (paintSelectionBorder) {
            g2d.setColor(Color.BLACK);
            g2d.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
        }
    }

    /**
     * Text color precedence is the category's primary text color first. The default foreground is
     * used when there is no item or its folder has no calendar color. Otherwise the color is
     * derived from the calendar display color.
     */
    public Color getForeground() {
        AbstractItem item = getItem();
        Color fgColor = null;

        if (item == null) {
            fgColor = super.getForeground();

            return fgColor;
        }

        fgColor = CategoryUtils.getPrimaryTextColor(item.getCategories());

        if (fgColor != null) {
            return fgColor;
        }

        if (item.getFolder().getCalendarColor() == null) {
            fgColor = super.getForeground();

            return fgColor;
        }

        // Pick either a darkened shade of the calendar color or white, for contrast
        Color bgColor = item.getCalendarDisplayColor();
        int maxCol = Math.max(Math.max(bgColor.getBlue(), bgColor.getGreen()), bgColor.getRed());
        int minCol = Math.min(Math.min(bgColor.getBlue(), bgColor.getGreen()), bgColor.getRed());
        // The midpoint of the brightest and darkest channels stands for lightness. darkCol is the
        // target level: 40 percent of that midpoint for light backgrounds above 200, and 60
        // percent otherwise.
        int avgCol = (maxCol + minCol) / 2;
        int darkCol;

        if (avgCol > 200) {
            darkCol = (avgCol * 40) / 100;
        } else {
            darkCol = (avgCol * 60) / 100;
        }

        // Bright green backgrounds always get a darkened shade that keeps the hue, made by scaling
        // each channel by darkCol/avgCol. Example: (100, 220, 50) gives avgCol 135, darkCol 81 and
        // text (60, 132, 30).
        if (bgColor.getGreen() > 200) {
            fgColor = new Color((bgColor.getRed() * darkCol) / avgCol, (bgColor.getGreen() * darkCol) / avgCol, (bgColor.getBlue() * darkCol) / avgCol);
        } else if ((bgColor.getBlue() > 245) || (bgColor.getRed() > 245)) {
            if ((avgCol - darkCol) > 60)
                fgColor = new Color((bgColor.getRed() * darkCol) / avgCol, (bgColor.getGreen() * darkCol) / avgCol, (bgColor.getBlue() * darkCol) / avgCol);
            else
                fgColor = Color.WHITE;
        } else {
            // Only the 40 percent factor passes this test, so other colors darken only when avgCol
            // is above 200. For example, (210, 190, 230) gives darkCol 84, below 94, and text (84,
            // 76, 92). A black background has avgCol 0, fails the test and gets white, so no
            // branch divides by zero.
            if (darkCol < ((avgCol * 45) / 100))
                fgColor = new Color((bgColor.getRed() * darkCol) / avgCol, (bgColor.getGreen() * darkCol) / avgCol, (bgColor.getBlue() * darkCol) / avgCol);
            else
                fgColor = Color.WHITE;
        }

        return fgColor;
    }

    private class GWItemLabelMouseListener extends MouseAdapter {
        public void mousePressed(MouseEvent e) {
            select();
            // The popup check runs on both press and release because Swing platforms differ in
            // which of the two events is the popup trigger.
            doPopup(e);
        }

        public void mouseClicked(MouseEvent e) {
            if (OS.isDoubleClick(e))
                getController().getActionList().performAction(ActionKey.OPEN_ITEM);
        }

        private void doPopup(MouseEvent e) {
            if (e.isPopupTrigger()) {
                // The menu is built against the main frame's current folder, not the item's own
                // folder, together with this label's item list, item and type tag.
                AbstractFolder folder = GWClient.getGWMainAppFrame().getFolder();
                PopupMenuFactory.createCalendarViewGWItemPopupMenu(getController().getActionList(), folder, getItemList(), getItem(), itemType)
                        .show(e.getComponent(), e.getX(), e.getY());
            }
        }

        public void mouseReleased(MouseEvent e) {
            doPopup(e);
        }
    }
}
