/*
 * Collects the inputs of a busy search: recipients in three columns (To, Cc, Bc), a start date and
 * a number of days. Each column pairs a ContactSearchTextField with a DefaultListModel. A contact
 * found in a field is wrapped as a ListLabel around a RecipientDescription and appended to that
 * column's model unless its recipient ID is already there. Every change to any model recomputes
 * whether OK is enabled, which needs at least one recipient in any column. setMVCModel loads the
 * state from a GWBusySearch or a List of IRecipient, and getStartDate, getDaysCount and
 * getRecepientDescriptinsList read it back. A shared RecipientActionsPopup, opened on a list,
 * edits, cuts, copies, pastes, deletes or selects its entries through a buffer it holds.
 */
package com.novell.gw.jclient.application.controls.busysearch;

import com.syreren.mvc.MVCController;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.api.enums.RecipientCopyType;
import com.novell.gw.jclient.api.impl.ab.APIAbWrapperManager;
import com.novell.gw.jclient.api.interfaces.ab.IAddressable;
import com.novell.gw.jclient.api.interfaces.ab.IRecipient;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.addressbook.ABUtils;
import com.novell.gw.jclient.application.controls.addressbook.DLSelectorDialog;
import com.novell.gw.jclient.application.controls.addressbook.SearchEvent;
import com.novell.gw.jclient.application.controls.addressbook.SearchResultListener;
import com.novell.gw.jclient.application.controls.basicdialogs.ApplicationDialog;
import com.novell.gw.jclient.application.controls.contactsearch.ContactSearchTextField;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.SingleDateSelector;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextField;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableList;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.Border;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import org.apache.log4j.Logger;

public class BusySearchDialog extends ApplicationDialog<BusySearchDialogController> {
	private static Logger logger = Logger.getLogger(BusySearchDialog.class);
	
	private Dimension dialogSize = new Dimension(460, 325);
	/**
	 * A 10-pixel empty border on each side, shared by the button panel and the selection panel.
	 */
	private Border sideBorder = BorderFactory.createEmptyBorder(10, 10, 10, 10);
	
	/**
	 * One search field per column; each feeds the model of the same column through its own
	 * SearchListener.
	 */
	private ContactSearchTextField tfTo = new ContactSearchTextField();
	private ContactSearchTextField tfCc = new ContactSearchTextField();
	private ContactSearchTextField tfBc = new ContactSearchTextField();
	/**
	 * Elements of these models are always ListLabel instances, which the casts in
	 * createRecipeintDescriptionsList and in the popup actions rely on.
	 */
	private DefaultListModel modelTo = new DefaultListModel();
	private DefaultListModel modelCc = new DefaultListModel();
	private DefaultListModel modelBc = new DefaultListModel();
	private SingleDateSelector dsDate;
	private JSpinner spinnerDaysCount;
	
	/**
	 * One popup serves all three lists; the list it was opened on is stored as its focused
	 * component before it is shown.
	 */
	private RecipientActionsPopup recipientActionsPopup;
	
	/**
	 * Set when Enter is pressed in a search field that holds text or while OK is disabled;
	 * processOkAction then ignores OK while any search field has focus. It is cleared only when
	 * Enter hits an empty field with OK enabled.
	 */
	private boolean disableDefaultAction = false;
	
	/**
	 * Width in characters for the search fields, also used through UIUtils.getColumnWidth as both
	 * width and height of each list's scroll pane.
	 */
	private static final int DEFAULT_CHARACTERS_COUNT = 10;
	
	/**
	 * dsDate and spinnerDaysCount exist only after buildUI has run here, and setMVCModel
	 * dereferences both.
	 */
	public BusySearchDialog(JFrame frame, MVCController mvcController) {
		super(frame, mvcController, true);
		buildUI();
	}

