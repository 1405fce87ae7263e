/*
 * Declines the current calendar item after the user chooses options in a modal option pane. If the
 * pane returns no result, nothing changes. Otherwise the item is declined, any frame showing it is
 * closed, and the next item is opened when the base class calls for it. The action is enabled
 * under the same rule as the plain decline action.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.ApplicationFrameActionList;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.actions.AcceptDeclineOptionPane;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.AbstractCalendarItem;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;

import java.awt.event.ActionEvent;

public class ActionDeclineWithOptions extends AbstractWillOpenNextItemAction
{

    /**
     * Constructor
     */
    public ActionDeclineWithOptions(ApplicationFrameActionList theAppActionList)
    {
        super(
            theAppActionList,
            ActionKey.DECLINE_WITH_OPTIONS,
            StringResources.ACTION_DECLINE_WITH_OPTIONS,
            ImageResources.ACT_DECLINE_WITHOPTIONS);

        this.setToolTipText(StringResources.DESCRIPTION_DECLINE_WITH_OPTIONS);
    }

    /**
     * {@inheritDoc}
     */
@Override
    protected void performAction(ActionEvent e)
    {
        AbstractItem gwItem = this.getItem();

        // The pane is parented to the action list's owner component and receives the item so it
        // can fit its options to it; a null result ends the action with the item untouched.
        AcceptDeclineOptionPane.Options result =
                AcceptDeclineOptionPane.showDeclineWithOptionsOptionPane(this.getActionList().getOwnerComponent(), gwItem);

        if (result == null)
        {
            return;
        }

        // Appointments receive the comment, the accept level and the inverse of isDeleteItem, so
        // choosing to delete passes false. Every other item only receives the comment, and the
        // cast assumes that canDecline admits only calendar items.
        if(gwItem instanceof AppointmentItem){
            ((AppointmentItem)gwItem).decline(result.getComment(), result.getAcceptLevel(), !result.isDeleteItem());
        }
        else
        {
            ((AbstractCalendarItem)gwItem).decline(result.getComment());
        }

        // Here the frame is closed before moving to the next item, the reverse of the plain
        // decline action's order.
        UIUtils.closeOpenFrameForItem(gwItem);
        this.openNextIfNeed();
    }

    /**
     * {@inheritDoc}
     */
@Override
    protected boolean checkEnableOnSelect()
    {
        return this.hasItems() && this.getItem().canDecline();
    }
}
