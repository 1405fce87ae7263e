/*
 * Runs a wizard that collects an account name and type (POP3 or IMAP4), the server, login and
 * sender details, and a destination folder, and then creates the mail account in the current
 * user's data store. A CardLayout panel shows one step at a time, and currentDialog tracks the
 * step, so both must move together in the Back and Next handlers. Leaving step one rebuilds the
 * cards after the second one. For IMAP4 the third card is the IMAP folder-name pane, which ends
 * the wizard. For POP3 the third card is the folder tree and the fourth is the POP folder-name
 * pane. setNames must be called before the user first presses Next, because the duplicate-name
 * check reads that array.
 */
package com.novell.gw.jclient.application.frames.options;

import com.syreren.mvc.MVCController;
import com.syreren.utils.UIUtils;
import com.novell.gw.account.Account;
import com.novell.gw.jclient.api.interfaces.IDataStore;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.basicdialogs.ApplicationDialog;
import com.novell.gw.jclient.application.controls.basicdialogs.ApplicationDialogController;
import com.novell.gw.jclient.application.controls.folderstree.CheckFoldersTree;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextArea;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextField;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableComboBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.dialogs.newfolder.FolderNamePane;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.impl.cache.FoldersCache;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.CabinetFolder;
import com.novell.gw.jclient.bl.om.folders.UniversalFolder;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.ComponentOrientation;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

/**
 * The dialog that allows the user to create an IMAP4 or POP3 account.
 *
 */
