/*
 * Table UI for the contacts table that installs its own mouse handler. A press that can open the
 * category popup shows it and consumes the event. Mouse moves reach the table before the default
 * handling.
 */
package com.novell.gw.jclient.application;

import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputListener;
import javax.swing.plaf.basic.BasicTableUI;

import org.apache.log4j.Logger;

public class ContactsTableUI
        extends ExTableUI
{
	private final static Logger logger = Logger.getLogger(ContactsTableUI.class);
	
	@Override
    protected MouseInputListener createMouseInputListener()
    {
        return new CTMouseInputHandler();
    }
    
    public ContactsTable getTable() 
    {
        // Casts the installed table, so this UI must be used only on a ContactsTable.
        return (ContactsTable)super.table; 
    }
    
    /**
     * The input handler with specific changes to get the popup menu working.
     */
    private class CTMouseInputHandler
        extends BasicTableUI.MouseInputHandler
    {
        @Override
        public void mousePressed( MouseEvent e)
        {
            // When the popup can open before default handling, focus is taken, the popup is shown
            // and the default press handling is skipped.
            if ( getTable().canShowCategoryPopup( e))
            {
                if ( ! table.isFocusOwner())
                {
                    table.requestFocus();
                }
                getTable().showCategoryPopup( e);
                e.consume();
                return;
            }
            super.mousePressed(e);
            // Checked again after default handling, which may have changed the selection the check
            // depends on.
            if ( getTable().canShowCategoryPopup( e))
            {
                getTable().showCategoryPopup( e);
                e.consume();
            }
        }        

        @Override
        public void mouseMoved( MouseEvent e)
        {
            // The table sees the move before the default handler.
            getTable().tableMouseMove( e);
            super.mouseMoved( e);
        }
    }
}
