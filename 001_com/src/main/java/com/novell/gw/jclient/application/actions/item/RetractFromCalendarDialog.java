/*
 * Shows a modal delete confirmation for a scheduled item, with an alert icon, the item's type and
 * subject, a checkbox to also delete it from all other mailboxes, and a retract comment area.
 * showDialog fills the labels and presets the checkbox, blocks while the dialog is visible, then
 * returns a Result holding the result field and the comment text. OK turns the checkbox state into
 * MY_MAILBOX or ALL_MAILBOX; Cancel and window close set ACTION_CANCELED. Unlike RetractDialog,
 * ALL_MAILBOX here is 1, and there is no recipients-only scope.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.components.AbstractOKAction;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.BasicDialog;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextArea;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EtchedBorder;

import org.apache.log4j.Logger;

public class RetractFromCalendarDialog extends BasicDialog {

	private static Logger logger = Logger.getLogger(RetractFromCalendarDialog.class); 

	/**
	 * IDs used here: 0 for own mailbox only, 1 for all mailboxes via the checkbox, 3 for
	 * cancelled; 2 is never produced by this dialog.
	 */
	public final static int MY_MAILBOX = 0;
    public final static int ALL_MAILBOX = 1;
    public final static int ACTION_CANCELED = 3;

    private JTextArea taRetractComment;

    private OrientableButton btnOK;
    private OrientableButton btnCancel;

    /**
     * Stays -1 until OK, Cancel or window close stores a value.
     */
    private int result = -1;
    private JCheckBox chbDeleteFromAll;
    private JLabel lblSubject;
    private JLabel lblItemType;
    
    private RetractFromCalendarDialog(Dialog dialog) {
        super(dialog);
        buildUI();
    }

    private RetractFromCalendarDialog(Frame frame) {
        super(frame);
        buildUI();
    }

    @SuppressWarnings("unused")
	private RetractFromCalendarDialog() {
        buildUI();
    }

    private void buildUI() {

        setTitle(StringResources.DELETE_ITEM);

        JComponent cp = (JComponent)getContentPane();
        cp.setLayout(new BorderLayout());
        cp.setBorder(     BorderFactory.createEmptyBorder(15, 10, 10, 10) );

        // The main panel sits in the center and takes any extra space, while the buttons stay
        // along the bottom.
        cp.add(buildMainPanel(), BorderLayout.CENTER);
        cp.add(buildButtonPanel(), BorderLayout.SOUTH);

        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent event) {
                result = ACTION_CANCELED;
            }
        });
    }

    private JPanel buildButtonPanel() {
    	// TRAILING alignment keeps the buttons at the end edge of the row, which is the right side
    	// in left-to-right layouts.
    	OrientablePanel pnl = new OrientablePanel(new FlowLayout(FlowLayout.TRAILING));

        btnOK = new OrientableButton(new ButtonOKAction());
        btnCancel = new OrientableButton(new ButtonCancelAction());

        // OS.addButtons decides how OK and Cancel are placed into the panel.
        OS.addButtons(pnl, btnOK, btnCancel);

        setDefaultButton(btnOK);
        setCancelButton(btnCancel);

        return pnl;
    }

    private JPanel buildMainPanel()
    {
    	JPanel pnlContainer = new OrientablePanel(new GridBagLayout());
        GridBagConstraints con = new GridBagConstraints();
        
        
        // row is post-incremented each time a new grid row starts, so inserting a row shifts the
        // following ones automatically.
        int row = 0;
    	
		// 1st row - column 1
		OrientableLabel lblAlertIcon = new OrientableLabel(ImageResources.ICON_ALERT);
		con.anchor = GridBagConstraints.LINE_START;
		// gridheight 2 lets the icon in column 0 span both the item type and subject rows.
		con.gridheight = 2;
		con.insets = new Insets(0, 0, 0, 10);
		con.gridy = row++;
		pnlContainer.add(lblAlertIcon, con); //add icon to main panel
		
		
		// 1st row - column 2
		JLabel lblItemtypeCaption = new OrientableLabel(StringResources.ITEM_TYPE_C);
		// Reset to a single row so the caption and its value occupy only row 0, in columns 1 and
		// 2.
		con.gridheight = 1;
		con.gridx = 1;
		con.anchor = GridBagConstraints.LINE_START;
		pnlContainer.add(lblItemtypeCaption, con);
		
		// Placeholder text that showDialog replaces through setItemType.
		this.lblItemType = new OrientableLabel("lblItemType");
		con.gridx = 2;
		pnlContainer.add(this.lblItemType, con);
		
		
		// 2nd row
		JLabel lblSubjectCaption = new OrientableLabel(StringResources.SUBJECT_C);
		con.gridx = 1;
		con.gridy = row++;
		con.insets = new Insets(5, 0, 0, 0);
		pnlContainer.add(lblSubjectCaption, con);
		
		this.lblSubject = new OrientableLabel("subject");
		con.gridx = 2;	
		pnlContainer.add(this.lblSubject, con);
		// Fixes the preferred width at 200 pixels while keeping the font's height, so a long
		// subject does not widen the dialog; Swing then truncates the label text.
		this.lblSubject.setPreferredSize(new Dimension(200, this.lblSubject.getPreferredSize().height));
		
		// separator
		JPanel pnlSeparator = new OrientablePanel();
		// A 2x2 panel with a lowered etched border acts as a horizontal rule; fill BOTH with
		// gridwidth 3 stretches it across all columns.
		pnlSeparator.setMinimumSize(new Dimension(2, 2));
		pnlSeparator.setPreferredSize(new Dimension(2, 2));

		con.gridx = 0;
		con.gridy = row++;
		con.gridwidth = 3;
		con.fill = GridBagConstraints.BOTH;
		con.insets = new Insets(10, 0, 10, 0);
		pnlSeparator.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		pnlContainer.add(pnlSeparator, con);
		
		
		// label
		JLabel lblMessage = new OrientableLabel(StringResources.YOU_ORIGINATED_THIS_SCHEDULED_ITEM);
		// gridwidth stays 3 from the separator, so the message, checkbox and comment label each
		// span the full width but keep their natural size, anchored at the line start.
		con.fill = GridBagConstraints.NONE;
		con.gridx = 0;
		con.gridy = row++;
		con.insets = new Insets(5, 0, 0, 0);
		pnlContainer.add(lblMessage, con);
		
		// checkbox
		this.chbDeleteFromAll = new OrientableCheckBox(StringResources.DELETE_THIS_ITEM_FROM_ALL_OTHER);
		con.gridy = row++;
		pnlContainer.add(this.chbDeleteFromAll, con);
		
		// label
		JLabel lblRetractMsg = new OrientableLabel(StringResources.RETRACT_COMMENT);
		con.gridy = row++;
		pnlContainer.add(lblRetractMsg, con);
		
		// retract comment 
		this.taRetractComment = new GWTextArea();
		con.fill = GridBagConstraints.BOTH;
		con.gridy = row++;
        // Both weights are 1, so the comment area absorbs any extra width and height.
        con.weighty = 1.0;
        con.weightx = 1.0;
		con.insets = new Insets(5, 0, 5, 0);
		JScrollPane spanel = new OrientableScrollPane(this.taRetractComment);
		// The vertical scrollbar is always shown, and the preferred height is fixed at 100 pixels
		// while keeping the width the scroll pane computed.
		spanel.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		spanel.setPreferredSize(new Dimension(spanel.getPreferredSize().width, 100));
		pnlContainer.add(spanel, con);
		
    	return pnlContainer;
    }
    
    /**
     * Sets the subject of the entity being deleted/retracted.
     */
    public void setSubject(String caption){
    	this.lblSubject.setText(caption);
    }
    
    /**
     * Sets the item type of the entity to delete. 
     */
    public void setItemType(String caption){
    	this.lblItemType.setText(caption);
    }

    private int getResultID()
    {
    	return this.result;
    }

    private String getRetractComment() {
        return taRetractComment.getText();
    }
    
    private boolean isDeleteFromAll()
    {
    	return this.chbDeleteFromAll.isSelected();
    }

    public static Result showDialog(Component parent, String itemType, String subject, boolean deleteFromAll) {

        Window window = ControlsUtils.getWindowForComponent(parent);
        RetractFromCalendarDialog dlg;

        if (window instanceof Frame) {
            dlg = new RetractFromCalendarDialog((Frame)window);
        } else if (window instanceof Dialog) {
            dlg = new RetractFromCalendarDialog((Dialog)window);
        } else {
            dlg = new RetractFromCalendarDialog();
        }

        dlg.setSubject(subject);
        dlg.setItemType(itemType);
        // Presets the checkbox from the caller; the user can still change it before pressing OK.
        dlg.chbDeleteFromAll.setSelected(deleteFromAll);
        dlg.setModal(true);
        // Packs before centering so that centering uses the final size.
        dlg.pack();
        UIUtils.centerWindow(dlg, parent);
        // Modal, so this blocks until the dialog is hidden; result then holds the outcome set by
        // OK, Cancel or close.
        dlg.setVisible(true);

        int resultID = dlg.result;
        String comment = dlg.getRetractComment();
        return new Result(resultID, comment);         

    }

    /**
     * Launches the dialog on its own with test string resources and a very long subject, which
     * shows how the fixed-width subject label handles overflow.
     */
    public static void main(String[] args) {
		StringResources.initTestStringResources();
		String caption = "ASFASDFSDfASFASDFSDfASFASDFSDfASFASDFSDfASFASDFSDfASFASDFSDfASFASDFSDfASFASDFSDfASFASDFSDfASFASDFSDfASFASDFSDfASFASDFSDfASFASDFSDfASFASDFSDfASFASDFSDfASFASDFSDfASFASDFSDfASFASDFSDfASFASDFSDfASFASDFSDfASFASDFSDfASFASDFSDfASFASDFSDfASFASDFSDfASFASDFSDfASFASDFSDfASFASDFSDfASFASDFSDfASFASDFSDfASFASDFSDfASFASDFSDfASFASDFSDfASFASDFSDfASFASDFSDfASFASDFSDfASFASDFSDf";
		RetractFromCalendarDialog.showDialog(new JFrame(), "mail", caption, true);
		
	}
    /**
     * Carries the result ID and comment exactly as given, without a range check.
     */
    public static class Result {
        private int resultID;
        private String comment = "";
        private Result(int resultID, String comment) {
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

    private class ButtonOKAction extends AbstractOKAction {
        public void actionPerformed(ActionEvent e) {
        	// Checked maps to ALL_MAILBOX, 1, and unchecked maps to MY_MAILBOX, 0.
        	if(chbDeleteFromAll.isSelected())
        		result = ALL_MAILBOX;
        	else
        		result = MY_MAILBOX;
            setVisible(false);
        }
    }

    private class ButtonCancelAction extends AbstractAction {
        public ButtonCancelAction() {
            super(StringResources.CANCEL);
        }
        public void actionPerformed(ActionEvent e) {
            // Records a cancel; showDialog still returns whatever comment was typed.
            result = ACTION_CANCELED;
            setVisible(false);
        }
    }

}
