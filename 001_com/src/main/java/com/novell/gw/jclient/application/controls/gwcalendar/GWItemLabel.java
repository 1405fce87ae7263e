/*
 * Shows one groupware item in a calendar view as a focusable Swing label and acts as its MVC view,
 * sending commands to its controller when the mouse is pressed. The constructor wires up the
 * controller, the mouse listener and an Enter key binding, sets the subject text, then calls
 * refreshView. refreshView always runs RunRefreshView on the event dispatch thread, either
 * directly or through invokeLater. That refresh sets the font and colour from the item's status
 * and rebuilds the icons through getIcons, which also records the checkbox area that mouseClicked
 * uses to toggle completion. The selection flag sets the background colour and decides whether
 * Enter opens the item.
 */
package com.novell.gw.jclient.application.controls.gwcalendar;

import com.syreren.components.ArrayIcon;
import com.syreren.mvc.AbstractMVCController;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.controls.gwtooltips.GWToolTip;
import com.novell.gw.jclient.application.controls.gwtooltips.GWToolTipManager;
import com.novell.gw.jclient.application.controls.menus.GWItemPopupMenu;
import com.novell.gw.jclient.application.options.ColorsOptions;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.options.fonts.FontOptions;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.AbstractCalendarItem;
import com.novell.gw.jclient.bl.om.items.AbstractGWItem;
import com.novell.gw.jclient.bl.om.items.ItemDescription;
import com.novell.gw.jclient.bl.om.items.TaskItem;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

public class GWItemLabel extends MultilineLabel implements MVCView
{
    private static Logger log = Logger.getLogger(GWItemLabel.class);
    private GWItemLabelController gwItemLabelController;
    private AbstractGWItem gwItem;
    /**
     * Read from ColorsOptions once, when the label is built, so later changes to that option do
     * not reach existing labels.
     */
    private Color selectedColor = ColorsOptions.selGWItemBack;
    /**
     * The constructor overwrites this initial value with its colour argument.
     */
    private Color unselectedColor = UNSELECTED_BACKGROUND;
    /**
     * Holds the label's default foreground, captured in the constructor before any change, so the
     * refresh can restore it after an item stops processing.
     */
    private Color foregroundColor;
    private boolean isSelected = false;
    /**
     * Hit area of the task checkbox icon; it is null for non-task items, and mouseClicked then
     * ignores checkbox clicks.
     */
    private Rectangle checkbox = null;
    /**
     * Inset that shrinks the hit area on every side, so a 16x16 icon gives a 12x12 area starting 2
     * pixels in from the icon offsets.
     */
    private int checkBorder = 2;
    /**
     * Only set through setMVCModel, and passed to the popup menu, so it stays null until a folder
     * model arrives.
     */
    private AbstractFolder folder;


    public GWItemLabel(AbstractGWItem gwItem)
    {
        // Defaults to a multi-line, unselected label with the shared default background.
        this(true, gwItem, false, UNSELECTED_BACKGROUND);
    }

    /**
     * The colour parameter hides the static field of the same name, so the value passed in is
     * used, not the default.
     */
    public GWItemLabel(boolean isMultiLine, AbstractGWItem AbstractGWItem, boolean isSelected, Color UNSELECTED_BACKGROUND)
    {
        super();
        setFocusable(true);
        foregroundColor = getForeground();
        this.isSelected = isSelected;
        unselectedColor = UNSELECTED_BACKGROUND;
        setBackground(isSelected ? selectedColor : unselectedColor);
        // setController keeps only GWItemLabelController instances and silently ignores any other
        // controller.
        gwItemLabelController = new GWItemLabelController(this);
        setController(gwItemLabelController);
        addMouseListener(new GWItemLabelMouseListener());

        // Enter combined with the platform's meta modifier; WHEN_IN_FOCUSED_WINDOW fires the
        // binding even when this label does not have focus, so EnterAction checks the selection
        // flag.
        KeyStroke enterKey = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, OS.getMetaKey());
        registerKeyboardAction(new EnterAction(this), enterKey, WHEN_IN_FOCUSED_WINDOW);

