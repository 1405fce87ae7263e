/*
 * Runs a three-page wizard that collects a news (NNTP) account's name, server, optional login and
 * addresses, then a folder for it, and creates the account in the current data store. Cards "1",
 * "2" and "3" in a CardLayout hold the pages, and currentDialog mirrors which card is showing.
 * btnNextPressed checks the visible page before moving forward, btnBackPressed steps back, and
 * both retitle the dialog from TITLES. Leaving page 1 copies the account name into the folder
 * pane, and Next on page 3 calls createNewsAccount instead of moving on. setNames must be called
 * before the first Next on page 1, because the duplicate check loops over names.
 */
package com.novell.gw.jclient.application.frames.options;

import com.syreren.mvc.MVCController;
import com.syreren.utils.UIUtils;
import com.novell.gw.account.Account;
import com.novell.gw.jclient.api.interfaces.IDataStore;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.basicdialogs.ApplicationDialog;
import com.novell.gw.jclient.application.controls.basicdialogs.ApplicationDialogController;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextArea;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextField;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePasswordField;
import com.novell.gw.jclient.application.dialogs.newfolder.FolderNamePane;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.impl.cache.FoldersCache;
import com.novell.gw.jclient.bl.om.GWCommandManager;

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
import javax.swing.JPasswordField;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

public class CreateNewsAccountDialog extends ApplicationDialog<ApplicationDialogController> {
    private static Logger logger = Logger.getLogger(CreateNewsAccountDialog.class);

    /**
     * Window titles indexed by page number minus one; pages 1 and 2 share the same title string.
     */
    private static final String TITLES[] =
    {
        /* d1 create news account */ StringResources.CREATE_NEWS_ACCOUNT_CREATE_NEWS_ACCOUNT,
        /* d2 your internet provider */ StringResources.CREATE_NEWS_ACCOUNT_CREATE_NEWS_ACCOUNT,
        /* d3 create a folder */ StringResources.CREATE_NEWS_ACCOUNT_CREATE_NEWS_SERVER_FOLDER
    };

    /**
     * 1-based number of the visible card, from 1 to 3 while the wizard is open; it reaches 4 only
     * when Next is pressed on page 3, which finishes the wizard.
     */
    private int currentDialog = 1;

    private CardLayout cardLayout = new CardLayout();
    private OrientablePanel cardPnl = new OrientablePanel(cardLayout);
    private OrientableButton btnBack = new OrientableButton();
    private OrientableButton btnNext = new OrientableButton();

    /**
     * Starts selected in the constructor; its state is applied to the new account only if that
     * account reports it can upload to master.
     */
    OrientableCheckBox d1UploadCheckBox = new OrientableCheckBox(StringResources.CREATE_ACCOUNT_D1_UPLOAD_THIS_ACCOUNT);

    GWTextField d1AccountNameField;

    GWTextField d2FromNameField;
    GWTextField d2ServerField;
    OrientableCheckBox d2ServerRequiresAuthenticationCheckBox;
    GWTextField d2LoginNameField;
    /**
     * Login and password start disabled in buildDialog2 and are switched on and off by the
     * authentication check box.
     */
    JPasswordField d2PasswordField;
    /**
     * The from-name and email fields are created inside buildDialog2, pre-filled from the current
     * user info and the current account.
     */
    GWTextField d2EmailAddressField;

    private FolderNamePane folderNamePane;
    /**
     * Existing account names from setNames; page 1 refuses an account name that equals any of them
     * exactly, case included.
     */
    private String[] names;

