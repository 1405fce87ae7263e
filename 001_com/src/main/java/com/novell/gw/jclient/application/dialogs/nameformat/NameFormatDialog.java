/*
 * Lets the user choose whether address book display names show first then last or last then first,
 * and applies that choice to the system address book and to selected personal books. On
 * construction the engine's address books are split into one system book and a list of personal
 * ones, and the layout is built from them, so getAllAdressBooks must run before buildUI. OK writes
 * the format to the system book and to each selected writable personal book, sends refresh
 * commands through the controller found from the parent window, then resends the current tree
 * selection; Apply does the same for personal books only. OK stays disabled until a radio choice
 * differs from the format read at startup.
 */
package com.novell.gw.jclient.application.dialogs.nameformat;

import com.syreren.Application;
import com.syreren.mvc.Command;
import com.syreren.mvc.GlobalCommand;
import com.syreren.mvc.MVCController;
import com.novell.gw.ab.AddressBook;
import com.novell.gw.ab.PersonalAddressBook;
import com.novell.gw.ab.SystemAddressBook;
import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextArea;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableList;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.Timer;
import javax.swing.border.MatteBorder;
import javax.swing.border.TitledBorder;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/**
 * <code>NameFormatDialog</code> encapsulates the layout, listeners and logic
 * needed to change display name settings. The dialog is modal.
 */

public class NameFormatDialog extends GWDialog {
	private static Logger logger = Logger.getLogger(NameFormatDialog.class);

	final static int interval = 1000;

	/**
	 * displayOrder holds one of these two values; true means first then last.
	 */
	final static boolean ORDER_FIRST_LAST = true;
	final static boolean ORDER_LAST_FIRST = false;

	/**
	 * Kept only so getController can locate the controller from it.
	 */
	private Window parentWindow;

	private Timer timer;
	private JProgressBar progressBar;
	private int k = 0; // counter to emulate progress for
	// the progress bar
	private boolean displayOrder = ORDER_FIRST_LAST;
	/**
	 * Cleared on the first click in the personal book list, so the warning box appears at most
	 * once per dialog.
	 */
	private boolean warningDialogShow = true;

	/**
	 * Holds AbstractAddressBook entries in engine order; the list control is built from it, so a
	 * list index is also an index into this list.
	 */
	private ArrayList personalAddressBooks = null; // personal Address books

	private JList personalAddressBooksList;
	private SystemAddressBook systemAddressBook = null;
	private AbstractAddressBook sysAbstractAddressBook = null;

	private JButton btnApply = new OrientableButton(
			StringResources.APPLY_TO_SELECTED_BOOKS);

	private JRadioButton firstThenLastRadio = new JRadioButton(
			StringResources.SHOW_FIRST_LAST);
	private JRadioButton lastThenFirstRadio = new JRadioButton(
			StringResources.SHOW_LAST_FIRST);

	/**
	 * <code>show()</code> method creates and displays the dialog.
	 * 
	 * @param parent
	 *            Window used to find the controller for the
	 *            <code>processCommand()</code> calls
	 */
	public static void show(Window parent) {
		// parent must be a JFrame, otherwise the cast throws ClassCastException.
		new NameFormatDialog((JFrame) parent).showMe();
	}

	public NameFormatDialog(JFrame parent) {
		super(parent);
		parentWindow = parent;
		setModal(true);
		setTitle(StringResources.DISPLAY_NAME_FORMAT);

		getAllAdressBooks();

		buildUI();
		// Needs personalAddressBooksList, which exists only after buildUI has created the scroll
		// pane.
		buildListeners();
		pack();
	}

	public boolean getWarningDialogShow() {
		return warningDialogShow;
	}

