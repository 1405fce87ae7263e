/*
 * Runs a two-step wizard that installs a folder someone has shared with the user, based on a
 * shared-folder notification. A card panel starts on the message pane, which shows the sender, the
 * sender's message and the granted rights. One button toggles between the Next and Finish actions,
 * and Prev is enabled only while the accept pane is showing. On the accept pane the user names the
 * new folder, adds a description and picks its parent in a folder tree, while a tree selection
 * listener decides whether Finish is allowed. Finish passes these inputs to the notification's
 * accept call, then refreshes the application's actions and closes the dialog only when that call
 * returns non-null.
 */
package com.novell.gw.jclient.application.dialogs.installfolder;

import com.syreren.ApplicationFrame;
import com.syreren.components.ActionEnablerTextField;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.basicdialogs.ApplicationDialog;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextArea;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.frames.search.PlainFoldersTree;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.impl.cache.FoldersCache;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.CabinetFolder;
import com.novell.gw.jclient.bl.om.folders.CalendarFolder;
import com.novell.gw.jclient.bl.om.items.GWSharedFolderNotification;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;

public class InstallFolderDialog extends ApplicationDialog<InstallFolderDialogController> {

	/**
	 * Card name of the first pane shown, which holds the notification details; used both to
	 * register and to show the card.
	 */
	public static final String MESSAGE_PANE = "MessagePane";

	/**
	 * Card name of the pane where the user names and places the new folder.
	 */
	public static final String ACCEPT_PANE = "AcceptPane";

	private GWSharedFolderNotification _notification;

	private JTextField _tfName;

	private JTextArea _taDescription;

	private PlainFoldersTree _foldersTree;

	private JPanel _pnlMessage;

	private JPanel _pnlCard;

	/**
	 * Next and Finish share the single button _btnNextFinish, which swaps between them, so both
	 * instances live for the whole dialog.
	 */
	private ActionNext _actionNext = new ActionNext();

	private ActionFinish _actionFinish = new ActionFinish();

	private ActionPrev _actionPrev = new ActionPrev();

	private JPanel _pnlAccept;

	private JButton _btnNextFinish;
	
	/**
	 * Constructs a new InstallFolderDialog object
	 * @param frame
	 */
	public InstallFolderDialog(ApplicationFrame frame, GWSharedFolderNotification notification) {
		// The notification is stored before build(), because both panes read sender, folder name,
		// message and rights from it while they are built.
		super(frame, frame.getController());
		_notification = notification;
		build();
		setLocationRelativeTo(getParent());
		// The name field is prefilled with the shared folder's name, so selecting all of it lets
		// typing replace the suggestion at once.
		_tfName.grabFocus();
		_tfName.selectAll();
		_tfName.grabFocus();
	}

	/**
	 * Builds the gui.
	 */
	private void build() {

		setTitle(StringResources.INSTALL_SHARED_FOLDER);

		Container contPane = getContentPane();
		contPane.setLayout(new BorderLayout());

		_pnlCard = new OrientablePanel(new CardLayout());

		JPanel pnlButtons = new OrientablePanel(new FlowLayout(FlowLayout.TRAILING, 0, 15));

		// prev next buttons
		final JButton btnPrev = new JButton(_actionPrev);
		pnlButtons.add(btnPrev);
		_btnNextFinish = new JButton(_actionNext);
		pnlButtons.add(_btnNextFinish);
		
		// cancel button
		JPanel pnlCancel = new OrientablePanel(new BorderLayout());
		pnlCancel.setBorder(BorderFactory.createEmptyBorder( 0, 10, 0, 0));
		pnlCancel.add(getBtnCancel());
		pnlButtons.add(pnlCancel);

		buildMessagePane();
		buildAcceptPane();

		// Cards are added accept-first, so CardLayout's cyclic next() from the message pane wraps
		// to the accept pane, and previous() wraps back.
		_pnlCard.add(_pnlAccept, ACCEPT_PANE);
		_pnlCard.add(_pnlMessage, MESSAGE_PANE);

		// The message pane is shown first although it was added second, which is why Prev starts
		// disabled.
		_pnlCard.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		((CardLayout) _pnlCard.getLayout()).show(_pnlCard, MESSAGE_PANE);
		
		JPanel pnlSouth = new OrientablePanel(new BorderLayout());
		JSeparator separator = new JSeparator();
		pnlSouth.add(separator, BorderLayout.NORTH);
		pnlSouth.add(pnlButtons, BorderLayout.SOUTH);
		pnlSouth.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
		
		contPane.add(pnlSouth, BorderLayout.SOUTH);
		contPane.add(_pnlCard, BorderLayout.CENTER);
		
		// Enter triggers whatever action the shared button holds at the time, so it means Next on
		// the first pane and Finish on the second.
		setDefaultButton(_btnNextFinish);

		pack();
	}

	/**
	 * Next button action handler.
	 */
	private void next() {
		((CardLayout) _pnlCard.getLayout()).next(_pnlCard);
	}

	/**
	 * Previous button action handler.
	 */
	private void previous() {
		((CardLayout) _pnlCard.getLayout()).previous(_pnlCard);
	}

