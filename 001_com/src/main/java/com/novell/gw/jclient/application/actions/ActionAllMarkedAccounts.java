package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.novell.gw.account.Account;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;

import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

/**
 * Syncs all mail and news accounts marked for full retrieve. Its menu item is shown in bold.
 *
 */
public class ActionAllMarkedAccounts
extends AppAction {
    
	
	private static Logger logger = Logger.getLogger(ActionAllMarkedAccounts.class);
	
    
    /**
     * Constructor.
     * 
     * @param actionList the container for this action
     */
    public ActionAllMarkedAccounts(ActionList actionList) {
        super(actionList, ActionKey.ALL_MARKED_ACCOUNTS, StringResources.ALL_MARKED_ACCOUNTS);
    }
    
    /**
     * Shows the menu item in bold.
     */
    public JMenuItem getMenuItem() {
        JMenuItem mi = super.getMenuItem();
        Font f = mi.getFont();
        mi.setFont(f.deriveFont(Font.BOLD));
        return mi;
    }
    
            
    /**
     * Overrides actionPerformed directly, so this code runs in place of the inherited handler.
     * Mail accounts sync before news accounts.
     */
    public void actionPerformed(ActionEvent event){
        processSyncOn(EngineCommandManager.getMailAccounts());
        processSyncOn(EngineCommandManager.getNewsAccounts());
    }
    
    /**
     * Syncs each of the given accounts that is included in full retrieve.
     * @param accounts the accounts to work with
     */
    private void processSyncOn(Account[] accounts){
        // An empty array syncs nothing.
        for(int i =0; i < accounts.length; i++){
            // Accounts not included in full retrieve are skipped.
            if(accounts[i].getIncludeInFullRetrieve()){
            	logger.debug("call sync for : " + accounts[i].getName());
                accounts[i].sync();
            }
        }            
    }

}
