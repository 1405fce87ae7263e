package com.novell.gw.jclient.application.controls.addressbook;

import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.api.impl.APIWrapperManager;
import com.novell.gw.jclient.api.impl.ab.APIAbWrapperManager;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.ab.IAddressable;
import com.novell.gw.jclient.api.interfaces.ab.IContact;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextField;
import com.novell.gw.jclient.application.controls.popedit.DisambiguationDialog;
import com.novell.gw.jclient.application.controls.popedit.StringParser;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;

import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.Timer;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import org.apache.log4j.Logger;

/**
 * Text box with autosearch feature. 
 */
@Deprecated
public class SearchTextField extends GWTextField {
	
	private static Logger logger = Logger.getLogger(SearchTextField.class);
	
	/** Delimeters that are recognized */
	public static final char [] DELIMETERS = {';', ','};
	
	/** Delimeters as array of String */
	private static final String [] STR_DELIMETERS;
	
	/** Timer that generate search requests */
	private TimerAction timerAction = new TimerAction();
	/**
	 * The timer fires once, 400 ms after the last restart (see the constructor). Each edit
	 * restarts it, so a search runs only after typing pauses for 400 ms.
	 */
	private Timer timer = new Timer(400, timerAction);

	protected List foundContacts;
	private int contactIndex;
	protected IContact foundContact;
	
	private SearchResultListener listener;
	
	private DisambiguationDialog dialog;

	/** used to turn off refresh in SearchField */
	protected boolean processFocusEvents = true;
		

	static{
		// sort delimeters
		Arrays.sort(DELIMETERS);
		// delimeters as strings, plus line.separator delimming behavior
		STR_DELIMETERS = new String[]{ ";", ",", System.getProperty("line.separator") };
	}

	
	/**
	 * Create a new search text box
	 */
	public SearchTextField() {
		super();
		
		setDocument(new SearchDocument());
		addKeyListener(new PEKeyListener());

		this.timer.setRepeats(false);
	}

