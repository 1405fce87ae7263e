/*
 * Edits one account's signature and vCard settings. build creates and lays out the controls.
 * fireOptionsChanged loads a Signature for the userGuid and account and pushes it into the
 * controls. collectValues reads the controls back into a new Signature and stores it. The two
 * checkboxes enable the signature pane, the vCard chooser and the two radio buttons, and any user
 * edit is reported to changesListener through dataChanged. build must run before the other
 * methods, because they use the controls it creates.
 */
package com.novell.gw.jclient.application.frames.options.compose.send;

import com.syreren.components.htmleditor.HTMLConstants;
import com.syreren.components.htmleditor.HTMLTextPane;
import com.syreren.components.htmleditor.RTFUtils;
import com.syreren.components.htmleditor.ViewHTMLTextPane;
import com.syreren.components.htmleditor.hyperlink.HTMLUtils;
import com.syreren.mvc.MVCController;
import com.syreren.utils.UIUtils;
import com.novell.gw.account.Account;
import com.novell.gw.jclient.application.controls.filechoser.FileChooserPanel;
import com.novell.gw.jclient.application.controls.filechoser.OptionChangesListener;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicCheckBox;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicRadioButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.application.frames.options.compose.AbstractOptionPanel;
import com.novell.gw.jclient.application.plaf.PLAFChanger;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.options.AbstractCloneObject;
import com.novell.gw.jclient.bl.om.options.SendOptions;
import com.novell.gw.jclient.bl.om.options.Signature;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.DefaultStyledDocument;

import org.apache.log4j.Logger;

/**
 * Implements the Signature Options Window
 */

public class SignaturePanel extends AbstractOptionPanel
{
    /**
     * Used only by setOptions, to log the class of a rejected argument.
     */
    private static Logger logger = Logger.getLogger(SignaturePanel.class);

    private JCheckBox cbAddSign;
    private JCheckBox cbAddVCard;
    private JRadioButton rbAuto;
    private JRadioButton rbPrompt;
    private FileChooserPanel cardChooserPanel;
    private HTMLTextPane taSignature;
    /**
     * Starts true. fireOptionsChanged clears it while it replaces the signature text, so the
     * document events from loading are not reported as user changes.
     */
    private boolean taSignatureListenerEnabled = true;
    private SendOptions sendOptions;
    /**
     * Selects which GWCommandManager instance reads and writes the signature; account is passed
     * with each read and write.
     */
    private String userGuid;
    private Account account;

    /**
     * The constructor. Stores the user and account whose signature is edited
     */
    public SignaturePanel(OptionChangesListener changesListener, MVCController controller, String userGuid, Account account)
    {
        super(changesListener, controller);

        this.userGuid = userGuid;
        this.account = account;
    }