public class CreateMailAccountDialog extends
		ApplicationDialog<ApplicationDialogController> {
	/** The logger. */
	private static Logger logger = Logger
			.getLogger(CreateMailAccountDialog.class);

	/** The array of possible account types. */
	private static final Object[] ACCOUNT_TYPES = { StringResources.POP3,
			StringResources.IMAP4 };


	/** The titles of the dialog in the multi-dialog scheme. */
	private final static String[] TITLES = {
			StringResources.CREATE_MAIL_ACCOUNT_CREATE_ACCOUNT,
			StringResources.CREATE_MAIL_ACCOUNT_CREATE_INTERNET_ACCOUNT,
			StringResources.CREATE_MAIL_ACCOUNT_CREATE_INTERNET_ACCOUNT,
			StringResources.CREATE_MAIL_ACCOUNT_CREATE_INTERNET_ACCOUNT };

	/** The current dialog of the multiple dialog scheme. */
	private int currentDialog = 1;

	/**
	 * The layout of the card panel that holds the dialogs in the multi-dialog
	 * scheme.
	 */
	private CardLayout cardLayout = new CardLayout();

	/** The panel that holds the dialogs in the multi-dialog scheme. */
	private OrientablePanel cardPnl = new OrientablePanel(cardLayout); // NOTRANS

	/** The back button in the multi-dialog scheme. */
	private OrientableButton btnBack = new OrientableButton(); // NOTRANS

	/** The next button in the multi-dialog scheme. */
	private OrientableButton btnNext = new OrientableButton(); // NOTRANS

	/** The account name field. */
	private GWTextField d1AccountNameField = new GWTextField(20);

	/** The account type combo box. */
	private OrientableComboBox d1AccountTypesComboBox = new OrientableComboBox(
			CreateMailAccountDialog.ACCOUNT_TYPES);

	/** The upload this account checkbox. */
	private OrientableCheckBox d1UploadCheckBox = new OrientableCheckBox(
			StringResources.CREATE_ACCOUNT_D1_UPLOAD_THIS_ACCOUNT);

	/** The label of the incoming server field. */
	private OrientableLabel d2LblIncoming;
	/** The text field of the incoming server. */
	private GWTextField d2IncomingServerField;
	/** The text field of the login name. */
	private GWTextField d2LoginNameField;
	/** The text field of the outgoing server. */
	private GWTextField d2OutgoingServerField;;

	/** The text field of the email address. */
	private GWTextField d2EmailAddressField;
	/** The text field of the from name. */
	private GWTextField d2FromNameField;

	/** The dialog which holds the folders for the third dialog. */
	private OrientablePanel dialog3;

	/** The tree from which you can select a folder. */
	private CheckFoldersTree d3CheckFoldersTree;

	/** The check box that allows you to create a new folder for POP3. */
	private OrientableCheckBox d3CreateNewFolderCheckBox;

	/**
	 * The folder pane, for the case of POP3 accounts, that allows you to define
	 * the destination folder, for the incoming email.
	 */
	private FolderNamePane folderPOPNamePane;
	/**
	 * The folder pane, for the case of IMAP4 accounts, that allows you to define
	 * the destination folder, for the incoming email.
	 */
	private FolderNamePane folderIMAPNamePane;

	/** The existing names of the accounts. */
	private String[] names;

	/**
	 * Instantiates a new create mail account dialog.
	 * 
	 * @param onePanel
	 *            the parent dialog
	 * @param controller
	 *            the controller
	 */
	CreateMailAccountDialog(JDialog onePanel, MVCController controller) {
		super(onePanel, controller);
		// The upload option starts checked, and createMailAccount passes this state on only when
		// the created account reports that it can upload.
		d1UploadCheckBox.setSelected(true);
		d2LblIncoming = new OrientableLabel();
		d2IncomingServerField = new GWTextField(20);
		d2LoginNameField = new GWTextField(10);
		d2OutgoingServerField = new GWTextField(20);
		d2EmailAddressField = new GWTextField(20);
		d3CreateNewFolderCheckBox = new OrientableCheckBox(
				StringResources.CREATE_MAIL_ACCOUNT_D3_CREATE_NEW_FOLDER);
		// Every component that buildUI places is created before buildUI runs. The builders add
		// these fields directly, so creating them later would leave null components in the layout.
		String userGuid = ControlsUtils.getUserGuid(getController());
		d3CheckFoldersTree = new CheckFoldersTree(this.getController(), btnNext,
				userGuid);
		UniversalFolder inbox = FoldersCache.getMailboxFolder(userGuid);
		AbstractFolder cabinet = FoldersCache.getFolder(CabinetFolder.class,
				userGuid);
		// The tree starts with the mailbox folder selected, so a POP3 account that keeps the
		// default goes to that folder unless the user picks another.
		d3CheckFoldersTree.selectFolder(inbox);
		// The POP3 name pane creates its new folder under the cabinet folder, while the IMAP4 pane
		// below is rooted at the user's root folder. Both panes get btnNext, the same button the
		// tree receives.
		folderPOPNamePane = new FolderNamePane(this.getController(), cabinet,
				btnNext);
		folderPOPNamePane.setMVCModel(true);
		AbstractFolder serverFolder = FoldersCache.getRootFolder(userGuid);
		folderIMAPNamePane = new FolderNamePane(this.getController(),
				serverFolder, btnNext, true,-1);
		folderIMAPNamePane.setMVCModel(true);
		buildUI();
	}

	@Override
	protected ApplicationDialogController createController(
			MVCController controller) {
		// Pairs this dialog with the generic ApplicationDialogController, which the base class
		// uses as the dialog's controller.
		return new ApplicationDialogController(this, controller);
	}

	/**
	 * Builds UI.
	 */
	private void buildUI() {
		// Builds the frame shared by all steps: the card panel in the centre, and a separator
		// above the Back, Next and Cancel row in the south.
		JSeparator separator = new JSeparator(SwingConstants.HORIZONTAL);

		OrientablePanel outsidePnl = new OrientablePanel(new BorderLayout());
		OrientablePanel btnPnl = new OrientablePanel(new GridBagLayout());
		OrientablePanel southPnl = new OrientablePanel(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();

		btnBack.setText(StringResources.BACK_G);
		btnNext.setText(StringResources.NEXT_G);
		btnBack.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				btnBackPressed(evt);
			}
		});
		btnNext.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				btnNextPressed(evt);
			}
		});
		// Back starts disabled because the wizard opens on step one. btnBackPressed disables it
		// again whenever it returns to step one.
		btnBack.setEnabled(false);

		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.LINE_END;
		c.insets = new Insets(0, 0, 0, 0);
		c.gridx = 0;
		c.gridy = 0;
		c.weightx = 0;
		c.weighty = 0;

		btnPnl.add(btnBack, c);
		c.gridx = 1;
		btnPnl.add(btnNext, c);
		c.insets = new Insets(0, 10, 0, 0);
		c.gridx = 2;
		btnPnl.add(getBtnCancel(), c);

		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(10, 0, 10, 0);
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 2;
		c.weightx = 1;
		southPnl.add(separator, c);
		c.fill = GridBagConstraints.NONE;
		c.insets = new Insets(0, 0, 0, 0);
		c.gridx = 1;
		c.gridy = 1;
		c.gridwidth = 1;
		c.weightx = 0;
		c.weighty = 0;
		southPnl.add(btnPnl, c);

		btnBack.setMnemonic(KeyEvent.VK_B);
		btnNext.setMnemonic(KeyEvent.VK_N);

		outsidePnl.add(cardPnl, BorderLayout.CENTER);
		outsidePnl.add(southPnl, BorderLayout.SOUTH);
		// The card names "1" to "3" only label the cards. Navigation uses next and previous, which
		// follow the order the cards were added in, not their names.
		cardPnl.add(buildDialog1(), "1"); // NOTRANS
		cardPnl.add(buildDialog2(), "2"); // NOTRANS
		// dialog3 is kept in a field so btnNextPressed can remove and re-add it when the account
		// type changes.
		dialog3 = buildDialog3();
		cardPnl.add(dialog3, "3"); // NOTRANS

		outsidePnl.setBorder(new EmptyBorder(10, 10, 10, 10));
		this.setContentPane(outsidePnl);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		// Step one always uses the first title. The handlers later index TITLES with currentDialog
		// minus one.
		this.setTitle(CreateMailAccountDialog.TITLES[0]);
		this.pack();
		// Focus is requested after pack so the name field already has its final size and position
		// when the dialog opens.
		d1AccountNameField.requestFocus(true);
	}

	/**
	 * Builds and returns dialog 1.
	 * 
	 * @return the built dialog 1
	 */
	private OrientablePanel buildDialog1() {
		OrientablePanel outsidePnl = new OrientablePanel(new BorderLayout());
		GridBagConstraints c = new GridBagConstraints();
		JTextArea lblNamePart1 = new GWTextArea();
		OrientableLabel lblNamePart2 = new OrientableLabel(
				StringResources.CREATE_MAIL_ACCOUNT_D1_ACCOUNT_NAME);
		JTextArea lblTypePart1 = new GWTextArea();
		OrientableLabel lblTypePart2 = new OrientableLabel(
				StringResources.CREATE_MAIL_ACCOUNT_D1_ACCOUNT_TYPE);
		OrientablePanel containingPnl = new OrientablePanel(new GridBagLayout());
		OrientablePanel panel1 = new OrientablePanel(new BorderLayout());
		OrientablePanel panel2 = new OrientablePanel(new GridBagLayout());
		OrientablePanel panel3 = new OrientablePanel(new BorderLayout());
		OrientablePanel panel4 = new OrientablePanel(new GridBagLayout());
		OrientablePanel panel5 = new OrientablePanel(new BorderLayout());

		lblNamePart1.setText(StringResources.CREATE_MAIL_ACCOUNT_D1_TYPE_THE_NAME);
		lblNamePart1.setEditable(false);
		lblNamePart1.setOpaque(false);
		lblTypePart1.setText(StringResources.CREATE_MAIL_ACCOUNT_D1_SELECT_WHAT_TYPE);
		lblTypePart1.setEditable(false);
		lblTypePart1.setOpaque(false);
		panel1.add(lblNamePart1, BorderLayout.CENTER);
		// The same constraints object is reused and changed between adds. Each add takes the
		// values set at that moment, so only the fields changed before an add differ from the
		// previous component.
		c.insets = new Insets(0, 0, 0, 10);
		c.fill = GridBagConstraints.BOTH;
		c.gridx = 0;
		c.gridy = 0;
		c.weightx = 0;
		c.weighty = 0;
		panel2.add(lblNamePart2, c);
		c.insets = new Insets(0, 0, 0, 0);
		c.gridx = 1;
		c.gridy = 0;
		c.weightx = 1;
		c.weighty = 0;
		panel2.add(d1AccountNameField, c);
		c.insets = new Insets(0, 0, 0, 10);
		c.gridx = 0;
		c.gridy = 2;
		c.weightx = 0;
		c.weighty = 0;
		panel4.add(lblTypePart2, c);
		c.insets = new Insets(0, 0, 0, 0);
		c.gridx = 1;
		c.gridy = 2;
		c.weightx = 1;
		c.weighty = 0;
		panel4.add(d1AccountTypesComboBox, c);
		// The upload checkbox sits alone in its own panel on the last row of step one.
		panel5.add(d1UploadCheckBox, BorderLayout.CENTER);
		panel3.add(lblTypePart1, BorderLayout.CENTER);
		c.insets = new Insets(0, 0, 10, 0);
		c.weightx = 1;
		c.gridx = 0;
		c.gridy = 0;
		containingPnl.add(panel1, c);
		c.gridy = 1;
		containingPnl.add(panel2, c);
		c.gridy = 2;
		containingPnl.add(panel3, c);
		c.gridy = 3;
		containingPnl.add(panel4, c);
		c.gridy = 4;
		containingPnl.add(panel5, c);
		outsidePnl.add(containingPnl, BorderLayout.NORTH);
		return outsidePnl;
	}

	/**
	 * Builds and returns dialog 2.
	 * 
	 * @return the built dialog 2
	 */
	private OrientablePanel buildDialog2() {
		OrientablePanel outsidePnl = new OrientablePanel(new BorderLayout());
		GridBagConstraints c = new GridBagConstraints();
		JTextArea lblPart1 = new GWTextArea();
		OrientableLabel lblLoginPart2 = new OrientableLabel(
				StringResources.LOGIN_NAME_C);
		OrientableLabel lblOutgoingPart2 = new OrientableLabel(
				StringResources.OUTGOING_MAIL_SERVER);
		OrientableLabel lblEmailPart2 = new OrientableLabel(
				StringResources.CREATE_ACCOUNT_D2_EMAIL_ADDRESS);
		OrientableLabel lblFromNamePart2 = new OrientableLabel(
				StringResources.CREATE_ACCOUNT_D2_FROM_NAME);
		OrientablePanel containingPnl = new OrientablePanel(new GridBagLayout());
		OrientablePanel panel1 = new OrientablePanel(new BorderLayout());
		OrientablePanel incomingPnl = new OrientablePanel(new BorderLayout());
		OrientablePanel loginNamePnl = new OrientablePanel(new BorderLayout());
		OrientablePanel outgoingPnl = new OrientablePanel(new BorderLayout());
		OrientablePanel emailPnl = new OrientablePanel(new BorderLayout());
		OrientablePanel fromNamePnl = new OrientablePanel(new BorderLayout());

		lblPart1.setText(StringResources.CREATE_MAIL_ACCOUNT_D2_CONTACT_YOUR_INTERNET_SERVICE_PROVIDER);
		lblPart1.setOpaque(false);
		lblPart1.setEditable(false);
		panel1.add(lblPart1, BorderLayout.NORTH);
		// d2LblIncoming has no text yet. btnNextPressed fills it in with the chosen account type
		// when it leaves step one.
		incomingPnl.add(d2LblIncoming, BorderLayout.NORTH);
		incomingPnl.add(d2IncomingServerField, BorderLayout.CENTER);
		loginNamePnl.add(lblLoginPart2, BorderLayout.BEFORE_LINE_BEGINS);
		loginNamePnl.add(d2LoginNameField, BorderLayout.CENTER);
		// Indents the login name row by 40 pixels on the leading side. The padding goes on the
		// right for right-to-left orientation, so the indent is mirrored.
		if (loginNamePnl.getComponentOrientation() != ComponentOrientation.RIGHT_TO_LEFT)
			loginNamePnl.setBorder(new EmptyBorder(0, 40, 0, 0));
		else
			loginNamePnl.setBorder(new EmptyBorder(0, 0, 0, 40));
		outgoingPnl.add(lblOutgoingPart2, BorderLayout.NORTH);
		outgoingPnl.add(d2OutgoingServerField, BorderLayout.CENTER);
		emailPnl.add(lblEmailPart2, BorderLayout.NORTH);
		emailPnl.add(d2EmailAddressField, BorderLayout.CENTER);
		fromNamePnl.add(lblFromNamePart2, BorderLayout.NORTH);
		String userGuid = ControlsUtils.getUserGuid(getController());
		GWCommandManager gwc = GWCommandManager.getInstance(userGuid);
		// Unlike the other step-two fields, the From name field is created here, filled in with
		// the current user's From text. It does not exist until buildUI has run.
		d2FromNameField = new GWTextField(gwc.getCurrentUserInfo().getFromText(), 20);
		fromNamePnl.add(d2FromNameField, BorderLayout.CENTER);
		c.insets = new Insets(0, 0, 10, 0);
		c.anchor = 21;
		c.fill = GridBagConstraints.BOTH;
		c.gridx = 0;
		c.gridy = 0;
		c.weightx = 1;
		c.weighty = 0;
		containingPnl.add(panel1, c);
		c.gridy = 1;
		containingPnl.add(incomingPnl, c);
		c.gridy = 2;
		containingPnl.add(loginNamePnl, c);
		c.gridy = 3;
		containingPnl.add(outgoingPnl, c);
		c.gridy = 4;
		containingPnl.add(emailPnl, c);
		c.gridy = 5;
		containingPnl.add(fromNamePnl, c);
		outsidePnl.add(containingPnl, BorderLayout.NORTH);
		return outsidePnl;
	}

	/**
	 * Builds and returns dialog 3.
	 * 
	 * @return the built dialog 3
	 */
	private OrientablePanel buildDialog3() {
		OrientablePanel outsidePnl = new OrientablePanel(new BorderLayout());
		OrientablePanel browsePnl = new OrientablePanel(new BorderLayout());
		OrientablePanel controlsPnl = new OrientablePanel(new BorderLayout());
		// The folder tree is wrapped in a scroll pane so long folder lists stay usable. The
		// checkbox and the label are stacked above it.
		OrientableScrollPane jScrollPane = new OrientableScrollPane(
				d3CheckFoldersTree);

		OrientableLabel chooseFolderLbl = new OrientableLabel(
				StringResources.CREATE_MAIL_ACCOUNT_D3_SELECT_FOLDER);
		browsePnl.add(jScrollPane, BorderLayout.CENTER);
		// The listener switches between choosing an existing folder in the tree and naming a new
		// one on the next step.
		d3CreateNewFolderCheckBox
				.addItemListener(new CreateNewFolderItemListener());
		controlsPnl.add(d3CreateNewFolderCheckBox, BorderLayout.NORTH);
		controlsPnl.add(chooseFolderLbl, BorderLayout.SOUTH);
		browsePnl.add(controlsPnl, BorderLayout.NORTH);
		outsidePnl.add(browsePnl, BorderLayout.CENTER);
		// The tree takes the application-wide component orientation, like the other orientable
		// controls.
		d3CheckFoldersTree.setComponentOrientation(UIUtils
				.getComponentOrientation());
		return outsidePnl;
	}

	/**
	 * Executes the following actions when the back button is pressed.
	 * 
	 * @param evt
	 *            the details of the action
	 */
	public void btnBackPressed(final ActionEvent evt) {
		// The card is moved back first, and the counter then stops at 1, so pressing Back on step
		// one cannot push currentDialog below the first title index.
		cardLayout.previous(cardPnl);
		if (currentDialog > 1)
			currentDialog--;
		if (currentDialog == 1) {
			btnBack.setEnabled(false);
			d1AccountNameField.requestFocus(true);
		}
		// Any step after the first resets the label to Next, undoing the Finish text that steps
		// two and three may have set.
		if (currentDialog > 1)
			btnNext.setText(StringResources.NEXT_G);
		// For example, going back from step 3 leaves currentDialog at 2 and shows TITLES[1].
		this.setTitle(CreateMailAccountDialog.TITLES[currentDialog - 1]);
	}

	/**
	 * Executes the following actions when the next button is pressed.
	 * 
	 * @param evt
	 *            the details of the event
	 */
	public void btnNextPressed(final ActionEvent evt) {
		// Each branch validates its step, and on failure shows a message and returns without
		// advancing. Branches that finish the wizard also return. Only the paths that fall through
		// reach the advance code at the end.
		if (currentDialog == 1) {
			if (d1AccountNameField.getText().length() == 0) {
				JOptionPane
						.showMessageDialog(this,
								StringResources.CREATE_MAIL_ACCOUNT_PLEASE_ENTER_AN_ACCOUNT_NAME);
				d1AccountNameField.requestFocus(true);
				return;
			}
			// The name must not match any existing account name. The test is exact and
			// case-sensitive, and names must not be null here.
			for (int i = 0; i < names.length; i++) {
				if (!d1AccountNameField.getText().equals(names[i]))
					continue;
				JOptionPane
						.showMessageDialog(
								this,
								StringResources.formatString(StringResources.THE_NAME_HAS_BEEN_ALREADY_USED,
										names[i])
										+ '\n'
										+ StringResources.PLEASE_ENTER_A_UNIQUE_ACCOUNT_NAME,
								StringResources.NOVELL_GROUPWISE,
								JOptionPane.INFORMATION_MESSAGE);
				d1AccountNameField.requestFocus(true);
				return;
			}
			// The IMAP4 folder pane is given the account name as its folder name. The POP3 pane is
			// left as it is.
			folderIMAPNamePane.setFolderName(d1AccountNameField.getText());
			d2LblIncoming
					.setText(StringResources.formatString(StringResources.INCOMING_MAIL_SERVER,
							d1AccountTypesComboBox.getSelectedItem()
									.toString()));
			// The type test compares references, so it depends on the combo box returning the
			// constant objects from ACCOUNT_TYPES. The cards after the second are rebuilt on every
			// pass, so switching the type after going back takes effect. Adding a component that
			// is already present moves it to the end, which keeps the card order 1, 2, 3, 4.
			if (d1AccountTypesComboBox.getSelectedItem() == StringResources.IMAP4) {
				cardPnl.remove(dialog3);
				cardPnl.remove(folderPOPNamePane);
				cardPnl.add(folderIMAPNamePane, "3"); // NOTRANS
			} else {
				cardPnl.remove(folderIMAPNamePane);
				cardPnl.add(dialog3, "3"); // NOTRANS
				cardPnl.add(folderPOPNamePane, "4"); // NOTRANS
			}
		} else if (currentDialog == 2) {
			// The incoming server, login name and outgoing server are checked in that order. The
			// first empty field stops the step with a message naming what is missing.
			if (d2IncomingServerField.getText().length() == 0) {
				JOptionPane
						.showMessageDialog(
								this,
								StringResources
										.formatString(
												StringResources.CREATE_MAIL_ACCOUNT_PLEASE_ENTER_SERVER,
												d1AccountTypesComboBox
														.getSelectedItem()
														.toString()));
				return;
			}
			if (d2LoginNameField.getText().length() == 0) {
				JOptionPane
						.showMessageDialog(
								this,
								StringResources
										.formatString(
												StringResources.CREATE_MAIL_ACCOUNT_PLEASE_ENTER_LOGIN,
												d2IncomingServerField.getText(),
												d1AccountTypesComboBox
														.getSelectedItem()
														.toString()));
				return;
			}
			if (d2OutgoingServerField.getText().length() == 0) {
				JOptionPane
						.showMessageDialog(
								this,
								StringResources
										.formatString(
												StringResources.CREATE_MAIL_ACCOUNT_PLEASE_ENTER_SERVER,
												StringResources.SMTP));
				// When the outgoing server is empty, it is filled in with the incoming server
				// name, so pressing Next again accepts that value unless the user changes it.
				d2OutgoingServerField.setText(d2IncomingServerField.getText());
				return;
			}
			// For IMAP4, the card after this one is the folder-name pane, which is the last step,
			// so Next is relabelled Finish in advance.
			if (d1AccountTypesComboBox.getSelectedItem() == StringResources.IMAP4)
				btnNext.setText(StringResources.FINISH);
		} else if (currentDialog == 3) {
			// For IMAP4, or without a new folder, the account is created at once (in the folder
			// checked in the tree for POP3), which ends the wizard here.
			if (d1AccountTypesComboBox.getSelectedItem() == StringResources.IMAP4
					|| !d3CreateNewFolderCheckBox.isSelected()) {
				createMailAccount(d3CheckFoldersTree.getSelectedFolder());
				return;
			}
			// With a new folder requested for POP3, the wizard goes on to the POP3 name pane,
			// which is the last step.
			btnNext.setText(StringResources.FINISH);
		} else if (currentDialog == 4) {
			// Step four with IMAP4 creates no folder, since createFolder returns null for that
			// type. createMailAccount then takes the parent and position from folderIMAPNamePane
			// instead.
			if (d1AccountTypesComboBox.getSelectedItem() == StringResources.IMAP4) {
				AbstractFolder folder = createFolder(folderIMAPNamePane);
				createMailAccount(folder);
				return;
			}
			// For POP3, a null folder means creation failed. Focus returns to the name field, and
			// the code falls through without advancing, because currentDialog is already 4.
			AbstractFolder folder = createFolder(folderPOPNamePane);
			if (folder != null) {
				createMailAccount(folder);
				return;
			} else {
				folderPOPNamePane.requestFocusForName();
			}
		}
		// Reached after a successful step, or after a failed step four. Advancing is limited to 4
		// so currentDialog never goes past the last card or past TITLES.
		btnBack.setEnabled(true);
		if (currentDialog < 4) {
			currentDialog++;
			// The card moves together with the counter. For example, step 2 becomes 3, the next
			// card is shown, and the title becomes TITLES[2].
			cardLayout.next(cardPnl);
			setTitle(CreateMailAccountDialog.TITLES[currentDialog - 1]);
		}
	}

	private AbstractFolder createFolder(FolderNamePane pane) {
		// Returns null for IMAP4 without creating anything. Otherwise folder creation is delegated
		// to AccountUtils with the pane's entries, and btnNextPressed treats a null result as a
		// failure.
		if (d1AccountTypesComboBox.getSelectedItem() == StringResources.IMAP4) {
			return null;
		}
		return AccountUtils.createFolder(pane, this.getController());
	}

	/**
	 * Creates a mail account.
	 */
	private void createMailAccount(AbstractFolder folder) {
		// The account is created in the data store of the user this dialog's controller belongs
		// to.
		IDataStore store = EngineCommandManager.getInstance(
				ControlsUtils.getUserGuid(this.getController()))
				.getCurrentDataStore();
		// With no email address given, the address is built from the login name, an '@' and the
		// incoming server name. The field is updated too, so that value is the one passed to the
		// store.
		if (d2EmailAddressField.getText().length() == 0)
			d2EmailAddressField.setText(d2LoginNameField.getText() + '@'
					+ d2IncomingServerField.getText());
		Account account = null;
		// IMAP4 accounts take the native parent folder and position from the IMAP folder pane and
		// ignore the folder argument. POP3 accounts deliver into the native folder of the
		// argument, so it must not be null on that path.
		if (d1AccountTypesComboBox.getSelectedItem() == StringResources.IMAP4) {
			account = (Account) store.createImapAccount(d1AccountNameField.getText(),
					d2IncomingServerField.getText(),
					d2LoginNameField.getText(),
					d2OutgoingServerField.getText(),
					d2EmailAddressField.getText(), d2FromNameField.getText(),
					folderIMAPNamePane.getParentFolder().getNativeFolder(),
					folderIMAPNamePane.getFolderPosition());
		} else
			account = (Account) store.createPop3Account(d1AccountNameField.getText(),
					d2IncomingServerField.getText(),
					d2LoginNameField.getText(),
					d2OutgoingServerField.getText(),
					d2EmailAddressField.getText(), d2FromNameField.getText(),
					folder.getNativeFolder());
		// The upload setting is applied only when the account reports that it can upload, using
		// the checkbox from step one.
		logger.debug("canUploadToMaster: " + account.canUploadToMaster()); // NOTRANS
		if (account.canUploadToMaster())
			account.setUploadToMaster(d1UploadCheckBox.isSelected(), true);
		// Cached changes are written to the store before the dialog closes, so the new account is
		// saved and not only held in memory.
		store.writeMemoryCachedData();
		// Hiding and then disposing ends the wizard after a successful creation. Failed steps
		// return earlier and keep the dialog open.
		this.setVisible(false);
		this.dispose();
	}

	/**
	 * Sets the list of account names.
	 * 
	 * @param names
	 *            the names
	 */
	public void setNames(String[] names) {
		// The array is kept as given and only read by the duplicate-name check on step one.
		this.names = names;
	}

	/**
	 * The item listener for the '<Create new folder>' in the third dialog.
	 */
	private class CreateNewFolderItemListener implements ItemListener {
		public void itemStateChanged(ItemEvent evt) {
			// Choosing a new folder disables the tree and enables Next, showing Next because the
			// naming step still follows.
			if (evt.getStateChange() == ItemEvent.SELECTED) {
				d3CheckFoldersTree.setEnabled(false);
				btnNext.setEnabled(true);
				btnNext.setText(StringResources.NEXT_G);
			} else {
				// Clearing the box re-enables the tree. Next stays enabled only if a folder is
				// already selected, and reads Finish because step three then creates the account
				// directly.
				d3CheckFoldersTree.setEnabled(true);
				if (d3CheckFoldersTree.getSelectedFolder() == null) {
					btnNext.setEnabled(false);
				}
				btnNext.setText(StringResources.FINISH);
			}
		}
	}

}