	private void buildUI() {
		JPanel panContentPane = (JPanel) getContentPane();
		panContentPane.setBorder(new MatteBorder(5, 5, 5, 5, this
				.getBackground()));
		panContentPane.removeAll();
		panContentPane.setLayout(new GridBagLayout());

		// display settings panel
		GridBagConstraints gbcButtons = new GridBagConstraints();
		gbcButtons.gridx = 0;
		gbcButtons.gridy = 0;
		gbcButtons.weightx = 1.0;
		gbcButtons.weighty = 0.0;

		gbcButtons.insets = new Insets(0, 0, 5, 0);
		gbcButtons.fill = GridBagConstraints.HORIZONTAL;

		// Left column: the settings panel on top keeps its natural height and the book list below
		// takes all extra space.
		panContentPane.add(buildDisplaySettingsPanel(), gbcButtons);

		// personal address books list panel
		gbcButtons.gridy = 1;
		gbcButtons.weighty = 1.0;
		gbcButtons.fill = GridBagConstraints.BOTH;
		panContentPane.add(buildListPanel(), gbcButtons);

		// dialog buttons panel
		gbcButtons.gridx = 1;
		gbcButtons.gridy = 0;
		gbcButtons.weightx = 0.0;
		gbcButtons.weighty = 0.0;
		// Spanning both rows and anchored at the top keeps OK and Cancel together in the top right
		// corner whatever the list height.
		gbcButtons.gridheight = 2;
		gbcButtons.fill = GridBagConstraints.NONE;
		gbcButtons.anchor = GridBagConstraints.PAGE_START;
		panContentPane.add(buildButtonsPanel(), gbcButtons);
	}

	private void buildListeners() {
		// add mouse event listener to the ab list
		personalAddressBooksList.addMouseListener(new PABListListener());
	}

	private JPanel buildButtonsPanel() { // OK & cancel buttons panel
		JPanel panDialogButtons = new OrientablePanel();
		panDialogButtons.removeAll();
		panDialogButtons.setLayout(new GridBagLayout());
		GridBagConstraints gbController = new GridBagConstraints();
		// Stays disabled until a radio listener sees a choice that differs from the loaded format.
		btnOK.setEnabled(false);

		btnOK.addActionListener(new OkListener());

		btnCancel.addActionListener(new CancelListener());

		gbController.gridx = 0;
		gbController.gridy = 0;
		gbController.weightx = 1.0;
		gbController.weighty = 1.0;

		gbController.insets = new Insets(5, 5, 5, 0);
		gbController.fill = GridBagConstraints.HORIZONTAL;

		panDialogButtons.add(btnOK, gbController);

		gbController.gridx = 0;
		gbController.gridy = 1;
		gbController.weightx = 1.0;
		gbController.weighty = 1.0;

		gbController.insets = new Insets(0, 5, 0, 0);
		gbController.fill = GridBagConstraints.HORIZONTAL;

		panDialogButtons.add(btnCancel, gbController);
		return panDialogButtons;
	}

	private JPanel buildDisplaySettingsPanel() { // Display Settings panel

		JPanel panDisplaySettings = new OrientablePanel();
		panDisplaySettings.setBorder(new TitledBorder(
				StringResources.TITLE_DISPLAY_NAME_FORMAT));
		panDisplaySettings.removeAll();
		panDisplaySettings.setLayout(new GridBagLayout());
		GridBagConstraints gbDisplaySettings = new GridBagConstraints();

		// Display Settings panel radio buttons; 50091 is the "first last"
		// name format
		displayOrder = systemAddressBook.getNameFormat() == 50091 ? ORDER_FIRST_LAST
				: ORDER_LAST_FIRST;
		// The two radios share no ButtonGroup, so their listeners keep exactly one selected; for
		// example, a loaded format of 50093 gives displayOrder false and last then first starts
		// selected.
		firstThenLastRadio.setSelected(displayOrder);
		firstThenLastRadio.addActionListener(new FirstLastRadioListener());

		lastThenFirstRadio.setSelected(!displayOrder);
		lastThenFirstRadio.addActionListener(new LastFirstRadioListener());

		// display settings Apply Button

		btnApply.addActionListener(new ApplySettingsListener());

		gbDisplaySettings.gridx = 0;
		gbDisplaySettings.gridy = 0;
		gbDisplaySettings.weightx = 1.0;
		gbDisplaySettings.weighty = 1.0;

		gbDisplaySettings.fill = GridBagConstraints.HORIZONTAL;

		panDisplaySettings.add(firstThenLastRadio, gbDisplaySettings);

		gbDisplaySettings.gridx = 0;
		gbDisplaySettings.gridy = 1;
		gbDisplaySettings.weightx = 0.0;
		gbDisplaySettings.weighty = 0.0;

		gbDisplaySettings.fill = GridBagConstraints.HORIZONTAL;

		panDisplaySettings.add(lastThenFirstRadio, gbDisplaySettings);

		gbDisplaySettings.gridx = 0;
		gbDisplaySettings.gridy = 2;
		gbDisplaySettings.weightx = 0.0;
		gbDisplaySettings.weighty = 0.0;

		gbDisplaySettings.insets = new Insets(10, 5, 5, 5);
		gbDisplaySettings.fill = GridBagConstraints.HORIZONTAL;

		panDisplaySettings.add(btnApply, gbDisplaySettings);

		return panDisplaySettings;
	}

