/*
 * Presents the settings of one account in a tabbed dialog and writes the edited values back into
 * that same account object when OK is pressed. The constructor runs a fixed sequence: buildUI
 * creates the tabs and control fields for the account's kind, initControls copies the stored
 * values into them and then attaches listeners, and enableControls sets the GroupWise refresh
 * spinner's state. Which tabs and fields exist depends on the account's type code, its class
 * (POP3, IMAP, NNTP or GroupWise) and the engine's caching mode, so many fields stay null for a
 * given account. Listeners keep dependent controls enabled or disabled, and keep each Use default
 * port button enabled only while the typed port differs from the protocol's standard port.
 * processOkAction calls applyChanges, which reads the controls back into the account by class,
 * keeps the stored port when the typed text does not parse, and lets the signature panel collect
 * its own values before the dialog is disposed.
 */
package com.novell.gw.jclient.application.frames.options;

import com.syreren.mvc.MVCController;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.account.Account;
import com.novell.gw.account.GroupWiseAccount;
import com.novell.gw.account.ImapAccount;
import com.novell.gw.account.NntpAccount;
import com.novell.gw.account.Pop3Account;
import com.novell.gw.jclient.api.enums.EngineMode;
import com.novell.gw.jclient.api.impl.folder.APIFolderWrapperManager;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.basicdialogs.ApplicationDialog;
import com.novell.gw.jclient.application.controls.filechoser.OptionChangesListener;
import com.novell.gw.jclient.application.controls.folderstree.CheckFoldersTree;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextField;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePasswordField;
import com.novell.gw.jclient.application.controls.orientable.OrientableRadioButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.controls.orientable.OrientableSpinner;
import com.novell.gw.jclient.application.controls.orientable.OrientableTabbedPane;
import com.novell.gw.jclient.application.dialogs.newfolder.CreateFolderDialog;
import com.novell.gw.jclient.application.dialogs.passworddialog.PasswordChangeDialog;
import com.novell.gw.jclient.application.frames.options.compose.send.SignaturePanel;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.apache.log4j.Logger;

/**
 * The dialog for viewing and editing an account
 */
public class AccountPropertiesDialog extends ApplicationDialog {

    /** The logger for this class. */
    private static Logger logger = Logger.getLogger(AccountPropertiesDialog.class);

    /**
     * Standard POP3 port; the incoming Use default button compares against it while SSL is off,
     * and UseIncomingSSLAction writes it when SSL is cleared on a POP3 account.
     */
    public static final int DEFAULT_POP3_PORT = 110;

    /**
     * Standard SMTP port, used for the outgoing server of both POP3 and IMAP accounts when the
     * outgoing SSL box is clear.
     */
    public static final int DEFAULT_SMTP_PORT = 25;

    /**
     * Standard IMAP port, the incoming default for IMAP accounts while SSL is off.
     */
    public static final int DEFAULT_IMAP_PORT = 143;

    /**
     * Standard NNTP port; NNTP default-port checks use it whatever the SSL box says, because no
     * separate SSL port constant exists for news servers here.
     */
    public static final int DEFAULT_NNTP_PORT = 119;

    /**
     * Standard POP3-over-SSL port, the incoming default for POP3 accounts while the incoming SSL
     * box is ticked.
     */
    public static final int DEFAULT_POP3_PORT_SSL = 995;

    /**
     * Standard SMTP-over-SSL port, the outgoing default while the outgoing SSL box is ticked.
     */
    public static final int DEFAULT_SMTP_PORT_SSL = 465;

    /**
     * Standard IMAP-over-SSL port, the incoming default for IMAP accounts while SSL is ticked.
     */
    public static final int DEFAULT_IMAP_PORT_SSL = 993;

    /**
     * The account being edited; initControls reads from it and applyChanges writes the control
     * values straight back into this object, so Cancel leaves it untouched only because
     * applyChanges runs solely from processOkAction.
     */
    private Account account;

    private JTextField tfAccountName;

    /**
     * Read-only label filled in initControls from AccountUtils; nothing in applyChanges reads it
     * back.
     */
    private JLabel lblAccountTypeString;

    private JTextField tfFromName;

    private JTextField tfOrganization;

    private JTextField tfEmailAddress;

    /**
     * Created in buildGeneralPanel only when the account's type code is not 3, so it is null
     * otherwise; initControls and applyChanges touch it only for accounts that are not a
     * GroupWiseAccount.
     */
    private JTextField tfReplyAddress;

    /**
     * Created only by buildAdvancedGWPanel, which buildUI adds only for accounts outside POP3,
     * IMAP and NNTP while the engine is in caching mode; read and written only under that same
     * caching check.
     */
    private JTextField tfIPAddress;

    /**
     * Holds the port as text; applyChanges parses it and keeps the account's stored port if
     * parsing fails.
     */
    private JTextField tfIPPort;

    /**
     * Ticked means a nonzero sync interval; enableControls ties the enabled state of the interval
     * spinner to this box.
     */
    private JCheckBox ckRefreshAddressBookAndRules;

    /**
     * Days between address book and rules refreshes, limited by its model to 1..999; applyChanges
     * writes 0 instead of this value when the box above is clear.
     */
    private JSpinner spRefreshAddressBooksTime;

    /**
     * Button built in the caching-mode advanced panel that opens the online mailbox password
     * dialog through OnlinePasswordAction.
     */
    @SuppressWarnings("unused")
	private JButton btnOnlinePassword;

    /**
     * Filled directly in buildGeneralPanel from the account rather than in initControls, and
     * present for every account type.
     */
    private JCheckBox ckIncludeAccount;

    /**
     * Exists only when the type code is not 3; buildGeneralPanel enables it according to
     * account.canUploadToMaster(), and applyChanges writes it on the non-GroupWise path.
     */
    private JCheckBox ckUploadAccount;

    /**
     * Signature tab, built in buildUI for every account; applyChanges ends by asking it to collect
     * its values.
     */
    private SignaturePanel signaturePanel;

    /**
     * This and the incoming login and password fields are created in buildServerPanel, which
     * buildUI adds only when the type code is not 3.
     */
    private JTextField tfIncomingServer;

    private JTextField tfIncomingServerLogin;

    private JPasswordField tfIncomingServerPassword;

    /**
     * Outgoing server, login and password exist only when the type code is neither 3 nor 4, since
     * buildServerPanel adds the outgoing section only for type codes other than 4.
     */
    private JTextField tfOutgoingServer;

    private JTextField tfOutgoingServerLogin;

    private JPasswordField tfOutgoingServerPassword;

    /**
     * Created with the outgoing section, so absent for type code 4.
     */
    private JCheckBox ckLogOnUsingSPA;

    private JCheckBox ckOutgoingServerRequiresAuth;

    /**
     * Its enabled state carries meaning: applyChanges stores separate outgoing credentials only
     * when this box is enabled and clear.
     */
    private JCheckBox ckUseSameSettings;

    /**
     * Created only for type code 4; NNTP init, listeners and applyChanges read it.
     */
    private JCheckBox cbServerRequiresAuth;

    /**
     * Created by whichever advanced panel is built; for POP3 and IMAP it is bound to
     * UseIncomingSSLAction so a click rewrites the port, while the NNTP version is a plain box
     * with no action.
     */
    private JCheckBox cbUseIncomingSSL;

    /**
     * Created by the POP3 and IMAP advanced panels and bound to UseOutgoingSSLAction.
     */
    private JCheckBox cbUseOutgoingSSL;

    /**
     * When clear, the two remove-from-server boxes below are disabled, both at init and by the
     * POP3 listeners.
     */
    private JCheckBox ckLeaveACopy;

    /**
     * Its change listener enables the days spinner only while this box is both enabled and ticked.
     */
    private JCheckBox ckRemoveFromServerAfterDays;

    private JCheckBox ckRemoveFromServerAfterTrash;

    /** The spinner to choose number of days after witch to remove from srver */
    private JSpinner spRemoveAfterDays;

    /**
     * One field reference reused by every advanced panel builder; since buildUI builds just one
     * advanced panel, it points at that panel's incoming port field.
     */
    private JTextField tfIncomingPort;

    /**
     * Enabled only while the incoming port text differs from the protocol default, or does not
     * parse as a number.
     */
    private JButton btnIncomingDefaultPort;

    /**
     * Outgoing SMTP port for POP3 and IMAP accounts; null for other kinds.
     */
    private JTextField tfOutgoingPort;

    private JButton btnOutgoingDefaultPort;

    /**
     * Minutes to wait, limited to 1..99 by its model; created by buildServerTimeoutPanel, which
     * each advanced mail or news panel calls once.
     */
    private JSpinner spServerTimeout;

    /**
     * IMAP-only; the root path is copied as text with no checks.
     */
    private JTextField tfRootFolderPath;

    private JCheckBox ckOnlyShowSubscribedFolders;

    private JCheckBox ckDownloadHeadersOnly;

    private JCheckBox ckDownloadNewItemsOnly;

    private JCheckBox ckSendRetrieveWhenFolderIsSelected;

    private JCheckBox ckRemoveItemsFromTrash;

    private JCheckBox ckDownloadExternalFileBodies;

    /**
     * This and rbMaximum share a ButtonGroup, so selecting one deselects the other and fires both
     * listeners.
     */
    private JRadioButton rbAllMessages;

    private JRadioButton rbMaximum;

    /**
     * Messages per batch, limited to 100..30000 in steps of 100; unused when All messages is
     * selected.
     */
    private JSpinner spMaximum;

    private JCheckBox ckNeverDownloadOldMessages;

    private JCheckBox ckMessagesLess;

    /**
     * Age limit in days, 0..730; applyChanges sends -1 instead when its box is clear.
     */
    private JSpinner spMessagesLess;

    private JCheckBox ckHeadersOnly;

    private JCheckBox ckExpandNewThreads;

    private JCheckBox ckRemoveOldMessages;

    /**
     * Age for removing messages, 1..365, enabled only while its box is ticked.
     */
    private JSpinner spRemoveOldMessages;

    private JCheckBox ckAutomaticallyWatchThreads;

    /**
     * Created only when the type code is 1; POP3 init selects the account's delivery folder in it
     * and applyChanges for POP3 reads the selection back.
     */
    private CheckFoldersTree checkFoldersTree;

    private JButton btnCreateFolder;

    /**
     * Created by each of the POP3, IMAP and NNTP advanced panels, so it is null for GroupWise
     * accounts.
     */
    private OrientableCheckBox cbShowDetailedError;

	/**
     * Creates new AccountPropertiesDialog owned by the given dialog
     *
     * @param parentDialog
     *            the owner dialog
     * @param account
     *            the account
     * @param controller
     *            <code>Controller</code>
     */
    public AccountPropertiesDialog(JDialog parentDialog, Account account, MVCController controller) {
        // The account must be stored before buildUI, since every builder branches on its type and
        // class.
        super(parentDialog, controller);
        this.account = account;
        // buildUI creates the control fields, so it has to run before initControls fills them.
        buildUI();
        initControls();
        // The title joins the account name, a space and the localized Properties text.
        setTitle(account.getName() + ' ' + StringResources.PROPERTIES_C);
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        // Runs after initControls so the refresh spinner's state matches the checkbox just loaded.
        enableControls();
        // Packing after all tabs exist sizes the dialog to its largest tab before it is centred on
        // the parent.
        pack();
        setLocationRelativeTo(getParent());
    }

