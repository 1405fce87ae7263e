/*
 * Dialog that loads the Internet account's general settings from the engine's AccountSettings into
 * controls and writes them back when OK is pressed. The constructor builds all controls, fills
 * them from the settings, attaches listeners, then syncs enabled states and packs. The NNTP
 * controls are always created but placed on screen only in news mode, so loading and saving read
 * them in every mode. Checkbox listeners keep dependent controls enabled or cleared, and a
 * one-character document filter limits the reply indent field. Saving ends by issuing a
 * RELOAD_TREE command.
 */
package com.novell.gw.jclient.application.frames.options;

import com.syreren.mvc.GlobalCommand;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.account.AccountSettings;
import com.novell.gw.jclient.api.enums.CategoryListRecordStatusType;
import com.novell.gw.jclient.api.impl.APIWrapperManager;
import com.novell.gw.jclient.api.interfaces.ICategory;
import com.novell.gw.jclient.api.interfaces.ICategoryList;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.basicdialogs.ApplicationDialog;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextField;
import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableSpinner;
import com.novell.gw.jclient.application.controls.orientable.OrientableTabbedPane;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.frames.options.compose.send.SelectCategoryControl;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.categories.CategoryUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.DocumentFilter;

import org.apache.log4j.Logger;

public class AccountGeneralOptionsDialog extends GWDialog {

    private static Logger logger = Logger.getLogger(AccountGeneralOptionsDialog.class);

    /**
     * Dialog mode; compared with AccountOptionsDialog.MODE_NEWS to decide whether the NNTP panel
     * is shown.
     */
    private int mode;
    private JCheckBox ckSendRetrieveRepeatable;
    private JSpinner spSendRetrieveRepeateTime;
    private JCheckBox ckSendRetrieveOnStartup;
    private JTextField tfDisplayName;
    private JCheckBox ckMaximumLineLength;
    private JSpinner spMaximumLineLength;
    private JCheckBox ckIndentReplyText;
    private JTextField tfIndentReplyText;
    private SelectCategoryControl categoryControlNNTP;
    private JCheckBox ckAlwaysUsePlainText;
    /**
     * GUID of the current user, read from the owner's controller and used to create the category
     * lists for the watched-threads control.
     */
    private String userGuid;

    public AccountGeneralOptionsDialog(JDialog owner, int mode) {
        super(owner);
        // The owner must be an ApplicationDialog or this cast throws ClassCastException; userGuid
        // is set before buildUI because buildNNTPPanel needs it.
        userGuid = ControlsUtils.getUserGuid(((ApplicationDialog) owner).getController());

        this.mode = mode;
        // Order matters: buildUI creates the controls that initControls fills, and enableControls
        // runs after loading so the interval spinner matches the loaded checkbox.
        buildUI();
        initControls();
        setTitle(StringResources.INTERNET_ACCOUNT_GENERAL_SETTINGS);
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        enableControls();
        pack();
    }

    private void initControls() {
        // Reads the shared settings object; applyChanges writes back to the same source.
        AccountSettings settings = EngineCommandManager.getAccountSettings();

        ckSendRetrieveRepeatable.setSelected(settings.isIntervalSyncEnabled());
        spSendRetrieveRepeateTime.setValue(new Integer(settings.getSyncInterval()));
        ckSendRetrieveOnStartup.setSelected(settings.isStartupSyncEnabled());
        tfDisplayName.setText(settings.getFromText());
        int lineLength = settings.getNNTPPostingLineLength();
        // A line length of -1 means no maximum. The checkbox is cleared, the length spinner,
        // indent checkbox and indent field are disabled, and the stored reply character is not
        // read.
        if (lineLength == -1) {
            ckMaximumLineLength.setSelected(false);
            spMaximumLineLength.setEnabled(false);
            ckIndentReplyText.setEnabled(false);
            tfIndentReplyText.setEnabled(false);
        } else {
            ckMaximumLineLength.setSelected(true);
            spMaximumLineLength.setValue(new Integer(lineLength));
            char charAdd = settings.getNNTPReplyChar();
            // A reply character of 0 means no indent. Example: length 72 and reply char '>' leave
            // both checkboxes ticked, the spinner at 72 and the field showing >.
            if (charAdd == 0) {
                ckIndentReplyText.setSelected(false);
                tfIndentReplyText.setEnabled(false);
            } else {
                ckIndentReplyText.setSelected(true);
                tfIndentReplyText.setText(String.valueOf(charAdd));
            }
        }
        // The watched-threads control gets a new list holding at most the one stored watch
        // category; when getCategory returns null the list stays empty.
        ICategoryList categoryList = CategoryUtils.createNewCategoryList(userGuid);
        ICategory category = APIWrapperManager.getCategory(settings.getNNTPWatchCategory());
        if (category != null) {
            categoryList.addCategory(category, CategoryListRecordStatusType.ADD);

        }
        categoryControlNNTP.setCategories(categoryList);
        ckAlwaysUsePlainText.setSelected(settings.getNNTPAlwaysPostPlain());

        // Listeners are attached only after the loading above, so the setSelected calls made while
        // loading do not run them and the enabled states set there stay as set.
        initListeners();


    }