	private JPanel buildListPanel() { // personal ab list panel
		JPanel panList = new OrientablePanel();
		panList.setLayout(new GridBagLayout());
		GridBagConstraints gbList = new GridBagConstraints();

		// Read-only transparent text areas serve as wrapping labels for the header and the note.
		JTextArea taListHeader = new GWTextArea();
		taListHeader.setEditable(false);
		taListHeader.setOpaque(false); // textArea "transparent" background
		taListHeader.setText(StringResources.TITLE_FOR_PERSONAL_AB_LIST_C);

		gbList.gridx = 0;
		gbList.gridy = 0;
		gbList.weightx = 0.0;
		gbList.weighty = 0.0;

		gbList.insets = new Insets(5, 5, 0, 5);
		gbList.fill = GridBagConstraints.HORIZONTAL;

		panList.add(taListHeader, gbList);

		gbList.gridy++;
		gbList.insets = new Insets(5, 5, 5, 5);
		gbList.weightx = 1.0;
		gbList.weighty = 1.0;
		gbList.fill = GridBagConstraints.BOTH;

		panList.add(buildPABScrollPane(), gbList);

		JTextArea taNote = new GWTextArea();
		taNote.setEditable(false);
		taNote.setOpaque(false); // textArea "transparent" background
		// The note names the system book found by getAllAdressBooks.
		taNote.setText(StringResources.formatString(
				StringResources.NOTE_NAME_FORMAT, systemAddressBook.getName()));

		gbList.gridy++;
		gbList.insets = new Insets(5, 5, 0, 5);
		gbList.weightx = 0.0;
		gbList.weighty = 0.0;

		gbList.fill = GridBagConstraints.HORIZONTAL;

		panList.add(taNote, gbList);

		return panList;
	}

	private JPanel buildProgressBarPanel() { // progress bar panel

		JPanel panProgressBar = new OrientablePanel();
		panProgressBar.removeAll();

		panProgressBar.setLayout(new GridBagLayout());
		GridBagConstraints gbProgressBar = new GridBagConstraints();

		progressBar = new JProgressBar(0, 2);
		progressBar.setValue(0);
		progressBar.setStringPainted(true);

		gbProgressBar.gridx = 0;
		gbProgressBar.gridy = 0;
		gbProgressBar.weightx = 1.0;
		gbProgressBar.weighty = 1.0;
		gbProgressBar.fill = GridBagConstraints.HORIZONTAL;

		panProgressBar.add(new JSeparator(), gbProgressBar);

		gbProgressBar.gridx = 0;
		gbProgressBar.gridy = 1;
		gbProgressBar.weightx = 1.0;
		gbProgressBar.weighty = 1.0;
		gbProgressBar.insets = new Insets(5, 0, 0, 0);
		gbProgressBar.fill = GridBagConstraints.HORIZONTAL;

		panProgressBar.add(progressBar, gbProgressBar);

		return panProgressBar;
	}