    /**
     * Initial update of controls
     */
    private void initControls() {
        // The general fields exist for every account type, so they are filled before any
        // branching.
        tfAccountName.setText(account.getName());
        lblAccountTypeString.setText(AccountUtils.getAccountTypeString(account));
        tfFromName.setText(account.getFromText());
        tfOrganization.setText(account.getOrganization());
        tfEmailAddress.setText(account.getEmailAddress());

        /*
         * Special case: GroupWise account
         */
        if (account instanceof GroupWiseAccount) {
            initGWAccountControls();
            return;
        }

        tfReplyAddress.setText(account.getReplyAddress());

        // Only one of these branches runs; an account of none of the three classes gets just the
        // general fields and the mail listeners.
        if (account instanceof Pop3Account) {
            initPop3AccountControls();
        } else if (account instanceof ImapAccount) {
            initImapAccountControls();
        } else if (account instanceof NntpAccount) {
            initNntpAccountControls();
        }

        // Listeners are attached only after the values are loaded, so the setText and setSelected
        // calls above do not trigger them; each init method computes the dependent enabled states
        // itself instead.
        initListeners();
    }

    private void initNntpAccountControls() {
        NntpAccount nntpAccount = (NntpAccount) account;
        tfIncomingServer.setText(nntpAccount.getIncomingServer());
        tfIncomingServerLogin.setText(nntpAccount.getIncomingServerLoginName());
        tfIncomingServerPassword.setText(nntpAccount.getIncomingServerPassword());

        // Login and password are editable only when the stored account says authentication is
        // required; the NNTP item listener keeps this in step afterwards.
        boolean authRequired = nntpAccount.isRequiresAuthenticate();
        cbServerRequiresAuth.setSelected(nntpAccount.isRequiresAuthenticate());
        tfIncomingServerLogin.setEnabled(authRequired);
        tfIncomingServerPassword.setEnabled(authRequired);

        tfIncomingPort.setText(String.valueOf(nntpAccount.getIncomingServerPort()));
        // For news servers the default check ignores SSL; for example a stored 119 leaves Use
        // default disabled and 563 enables it.
        btnIncomingDefaultPort.setEnabled(Integer.parseInt(tfIncomingPort.getText()) != DEFAULT_NNTP_PORT);
        cbUseIncomingSSL.setSelected(nntpAccount.getIncomingServerUseSSL());
        spServerTimeout.setValue(nntpAccount.getServerTimeout());

        ckNeverDownloadOldMessages.setSelected(nntpAccount.isDontGetOldMessages());
        // A stored -1 means no age limit: the box is cleared and the spinner shows 0 and is
        // disabled; any other value, such as 30, ticks the box and shows 30.
        int days = nntpAccount.getMaxDaysOldMessages();
        if (days == -1) {
            ckMessagesLess.setSelected(false);
            spMessagesLess.setValue(0);
            spMessagesLess.setEnabled(false);
        } else {
            ckMessagesLess.setSelected(true);
            spMessagesLess.setValue(days);
        }
        ckHeadersOnly.setSelected(nntpAccount.getHeadersOnly());

        ckSendRetrieveWhenFolderIsSelected.setSelected(nntpAccount.getSyncWhenFolderSelected());
        ckExpandNewThreads.setSelected(nntpAccount.getExpandThreads());

        // The remove-old-messages spinner is loaded with the stored days even when disabled, so
        // ticking the box later shows that value.
        boolean removeOldMessages = nntpAccount.getRemoveAfterNumDaysState();
        ckRemoveOldMessages.setSelected(removeOldMessages);
        spRemoveOldMessages.setValue(nntpAccount.getRemoveAfterNumDays());
        spRemoveOldMessages.setEnabled(removeOldMessages);
        ckAutomaticallyWatchThreads.setSelected(nntpAccount.getAutoWatchMyPostings());
        cbShowDetailedError.setSelected(nntpAccount.getShowDetailedErrorMessages());

        // A stored -1 means download everything: All messages is selected and the batch spinner
        // and the never-download-old box are disabled; otherwise the stored batch size is shown
        // under A maximum of.
        int maxMsgsPerDownload = nntpAccount.getNumMessagesPerDownload();
        if (maxMsgsPerDownload == -1) {
            rbAllMessages.setSelected(true);
            spMaximum.setValue(0);
            spMaximum.setEnabled(false);
            ckNeverDownloadOldMessages.setEnabled(false);
        } else {
            spMaximum.setValue(maxMsgsPerDownload);
            rbMaximum.setSelected(true);
        }
    }

    private void initImapAccountControls() {
        ImapAccount imapAccount = (ImapAccount) account;
        tfIncomingServer.setText(imapAccount.getIncomingServer());
        tfIncomingServerLogin.setText(imapAccount.getIncomingServerLoginName());
        tfIncomingServerPassword.setText(imapAccount.getIncomingServerPassword());
        cbUseIncomingSSL.setSelected(imapAccount.getIncomingServerUseSSL());
        tfOutgoingServer.setText(imapAccount.getOutgoingServer());
        cbUseOutgoingSSL.setSelected(imapAccount.getOutgoingServerUseSSL());
        ckLogOnUsingSPA.setSelected(imapAccount.getUseSecurePasswordAuth());
        ckOutgoingServerRequiresAuth.setSelected(imapAccount.getOutgoingServerRequiresAuth());
        ckUseSameSettings.setSelected(imapAccount.getUseIncomingAuthForOutgoing());
        cbShowDetailedError.setSelected(imapAccount.getShowDetailedErrorMessages());

        // With no outgoing authentication, the same-settings box and the separate login fields are
        // all disabled and the stored outgoing credentials are not loaded.
        if (!ckOutgoingServerRequiresAuth.isSelected()) {
            ckUseSameSettings.setEnabled(false);
            tfOutgoingServerLogin.setEnabled(false);
            tfOutgoingServerPassword.setEnabled(false);
        } else {
            // When the same settings are reused, the separate outgoing login fields stay disabled
            // and empty.
            if (ckUseSameSettings.isSelected()) {
                tfOutgoingServerLogin.setEnabled(false);
                tfOutgoingServerPassword.setEnabled(false);
            } else {
                // Separate outgoing credentials are loaded only when authentication is required
                // and not shared with the incoming server.
                tfOutgoingServerLogin.setText(imapAccount.getOutgoingServerLoginName());
                tfOutgoingServerPassword.setText(imapAccount.getOutgoingServerPassword());
            }
        }

        tfIncomingPort.setText(String.valueOf(imapAccount.getIncomingServerPort()));
        // This compares against the IMAP default for the stored SSL state, 993 or 143; the text
        // comes from String.valueOf, so the parse cannot fail.
        btnIncomingDefaultPort.setEnabled(Integer.parseInt(tfIncomingPort.getText()) != (imapAccount.getIncomingServerUseSSL() ? DEFAULT_IMAP_PORT_SSL : DEFAULT_IMAP_PORT));
        // setSelected on a check box fires no action event, so UseIncomingSSLAction does not run
        // here and the port loaded above stays as stored.
        cbUseIncomingSSL.setSelected(imapAccount.getIncomingServerUseSSL());
        tfOutgoingPort.setText(String.valueOf(imapAccount.getOutgoingServerPort()));
        // This compares against the SMTP default for the stored SSL state, 465 or 25.
        btnOutgoingDefaultPort.setEnabled(Integer.parseInt(tfOutgoingPort.getText()) != (imapAccount.getOutgoingServerUseSSL() ? DEFAULT_SMTP_PORT_SSL : DEFAULT_SMTP_PORT));
        // As with the incoming box, setting this programmatically does not trigger
        // UseOutgoingSSLAction, so the stored outgoing port is kept.
        cbUseOutgoingSSL.setSelected(imapAccount.getOutgoingServerUseSSL());
        spServerTimeout.setValue(imapAccount.getServerTimeout());

        // The remaining IMAP folder options map one to one from account getters to check boxes and
        // the root path field.
        tfRootFolderPath.setText(imapAccount.getRootPath());
        ckOnlyShowSubscribedFolders.setSelected(imapAccount.getShowSubscribedOnly());
        ckDownloadHeadersOnly.setSelected(imapAccount.getHeadersOnly());
        ckDownloadNewItemsOnly.setSelected(imapAccount.getDownloadNewOnly());
        ckSendRetrieveWhenFolderIsSelected.setSelected(imapAccount.getSyncWhenFolderSelected());
        ckRemoveItemsFromTrash.setSelected(imapAccount.getExpungeWhenDeleted());
        ckDownloadExternalFileBodies.setSelected(imapAccount.getDownloadExternalBodies());
    }

    private void initPop3AccountControls() {
        Pop3Account pop3Account = (Pop3Account) account;
        tfIncomingServer.setText(pop3Account.getIncomingServer());
        tfIncomingServerLogin.setText(pop3Account.getIncomingServerLoginName());
        tfIncomingServerPassword.setText(pop3Account.getIncomingServerPassword());
        tfOutgoingServer.setText(pop3Account.getOutgoingServer());
        ckLogOnUsingSPA.setSelected(pop3Account.getUseSecurePasswordAuth());
        ckOutgoingServerRequiresAuth.setSelected(pop3Account.getOutgoingServerRequiresAuth());
        ckUseSameSettings.setSelected(pop3Account.getUseIncomingAuthForOutgoing());
        cbShowDetailedError.setSelected(pop3Account.getShowDetailedErrorMessages());

        // Same outgoing authentication layout as for IMAP: no auth disables everything, shared
        // settings disable only the separate login fields.
        if (!ckOutgoingServerRequiresAuth.isSelected()) {
            ckUseSameSettings.setEnabled(false);
            tfOutgoingServerLogin.setEnabled(false);
            tfOutgoingServerPassword.setEnabled(false);
        } else {
            if (ckUseSameSettings.isSelected()) {
                tfOutgoingServerLogin.setEnabled(false);
                tfOutgoingServerPassword.setEnabled(false);
            } else {
                tfOutgoingServerLogin.setText(pop3Account.getOutgoingServerLoginName());
                tfOutgoingServerPassword.setText(pop3Account.getOutgoingServerPassword());
            }
        }

        ckLeaveACopy.setSelected(pop3Account.getLeaveCopyOnServer());
        ckRemoveFromServerAfterDays.setSelected(pop3Account.getRemoveAfterNumDaysState());
        // The days value is loaded whether or not its box is ticked, so the spinner keeps the
        // stored number ready.
        spRemoveAfterDays.setValue(pop3Account.getRemoveAfterNumDays());
        ckRemoveFromServerAfterTrash.setSelected(pop3Account.getRemoveMessagesAfterPurge());
        // Leave-a-copy controls the two removal boxes; this sets their initial state because the
        // listener that does the same is not attached yet.
        if (ckLeaveACopy.isSelected()) {
            ckRemoveFromServerAfterDays.setEnabled(true);
            ckRemoveFromServerAfterTrash.setEnabled(true);
        } else {
            ckRemoveFromServerAfterDays.setEnabled(false);
            ckRemoveFromServerAfterTrash.setEnabled(false);
        }

        tfIncomingPort.setText(String.valueOf(pop3Account.getIncomingServerPort()));
        // This compares against the POP3 default for the stored SSL state, 995 or 110; the parse
        // cannot fail on text from String.valueOf.
        btnIncomingDefaultPort.setEnabled(Integer.parseInt(tfIncomingPort.getText()) != (pop3Account.getIncomingServerUseSSL() ? DEFAULT_POP3_PORT_SSL : DEFAULT_POP3_PORT));
        cbUseIncomingSSL.setSelected(pop3Account.getIncomingServerUseSSL());
        tfOutgoingPort.setText(String.valueOf(pop3Account.getOutgoingServerPort()));
        // This compares against the SMTP default for the stored SSL state, 465 or 25.
        btnOutgoingDefaultPort.setEnabled(Integer.parseInt(tfOutgoingPort.getText()) != (pop3Account.getOutgoingServerUseSSL() ? DEFAULT_SMTP_PORT_SSL : DEFAULT_SMTP_PORT));
        cbUseOutgoingSSL.setSelected(pop3Account.getOutgoingServerUseSSL());
        spServerTimeout.setValue(pop3Account.getServerTimeout());

        // The account's stored folder is wrapped as an API folder; when no wrapper is found, the
        // mailbox folder is selected instead.
        IFolder apiFolder = APIFolderWrapperManager.getFolder(pop3Account.getFolder());
        GWCommandManager gwCommandManager = EngineCommandManager.getInstance(EngineCommandManager.getUserGuid());
        if (apiFolder == null) {
            try {
                // Failure to reach the mailbox folder is logged at error level and with a stack
                // trace at debug level, leaving the tree with no selection from this method.
                checkFoldersTree.selectFolder(gwCommandManager.getMailboxFolder());
            } catch (GWCommandException e) {
                logger.error(e);
                logger.debug(e, e);
            }
        } else {
            // A known folder is converted back to the command manager's folder type before the
            // tree selects it.
            checkFoldersTree.selectFolder(gwCommandManager.getGWFolder(apiFolder));
        }
    }

