/*
 * A text field that completes recipient names as they are typed and turns the typed text into
 * recipient addresses for registered listeners. When the inherited timer fires, processTimerAction
 * looks up the first entry in the text and puts the match into the field, selecting the completed
 * part. The key listener steps through further matches, which come from one address book at a
 * time. Enter, through addRecipient, sends the chosen contact or each parsed name to the listeners
 * as a SearchEvent. foundContacts, navigateIndex, searchText and addressBooksForFind hold the
 * current search; clearLastSearch resets them.
 */
package com.novell.gw.jclient.application.controls.contactsearch;

import com.novell.gw.ab.AddressBook;
import com.novell.gw.ab.SystemAddressBook;
import com.novell.gw.ab.AddressBookManager;
import com.novell.gw.jclient.api.impl.ab.APIAbWrapperManager;
import com.novell.gw.jclient.api.interfaces.ab.IAddressable;
import com.novell.gw.jclient.api.interfaces.ab.IContact;
import com.novell.gw.jclient.application.controls.addressbook.SearchEvent;
import com.novell.gw.jclient.application.controls.addressbook.SearchResultListener;
import com.novell.gw.jclient.application.controls.components.TimerTextField;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.ColorConstants;
import com.novell.gw.jclient.application.controls.gwcomponent.GWCutCopyPasteUndoPopup;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JPopupMenu;
import javax.swing.JToolTip;
import javax.swing.Timer;

import org.apache.log4j.Logger;

public class ContactSearchTextField extends TimerTextField {
	private static final Logger logger = Logger.getLogger(ContactSearchTextField.class);

	private static final int TOOL_TIP_SHOW_TIME = 1500;

	private Timer toolTipTimer;
	private JPopupMenu toolTipPopup;
	private JToolTip toolTip;

	/**
	 * Listeners notified, in order of registration, by processSearchEvent.
	 */
	private List<SearchResultListener> searchListeners = new LinkedList<SearchResultListener>();

    /**
     * Matches for searchText, in the order they were found; navigateIndex selects the one now
     * shown.
     */
    protected List<IContact> foundContacts = new ArrayList<IContact>();
    /**
     * Address books not yet searched for more matches, in the manager's search order; each is
     * removed once searched.
     */
    protected List<AddressBook> addressBooksForFind = new ArrayList<AddressBook>();
    protected String searchText;

    // pointer in foundContacts list
    private int navigateIndex = 0;
    
    /**
     * Text to compare with for isDirty; only the first setInitialValue call sets it.
     */
    protected String initialValue = "";
    private boolean initialValueSet = false;   

	/**
	 * The constructor
	 */
	public ContactSearchTextField() {
		super();
		iniToolTip();
		addKeyListener(new CSTFKeyListener());
		addFocusListener(new CSTFFocusListener());
		addMouseListener((new CSTFMouseListener()));
		setDragEnabled(true);
	}

	/**
	 * The popup is not focusable, so showing it does not move focus away from the field; the timer
	 * does not repeat and hides the popup once, 1500 ms after the last restart.
	 */
	private void iniToolTip() {
		Color colorYellow = ColorConstants.YELLOW;
		toolTip = createToolTip();
		toolTip.setBackground(colorYellow);
		toolTip.setBorder(null);
		toolTipTimer = new Timer(TOOL_TIP_SHOW_TIME, new ToolTipAction());
		toolTipTimer.setRepeats(false);

		toolTipPopup = new JPopupMenu();
		toolTipPopup.setBorderPainted(false);
		toolTipPopup.add(toolTip);
		toolTipPopup.setFocusable(false);
		toolTipPopup.setBackground(colorYellow);
	}

	public void addSearchListener(SearchResultListener listener) {
		searchListeners.add(listener);
	}
	
	/**
	 * Reloads the address book search order, so a new search walks the books again from the first
	 * one.
	 */
	private void clearLastSearch() {
		searchText = null;
		foundContacts.clear();
		addressBooksForFind.clear();
		addressBooksForFind.addAll(Arrays.asList(EngineCommandManager.getAddressBookManager().getSearchOrder()));
		navigateIndex = 0;
	}

	@Override
	protected void processTimerAction() {
		if (OptionManager.getInstance().getGeneralOptions().isDisabledNameCompletion()) {
			return;
		}

		if (getText().endsWith("@")) {
			return;
		}

		List list = ContactUtils.parse(getText());

		if (list.isEmpty()) {
			return;
		}

		IAddressable addressable = search((String) list.get(0));

		if ((addressable != null) && (addressable instanceof IContact)) {
			showToolTip(addressable);			
			int start = getCaretPosition();
			setText(ContactSearchTextField.getDisplayName(addressable));
			select(start, getText().length());
		}
	}

	public IContact getFoundContact() {
		if ((foundContacts == null) || foundContacts.isEmpty()) {
			return null;
		} else {
			return foundContacts.get(navigateIndex);
		}
	}