    /**
     * The listeners are chained: clearing the line-length checkbox also clears the indent
     * checkbox, whose own listener then disables and empties the indent field. A ChangeListener
     * fires on every button model change, such as rollover or press, so both handlers only set
     * state from isSelected() and give the same result when repeated.
     */
    private void initListeners() {
        ckMaximumLineLength.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                if (ckMaximumLineLength.isSelected()) {
                    spMaximumLineLength.setEnabled(true);
                    ckIndentReplyText.setEnabled(true);
                } else {
                    spMaximumLineLength.setEnabled(false);
                    ckIndentReplyText.setEnabled(false);
                    ckIndentReplyText.setSelected(false);
                }
            }
        });

        ckIndentReplyText.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                if (ckIndentReplyText.isSelected()) {
                    tfIndentReplyText.setEnabled(true);
                } else {
                    tfIndentReplyText.setEnabled(false);
                    tfIndentReplyText.setText("");
                }
            }
        });
    }

    private void buildUI() {
        // The content is a single General tab in the centre, with OK and Cancel trailing along the
        // bottom.
        Container container = getContentPane();
        container.setLayout(new BorderLayout());
        JPanel mainPanel = buildOptionsPanel();

        // buttons
        JButton okButton = new JButton(new OKDialogAction());
        setDefaultButton(okButton);
        JButton cancelButton = new JButton(new CancelDialogAction(this));
        setCancelButton(cancelButton);

        JPanel buttonPanel = new OrientablePanel();
        buttonPanel.setLayout(new FlowLayout(FlowLayout.TRAILING));
        OS.addButtons(buttonPanel, okButton, cancelButton);

        JTabbedPane tabbedPane = new OrientableTabbedPane();
        tabbedPane.addTab(StringResources.GENERAL, mainPanel);

        container.add(tabbedPane, BorderLayout.CENTER);
        container.add(buttonPanel, BorderLayout.SOUTH);
    }

    /**
     * Stacks rows in one grid column: display name, interval sync with its minutes spinner,
     * startup sync, the NNTP panel in news mode, then a filler.
     */
    private JPanel buildOptionsPanel() {
        JPanel mainPanel = new OrientablePanel();
        mainPanel.setLayout(new GridBagLayout());
        mainPanel.setBorder(BorderFactory.createEmptyBorder());
        GridBagConstraints gbc = new GridBagConstraints();

        JPanel displayPanel = new OrientablePanel(new BorderLayout());
        OrientableLabel lb = new OrientableLabel(StringResources.DISPLAY_NAME_C);
        tfDisplayName = new JTextField("");
        displayPanel.add(lb, BorderLayout.BEFORE_LINE_BEGINS);
        displayPanel.add(tfDisplayName, BorderLayout.CENTER);
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.insets = new Insets(10, 10, 10, 10);
        mainPanel.add(displayPanel, gbc);

        ckSendRetrieveRepeatable = new OrientableCheckBox(StringResources.SEND_RETRIEVE_ALL_MARKED_ACCOUNTS_EVERY);
        ckSendRetrieveRepeatable.addActionListener(new SendRetireveRepeatableUpdateListener());
        // The interval is in minutes, from 1 to 999 in steps of 1, and shows 1 until initControls
        // loads the stored value.
        spSendRetrieveRepeateTime = new OrientableSpinner(new SpinnerNumberModel(1, 1, 999, 1));
        spSendRetrieveRepeateTime.setBorder(new LineBorder(Color.LIGHT_GRAY, 1));
        spSendRetrieveRepeateTime.setComponentOrientation(UIUtils.getComponentOrientation());
        OrientableLabel lb2 = new OrientableLabel(' ' + StringResources.MINUTE_S_SMALL);
        JPanel panelSendRetrieve = new OrientablePanel(new BorderLayout());
        panelSendRetrieve.add(ckSendRetrieveRepeatable, BorderLayout.BEFORE_LINE_BEGINS);
        panelSendRetrieve.add(spSendRetrieveRepeateTime, BorderLayout.CENTER);
        panelSendRetrieve.add(lb2, BorderLayout.AFTER_LINE_ENDS);
        gbc.gridy++;
        mainPanel.add(panelSendRetrieve, gbc);

        ckSendRetrieveOnStartup = new OrientableCheckBox(StringResources.SEND_RETRIEVE_ALL_MARKED_ACCOUNTS_AT_STARTUP);
        gbc.gridy++;
        mainPanel.add(ckSendRetrieveOnStartup, gbc);

        // add nntp settings if needed
        gbc.insets = new Insets(10, 10, 30, 10);
        gbc.gridy++;
        // The NNTP panel is built in every mode so its fields exist for initControls and
        // applyChanges, but only news mode adds it; in other modes gridy still advances and that
        // row stays empty.
        JPanel nntpPanel = buildNNTPPanel();
        if (mode == AccountOptionsDialog.MODE_NEWS) {
            mainPanel.add(nntpPanel, gbc);
        }

        // vertical stretch
        JPanel filler = new OrientablePanel();
        // The filler has weight 1 in both directions and absorbs the extra space, so the rows
        // above stay packed at the top.
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridy++;
        gbc.weighty = 1;
        gbc.weightx = 1;
        mainPanel.add(filler, gbc);

        return mainPanel;
    }

    /**
     * Two-column grid: checkbox labels sit in column 0 and their inputs in column 1, followed by
     * the category row spanning both columns, the plain-text checkbox and a filler.
     */
    private JPanel buildNNTPPanel() {
        JPanel mainPanel = new OrientablePanel();
        mainPanel.setLayout(new GridBagLayout());
        mainPanel.setBorder(BorderFactory.createEmptyBorder());

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(5, 10, 5, 10);
        gbc.anchor = GridBagConstraints.LINE_START;

        ckMaximumLineLength = new OrientableCheckBox(StringResources.MAXIMUM_LINE_LENGTH_IN_NNTP_POSTINGS);
        gbc.gridy = 0;
        gbc.gridx = 0;
        mainPanel.add(ckMaximumLineLength, gbc);

        // Posting line length runs from 60 to 90 characters in steps of 1, with 60 as the default.
        spMaximumLineLength = new OrientableSpinner(new SpinnerNumberModel(60, 60, 90, 1));
        gbc.gridx = 1;
        mainPanel.add(spMaximumLineLength, gbc);

        ckIndentReplyText = new OrientableCheckBox(StringResources.INDENT_NNTP_REPLY_TEXT_USING_C);
        // Adds a 60-pixel gap on the leading side, so the indent checkbox sits inset under the
        // line-length option.
        addSideBorderToComponent(ckIndentReplyText);
        gbc.gridx = 0;
        gbc.gridy++;
        mainPanel.add(ckIndentReplyText, gbc);

        // The field's document is replaced with one filtered by DocumentSizeFilter, so the field
        // never holds more than one character.
        tfIndentReplyText = new GWTextField(1);
        DefaultStyledDocument doc = new DefaultStyledDocument();
        doc.setDocumentFilter(new DocumentSizeFilter());
        tfIndentReplyText.setDocument(doc);
        gbc.gridx = 1;
        mainPanel.add(tfIndentReplyText, gbc);

        gbc.insets = new Insets(10, 10, 5, 10);
        // gridwidth 2 makes the category row span both columns; it is set back to 1 before the
        // plain-text checkbox.
        gbc.gridwidth = 2;
        gbc.gridx = 0;
        JPanel tempPanel = new OrientablePanel(new GridBagLayout());
        GridBagConstraints temp_gbc = new GridBagConstraints();
        tempPanel.setBorder(BorderFactory.createEmptyBorder());
        temp_gbc.gridy = 0;
        temp_gbc.gridx = 0;
        tempPanel.add(new OrientableLabel(StringResources.CATEGORY_FOR_WATCHED_THREADS_C), temp_gbc);
        temp_gbc.gridx++;
        categoryControlNNTP = new SelectCategoryControl(CategoryUtils.createNewCategoryList(userGuid), false, userGuid);
        tempPanel.add(categoryControlNNTP, temp_gbc);
        gbc.gridy++;
        mainPanel.add(tempPanel, gbc);

        ckAlwaysUsePlainText = new OrientableCheckBox(StringResources.ALWAYS_USE_PLAIN_TEXT_FOR_NNTP_POSTS);
        gbc.gridy++;
        gbc.gridwidth = 1;
        mainPanel.add(ckAlwaysUsePlainText, gbc);

        // vertical stretch
        JPanel filler = new OrientablePanel();
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridy++;
        gbc.weighty = 1;
        gbc.weightx = 1;
        mainPanel.add(filler, gbc);
        return mainPanel;
    }

    /**
     * The leading side depends on orientation: a left gap of 60 for left-to-right, a right gap of
     * 60 otherwise. Any existing border on the component is replaced.
     */
    private void addSideBorderToComponent(JComponent compoent) {
        if (UIUtils.getComponentOrientation() == ComponentOrientation.LEFT_TO_RIGHT) {
            compoent.setBorder(new EmptyBorder(0, 60, 0, 0));
        } else {
            compoent.setBorder(new EmptyBorder(0, 0, 0, 60));
        }
    }

    private void enableControls() {
        // The interval spinner is enabled exactly when interval sync is checked; this runs after
        // loading and on each action of that checkbox.
        spSendRetrieveRepeateTime.setEnabled(ckSendRetrieveRepeatable.isSelected());
    }

    private class SendRetireveRepeatableUpdateListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            enableControls();
        }
    }

    /**
     * OK writes the settings first and only then disposes the dialog.
     */
    private class OKDialogAction extends AbstractAction {
        public OKDialogAction() {
            super(StringResources.OK);
        }

        public void actionPerformed(ActionEvent e) {
            applyChanges();
            disposeDialog(AccountGeneralOptionsDialog.this);
        }
    }

    private void applyChanges() {
        // Writes back every control. When the line-length checkbox is cleared, -1 is stored and
        // the reply character is left untouched. When it is checked, the spinner value is stored,
        // and the reply character becomes the field's first character, or 0 when indenting is off.
        AccountSettings settings = EngineCommandManager.getAccountSettings();
        settings.setIntervalSyncEnabled(ckSendRetrieveRepeatable.isSelected());
        settings.setSyncInterval(((Integer) spSendRetrieveRepeateTime.getValue()).intValue());
        settings.setStartupSyncEnabled(ckSendRetrieveOnStartup.isSelected());
        settings.setFromText(tfDisplayName.getText());
        if (ckMaximumLineLength.isSelected()) {
            settings.setNNTPPostingLineLength(((Integer) spMaximumLineLength.getValue()).intValue());
            if (ckIndentReplyText.isSelected()) {
                String text = tfIndentReplyText.getText();
                // an empty field means no indent character
                settings.setNNTPReplyChar(text.length() > 0 ? text.charAt(0) : (char) 0);
            } else {
                settings.setNNTPReplyChar((char) 0);
            }
        } else {
            settings.setNNTPPostingLineLength(-1);
        }
        // Only the control's first category is saved; when it is null, the stored watch category
        // keeps its old value.
        ICategory cat = categoryControlNNTP.getCategories().getCategoryAt(0);
        if (cat != null) {
            settings.setNNTPWatchCategory(cat.getNativeCategory());
        }
        settings.setNNTPAlwaysPostPlain(ckAlwaysUsePlainText.isSelected());

        // After saving, a global RELOAD_TREE command is sent through the client action list.
        GWClient.getGwClientActionList().processCommand(new GlobalCommand(Commands.RELOAD_TREE));
    }


    /**
     * Document filter capping the text at maxCharacters, which the constructor fixes at 1; a
     * rejected edit beeps and leaves the text unchanged.
     */
    private class DocumentSizeFilter extends DocumentFilter {
        int maxCharacters;

        public DocumentSizeFilter() {
            maxCharacters = 1;
        }

        /**
         * Example: in an empty field, typing > gives 0 + 1 = 1 and is accepted; typing another
         * character then gives 1 + 1 = 2 and is refused.
         */
        public void insertString(FilterBypass fb, int offs, String str, AttributeSet a)
                throws BadLocationException {

            // This rejects the entire insertion if it would make
            // the contents too long. Another option would be
            // to truncate the inserted string so the contents
            // would be exactly maxCharacters in length.
            if ((fb.getDocument().getLength() + str.length()) <= maxCharacters)
                super.insertString(fb, offs, str, a);
            else
                Toolkit.getDefaultToolkit().beep();
        }

        /**
         * The replaced length is subtracted. Selecting the single character and typing over it
         * gives 1 + 1 - 1 = 1 and is accepted, while pasting two characters over it gives 1 + 2 -
         * 1 = 2 and is refused.
         */
        public void replace(FilterBypass fb, int offs, int length, String str, AttributeSet a)
                throws BadLocationException {

            // This rejects the entire replacement if it would make
            // the contents too long. Another option would be
            // to truncate the replacement string so the contents
            // would be exactly maxCharacters in length.
            if ((fb.getDocument().getLength() + str.length() - length) <= maxCharacters)
                super.replace(fb, offs, length, str, a);
            else
                Toolkit.getDefaultToolkit().beep();
        }
    }
}