    private void initGWAccountControls() {
        // The IP and refresh controls exist only in caching mode, so outside it this method does
        // nothing.
        if (EngineCommandManager.getCurrentMode() == EngineMode.CACHING) {
            GroupWiseAccount gwAccount = (GroupWiseAccount) account;
            tfIPAddress.setText(gwAccount.getIpAddress());
            tfIPPort.setText(String.valueOf(gwAccount.getIpPort()));

            int interval = gwAccount.getSystemSyncInterval();
            // An interval of 0 means refreshes are off; the box is ticked for any other value.
            ckRefreshAddressBookAndRules.setSelected(interval != 0);
            if (interval == 0) {
                // With refreshes off the spinner still shows 7 days, so ticking the box starts
                // from that; for example a stored 0 gives an unticked box and 7, a stored 3 a
                // ticked box and 3.
                interval = 7;
            }
            spRefreshAddressBooksTime.setValue(new Integer(interval));
        }
    }

    /**
     * NNTP gets its own listeners; every other account reaching here gets the shared mail
     * listeners plus the POP3 or IMAP ones.
     */
    private void initListeners() {
        if (account instanceof NntpAccount) {
            initNntpListeners();
        } else {
            initMailListeners();
            if (account instanceof Pop3Account) {
                initMailPop3Listeners();
            } else if (account instanceof ImapAccount) {
                initMailImapListeners();
            }
        }
    }

