/*
 * Builds and runs the editor for discussion (newsgroup) items on top of the shared ItemEditPanel.
 * Newsgroups are kept as To recipients and follow-up groups as Cc recipients, each in a
 * non-editable ContactSearchComboField that is filled from the item and then refilled from
 * SelectNewsgroupDialog, whose folder names are turned back into recipients. build() creates these
 * fields in initComponents and lays them out with From and Subject above a split of message body
 * and attachments. Loading an item records its NNTP sending account; without one the newsgroup and
 * follow-up buttons do nothing.
 */
package com.novell.gw.jclient.application.controls.itemedit;

import com.syreren.mvc.MVCController;
import com.syreren.utils.UIUtils;
import com.novell.gw.account.NntpAccount;
import com.novell.gw.jclient.api.enums.RecipientCopyType;
import com.novell.gw.jclient.api.impl.ab.APIAbWrapperManager;
import com.novell.gw.jclient.api.interfaces.ab.IRecipient;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.contactsearch.ContactSearchComboField;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.dialogs.SelectNewsgroupDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.LinkedList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

/**
 *   An editor panel for 'Discussion' items
 *   
 */
public class DiscussionEditPanel extends ItemEditPanel {
    @SuppressWarnings({"unused"})
    private static Logger logger = Logger.getLogger(DiscussionEditPanel.class);
    
    /**
     * Account of the current item (null if it is not an NNTP item). 
     */
    private NntpAccount nntpAccount;
    
    
    /**
     * @param controller an MVCController
     * @param mode the compose mode
     */
    public DiscussionEditPanel(MVCController controller, ComposeMode mode) {
        // Passes a split-position key, the compose mode and false to ItemEditPanel, then installs
        // the discussion focus policy.
        super(controller, "ATTACHLIST_SPLITPOS_DISCUSSIION", mode, false);
        focusTraversalPolicy = new DiscussionFocusPolicy();
    }
    
    /**
     * Turns each folder name into a recipient whose address uses the name for both parts, keeping
     * list order; an empty list gives an empty list. copyType decides whether they count as
     * newsgroups (To) or follow-ups (Cc).
     */
    private List<IRecipient> convertFoldersToRecipients(final List<String> folders,
    		RecipientCopyType copyType) {
    	
		final List<IRecipient> recipients = new LinkedList<IRecipient>();
    	for (String rName : folders) {
    		final IRecipient r = 
    			APIAbWrapperManager.createRecipient(
    					APIAbWrapperManager.createAddress(rName, rName),
    					copyType
    			);
    		recipients.add(r);
    	}
    	return recipients;
    }
    
    @Override
	protected ItemEditPanelController createController(final MVCController parentController) {
    	return new ItemEditPanelController<>(this, parentController);
    }
    
    /**
     * To recipients fill the newsgroup field and Cc recipients the follow-up field.
     */
    @Override
	public void setRecipients(AbstractItem item) {
    	etcNewsgroups.setRecipients(item.getToRecipients());
    	etcFollow.setRecipients(item.getCcRecipients());
    }
    
    @Override
	public List<IRecipient> getRecipientsList() {
    	// A new list on each call, with newsgroups first and then follow-ups.
    	final List<IRecipient> rList = new LinkedList<IRecipient>();
    	rList.addAll(etcNewsgroups.getRecipients());
    	rList.addAll(etcFollow.getRecipients());
    	return rList;
    }
    
	@Override
	public AbstractItem getGWItemComposition() {
		final AbstractItem item = super.getGWItemComposition();

		item.setSubject(tfSubject.getText());
		
		return item;
	}
	
	@Override
	public void setGWItemComposition(AbstractItem item) {
		// The item must have a sending account; only an NntpAccount is stored, and any other
		// account leaves nntpAccount as it was.
		assert item.getNativeItem().getSendingAccount() != null;
		super.setGWItemComposition(item);
		
		if (item.getNativeItem().getSendingAccount() instanceof NntpAccount) {
			nntpAccount = (NntpAccount) item.getNativeItem().getSendingAccount();
		}

		setRecipients(newItem);
		tfSubject.setText(newItem.getSubject());
	}
	
