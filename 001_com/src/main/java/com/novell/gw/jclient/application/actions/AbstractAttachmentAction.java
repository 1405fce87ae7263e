/*
 * Action whose model is an array of attachments. The model is filled from frame-level attachment
 * selection and focus events. Each model change, including a reset to null, goes through
 * setMVCModel, which recomputes the enabled state from checkEnabledOnSelect.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.novell.gw.jclient.bl.om.items.GWAttachment;

/**
 * This action requires an array of GWAttachments as its model.
 */
public abstract class AbstractAttachmentAction extends AppAction<GWAttachment[]>
{
    protected AbstractAttachmentAction( ActionList actionList, ActionKey key, String actionName )
    {
        super( actionList, key, actionName );
        // Disabled until an attachment event supplies a model.
        setEnabled( false );
    }

    protected void registerListeners()
    {
        Level frameLevel = getController().getFrameLevel();
        // One listener instance serves both events, so selecting and focusing update the model the
        // same way.
        SelectFocusListener listener = new SelectFocusListener();

        addListenerDescriptor( new AppEventListenerDescriptor( frameLevel, Commands.ATTACHMENT_SELECTED, listener ) );
        addListenerDescriptor( new AppEventListenerDescriptor( frameLevel, Commands.ATTACHMENT_FOCUSED, listener ) );
    }

    public boolean hasAttachments()
    {
        GWAttachment[] model = getMVCModel();
        return model != null && model.length > 0;
    }

    private class SelectFocusListener extends AppEventListener
    {
        public void handle( AppEvent event )
        {
            Object data = event.getData();

            if ( data instanceof GWAttachment )
            {
                // A single attachment is wrapped into a one-element array, so the model is always
                // an array or null.
                setMVCModel( new GWAttachment[] { ( GWAttachment ) data } );
            }
            else if ( data instanceof GWAttachment[] )
            {
                setMVCModel( ( GWAttachment[] ) data );
            }
            else
            {
                // Any other payload, including null, clears the model and so disables the action.
                setMVCModel( null );
            }
        }
    }

    public void setMVCModel( GWAttachment[] newModel )
    {
        super.setMVCModel( newModel );
        // Enabled state follows the model on every assignment, and subclasses that override
        // checkEnabledOnSelect get the same hook.
        setEnabled( checkEnabledOnSelect() );
    }

    /**
     * @return true if the current Attachment can be part of the action.
     */
    public boolean checkEnabledOnSelect()
    {
        return hasAttachments();
    }

    /**
     * @return true if the current Attachment can be imported as a calendar
     *         item.
     */
    public boolean isCalendarAttachment()
    {

        if ( mvcModel == null || mvcModel.length == 0 )
            return false;
        // Only the first attachment decides. For example, [calendar attachment, plain file] gives
        // true, while [plain file, calendar attachment] gives false.
        if( mvcModel[0].canImportAsCalendar() ) return true;
        
        return false;
    }
}