	// Override
	protected BusySearchDialogController createController(MVCController mvcController) {
		// Supplies the controller type the dialog is parameterised with; getController is later
		// read in buildSelectionPanel and in the address book action.
		return new BusySearchDialogController(this, mvcController);
	}

	private void buildUI() {
		setTitle(StringResources.BUSY_SEARCH);
		
		// Track Enter in the text fields so we know whether the
		// default 'OK' action should be disabled.
		tfTo.addKeyListener(new RecipientInputKeyAdapter());
		tfCc.addKeyListener(new RecipientInputKeyAdapter());
		tfBc.addKeyListener(new RecipientInputKeyAdapter());
				
		// Each search listener is bound to its column's model; searchFinished compares that model
		// with modelCc and modelBc to choose the copy type.
		tfTo.addSearchListener(new SearchListener(modelTo));
		tfCc.addSearchListener(new SearchListener(modelCc));
		tfBc.addSearchListener(new SearchListener(modelBc));
				
		// On focus loss the field commits its pending text as a recipient and then clears itself.
		tfTo.addFocusListener(new RecipientsFocusListener());
		tfCc.addFocusListener(new RecipientsFocusListener());
		tfBc.addFocusListener(new RecipientsFocusListener());
		
		tfTo.setColumns(DEFAULT_CHARACTERS_COUNT);
		tfCc.setColumns(DEFAULT_CHARACTERS_COUNT);
		tfBc.setColumns(DEFAULT_CHARACTERS_COUNT);
		
		// Any add, remove or content change in a model recomputes whether OK is enabled.
		modelTo.addListDataListener(new RecipientListChangeAdapter());
		modelCc.addListDataListener(new RecipientListChangeAdapter());
		modelBc.addListDataListener(new RecipientListChangeAdapter());
				
		recipientActionsPopup = new RecipientActionsPopup();
		// Only the "action" property is observed; PopupPropertyChanged dispatches on its Integer
		// new value.
		recipientActionsPopup.addPropertyChangeListener("action", new PopupPropertyChanged());

		// The invite panel takes the centre, the date and day selection sits below it, and the
		// buttons sit at the line end of the bottom edge.
		JPanel pnlMain = new OrientablePanel();
		pnlMain.setLayout(new BorderLayout());
		pnlMain.add(buildInvitePanel(), BorderLayout.CENTER);
		pnlMain.add(buildSelectionPanel(), BorderLayout.PAGE_END);
				
		JPanel pnlButtons = new OrientablePanel();
		pnlButtons.setBorder(sideBorder);
		JButton btnAddressBook = new JButton(StringResources.ADDRESS_BOOK_D);
		btnAddressBook.addActionListener(new BtnAddressBookAction());
		OS.addButtons(pnlButtons, getBtnOk(), getBtnCancel(), btnAddressBook);
		
		JPanel pnlSouth = new OrientablePanel();
		pnlSouth.setLayout(new BorderLayout());
		pnlSouth.add(pnlButtons, BorderLayout.LINE_END);
		
		// All three models are still empty at this point, so OK starts disabled; afterwards the
		// list data listeners keep it in step.
		getBtnOk().setEnabled(isSearchAllowed());
		
		JPanel pnlContetn = new OrientablePanel(new BorderLayout());
		pnlContetn.add(pnlMain, BorderLayout.CENTER);
		pnlContetn.add(pnlSouth, BorderLayout.PAGE_END);
		setContentPane(pnlContetn);
	}
	
