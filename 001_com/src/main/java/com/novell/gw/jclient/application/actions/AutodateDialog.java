/*
 * Shows a modal dialog with three choices (this instance, all instances, cancel) and reports the
 * user's pick. showDialog builds the dialog against the parent's window, shows it modally, then
 * disposes it. Each button action writes its constant into the shared result field and hides the
 * dialog, which ends the blocking setVisible call. Escape and the window's close box also record
 * ACTION_CANCELED. showDialog then wraps the recorded value in a Result.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

public class AutodateDialog extends JDialog {

    private static Logger logger = Logger.getLogger( AutodateDialog.class );
	
    
    public static final int THIS_INSTANCE = 0;
    
    public static final int ALL_INSTANCES = 1;

    public static final int ACTION_CANCELED = 2;
    
	/**
	 * Starts at -1, outside the range Result accepts. If the dialog is hidden without a button,
	 * Escape or close event, building the Result throws IllegalArgumentException.
	 */
	int result = -1;
	
	private JLabel messageLabel;

    private JButton btnCancel;

    /**
     * There is one constructor per owner kind, so showDialog can pass a Frame or Dialog owner; the
     * no-argument one is used when the parent has neither.
     */
    private AutodateDialog( Dialog owner ) {
        super(owner);
        buildUI();
    }
	
    private AutodateDialog( Frame owner ) {
        super(owner);
        buildUI();
    }
    
    private AutodateDialog() {
        buildUI();
    }
	
	private void buildUI() {
		// showDialog replaces this title with its own title argument.
		setTitle( StringResources.DELETE_ITEM );
		getContentPane().setLayout( new BorderLayout() );
		messageLabel = new JLabel( " " );
		messageLabel.setBorder( BorderFactory.createEmptyBorder( 15, 15, 5, 15 ) );
		getContentPane().add( messageLabel, BorderLayout.NORTH );

		JPanel buttonPanel = new JPanel();
		buttonPanel.setBorder( BorderFactory.createEmptyBorder( 5, 15, 10, 15 ) );
		JButton btnThisInstance = new JButton( new ButtonThisInstanceAction( this ) );
        // Makes Enter choose "this instance".
        getRootPane().setDefaultButton( btnThisInstance );
		// One Insets object is shared by all three buttons.
		Insets insets = new Insets( 2, 5, 2, 5 );
		btnThisInstance.setMargin( insets );
		// The action for this button has no name, so the label is set here.
		btnThisInstance.setText( StringResources.THIS_INSTANCE );
		buttonPanel.add( btnThisInstance );
		JButton btnAllInstances = new JButton( new ButtonAllInstancesAction( this ) );
		btnAllInstances.setMargin( insets );
		btnAllInstances.setText( StringResources.ALL_INSTANCES );
		buttonPanel.add( btnAllInstances );
		btnCancel = new JButton( new ButtonCancelAction( this ) );
		btnCancel.setMargin( insets );
		btnCancel.setText( StringResources.CANCEL );
		buttonPanel.add( btnCancel );
		getContentPane().add( buttonPanel, BorderLayout.SOUTH );

        // Routes Escape, pressed anywhere in the window, to the cancel action, so Escape gives
        // ACTION_CANCELED just like the Cancel button.
        btnCancel.registerKeyboardAction(
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        btnCancel.getAction().actionPerformed(e);
                    }
                },
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                JComponent.WHEN_IN_FOCUSED_WINDOW
        );


		// JDialog hides on close by default, which ends the modal wait; this listener makes that
		// path report ACTION_CANCELED.
		this.addWindowListener( new WindowAdapter() {
            /* (non-Javadoc)
             * @see java.awt.event.WindowAdapter#windowClosing(java.awt.event.WindowEvent)
             */
            public void windowClosing( WindowEvent e ) {
                result = ACTION_CANCELED;
            }
		});

	}
	
	private void setMessage( String msg ) {
	    messageLabel.setText( msg );
	}
	
    private int getResultID() {
        return result;
    }

	public static Result showDialog( Component parent, String title, String description ) {

	    // ControlsUtils resolves the parent to its window. The instanceof checks below choose the
	    // constructor for that window's type.
	    Window owner = ControlsUtils.getWindowForComponent(parent);

        AutodateDialog dialog;
        if (owner instanceof Frame)
        {
            dialog = new AutodateDialog( (Frame)owner );
        }
        else if (owner instanceof Dialog)
        {
            dialog = new AutodateDialog( (Dialog)owner );
        }
        else
        {
            dialog = new AutodateDialog();
        }
	    
        dialog.setTitle( title );
        dialog.setMessage( description );
        // Must be modal before setVisible, so that setVisible blocks until a button, Escape or
        // close hides the dialog.
        dialog.setModal( true );
        // Packing before centering gives the window its final size to centre on.
        dialog.pack();
        UIUtils.centerWindow(dialog, parent);
        dialog.setVisible(true);
        // Reads after dispose are fine, because result is a plain field. For example, clicking
        // "All instances" sets result to 1 and hides the dialog, and this method then returns
        // Result(1, "").
        dialog.dispose();
        
        // The comment is always empty on this path.
        return new Result( dialog.getResultID(), "" );
	}

    private static class ButtonThisInstanceAction extends AbstractAction {

        private final AutodateDialog dialog;

        private ButtonThisInstanceAction( AutodateDialog dialog ) {
            this.dialog = dialog;
        }

        /* (non-Javadoc)
         * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
         */
        public void actionPerformed( ActionEvent e ) {
            // The result is set before hiding, so it is in place when showDialog's setVisible
            // returns.
            dialog.result = THIS_INSTANCE;
            dialog.setVisible(false);
        }

    }
    
    
    private static class ButtonAllInstancesAction extends AbstractAction {

        private final AutodateDialog dialog;

        private ButtonAllInstancesAction( AutodateDialog dialog ) {
            this.dialog = dialog;
        }

        /* (non-Javadoc)
         * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
         */
        public void actionPerformed( ActionEvent e ) {
            dialog.result = ALL_INSTANCES;
            dialog.setVisible(false);
        }

    }


    private static class ButtonCancelAction extends AbstractAction {

        private final AutodateDialog dialog;

        public ButtonCancelAction( AutodateDialog dialog ) {
            super( StringResources.CANCEL );
            this.dialog = dialog;
        }

        /* (non-Javadoc)
         * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
         */
        public void actionPerformed( ActionEvent e ) {
            dialog.result = ACTION_CANCELED;
            dialog.setVisible(false);
        }

    }

	public static class Result {
	    
		private int resultID;
		
		private String comment = "";
		
		private Result( int resultID, String comment ) {
			// Accepts only 0 to 2 inclusive.
			if ( resultID < THIS_INSTANCE || resultID > ACTION_CANCELED ) throw new IllegalArgumentException();
			this.resultID = resultID;
			this.comment = comment;
		}
		
		public String getComment() {
			return comment;
		}
		
		public int getResultID() {
			return resultID;
		}
	}
    
}
