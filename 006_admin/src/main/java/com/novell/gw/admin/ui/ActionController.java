package com.novell.gw.admin.ui;

import com.novell.gw.util.Debug;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

/**
 * Controller class for those editor views that have a EnterListener.
 */
public class ActionController extends DsuiController implements ActionListener {

	/**
	 * Register any additional listeners on the view
	 */
	public void registerViewListeners() {
		Object obj = view.getEventDispatcher();;
		// Only a text field gets this listener, so only Enter in a text field fires
		// actionPerformed; other dispatchers are left without one.
		if ( obj instanceof JTextField )
        {
            (( JTextField )obj).addActionListener( this );
        }
	}
	/**
	 * invoked when the view has changed
	 */
	public void actionPerformed( ActionEvent e )
    {
        Debug.trace( "Focus Controller > Received FocusEvent" );
		// Each action pushes the view's current value into the model.
		updateModel();
	}


}
