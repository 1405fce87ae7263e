/*
 * Base action that converts an item to another item type. It works in two places: a compose frame,
 * where the item comes from the frame, or an item list, where it comes from the parent multi-item
 * model. The target type is fixed per subclass. The enabled state is recomputed when the own view
 * fires COMPOSE_ITEM_SELECTED. doPerform hands the item to the change-to dialog helper, which also
 * opens the new compose frame.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.novell.gw.jclient.api.enums.ItemType;
import com.novell.gw.jclient.application.actions.item.AbstractMultipleItemsAction;
import com.novell.gw.jclient.application.commands.AttributeKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.dialogs.ChangeToManageDialog;
import com.novell.gw.jclient.application.frames.compose.FrameCompose;
import com.novell.gw.jclient.application.frames.compose.FrameComposeActionList;
import com.novell.gw.jclient.application.frames.compose.FrameComposePostedItem;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

public abstract class AbstractActionChangeItemTo extends AbstractMultipleItemsAction
{
    protected boolean onFrameCompose;
    private ItemType itemType;
    protected FrameCompose frameCompose;

    protected AbstractActionChangeItemTo( ActionList actionList, ActionKey key, String name, ItemType itemType )
    {
        super( actionList, key, name );
        this.itemType = itemType;
        // Decided once, from the type of the action list. This choice picks the branches in
        // getItem, checkEnableOnSelect and doPerform.
        onFrameCompose = actionList instanceof FrameComposeActionList;
        // Outside a compose frame the action starts disabled until a selection event enables it.
        setEnabled( onFrameCompose );
    }

    protected void registerListeners()
    {
        super.registerListeners();

        Level frameLevel = getController().getFrameLevel();

        addListenerDescriptor( new AppEventListenerDescriptor(
            frameLevel,
            Commands.COMPOSE_ITEM_SELECTED,
            new COMPOSE_ITEM_SELECTED_Listener() ) );
    }

    /**
     * Determine if the current selected Item is suitable for the action, as it currently exists.
     */
    protected boolean checkEnableOnSelect()
    {
        // && binds tighter than ||, so this reads (onFrameCompose || (single item && deletable))
        // && convertible && not already the target type. For example, on a compose frame with an
        // item already of itemType, the result is false.
        return ( onFrameCompose || isSingleItemModel() && getItem().canDeleteAndEmpty() ) && getItem().getNativeItem().canChangeTo( itemType ) && getItem().getNativeItem().getItemType() != itemType;
    }

    protected AbstractItem getItem()
    {
        if ( onFrameCompose )
        {
            // On a compose frame this returns the frame's item, while doPerform converts the
            // item-edit composition from getComposeItem.
            return (( FrameCompose ) getActionList().getMVCView()).getGwItem();
        }
        else
        {
            return super.getItem();
        }
    }

    private AbstractItem getComposeItem()
    {
        FrameCompose frame = ( FrameCompose )getActionList().getMVCView();
        return frame.getItemEdit().getGWItemComposition();
    }

    private class COMPOSE_ITEM_SELECTED_Listener extends AppEventListener
    {
        public void handle( AppEvent event )
        {
            Object source = event.getAttribute( AttributeKey.SOURCE );
            // Events from other views are ignored, so one frame's selection does not toggle
            // actions in another frame.
            if ( getController().getMVCView().equals( source ) )
            {
                setEnabled( checkEnableOnSelect() );
            }
        }
    }

    public void doPerform()
    {
        AbstractItem item;
        boolean isPersonalFrame;

        if ( onFrameCompose )
        {
            FrameCompose frame = (FrameCompose)actionList.getMVCView();
            // Text-field popups are hidden before the dialog opens over the frame.
            frame.getItemEdit().hideTFPopups();
            item = getComposeItem();
            // A posted-item compose frame counts as personal; in the list case the item's own flag
            // decides.
            isPersonalFrame = frame instanceof FrameComposePostedItem;
        }
        else
        {
            item = super.getItem();
            isPersonalFrame = item.isPersonal();
        }
        ChangeToManageDialog.changeItemToAndCreateComposeFrame(getActionList(), item, itemType, isPersonalFrame);
    }
}