    @Override
	protected void build() {
        // The superclass build runs first, then initComponents, which has to come before
        // buildAddressPane because the layout adds the buttons and fields it creates.
        super.build();
        
        initComponents();
        
        contentPanel.setLayout(new BorderLayout());
        compFrom = new FromComponent(this);
		lbTo  = new JMnemonicLabel(StringResources.TO_C, tfTo);
		lbCC  = new JMnemonicLabel(StringResources.CC_C, tfCC);
		lbBC  = new JMnemonicLabel(StringResources.BC_C, tfBC);
		lbSubject = new JMnemonicLabel(StringResources.SUBJECT_C, tfSubject);
		
		// message body editor
		final JPanel bodyPanel = new OrientablePanel(new BorderLayout());
		bodyPanel.setBorder(new EmptyBorder(10, 10, 0, 10));
		bodyPanel.add(messageEditor, BorderLayout.CENTER);
		
		final JPanel attachEditor = new OrientablePanel(new BorderLayout());
		attachEditor.setBorder(new EmptyBorder(0, 10, 0, 10));
		attachEditor.add(attachmentList, BorderLayout.CENTER);
		
		// Body on top and attachment list below in the split pane, with the address pane above the
		// split in the content panel.
		messageSplit.setBottomComponent(attachEditor);

		messageSplit.setTopComponent(bodyPanel);
		
		buildAddressPane();
		        
        contentPanel.add(messageSplit, BorderLayout.CENTER);
        contentPanel.add(addressPane, BorderLayout.NORTH);

    }
    
    /**
     * These four fields are null until build() calls initComponents.
     */
    protected OrientableButton btnNewsgroups;
    protected OrientableButton btnFollow;
    
    protected ContactSearchComboField etcNewsgroups;
    protected ContactSearchComboField etcFollow;

    private void initComponents() {
    	btnNewsgroups = new OrientableButton(new NewsgroupAction());
    	btnFollow = new OrientableButton(new FollowAction());
        
        etcNewsgroups = new ContactSearchComboField(getController(), RecipientCopyType.getTo());
        // Both fields are set non-editable, so their contents change through setRecipients or the
        // folder dialog.
        etcNewsgroups.setEditable(false);
        etcFollow = new ContactSearchComboField(getController(), RecipientCopyType.getCc());
        etcFollow.setEditable(false);
    }
    