    /**
     * Creates the page-2 controls before buildUI lays them out; only the from-name and email
     * fields are made later, inside buildDialog2.
     */
    CreateNewsAccountDialog(JDialog mainFrame, MVCController controller) {
        super(mainFrame, controller);

        d1UploadCheckBox.setSelected(true);

        d1AccountNameField = new GWTextField(20);
        d2ServerField = new GWTextField(20);
        d2ServerRequiresAuthenticationCheckBox =
                new OrientableCheckBox(StringResources.CREATE_NEWS_ACCOUNT_D2_MY_SERVER_REQUIRES_AUTHENTICATION);
        d2LoginNameField = new GWTextField(20);
        d2PasswordField = new OrientablePasswordField(20);

	// folder argument is not really used, just passing the mailbox
        folderNamePane = new FolderNamePane(
		getController(),
		FoldersCache.getMailboxFolder(ControlsUtils.getUserGuid(getController())),
		btnNext,
		true);

	/**
	 * Setting the folderNamePane up to use the model. The folder name is set
	 * from the account name when leaving the first page.
	 */
	folderNamePane.setMVCModel(true);

        // The folder pane must exist before buildUI runs, since buildUI adds it as card "3".
        buildUI();
    }

    /**
     * Wraps the owner frame's controller in a plain ApplicationDialogController with this dialog
     * as its view.
     */
    protected ApplicationDialogController createController(MVCController mainFrameController) {
        return new ApplicationDialogController<ApplicationDialog>(this, mainFrameController);
    }