	/**
	 * Lays out a three-column grid with labels in row 0, search fields in row 1 and lists in row
	 * 2, in To, Cc, Bc order. A 15-pixel inset pads the outer sides and both sides of the middle
	 * column.
	 */
	private JPanel buildInvitePanel() {
		JPanel panel = new OrientablePanel(new GridBagLayout());
		panel.setBorder(BorderFactory.createTitledBorder(StringResources.INVITE_TO_MEETING));
				
		GridBagConstraints gbc = new GridBagConstraints();
		
		int inset = 15;
		Insets insetLeft = new Insets(0,inset, 0 , 0);
		Insets insetCenter = new Insets(0,inset, 0 , inset);
		Insets insetRight = new Insets(0, 0, 0, inset);
		
		OrientableLabel lblTo = new OrientableLabel(StringResources.TO_C);
		gbc.anchor = GridBagConstraints.LINE_START;
		gbc.insets = insetLeft;
		panel.add(lblTo, gbc);
		
		OrientableLabel lblCc = new OrientableLabel(StringResources.CARBON_COPY_C);
		gbc.gridx = 1;
		gbc.insets = insetCenter;
		panel.add(lblCc, gbc);
		
		OrientableLabel lblBc = new OrientableLabel(StringResources.BLIND_COPY_C);
		gbc.gridx = 2;
		gbc.insets = insetRight;
		panel.add(lblBc, gbc);
		
		// Add the ContactSearchTextFields
		gbc.gridy = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		
		int bottom = 10;
		// The same Insets objects are reused for every row. GridBagLayout clones the constraints
		// when a component is added, so setting bottom to 10 here affects rows 1 and 2 only, not
		// the labels already added.
		insetLeft.bottom = bottom;
		insetCenter.bottom = bottom;
		insetRight.bottom = bottom;
				
		gbc.gridx = 0;
		gbc.insets = insetLeft;
		// Equal weightx lets the three fields share extra width evenly.
		gbc.weightx = 1;
		panel.add(tfTo, gbc);
		
		gbc.gridx = 1;
		gbc.insets = insetCenter;
		panel.add(tfCc, gbc);
		
		gbc.gridx = 2;
		gbc.insets = insetRight;
		panel.add(tfBc, gbc);

		// Add the JLists
		gbc.ipadx = 0;
		gbc.gridy = 2;
		gbc.gridx = 0;
		// weighty 1 gives the lists all extra vertical space, so they grow with the dialog while
		// the labels and fields keep their height.
		gbc.weighty = 1;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = insetLeft;
		panel.add(createRecipientsList(modelTo), gbc);
		
		gbc.gridx = 1;
		gbc.insets = insetCenter;
		gbc.weighty = 1;
		panel.add(createRecipientsList(modelCc), gbc);
		
		gbc.gridx = 2;
		gbc.insets = insetRight;
		gbc.weighty = 1;
		panel.add(createRecipientsList(modelBc), gbc);
		
		gbc.weighty = 0;
		return panel;
	}
	
	/**
	 * Wraps a model in a list that opens the recipient popup on right-click and deletes its
	 * selected entries on the configured key, inside a square scroll pane.
	 */
	private JComponent createRecipientsList(ListModel listModel) {
		final OrientableList lst = new OrientableList(listModel);
		lst.addMouseListener(new ListMouseListener());
		lst.addKeyListener(new KeyAdapter(){
			public void keyPressed(KeyEvent e) {
				// The delete key is read from the general options on every key press, so a changed
				// option takes effect without rebuilding the list.
				int deleteKey = OptionManager.getInstance().getGeneralOptions().getItemDeleteKey();
				if (e.getKeyCode() == deleteKey) {
					// To remove selected items
					Object[] values = lst.getSelectedValues();
					// Removes by value from the last selected value to the first; removeElement
					// drops the first equal element. The cast holds because all three models
					// passed in are DefaultListModels.
					for (int i = values.length - 1 ; i > -1 ; i--) {
						((DefaultListModel)listModel).removeElement(values[i]);
					}
				}
			}
		});
		
		JComponent scroll = new OrientableScrollPane(lst);
		int width = UIUtils.getColumnWidth(DEFAULT_CHARACTERS_COUNT, lst);
		// Width and height both equal the width of DEFAULT_CHARACTERS_COUNT columns in the list's
		// font.
		scroll.setPreferredSize(new Dimension(width, width));
		return scroll;
	}
	