	private JScrollPane buildPABScrollPane() { // returns the Personal Books
		// scroll pane
		JScrollPane scrollPane = new JScrollPane();

		// The list shows the books in the same order as personalAddressBooks, which
		// applyFormattingForPABs relies on when it maps selected indices back to books.
		personalAddressBooksList = new OrientableList(personalAddressBooks
				.toArray());
		personalAddressBooksList.setBorder(BorderFactory.createEtchedBorder());
		// allow multiple selections from this list

		personalAddressBooksList
				.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		// initially select all Personal ABs from the list
		for (int i = 0; i < personalAddressBooksList.getModel().getSize(); i++) {
			// Every personal book starts selected, so OK and Apply cover all of them unless the
			// user deselects some.
			personalAddressBooksList.addSelectionInterval(i, i);
		}

		// Set the visible row count
		personalAddressBooksList.setVisibleRowCount(10);

		// Take care about the scrolling of the list
		scrollPane.getViewport().setView(personalAddressBooksList);
		return scrollPane;
	}

	/**
	 * This method builds the list of personal Address Books and keeps the
	 * System Address Book apart
	 */
	private void getAllAdressBooks() {
		// Builds a fresh list on each call. If several books report being the system book, the
		// last one wins; buildUI dereferences systemAddressBook, so one must be present.
		personalAddressBooks = new ArrayList();

		for (AbstractAddressBook ab : EngineCommandManager.getAddressBooks()) {
			if (ab.isSystemAddressBook()) {
				this.sysAbstractAddressBook = ab;
				systemAddressBook = (SystemAddressBook) sysAbstractAddressBook
						.getNativeAddressBook();
			} else
				personalAddressBooks.add(ab);
		}

	}

	/** This method applies new name format for personal Address Books */
	private void applyFormattingForPABs(int format) throws EngineException {

		// With an empty selection nothing is changed for personal books.
		int[] selected = personalAddressBooksList.getSelectedIndices();

		// process the selected books in ascending order
		Arrays.sort(selected);

		for (int k = 0; k < selected.length; k++) {
			int selectedInd = selected[k]; // index of selected book in model
			// Indices from the list line up with personalAddressBooks because the list was built
			// from it.
			AbstractAddressBook ab = (AbstractAddressBook) personalAddressBooks
					.get(selectedInd);

			AddressBook nativeAb = ab.getNativeAddressBook();

			// Logs each selected book's name and read-only state before it is processed.
			logger.debug("### ---- Selected Personal Address Books: <"
					+ nativeAb.getName() + ">, is read only: "
					+ nativeAb.isReadOnly());

			// Entries here come only from non-system books, and this cast assumes their native
			// book is a PersonalAddressBook.
			PersonalAddressBook pab = (PersonalAddressBook) nativeAb;
			// Read-only books are skipped without notice; an EngineException from setNameFormat
			// ends the loop and leaves the later books unchanged.
			if (!pab.isReadOnly()) {

				pab.setNameFormat(format);
				// One refresh for each changed book, sent through the controller located from the
				// parent window.
				getController().processCommand(new GlobalCommand(Commands.REFRESH_ADDRESS_BOOK, ab));
			}

		}

	}

	/** This method applies new name format for System Address Book */
	private void applyFormattingForSystemAB(int format) throws EngineException {

		// Unlike the personal books, the system book gets no read-only check before its format is
		// set and a refresh is requested.
		systemAddressBook.setNameFormat(format);
		getController().processCommand(
				new GlobalCommand(Commands.REFRESH_ADDRESS_BOOK, sysAbstractAddressBook));

	}

	/**
	 * This method checks in which mode Radio Buttons are and returns the
	 * appropriate formatting mode (50091 "first last", 50093 "last first")
	 */
	private int getDisplayNameFormat() {
		// Falls back to 50091 when neither radio is selected; if both were selected, the later
		// check would make 50093 win.
		int ret = 50091;
		if (firstThenLastRadio.isSelected())
			ret = 50091;
		if (lastThenFirstRadio.isSelected())
			ret = 50093;
		return ret;
	}

	private void setSelectedAB() {
		// Does nothing when no node is selected in the address book tree.
		TreePath path = Application.getAddressBookFrame().getAddressBookTree()
				.getSelectionPath();
		// When nothing is selected in the address book tree, no command is sent.
		if (path == null)
			return;
		DefaultMutableTreeNode o = (DefaultMutableTreeNode) path
				.getLastPathComponent();

		// Tree nodes are expected to carry an AbstractAddressBook as their user object.
		AbstractAddressBook ab = (AbstractAddressBook) o.getUserObject();

		Command cmd = new Command(Commands.DIRECTORY_SELECTED, ab);
		getController().processCommand(cmd);

	}