	/**
	 * Builds the message panel.
	 */
	private void buildMessagePane() {
		_pnlMessage = new OrientablePanel(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();

		// Fills the format with the sender's display text and the shared folder name.
		String msg = StringResources.formatString(StringResources.HAS_SHARED_A_FOLDER, _notification.getSender().getDisplayText(), 
					_notification.getSharedFolderName());

		gbc.gridx = 0;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.LINE_START;
		gbc.insets = new Insets(5, 0, 5, 0);
		_pnlMessage.add(new OrientableLabel(msg), gbc);

		msg = StringResources.TO_INSTALL_THIS_FOLDER;
		_pnlMessage.add(new OrientableLabel(msg), gbc);

		msg = StringResources.formatString(StringResources.MESSAGE_FROM_PC, _notification.getSender().getDisplayText());
		gbc.anchor = GridBagConstraints.LINE_START;
		// The GridBagConstraints object is reused for every row, so each inset, fill and weight
		// stays set until it is changed again.
		gbc.insets.bottom = 0;
		gbc.insets.top = 20;
		_pnlMessage.add(new OrientableLabel(msg), gbc);

		// Read-only area with the panel's background, giving room for six rows of the sender's
		// plain-text message.
		JTextArea taMessage = new JTextArea(6, 1);
		taMessage.setEditable(false);
		taMessage.setBackground(_pnlMessage.getBackground());
		taMessage.setText(_notification.getMessage().getPlainText());

		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.LINE_START;
		gbc.insets.bottom = 5;
		gbc.insets.top = 3;
		JScrollPane scrollPaneMessage = new OrientableScrollPane(taMessage);
		scrollPaneMessage.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		_pnlMessage.add(scrollPaneMessage, gbc);

		// Fill is reset so that the labels after the message box keep their natural width.
		gbc.fill = GridBagConstraints.NONE;

		// granted rights
		gbc.insets.top = 5;
		msg = StringResources.YOU_HAVE_BEEN_GRANTED;
		_pnlMessage.add(new OrientableLabel(msg), gbc);

		msg = _notification.getTextGrantedRights();
		_pnlMessage.add(new OrientableLabel(msg), gbc);

		// fill space
		gbc.weighty = 1.0;
		// An empty panel with weighty 1.0 takes all the extra height, which keeps the rows above
		// packed at the top.
		JPanel fillSpace = new JPanel();
		_pnlMessage.add(fillSpace, gbc);
	}

	/**
	 * Builds the accepting panel.
	 */
	private void buildAcceptPane() {
		_pnlAccept = new OrientablePanel(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();

		gbc.gridx = 0;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.LINE_START;
		gbc.insets = new Insets(5, 0, 5, 0);
		_pnlAccept.add(new OrientableLabel(StringResources.NAME_THE_NEW_FOLDER), gbc);

		gbc.insets.bottom = 0;
		gbc.insets.top = 5;
		_pnlAccept.add(new OrientableLabel(StringResources.NAME_C), gbc);

		// The Finish action is handed to the name field as well as to the tree listener, so both
		// take part in its enabled state.
		_tfName = new ActionEnablerTextField(_actionFinish);
		_tfName.setText(_notification.getSharedFolderName());
		_tfName.selectAll();

		gbc.insets.bottom = 5;
		gbc.insets.top = 3;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		_pnlAccept.add(_tfName, gbc);

		gbc.fill = GridBagConstraints.NONE;
		gbc.insets.bottom = 0;
		gbc.insets.top = 5;
		_pnlAccept.add(new OrientableLabel(StringResources.DESCRIPTION_C), gbc);

		_taDescription = new GWTextArea(3, 1);
		gbc.insets.bottom = 5;
		gbc.insets.top = 3;
		gbc.fill = GridBagConstraints.BOTH;
		// The description box (weight 20) and the folder tree (weight 70) share the extra height
		// in a ratio of about 2 to 7.
		gbc.weighty = 20;
		JScrollPane scrollPaneDesc = new OrientableScrollPane(_taDescription);
		scrollPaneDesc.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		_pnlAccept.add(scrollPaneDesc, gbc);

		gbc.insets.bottom = 0;
		gbc.insets.top = 5;
		gbc.fill = GridBagConstraints.NONE;
		gbc.weighty = 0.0;
		_pnlAccept.add(new OrientableLabel(StringResources.POSITION_C), gbc);

		String userGuid = ControlsUtils.getUserGuid(getController());
		_foldersTree = new PlainFoldersTree(getController(), userGuid);
		_foldersTree.addTreeSelectionListener(new IFTreeSelectionListener());

		gbc.insets.bottom = 5;
		gbc.insets.top = 3;
		gbc.weighty = 70;
		gbc.fill = GridBagConstraints.BOTH;
		JScrollPane scrollPlacementTree = new OrientableScrollPane(_foldersTree);
		// Keeps the natural width but fixes the tree's preferred height at 200 pixels, so pack()
		// sizes the dialog around it.
		scrollPlacementTree.setPreferredSize(new Dimension(scrollPlacementTree.getPreferredSize().width, 200));
		_pnlAccept.add(scrollPlacementTree, gbc);

		// Preselects a default parent that matches the share type: the user's calendar folder for
		// a shared calendar, otherwise the cabinet folder. If the cache has no such folder,
		// nothing is preselected.
		AbstractFolder selFolder;
		if (_notification.isSharedCalendarNotification()) {
			selFolder = FoldersCache.getFolder(CalendarFolder.class, userGuid);
		} else {
			selFolder = FoldersCache.getFolder(CabinetFolder.class, userGuid);
		}
		if (selFolder != null) {
			_foldersTree.selectFolder(selFolder);
		}
	}

	/**
	 * OK action handler.
	 */
	protected void processOkAction(ActionEvent e) {
		// Reached from the Finish action and from the base dialog's OK handling.
		AbstractFolder selFolder = _foldersTree.getSelectedFolder();
		// Accepts the share under the typed name, below the selected folder, with 0 and the typed
		// description. A null result leaves the dialog open so the user can change the inputs and
		// try again.
		if (_notification.accept(_tfName.getText(), selFolder, 0, _taDescription.getText()) != null) {
			// refresh UI actions to reflect changes
			getController().getActionList().performAction(ActionKey.REFRESH);
			super.processOkAction(e);
			dispose();
		}
	}

	/**
	 * Disposes any used resources.
	 */
	protected void doBeforeDispose() {
		// The folder tree is cleared before the base dialog releases its own resources.
		_foldersTree.clear();
		super.doBeforeDispose();
	}

	/**
	 * Action used to invoke the next panel.
	 */
	class ActionNext extends AbstractAction {

		/**
		 * Creates a new action to handle the "Next" button.
		 */
		public ActionNext() {
			super(StringResources.NEXT_G);
		}

		/**
		 * ActionPerformed handler.
		 * 
		 * @param ae
		 */
		public void actionPerformed(ActionEvent ae) {
			// Moving to the accept pane turns the shared button into Finish and enables Prev, so
			// the second pane offers Prev and Finish.
			next();
			_btnNextFinish.setAction(_actionFinish);
			_actionPrev.setEnabled(true);
		}
	}

	/**
	 * Action used to handle the "Finish" button.
	 */
	class ActionFinish extends AbstractAction {

		public ActionFinish() {
			super(StringResources.FINISH);
		}

		/**
		 * ActionPerformed handler.
		 * 
		 * @param ae
		 */
		public void actionPerformed(ActionEvent ae) {
			processOkAction(ae);
		}

	}

	/**
	 * Action used to invoke the previous panel.
	 */
	class ActionPrev extends AbstractAction {

		public ActionPrev() {
			super(StringResources.PREV);
			// Disabled at first because the dialog opens on the first card, where there is nothing
			// to go back to.
			setEnabled(false);
		}

		/**
		 * ActionPerformed handler.
		 * 
		 * @param ae
		 */
		public void actionPerformed(ActionEvent ae) {
			// Reverses ActionNext: shows the message pane again, restores Next on the shared
			// button and disables this action.
			previous();
			_btnNextFinish.setAction(_actionNext);
			setEnabled(false);
		}
	}

	/**
	 * Listener for the selection at the folders tree. 
	 *
	 */
	private class IFTreeSelectionListener implements TreeSelectionListener {

		/**
		 * Listener method.
		 */
		public void valueChanged(TreeSelectionEvent e) {
			// Every tree node's user object is assumed to be an AbstractFolder and is cast without
			// a check.
			final DefaultMutableTreeNode selNode = (DefaultMutableTreeNode) e.getPath().getLastPathComponent();
			Object userObject = selNode.getUserObject();
			if (_notification.isSharedCalendarNotification()) {
				// A shared calendar may only be placed in a calendar folder that is not itself a
				// calendar child folder.
				if (((AbstractFolder)userObject).isCalendarFolder() && !((AbstractFolder)userObject).isCalendarChildFolder()) {
					_actionFinish.setEnabled(true);
				} else {
					_actionFinish.setEnabled(false);
				}
			} else {
				// Any other share needs a parent that can hold children and is neither a calendar
				// folder nor a junk mail folder.
				if (((AbstractFolder)userObject).canHaveChildren() && 
						!((AbstractFolder)userObject).isCalendarFolder() &&
						!((AbstractFolder)userObject).isJunkMailFolder()) {
					// When the name is blank or all spaces, a valid folder leaves Finish's enabled
					// state unchanged rather than setting it.
					if (_tfName.getText().trim().length() != 0) {
						_actionFinish.setEnabled(true);
					}
				} else {
					_actionFinish.setEnabled(false);
				}
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.novell.gw.jclient.application.controls.basicdialogs.ApplicationDialog#createController(com.syreren.mvc.MVCController)
	 */
	protected InstallFolderDialogController createController(MVCController ac) {
		// Gives the base dialog its dialog-specific controller, tied to this dialog and the
		// application controller.
		return new InstallFolderDialogController(this, ac);
	}
}
