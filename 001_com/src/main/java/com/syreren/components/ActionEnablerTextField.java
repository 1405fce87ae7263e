package com.syreren.components;

import com.novell.gw.jclient.application.controls.gwcomponent.GWTextField;

import javax.swing.Action;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * A text fields that controls the enablility of assigned action
 * If the field is empty the action will be disabled otherwise is will be enabled
 * 
 */
public class ActionEnablerTextField extends GWTextField
{
    private Action action;
    
    /**
     * Constructs the text field with the specified action
     * @param action
     */
    public ActionEnablerTextField(Action action)
    {
        this(null, action);
    }
    
    /**
     * Constructs the text field with the specified text and action
     * @param text the text to be displayed, or null
     */
    public ActionEnablerTextField(String text, Action action)
    {
        super(text);
        
        // A null action is rejected here, since every document change calls setEnabled on it.
        if( action == null ) throw new NullPointerException();
        
        this.action = action;
        // Sets the initial state from the starting text, because the listener only reacts to later
        // edits.
        enableAction();
        
        getDocument().addDocumentListener(new AEDocumentListener());                
    }
    
    private void enableAction()
    {
        // Whitespace-only text counts as empty, so "   " keeps the action disabled.
        boolean enabled = getText().trim().length() == 0 ? false:true;
        action.setEnabled(enabled);
    }
    
    /**
     * Every kind of document event, including attribute changes, re-evaluates the action.
     */
    private class AEDocumentListener implements DocumentListener
    {
        @Override
        public void insertUpdate(DocumentEvent e)
        {
            enableAction();    
        }
        
        @Override
        public void removeUpdate(DocumentEvent e)
        {
            enableAction();            
        }
        
        @Override
        public void changedUpdate(DocumentEvent e)
        {
            enableAction();                
        }
        
        
    }

    
    
}
