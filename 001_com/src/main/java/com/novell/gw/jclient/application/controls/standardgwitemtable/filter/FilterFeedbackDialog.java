/*
 * Tells the user no items were found and offers to change the filter, close the dialog or clear
 * the filter. The constructor sets one of two modes. With a controller, Yes and Clear run that
 * controller's "create items filter" and "clear filter" actions. Without one, the frame must be a
 * FrameItemSearch: Yes reopens FilterDialog to modify that search, and the third button instead
 * closes both this dialog and the search frame. Every button disposes this dialog.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable.filter;

import com.syreren.ApplicationFrame;
import com.syreren.mvc.MVCController;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.BasicDialog;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.frames.search.FrameItemSearch;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;

public class FilterFeedbackDialog extends BasicDialog {
    //======================================================================================
    // Private members
    //======================================================================================
    
    /** The button to modify the filter. */
    private JButton btnYes = new JMnemonicButton(new YesAction());
    
    /** The button to close the dialog. */
    private JButton btnNo = new JMnemonicButton(new NoAction());
    
    /** The button to clear filter. */
    private JButton btnClear = new JMnemonicButton(new ClearAction());
    
    /**
     * Disposed by CancelFindAction, and cast to FrameItemSearch by YesAction when there is no
     * controller.
     */
    private ApplicationFrame frame;
    /**
     * May be null; null selects the search-frame mode for the Yes button and the third button.
     */
    private MVCController controller;
        
    //======================================================================================
    // Constructors
    //======================================================================================

    public FilterFeedbackDialog(ApplicationFrame theFrame, MVCController theController) throws HeadlessException {
        super(theFrame);
       
        frame = theFrame;
        controller = theController;
        
        if (controller == null) {
        	// Replaced before buildUI, so the button pane picks up the cancel-find button instead
        	// of the clear button.
        	btnClear = new JMnemonicButton(new CancelFindAction());
        }
        
        setTitle(StringResources.FILTER_FEEDBACK);
        
        // Yes is the button that Enter triggers and No the one that cancels.
        getRootPane().setDefaultButton(btnYes);
        setCancelButton(btnNo);      
        
        // Runs last, once every button is final.
        buildUI();        
    }

    private void buildUI() {        
        JPanel pnlCenter = new OrientablePanel( new BorderLayout( 5, 5) );
        pnlCenter.add( new OrientableLabel( StringResources.NO_ITEMS_WERE_FOUND ), BorderLayout.NORTH );
        pnlCenter.add( new OrientableLabel( StringResources.MODIFY_YOUR_FILTER ), BorderLayout.CENTER );
        
        JPanel contentPane = (JPanel)getContentPane();
        contentPane.setLayout(new BorderLayout(10, 10));
        contentPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        contentPane.add( new OrientableLabel( ImageResources.ICON_FILTER_FEEDBACK ), BorderLayout.LINE_START );
        contentPane.add( pnlCenter, BorderLayout.CENTER );
        contentPane.add(buildButtonsPane(), BorderLayout.SOUTH);
        
        pack();
        
        // Centered on the screen after pack, not relative to the frame.
        UIUtils.centerWindowOnScreen(this);
    }
    
    private JPanel buildButtonsPane() {
        JPanel pnlButtons = new OrientablePanel( new FlowLayout( FlowLayout.RIGHT, 10, 10 ) );
        
        pnlButtons.add(btnYes);
        pnlButtons.add(btnNo);
        pnlButtons.add(btnClear);
        
        return pnlButtons;
    }

    //======================================================================================
    // Classes, that represent "advanced" actions
    //======================================================================================

    /** Opens the filter dialog so the filter can be modified. 
      */
    private class YesAction extends AbstractAction
    {
        public YesAction() 
        {            
            super(StringResources.FILTER_FEEDBACK_YES);
        }

        public void actionPerformed(ActionEvent e) 
        {
            // This dialog is disposed before the follow-up action or filter dialog opens.
            FilterFeedbackDialog.this.dispose();
            if(controller != null) {
            	// The action is looked up by name in the controller's action list, so the name
            	// must match the registered one exactly.
            	controller.getActionList().getAction("create items filter").actionPerformed(e);
            } else {
    	          // Passes applyFilter, isFind and isModify as true, so FilterDialog shows the
    	          // frame's current filter and takes its search branch on OK.
    	          FilterDialog d = new FilterDialog(frame, ((FrameItemSearch)frame).getFilter(), true, true, true);
    	          d.setVisible(true);
            }
        }
    }

    /** Closes the dialog.
      */
    private class NoAction extends AbstractAction
    {
        public NoAction() 
        {            
            super(StringResources.FILTER_FEEDBACK_NO);
        }

        public void actionPerformed(ActionEvent e) 
        {
            FilterFeedbackDialog.this.dispose();
        }
    }

    /** Clears the current filter and closes the dialog.
      */
    private class ClearAction extends AbstractAction
    {
        public ClearAction() 
        {            
            super(StringResources.FILTER_FEEDBACK_CLEAR);
        }

        public void actionPerformed(ActionEvent e) {
            if ( controller != null ) {
                // Clears the filter through the controller's own named action before the dialog
                // closes.
                controller.getActionList().getAction("clear filter").actionPerformed(e);
            }
            FilterFeedbackDialog.this.dispose();
        }
    }

    private class CancelFindAction extends AbstractAction {
        public CancelFindAction() {            
            super(StringResources.CANCEL_FIND);
        }

        public void actionPerformed(ActionEvent e) {
            FilterFeedbackDialog.this.dispose();
            // Closes the search frame together with this dialog.
            frame.dispose();
        }
    }
}