	/**
	 * Two columns: the start-date selector, which takes all extra width, and the day-count spinner
	 * at its preferred size plus 10 pixels.
	 */
	private JPanel buildSelectionPanel() {
		JPanel panel = new OrientablePanel(new GridBagLayout());
		panel.setBorder(sideBorder);
		
		GridBagConstraints gbc = new GridBagConstraints();
		
		int inset = 13;
		Insets insetLeft = new Insets(0, inset, 0, 0);
		Insets insetCenter = new Insets(0, inset, 0, inset);

		OrientableLabel lblSearchStartDate = new OrientableLabel(StringResources.START_SEARCH_DATE_C);
		gbc.anchor = GridBagConstraints.LINE_START;
		gbc.insets = insetLeft;
		panel.add(lblSearchStartDate, gbc);
		
		OrientableLabel lblDays = new OrientableLabel(StringResources.NUMBER_OF_DAYS_TO_SEARCH_C);
		gbc.gridx = 1;
		gbc.insets = insetCenter;
		panel.add(lblDays, gbc);
		
		gbc.gridy = 1;
		gbc.gridx = 0;
		gbc.insets = insetLeft;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1;
		dsDate = new SingleDateSelector();
		dsDate.setIcon(ImageResources.ICON_ACT_VIEW_CALENDAR);
		panel.add(dsDate, gbc);
		
		gbc.weightx = 0;
		// The initial day count is the busy search range stored in the data store settings of the
		// current user's command manager; its value is cast to Integer.
		int DEFAULT_VALUE = ((Integer)GWCommandManager.getInstance(ControlsUtils.getUserGuid(getController())).getDataStoreSettings().getBusySearchRange().getValue()).intValue();
		// Range is 7 to 99 in steps of 1. SpinnerNumberModel throws IllegalArgumentException when
		// the initial value is outside that range, so a stored 5 would fail here.
		spinnerDaysCount = new JSpinner(new SpinnerNumberModel(DEFAULT_VALUE, 7, 99, 1));
		spinnerDaysCount.setBorder(BorderFactory.createLineBorder(Color.darkGray));
		spinnerDaysCount.setComponentOrientation(UIUtils.getComponentOrientation());
		gbc.gridx = 1;
		gbc.insets = insetCenter;
		gbc.fill = GridBagConstraints.NONE;
		gbc.ipadx = 10;
		panel.add(spinnerDaysCount, gbc);
		return panel;
	}
	
	/**
	 * Two model shapes are accepted; any other object leaves the dialog unchanged.
	 */
	public void setMVCModel(Object model) {
		if (model instanceof GWBusySearch) {
			GWBusySearch busySearch = (GWBusySearch)model;
			setStartDate(busySearch.getSearchStartTime());			
			// clear=true empties each model first, so each column ends up with exactly the
			// descriptions of its copy type.
			fillListModel(busySearch.getRecipientDescriptionsList().getRecipientDescriptions(RecipientCopyType.getTo()), modelTo, true);
			fillListModel(busySearch.getRecipientDescriptionsList().getRecipientDescriptions(RecipientCopyType.getCc()), modelCc, true);
			fillListModel(busySearch.getRecipientDescriptionsList().getRecipientDescriptions(RecipientCopyType.getBc()), modelBc, true);
			spinnerDaysCount.setValue(busySearch.getDaysCount());
			validate();
		} 
		// when the model is a List, fill the lists based on its items' recipient copy type.
		else if (model instanceof List) {
			// Items are IRecipients. Each model is cleared and then receives the recipients whose
			// copy type hasRecipientCopyType accepts for that column.
			List recepientList = (List)model;
			fillListModel(recepientList, modelTo, RecipientCopyType.getTo());
			fillListModel(recepientList, modelCc, RecipientCopyType.getCc());
			fillListModel(recepientList, modelBc, RecipientCopyType.getBc());
			validate();
		}
	}