    /**
     * Builds the UI
     */
    @Override
    public void build()
    {
        // The checkbox labels come from the actions' names. A click runs the action, which updates
        // what is enabled and reports a change.
        cbAddSign = new JMnemonicCheckBox(new SignatureClickAction());
        cbAddVCard = new JMnemonicCheckBox(new VCardClickAction());

        rbAuto = new JMnemonicRadioButton(StringResources.AUTOMATICALLY_ADD);
        rbPrompt =
            new JMnemonicRadioButton(StringResources.PROMPT_BEFORE_ADDING);

        // One listener is shared by both radio buttons, and a click on either only reports a
        // change.
        RBClickListener l = new RBClickListener();
        rbAuto.addActionListener(l);
        rbPrompt.addActionListener(l);

        taSignature = new ViewHTMLTextPane();
        // The pane shows RTF text. Its font keeps the pane's default style and size but takes its
        // family name from PLAFChanger.
        taSignature.setMode(HTMLConstants.MODE_RTF_TEXT_VIEW);
        taSignature.setIgnoreDefaultFontAttributes(true);
        taSignature.setDocument(new DefaultStyledDocument());
        Font f = taSignature.getFont();
        taSignature.setFont(new Font(PLAFChanger.getFontName(), f.getStyle(), f.getSize()));
        // Reports inserts and removals as changes, but only while taSignatureListenerEnabled is
        // true.
        taSignature.getDocument().addDocumentListener(new SignatureDocumentListener());

        cardChooserPanel =
            new FileChooserPanel(StringResources
                    .LEAVE_EMPTY_TO_USE_ADDRESS_BOOK, "", 0, 7, true);
        // Only files with the vcf extension pass the chooser's filter.
        cardChooserPanel.setFilter(StringResources.VCARDS + " (*.vcf)",
                new String[] { "vcf" });

        // Prompt stays the default until fireOptionsChanged loads the stored flag. The ButtonGroup
        // makes the two buttons exclusive. Neither checkbox is selected yet, so the two updates
        // below start with the pane, the chooser and both radio buttons disabled.
        rbPrompt.setSelected(true);
        ButtonGroup bg = new ButtonGroup();
        bg.add(rbAuto);
        bg.add(rbPrompt);

        // initialize checkbox options
        updateOnSignatureEnablity(false);

        // initialize checkbox options
        updateOnVCardEnablity(false);

        // create layout
        setLayout(new GridBagLayout());
        // Rows: 0 label, 1 signature checkbox, 2-4 text pane in column 0 with the radio buttons
        // beside it in column 1, 5 vCard checkbox, 6 chooser. One constraints object is reused, so
        // each block resets only the fields it changes.
        GridBagConstraints gc = new GridBagConstraints();

        gc.anchor = GridBagConstraints.LINE_START;
        gc.fill = GridBagConstraints.HORIZONTAL;
        gc.gridx = 0;
        gc.gridy = 0;
        gc.gridwidth = 2;
        add(createSignatureLabel(), gc);

        // next our add signature checkbox
        gc.fill = GridBagConstraints.HORIZONTAL;
        gc.gridy = 1;
        gc.gridwidth = 2;
        gc.insets = new Insets(5, 0, 0, 0);
        add(cbAddSign, gc);

        // next the signature textbox
        gc.gridy = 2;
        gc.fill = GridBagConstraints.BOTH;
        gc.gridheight = 3;
        gc.gridwidth = 1;
        gc.insets = new Insets(0, 0, 0, 10);
        gc.weightx = 0;
        // weighty 1 gives all spare vertical space to the signature pane.
        gc.weighty = 1;
        JScrollPane jsp = new OrientableScrollPane(taSignature);
        jsp.setMinimumSize(new Dimension(320, 200));
        jsp.setPreferredSize(new Dimension(320, 200));
        add(jsp, gc);

        // next the Send rbAuto rbPrompt - Radio buttons
        gc.anchor = GridBagConstraints.NORTH;
        gc.fill = GridBagConstraints.HORIZONTAL;
        // gridy is still 2 from the pane, so rbAuto sits in column 1 beside the top of the pane.
        gc.gridx = 1;
        gc.gridheight = 1;
        gc.insets = new Insets(0, 0, 0, 0);
        gc.weightx = 0;
        gc.weighty = 0;
        add(rbAuto, gc);

        gc.gridy = 3;
        add(rbPrompt, gc);

        // the vCard checkbox
        gc.anchor = GridBagConstraints.LINE_START;
        gc.fill = GridBagConstraints.NONE;
        gc.gridx = 0;
        // Row 5 is the first free row, because the pane's gridheight of 3 covers rows 2, 3 and 4.
        gc.gridy = 5;
        gc.gridwidth = 2;
        gc.insets = new Insets(15, 0, 0, 0);
        add(cbAddVCard, gc);

        // the vCard path chooser
        gc.fill = GridBagConstraints.HORIZONTAL;
        // gridy becomes 6, the row below the vCard checkbox.
        gc.gridy++;
        gc.gridwidth = 2;
        gc.insets = new Insets(0, 0, 0, 0);
        add(cardChooserPanel, gc);
    }