        // The item must be assigned before setText and refreshView, because both read it.
        gwItem = AbstractGWItem;
        this.isMultiLine = isMultiLine;
        setText(gwItem.getSubject());
        refreshView();
    }

    protected void refreshView()
    {
        if (SwingUtilities.isEventDispatchThread())
        {
            (new RunRefreshView()).run();
        }
        else
        {
            try
            {
                // The refresh is queued, so a label built off the event thread can be shown
                // briefly before its font, icons and tooltip are set.
                SwingUtilities.invokeLater(new RunRefreshView());
            }
            catch (Exception e)
            {
                log.error(e);
                log.debug(e, e);
            }
        }
    }

    @Override
	public void setToolTipText(String s)
    {
        // Passes tooltip text to GWToolTipManager instead of the Swing default handling.
        GWToolTipManager.setToolTipText(this, s);
    }

    public AbstractGWItem getGwItem()
    {
        return gwItem;
    }

    /**
     * Builds the icons in a fixed order: the check icon first for tasks, then the group icon for
     * non-personal items, then the alarm icon. A non-personal task with an alarm yields three
     * icons. As a side effect it also sets or clears the checkbox hit area.
     */
    protected ArrayList getIcons()
    {
        ArrayList icons = new ArrayList();
        if(gwItem instanceof TaskItem)
        {
            ImageIcon checkImage = null;
            if(gwItem.isStatusCompleted())
            {
                checkImage = ImageResources.ICON_CALENDAR_CHECKED;
            }
            else
            {
                checkImage = ImageResources.ICON_CALENDAR_UNCHECKED;
            }
            icons.add(checkImage);
            checkbox = new Rectangle(iconXOffset + checkBorder, iconYOffset + checkBorder, checkImage.getIconWidth() - 2 * checkBorder, checkImage.getIconHeight() - 2 * checkBorder);
        }
        else
        {
            checkbox = null;
        }
        if ( ! gwItem.isPersonal() )
        {
            icons.add(ImageResources.ICON_GROUP_APPOINTMENT);
        }
        if(gwItem instanceof AbstractCalendarItem && ((AbstractCalendarItem)gwItem).hasAlarm())
        {
            icons.add(ImageResources.ICON_STATUS_ALARM);
        }

        return icons;
    }

    protected void setIcon(ArrayList icons)
    {
        // An empty list leaves the label's current icon unchanged.
        if(icons.size() == 1)
        {
            setIcon((ImageIcon)icons.get(0));
        } else if(icons.size() > 1)
        {
            setIcon(new ArrayIcon((Icon[]) icons.toArray(new Icon[icons.size()]), 1, 0));
        }
    }

    /**
     * Rebuilds the icons from the item, then replaces entry 0 so the shown state follows isChecked
     * even if the item's status has not caught up. Requires a task item, since only tasks put the
     * check icon at index 0.
     */
    protected void setChecked(boolean isChecked)
    {
        ArrayList icons = getIcons();
        if(isChecked)
        {
            icons.set(0,ImageResources.ICON_CALENDAR_CHECKED);
        }
        else
        {
            icons.set(0, ImageResources.ICON_CALENDAR_UNCHECKED);
        }
        setIcon(icons);
        repaint();
    }

    private boolean isSelected()
    {
        return isSelected;
    }

    public void setSelected(boolean param)
    {
        // Returns early when nothing changes, which avoids a repaint.
        if(this.isSelected != param)
        {
            this.isSelected = param;
            setBackground(isSelected ? selectedColor : unselectedColor);
            repaint();
        }
    }

    /**
     * Does not repaint; the new colour appears only on the next selection change.
     */
    public void setUnSelectedBack(Color unselectedColor)
    {
        this.unselectedColor = unselectedColor;
    }

    public void setController(MVCController mvcController)
    {
        if(mvcController instanceof GWItemLabelController)
        {
            gwItemLabelController = (GWItemLabelController) mvcController;
        }
    }

    public MVCController getController()
    {
        return gwItemLabelController;
    }

    public void setMVCModel(Object mvcModel)
    {
        if(mvcModel instanceof AbstractGWItem)
        {
            // Selection is decided by identity, so an equal but different item object leaves this
            // label unselected.
            setSelected(mvcModel == gwItem);
        }
        if(mvcModel instanceof AbstractFolder)
        {
            this.folder = (AbstractFolder)mvcModel;
        }
    }

    public Object getMVCModel()
    {
        return gwItem;
    }

    /**
     * this method returns a new label for the same item that can be used
     * in a popup.
     *
     * @return MultilineLabel for popup menu.
     */
    public MultilineLabel getPopupClone()
    {
        // Builds a completely new label, with its own controller, listeners and key binding,
        // rather than sharing this one's.
        return new GWItemLabel(
                this.isMultiLine(),
                this.getGwItem(),
                this.isSelected(),
                this.unselectedColor);
    }


    static public Color UNSELECTED_BACKGROUND = new Color(222, 222, 213);

    private class GWItemLabelMouseListener implements MouseListener
    {
        public void mousePressed(MouseEvent e)
        {
            // Order matters: the item description command goes out first, then the label takes
            // focus, sends the read command, selects itself, and may show the popup on platforms
            // that trigger it on press.
            Command infoCommand = new Command(110, new ItemDescription(gwItem));
            getController().processCommand(infoCommand);
            grabFocus();
            Command readItemCommand = new Command(1220);
            getController().processCommand(readItemCommand);
            setSelected(true);
            doPopup(e);
        }

        public void mouseEntered(MouseEvent e)
        {
        }

        public void mouseExited(MouseEvent e)
        {
        }

        public void mouseClicked(MouseEvent e)
        {
            // A double click runs the controller's "Open Item" action; a single click is only
            // tested against the checkbox.
            if (OS.isDoubleClick(e))
            {
                ((AbstractMVCController) getController()).getActionList().performAction("Open Item");
            }
            else
            {
                //a click in the checkbox toggles the completed status
                if (checkbox != null && checkbox.contains(e.getPoint()))
                {
                    try
                    {
                        // Flips the completed flag, so a completed task becomes incomplete and an
                        // incomplete task becomes completed.
                        boolean checked = !gwItem.isStatusCompleted();
                        GWClient.getGwCommandManager().completeItem(gwItem, checked);
                        // The icon changes only after completeItem returns; if it throws, the
                        // exception is logged and the icon stays as it was.
                        setChecked(checked);
                    }
                    catch (GWCommandException ex)
                    {
                        log.error(ex);
                        log.debug(ex, ex);
                    }
                }
            }
        }

        public void mouseReleased(MouseEvent e)
        {
            // The popup is also checked on release, because platforms differ on whether press or
            // release is the popup trigger.
            doPopup(e);
        }

        private void doPopup(MouseEvent e)
        {
            if (e.isPopupTrigger())
            {
                GWItemPopupMenu.createGWItemPopupMenu(folder, gwItem, ((AbstractMVCController) getController()).getActionList())
                        .show(e.getComponent(), e.getX(), e.getY());
            }
        }
    }

    private static class EnterAction extends AbstractAction
    {
        private final GWItemLabel itemLabel;

        private EnterAction(GWItemLabel itemLabel)
        {
            this.itemLabel = itemLabel;
        }

        public void actionPerformed(ActionEvent e)
        {
            if (itemLabel.isSelected())
            {
                ((AbstractMVCController) itemLabel.getController()).getActionList().performAction("Open Item");
            }
        }
    }

    private class RunRefreshView implements Runnable
    {
        public void run()
        {
            // Items that are not calendar items count as not accepted, so they are drawn in
            // italics, and as not processing.
            boolean isAccepted = false;
            boolean isProcessing = false;
            GWItemLabel gwItemLabel = GWItemLabel.this;

            if (gwItemLabel.gwItem instanceof AbstractCalendarItem)
            {
                AbstractCalendarItem calendarItem = (AbstractCalendarItem) gwItemLabel.gwItem;
                isAccepted = calendarItem.isAccepted();
                isProcessing = calendarItem.isProcessing();
            }
            // Read and unread items take different font option entries, and acceptance then
            // chooses plain or italic style.
            Font gwItemFont = gwItemLabel.gwItem.isStatusRead() ? FontOptions.getFontFor(100)
                    : FontOptions.getFontFor(110);
            gwItemLabel.setFont(gwItemFont.deriveFont(isAccepted ? Font.PLAIN : Font.ITALIC));
            if(isProcessing)
            {
                gwItemLabel.setForeground(Color.GRAY);
            }
            else
            {
                gwItemLabel.setForeground(foregroundColor);
            }
            setIcon(gwItemLabel.getIcons());

            // With smart tooltips disabled, the tooltip is cleared instead of keeping stale text.
            if (OptionManager.getInstance().getGeneralOptions().isSmartToolTipEnabled())
            {
                gwItemLabel.setToolTipText(GWToolTip.getString(gwItemLabel.gwItem));
            }
            else
            {
                gwItemLabel.setToolTipText(null);
            }
            // Validation lays the label out again after the font and icon changes, which may have
            // changed its size.
            gwItemLabel.validate();
        }
    }
}
