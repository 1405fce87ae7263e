package com.novell.gw.jclient.application.frames.options.compose.send;

import com.syreren.ApplicationFrame;
import com.syreren.components.htmleditor.HTMLTextPane;
import com.syreren.components.htmleditor.ViewHTMLTextPane;
import com.syreren.utils.UIUtils;
import com.novell.gw.account.Account;
import com.novell.gw.jclient.application.controls.BasicDialog;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.filechoser.FileChooserPanel;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicButton;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicCheckBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.plaf.PLAFChanger;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.options.Signature;
import com.syreren.components.htmleditor.HTMLConstants;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.text.DefaultStyledDocument;

/**
 * Dialog that asks whether a signature and/or an external file based
 * vCard should be added to the message.
 */
public class SignatureAddPromtDialog extends BasicDialog
{
    private JCheckBox cbAddSignature;
    private JCheckBox cbAddVcard;
    private HTMLTextPane taSignature;
    private JButton btnAdd;
    private JButton btnDontAdd;
    private JButton btnCancel;
    private FileChooserPanel fileVcardChooser;

    /**
     * Stays -1 until a button or a window close sets it. Result rejects -1, so the dialog must end
     * through one of those paths.
     */
    private int result = -1;
    /**
     * These three constants must stay within 0..2, the range Result accepts.
     */
    public static final int ADD_SIGNATURE = 0;
    public static final int DONT_ADD_SIGNATURE = 1;
    public static final int ACTION_CANCELED = 2;
    
    private Account account;

    /**
     * Class aggregates dialog result values
     */
    public static class Result
    {
        private int resID;
        private String signature;
        private String vCardPath;
        private boolean addSignature;
        private boolean addVCard;

        /**
         * Constructor of the class.
         * @param resultID action identifier
         * @param signature signature text
         * @param vCardPath absolute vCard path on disk
         * @param addSignature indicates either the signature should be auoomaticly
         * added to the message
         * @param addVCard indicates either the vCard should be auoomaticly
         * added to the message
         */
        public Result(int resultID, String signature, String vCardPath, boolean addSignature, boolean addVCard)
        {
            // Only the three action constants 0..2 are valid.
            if ((resultID < 0) || (resultID > 2))
                throw new IllegalArgumentException();

            this.resID  = resultID;
            this.signature = signature;
            this.vCardPath = vCardPath;
            this.addSignature = addSignature;
            this.addVCard = addVCard;
        }

        /**
         * Returns one of the <code>SignatureAddPromtDialog</code>
         * constants to identify action caused dialog return.
         * @return identifier of the action caused return of the result
         */
        public int getResultID()
        {
            return this.resID;
        }

        /**
         * Returns text of the signature
         * @return text of the signature
         */
        public String getSignature()
        {
            return this.signature;
        }

        /**
         * Returns absolute path to external file based contact
         * card stored on disk in vCard format.
         * @return absolute path to external file based contact card.
         */
        public String getVCardPath()
        {
            return this.vCardPath;
        }

        /**
         * Returns either signature should be auomaticly
         * added to all outgoing messages or not.
         * @return true in case if signature must be auomaticly
         * added to all outgoing messages
         */
        public boolean isAddSignature()
        {
            return this.addSignature;
        }

        /**
         * Returns either vCard should be auomaticly
         * added to all outgoing messages or not.
         * @return true in case if a vCard must be auomaticly
         * added to all outgoing messages
         */
        public boolean isAddVCard()
        {
            return this.addVCard;
        }
    }

    /**
     * Shows the dialog.
     * @throws HeadlessException
     * @return  Result object
     */
    public static Result showDialog(Component parentForComp, Account account)
    {
        BasicDialog dialog = null;
        
        
        ControlsUtils.getWindowForComponent(parentForComp);

        // parentForComp must be an ApplicationFrame. readOptions also casts the parent back to
        // ApplicationFrame to get the user GUID.
        dialog = new SignatureAddPromtDialog((ApplicationFrame) parentForComp, account);
        // Because the dialog is modal, setVisible(true) blocks until an action or a window close
        // hides it. Only then are the fields read.
        dialog.setModal(true);

        dialog.pack();
        UIUtils.centerWindowOnScreen(dialog);
        dialog.setVisible(true);

        SignatureAddPromtDialog pdlg = (SignatureAddPromtDialog)dialog;
        // The text, path and checkbox states are returned even on cancel. Callers must check the
        // result ID first.
        return new Result(pdlg.result, pdlg.taSignature.getPlainText(), 
                                             pdlg.fileVcardChooser.getText(),
                                             pdlg.cbAddSignature.isSelected(), 
                                             pdlg.cbAddVcard.isSelected());
    }