	/**
	 * Falls back from display name to user name, email address and first name, taking the first
	 * one that is not empty; never returns null.
	 */
	public static String getDisplayName(IAddressable addresable) {
		String displayName = addresable.getDisplayName();
		if ((displayName == null) || displayName.equals("")) {
			displayName = addresable.getUserName();
		}
		if ((displayName == null) || displayName.equals("")) {
			displayName = addresable.getEmailAddress();
		}
		// First name may be returned if Full name is empty
		if ((displayName == null) || displayName.equals("")) {
			displayName = addresable.getFirstName();
		}

		if ((displayName == null)) {
			displayName = "";
		}

		return displayName;
	}

    public static boolean isLastFirstNameFormat() {
        AddressBookManager addressBookManager = EngineCommandManager.getAddressBookManager();
        SystemAddressBook systemAB = addressBookManager.getSystemAddressBook();
        return  systemAB.getNameFormat() == 50093;
    }

	/**
	 * Rejects ";" and newline because they separate entries, and rejects a leading space on an
	 * empty field. A comma is allowed only when the name format check passes and a contact's
	 * display name starts with the text plus the comma. Example: "Smith" followed by "," passes
	 * for "Smith, John". Anything else is left to the superclass.
	 */
	protected boolean isValidString(String textToInsert) {
		for (String string : ContactUtils.DELIMETERS) {
			if (string.equals(textToInsert)) {
				return false;
			}
		}
		String text = getText();
		if ((text == null) || text.equals("")) {
			return !textToInsert.equals(" ");
		} else {
			if (textToInsert.equals(",")) {
				String newText = text + textToInsert;
				// in case if name format is Smith, John then comma is allowed
				if (isLastFirstNameFormat()) {
					IContact contact = getFoundContact();
					if (contact == null) {
						contact = ContactUtils.findContactByName(newText);
					}
					return (contact != null) && contact.getDisplayName().startsWith(newText);
				} else {
					return false;					
				}
			} else {
				return super.isValidString(textToInsert);
			}
		}
	}

	/**
	 * Filter hook used by search to decide whether a name match joins foundContacts.
	 */
	protected boolean isAcceptableContact(IContact contact) {
		return contact != null;
	}	

	/**
	 * Never returns null. "*" gives a wildcard address. Otherwise the result is a name match, then
	 * an email match, and last a new address that uses the text as both name and email.
	 */
	protected IAddressable search(String newText) {
    	clearLastSearch();
    	searchText = newText;
        IAddressable addressable = null;
    	if (searchText.equals("*")) {
            addressable = APIAbWrapperManager.createAddress("*", "*");    	    
    	} else {
	        IContact contact = ContactUtils.findContactByName(searchText);
	        if (isAcceptableContact(contact)) {
                foundContacts.add(contact);
            }
	        if ((foundContacts == null) || foundContacts.isEmpty()) {
	            addressable = ContactUtils.findContactByEmail(searchText);
	        } else {
	            addressable = foundContacts.get(0);
	        }
    	}       
		if (addressable == null) {
			// should be return address
			// the search addressable will be found when name is resolved
			addressable = APIAbWrapperManager.createAddress(searchText, searchText);
		}
		return addressable;
	}	

	protected void processSearchEvent(IAddressable addressable) {
		Iterator i = searchListeners.iterator();
		while (i.hasNext()) {
			SearchResultListener listener = (SearchResultListener) i.next();
			listener.searchFinished(new SearchEvent(addressable));
		}
	}

	/**
	 * With matches present, only the contact at navigateIndex is sent. Without matches, the caret
	 * moves to the end and every parsed entry is sent. Example: "a; b" sends "a" and then "b". The
	 * search is cleared afterwards either way.
	 */
	public void addRecipient() {
		String text = getText();
		if (!foundContacts.isEmpty()) {
			processSearchEvent(foundContacts.get(navigateIndex));
		} else {
			int textLength = text.length();
			select(textLength, textLength);

			List list = ContactUtils.parse(text);
			if (!list.isEmpty()) {
				Iterator it = list.iterator();
				while (it.hasNext()) {
					String name = (String) it.next();
					processSearchEvent(ContactUtils.getAddressForName(name));
				}
			}
		}
		clearLastSearch();
	}

	public boolean isDirty() {	  
	  return !initialValue.equals(getText());
	}

	public String getInitialValue() {
      return initialValue;
	}

	/**
	 * Later calls are ignored, so isDirty keeps comparing with the first value.
	 */
	public void setInitialValue(String initialValue) {
	  if (!initialValueSet) {
    	this.initialValue = initialValue;
    	initialValueSet = true;
	  }		
	}

