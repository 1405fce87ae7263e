package com.novell.gw.admin.ui;

import com.novell.gw.util.Debug;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

/**
 * <pre>
 * 
 * 
 * The ActionController listens for action events.
 * 
 * To register an ActionListener on a particular view, set the text
 * field defined by DsuiView.getEventDispatcher.
 * 
 * </pre>
 */
 
public class ActionController extends DsuiController
                              implements ActionListener
{
    ////////////////////////////////////////////////////////////////
    // Public Methods
    ////////////////////////////////////////////////////////////////
    /**
     * Registers an action listener with the target view.
     */
    public void registerViewListeners()
    {
        // Only a JTextField dispatcher gets this listener; any other dispatcher leaves the
        // controller unregistered, with no error.
        Object dispatcher = view.getEventDispatcher();
        if (dispatcher instanceof JTextField)
        {
            JTextField tf = (JTextField)dispatcher;
            tf.addActionListener(this);
        }
    }
    
    /**
     * Controller implementation for processing action events.
     */  
    public void actionPerformed(ActionEvent evt)
    {
        // This runs when Enter is pressed in the text field, after the field already holds the new
        // text.
        Debug.trace("Focus Controller > Received FocusEvent");

        // NOTE: the view value has already been updated. Ensure that the
        // model matches the view
        updateModel();
    }
    

}