    private SignatureAddPromtDialog() throws HeadlessException
    {
        buildUI();
    }

    private SignatureAddPromtDialog(ApplicationFrame parent, Account account) throws HeadlessException
    {
        super(parent);
        this.account = account;
        buildUI();
    }

    private SignatureAddPromtDialog(Dialog parent) throws HeadlessException
    {
        super(parent);
        buildUI();
    }

    /**
     * Builds content of the dialog and prepares
     * the dialog for showing.
     */
    private void buildUI()
    {
        setTitle(StringResources.SIGNATURE);
        ClickAction action = new ClickAction();

        cbAddSignature = new JMnemonicCheckBox(StringResources.ADD_SIGNATURE);
        cbAddVcard = new JMnemonicCheckBox(StringResources.ATTACH_VCARD);
        taSignature = new ViewHTMLTextPane();
        taSignature.setMode(HTMLConstants.MODE_RTF_TEXT_VIEW);
        taSignature.setDocument(new DefaultStyledDocument());
        Font bodyFont = taSignature.getFont();
        // Style and size come from the pane's current font; only the font name is taken from
        // PLAFChanger.
        Font newFont = new Font(PLAFChanger.getFontName(), bodyFont.getStyle(), bodyFont.getSize());
        taSignature.setFont(newFont);
        btnAdd = new JMnemonicButton(new AddAction());
        btnDontAdd = new JMnemonicButton(new DontAddAction());
        btnCancel = new OrientableButton(new CancelAction());

        // An empty path skips the file-existence check in processAddAnswer.
        fileVcardChooser = new FileChooserPanel(StringResources.LEAVE_EMPTY_TO_USE_ADDRESS_BOOK, "", 0, true);

        cbAddSignature.addActionListener(action);
        cbAddVcard.addActionListener(action);

        // Add stays disabled unless the signature or the vCard checkbox is selected. readOptions
        // and ClickAction keep it in step.
        btnAdd.setEnabled(false);
        
        JPanel mainPane = new OrientablePanel(new GridBagLayout());

        // create constraints and add components to main panel
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 0, 7, 0);
        mainPane.add(cbAddSignature, gridBagConstraints);
        // The signature row takes all extra space when the dialog is resized.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        OrientableScrollPane scroll = new OrientableScrollPane(taSignature);
        // The preferred height is fixed at 200 pixels; the width is left at the scroll pane's own
        // preference.
        scroll.setPreferredSize(new Dimension(scroll.getPreferredSize().width, 200));
        mainPane.add(scroll, gridBagConstraints);
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 0.0;
        mainPane.add(cbAddVcard, gridBagConstraints);
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.gridy = 3;
        mainPane.add(fileVcardChooser, gridBagConstraints);

        // The button column sits in column 1 and spans every row, to the right of the fields.
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.gridheight = GridBagConstraints.REMAINDER;
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty =  1.0;

        mainPane.add(createButtonPanel(), gridBagConstraints);
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        getContentPane().add(mainPane);