	/**
	 * Inserts at indices 0, 1, 2 and so on, so with clear=false the items land in front of the
	 * existing entries in list order. Example: pasting A and B into [X] gives [A, B, X]. Items
	 * must be RecipientDescription instances.
	 */
	private static void fillListModel(List list, DefaultListModel model, boolean clear) {
		if (clear) {
			model.clear();
		}
		int size = list.size();
		for (int i = 0 ; i < size ; i ++) {
			// Only the lable are needed in the model.
			model.add(i, new ListLabel((RecipientDescription)list.get(i)));
		}
	}
	
	/**
	 * Always clears the model first, then appends matching recipients in list order; ListLabel
	 * wraps each in a new RecipientDescription.
	 */
	private static void fillListModel(List<IRecipient> list, DefaultListModel model, RecipientCopyType rct) {
		model.clear();
		int size = list.size();
		for (int i = 0 ; i < size ; i ++) {
			IRecipient recipient = list.get(i);
			if (recipient.getCopyType().hasRecipientCopyType(rct)) 
				model.addElement(new ListLabel(recipient));
		}		
	}
	
	/**
	 * Starts from the Calendar returned by GWCalendarUtils.getToday and overwrites its instant
	 * with the given date, so only that Calendar's other settings carry over to the selector.
	 */
	public void setStartDate(Date date) {
		Calendar c = GWCalendarUtils.getToday(); 
		c.setTime(date);
		dsDate.setDate(c);
	}
	
	public Date getStartDate() {
		return dsDate.getDate().getTime();
	}
	
	public int getDaysCount() {
		return ((Integer)spinnerDaysCount.getValue()).intValue();
	}
	
	/**
	 * Builds a new list from the current models in To, Cc, Bc order, so changes made later in the
	 * dialog are not reflected in a list already returned.
	 */
	public RecipientDescriptionsList getRecepientDescriptinsList() {
		RecipientDescriptionsList list = new RecipientDescriptionsList();
		list.addAllRecipientDiscriptions(createRecipeintDescriptionsList(modelTo));
		list.addAllRecipientDiscriptions(createRecipeintDescriptionsList(modelCc));
		list.addAllRecipientDiscriptions(createRecipeintDescriptionsList(modelBc));
		return list;
	}
	
	/**
	 * Reads the ListLabels in model order and passes each label's recipient, state and selection
	 * flag to BusySearchUtils.addRecipientDescriptionToList, which decides how the entry is
	 * stored.
	 */
	private static ArrayList<RecipientDescription> createRecipeintDescriptionsList(DefaultListModel model) {
		ArrayList<RecipientDescription> list = new ArrayList<RecipientDescription>();
		int size = model.size();
		for (int i = 0; i < size ; i++) {
			ListLabel label = (ListLabel)model.elementAt(i);
			RecipientDescription rd = label.getRecipientDescription();
			BusySearchUtils.addRecipientDescriptionToList(list, 
					    rd.getRecipient(), rd.getState(), rd.isSelected());
		}
		return list;
	}
	
	// Check if there is at least one recipient in the list models
	private boolean isSearchAllowed() {
		// True as soon as any single model has an entry. Example: empty To and Cc with one Bc
		// entry still enables OK.
		return (modelTo.size() > 0 || modelCc.size() > 0 || modelBc.size() > 0);
	}

	// Override
	protected void processOkAction(ActionEvent e) {
		BusySearchDialog container = this;
		// When Enter has set disableDefaultAction while one of the three search fields has focus,
		// the default action is ignored. Otherwise OK goes ahead only when the combined To, Cc
		// and Bc lists hold a valid recipient; if not, the message box is shown and the dialog
		// stays open.
		if (container.disableDefaultAction && (container.tfTo.isFocusOwner() ||
				       									container.tfCc.isFocusOwner() ||
				       									container.tfBc.isFocusOwner()))
			return;
		// The combined list is rebuilt on each OK press, so the check always sees the current list
		// contents.
		if (BusySearchUtils.hasValidRecipient(getRecepientDescriptinsList().getDistributionList()))
			super.processOkAction(e);
		else
			JOptionPane.showMessageDialog(null, StringResources.BYSY_SEARCH_NO_VALID_USERS);
	}