	private class CSTFKeyListener extends KeyAdapter {
		/**
		 * start and selection are read before Enter or navigation change the text. Enter clears
		 * the matches through addRecipient, so the navigation block below is skipped. Key codes 38
		 * and 40 cycle through the matches, and any other key ends the search. With a completion
		 * selected, 127 stops the next timer event from completing again, and backspace cuts the
		 * text at the start of the selection.
		 */
		public void keyPressed(KeyEvent e) {
			hideToolTip();
			String text = getText();
			if ((text == null) || text.equals("")) {
				// nothing to do
				return;
			}
			int keyCode = e.getKeyCode();

			int start = getSelectionStart();
			String selection = getSelectedText();

			// the Enter Key pressed
			if (keyCode == 10) {
				// add recipient
				addRecipient();
				// disable adding new line to field
				e.consume();
			}

			if (!foundContacts.isEmpty()) {
				// select the name under curson and search previous name
				if (keyCode == 38) {
					IContact contact = getPrevContact();
					String displayName = contact.getDisplayName();
					showToolTip(contact);
					setText(displayName);
					// The selection runs from the old selection start to the end, so the typed
					// prefix keeps its place.
					select(start, displayName.length());
					// select the name under curson and search next name
				} else if (keyCode == 40) {
					IContact contact = getNextContact();
					String displayName = contact.getDisplayName();
					showToolTip(contact);
					setText(displayName);
					select(start, displayName.length());
					// reset all info about last search
				} else {
					clearLastSearch();
				}
				if ((selection != null) && !selection.equals("")) {
					// when keyCode equal to 127 - the DELETE is selected
					if (keyCode == 127) {
						setIgnoreNextTimerEvent();
					} else if (keyCode == KeyEvent.VK_BACK_SPACE) {
						setText(text.substring(0, start));
					}
				}
			}
		}
	}
	
	/**
	 * Iterates over an array copy because books are removed from the list inside the loop. Every
	 * book searched is removed, even if it gives nothing new. The loop stops after the first book
	 * that adds a contact not already in the list.
	 */
	private void findContactsInNextAddressBook() {
		if ((searchText == null) || searchText.equals("")) {
			return;
		}
	    boolean foundNewContact = false;
	    AddressBook[] items = addressBooksForFind.toArray(new AddressBook[addressBooksForFind.size()]);
	    for (AddressBook addressBook : items) {
			logger.debug("addressBook: " + addressBook.getName());
			List contacts = ContactUtils.findContactsByName(searchText, addressBook);
			for (Iterator it = contacts.iterator(); it.hasNext();) {
				IContact contact = (IContact) it.next();
				if (!foundContacts.contains(contact)) {
					logger.debug("contact: " + contact.getDisplayName());
					foundContacts.add(contact);
					foundNewContact = true;
				}
			}
			addressBooksForFind.remove(addressBook);
			if (foundNewContact) {
				break;
			}
	    }		
	}

	/**
	 * At the last match it first pulls in more matches; if none were added it wraps to 0. Example:
	 * size 1 at index 0, and the next book adds 3, so the index becomes 1.
	 */
	private IContact getNextContact() {
		if (navigateIndex >= foundContacts.size() - 1) {
			if (foundContacts.isEmpty()) {
				navigateIndex = 0;
  
			} else {
			    findContactsInNextAddressBook();
			    if (navigateIndex >= foundContacts.size() - 1) {
					navigateIndex = 0;
  				} else {
  					navigateIndex++;
  				}
            }
		} else {
			navigateIndex++;
		}
		return foundContacts.get(navigateIndex);
	}

	/**
	 * Going back from index 0 wraps to the last match.
	 */
	private IContact getPrevContact() {
		if (navigateIndex <= 0) {
			navigateIndex = foundContacts.size() - 1;
		} else {
			navigateIndex--;
		}
		return foundContacts.get(navigateIndex);
	}

	/**
	 * Shows only while there are matches, quick info is enabled, the field has focus and the email
	 * is not empty. The popup sits 2 pixels below the field, and the timer restart hides it later.
	 */
	private void showToolTip(IAddressable addressable) {
		boolean disabledQuickInfo = OptionManager.getInstance().getGeneralOptions().isDisableQuickInfo();

		if (!foundContacts.isEmpty() && !disabledQuickInfo) {
			if (isFocusOwner()) {
                String email = addressable.getEmailAddress();
                if ((email != null) && !email.equals("")) {
                    toolTip.setTipText(" " + StringResources.EMAIL_ADDRESS_C + " " + email + " ");
                    toolTipPopup.show(this, 0, getHeight() + 2);
                    toolTipTimer.restart();
                }			    
			}
		}
	}

	private void hideToolTip() {
		toolTipPopup.setVisible(false);
	}

	private class ToolTipAction implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			hideToolTip();
		}
	}

	private class CSTFFocusListener extends FocusAdapter {
		/**
		 * The selection is kept while the shared cut/copy/paste popup targets this field;
		 * otherwise it is cleared.
		 */
		public void focusLost(FocusEvent e) {
			stopTimer();
			hideToolTip();
			if (!ContactSearchTextField.this.equals(GWCutCopyPasteUndoPopup.getInstance().getCutCopyPasteUndoable())) {
				select(0, 0);
			}
		}
	}

	private class CSTFMouseListener extends MouseAdapter {
		public void mousePressed(MouseEvent e) {
			hideToolTip();
		}
	}
}