    /**
     * Builds an HTML label whose paragraph alignment follows the component orientation:
     * left-to-right gives align=left, anything else align=right.
     */
    private static JLabel createSignatureLabel()
    {
        String align = "align="; // NOI18N
        if (UIUtils.getComponentOrientation().isLeftToRight())
        {
            align += "left"; // NOI18N
        }
        else
        {
            align += "right"; // NOI18N
        }
        return new OrientableLabel("<html><p " + align + '>' //NOI18N
                + StringResources.ADD_YOUR_SIGNATURE_AND_OR_VCARD + "</p></html>"); //NOI18N
    }

    /**
     * Copies all values to the datastore
     */
    @Override
    public void collectValues()
    {
        // A new Signature is filled from the current controls. If saving fails, the error is shown
        // to the user and the values are not stored.
        Signature signature = new Signature();

        signature.setUseSignature(cbAddSign.isSelected());
        signature.setUseECard(cbAddVCard.isSelected());
        // The text is read through getPlainText. fireOptionsChanged passes that same plain form to
        // setPlainText and escapeSignature.
        signature.setSignatureText(taSignature.getPlainText());
        signature.setCardFileName(cardChooserPanel.getText());
        // Only the prompt flag is stored. fireOptionsChanged selects rbAuto as its negation.
        signature.setPromptOnAdd(rbPrompt.isSelected());

        try
        {
            GWCommandManager.getInstance(userGuid).setSignature(signature, account);
        }
        catch (GWCommandException e)
        {
            ErrorDialog.processGWException(e, this);
        }
    }

    /**
     * Reads the datastore and sets gui elements accordingly
     */
    @Override
    public void fireOptionsChanged()
    {
        try
        {
            Signature signature = GWCommandManager.getInstance(userGuid).getSignature(account);

            // set the sign-functions
            cbAddSign.setSelected(signature.isUsedSignature());

            // Both radio buttons are enabled when either the signature or the card is used, the
            // same rule that updateOnSignatureEnablity and updateOnVCardEnablity apply.
            rbAuto.setEnabled(signature.isUsedSignature() ||
                    signature.isUsedCard());

            rbPrompt.setEnabled(signature.isUsedSignature() ||
                    signature.isUsedCard());

            // signature
            taSignatureListenerEnabled = false;
            // The listener is off here, so neither this call nor the setText below reports a
            // change.
            taSignature.setPlainText(signature.getSignatureText());
            int size;
            String fontName;
            // Which HTMLConstants default font is used depends on whether compose defaults to
            // HTML.
            if(HTMLUtils.isDefaultComposeHTML())
            {
                size = HTMLConstants.getDefaultFontSize(1);
                fontName = HTMLConstants.getDefaultFontName(1);
            }
            else
            {
                size = HTMLConstants.getDefaultFontSize(3);
                fontName = HTMLConstants.getDefaultFontName(3);
            }

            // Builds a small RTF document: a font table with one font, f0, named fontName, then a
            // group in that font holding the escaped signature. RTF \fs counts half-points, so the
            // size is doubled; for example, size 12 gives \fs24.
            String text = "{\\rtf1\\ansi" //NOI18N
                    + "\n" //NOI18N
                    + "{\\fonttbl" //NOI18N
                    + "\\f0" //NOI18N
                    + "\\fnil" //NOI18N
                    + " " //NOI18N
                    + fontName //NOI18N
                    + ";}" //NOI18N
                    + "{\\f0" //NOI18N
                    + "{\\fs" //NOI18N
                    + 2*size //NOI18N
                    + " " //NOI18N
                    + RTFUtils.escapeSignature(signature.getSignatureText()) //NOI18N
                    + "}}";

            // Replaces the plain text set above with this formatted RTF version.
            taSignature.setText(text);
            // The pane stays read-only in effect unless the signature is used, matching what the
            // checkbox action does.
            taSignature.setEnabled(signature.isUsedSignature());
            taSignatureListenerEnabled = true;
            // Both radio buttons are set from the single stored prompt flag.
            rbAuto.setSelected(!signature.isPromptOnAdd());
            rbPrompt.setSelected(signature.isPromptOnAdd());

            // vcf file
            cbAddVCard.setSelected(signature.isUsedCard());
            cardChooserPanel.setText(signature.getCardFileName());
            cardChooserPanel.setEnabled(signature.isUsedCard());

            // Nothing was changed
            if (changesListener != null)
                changesListener.setValueSaved();
        }
        catch (GWCommandException e)
        {
            // A load failure is shown to the user, as a save failure is; the controls keep their
            // previous state and setValueSaved is not called.
            ErrorDialog.processGWException(e, this);
        }
    }