	/* The Lable for the selection list item */
	static class ListLabel extends OrientableLabel{
		/**
		 * Either constructor replaces this initial description before the label is used.
		 */
		private RecipientDescription recipientDescription = new RecipientDescription();
		
		public ListLabel(IRecipient recipient) {
			recipientDescription = new RecipientDescription(recipient);
		}
		
		public ListLabel(RecipientDescription recipientDescription) {
			this.recipientDescription = recipientDescription;
		}
		
		public RecipientDescription getRecipientDescription() {
			return recipientDescription;
		}
		
		/**
		 * Supplies the entry text as the display name of the recipient's addressable; doEdit
		 * copies the same name back into a search field.
		 */
		public String toString() {
			return recipientDescription.getRecipient().getAddressable().getDisplayName();
		}
	}
	
	private class RecipientListChangeAdapter implements ListDataListener {
		public void contentsChanged(ListDataEvent e) {
			doListChange();
		}

		public void intervalAdded(ListDataEvent e) {
			doListChange();
		}

		public void intervalRemoved(ListDataEvent e) {
			doListChange();
		}
		
		/**
		 * Every kind of data event takes this same path, so removing the last entry of all three
		 * lists disables OK again.
		 */
		private void doListChange() {
			getBtnOk().setEnabled(isSearchAllowed());
		}
	}
	
	private class RecipientInputKeyAdapter extends KeyAdapter {
		public void keyPressed(KeyEvent e) {
			BusySearchDialog cont = BusySearchDialog.this;
			// Enter either submits the dialog or is swallowed. Example: To holds one entry and the
			// field is empty, so OK's action runs with a null event. If the field holds "smi", the
			// text is cleared and the flag is set, so a default OK during this focus is ignored.
			if (e.getKeyChar() == '\n') {
				ContactSearchTextField searchTF = (ContactSearchTextField)e.getSource();
				
				if (getBtnOk().isEnabled() && searchTF.getText().length() == 0) {
					cont.disableDefaultAction = false;
					cont.getBtnOk().getAction().actionPerformed(null);
				} else {
					searchTF.setText("");
					cont.disableDefaultAction = true;
				}
			}
		}
	}
	
	/**
	 * Gathers the recipients of all three lists in To, Cc, Bc order and opens DLSelectorDialog
	 * with them as its selected items.
	 */
	private class BtnAddressBookAction extends AbstractAction {
		public void actionPerformed(ActionEvent e) {
			ArrayList selectedItems = new ArrayList();
			fillRecipientListFromDescriptionsList(createRecipeintDescriptionsList(modelTo), selectedItems);
			fillRecipientListFromDescriptionsList(createRecipeintDescriptionsList(modelCc), selectedItems);
			fillRecipientListFromDescriptionsList(createRecipeintDescriptionsList(modelBc), selectedItems);			
			
			DLSelectorDialog dlDialog = new DLSelectorDialog(BusySearchDialog.this, selectedItems, getController());
			dlDialog.setVisible(true);
		}
		
		/**
		 * Appends the recipient of each RecipientDescription in rdList to recipientList, keeping
		 * their order.
		 */
		private void fillRecipientListFromDescriptionsList(ArrayList rdList, ArrayList recipientList) {
			int size = rdList.size();
			for (int i = 0 ; i < size ; i++) {
				recipientList.add(((RecipientDescription)rdList.get(i)).getRecipient());
			}
		}
	}
	