    private void initMailListeners() {
        // setEnabled on ckUseSameSettings changes its button model's enabled state, which fires
        // that box's own change listener below, so the outgoing login fields follow along.
        ckOutgoingServerRequiresAuth.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                if (ckOutgoingServerRequiresAuth.isSelected()) {
                    ckUseSameSettings.setEnabled(true);
                } else {
                    ckUseSameSettings.setEnabled(false);
                }
            }
        });
        ckUseSameSettings.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                // The condition reduces to disabled-or-ticked: the separate outgoing fields are
                // editable only when the box is enabled and clear.
                if ((ckUseSameSettings.isEnabled() && ckUseSameSettings.isSelected()) || !ckUseSameSettings.isEnabled()) {
                    tfOutgoingServerLogin.setEnabled(false);
                    tfOutgoingServerPassword.setEnabled(false);
                } else {
                    tfOutgoingServerLogin.setEnabled(true);
                    tfOutgoingServerPassword.setEnabled(true);
                }
            }
        });
        // insertUpdate and removeUpdate both delegate to changedUpdate, so every edit of the port
        // text re-evaluates the Use default button.
        tfOutgoingPort.getDocument().addDocumentListener(new DocumentListener() {

            public void insertUpdate(DocumentEvent e) {
                changedUpdate(e);
            }

            public void removeUpdate(DocumentEvent e) {
                changedUpdate(e);
            }

            // Example: with outgoing SSL ticked, text 465 disables Use default and 25 enables it;
            // with SSL clear the reverse.
            public void changedUpdate(DocumentEvent e) {
                try {
                    if (cbUseOutgoingSSL.isSelected()) {
                        btnOutgoingDefaultPort.setEnabled(Integer.parseInt(tfOutgoingPort.getText()) != DEFAULT_SMTP_PORT_SSL);
                    } else {
                        btnOutgoingDefaultPort.setEnabled(Integer.parseInt(tfOutgoingPort.getText()) != DEFAULT_SMTP_PORT);
                    }
                } catch (NumberFormatException numExc) {
                    btnOutgoingDefaultPort.setEnabled(true);
                }
            }
        });
        // Clicking writes the default for the current SSL state; the setText also fires the
        // document listener, and the explicit disable below gives the same result.
        btnOutgoingDefaultPort.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (cbUseOutgoingSSL.isSelected()) {
                    tfOutgoingPort.setText(String.valueOf(DEFAULT_SMTP_PORT_SSL));
                } else {
                    tfOutgoingPort.setText(String.valueOf(DEFAULT_SMTP_PORT));
                }
                btnOutgoingDefaultPort.setEnabled(false);
            }
        });
    }

    private void initNntpListeners() {
        // An item listener so the login and password fields follow every selection change of the
        // authentication box.
        cbServerRequiresAuth.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent e) {
                if (!cbServerRequiresAuth.isSelected()) {
                    tfIncomingServerLogin.setEnabled(false);
                    tfIncomingServerPassword.setEnabled(false);
                } else {
                    tfIncomingServerLogin.setEnabled(true);
                    tfIncomingServerPassword.setEnabled(true);
                }
            }
        });
        tfIncomingPort.getDocument().addDocumentListener(new DocumentListener() {

            public void insertUpdate(DocumentEvent e) {
                changedUpdate(e);
            }

            public void removeUpdate(DocumentEvent e) {
                changedUpdate(e);
            }

            // As at init, the NNTP default is 119 regardless of the SSL box.
            public void changedUpdate(DocumentEvent e) {
                try {
                    btnIncomingDefaultPort.setEnabled(Integer.parseInt(tfIncomingPort.getText()) != DEFAULT_NNTP_PORT);
                } catch (NumberFormatException numExc) {
                    btnIncomingDefaultPort.setEnabled(true);
                }
            }
        });
        // Resets the port text to 119 and disables the button, since the field now holds the
        // default.
        btnIncomingDefaultPort.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                tfIncomingPort.setText(String.valueOf(DEFAULT_NNTP_PORT));
                btnIncomingDefaultPort.setEnabled(false);
            }
        });
        // Reacts only when All messages becomes selected; re-enabling the batch controls is left
        // to the rbMaximum listener.
        rbAllMessages.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                if (rbAllMessages.isSelected()) {
                    spMaximum.setEnabled(false);
                    ckNeverDownloadOldMessages.setEnabled(false);
                }

            }
        });
        // Selecting A maximum of re-enables the batch controls and resets the spinner to 100 each
        // time, replacing any value shown before.
        rbMaximum.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                if (rbMaximum.isSelected()) {
                    spMaximum.setEnabled(true);
                    spMaximum.setValue(100);
                    ckNeverDownloadOldMessages.setEnabled(true);
                }
            }
        });
        // Keeps the age spinner usable only while its box is ticked; applyChanges ignores the
        // spinner otherwise.
        ckMessagesLess.addChangeListener(new ChangeListener() {

            public void stateChanged(ChangeEvent e) {
                if (ckMessagesLess.isSelected()) {
                    spMessagesLess.setEnabled(true);
                } else {
                    spMessagesLess.setEnabled(false);
                }
            }
        });
        // Same pattern for the remove-old-messages spinner.
        ckRemoveOldMessages.addChangeListener(new ChangeListener() {

            public void stateChanged(ChangeEvent e) {
                if (ckRemoveOldMessages.isSelected()) {
                    spRemoveOldMessages.setEnabled(true);
                } else {
                    spRemoveOldMessages.setEnabled(false);
                }
            }
        });

    }

    private void initMailImapListeners() {
        tfIncomingPort.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                changedUpdate(e);
            }

            public void removeUpdate(DocumentEvent e) {
                changedUpdate(e);
            }

            // Example: with incoming SSL ticked, 993 disables Use default and 143 enables it;
            // unparsable text enables it.
            public void changedUpdate(DocumentEvent e) {
                try {
                    if (cbUseIncomingSSL.isSelected()) {
                        btnIncomingDefaultPort.setEnabled(Integer.parseInt(tfIncomingPort.getText()) != DEFAULT_IMAP_PORT_SSL);
                    } else {
                        btnIncomingDefaultPort.setEnabled(Integer.parseInt(tfIncomingPort.getText()) != DEFAULT_IMAP_PORT);
                    }

                } catch (NumberFormatException numExc) {

                    btnIncomingDefaultPort.setEnabled(true);
                }
            }
        });
        // Writes the IMAP default for the current SSL state, then disables the button.
        btnIncomingDefaultPort.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (cbUseIncomingSSL.isSelected()) {
                    tfIncomingPort.setText(String.valueOf(DEFAULT_IMAP_PORT_SSL));
                } else {
                    tfIncomingPort.setText(String.valueOf(DEFAULT_IMAP_PORT));
                }
                btnIncomingDefaultPort.setEnabled(false);
            }
        });
    }


    private void initMailPop3Listeners() {
        // Disabling the two removal boxes also fires their own change listeners; the days listener
        // then sees the box disabled and turns the spinner off.
        ckLeaveACopy.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                if (ckLeaveACopy.isSelected()) {
                    ckRemoveFromServerAfterDays.setEnabled(true);
                    ckRemoveFromServerAfterTrash.setEnabled(true);
                } else {
                    ckRemoveFromServerAfterDays.setEnabled(false);
                    ckRemoveFromServerAfterTrash.setEnabled(false);
                }
            }
        });
        // The spinner is enabled only when its box is both enabled and ticked, so it follows the
        // leave-a-copy box as well.
        ckRemoveFromServerAfterDays.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                if (ckRemoveFromServerAfterDays.isEnabled() && ckRemoveFromServerAfterDays.isSelected()) {
                    spRemoveAfterDays.setEnabled(true);
                } else {
                    spRemoveAfterDays.setEnabled(false);
                }
            }
        });
        tfIncomingPort.getDocument().addDocumentListener(new DocumentListener() {

            public void insertUpdate(DocumentEvent e) {
                changedUpdate(e);
            }

            public void removeUpdate(DocumentEvent e) {
                changedUpdate(e);
            }

            // Example: with SSL clear, 110 disables Use default and 995 enables it; with SSL
            // ticked the reverse.
            public void changedUpdate(DocumentEvent e) {
                try {
                    if (cbUseIncomingSSL.isSelected()) {
                        btnIncomingDefaultPort.setEnabled(Integer.parseInt(tfIncomingPort.getText()) != DEFAULT_POP3_PORT_SSL);
                    } else {
                        btnIncomingDefaultPort.setEnabled(Integer.parseInt(tfIncomingPort.getText()) != DEFAULT_POP3_PORT);
                    }

                } catch (NumberFormatException numExc) {
                    btnIncomingDefaultPort.setEnabled(true);
                }
            }
        });
        // Writes the POP3 default for the current SSL state and disables the button.
        btnIncomingDefaultPort.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (cbUseIncomingSSL.isSelected()) {
                    tfIncomingPort.setText(String.valueOf(DEFAULT_POP3_PORT_SSL));
                } else {
                    tfIncomingPort.setText(String.valueOf(DEFAULT_POP3_PORT));
                }
                btnIncomingDefaultPort.setEnabled(false);
            }
        });
    }

    /**
     * Builds account dialog
     */
    private void buildUI() {
        JPanel contentPane = (JPanel) getContentPane();
        contentPane.setLayout(new BorderLayout());

        JPanel generalPanel = buildGeneralPanel();

        // OK and Cancel come from the base dialog; OS.addButtons lays them out in a
        // trailing-aligned row.
        JPanel buttonsPanel = new OrientablePanel();
        FlowLayout bpLayout = new FlowLayout(FlowLayout.TRAILING);
        buttonsPanel.setLayout(bpLayout);
        OS.addButtons(buttonsPanel, getBtnOk(), getBtnCancel());

        // The signature panel gets its own listener, controller, user id and the account, and is
        // built and notified before it joins the tabs.
        signaturePanel = new SignaturePanel(new OptionChangesListener(), this.getController(), ControlsUtils.getUserGuid(this.getController()), account);
        signaturePanel.build();
        signaturePanel.fireOptionsChanged();

        JTabbedPane tabbedPane = new OrientableTabbedPane();
        tabbedPane.addTab(StringResources.GENERAL, generalPanel);
        // The Server tab, and with it all incoming and outgoing server fields, exists only when
        // the type code is not 3.
        if (account.getType() != 3) {
            tabbedPane.addTab(StringResources.SERVER, buildServerPanel());
        }
        // The Folder tab with the folder tree is added only for type code 1.
        if (account.getType() == 1) {
            tabbedPane.addTab(StringResources.FOLDER, buildFolderPanel());
        }

        // At most one advanced tab is built; the chain is checked by class, and the
        // GroupWise-style panel is used only for other accounts in caching mode.
        if (account instanceof Pop3Account) {
            tabbedPane.addTab(StringResources.ADVANCED, buildAdvancedPop3Panel());
        } else if (account instanceof ImapAccount) {
            tabbedPane.addTab(StringResources.ADVANCED, buildAdvancedImapPanel());
        } else if (account instanceof NntpAccount) {
            tabbedPane.addTab(StringResources.ADVANCED, buildAdvancedNntpPanel());
        } else if (EngineCommandManager.getCurrentMode() == EngineMode.CACHING) {
            // advanced panel for caching mode
            tabbedPane.addTab(StringResources.ADVANCED, buildAdvancedGWPanel());
        }
        // Signature is the last tab for every account.
        tabbedPane.addTab(StringResources.SIGNATURE, signaturePanel);

        // The General tab opens first whatever tabs were added.
        tabbedPane.setSelectedIndex(0);

        contentPane.add(tabbedPane, BorderLayout.CENTER);
        contentPane.add(buttonsPanel, BorderLayout.SOUTH);
    }

    /**
     * Builds the general panel
     *
     * @return the built general panel
     */
    private JPanel buildGeneralPanel() {
        JPanel generalPanel = new OrientablePanel();
        generalPanel.setLayout(new GridBagLayout());
        generalPanel.setBorder(BorderFactory.createEmptyBorder());

        GridBagConstraints generalConstraints = new GridBagConstraints();
        JLabel lblAccountName = new OrientableLabel(StringResources.ACCOUNT_NAME_DESCRIPTION + '.');
        lblAccountName.setHorizontalTextPosition(SwingConstants.LEFT);
        tfAccountName = new GWTextField("");

        // One constraints object is mutated and reused for each add, so every row must reset any
        // field changed for the previous row.
        generalConstraints.anchor = GridBagConstraints.LINE_START;
        generalConstraints.fill = GridBagConstraints.HORIZONTAL;
        generalConstraints.insets = new Insets(10, 10, 0, 10);
        // Account name label and field span both columns; later rows use two columns of label and
        // field.
        generalConstraints.gridwidth = 2;
        generalPanel.add(lblAccountName, generalConstraints);

        generalConstraints.gridy = 1;
        generalConstraints.insets = new Insets(5, 10, 10, 10);

        generalPanel.add(tfAccountName, generalConstraints);

        JLabel lblAccountType = new OrientableLabel(StringResources.ACCOUNT_TYPE_C);
        lblAccountType.setHorizontalTextPosition(SwingConstants.LEFT);

        generalConstraints.fill = GridBagConstraints.NONE;
        generalConstraints.gridwidth = 1;
        generalConstraints.gridy = 2;
        generalConstraints.insets = new Insets(10, 10, 10, 10);
        generalPanel.add(lblAccountType, generalConstraints);

        lblAccountTypeString = new OrientableLabel("");

        generalConstraints.gridx = 1;
        // The wider leading inset of 26 on column 1 lines up the value column across rows.
        generalConstraints.insets = new Insets(10, 26, 10, 10);
        generalPanel.add(lblAccountTypeString, generalConstraints);

        // FROM NAME
        JLabel lblFromName = new OrientableLabel(StringResources.FROM_NAME_C);
        lblFromName.setHorizontalTextPosition(SwingConstants.LEADING);
        generalConstraints.insets = new Insets(10, 10, 5, 10);
        generalConstraints.gridy = 3;
        generalConstraints.gridx = 0;
        generalPanel.add(lblFromName, generalConstraints);
        tfFromName = new GWTextField("");

        generalConstraints.fill = GridBagConstraints.HORIZONTAL;
        generalConstraints.gridx = 1;
        generalConstraints.insets = new Insets(10, 26, 5, 10);
        generalPanel.add(tfFromName, generalConstraints);

        // Organization
        JLabel lblOrganization = new OrientableLabel(StringResources.ORGANIZATION_C);
        lblOrganization.setHorizontalTextPosition(SwingConstants.LEFT);
        generalConstraints.insets = new Insets(0, 10, 5, 10);
        generalConstraints.fill = GridBagConstraints.NONE;
        generalConstraints.gridy = 4;
        generalConstraints.gridx = 0;
        generalPanel.add(lblOrganization, generalConstraints);

        tfOrganization = new GWTextField("");
        generalConstraints.fill = GridBagConstraints.HORIZONTAL;
        generalConstraints.gridx = 1;
        generalConstraints.insets = new Insets(0, 26, 5, 10);
        generalPanel.add(tfOrganization, generalConstraints);

        // Email address
        JLabel lblEmailAddress = new OrientableLabel(StringResources.EMAIL_ADDRESS_C);
        lblEmailAddress.setHorizontalTextPosition(SwingConstants.LEFT);
        generalConstraints.insets = new Insets(0, 10, 5, 10);
        generalConstraints.fill = GridBagConstraints.NONE;
        generalConstraints.gridy = 5;
        generalConstraints.gridx = 0;
        generalPanel.add(lblEmailAddress, generalConstraints);

        tfEmailAddress = new GWTextField("");
        generalConstraints.fill = GridBagConstraints.HORIZONTAL;
        generalConstraints.gridx = 1;
        generalConstraints.insets = new Insets(0, 26, 5, 10);
        generalPanel.add(tfEmailAddress, generalConstraints);

        // For type codes other than 3 the email field is editable and a reply address row is added
        // at row 6; for type code 3 the email field is read-only and disabled.
        if (account.getType() != 3) {
            tfEmailAddress.setEditable(true);
            tfEmailAddress.setEnabled(true);
            JLabel lblReplyAddress = new OrientableLabel(StringResources.REPLY_ADDRESS_C);
            lblEmailAddress.setHorizontalTextPosition(SwingConstants.LEFT);
            generalConstraints.insets = new Insets(0, 10, 5, 10);
            generalConstraints.fill = GridBagConstraints.NONE;
            generalConstraints.gridy = 6;
            generalConstraints.gridx = 0;
            generalPanel.add(lblReplyAddress, generalConstraints);

            tfReplyAddress = new GWTextField("");
            tfReplyAddress.setEditable(true);
            tfReplyAddress.setEnabled(true);
            generalConstraints.fill = GridBagConstraints.HORIZONTAL;
            generalConstraints.gridx = 1;
            generalConstraints.insets = new Insets(0, 26, 5, 10);
            generalPanel.add(tfReplyAddress, generalConstraints);
        } else {
            tfEmailAddress.setEditable(false);
            tfEmailAddress.setEnabled(false);
        }
        ckIncludeAccount = new OrientableCheckBox(StringResources.INCLUDE_ACCOUNT_DESCRIPTION);
        ckIncludeAccount.setSelected(account.getIncludeInFullRetrieve());
        ckIncludeAccount.setEnabled(true);
        generalConstraints.insets = new Insets(20, 10, 10, 10);
        generalConstraints.fill = GridBagConstraints.NONE;
        // Incrementing instead of setting keeps this row right after the last one: row 6 for type
        // code 3, row 7 otherwise.
        generalConstraints.gridy++;
        generalConstraints.gridwidth = 2;
        generalConstraints.gridx = 0;
        generalPanel.add(ckIncludeAccount, generalConstraints);

        if (account.getType() != 3) {
            ckUploadAccount = new OrientableCheckBox(StringResources.CREATE_ACCOUNT_D1_UPLOAD_THIS_ACCOUNT);
            ckUploadAccount.setSelected(account.getUploadToMaster());
            // The upload box is shown ticked per the account but only editable when
            // canUploadToMaster allows it.
            ckUploadAccount.setEnabled(account.canUploadToMaster());
            generalConstraints.insets = new Insets(0, 10, 10, 10);
            generalConstraints.fill = GridBagConstraints.NONE;
            generalConstraints.gridy++;
            generalConstraints.gridwidth = 2;
            generalConstraints.gridx = 0;
            generalPanel.add(ckUploadAccount, generalConstraints);
        }

        // The filler takes all spare space through its weights, holding the rows at the top of the
        // tab.
        OrientablePanel lastPanel = new OrientablePanel();
        generalConstraints.fill = GridBagConstraints.BOTH;
        generalConstraints.gridx = 0;
        generalConstraints.gridwidth = 2;
        generalConstraints.weighty = 1.0;
        generalConstraints.weightx = 1.0;
        generalPanel.add(lastPanel, generalConstraints);

        return generalPanel;
    }

    /**
     * Creates server settings panel
     *
     * @return the built server panel
     */
    private JPanel buildServerPanel() {
        JPanel serverPanel = new OrientablePanel(new GridBagLayout());
        serverPanel.setBorder(BorderFactory.createEmptyBorder());

        OrientableLabel lblIncomingServer;
        OrientableLabel lblOutgoingServer;
        GridBagConstraints subPanelConstraints = new GridBagConstraints();
        // Type code 4 gets a News server label; other types get the incoming mail label formatted
        // with the account type string.
        if (account.getType() != 4) {
            lblIncomingServer = new OrientableLabel(StringResources.formatString(StringResources.INCOMING_MAIL_SERVER, AccountUtils.getAccountTypeString(account)));
        } else {
            lblIncomingServer = new OrientableLabel(StringResources.NEWS_SERVER_C);
        }

        lblIncomingServer.setHorizontalTextPosition(SwingConstants.LEADING);

        subPanelConstraints.anchor = GridBagConstraints.LINE_START;
        subPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
        subPanelConstraints.insets = new Insets(10, 10, 0, 10);
        subPanelConstraints.gridx = 0;
        subPanelConstraints.gridy = 0;

        serverPanel.add(lblIncomingServer, subPanelConstraints);

        subPanelConstraints.insets = new Insets(5, 10, 10, 10);
        subPanelConstraints.gridy++;

        tfIncomingServer = new GWTextField("");
        serverPanel.add(tfIncomingServer, subPanelConstraints);

        // Only type code 4 gets the authentication box, placed between the server field and the
        // login fields.
        if (account.getType() == 4) {
            cbServerRequiresAuth = new OrientableCheckBox(StringResources.CREATE_NEWS_ACCOUNT_D2_MY_SERVER_REQUIRES_AUTHENTICATION);
            subPanelConstraints.insets = new Insets(0, 10, 10, 10);
            subPanelConstraints.gridy++;
            subPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
            serverPanel.add(cbServerRequiresAuth, subPanelConstraints);
        }
        // Login and password fields are created for every server panel, so NNTP init can fill
        // them.
        tfIncomingServerLogin = new GWTextField("");
        tfIncomingServerPassword = new OrientablePasswordField("");

        subPanelConstraints.gridy++;
        subPanelConstraints.fill = GridBagConstraints.BOTH;
        serverPanel.add(buildLoginPasswordPanel(tfIncomingServerLogin, tfIncomingServerPassword), subPanelConstraints);

        // Everything from SPA to the outgoing login belongs to mail accounts and is skipped for
        // type code 4, leaving those fields null.
        if (account.getType() != 4) {
            ckLogOnUsingSPA = new OrientableCheckBox(StringResources.LOG_ON_USING_SECURE_PASSWORD_AUTHENTICATION);
            subPanelConstraints.insets = new Insets(0, 10, 10, 10);
            subPanelConstraints.gridy++;
            subPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
            // The side border indents the box under the incoming server field.
            addSideBorderToComponent(ckLogOnUsingSPA);
            serverPanel.add(ckLogOnUsingSPA, subPanelConstraints);

            lblOutgoingServer = new OrientableLabel(StringResources.OUTGOING_MAIL_SERVER);
            lblOutgoingServer.setHorizontalTextPosition(SwingConstants.LEADING);
            subPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
            subPanelConstraints.gridy++;
            subPanelConstraints.insets = new Insets(20, 10, 0, 10);
            serverPanel.add(lblOutgoingServer, subPanelConstraints);

            subPanelConstraints.insets = new Insets(5, 10, 5, 10);
            subPanelConstraints.gridy++;

            tfOutgoingServer = new GWTextField("");
            serverPanel.add(tfOutgoingServer, subPanelConstraints);

            ckOutgoingServerRequiresAuth = new OrientableCheckBox(StringResources.MY_OUTGOING_SERVER_REQUIRES_AUTHENTICATION);
            subPanelConstraints.gridy++;
            subPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
            serverPanel.add(ckOutgoingServerRequiresAuth, subPanelConstraints);
            addSideBorderToComponent(ckOutgoingServerRequiresAuth);

            ckUseSameSettings = new OrientableCheckBox(StringResources.USE_SAME_SETTINGS_AS_MY_INCOMING_MAIL_SERVER);
            subPanelConstraints.insets = new Insets(0, 10, 5, 10);
            subPanelConstraints.gridy++;

            addSideBorderToComponent(ckUseSameSettings);
            serverPanel.add(ckUseSameSettings, subPanelConstraints);

            subPanelConstraints.insets = new Insets(5, 10, 10, 10);
            tfOutgoingServerLogin = new GWTextField("");
            tfOutgoingServerPassword = new OrientablePasswordField("");

            subPanelConstraints.gridy++;
            subPanelConstraints.fill = GridBagConstraints.BOTH;
            serverPanel.add(buildLoginPasswordPanel(tfOutgoingServerLogin, tfOutgoingServerPassword), subPanelConstraints);
        }

        // Filler row with full weights keeps the server rows packed at the top.
        JComponent lastPanel = new OrientablePanel();
        subPanelConstraints.fill = GridBagConstraints.BOTH;
        subPanelConstraints.gridx = 0;
        subPanelConstraints.gridy++;
        subPanelConstraints.weighty = 1.0;
        subPanelConstraints.weightx = 1.0;
        serverPanel.add(lastPanel, subPanelConstraints);

        return serverPanel;
    }

	/**
     * Builds the folder panel containing the folders tree and create folder
     * button
     *
     * @return built folder panel
     */
    private JPanel buildFolderPanel() {
        JPanel folderPanel = new OrientablePanel(new GridBagLayout());
        folderPanel.setBorder(BorderFactory.createEmptyBorder());
        GridBagConstraints folderGridBagConstrains = new GridBagConstraints();

        folderGridBagConstrains.anchor = GridBagConstraints.LINE_START;
        folderGridBagConstrains.fill = GridBagConstraints.NONE;
        folderGridBagConstrains.insets = new Insets(10, 10, 0, 10);
        folderGridBagConstrains.gridx = 0;
        folderGridBagConstrains.gridy = 0;

        // The button's label and behaviour come from CreateFolderAction.
        btnCreateFolder = new OrientableButton(new CreateFolderAction());
        folderPanel.add(btnCreateFolder, folderGridBagConstrains);

        folderGridBagConstrains.gridy++;
        folderGridBagConstrains.fill = GridBagConstraints.HORIZONTAL;
        // The tree follows the user interface orientation so it reads correctly in right-to-left
        // layouts.
        checkFoldersTree = new CheckFoldersTree(getController(), ControlsUtils.getUserGuid(getController()));
        checkFoldersTree.setComponentOrientation(UIUtils.getComponentOrientation());
        folderPanel.add(new OrientableScrollPane(checkFoldersTree), folderGridBagConstrains);

        OrientablePanel lastPanel = new OrientablePanel();
        folderGridBagConstrains.fill = GridBagConstraints.BOTH;
        folderGridBagConstrains.gridx = 0;
        folderGridBagConstrains.gridy++;
        folderGridBagConstrains.weighty = 1.0;
        folderGridBagConstrains.weightx = 1.0;
        folderPanel.add(lastPanel, folderGridBagConstrains);
        return folderPanel;
    }

    /**
     * Creates a panel with labelled login and password fields
     *
     * @param tfLogin
     *            the login field
     * @param tfPassword
     *            the password field
     * @return the built login- password panel
     */
    private JPanel buildLoginPasswordPanel(JTextField tfLogin, JTextField tfPassword) {
        // Labels sit in column 0 with no weight and the given fields in column 1 with weightx 1,
        // so the fields take the extra width.
        OrientableLabel lblIncomingServerLogin = new OrientableLabel(StringResources.LOGIN_NAME_C);
        OrientableLabel lblIncomingServerPassword = new OrientableLabel(StringResources.CREATE_NEWS_ACCOUNT_D2_PASSWORD);
        GridBagConstraints subPanelPasswordConstraints = new GridBagConstraints();

        JPanel panel = new OrientablePanel(new GridBagLayout());

        panel.setBorder(BorderFactory.createEmptyBorder());
        subPanelPasswordConstraints.anchor = GridBagConstraints.LINE_START;

        subPanelPasswordConstraints.insets = new Insets(0, 10, 10, 0);
        subPanelPasswordConstraints.fill = GridBagConstraints.BOTH;
        subPanelPasswordConstraints.gridx = 0;
        subPanelPasswordConstraints.gridy = 0;
        subPanelPasswordConstraints.weightx = 0;
        subPanelPasswordConstraints.weighty = 0;
        panel.add(lblIncomingServerLogin, subPanelPasswordConstraints);
        subPanelPasswordConstraints.gridy = 1;
        panel.add(lblIncomingServerPassword, subPanelPasswordConstraints);
        subPanelPasswordConstraints.gridx = 1;
        subPanelPasswordConstraints.gridy = 0;
        subPanelPasswordConstraints.weightx = 1.0;
        panel.add(tfLogin, subPanelPasswordConstraints);
        subPanelPasswordConstraints.gridy = 1;
        panel.add(tfPassword, subPanelPasswordConstraints);
        // The whole login block is indented by the same side border as the check boxes around it.
        addSideBorderToComponent(panel);
        return panel;
    }

	/**
     * Adds border to a compomnent
     *
     * @param component
     *            where to add the border
     */
    private void addSideBorderToComponent(JComponent component) {
        // Adds 60 pixels of empty space on the leading side, left for left-to-right and right for
        // right-to-left; it replaces any border the component had.
        if (UIUtils.getComponentOrientation() == ComponentOrientation.LEFT_TO_RIGHT) {
            component.setBorder(new EmptyBorder(0, 60, 0, 0));
        } else {
            component.setBorder(new EmptyBorder(0, 0, 0, 60));
        }
    }

    private JPanel buildAdvancedGWPanel() { // FOR CACHING
        JPanel advancedPanel = new OrientablePanel();
        advancedPanel.setLayout(new GridBagLayout());
        advancedPanel.setBorder(BorderFactory.createEmptyBorder());

        GridBagConstraints spConst = new GridBagConstraints();
        JLabel labelIpAddress = new OrientableLabel(StringResources.IP_ADDRESS_C);
        labelIpAddress.setHorizontalTextPosition(SwingConstants.LEADING);

        spConst.fill = GridBagConstraints.NONE;
        spConst.anchor = GridBagConstraints.LINE_START;
        spConst.insets = new Insets(10, 10, 10, 10);
        advancedPanel.add(labelIpAddress, spConst);

        tfIPAddress = new GWTextField("");
        spConst.gridx = 1; // align ipAddressLabel with ipAddressTextField
        spConst.fill = GridBagConstraints.HORIZONTAL; // will now inherit
        // panel width
        spConst.insets = new Insets(10, 10, 10, 10);
        advancedPanel.add(tfIPAddress, spConst);

        JLabel labelIpPort = new OrientableLabel(StringResources.IP_PORT_C);
        labelIpPort.setHorizontalTextPosition(SwingConstants.LEADING);

        spConst.fill = GridBagConstraints.NONE;
        spConst.gridy = 1;
        spConst.gridx = 0;
        spConst.insets = new Insets(0, 10, 10, 10);
        advancedPanel.add(labelIpPort, spConst);

        tfIPPort = new GWTextField("");
        spConst.fill = GridBagConstraints.HORIZONTAL; // inherit panel width
        spConst.gridx = 1; // align ipPortLabel with ipPortTextField
        spConst.insets = new Insets(0, 10, 10, 10);
        advancedPanel.add(tfIPPort, spConst);

        // Add button code

        JPanel BeforePanel = new OrientablePanel(new BorderLayout());
        // Shown for caching mode only, since this whole panel is built only then.
        btnOnlinePassword = new JButton(new OnlinePasswordAction());
        BeforePanel.add(btnOnlinePassword, BorderLayout.BEFORE_LINE_BEGINS);

        spConst.gridy = 2;
        spConst.gridx = 0;
        spConst.gridwidth = 2;
        spConst.insets = new Insets(10, 10, 10, 10);

        advancedPanel.add(BeforePanel, spConst);

        // SPINNER CODE
        ckRefreshAddressBookAndRules = new OrientableCheckBox(StringResources.REFRESH_ADDRESS_BOOKS_AND_RULES_EVERY);
        // A click re-runs enableControls, which toggles the interval spinner to match the box.
        ckRefreshAddressBookAndRules.addActionListener(new RefreshAddressBooksUpdateListener());

        // Starts at 1 in a 1..999 model; initGWAccountControls overwrites it with the stored
        // interval or 7.
        spRefreshAddressBooksTime = new OrientableSpinner(new SpinnerNumberModel(1, 1, 999, 1)); // 999
        // allows up to 3 digits
        spRefreshAddressBooksTime.setBorder(new LineBorder(Color.LIGHT_GRAY, 1));
        OrientableLabel labelDays = new OrientableLabel(" " + StringResources.DAYS);

        JPanel subPanelXYZ = new OrientablePanel(new BorderLayout());
        subPanelXYZ.add(ckRefreshAddressBookAndRules, BorderLayout.WEST);
        subPanelXYZ.add(spRefreshAddressBooksTime, BorderLayout.CENTER);
        subPanelXYZ.add(labelDays, BorderLayout.EAST);

        spConst.insets = new Insets(10, 10, 10, 10);
        spConst.fill = GridBagConstraints.NONE;
        spConst.gridy = 3;
        spConst.gridx = 0;
        advancedPanel.add(subPanelXYZ, spConst);

        // needed for vertical expansion
        JPanel filler = new OrientablePanel();
        spConst.fill = GridBagConstraints.BOTH;
        spConst.gridx = 0;
        spConst.gridy = 4;
        spConst.weighty = 1.0;
        spConst.weightx = 1.0;
        advancedPanel.add(filler, spConst);

        return advancedPanel;
    }

    /**
     * Creates advanced POP3 panel
     *
     * @return created panel
     */
    private JPanel buildAdvancedPop3Panel() {

        JPanel advancedPanel = new OrientablePanel();
        advancedPanel.setLayout(new GridBagLayout());
        advancedPanel.setBorder(BorderFactory.createEmptyBorder());
        GridBagConstraints spConst = new GridBagConstraints();
        spConst.fill = GridBagConstraints.HORIZONTAL;
        spConst.anchor = GridBagConstraints.LINE_START;
        spConst.insets = new Insets(10, 10, 10, 10);
        spConst.gridy = 0;
        spConst.gridx = 0;

        ckLeaveACopy = new OrientableCheckBox(StringResources.LEAVE_A_COPY_OF_MESSAGES_ON_THE_SERVER);
        advancedPanel.add(ckLeaveACopy, spConst);

        JPanel p = new OrientablePanel(new GridBagLayout());
        p.setBorder(BorderFactory.createEmptyBorder());

        // For REMOVE FROM SERVER AFTER XDAYS

        GridBagConstraints subPanelConstraints = new GridBagConstraints();

        subPanelConstraints.anchor = GridBagConstraints.LINE_START;
        subPanelConstraints.fill = GridBagConstraints.NONE;
        subPanelConstraints.gridy = 0;
        subPanelConstraints.gridx = 0;

        ckRemoveFromServerAfterDays = new OrientableCheckBox(StringResources.REMOVE_FROM_SERVER_AFTER);
        p.add(ckRemoveFromServerAfterDays, subPanelConstraints);

        subPanelConstraints.gridx++;
        // Starts at 5 in a 1..365 model; initPop3AccountControls overwrites it with the stored
        // number of days.
        spRemoveAfterDays = new OrientableSpinner(new SpinnerNumberModel(5, 1, 365, 1)); // 365
        // allows up to 3 digits
        p.add(spRemoveAfterDays, subPanelConstraints);

        subPanelConstraints.gridx++;
        p.add(new OrientableLabel(StringResources.L_DAY_S), subPanelConstraints);

        spConst.insets = new Insets(5, 10, 5, 10);
        spConst.fill = GridBagConstraints.NONE;
        spConst.gridy++;
        // Only the check box gets the indent, which shifts the whole days row inside panel p.
        addSideBorderToComponent(ckRemoveFromServerAfterDays);
        advancedPanel.add(p, spConst);

        // For REMOVE FROM SERVER AFTER DELETING FROM TRASH
        spConst.gridy++;
        ckRemoveFromServerAfterTrash = new OrientableCheckBox(StringResources.REMOVE_FROM_SERVER_AFTER_DELETING_FROM_TRASH);
        addSideBorderToComponent(ckRemoveFromServerAfterTrash);
        advancedPanel.add(ckRemoveFromServerAfterTrash, spConst);

        // Server Ports
        // pop3 server panel

        spConst.gridy++;
        spConst.insets = new Insets(20, 10, 5, 10);
        JLabel lblPop3Server = new OrientableLabel(StringResources.formatString(StringResources.INCOMING_MAIL_SERVER, StringResources.POP3));
        // Five columns are enough for any port number up to 65535.
        tfIncomingPort = new GWTextField(5);
        btnIncomingDefaultPort = new OrientableButton(StringResources.USE_DEFAULT);

        // Built from an action, so the box's label is USE_SSL and each user click rewrites the
        // incoming port.
        cbUseIncomingSSL = new OrientableCheckBox(new UseIncomingSSLAction());
        // buildAdvancedServerPanel disables the Use default button; initPop3AccountControls later
        // sets its real state.
        advancedPanel.add(buildAdvancedServerPanel(lblPop3Server, tfIncomingPort, btnIncomingDefaultPort), spConst);

        spConst.gridy++;
        spConst.insets = new Insets(0, 10, 5, 10);
        JPanel sslPanelPop3 = new OrientablePanel(new BorderLayout());
        sslPanelPop3.setBorder(BorderFactory.createEmptyBorder());
        sslPanelPop3.add(cbUseIncomingSSL, BorderLayout.CENTER);
        advancedPanel.add(sslPanelPop3, spConst);

        // smtp server panel
        spConst.gridy++;
        OrientableLabel lblSmtpServer = new OrientableLabel(StringResources.OUTGOING_MAIL_SERVER);
        tfOutgoingPort = new GWTextField(5);
        btnOutgoingDefaultPort = new OrientableButton(StringResources.USE_DEFAULT);

        cbUseOutgoingSSL = new OrientableCheckBox(new UseOutgoingSSLAction());
        advancedPanel.add(buildAdvancedServerPanel(lblSmtpServer, tfOutgoingPort, btnOutgoingDefaultPort), spConst);

        spConst.gridy++;
        JPanel sslPanelSmtp = new OrientablePanel(new BorderLayout());
        sslPanelSmtp.setBorder(BorderFactory.createEmptyBorder());
        sslPanelSmtp.add(cbUseOutgoingSSL, BorderLayout.CENTER);
        advancedPanel.add(sslPanelSmtp, spConst);

        spConst.gridy++;
        spConst.insets = new Insets(10, 10, 5, 10);
        // buildServerTimeoutPanel assigns spServerTimeout, so this panel owns the timeout spinner
        // for POP3 accounts.
        advancedPanel.add(buildServerTimeoutPanel(), spConst);

        spConst.gridy++;
        cbShowDetailedError = new OrientableCheckBox(StringResources.SHOW_DETAILED_ERROR_MESSAGES);
        advancedPanel.add(cbShowDetailedError, spConst);

        // needed for vertical expansion
        JPanel filler = new OrientablePanel();
        spConst.fill = GridBagConstraints.BOTH;
        spConst.gridy++;
        spConst.weighty = 1.0;
        spConst.weightx = 1.0;
        advancedPanel.add(filler, spConst);

        return advancedPanel;
    }


    private JPanel buildAdvancedImapPanel() {
        JPanel advancedPanel = new OrientablePanel();
        advancedPanel.setLayout(new GridBagLayout());
        advancedPanel.setBorder(BorderFactory.createEmptyBorder());
        GridBagConstraints spConst = new GridBagConstraints();
        spConst.fill = GridBagConstraints.NONE;
        spConst.anchor = GridBagConstraints.LINE_START;
        spConst.insets = new Insets(10, 10, 5, 10);
        spConst.gridy = 0;
        spConst.gridx = 0;

        JPanel p = new OrientablePanel(new GridBagLayout());
        p.setBorder(BorderFactory.createEmptyBorder());
        GridBagConstraints subPanelConstraints = new GridBagConstraints();

        subPanelConstraints.anchor = GridBagConstraints.LINE_START;
        subPanelConstraints.fill = GridBagConstraints.NONE;
        subPanelConstraints.gridy = 0;
        subPanelConstraints.gridx = 0;

        p.add(new OrientableLabel(StringResources.ROOT_FOLDER_PATH_C), subPanelConstraints);

        subPanelConstraints.gridx++;
        tfRootFolderPath = new GWTextField(20);
        p.add(tfRootFolderPath, subPanelConstraints);

        subPanelConstraints.gridx++;
        advancedPanel.add(p, spConst);

        spConst.insets = new Insets(0, 10, 5, 10);
        spConst.gridy++;
        ckOnlyShowSubscribedFolders = new OrientableCheckBox(StringResources.ONLY_SHOW_SUBSCRIBED_FOLDERS);
        advancedPanel.add(ckOnlyShowSubscribedFolders, spConst);

        spConst.gridy++;
        ckDownloadHeadersOnly = new OrientableCheckBox(StringResources.DOWNLOAD_HEADERS_ONLY);
        advancedPanel.add(ckDownloadHeadersOnly, spConst);

        spConst.gridy++;
        ckDownloadNewItemsOnly = new OrientableCheckBox(StringResources.DOWNLOAD_NEW_ITEMS_ONLY);
        advancedPanel.add(ckDownloadNewItemsOnly, spConst);

        spConst.gridy++;
        ckSendRetrieveWhenFolderIsSelected = new OrientableCheckBox(StringResources.SEND_RETRIEVE_WHEN_FOLDER_IS_SELECTED);
        advancedPanel.add(ckSendRetrieveWhenFolderIsSelected, spConst);

        spConst.gridy++;
        ckRemoveItemsFromTrash = new OrientableCheckBox(StringResources.REMOVE_ITEMS_FROM_TRASH_AS_THEY_ARE_DELETED);
        advancedPanel.add(ckRemoveItemsFromTrash, spConst);

        // BOTH imap and smtp
        spConst.gridy++;
        spConst.insets = new Insets(20, 10, 5, 10);
        OrientableLabel lblImapServer = new OrientableLabel(StringResources.formatString(StringResources.INCOMING_MAIL_SERVER, StringResources.IMAP4));
        tfIncomingPort = new GWTextField(5);
        btnIncomingDefaultPort = new OrientableButton(StringResources.USE_DEFAULT);

        // Same action-bound SSL box as for POP3; the action picks the IMAP ports by checking the
        // account class.
        cbUseIncomingSSL = new OrientableCheckBox(new UseIncomingSSLAction());
        advancedPanel.add(buildAdvancedServerPanel(lblImapServer, tfIncomingPort, btnIncomingDefaultPort), spConst);

        spConst.gridy++;
        // The larger leading inset of 30 indents the SSL box beneath its port row.
        spConst.insets = new Insets(0, 30, 0, 10);
        advancedPanel.add(cbUseIncomingSSL, spConst);
        spConst.gridy++;
        spConst.insets = new Insets(5, 10, 5, 10);
        OrientableLabel lblSmtpServer = new OrientableLabel(StringResources.OUTGOING_MAIL_SERVER);
        tfOutgoingPort = new GWTextField(5);
        btnOutgoingDefaultPort = new OrientableButton(StringResources.USE_DEFAULT);

        cbUseOutgoingSSL = new OrientableCheckBox(new UseOutgoingSSLAction());
        advancedPanel.add(buildAdvancedServerPanel(lblSmtpServer, tfOutgoingPort, btnOutgoingDefaultPort), spConst);

        spConst.gridy++;
        spConst.insets = new Insets(0, 30, 0, 10);
        advancedPanel.add(cbUseOutgoingSSL, spConst);

        spConst.gridy++;
        spConst.insets = new Insets(10, 10, 5, 10);
        advancedPanel.add(buildServerTimeoutPanel(), spConst);

        spConst.gridy++;
        ckDownloadExternalFileBodies = new OrientableCheckBox(StringResources.DOWNLOAD_EXTERNAL_FILE_BODIES);
        advancedPanel.add(ckDownloadExternalFileBodies, spConst);

        spConst.gridy++;
        spConst.insets = new Insets(0, 10, 5, 10);
        cbShowDetailedError = new OrientableCheckBox(StringResources.SHOW_DETAILED_ERROR_MESSAGES);
        advancedPanel.add(cbShowDetailedError, spConst);

        // needed for vertical expansion
        JPanel filler = new OrientablePanel();
        spConst.fill = GridBagConstraints.BOTH;
        spConst.gridy++;
        spConst.weighty = 1.0;
        spConst.weightx = 1.0;
        advancedPanel.add(filler, spConst);

        return advancedPanel;
    }

    private JPanel buildAdvancedNntpPanel() {

        JPanel advancedPnl = new OrientablePanel();

        advancedPnl.setLayout(new GridBagLayout());
        advancedPnl.setBorder(BorderFactory.createEmptyBorder());

        GridBagConstraints spConst = new GridBagConstraints();
        spConst.fill = GridBagConstraints.NONE;
        spConst.anchor = GridBagConstraints.LINE_START;
        spConst.insets = new Insets(10, 10, 10, 10);
        spConst.gridy = 0;
        spConst.gridx = 0;

        // News server panel
        OrientableLabel lblNntpServer = new OrientableLabel(StringResources.NEWS_SERVER_C);
        tfIncomingPort = new GWTextField(5);
        btnIncomingDefaultPort = new OrientableButton(StringResources.USE_DEFAULT);

        // A plain box with no action, so toggling SSL for a news server changes neither the port
        // text nor the Use default button.
        cbUseIncomingSSL = new OrientableCheckBox(StringResources.USE_SSL);
        advancedPnl.add(buildAdvancedServerPanel(lblNntpServer, tfIncomingPort, btnIncomingDefaultPort), spConst);

        spConst.gridy++;
        spConst.insets = new Insets(5, 10, 5, 10);
        advancedPnl.add(buildServerTimeoutPanel(), spConst);

        // download panel : START
        JPanel downloadPnl = new OrientablePanel(new GridBagLayout());
        downloadPnl.setBorder(new TitledBorder(StringResources.DOWNLOAD));

        GridBagConstraints downloadCns = new GridBagConstraints();

        downloadCns.insets = new Insets(0, 0, 5, 5);
        downloadCns.anchor = GridBagConstraints.LINE_START;
        downloadCns.fill = GridBagConstraints.NONE;
        downloadCns.gridy = 0;
        downloadCns.gridx = 0;

        rbAllMessages = new OrientableRadioButton(StringResources.ALL_MESSAGES);
        downloadPnl.add(rbAllMessages, downloadCns);

        downloadCns.gridy++;
        rbMaximum = new OrientableRadioButton(StringResources.A_MAXIMUM_OF);
        downloadPnl.add(rbMaximum, downloadCns);

        downloadCns.gridx++;
        // Starts at 100 in a 100..30000 model with steps of 100; init shows the stored batch size.
        spMaximum = new OrientableSpinner(new SpinnerNumberModel(100, 100, 30000, 100));
        downloadPnl.add(spMaximum, downloadCns);

        downloadCns.gridx++;
        downloadPnl.add(new OrientableLabel(StringResources.MESSAGES_AT_A_TIME), downloadCns);

        downloadCns.gridx = 0;
        downloadCns.gridy++;
        downloadCns.gridwidth = 3;

        ckNeverDownloadOldMessages = new OrientableCheckBox(StringResources.NEVER_DOWNLOAD_OLD_MESSAGES);
        addSideBorderToComponent(ckNeverDownloadOldMessages);
        downloadPnl.add(ckNeverDownloadOldMessages, downloadCns);

        downloadCns.gridy++;
        downloadCns.gridwidth = 1;

        ckMessagesLess = new OrientableCheckBox(StringResources.MESSAGES_LESS_THAN);
        downloadPnl.add(ckMessagesLess, downloadCns);

        downloadCns.gridx++;
        // Ranges over 0..730 days; 0 is the shown value when no age limit is stored.
        spMessagesLess = new OrientableSpinner(new SpinnerNumberModel(0, 0, 730, 1));
        downloadPnl.add(spMessagesLess, downloadCns);

        downloadCns.gridx++;
        downloadPnl.add(new OrientableLabel(StringResources.DAYS_OLD), downloadCns);

        downloadCns.gridx = 0;
        downloadCns.gridy++;

        ckHeadersOnly = new OrientableCheckBox(StringResources.HEADERS_ONLY);
        downloadPnl.add(ckHeadersOnly, downloadCns);

        // Grouping makes the two radio buttons exclusive, which their listeners rely on.
        ButtonGroup group = new ButtonGroup();
        group.add(rbAllMessages);
        group.add(rbMaximum);

        spConst.gridy++;
        advancedPnl.add(downloadPnl, spConst);

        // download panel : END

        spConst.insets = new Insets(10, 10, 5, 10);

        spConst.gridy++;
        ckSendRetrieveWhenFolderIsSelected = new OrientableCheckBox(StringResources.SEND_RETRIEVE_WHEN_FOLDER_IS_SELECTED);
        advancedPnl.add(ckSendRetrieveWhenFolderIsSelected, spConst);

        spConst.insets = new Insets(0, 10, 5, 10);
        spConst.gridy++;
        ckExpandNewThreads = new OrientableCheckBox(StringResources.EXPAND_NEW_THREADS_AS_THEY_ARE_DOWNLOADED);
        advancedPnl.add(ckExpandNewThreads, spConst);

        spConst.gridy++;
        cbShowDetailedError = new OrientableCheckBox(StringResources.SHOW_DETAILED_ERROR_MESSAGES);
        advancedPnl.add(cbShowDetailedError, spConst);

        spConst.gridy++;

        JPanel removeMsgsAfterNumDaysSubPanel = new OrientablePanel(new GridBagLayout());

        // The download constraints object is reset and reused for the remove-old-messages row.
        downloadCns.anchor = GridBagConstraints.LINE_START;
        downloadCns.fill = GridBagConstraints.NONE;
        downloadCns.gridy = 0;
        downloadCns.gridx = 0;

        ckRemoveOldMessages = new OrientableCheckBox(StringResources.REMOVE_MESSAGES_MORE_THAN);
        removeMsgsAfterNumDaysSubPanel.add(ckRemoveOldMessages, downloadCns);

        downloadCns.gridx++;
        // Starts at 5 in a 1..365 model and is overwritten by init with the stored days.
        spRemoveOldMessages = new JSpinner(new SpinnerNumberModel(5, 1, 365, 1)); // 365
        // allows up to 3 digits
        removeMsgsAfterNumDaysSubPanel.add(spRemoveOldMessages, downloadCns);

        downloadCns.gridx++;
        // Added without constraints, so GridBagLayout uses default constraints and places the
        // label after the spinner in the same row.
        removeMsgsAfterNumDaysSubPanel.add(new OrientableLabel(StringResources.DAYS_OLD));

        advancedPnl.add(removeMsgsAfterNumDaysSubPanel, spConst);

        spConst.gridy++;
        ckAutomaticallyWatchThreads = new OrientableCheckBox(StringResources.AUTOMATICALLY_WATCH_THREADS);
        advancedPnl.add(ckAutomaticallyWatchThreads, spConst);

        // needed for vertical expansion
        JPanel filler = new OrientablePanel();
        spConst.fill = GridBagConstraints.BOTH;
        spConst.gridy++;
        spConst.weighty = 1.0;
        spConst.weightx = 1.0;
        advancedPnl.add(filler, spConst);
        return advancedPnl;
    }

    /**
     * Lays out a label, a port field and a default button in one row, and starts the button
     * disabled until the init methods set its state.
     */
    private JPanel buildAdvancedServerPanel(JLabel lb, JTextField tf, JButton btn) {
        JPanel panel = new OrientablePanel();
        panel.setLayout(new GridBagLayout());
        panel.setBorder(BorderFactory.createEmptyBorder());

        GridBagConstraints subPanelConstraints = new GridBagConstraints();
        subPanelConstraints.anchor = GridBagConstraints.LINE_START;
        subPanelConstraints.insets = new Insets(0, 10, 5, 5);
        subPanelConstraints.fill = GridBagConstraints.NONE;
        subPanelConstraints.gridx = 0;
        subPanelConstraints.gridy = 0;

        JPanel p = new OrientablePanel(new GridBagLayout());
        p.setBorder(BorderFactory.createEmptyBorder());
        GridBagConstraints constraints = new GridBagConstraints();

        constraints.anchor = GridBagConstraints.LINE_START;
        constraints.fill = GridBagConstraints.NONE;
        constraints.gridy = 0;
        constraints.gridx = 0;

        p.add(lb, constraints);
        constraints.gridx++;
        p.add(tf, constraints);
        constraints.gridx++;
        btn.setEnabled(false);
        p.add(btn, constraints);
        panel.add(p, subPanelConstraints);

        return panel;
    }

    /**
     * Builds the timeout row and assigns the spinner field; one advanced panel is built per
     * dialog, so this runs at most once.
     */
    private JPanel buildServerTimeoutPanel() {
        JPanel panel = new OrientablePanel();
        panel.setLayout(new GridBagLayout());
        panel.setBorder(BorderFactory.createEmptyBorder());

        GridBagConstraints subPanelConstraints = new GridBagConstraints();
        subPanelConstraints.anchor = GridBagConstraints.LINE_START;
        subPanelConstraints.insets = new Insets(0, 10, 5, 5);
        subPanelConstraints.fill = GridBagConstraints.NONE;
        subPanelConstraints.gridx = 0;
        subPanelConstraints.gridy = 0;

        spServerTimeout = new OrientableSpinner(new SpinnerNumberModel(1, 1, 99, 1));
        panel.add(spServerTimeout, subPanelConstraints);
        subPanelConstraints.gridx++;
        panel.add(new OrientableLabel(StringResources.MINUTES_TO_WAIT_FOR_SERVER_TO_RESPOND), subPanelConstraints);

        return panel;
    }

    private class OnlinePasswordAction extends AbstractAction {
        public OnlinePasswordAction() {
            super(StringResources.ONLINE_MAILBOX_PASSWORD + "...");
        }

        public void actionPerformed(ActionEvent e) {
            AccountPropertiesDialog concreteDialog = AccountPropertiesDialog.this;

            // Opens the password dialog owned by this dialog and centred on it.
            PasswordChangeDialog dlg = new PasswordChangeDialog(concreteDialog, StringResources.CHANGE_ONLINE_MAILBOX_PASSWORD, true);

            UIUtils.centerWindow(dlg, concreteDialog);
            dlg.setVisible(true);
            // The password dialog is disposed as soon as setVisible returns.
            dlg.dispose();

        }
    }

    private class CreateFolderAction extends AbstractAction {
        public CreateFolderAction() {
            super(StringResources.CREATE_FOLDER_D);
        }

        public void actionPerformed(ActionEvent e) {
            GWCommandManager gwCommandManager = EngineCommandManager.getInstance(EngineCommandManager.getUserGuid());
            // New folders are created under the first root folder of the current data store.
            IFolder rootFolder = gwCommandManager.getCurrentDataStore().getRootFolders()[0];

            // the create folder dialog needs the owning frame
            Window owner = AccountPropertiesDialog.this.getOwner();
            // Walks up the owner chain until it reaches a JFrame, because CreateFolderDialog takes
            // a frame as owner.
            while (!(owner instanceof JFrame)) {
                owner = owner.getOwner();
            }
            CreateFolderDialog createFolderDialog = new CreateFolderDialog((JFrame) owner, AccountPropertiesDialog.this.getController(), gwCommandManager.getGWFolder(rootFolder));
            createFolderDialog.pack();
            // A null reference centres the create folder dialog on the screen.
            createFolderDialog.setLocationRelativeTo(null);
            createFolderDialog.setVisible(true);
            createFolderDialog.dispose();
            // Reloads the tree once the dialog is closed, so a folder just created can be
            // selected.
            checkFoldersTree.refreshTree(true);
        }
    }

    private class UseIncomingSSLAction extends AbstractAction {
        public UseIncomingSSLAction() {
            super(StringResources.USE_SSL);
        }

        public void actionPerformed(ActionEvent e) {
            // The event source is the SSL box itself, so its new state decides which port to
            // write.
            OrientableCheckBox checkbox = (OrientableCheckBox) e.getSource();
            // Example: ticking the box on an IMAP account writes 993 and clearing it writes 143;
            // the setText also fires the port document listener, which then disables Use default.
            if (checkbox.isSelected()) {
                if (account instanceof Pop3Account) {
                    tfIncomingPort.setText(String.valueOf(DEFAULT_POP3_PORT_SSL));
                } else if (account instanceof ImapAccount) {
                    tfIncomingPort.setText(String.valueOf(DEFAULT_IMAP_PORT_SSL));
                }
            } else {
                // Accounts that are neither POP3 nor IMAP get no port change.
                if (account instanceof Pop3Account) {
                    tfIncomingPort.setText(String.valueOf(DEFAULT_POP3_PORT));
                } else if (account instanceof ImapAccount) {
                    tfIncomingPort.setText(String.valueOf(DEFAULT_IMAP_PORT));
                }
            }

        }
    }

    private class UseOutgoingSSLAction extends AbstractAction {
        public UseOutgoingSSLAction() {
            super(StringResources.USE_SSL);
        }

        /**
         * Ticking writes 465 and clearing writes 25, for POP3 and IMAP alike; the port document
         * listener then updates the outgoing Use default button.
         */
        public void actionPerformed(ActionEvent e) {
            OrientableCheckBox checkbox = (OrientableCheckBox) e.getSource();
            if (checkbox.isSelected()) {
                tfOutgoingPort.setText(String.valueOf(DEFAULT_SMTP_PORT_SSL));
            } else {
                tfOutgoingPort.setText(String.valueOf(DEFAULT_SMTP_PORT));
            }
        }
    }

	private class RefreshAddressBooksUpdateListener implements ActionListener {


        /**
         * A checkbox click simply re-runs enableControls.
         */
        public void actionPerformed(ActionEvent e) {
            enableControls();
        }
    }

    private void enableControls() {
        // The spinner exists only for GroupWise accounts in caching mode, so the check guards
        // against touching a null field.
        if (account instanceof GroupWiseAccount && EngineCommandManager.getCurrentMode() == EngineMode.CACHING) {
            spRefreshAddressBooksTime.setEnabled(ckRefreshAddressBookAndRules.isSelected());
        }
    }

    private void applyChanges() {
        // General fields apply to every account before the class-specific branches.
        account.setName(tfAccountName.getText());
        account.setFromText(tfFromName.getText());
        account.setOrganization(tfOrganization.getText());
        account.setEmailAddress(tfEmailAddress.getText());
        account.setIncludeInFullRetrieve(ckIncludeAccount.isSelected());

        if (account instanceof GroupWiseAccount) {
            if (EngineCommandManager.getCurrentMode() == EngineMode.CACHING) {
                // In caching mode the From text is also pushed to the engine's user info, not only
                // to the account.
                EngineCommandManager.getUserInfo().setFromText(account.getFromText());
                GroupWiseAccount gwAccount = (GroupWiseAccount) account;
                // Unparsable port text is logged at debug level and the stored port is kept; for
                // example "80a" keeps 1677, while "1678" is saved.
                int port = gwAccount.getIpPort();
                try {
                    port = Integer.valueOf(tfIPPort.getText());
                } catch (NumberFormatException x) {
                    logger.debug(x, x);
                    // use exisitng value
                }
                gwAccount.setIpAddress(tfIPAddress.getText(), port);

                // A cleared refresh box saves 0, the value initGWAccountControls reads as
                // refreshes off.
                int interval = 0;
                if (ckRefreshAddressBookAndRules.isSelected()) {
                    interval = ((Integer) spRefreshAddressBooksTime.getValue()).intValue();
                }
                gwAccount.setSystemSyncInterval(interval);
            }
        } else {
            account.setReplyAddress(tfReplyAddress.getText());
            // Written on every non-GroupWise path, which relies on ckUploadAccount having been
            // built for this account.
            account.setUploadToMaster(ckUploadAccount.isSelected(), true);
            if (account instanceof Pop3Account) {
                Pop3Account pop3Account = (Pop3Account) account;
                pop3Account.setIncomingServer(tfIncomingServer.getText());
                pop3Account.setIncomingServerLoginName(tfIncomingServerLogin.getText());
                // getPassword returns a char array, which is turned into a String for the account
                // setter.
                pop3Account.setIncomingServerPassword(new String(tfIncomingServerPassword.getPassword()));
                pop3Account.setOutgoingServer(tfOutgoingServer.getText());
                pop3Account.setUseSecurePasswordAuth(ckLogOnUsingSPA.isSelected());
                pop3Account.setOutgoingServerRequiresAuth(ckOutgoingServerRequiresAuth.isSelected());
                pop3Account.setShowDetailedErrorMessages(cbShowDetailedError.isSelected());
                // Separate outgoing credentials are saved only when authentication is required and
                // sharing is off; otherwise, including when outgoing authentication is off, the
                // account is told to reuse the incoming login.
                if (ckUseSameSettings.isEnabled() && !ckUseSameSettings.isSelected()) {
                    pop3Account.setUseIncomingAuthForOutgoing(false);
                    pop3Account.setOutgoingServerLoginName(tfOutgoingServerLogin.getText());
                    pop3Account.setOutgoingServerPassword(new String(tfOutgoingServerPassword.getPassword()));
                } else {
                    pop3Account.setUseIncomingAuthForOutgoing(true);
                }

                pop3Account.setLeaveCopyOnServer(ckLeaveACopy.isSelected());
                pop3Account.setRemoveAfterNumDaysState(ckRemoveFromServerAfterDays.isSelected());
                pop3Account.setRemoveAfterNumDays(((Integer) spRemoveAfterDays.getValue()).intValue());
                pop3Account.setRemoveMessagesAfterPurge(ckRemoveFromServerAfterTrash.isSelected());

                Pop3Account pop3 = (Pop3Account) account;
                // Same fallback as elsewhere: the stored incoming port is the default if the typed
                // text does not parse.
                int port = pop3.getIncomingServerPort();
                try {
                    port = Integer.valueOf(tfIncomingPort.getText());
                } catch (NumberFormatException x) {
                    logger.debug(x, x);
                    // use exisitng value
                }
                pop3Account.setIncomingServerPort(port);
                pop3Account.setIncomingServerUseSSL(cbUseIncomingSSL.isSelected());

                port = pop3.getOutgoingServerPort();
                try {
                    port = Integer.valueOf(tfOutgoingPort.getText());
                } catch (NumberFormatException x) {
                    logger.debug(x, x);
                    // use exisitng value
                }
                pop3Account.setOutgoingServerPort(port);
                pop3Account.setOutgoingServerUseSSL(cbUseOutgoingSSL.isSelected());

                pop3Account.setServerTimeout(((Integer) spServerTimeout.getValue()).intValue());
                // The selected tree folder is unwrapped twice to get the native folder the account
                // stores.
                pop3Account.setFolder(checkFoldersTree.getSelectedFolder().getNativeFolder().getNativeFolder());

            } else if (account instanceof ImapAccount) {
                ImapAccount imapAccount = (ImapAccount) account;

                imapAccount.setIncomingServer(tfIncomingServer.getText());
                imapAccount.setIncomingServerLoginName(tfIncomingServerLogin.getText());
                imapAccount.setIncomingServerPassword(new String(tfIncomingServerPassword.getPassword()));
                imapAccount.setIncomingServerUseSSL(cbUseIncomingSSL.isSelected());
                imapAccount.setOutgoingServer(tfOutgoingServer.getText());
                imapAccount.setOutgoingServerUseSSL(cbUseOutgoingSSL.isSelected());
                imapAccount.setUseSecurePasswordAuth(ckLogOnUsingSPA.isSelected());
                imapAccount.setOutgoingServerRequiresAuth(ckOutgoingServerRequiresAuth.isSelected());
                imapAccount.setShowDetailedErrorMessages(cbShowDetailedError.isSelected());

                // Same rule as for POP3: only an enabled, clear same-settings box saves a separate
                // outgoing login.
                if (ckUseSameSettings.isEnabled() && !ckUseSameSettings.isSelected()) {
                    imapAccount.setUseIncomingAuthForOutgoing(false);
                    imapAccount.setOutgoingServerLoginName(tfOutgoingServerLogin.getText());
                    imapAccount.setOutgoingServerPassword(new String(tfOutgoingServerPassword.getPassword()));
                } else {
                    imapAccount.setUseIncomingAuthForOutgoing(true);
                }

                ImapAccount imap = (ImapAccount) account;
                // Incoming and outgoing ports each fall back to the stored value on unparsable
                // text.
                int port = imap.getIncomingServerPort();
                try {
                    port = Integer.valueOf(tfIncomingPort.getText());
                } catch (NumberFormatException x) {
                    logger.debug(x, x);
                    // use exisitng value
                }
                imapAccount.setIncomingServerPort(port);

                port = imap.getOutgoingServerPort();
                try {
                    port = Integer.valueOf(tfOutgoingPort.getText());
                } catch (NumberFormatException x) {
                    logger.debug(x, x);
                    // use exisitng value
                }
                imapAccount.setOutgoingServerPort(port);
                imapAccount.setServerTimeout(((Integer) spServerTimeout.getValue()).intValue());

                imapAccount.setRootPath(tfRootFolderPath.getText());
                // folder stuff
                imapAccount.setShowSubscribedOnly(ckOnlyShowSubscribedFolders.isSelected());
                imapAccount.setHeadersOnly(ckDownloadHeadersOnly.isSelected());
                imapAccount.setDownloadNewOnly(ckDownloadNewItemsOnly.isSelected());
                imapAccount.setSyncWhenFolderSelected(ckSendRetrieveWhenFolderIsSelected.isSelected());
                imapAccount.setExpungeWhenDeleted(ckRemoveItemsFromTrash.isSelected());
                imapAccount.setDownloadExternalBodies(ckDownloadExternalFileBodies.isSelected());

            } else if (account instanceof NntpAccount) {
                NntpAccount nntpAccount = (NntpAccount) account;

                nntpAccount.setIncomingServer(tfIncomingServer.getText());
                nntpAccount.setIncomingServerLoginName(tfIncomingServerLogin.getText());
                nntpAccount.setIncomingServerPassword(new String(tfIncomingServerPassword.getPassword()));
                nntpAccount.setRequiresAuthenticate(cbServerRequiresAuth.isSelected());
                nntpAccount.setShowDetailedErrorMessages(cbShowDetailedError.isSelected());
                // Falls back to the stored news port when the text does not parse.
                int port = ((NntpAccount) account).getIncomingServerPort();
                try {
                    port = Integer.valueOf(tfIncomingPort.getText());
                } catch (NumberFormatException x) {
                    logger.debug(x, x);
                    // use exisitng value
                }
                nntpAccount.setIncomingServerPort(port);
                nntpAccount.setServerTimeout(((Integer) spServerTimeout.getValue()).intValue());
                // All messages is saved as -1, the value initNntpAccountControls reads back as
                // download everything.
                if (rbAllMessages.isSelected()) {
                    nntpAccount.setNumMessagesPerDownload(-1);
                } else {
                    nntpAccount.setNumMessagesPerDownload(((Integer) spMaximum.getValue()).intValue());
                }
                nntpAccount.setHeadersOnly(ckHeadersOnly.isSelected());
                nntpAccount.setSyncWhenFolderSelected(ckSendRetrieveWhenFolderIsSelected.isSelected());
                nntpAccount.setExpandThreads(ckExpandNewThreads.isSelected());
                nntpAccount.setAutoWatchMyPostings(ckAutomaticallyWatchThreads.isSelected());
                // The age limit is saved as -1 when its box is clear, so a ticked box with 30
                // saves 30 and a clear box saves -1 whatever the spinner shows; the removal days
                // are saved even when that box is clear.
                nntpAccount.setBatchSettings(ckNeverDownloadOldMessages.isSelected(), ckMessagesLess.isSelected() ? ((Integer) spMessagesLess.getValue()).intValue() : -1,
                        ckRemoveOldMessages.isSelected(), ((Integer) spRemoveOldMessages.getValue()).intValue());
            }
        }

        // Runs for every account type, after the account fields are written.
        signaturePanel.collectValues();
    }

    /**
     * Overrides from <code>ApplicationDialog</code>
     *
     * @see com.novell.gw.jclient.application.controls.basicdialogs.ApplicationDialog#createController(com.syreren.mvc.MVCController)
     */
    protected MVCController createController(MVCController parentController) {
        // Called through the base dialog to create this dialog's controller under the parent
        // controller.
        return new AccountPropertiesDialogController(this, parentController);
    }

    /**
     * Process OK action. Applies the changes to the account and closes the
     * dialog
     */
    protected void processOkAction(ActionEvent arg0) {
        // The base OK handling runs first, then the controls are copied into the account, and only
        // then is the dialog disposed, so the controls are still intact while applyChanges reads
        // them.
        super.processOkAction(arg0);
        applyChanges();
        dispose();
    }
}