	/**
	 * Set the search result listener
	 */
	public void setListener(SearchResultListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Substitutes the listener to actual contact if some typed text has the focus
	 */
	public boolean addToRecipiensList() {
		
		String theTextInTheSearchTextField = getText();
		// Blank or whitespace-only text adds nothing and leaves the search state untouched.
		if (theTextInTheSearchTextField.trim().length() == 0) return false;
		
		// to prevent the inconsistent state when the user typed the partial text
		// stops timer and make search immediately
		if (this.timer.isRunning()) {
			this.timer.stop();
			this.timerAction.actionPerformed(null);

		}

		IAddressable addr = null;
		
		// With no results, the raw text is used as both arguments of a free-form address.
		if (this.foundContacts == null)
			addr = APIAbWrapperManager.createAddress(theTextInTheSearchTextField
					, theTextInTheSearchTextField);
		else
			addr = (IContact) this.foundContacts.get(this.contactIndex);
		
		boolean res = this.addToList(addr);
		
		// Reset the results and the pending search text, so the next input starts a fresh search.
		// The setText override clears the field without starting one.
		clearSearchResult();
		this.timerAction.searchText = "";
		
		setText("");
		
		return res;
	}

	
	/** once we have found specific contact removes the other contacts with the same name from the list */
	private void removeSameContacts(IContact specificContact){
		
		// Keeps only specificContact among entries whose display name matches it, ignoring case.
		// Entries with other names stay. Failures on single entries are logged and the loop goes
		// on.
		if (this.foundContacts == null || this.foundContacts.size() <=1)
			return;

		IContact currentContactFromFoundContacts = null;
		int size = this.foundContacts.size();
		String nameOfSpecificContact = specificContact.getDisplayName();
		for (int i = 0; i < size; i++) {
			try{
				currentContactFromFoundContacts = (IContact) this.foundContacts.get(i);
				
				if (!currentContactFromFoundContacts.getDisplayName().equalsIgnoreCase(nameOfSpecificContact))
					continue;
				
				if ( currentContactFromFoundContacts.equals(specificContact) )
					continue;
				this.foundContacts.remove(currentContactFromFoundContacts);
			}
			catch(Exception ex)
			{
				logger.error(ex.getLocalizedMessage());
			}
		}
	}

	/** @return true if the string added to list successfully, false otherwise */
	private boolean addToList(IAddressable addr) {
		
		boolean res = false;
		
		if (addr instanceof IContact) {
			
			java.util.List choices = getSameContacts((IContact)addr);
		
			// With one choice or none, or while a disambiguation dialog is already showing, the
			// contact is reported directly.
			if (choices.size() <= 1 || this.dialog!=null && this.dialog.isShowing()) {
				if(this.listener!=null)
					this.listener.searchFinished(new SearchEvent(addr));
				res = true;
			} else {

				Window w = ControlsUtils.getWindowForComponent(this);
				if (w instanceof Frame)
					this.dialog = new DisambiguationDialog((JFrame)w
							, choices);
				else
					this.dialog = new DisambiguationDialog((JDialog)w
							, choices);
				
				// Focus handling is turned off while the disambiguation dialog is shown.
				this.processFocusEvents = false;
				this.dialog.showMe();
				this.processFocusEvents = true;
				
				// If the dialog is cancelled, the listener is not notified and false is returned.
				if (this.dialog.isActionCompleteSuccessfully()) {
					IContact selectedContact = this.dialog.getSelectedContact();
					
					removeSameContacts(selectedContact);
					
					if (listener != null)
						listener.searchFinished(new SearchEvent(selectedContact));
					
					res = true;
				}
			}
		} else {
			if(listener!=null)
				listener.searchFinished(new SearchEvent(addr));
			res = true;
		}

		return res;
	}


	/**
	 * Changes the contents of the text field set by the developers and not by the user
	 * (the entered text is not parsed).
	 */
	public void setText(String theString) {
		// Parsing is off while the text is replaced, so the remove and insert done by
		// super.setText do not restart the search timer. It is turned back on afterwards.
		SearchDocument document = ((SearchDocument)getDocument());
		document.setParseString(false);		
		super.setText(theString);
		document.setParseString(true);
	}
	
	
	public void clearAndSetText(String string) {
		this.foundContact = null;
		setText(string);
	}
	
	
	/**
	 * True when the display name of the current match starts with theString, ignoring case. It is
	 * false when there are no results.
	 */
	private boolean isLastContactBeginWith(String theString) {
		return this.foundContacts!=null &&
			((IContact)this.foundContacts.get(this.contactIndex))
				.getDisplayName().toLowerCase().startsWith(theString.toLowerCase());
	}
	
	
	/**
	 * Inserts the string into the search document for the special smart behavour.
	 * The document inserts the string and then
	 * calls timer with the whole text (containing entered string) to get results of search operation
	 */
	public void insertString(int position, String str, AttributeSet attr)
			throws BadLocationException {
		
		((SearchDocument)getDocument()).insertString(position, str, attr);
	}

	
	
	/**
	 * This document is used in SearchTextField instead of regular/plain document.
	 */
	class SearchDocument extends PlainDocument {

		private boolean parseString = true;
		
		/**
		 * Restarts the search timer unless exactly the current selection is removed.
		 */
		public void remove(int offs, int len) throws BadLocationException {
			// The selection is read before removal, because removing text changes it.
			int sst = getSelectionStart();
		    int selLen = getSelectionEnd() - sst;

			super.remove(offs, len);
				
			if (parseString) {
				// Removing exactly the current non-empty selection does not start a search. This
				// is how typing over an autocompleted suffix clears it quietly. Any other removal
				// searches again.
				if(sst!=offs || selLen!=len || len<=0)
				{
					timer.restart();
		
					timerAction.setSearchText(SearchTextField.this.getText());
				}
			}
				
		}

		public void insertString(int offs, String str, AttributeSet attr)
			throws BadLocationException {

			// These values are taken before insertion: the text up to and including the new
			// string, and whether it goes at the end.
			String beginString = SearchTextField.this.getText().substring(0, offs); 
			String theString = beginString + str;
			
			boolean insertStringAtEnd = offs >= SearchTextField.this.getText().length();

			// inserts passed text to document
			super.insertString(offs, str, attr);
			
			timerAction.setSearchText(SearchTextField.this.getText());
			
			if (!insertStringAtEnd) {
				// An insertion inside the text makes the current completion stale.
				clearSearchResult();
			}
			

			if (parseString && insertStringAtEnd) {
				
				// Example: the field holds "J", the match is "John Smith", and "o" is typed at
				// offset 1. "o" is removed, then substring(1) "ohn Smith" is inserted, giving
				// "John Smith". select(2, 10) then selects "hn Smith". The typed letters take the
				// casing of the display name.
				if (isLastContactBeginWith(SearchTextField.this.getText())) {
					timer.stop();
					// get rid of selected text
					super.remove(offs, str.length());
					
					IContact cont = (IContact)foundContacts.get(contactIndex);
					
					super.insertString(offs
							, cont.getDisplayName().substring(offs)
							, attr);
					
					select(offs + str.length(), cont.getDisplayName().length());
					
				} else if (Arrays.asList(STR_DELIMETERS).contains(str)) {

					timer.restart();
					
					timerAction.setSearchText(SearchTextField.this.getText());
					
					// remove delimeter for set caret position
					super.remove(offs, 1);

					// stop timer and make search immediately
					timer.stop();

					// With no results yet, the search runs now. Otherwise the current match is
					// committed as a recipient.
					if (foundContacts == null)
					{
						timerAction.actionPerformed(null);
					}
					else {
						// when user typed delimeter for us auto complete was as expected
						addToRecipiensList();
					}
					
				} else {
					timer.restart();
					
					timerAction.setSearchText(SearchTextField.this.getText());
				}
			
			}
			
			// if document is empty then stop the timer
			if (offs == 0 && str.length() == 0) {
				foundContacts = null;
				timer.stop();
			}
		}

		/**
		 * @param b
		 */
		public void setParseString(boolean b) {
			parseString = b;
		}

	}

	
	/**
	 * @return the <code>IContact</code> found during last search.
	 * This method should be called either from the search result listener
	 * or from the text changed listener.
	 */
	public IContact getFoundContact() {
		return foundContact;
	}

	public void updateListener() {
		addToRecipiensList();
	}
	
	/**
	 * call after foundContacts populated.
	 * 
	 * will figure out is there contacts with same name, but different email address
	 * and without further bothering (probably adding) regarding
	 * which one to choose - will show them all in DisambiguationDialog
	 * @param specificContact
	 */
	private java.util.List getSameContacts(IContact specificContact) {
		java.util.List res = new ArrayList();

		if (this.foundContacts == null || this.foundContacts.size() <= 1)
			return res;

		IContact currentContactFromFoundContacts = null;
		int size = this.foundContacts.size();
		String nameOfSpecificContact = specificContact.getDisplayName();
		for (int i = 0; i < size; i++) {
			currentContactFromFoundContacts = (IContact) this.foundContacts
					.get(i);

			if (!currentContactFromFoundContacts.getDisplayName()
					.equalsIgnoreCase(nameOfSpecificContact))
				continue;

			res.add(currentContactFromFoundContacts);
		}

		// we have contacts with same names
		// now checks if email addresses are equal, if so - forget about it
		int count = res.size();
		if (count > 1) {
			boolean allEmailsAreEqual = true;
			IContact firstContact = (IContact) res.get(0);
			String firstContactEmail = firstContact
					.getEmailAddress();

			for (int i = 1; i < count; i++) {
				String curEmail = ((IContact) res.get(i))
						.getEmailAddress();
				if (!firstContactEmail.equalsIgnoreCase(curEmail)) {
					allEmailsAreEqual = false;
					break;
				}
			}
			if (allEmailsAreEqual) {
				res.clear();
				res.add(firstContact);
			}
		}

		return res;
	}
	
	/**
	 * KeyListener for PopupEdit.
	 */
	private class PEKeyListener extends KeyAdapter {

		/** Change text on list arrow up/down */
		public void keyPressed(KeyEvent e) {

			int keyCode = e.getKeyCode();

			// Up and Down move through the results and wrap around. The field then shows that
			// contact's name, with the text from the old selection start to the end selected.
			if (keyCode == KeyEvent.VK_UP && SearchTextField.this.foundContacts != null) {
				SearchTextField.this.foundContact = getPrevContact();
				int pos = SearchTextField.this.getSelectionStart();
				SearchTextField.this.setText(SearchTextField.this.foundContact.getDisplayName());
				SearchTextField.this.select(pos, SearchTextField.this.foundContact
						.getDisplayName().length());
			}

			if (keyCode == KeyEvent.VK_DOWN && SearchTextField.this.foundContacts != null) {
				SearchTextField.this.foundContact = getNextContact();
				int pos = SearchTextField.this.getSelectionStart();
				SearchTextField.this.setText(SearchTextField.this.foundContact.getDisplayName());
				SearchTextField.this.select(pos, SearchTextField.this.foundContact.getDisplayName()
						.length());
			}
			
			// Delete drops the current results.
			if (keyCode == KeyEvent.VK_DELETE) {
				clearSearchResult();
			}
		}
	}

	/** Get prev contact */
	private IContact getPrevContact() {
		// Moving back from the first result wraps to the last one. The list must be non-null and
		// non-empty.
		if (this.contactIndex == 0)
			this.contactIndex = this.foundContacts.size() - 1;
		else
			this.contactIndex--;

		return (IContact) this.foundContacts.get(this.contactIndex);
	}

	/** Get next contact */
	private IContact getNextContact() {
		// Moving forward from the last result wraps to the first one.
		if (this.contactIndex == this.foundContacts.size() - 1)
			this.contactIndex = 0;
		else
			this.contactIndex++;

		return (IContact) this.foundContacts.get(this.contactIndex);
	}


	/**
	 * Do the search operation.
	 * 
	 * @param searchText
	 */
	protected IAddressable search(String searchText) {
		
		IAddressable addr = null;
		
		// Previous results are dropped first, so foundContacts holds only this search's name
		// matches.
		clearSearchResult();
		
		try {
			// "*" is never looked up and becomes a literal "*" address.
			if (searchText.trim().equals("*")) {
				addr = APIAbWrapperManager.createAddress("*", "*");
			} else 
			{
				logger.debug("inside search. findContactsByName performed theSearchText =="+ "" + searchText + "the end");
				IItemList ilist = APIWrapperManager.getItemList(
						EngineCommandManager.getAddressBookManager()
							.findContactsByName(searchText));
			
				if (ilist != null) {
					this.foundContacts = ControlsUtils.itemListToList(ilist);
					addr = (IContact) this.foundContacts.get(0);
				}
			}
		} catch (EngineException ex) {
			logger.error(ex);
		}

		// The email lookup runs only when the name lookup found nothing. It never fills
		// foundContacts.
		if (addr == null) {
			try {
				logger.debug("inside search. findContactByEmail performed theSearchText == " + searchText + "the end");
				addr = APIAbWrapperManager.getContact(
						EngineCommandManager.getAddressBookManager()
							.findContactByEmail(searchText));
			} catch (EngineException ex) {
				logger.error(ex);
			}
		}

		// if still not found then create an address from the search text
		if (addr == null) {
			addr = APIAbWrapperManager.createAddress(searchText, searchText);
		}
		
		return addr;
	}
	

	/** @return true if searched string is last name of one contact */
	private boolean isContactLastName(String searchText) {
		
		if (this.foundContacts == null)
			return false;

		boolean isLastName = false;
		
		IContact cont = null;
		int size = this.foundContacts.size();
		String str = searchText.toLowerCase();
		for (int i = 0; i < size; i++) {
			if (this.foundContacts.get(i) instanceof IContact) {
				// Only display names containing ',' qualify, and the last name must equal the
				// whole token, ignoring case. The first hit becomes the current result.
				cont = (IContact)this.foundContacts.get(i);
				// check if searchText is corresponding to requered format "lName,fName"
				isLastName = cont.getDisplayName().indexOf(',') != -1 && cont.getLastName().toLowerCase().equals(str);
				if (isLastName) {
					this.contactIndex = i;
					return isLastName;
				}
			}
		}
		
		return isLastName;
	}

	/**
	 * Parse string for all delimeters and tries to find out search result
	 */
	protected String parseString(String toParse) {

		// Example: "Smith, John; Doe" gives tokens "Smith", " John" and " Doe". Each new token
		// first commits the previous token's result, but only when a listener is set.
		List tokens = StringParser.getAllTokens(toParse, DELIMETERS);
		String theStringToBeSearched = toParse;

		
		int size = tokens.size();
		for (int i = 0; i < size; i++) {
			
			String curToken = tokens.get(i).toString().trim();
			
			// before searching the next token, add the result of the previous one to the list

			if (this.listener != null && i > 0 ) {
				if (this.foundContacts!=null && !this.foundContacts.isEmpty())
				{
					addToList((IAddressable)this.foundContacts.get(this.contactIndex));
				}
				else
				{
					// in case if search text although looks like mail address can't be found
					// tries to compose mail address from them
					String trimmedSearchText=theStringToBeSearched.trim();
					addToList(APIAbWrapperManager.createAddress(trimmedSearchText, trimmedSearchText));
				}
			}

			clearSearchResult();
			// The untrimmed token is kept as the text to return. After the loop it is the last
			// token, or a rejoined pair, and it is what stays in the field.
			theStringToBeSearched = tokens.get(i).toString();

			if (curToken.length() != 0) {
				search(curToken);

				// a "lastName,firstName" display name is split by the ',' delimeter,
				// so join the last name with the next token again
				if (this.foundContacts != null) {
					if (i < tokens.size() - 1 && isContactLastName(curToken)) {
						String nextToken = tokens.get(i + 1).toString();
						i++;

						// curToken is trimmed but nextToken is not, so "Smith" and " John" rejoin
						// as "Smith, John".
						theStringToBeSearched = curToken + ',' + nextToken;

						if (!isContact(theStringToBeSearched)) {
							clearSearchResult();
						}
					}

				}
			}
		} // for loop
		
		return theStringToBeSearched;
	}
	
	private boolean isContact(String theStringToSearchInContacts) {
		
		if (this.foundContacts != null) {
			IContact cont = null;
			int size = this.foundContacts.size();
			String str = theStringToSearchInContacts.toLowerCase();
			for (int i = 0; i < size; i++) {
				cont = (IContact)this.foundContacts.get(i);
				// The first result whose display name starts with the text, ignoring case, becomes
				// the current contact.
				if (cont.getDisplayName().toLowerCase().startsWith(str)) {
					this.foundContact = cont;
					this.contactIndex = i;
					return true;
				}
			}
		}

		return false;
	}
	
	protected void clearSearchResult() {
		// The index is reset together with the list, so it never points past a list from an
		// earlier search.
		this.foundContacts = null;
		this.contactIndex=0;
	}

	public void setTextToParse(String text){
		// This bypasses the setText override, so parsing stays on and the new text starts a
		// search.
		super.setText(text);
	}
	
	public IContact getContact() {
		if (this.foundContacts != null)
			return (IContact) this.foundContacts.get(0);
		return null;
	}

	/**
	 * Timer action for search text.
	 */
	private class TimerAction implements ActionListener {

		/** Text to search */
		private String searchText  = "";

		
		/**
		 * Set search text
		 * @param text
		 */
		public void setSearchText(String text) {
			this.searchText = text;
			// Empty text also drops the results.
			if (this.searchText.length() == 0) {
				clearSearchResult();
			}
		}

		/**
		 * Make search on timer thick.
		 */
		public void actionPerformed(ActionEvent e) {
			
			// Runs from the timer and also directly with a null event. Empty text and non-editable
			// fields are skipped.
			if (this.searchText.length() > 0 && SearchTextField.this.isEditable()) {
				String parsedString = parseString(this.searchText);
				
				if (!parsedString.equals(this.searchText))
				{
					// Earlier tokens have been committed, so only the remainder is shown in the
					// field.
					SearchTextField.this.setText(parsedString);
				}
				if (SearchTextField.this.foundContacts != null) {
					String completion = parsedString;
					String displayName = ((IContact) SearchTextField.this.foundContacts
							.get(SearchTextField.this.contactIndex)).getDisplayName();
					// Example: parsed text "jo" with match "John Smith". The field becomes "John
					// Smith" with the caret at 2 and "hn Smith" selected.
					if (displayName.toLowerCase().startsWith(parsedString.toLowerCase())) {
						completion = displayName;
					}
					SearchTextField.this.setText(completion);
					SearchTextField.this.setCaretPosition(parsedString.length());
					SearchTextField.this.select(parsedString.length(), displayName.length());
				}
			}
		}
	}
}