    /**
     * Builds the address panel and fills 'addressPane' field.
     */
    private void buildAddressPane() {
		// Row 0 holds From and its field plus the follow-up button and field in columns 2 and 3;
		// row 1 the newsgroup button and field; row 2 the subject label and field.
		addressPane = new OrientablePanel(new GridBagLayout());
    	addressPane.setBorder(new EmptyBorder(10, 10, 0, 10));
    	addressPane.setComponentOrientation(UIUtils.getComponentOrientation());
    	
		// One constraints object is reused for every cell, so each block resets the values it
		// needs; anything it leaves alone, such as weightx in some blocks, carries over from the
		// cell before.
		final GridBagConstraints c = new GridBagConstraints();

		c.anchor = GridBagConstraints.LINE_START;
		c.fill = GridBagConstraints.BOTH;
		c.gridx = 0; c.gridy = 0;
		c.insets = new Insets(0, 0, 8, 10);
		addressPane.add(compFrom, c);
		
		c.anchor = GridBagConstraints.CENTER;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridx = 1; c.gridy = 0;
		c.insets = new Insets(0, 0, 8, 0);
	    c.weightx = 1.0;
		addressPane.add(tfFrom, c);		
		
		c.anchor = GridBagConstraints.LINE_START;
		c.fill = GridBagConstraints.BOTH;
		c.gridx = 0; c.gridy = 1;
		c.weightx = 0.0;
		c.insets = new Insets(0, 0, 8, 10);
		addressPane.add(btnNewsgroups, c);
		

		c.anchor = GridBagConstraints.CENTER;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridx = 1; c.gridy = 1;
		c.insets = new Insets(0, 0, 8, 0);
	    c.weightx = 1.0;
		addressPane.add(etcNewsgroups, c);
		
		c.anchor = GridBagConstraints.LINE_START;
		c.fill = GridBagConstraints.BOTH;
		c.gridx = 2; c.gridy = 0;
		c.weightx = 0.0;
		c.insets = new Insets(0, 10, 8, 10);
		addressPane.add(btnFollow, c);
		

		c.anchor = GridBagConstraints.CENTER;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridx = 3; c.gridy = 0;
		c.insets = new Insets(0, 0, 8, 0);
	    c.weightx = 1.0;
		addressPane.add(etcFollow, c);
				
		c.anchor = GridBagConstraints.LINE_START;
		c.fill = GridBagConstraints.NONE;
		c.gridx = 0; c.gridy = 2;
		c.insets = new Insets(0, 0, 0, 10);
		c.ipadx = 0;
		c.weightx = 0.0;
		addressPane.add(lbSubject, c);
		
		// subject
		c.anchor = GridBagConstraints.CENTER;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridx = 1; c.gridy = 2; c.gridwidth = 2;
		// REMAINDER overrides the width of 2 set just before, so the subject field stretches to
		// the last column of its row.
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.insets = new Insets(0, 0, 0, 0);
	    c.weightx = 3.5;
		addressPane.add(createEditableTextComponent(tfSubject), c);
		
    }

    private void showFolderSelectDialog(boolean forNewsgroups) {
    	// Does nothing without an NNTP account; otherwise the dialog gets the current newsgroup
    	// and follow-up addresses plus which list was asked for.
    	if (nntpAccount != null) {
    		final List<String> ngFolders = new LinkedList<String>();
    		for (IRecipient r: etcNewsgroups.getRecipients()) {
    			ngFolders.add(r.getAddressable().getEmailAddress());
    		}
    		final List<String> fuFolders = new LinkedList<String>();
    		for (IRecipient r: etcFollow.getRecipients()) {
    			fuFolders.add(r.getAddressable().getEmailAddress());
    		}
    		
    		SelectNewsgroupDialog dialog = new SelectNewsgroupDialog(ControlsUtils.getFrameForController(getController()), 
    				nntpAccount, ngFolders, fuFolders, forNewsgroups);
    		dialog.showMe();
    		// Only on success are both fields replaced, whichever button opened the dialog:
    		// follow-ups as Cc, newsgroups as To.
    		if (dialog.isActionCompleteSuccessfully()) {
    			List<IRecipient> fRecipients = convertFoldersToRecipients(dialog.getFollowupFolders(), RecipientCopyType.getCc());
    			etcFollow.setRecipients(fRecipients);
    			
    			List<IRecipient> nRecipients = convertFoldersToRecipients(dialog.getNewsgroupFolders(), RecipientCopyType.getTo());
    			etcNewsgroups.setRecipients(nRecipients);
    		}
    	}
    }
    

    /**
     * Adds nothing to ItemComposerTraversalPolicy; the constructor installs it as this panel's
     * focus policy.
     */
    private class DiscussionFocusPolicy extends ItemComposerTraversalPolicy {
    }    
    
	/**
	 * Button action that opens the folder dialog for the newsgroup list.
	 */
	private class NewsgroupAction extends AbstractAction {
		public NewsgroupAction() {
			super(StringResources.NEWSGROUPS_C);
		}
		public void actionPerformed(ActionEvent e) {
			showFolderSelectDialog(true);
		}
		
	}
	
	/**
	 * Button action that opens the folder dialog for the follow-up list.
	 */
	private class FollowAction extends AbstractAction {
		public FollowAction() {
			super(StringResources.FOLLOWUP_TO_C);
		}

		public void actionPerformed(ActionEvent e) {
			showFolderSelectDialog(false);
		}
		
	}
    
}