    /**
     * @param cloneObject
     *         the Object which contains the Options to handle in this Panel
     * @throws IllegalArgumentException
     *         if passed Object doesn't match to class SendOptions
     */
    @Override
    public void setOptions(AbstractCloneObject cloneObject)
            throws IllegalArgumentException
    {
        // Only SendOptions is accepted. Anything else, null included, is logged at debug level and
        // rejected.
        if (cloneObject instanceof SendOptions)
            this.sendOptions = (SendOptions) cloneObject;
        else
        {
            logger.debug("Illegal class " + (cloneObject == null
                    ? "null" : cloneObject.getClass().getName()));
            throw new IllegalArgumentException();
        }
    }

    @Override
    public Insets getInsets()
    {
        // Gives a fixed 10-pixel margin on every side, with a new Insets on each call.
        return new Insets(10, 10, 10, 10);
    }

    /**
     * called when data has changed. Notifies the changelistener
     */
    private void dataChanged()
    {
        // With no listener, changes go unreported.
        if (changesListener != null)
            changesListener.setValueChanged();
    }

    /**
     * update GUI elements when user clicks the signature checkbox.
     */
    private void updateOnSignatureEnablity(boolean bool)
    {

        taSignature.setEnabled(bool);
        // Rule: the radio buttons stay enabled while at least one of signature or vCard is on.
        // Unchecking the signature while the vCard is checked leaves them enabled.
        boolean condition = bool || cbAddVCard.isSelected();

        rbAuto.setEnabled(condition);

        rbPrompt.setEnabled(condition);
    }

    /**
     * called when the user clicks the vCard checkbox.
     */
    private void updateOnVCardEnablity(boolean bool)
    {

        cardChooserPanel.setEnabled(bool);
        // Mirrors updateOnSignatureEnablity with the roles of the two checkboxes swapped.
        boolean condition = bool || cbAddSign.isSelected();
        rbAuto.setEnabled(condition);
        rbPrompt.setEnabled(condition);
    }

    private class SignatureClickAction extends AbstractAction
    {
        public SignatureClickAction()
        {
            super(StringResources.SIGNATURE);
        }

        @Override
        public void actionPerformed(ActionEvent e)
        {
            // The checkbox state read here already includes this click's toggle.
            updateOnSignatureEnablity(cbAddSign.isSelected());
            dataChanged();
        }
    }

    private class VCardClickAction extends AbstractAction
    {
        public VCardClickAction()
        {
            super(StringResources.ELECTRONIC_BUSINESS_CARD);
        }

        @Override
        public void actionPerformed(ActionEvent e)
        {
            updateOnVCardEnablity(cbAddVCard.isSelected());
            dataChanged();
        }
    }

    /**
     * Listener for the signature text
     */
    private class SignatureDocumentListener implements DocumentListener
    {

        @Override
        public void insertUpdate(DocumentEvent e)
        {
            if(taSignatureListenerEnabled)
                dataChanged();
        }

        @Override
        public void removeUpdate(DocumentEvent e)
        {
            if(taSignatureListenerEnabled)
                dataChanged();
        }

        /**
         * Attribute changes are not reported; only insertions and removals mark the options
         * changed.
         */
        @Override
        public void changedUpdate(DocumentEvent e)
        {
            /* DO NOTHING */
        }
    }

    /**
     * Listener for Radio Buttons
     */
    private class RBClickListener implements ActionListener
    {
        @Override
        public void actionPerformed(ActionEvent evt)
        {
            dataChanged();
        }
    }
}