        // Enter triggers Add only while Add is enabled.
        setDefaultButton(btnAdd);
        setCancelButton(btnCancel);

        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                // Closing the window from its title bar counts as cancel, so showDialog gets a
                // valid result ID.
                result = ACTION_CANCELED;
            }
        });

        readOptions();
    }

    /**
     * Adds control buttons (Add, Don't Add, Cancel) to the button panel
     */
    private JComponent createButtonPanel()
    {
        JPanel panel = new OrientablePanel();
        panel.setLayout(new GridBagLayout());

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridx = 0;
        gbc.insets = new Insets(0,  0, 5, 0);
        gbc.weightx = 1.0;

        panel.add(btnAdd, gbc);
        panel.add(btnDontAdd, gbc);
        panel.add(btnCancel, gbc);
        gbc.fill = GridBagConstraints.VERTICAL;
        gbc.weighty =  1.0;
        // A filler with vertical weight takes the spare height and keeps the buttons at the top.
        panel.add(new JPanel(), gbc);

        return panel;
    }

    /**
     * Reads the signature of the account
     * and fills dialog fields with it.
     */
    private void readOptions()
    {
        // Throws ClassCastException unless the parent is an ApplicationFrame.
        String userGuid = ((ApplicationFrame)getParent()).getUserGuid();
        Signature signature = null;
        try
        {
            signature = GWCommandManager.getInstance(userGuid).getSignature(this.account);
        }
        catch (GWCommandException e)
        {
            // On failure the signature stays null. The fields keep their defaults and Add stays
            // disabled.
            e.printStackTrace();  
        }
        if (signature != null)
        {
            cbAddSignature.setSelected(signature.isUsedSignature());
            cbAddVcard.setSelected(signature.isUsedCard());
            // This uses the same enabling rule as ClickAction: Add is enabled when either option
            // is in use.
            btnAdd.setEnabled(signature.isUsedSignature() || signature.isUsedCard());
            
            taSignature.setPlainText(signature.getSignatureText());
            // Moving the caret to 0 makes the scroll pane open at the start of the text.
            taSignature.setCaretPosition(0);
            taSignature.setEnabled(signature.isUsedSignature());
            fileVcardChooser.setEnabled(signature.isUsedCard());
            fileVcardChooser.setText(signature.getCardFileName());
        }
    }

    /**
     * Show vCard existence warning message and cares
     * about the end of user input.
     */
    private void processAddAnswer()
    {
        if (cbAddVcard.isSelected())
        {
            String sVcardFile = fileVcardChooser.getText();
            // A null or empty path skips the existence check, and the answer is accepted.
            if (sVcardFile != null && !"".equals(sVcardFile))
            {
                File vcardFile = new File(sVcardFile);
                // For a missing file the user is asked to confirm. Any answer other than Yes
                // returns, leaving the dialog open and the result unchanged.
                if (!vcardFile.exists()
                    && JOptionPane.showConfirmDialog(this, 
                                                     StringResources.formatString(StringResources.NO_SUCH_VCF_FILE, sVcardFile),
                                                     StringResources.ERROR, JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE) != JOptionPane.YES_OPTION)
                {
                    return;
                }
            }
        }

        result = ADD_SIGNATURE;
        // Hiding the dialog ends the modal wait in showDialog.
        setVisible(false);
    }

    /**
     * This class represents the add action.
     */
    private class AddAction extends AbstractAction
    {
        public AddAction()
        {
            super(StringResources.ADD);
        }

        public void actionPerformed(ActionEvent evt)
        {
            processAddAnswer();
        }

    }

    /**
     * This class represents the don't add action.
     */
    private class DontAddAction extends AbstractAction
    {
        public DontAddAction()
        {
            super(StringResources.DONT_ADD);
        }

        public void actionPerformed(ActionEvent evt)
        {
            result = DONT_ADD_SIGNATURE;
            setVisible(false);
        }

    }

    /**
     * This class represents the cancel action.
     */
    private class CancelAction extends AbstractAction
    {
        public CancelAction()
        {
            super(StringResources.CANCEL);
        }

        public void actionPerformed(ActionEvent evt)
        {
            result = ACTION_CANCELED;
            setVisible(false);
        }
    }

    /**
     * This class controls panel components enabling.
     */
    private class ClickAction extends AbstractAction
    {
        /**
         * The signature text, the vCard path and Add are enabled to match the two checkboxes,
         * after each click on either one.
         */
        public void actionPerformed(ActionEvent evt)
        {
            taSignature.setEnabled(cbAddSignature.isSelected());
            fileVcardChooser.setEnabled(cbAddVcard.isSelected());
            btnAdd.setEnabled(cbAddSignature.isSelected() || cbAddVcard.isSelected());
        }
    }
}
