/*
 * Builds a modal reply dialog with an options area for subclasses, a column of OK and Cancel
 * buttons, and two check boxes for including the sender's message and attachments. buildUI places
 * the options panel in column 0, spanning rows 0 and 1, the buttons in column 1 at row 0, and the
 * check boxes in column 0 at rows 2 and 3. The getters report the check box states after the
 * dialog closes; getResult is left to subclasses.
 */
package com.novell.gw.jclient.application.actions.item;

import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicCheckBox;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

public abstract class AbstractReplyDialog extends GWDialog
{
	@SuppressWarnings("unused")
	private static Logger logger = Logger.getLogger(ReplyDialog.class);
	
	/**
	 * Protected so subclasses can add their option controls; buildUI gives it a GridBagLayout and
	 * a titled border.
	 */
	protected JPanel pnlOptions = new OrientablePanel();
	private JCheckBox cbIncludeMessage = new JMnemonicCheckBox(StringResources.INCLUDE_MESSAGE_RECEIVED_FROM_SENDER);
	protected JCheckBox cbInculdeAttachments = new JMnemonicCheckBox(StringResources.INCLUDE_ATTACHMENTS_RECEIVED_FROM_SENDER);

	public AbstractReplyDialog(JDialog parent) {
		super(parent);
	}
	
	public AbstractReplyDialog(JFrame parent) {
		super(parent);
	}
	
	protected void buildUI() {
		
		// Clearing the content pane first lets buildUI run again without adding components twice.
		getContentPane().removeAll();
		
		setTitle(StringResources.REPLY);
		setModal(true);

		pnlOptions.setLayout(new GridBagLayout());
        // The spaces pad the title text away from the etched border line.
        pnlOptions.setBorder(BorderFactory.createTitledBorder (BorderFactory.createEtchedBorder()," "+StringResources.OPTIONS + " "));
	
        // Runs on every buildUI call, so it overrides any earlier setIncludeMessage(false) made
        // before building.
        cbIncludeMessage.setSelected(true);
       
		GridBagConstraints gbc=null;
		final JPanel panel = new OrientablePanel();
		panel.setLayout(new GridBagLayout());
		{ // Panel
			
		// Initialize the general gbc options
		gbc = new GridBagConstraints();
		gbc.fill=GridBagConstraints.HORIZONTAL;
		gbc.anchor=GridBagConstraints.FIRST_LINE_START;

		{ // pnlOptions
		gbc.gridx=0; gbc.gridy=0;
		gbc.insets=new Insets(0,0,0,8);
		// A gridheight of 2 makes the options panel span rows 0 and 1, which is why the check
		// boxes start at row 2.
		gbc.weightx=1; gbc.gridheight=2;

		panel.add(pnlOptions, gbc);
		} // pnlOptions
		{ // pnlOkCancel
		gbc.fill=GridBagConstraints.HORIZONTAL;
    gbc.gridheight=1;
    // gridx becomes 1, placing the buttons to the right of the options at row 0, one row high,
    // with an 8-pixel top inset.
    gbc.gridx++;
    gbc.insets=new Insets(8,0,0,0);

    final JPanel pnlOkCancel = buildButtonsPane();
		
		panel.add(pnlOkCancel, gbc);
		} // pnlOkCancel
		
		{ // cbIncludeMessage
		gbc.anchor=GridBagConstraints.FIRST_LINE_START;
		// The reused constraints still carry the horizontal fill, weightx 1 and the 8-pixel top
		// inset from the buttons into the check box rows.
		gbc.gridx=0; gbc.gridy=2;
		
		panel.add(cbIncludeMessage, gbc);
		} // cbIncludeMessage
		{ // cbInculdeAttachments
		gbc.gridy++;
		// weighty 1 on the last row takes the extra vertical space, keeping the rows above packed
		// at the top.
		gbc.weighty=1;
		panel.add(cbInculdeAttachments, gbc);
		} // cbInculdeAttachments
		
		
	} // Panel
	
		panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
	
		getContentPane().add(panel);
		
		
	}

	private JPanel buildButtonsPane() {
		// One column with a 5-pixel vertical gap stacks OK above Cancel.
		final JPanel result = new OrientablePanel(new GridLayout(-1,1,0,5));
		
    result.add(btnOK);
    result.add(btnCancel);
		
		return result;
	}
	
	public boolean isMessageIncluded() {
		return cbIncludeMessage.isSelected();
	}
	public void setIncludeMessage(boolean includeMessage) {
		cbIncludeMessage.setSelected(includeMessage);
	}
	public void setIncludeAttachments(boolean includeMessage) {
		// this is setting the value of "Include Attachments" checkbox
		cbInculdeAttachments.setSelected(includeMessage);
	}
	// Returns value of "Include Attachments" checkbox
	public boolean isAttachmentsIncluded() {
		return cbInculdeAttachments.isSelected();
	}
	
	public abstract int getResult();
	
}
