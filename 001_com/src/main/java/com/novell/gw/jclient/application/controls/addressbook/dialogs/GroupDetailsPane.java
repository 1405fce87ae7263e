/*
 * Edits the name, the comments and the member list of a group contact. Members are shown from
 * Model's backing list of IRecipient objects. originalContacts records the members read from the
 * contact, and removedContacts collects the addressables the user took out. writeGroupMembers
 * compares these with the current list: it removes contact members found in removedContacts and
 * adds any recipient not in originalContacts. loadProperties must run before editing, and the
 * owning dialog calls writeGroupMembers after a successful save.
 */
package com.novell.gw.jclient.application.controls.addressbook.dialogs;

import com.syreren.utils.OS;
import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.api.enums.ContactType;
import com.novell.gw.jclient.api.impl.ab.APIAbWrapperManager;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.ab.IAddress;
import com.novell.gw.jclient.api.interfaces.ab.IAddressable;
import com.novell.gw.jclient.api.interfaces.ab.IContact;
import com.novell.gw.jclient.api.interfaces.ab.IGroupContact;
import com.novell.gw.jclient.api.interfaces.ab.IRecipient;
import com.novell.gw.jclient.api.interfaces.ab.IResourceContact;
import com.novell.gw.jclient.api.interfaces.ab.IUserContact;
import com.novell.gw.jclient.application.controls.addressbook.DLSelectorDialog;
import com.novell.gw.jclient.application.controls.addressbook.GroupMembersDialog;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextArea;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextField;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;
import com.novell.gw.jclient.bl.om.directory.PersonalAddressBook;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.ScrollPaneConstants;

import org.apache.log4j.Logger;

class GroupDetailsPane  extends ContactDetailsPane {

    private static Logger logger = Logger.getLogger(ContactDetailsPane.class);
    private IGroupContact contact;

    private JTextField tfName = new GWTextField();
    private JTextArea taComments = new GWTextArea(5,1);
    private GWTextField tfGroupInfo = new GWTextField();
    private JList listMembers = new JList();
    /**
     * Backing store for listMembers; it holds IRecipient objects, and every add, remove and
     * recount goes through its list.
     */
    private Model model = new Model();
    private ContactDetailsDialog parent;
    private RefreshButton m_refresh;
    /**
     * These three counts are reset and recomputed by updateGroupCountInfo on every membership
     * change.
     */
    private int iContacts = 0;
    private int iGroups = 0;
    private int iResources = 0;
    private OrientableButton membersButton;
    public OrientableButton getMembersButton() {
		return membersButton;
	}

	/**
	 * Addressables dropped since the pane loaded; the list can hold duplicates, and only
	 * refreshMembers clears it.
	 */
	private List<IAddressable> removedContacts = new ArrayList<IAddressable>();
    /**
     * Recipients read from the contact; on save, any current member not equal to one of these
     * counts as new.
     */
    private List<IRecipient> originalContacts = new ArrayList<IRecipient>() ;

    public GroupDetailsPane(IGroupContact contact, ContactDetailsDialog parent) {
        tfName.setName("GroupDetailsPane_tfName");
        taComments.setName("GroupDetailsPane_taComments");
        this.contact = contact;
        this.parent = parent;
        setName(StringResources.DETAILS);
        init();
        // The member list stays empty until loadProperties reads the group.
        buildUI();
        setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
    }


    private void init() {
        // For a read-only contact no key listeners are added, so typing never triggers the change
        // listener.
        if (!contact.isReadOnly()) {
            taComments.addKeyListener(getPropertiesChangeListener());
            tfName.addKeyListener(getPropertiesChangeListener());            
        }
    }