	private static class RecipientsFocusListener extends FocusAdapter {
		public void focusLost(FocusEvent e) {
			ContactSearchTextField searchTF = (ContactSearchTextField)e.getSource();
			// addRecipient runs before the text is cleared, so the pending text is still there for
			// it to use.
			searchTF.addRecipient();
			searchTF.setText("");
		}
	}
	
	/**
	 * Bound to one model. New recipients get the copy type of that model's column, with To as the
	 * fallback when neither Cc nor Bc matches.
	 */
	private class SearchListener implements SearchResultListener {
		private DefaultListModel listModel;
		
		public SearchListener(DefaultListModel listModel) {
			this.listModel = listModel;
		}
		
		/**
		 * Compares ABUtils.getRecipientID strings against each entry, rebuilding a description
		 * list from the model on every call, so the cost grows with the list size.
		 */
		private boolean isRecpientExistInModel(IRecipient newRecipient, DefaultListModel model) {
			boolean isExist = false;
			ArrayList list = createRecipeintDescriptionsList(model);
			int size = list.size();
			String newRecipientID = ABUtils.getRecipientID(newRecipient);
			for (int i = 0 ; i < size ; i++) {
				IRecipient lstReceipient = ((RecipientDescription)list.get(i)).getRecipient();
				if (ABUtils.getRecipientID(lstReceipient).equals(newRecipientID)) {
					isExist = true;
					break;
				}
			}
			return isExist;
		}
		
		public void searchFinished(SearchEvent searchEvent) {
			IAddressable contact = searchEvent.getFoundContact();
			// Only if the user choose one item from the search popup
			if (contact != null) {
				RecipientCopyType recipientCopyType = RecipientCopyType.getTo();
				
				// DefaultListModel does not override equals, so this is an identity test against
				// the dialog's own model fields.
				if (listModel.equals(modelCc)) {
					recipientCopyType = RecipientCopyType.getCc();
				} else if (listModel.equals(modelBc)) {
					recipientCopyType = RecipientCopyType.getBc();
				}
				
				IRecipient recipient = APIAbWrapperManager.createRecipient(contact, recipientCopyType);
				// Duplicates are only logged. The check covers this column alone, so the same
				// contact can still appear in both To and Cc.
				if (isRecpientExistInModel(recipient, listModel)) {
					logger.debug("recipient - " + recipient.getAddressable().getDisplayName() + " exists in the list");
				} else {
					ListLabel ll = new ListLabel(new RecipientDescription(recipient));
					// Appending fires intervalAdded, which enables OK through
					// RecipientListChangeAdapter.
					listModel.add(listModel.size(), ll);
				}
			}
		}
	}
	
	/**
	 * Acts only when the popup's focused component is a JList and the new action value is an
	 * Integer; anything else is ignored.
	 */
	private class PopupPropertyChanged implements PropertyChangeListener {
		/**
		 * Set on each handled event before any do method runs, and all of them read it.
		 */
		private JList focusedList;
		
		public void propertyChange(PropertyChangeEvent e) {
			if (recipientActionsPopup.getFocusedComponent() instanceof JList &&
				e.getNewValue() instanceof Integer) {
				int action = ((Integer)e.getNewValue()).intValue();
				focusedList = (JList)recipientActionsPopup.getFocusedComponent();
				
				// CUT is COPY followed by DELETE. DELETE on its own also clears the popup buffer,
				// while CUT keeps what it has just copied.
				if (action == RecipientActionsPopup.EDIT)
					doEdit();
				else if (action == RecipientActionsPopup.CUT) { 
					doCopy();
					doDelete();
				} else if (action == RecipientActionsPopup.COPY)
					doCopy();
				else if (action == RecipientActionsPopup.DELETE) {
					doDelete();
					recipientActionsPopup.setBuffer(null);
				} else if (action == RecipientActionsPopup.PASTE)
					doPaste();
				else if (action == RecipientActionsPopup.SELECT_ALL)
					doSelectAll();
			}
		}
		
