/*
 * Checkable action that opens the vacation rule dialog and shows whether the current data store's
 * vacation rule is active. The overridden setSelected pushes the selection to every menu item
 * handed out, held in a ButtonList. Enablement is recomputed from archive, backup and edit-rules
 * access when the store mode changes or a proxy store is installed. Selection is refreshed after
 * the dialog is shown and when the vacation-rule-null command arrives.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.AppAction;
import com.syreren.ApplicationFrame;
import com.syreren.ApplicationFrameActionList;
import com.syreren.components.ButtonList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.novell.gw.jclient.api.enums.DataStoreAccessRequestType;
import com.novell.gw.jclient.api.enums.ItemType;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.dialogs.rules.VacationRuleDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;

import java.awt.event.ActionEvent;

import javax.swing.JMenuItem;

public class ActionVacationRule extends AppAction {

    /**
     * Menu items from getMenuItem, kept so the selection reaches each of them.
     */
    private ButtonList buttons = new ButtonList();

    public ActionVacationRule( ApplicationFrameActionList actionList )
    {
        super( actionList, ActionKey.VACATION_RULE, StringResources.ACTION_VACATION_RULE );

        setToolTipText( StringResources.DESCRIPTION_VACATION_RULE );

        setType( ActionType.CHECKABLE );
    }

    /**
     * Available only when the store is neither an archive nor a backup database and grants rule
     * editing for any item type.
     */
    private boolean isAvailable()
    {
        GWCommandManager cmdManager = GWCommandManager.getInstance( getUserGuid() );

        boolean isArchive = cmdManager.isArchive();
        boolean isBackupDB = cmdManager.isBackupDB();
        boolean isVacationRuleEnabled = cmdManager.getCurrentDataStore().checkAccess( DataStoreAccessRequestType.EDIT_RULES, ItemType.ANY, 0 );

        return ( !isArchive && !isBackupDB && isVacationRuleEnabled );
    }

    private boolean isVacationRuleActive()
    {
        // Reads the active flag through the engine manager's current store for this user.
        return EngineCommandManager.getInstance( getUserGuid() ).getCurrentDataStore().isVacationRuleActive();
    }

    protected void performAction( ActionEvent e )
    {
        // Once setVisible returns, the tick is refreshed in case the dialog changed the rule.
        new VacationRuleDialog( (ApplicationFrame) getActionList().getMVCView() ).setVisible( true );

        setSelected( isVacationRuleActive() );
    }

    protected void registerListeners()
    {
        // Keeps any listeners the superclass registers.
        super.registerListeners();

        Level frameLevel = getController().getFrameLevel();

        // One listener shared by both commands, since both can change availability.
        AppEventListener listener = new EnableListener();

        AppEventListenerDescriptor listenerDescriptor = new AppEventListenerDescriptor( frameLevel, Commands.STORE_MODE_CHANGED, listener );
        addListenerDescriptor( listenerDescriptor );

        listenerDescriptor = new AppEventListenerDescriptor( frameLevel, Commands.PROXY_DATA_STORE_INSTALLED, listener );
        addListenerDescriptor( listenerDescriptor );

        listener = new SelectionListener();

        listenerDescriptor = new AppEventListenerDescriptor( frameLevel, Commands.VACATION_RULE_NULL, listener );
        addListenerDescriptor( listenerDescriptor );
    }

    public JMenuItem getMenuItem()
    {
        // Takes the superclass's item, adds it to the list, and syncs it with the rule's current
        // state.
        JMenuItem menuItem = super.getMenuItem();

        buttons.add( menuItem );

        setSelected( isVacationRuleActive() );

        return menuItem;
    }

    @Override
    public void setSelected( boolean bSelected )
    {
        super.setSelected( bSelected );

        // The field can be null if this runs during superclass construction, because field
        // initialisers run after it; with no items, only the action's own state changes.
        if ( ( buttons != null ) && ( buttons.size() > 0 ) )
            buttons.setSelected( bSelected );
    }

    private class EnableListener extends AppEventListener {
        public void handle( AppEvent event )
        {
            setEnabled( isAvailable() );
        }
    }

    private class SelectionListener extends AppEventListener {
        public void handle( AppEvent event )
        {
            setSelected( isVacationRuleActive() );
        }
    }
}