    private void buildUI() {
        setLayout(new GridBagLayout());
        TitleValueContainer container = new TitleValueContainer(this);
        listMembers.setModel(model);
        listMembers.setCellRenderer(new MembersListRenderer());
        listMembers.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                // The delete key comes from the general options and is read on every key press, so
                // a changed setting applies at once.
                int deleteKey = OptionManager.getInstance().getGeneralOptions().getItemDeleteKey();
                if (e.getKeyCode() == deleteKey) {
                    removeSelectedMembers();
                }
            }
        });

        listMembers.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (OS.isDoubleClick(e)) {
                    viewDetails();
                }
            }
        });

        container.buildRow(new JMnemonicLabel(StringResources.NAME_C, tfName),
            tfName, 0);

        JScrollPane scrollPane = new OrientableScrollPane(taComments);
        scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        container.buildRow(new JMnemonicLabel(StringResources.COMMENTS_C, taComments),
            scrollPane, 1);

        tfGroupInfo.setEditable(false);
        tfGroupInfo.setBorder(null);
        tfGroupInfo.setOpaque(false);
        // Read-only, borderless row with an empty label; updateGroupCountInfo fills it with the
        // member counts.
        container.buildRow(new JLabel(""), tfGroupInfo, 2);

        JScrollPane listPane = new OrientableScrollPane(listMembers);
        listPane.setPreferredSize(new Dimension(300, 230));
        membersButton = new OrientableButton(new SelectMembersActions());
        container.buildRow(membersButton, listPane, 3, true);
        listMembers.updateUI();
        m_refresh = new RefreshButton( new RefreshMembersAction() );
        container.buildRow(new OrientableLabel(""), m_refresh, 4, false);
        // Hidden until loadProperties calls showRefresh.
        m_refresh.setVisible(false);
    }


    
    private void showRefresh() {
    	// The button appears only for contacts that report they can refresh.
    	boolean bCanRefresh = contact.canRefresh();
    	m_refresh.setVisible(bCanRefresh);
    }
    
    private void viewDetails() {
        // With no selection this is null, the instanceof test fails, and nothing opens.
        Object object = listMembers.getSelectedValue();
        if (object instanceof IRecipient) {
            IRecipient recipient = (IRecipient) object;
            ContactDetailsDialog.createContactDetailsDialog(parent, recipient.getAddressable(), null).showMe();
        }
    }

    public boolean addRecipients(List contacts) {
        // Appends to the model's backing list without list-data events, so the JList picks up the
        // change on its next repaint or updateUI; the result is true when the given list was not
        // empty.
        boolean result = model.getMembersList().addAll(contacts);
        updateGroupCountInfo();
        return result;
    }

    private void removeSelectedMembers() {
        Object[] selectedValues = listMembers.getSelectedValues();
        // The index is captured before the loop because re-setting the model on the JList clears
        // its selection.
        int selectedIndex = listMembers.getSelectedIndex();
        int selectedLength = selectedValues.length;
        for (int i = 0; i < selectedLength; i++ ) {
            IRecipient contact = ((IRecipient) selectedValues[i]);
            // List.remove(Object) removes only the first element equal to the recipient.
            model.getMembersList().remove(contact);
            listMembers.setModel(model);
            removedContacts.add(contact.getAddressable());
        }

        updateGroupCountInfo();
        listMembers.repaint();
        if (selectedIndex != -1) {
            // Example: with index 4 selected in a five-member list, removing it leaves four
            // members, and selectNearestIndex(4) selects index 3.
            selectNearestIndex(selectedIndex);
        }
    }

    private void updateGroupCountInfo() {
        // Counts are rebuilt from zero; an addressable that is not a user, group or resource
        // contact is not counted anywhere.
        iResources = iGroups = iContacts = 0;
        List membersList = model.getMembersList();
        Iterator iterator = membersList.iterator();
        IRecipient recipient;
        IAddressable addressable;
        while (iterator.hasNext()) {
            recipient = (IRecipient) iterator.next();
            addressable = recipient.getAddressable();
            if (addressable instanceof IUserContact) {
                iContacts++;
            } else if (addressable instanceof IGroupContact) {
                iGroups++;
            } else if (addressable instanceof IResourceContact) {
                iResources++;
            }
        }

        // Only a count of exactly 1 takes the singular noun; 0 and 2 or more take the plural.
        String nouns1 = iContacts == 1 ? StringResources.CONTACT : StringResources.CONTACTS;
        String nouns2 = iGroups == 1 ? StringResources.GROUP : StringResources.GROUPS;
        String nouns3 = iResources == 1 ? StringResources.RESOURCE : StringResources.RESOURCES;

        tfGroupInfo.setText(StringResources.formatString(StringResources.GROUP_MEMBER_COUNT_INFO,
            String.valueOf(iContacts), nouns1, String.valueOf(iGroups), nouns2, String.valueOf(iResources), nouns3));
    }

    private void selectNearestIndex(int previousIndex) {
        ListModel model = listMembers.getModel();
        int max = model.getSize();
        int selIndex;
        if (max == 0) {
            return;
        } else {
            // Clamps to the last row, e.g. previousIndex 5 with 5 rows selects 4; an empty list
            // leaves nothing selected.
            if (previousIndex >= max) {
                selIndex = max - 1;
            } else {
                selIndex = previousIndex;
            }
            listMembers.setSelectedIndex(selIndex);
        }
    }


    public boolean loadProperties() {
        tfName.setText(contact.getDisplayName());
        taComments.setText(contact.getComments());
        // Neither originalContacts nor the model list is cleared here, so a second call would
        // append every member again.
        readGroupMembers();
        showRefresh();
        return true;
    }

    private void readGroupMembers() {
        try {
            IItemList groupContacts = contact.getMembers();
            int groupMembersCount = groupContacts.getSize();
            IContact groupMember;
            for (int i = 0; i < groupMembersCount; i++) {
                // Each member is wrapped as a recipient that carries its distribution type, which
                // the renderer shows as To, Cc or Bc.
                groupMember = (IContact) groupContacts.getItemAt(i);
                originalContacts.add(APIAbWrapperManager.
                    createRecipient(groupMember, groupMember.getDistributionType()));
            }
            // If an engine call fails partway, the members already read stay in originalContacts
            // but this line is skipped, so the list shows none of them.
            addRecipients(originalContacts);
        } catch (EngineException e) {
            logger.error(e);
            logger.debug(e, e);
        }

    }

    public boolean saveProperties() {
        boolean success = true;
        // The non-short-circuit &= means both setters always run; the result is false if either
        // one fails.
        success &= contact.setDisplayName(tfName.getText());
        success &= contact.setComments( taComments.getText());
        return success;
    }

    public void writeGroupMembers() {
        IContact member = null;
        try {
            // First phase: walks the stored members and removes each one whose contact appears in
            // removedContacts, matched with equals.
            IItemList contacts = contact.getMembers();
            int count = contacts.getSize();
            for (int i = 0; i < count; i++) {
                member = (IContact) contacts.getItemAt(i);
                if (removedContacts.contains(member)) {
                    contact.removeMember(member);
                }
            }
        } catch (EngineException e) {
            logger.error(e);
            logger.debug(e, e);
        }

        // Second phase: adds each current recipient not found in originalContacts, with its copy
        // type.
        List membersList = model.getMembersList();
        int count = membersList.size();
        IRecipient recipient;
        IAddressable addressable;

        for (int i = 0; i < count; i++) {
            recipient = (IRecipient) membersList.get(i);
            if (!originalContacts.contains(recipient)) {
                try {
                    addressable = recipient.getAddressable();
                    // plain addresses are turned into new user contacts in the group's book
                    if (addressable instanceof IAddress) {
                        // The group's book id is turned into a string to look up its address book,
                        // which is cast to PersonalAddressBook; the new user contact is created
                        // there.
                        IContact contact = GWEngineUtils.createContact(
                            (PersonalAddressBook) EngineCommandManager.getAddressBook(String.valueOf(this.contact.getBookId())),
                            ContactType.USER);

                        contact.setEmailAddress(addressable.getEmailAddress());
                        contact.setDisplayName(addressable.getDisplayName());
                        addressable = contact;

                    }
                    // An engine failure on one member is logged and the loop goes on with the
                    // next.
                    this.contact.addMember((IContact) addressable, recipient.getCopyType());

                } catch (EngineException e) {
                    logger.error(e);
                    logger.debug(e, e);
                }

            }
        }
    }


    /**
     * Keeps its own list and overrides getSize and getElementAt, so storage inherited from
     * DefaultListModel is unused; a null list reports size 0.
     */
    private static class Model extends DefaultListModel {

        private List membersList = new ArrayList();

        public Model() {

        }

        public void setMembersList(List membersList) {
            this.membersList = membersList;
        }

        public List getMembersList() {
            return membersList;
        }

        @Override
        public int getSize() {
            if (membersList == null) {
                return 0;
            } else {
                return membersList.size();
            }
        }

        /**
         * Returns the addressable of each recipient in list order; SelectMembersActions compares
         * these to find removed members.
         */
        public List<IAddressable> getContactsList() {
            List<IAddressable> contactsList = new ArrayList<IAddressable>(membersList.size());
            int count = membersList.size();
            for (int i = 0; i < count; i++) {
                contactsList.add(((IRecipient) membersList.get(i)).getAddressable());
            }
            return contactsList;
         }

        public Object getElementAt(int index) {
            return membersList.get(index);
        }
    }

    private class SelectMembersActions extends AbstractAction {

        public SelectMembersActions() {
            super(StringResources.MEMBERS);
        }

        /**
         * Opens the selector on the current members; after cancel nothing changes.
         */
        public void actionPerformed(ActionEvent e) {
            DLSelectorDialog dialog = new GroupMembersDialog( parent,
               model.getMembersList(),  parent.getController());
            dialog.pack();
            dialog.setVisible(true);
            if (dialog.isOkActionProcessed() == true) {
                List recipientsFromSelector = dialog.getSelectedRecipients();
                List oldMembers = model.getContactsList();
                List newMembers = contactListFromRecipient(recipientsFromSelector);
                int oldMembersCount = oldMembers.size();
                for (int i = 0; i < oldMembersCount; i++) {
                    // Each old addressable missing from the new selection is recorded so that
                    // writeGroupMembers removes it from the group.
                    if (!newMembers.contains(oldMembers.get(i))) {
                        removedContacts.add((IAddressable) oldMembers.get(i));
                    }
                }

                // The whole list is replaced by the selector's result, and addRecipients recounts
                // it.
                model.getMembersList().clear();
                addRecipients(recipientsFromSelector);

                listMembers.updateUI();
            }
        }
    }

    /**
     * A simple action to refresh members
     */
    private class RefreshMembersAction extends AbstractAction
	{
		public RefreshMembersAction()
		{
			super( StringResources.REFRESH_MEMBERS );
		}	

		public void actionPerformed( ActionEvent e )
		{
			// Reloads from the contact and drops any pending, unsaved member edits.
			refreshMembers();
		}
	}
    
    private static class RefreshButton extends OrientableButton
    {
		public RefreshButton( Action action )
		{
			super( action );
		}
		
		/**
		 * Enabled changes from the Action also pass through here and are ignored.
		 */
		public void	setEnabled( boolean bEnabled	 )
		{
			// the button should ALWAYS be enabled
			// regardless of the value of bEnabled
			return;
		}
    }
    
    private void refreshMembers()
    {        
        // Cause the cursor to go into wait state.
        parent.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
        
        // Read before the list is rebuilt, so selectNearestIndex can clamp it to the new size.
        int selectedIndex = listMembers.getSelectedIndex();
        try {
        	// If refresh throws, both tracking lists and the model stay as they were.
        	IItemList groupContacts = contact.refresh();
            // Both tracking lists are cleared, so the reloaded members become the new baseline for
            // writeGroupMembers.
            originalContacts.clear();
            removedContacts.clear();
            int groupMembersCount = groupContacts.getSize();
            IContact groupMember;
            for (int i = 0; i < groupMembersCount; i++)
            {
                groupMember = (IContact) groupContacts.getItemAt(i);
                originalContacts.add(APIAbWrapperManager.
                    createRecipient(groupMember, groupMember.getDistributionType()));
            }
            // If getItemAt fails after the clears above, the model keeps the old members while
            // originalContacts holds only those read so far.
            model.getMembersList().clear();
            addRecipients(originalContacts);       	
        } catch (EngineException e) {
            logger.error(e);
            logger.debug(e, e);
        }

        listMembers.updateUI();

        if (selectedIndex != -1)
        {
            selectNearestIndex(selectedIndex);
        }  
    	
        // Cause the cursor to go into default state.
        parent.setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
    }
    

    /**
     * Same mapping as Model.getContactsList, applied to the selector's result list.
     */
    private static List<IAddressable> contactListFromRecipient(List<IRecipient> recipientList) {
        List<IAddressable> contactsList = new ArrayList<IAddressable>(recipientList.size());
        int count = recipientList.size();
        for (int i = 0; i < count; i++) {
             contactsList.add(recipientList.get(i).getAddressable());
        }
        return contactsList;
     }




    public JComponent getDefaultComponent() {
        // The name field is the component the dialog treats as the default.
        return tfName;
    }
}