		private void doEdit() {
			// Declare here so will not get a null pointer
			JTextField editTF = new GWTextField();
			
			// Identity tests pick the search field of the list's own column; if none matches, the
			// text goes into the separate GWTextField created above.
			if (focusedList.getModel().equals(modelTo))
				editTF = tfTo;
			else if (focusedList.getModel().equals(modelCc))
				editTF = tfCc;
			else if (focusedList.getModel().equals(modelBc))
				editTF = tfBc;
			
			// Only the first selected value is edited and removed, even when several entries are
			// selected.
			if (focusedList.getSelectedValues().length > 0) {
				editTF.setText(((ListLabel)focusedList.getSelectedValue()).getRecipientDescription().getRecipient().getAddressable().getDisplayName());
				((DefaultListModel)focusedList.getModel()).removeElement(focusedList.getSelectedValue());
			}
		}
		
		/**
		 * Buffers the RecipientDescription objects themselves, in selection order, replacing
		 * whatever the buffer held before.
		 */
		private void doCopy() {
			ArrayList copyList = new ArrayList();
			Object[] copyItems = focusedList.getSelectedValues();
			
			for (int i = 0 ; i < copyItems.length ; i++) {
				copyList.add(((ListLabel)copyItems[i]).getRecipientDescription());
			}
			recipientActionsPopup.setBuffer(copyList);
		}
		
		/**
		 * Removes the selected values by value, from last to first.
		 */
		private void doDelete() {
			Object[] deleteItems = focusedList.getSelectedValues();
			
			for (int i = deleteItems.length - 1 ; i > -1 ; i--) {
				((DefaultListModel)focusedList.getModel()).removeElement(deleteItems[i]);
			}
		}
		
		private void doPaste() {
			// Take the RecipientDescriptions from the paste buffer, dropping
			// those already present in the list.
			ArrayList pasteList = recipientActionsPopup.getBuffer();
			ListModel lm = focusedList.getModel();
			int size = lm.getSize();
			for (int i = 0 ; i < size ; i++) {
				RecipientDescription rd = ((ListLabel)lm.getElementAt(i)).getRecipientDescription();
				// The inner loop runs backwards so that removing index j does not shift the buffer
				// entries still to be checked. Example: list [X] and buffer [A, X2], where X2
				// isSameRecipient as X, leaves [A], which is then inserted at the front.
				for (int j = pasteList.size() - 1 ; j > -1 ; j--) {
					if (rd.isSameRecipient((RecipientDescription)pasteList.get(j)))
						pasteList.remove(j);
				}
			}
			fillListModel(pasteList, (DefaultListModel)focusedList.getModel(), false);
		}
		
		private void doSelectAll() {
			// Builds the indices 0 to size-1, for example [0, 1, 2] for three entries, and selects
			// them all in one call.
			int[] allIndices = new int[focusedList.getModel().getSize()];
			
			for (int i = 0 ; i < focusedList.getModel().getSize() ; i++) {
				allIndices[i] = i;
			}
			
			focusedList.setSelectedIndices(allIndices);
		}
	}

	private class ListMouseListener extends MouseAdapter {
		/**
		 * The popup trigger is checked on both press and release because which of the two events
		 * is the trigger differs between platforms.
		 */
		public void mousePressed(MouseEvent e) {
			doPopup(e);
		}
		
		public void mouseReleased(MouseEvent e) {
			doPopup(e);
		}
		
		private void doPopup(MouseEvent me) {
			if (me.isPopupTrigger() && me.getSource() instanceof JList) {
				JList list = (JList)me.getSource();
				// The focused component must be set before show, because PopupPropertyChanged
				// reads it when an action is chosen.
				recipientActionsPopup.setFocusedComponent(list);
				recipientActionsPopup.show(list, me.getX(), me.getY());
			}				
		}
	}
}