    /**
     * Puts the card area in the centre and, below it, a separator over the Back, Next and Cancel
     * row, then packs the dialog and gives focus to the account name.
     */
    private void buildUI() {
        JSeparator separator = new JSeparator(SwingConstants.HORIZONTAL);
        OrientablePanel contentPanel = new OrientablePanel(new BorderLayout());

        OrientablePanel pnl = new OrientablePanel(new GridBagLayout());
        OrientablePanel buttonPnl = new OrientablePanel(new GridBagLayout());

        GridBagConstraints gbc = new GridBagConstraints();

        btnBack.setText(StringResources.BACK_G);
        btnNext.setText(StringResources.NEXT_G);

        btnBack.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent state) {
                btnBackPressed(state);
            }
        });

        btnNext.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent state) {
                btnNextPressed(state);
            }
        });
        // Back is off on page 1; btnNextPressed turns it on, and btnBackPressed turns it off again
        // on returning to page 1.
        btnBack.setEnabled(false);

        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.LINE_END;
        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 0;
        gbc.weighty = 0;
        // Back and Next sit side by side in columns 0 and 1, and Cancel follows in column 2 with a
        // 10-pixel gap on its leading side.
        pnl.add(btnBack, gbc);
        gbc.gridx = 1;
        pnl.add(btnNext, gbc);
        gbc.insets = new Insets(0, 10, 0, 0);
        gbc.gridx = 2;
        pnl.add(getBtnCancel(), gbc);

        // The same GridBagConstraints object is reused, so each field changed for the separator
        // (fill, insets, gridwidth, weightx) is reset before the button row is added.
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets(10, 0, 10, 0);
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 2;
        gbc.weightx = 1;
        // The separator spans two columns on row 0; the button row goes in column 1 of row 1.
        buttonPnl.add(separator, gbc);
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.gridwidth = 1;
        gbc.weightx = 0;
        gbc.weighty = 0;
        buttonPnl.add(pnl, gbc);
        btnBack.setMnemonic(KeyEvent.VK_B);
        btnNext.setMnemonic(KeyEvent.VK_N);

        contentPanel.add(cardPnl, BorderLayout.CENTER);
        contentPanel.add(buttonPnl, BorderLayout.SOUTH);
        // Cards are added in the order 1, 2, 3, which is the order CardLayout.next and previous
        // walk, so this order must match currentDialog's numbering.
        cardPnl.add(buildDialog1(), "1");
        cardPnl.add(buildDialog2(), "2");
        cardPnl.add(folderNamePane, "3");
        contentPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
        setContentPane(contentPanel);

        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        // The dialog opens on page 1, so it takes the first title.
        setTitle(TITLES[0]);
        pack();

        d1AccountNameField.requestFocus(true);
    }

    /**
     * Builds page 1: a read-only, transparent text area used as a heading, the account-name label
     * and field, and the upload check box, stacked in one column and pinned to the top through
     * BorderLayout.NORTH.
     */
    private OrientablePanel buildDialog1() {
        OrientablePanel pnl = new OrientablePanel(new BorderLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        JTextArea topLabel = new GWTextArea();

        OrientableLabel label = new OrientableLabel(StringResources.CREATE_NEWS_ACCOUNT_D1_ACCOUNT_NAME);

        OrientablePanel checkBoxPnl = new OrientablePanel(new GridBagLayout());
        OrientablePanel txtPnl = new OrientablePanel(new BorderLayout());
        OrientablePanel lblPnl = new OrientablePanel(new BorderLayout());

        topLabel.setText(StringResources.CREATE_NEWS_ACCOUNT_D1_ENTER_THE_NAME);
        topLabel.setEditable(false);
        topLabel.setOpaque(false);
        lblPnl.add(topLabel, BorderLayout.CENTER);

        // The label sits on the leading side and the field takes the remaining width.
        txtPnl.add(label, BorderLayout.BEFORE_LINE_BEGINS);
    	txtPnl.add(d1AccountNameField, BorderLayout.CENTER);

    	gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.PAGE_START;
        gbc.insets = new Insets(0, 0, 10, 0);
        gbc.weightx = 1.0;
        gbc.weighty = 0;
        gbc.gridheight = 1;
        gbc.gridwidth = 1;
        gbc.gridx = 0;
        gbc.gridy = 0;
        checkBoxPnl.add(lblPnl, gbc);

        gbc.gridy = 1;
        gbc.gridx = 0;
        checkBoxPnl.add(txtPnl, gbc);

        gbc.gridy = 2;
        gbc.gridx = 0;
        checkBoxPnl.add(d1UploadCheckBox, gbc);

        pnl.add(checkBoxPnl, BorderLayout.NORTH);
        return pnl;
    }

    /**
     * Builds page 2: the server field, the authentication check box with an indented login and
     * password grid, then the email and from-name fields, all stacked in column 0 of centPnl.
     */
    private OrientablePanel buildDialog2() {
        OrientablePanel contentPnl = new OrientablePanel(new BorderLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        JTextArea label1 = new GWTextArea();

        label1.setText(StringResources.CREATE_NEWS_ACCOUNT_D2_YOUR_INTERNET_SERVICE_PROVIDER);

        label1.setEditable(false);
        label1.setOpaque(false);

        OrientableLabel serverLabel = new OrientableLabel(StringResources.NEWS_SERVER_C);
        OrientableLabel loginLabel = new OrientableLabel(StringResources.LOGIN_NAME_C);
        OrientableLabel passLabel = new OrientableLabel(StringResources.CREATE_NEWS_ACCOUNT_D2_PASSWORD);
        OrientableLabel emailAddressLabel = new OrientableLabel(StringResources.CREATE_ACCOUNT_D2_EMAIL_ADDRESS);
        OrientableLabel fromNameLabel = new OrientableLabel(StringResources.CREATE_ACCOUNT_D2_FROM_NAME);

        OrientablePanel centPnl = new OrientablePanel(new GridBagLayout());
        OrientablePanel authPnl = new OrientablePanel(new GridBagLayout());

        OrientablePanel serverPnl = new OrientablePanel(new BorderLayout());
        OrientablePanel fromNamePnl = new OrientablePanel(new BorderLayout());
        OrientablePanel emailPnl = new OrientablePanel(new BorderLayout());

        gbc.fill = GridBagConstraints.BOTH;
        // The label column keeps weightx 0; the fields at gridx 1 get weightx 1, so they take any
        // spare width.
        gbc.insets = new Insets(0, 10, 10, 0);
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 0;
        gbc.weighty = 0;
        authPnl.add(loginLabel, gbc);

        gbc.gridy = 1;
        authPnl.add(passLabel, gbc);

        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.weightx = 1;
        d2LoginNameField.setEnabled(false);
        authPnl.add(d2LoginNameField, gbc);

        gbc.gridy = 1;
        d2PasswordField.setEnabled(false);
        authPnl.add(d2PasswordField, gbc);

        // Picks the GWCommandManager instance whose data store and user info supply the default
        // email address and from-name.
        String userGuid = ControlsUtils.getUserGuid(getController());

        serverPnl.add(serverLabel, BorderLayout.NORTH);
        serverPnl.add(d2ServerField, BorderLayout.CENTER);

        emailPnl.add(emailAddressLabel, BorderLayout.NORTH);
        // Pre-filled with the GroupWise account's email address from the current data store, so
        // the user can keep or change it.
        d2EmailAddressField = new GWTextField(
                GWCommandManager.getInstance(userGuid).getCurrentDataStore().getGroupWiseAccount().getEmailAddress(),
                20);
        emailPnl.add(d2EmailAddressField, BorderLayout.CENTER);

        fromNamePnl.add(fromNameLabel, BorderLayout.NORTH);
        d2FromNameField = new GWTextField(
                GWCommandManager.getInstance(userGuid).getCurrentUserInfo().getFromText(),
                20);
        fromNamePnl.add(d2FromNameField, BorderLayout.CENTER);

        // Only the insets are reset here; weightx is still 1 from the field column and fill is
        // BOTH, so each stacked row spans the panel width.
        gbc.insets = new Insets(0, 0, 10, 0);
        gbc.gridx = 0;
        gbc.gridy = 0;
        centPnl.add(label1, gbc);

        gbc.gridy = 1;
        centPnl.add(serverPnl, gbc);

        gbc.gridy = 2;

        // Indents the check box 70 pixels on the leading side, mirrored for right-to-left
        // orientation; authPnl below is indented 60 pixels the same way.
        if ( UIUtils.getComponentOrientation() == ComponentOrientation.LEFT_TO_RIGHT ) {
            d2ServerRequiresAuthenticationCheckBox.setBorder(
                    new EmptyBorder(0, 70, 0, 0));
        }
        else {
            d2ServerRequiresAuthenticationCheckBox.setBorder(
                    new EmptyBorder(0, 0, 0, 70));
        }
        
        // Keeps the login and password fields enabled exactly while the check box is selected.
        d2ServerRequiresAuthenticationCheckBox.addItemListener(
                new ServerAuthCheckBoxItemListener());

        centPnl.add(d2ServerRequiresAuthenticationCheckBox, gbc);

        gbc.gridy = 3;

        if ( UIUtils.getComponentOrientation() == ComponentOrientation.LEFT_TO_RIGHT ) {
            authPnl.setBorder(new EmptyBorder(0, 60, 0, 0));
        }
        else {
            authPnl.setBorder(new EmptyBorder(0, 0, 0, 60));
        }
        centPnl.add(authPnl, gbc);

        gbc.gridy = 4;
        centPnl.add(emailPnl, gbc);

        gbc.gridy = 5;
        centPnl.add(fromNamePnl, gbc);

        // NORTH keeps the rows at the top and leaves any extra height empty below them.
        contentPnl.add(centPnl, BorderLayout.NORTH);

        return contentPnl;
    }


    /**
     * Steps one card back and keeps currentDialog in step. Going from page 3 to 2 turns the Finish
     * label back into Next, and reaching page 1 disables Back and refocuses the name. Example: on
     * page 3, currentDialog becomes 2, Next reads Next again, and the title becomes TITLES[1].
     */
    public void btnBackPressed(ActionEvent state) {
        cardLayout.previous(cardPnl);
        currentDialog--;

        if (currentDialog == 1) {
            btnBack.setEnabled(false);
            d1AccountNameField.requestFocus(true);
        }

        if (currentDialog == 2) {
            btnNext.setText(StringResources.NEXT_G);
        }

        setTitle(TITLES[currentDialog - 1]);
    }

    /**
     * Checks the visible page and then moves forward; a failed check shows a message and returns
     * with currentDialog unchanged. Example: on page 1 with the name "News" not in names, the
     * folder name becomes "News", currentDialog becomes 2, Back is enabled, the next card shows
     * and the title becomes TITLES[1]. On page 3, currentDialog becomes 4 and the account is
     * created without changing card.
     */
    public void btnNextPressed(ActionEvent state) {
        if (currentDialog == 1) {
            // Only an empty name is refused; a name made only of spaces passes.
            if (d1AccountNameField.getText().length() == 0) {
                JOptionPane.showMessageDialog(this, StringResources.CREATE_MAIL_ACCOUNT_PLEASE_ENTER_AN_ACCOUNT_NAME);
                d1AccountNameField.requestFocus(true);
                return;
            }
            else {
                // check the name to prevent duplication
                for (String name : names) {
                    // String.equals is exact, so "news" is accepted even when "News" already
                    // exists.
                    if (d1AccountNameField.getText().equals(name)) {
                        JOptionPane.showMessageDialog(this,
                            StringResources.formatString(StringResources.THE_NAME_HAS_BEEN_ALREADY_USED, name)
                                + '\n' + StringResources.PLEASE_ENTER_A_UNIQUE_ACCOUNT_NAME,
                            StringResources.NOVELL_GROUPWISE,
                            JOptionPane.INFORMATION_MESSAGE);
                        d1AccountNameField.requestFocus(true);
                        return;
                    }
                }
            }
            // Runs only after both checks pass, so the folder pane always gets a non-empty, unused
            // account name as its folder name.
            folderNamePane.setFolderName(d1AccountNameField.getText());
        }

        if (currentDialog == 2) {
            // On page 2 only the server is required; the login name and password are not checked
            // even when authentication is ticked.
            if (d2ServerField.getText().length() == 0) {
                JOptionPane.showMessageDialog(this, StringResources.CREATE_NEWS_ACCOUNT_PLEASE_ENTER_SERVER);
                return;
            }
        }

        currentDialog++;

        if (currentDialog == 4) {// finish
            createNewsAccount();
            return;
        }

        if (currentDialog == 3) {
            // On the last page the Next button reads Finish.
            btnNext.setText(StringResources.FINISH);
        }
        btnBack.setEnabled(true);
        cardLayout.next(cardPnl);

        setTitle(TITLES[currentDialog - 1]);
    }

    /**
     * Creates the NNTP account from the values on every page, with the parent folder and position
     * chosen on page 3. Login and password are passed even when authentication is off, together
     * with that flag. It then writes the data store's cached data and closes the dialog.
     */
    private void createNewsAccount() {
        String userGuid = ControlsUtils.getUserGuid(getController());
        IDataStore dataStore = EngineCommandManager.getInstance(userGuid).getCurrentDataStore();
        Account accountCreated =
                dataStore.createNntpAccount(d1AccountNameField.getText(),
                	    d2ServerRequiresAuthenticationCheckBox.isSelected(),
                            d2ServerField.getText(),
                            d2LoginNameField.getText(),
                            d2PasswordField.getText(),
                            d2EmailAddressField.getText(),
                            d2FromNameField.getText(),
                            folderNamePane.getParentFolder().getNativeFolder(),
                            folderNamePane.getFolderPosition());

        logger.debug("canUploadToMaster: " + accountCreated.canUploadToMaster());

        // When the account cannot upload to master, the page-1 check box is ignored.
        if (accountCreated.canUploadToMaster()) {
            accountCreated.setUploadToMaster(d1UploadCheckBox.isSelected(), true);
        }

        // Writes the data store's in-memory cached data once the account and its upload setting
        // are in place.
        dataStore.writeMemoryCachedData();

        // Hides the dialog and then releases its window resources.
        setVisible( false );
        dispose();
    }

    /**
     * Stores the array reference as given; it is read on each Next press on page 1.
     */
    public void setNames(String[] names) {
        this.names = names;
    }

    /**
     * Ties the enabled state of the login and password fields to the selection state of the
     * authentication check box.
     */
    private class ServerAuthCheckBoxItemListener implements ItemListener {
        public void itemStateChanged(ItemEvent event) {
            if (event.getStateChange() == ItemEvent.SELECTED) {
                d2LoginNameField.setEnabled(true);
                d2PasswordField.setEnabled(true);
            }
            else {
                d2LoginNameField.setEnabled(false);
                d2PasswordField.setEnabled(false);
            }
        }
    }
}
