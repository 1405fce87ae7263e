/*
 * Declines the current calendar item as a menu, toolbar and shortcut action. performAction
 * declines the item, lets the base class open the next item if needed, and then closes any frame
 * still showing the declined item. The action is enabled only when there is a selection whose
 * current item allows declining. On the toolbar it appears as a popup: first the with-options
 * decline action, looked up by key, then a separator, then this plain action.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.ApplicationFrameActionList;
import com.syreren.components.customizedbutton.listpopuppane.ListPopupPane;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.AbstractCalendarItem;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

public class ActionDecline extends AbstractWillOpenNextItemAction
{

    private static Logger logger = Logger.getLogger(ActionDecline.class);

    /** Constructor */
    public ActionDecline(ApplicationFrameActionList theAppActionList)
    {
        super(
            theAppActionList,
            ActionKey.DECLINE,
            StringResources.ACTION_DECLINE,
            ImageResources.ACT_DECLINE);

        this.setToolTipText(StringResources.DESCRIPTION_DECLINE);
        // The shortcut is Y together with the platform's meta modifier and Shift.
        this.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Y, OS.getMetaKey() + KeyEvent.SHIFT_MASK));

    }

    /**
     * {@inheritDoc}
     */
@Override
    protected void performAction(ActionEvent e)
    {
        AbstractItem item = this.getItem();

        // The cast assumes that any item passing canDecline is a calendar item; any other item
        // type would throw ClassCastException here.
        AbstractCalendarItem acItem = (AbstractCalendarItem)item;
        acItem.decline();

        // The declined item is already held in a local variable, so the frame close below still
        // targets it even if opening the next item changes the selection.
        this.openNextIfNeed();

        UIUtils.closeOpenFrameForItem(item);
    }

    /**
     * {@inheritDoc}
     */
@Override
    protected boolean checkEnableOnSelect()
    {
        // hasItems is checked first, so getItem is never called on an empty selection.
        return this.hasItems() && this.getItem().canDecline();
    }


    @Override
    public JComponent getToolBarComponent()
    {
        ListPopupPane buttons = new ListPopupPane(this);

        buttons.addAction(
            this.getActionList().getAction(ActionKey.DECLINE_WITH_OPTIONS), StringResources.WITH_OPTIONS);
        buttons.addSeparator();
        buttons.addAction(this);

        return buttons;
    }
}
