/*
 * Radio-type action for choosing between HTML and plain text. Every menu item and toolbar button
 * it hands out is kept in a ButtonList. The overridden setSelected and setEnabled then push each
 * change to all of them. Subclasses decide how to react to item selection in a compose frame and
 * to an HTML/plain refresh request. Two frame-level listeners filter those events before they call
 * the abstract handlers.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.components.ButtonList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.commands.AttributeKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.frames.compose.FrameCompose;
import com.novell.gw.jclient.application.interfaces.ISelectedItemsInfo;
import com.novell.gw.jclient.application.options.OptionManager;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JMenuItem;

public abstract class AbstractActionHTMLAndPlainText extends AppAction
{
    private ButtonList buttons = new ButtonList( false );

    public AbstractActionHTMLAndPlainText( ActionList actionList, ActionKey actionKey, String text, Icon icon )
    {
        super( actionList, actionKey, text, icon );
        // The initial enabled state depends on whether the options forbid HTML.
        buttons.setEnabled( ( !OptionManager.getInstance().getTextOption().isHTMLDisallowed() ) );
        setType( ActionType.RADIO );
    }

    public JMenuItem getMenuItem()
    {
        JMenuItem menuItem = OS.createMenuItem( this );
        // Each created menu item is tracked, so later selection or enable changes reach it as well
        // as the action.
        buttons.add( menuItem );
        return menuItem;
    }

    public JComponent getToolBarComponent()
    {
        // The parent's toolbar button is assumed to be an AbstractButton, so it can join the same
        // group.
        AbstractButton b = (AbstractButton)super.getToolBarComponent();
        buttons.add( b );
        return b;
    }

    public boolean showWithText()
    {
        return false;
    }

    public void setSelected( boolean b )
    {
        // The action's own state is updated before the tracked buttons are synced to it.
        super.setSelected( b );
        buttons.setSelected( b );
    }

    public void setEnabled( boolean b )
    {
        super.setEnabled( b );
        buttons.setEnabled( b );
    }

    protected void registerListeners()
    {
        Level frameLevel = getController().getFrameLevel();

        addListenerDescriptor( new AppEventListenerDescriptor( frameLevel, Commands.GWITEM_SELECTED, new GWITEM_SELECTED_Listener() ) );

        addListenerDescriptor(   new AppEventListenerDescriptor( frameLevel,
                                                                 Commands.REFRESH_HTML_PLAIN_MODE,
                                                                 new REFRESH_HTML_PLAIN_MODE_Listener() ) );
    }

    private class GWITEM_SELECTED_Listener extends AppEventListener
    {
        public void handle( AppEvent event )
        {
            // Passes the event on only when it carries selected-item info and the owner is a
            // compose frame; other frames never reach the subclass handler.
            if (( event.getData() instanceof ISelectedItemsInfo ) && ( getActionList().getOwnerComponent() instanceof FrameCompose ) )
            {
                handle_GWITEM_SELECTED( event );
            }
        }
    }
    protected abstract void handle_GWITEM_SELECTED( AppEvent event );

    private class REFRESH_HTML_PLAIN_MODE_Listener extends AppEventListener
    {
        public void handle( AppEvent event )
        {
            Object source = event.getAttribute( AttributeKey.SOURCE );
            // Only refresh requests whose source is this action list's own view are handled, which
            // keeps separate compose windows independent.
            if( getActionList().getMVCView().equals( source ) )
                handle_REFRESH_HTML_PLAIN_MODE( event );
        }
    }
    protected abstract void handle_REFRESH_HTML_PLAIN_MODE( AppEvent event );
}