	// *************************************************************
	// helpers
	// *************************************************************

	private void disposeOperation() {
		// dispatch the disposal operation to the parent dialog
		logger.debug("dispose operation ...");
		GWDialog.disposeDialog((GWDialog) getParent());
	}

	private void saveOptions() { // save user's choice
		logger.debug("The user's choice has just been saved");
		// This local hides the displayOrder field; it holds a format code, 50091 or 50093, not the
		// boolean order.
		int displayOrder = firstThenLastRadio.isSelected() ? 50091 : 50093;

		try {
			// Errors are logged and swallowed, so the user gets no feedback on a failure.
			systemAddressBook.setNameFormat(displayOrder);
		} catch (EngineException e) {
			logger.error(e);
			logger.debug(e, e);
		}

	}

	/* Inner private Classes for handling Dialog's ACTION Listeners */
	private class OkListener implements ActionListener {
		public void actionPerformed(ActionEvent ae) {

			try {
				// Order matters: system book first, then personal books, then the tree selection;
				// an EngineException skips the remaining steps.
				int format = getDisplayNameFormat();

				applyFormattingForSystemAB(format);
				applyFormattingForPABs(format);
				setSelectedAB();

			} catch (EngineException e) {
				logger.error(e);
				logger.debug(e, e);
			}

			// Runs even after an EngineException, writing the radio choice to the system book a
			// second time.
			saveOptions();
		}
	}

	private class CancelListener implements ActionListener {
		public void actionPerformed(ActionEvent ae) {
		}
	}

	private class ApplySettingsListener implements ActionListener {
		public void actionPerformed(ActionEvent ae) {

			try {
				int format = getDisplayNameFormat();
				// Apply leaves the system book untouched and does not change whether OK is
				// enabled.
				applyFormattingForPABs(format);

				setSelectedAB();
			} catch (EngineException e) {
				logger.error(e);
				logger.debug(e, e);
			}

		}
	}

	private class TimerListener implements ActionListener {
		public void actionPerformed(ActionEvent evt) {
			k++;
			progressBar.setValue(k);
			if (k == progressBar.getMaximum()) {
				timer.stop();
				btnApply.setEnabled(true);
				progressBar.setValue(progressBar.getMinimum());
			}
		}
	}

	private class FirstLastRadioListener implements ActionListener {
		public void actionPerformed(ActionEvent ae) {
			firstThenLastRadio.setSelected(true);
			lastThenFirstRadio.setSelected(false);
			// Example: a loaded format of 50091 makes displayOrder true, so choosing first then
			// last disables OK and choosing last then first enables it.
			btnOK.setEnabled(displayOrder != ORDER_FIRST_LAST);
		}
	}

	private class LastFirstRadioListener implements ActionListener {
		public void actionPerformed(ActionEvent ae) {
			firstThenLastRadio.setSelected(false);
			lastThenFirstRadio.setSelected(true);
			// Compares with the format read at startup, since displayOrder is not updated after
			// the panel is built.
			btnOK.setEnabled(displayOrder != ORDER_LAST_FIRST);
		}
	}

	/* Inner private Classes for handling Dialog's MOUSE Listeners */
	private class PABListListener extends MouseAdapter {
		@Override
		public void mouseClicked(MouseEvent e) {
			// Any click in the list, even one that changes nothing, triggers the one-time warning.
			if (warningDialogShow) {
				warningDialogShow = false;

				JOptionPane.showMessageDialog(NameFormatDialog.this,
						StringResources.ADDRESS_BOOK_WARNING_MESSAGE,
						StringResources.ADDRESS_BOOK_WARNING,
						JOptionPane.WARNING_MESSAGE);
			}
		}
	}

	@Override
	public MVCController getController() {
		// Looked up on every call, so each command goes to whichever controller is closest to the
		// parent window at that moment.
		return ControlsUtils.findClosestController(parentWindow);
	}
}
