/*
 * A dialog base class that, in every constructor, applies the application-wide component
 * orientation to itself and its content pane. It reports its title as its name, has helpers that
 * bind Enter to a default button and Escape to a cancel button, and carries a success flag that
 * callers read after the dialog closes. On macOS, hiding the dialog also disposes it.
 */
package com.novell.gw.jclient.application.controls;

import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;

import java.awt.ComponentOrientation;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

@Deprecated
public class BasicDialog extends IconedDialog
{
    private static Logger logger = Logger.getLogger( BasicDialog.class );

    private boolean       isActionCompleteSuccessfully;

    public BasicDialog() throws HeadlessException
    {
        init();
    }

    public BasicDialog( Frame owner ) throws HeadlessException
    {
        super( owner );
        init();
    }

    public BasicDialog( Frame owner, boolean modal ) throws HeadlessException
    {
        super( owner, modal );
        init();
    }

    public BasicDialog( Dialog owner ) throws HeadlessException
    {
        super( owner );
        init();
    }

    public BasicDialog( Dialog owner, boolean modal ) throws HeadlessException
    {
        super( owner, modal );
        init();
    }

    private void init()
    {
        ComponentOrientation orientation = UIUtils.getComponentOrientation();
        this.setComponentOrientation( orientation );
        this.getContentPane().setComponentOrientation( orientation );
    }

    /**
     * The name always tracks the current title.
     */
    public String getName()
    {
        return getTitle();
    }

    public void setDefaultButton( JButton defaultButton )
    {
        getRootPane().setDefaultButton( defaultButton );
    }

    public void setCancelButton( final JButton cancelButton )
    {
        // Escape anywhere in the focused window is forwarded to the cancel button's Action, so the
        // button must have an Action set.
        cancelButton.registerKeyboardAction( new ActionListener()
        {

            public void actionPerformed( ActionEvent e )
            {
                cancelButton.getAction().actionPerformed(e);
            }
            
        }, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
        JComponent.WHEN_IN_FOCUSED_WINDOW );
    }

    /**
     * Set by the dialog's code to report the outcome; it stays false unless
     * setActionCompleteSuccessfully(true) is called.
     */
    public boolean isActionCompleteSuccessfully()
    {
        return isActionCompleteSuccessfully;
    }

    public void setActionCompleteSuccessfully( boolean isActionCompleteSuccessfully )
    {
        this.isActionCompleteSuccessfully = isActionCompleteSuccessfully;
    }

    public void setVisible( boolean b )
    {
        super.setVisible( b );
        // Hiding on macOS also disposes the window; on other platforms the hidden dialog is only
        // hidden.
        if ( b == false && OS.isMacOS())
        {
            this.dispose();
        }
    }




}
