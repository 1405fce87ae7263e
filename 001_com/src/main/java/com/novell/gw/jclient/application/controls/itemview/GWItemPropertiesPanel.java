/*
 * Shows the header of a selected mail item: sender, recipients, date, appointment time and place,
 * task dates and priority, phone-call details, subject, an embedded-message selector, a security
 * notice and an error bar. setMVCModel takes an item or an attachment, and setSelectedItem then
 * either shows an empty placeholder or refills the recipient menus and calls build. build creates
 * the controls once in createControls, fills them in setData, and lays out rows in a GridBagLayout
 * on pnlCenter. The row builders share one GridBagConstraints and each leaves gridy on the next
 * free row. The first parent item fixes whether the attachment view is visible, and that flag
 * drives the embedded-mail button and message tree. Title alignment is applied after every build,
 * once at once and once more from the event queue.
 */
package com.novell.gw.jclient.application.controls.itemview;

import com.syreren.ApplicationFrame;
import com.syreren.cache.IdentifiedObject;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.syreren.utils.Utils;
import com.novell.gw.jclient.api.enums.RecipientCopyType;
import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.api.interfaces.ab.IRecipient;
import com.novell.gw.jclient.api.interfaces.message.IAppointment;
import com.novell.gw.jclient.api.interfaces.message.IMessage;
import com.novell.gw.jclient.api.interfaces.message.INote;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.actions.item.ActionComplete;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.components.ComponentInfluence;
import com.novell.gw.jclient.application.controls.components.FocusableLabel;
import com.novell.gw.jclient.application.controls.components.GradientPanel;
import com.novell.gw.jclient.application.controls.filter.ComponentWithMenu;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcomponent.GWPopupMenu;
import com.novell.gw.jclient.application.controls.header.HeaderPopupMenu;
import com.novell.gw.jclient.application.controls.header.QuickViewPopupMenu;
import com.novell.gw.jclient.application.controls.itemview.contentviewer.AppointmentAcceptLevelColorButton;
import com.novell.gw.jclient.application.controls.menus.AbstractActionsPopupMenu;
import com.novell.gw.jclient.application.controls.orientable.MenuItemFactory;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.skinnable.ComponentProperty;
import com.novell.gw.jclient.application.controls.skinnable.SkinProperty;
import com.novell.gw.jclient.application.controls.skinnable.SkinnableCheckBox;
import com.novell.gw.jclient.application.controls.skinnable.SkinnableLabel;
import com.novell.gw.jclient.application.controls.skinnable.SkinnablePanel;
import com.novell.gw.jclient.application.frames.open.FrameOpenActionList;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;
import com.novell.gw.jclient.bl.om.items.GWAttachment;
import com.novell.gw.jclient.bl.om.items.MessageUtils;
import com.novell.gw.jclient.bl.om.items.PhoneItem;
import com.novell.gw.jclient.bl.om.items.TaskItem;
import com.novell.gw.jclient.bl.om.options.DateTimeOptions;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * A GW item properties (header) panel.
 */
public class GWItemPropertiesPanel extends JPanel implements MVCView<GWItemPropertiesPanelController, Object> {

    /**
     * Used only in getRecursComponent, to log recurring instances whose item lookup fails.
     */
    private static Logger logger = Logger.getLogger(GWItemPropertiesPanel.class);
    /**
     * Background of the error bar that the constructor builds once.
     */
    private static Color DEFAULT_ERROR_NOTIFICATION_BACKGROUND_COLOR = Color.RED;

    /**
     * Set by the constructor to a new controller that wraps the one passed in; setController may
     * replace it later.
     */
    private GWItemPropertiesPanelController controller;
    /**
     * Item whose header is shown; null means the empty placeholder is shown. When the model is an
     * attachment, this holds the attachment's own item.
     */
    private AbstractItem<?> selectedItem;
    /**
     * Anchors the message tree and the attachment checks. It is set from the first non-null
     * selection, or by setParentItem with a different non-null item, and this class never sets it
     * back to null.
     */
    private AbstractItem<?> parentItem;
    /**
     * Cleared on every setMVCModel call; non-null only while the model is a GWAttachment.
     */
    private GWAttachment selectedAttachment;

    /**
     * Recreated by every build; holds all header rows. It stays null until the first non-null
     * selection, which setColonsAligment checks for.
     */
    private SkinnablePanel pnlCenter;
    /**
     * Placeholder for an empty selection, created on first use and then reused.
     */
    private SkinnablePanel pnlEmpty;

    /**
     * Title labels, created once in createControls with whichever header listener is installed at
     * that moment.
     */
    private SensitiveLabel lbSubject;
    private SensitiveLabel lbFrom;
    private SensitiveLabel lbTo;
    private SensitiveLabel lbCC;
    private SensitiveLabel lbBC;
    private SensitiveLabel lbWhen;
    private SensitiveLabel lbWhere;
    private SensitiveLabel lbDateStart;
    private SensitiveLabel lbDateEnd;
    private SensitiveLabel lbPriority;
    private SensitiveLabel lbCaller;
    private SensitiveLabel lbCompany;
    private SensitiveLabel lbPhone;

    /**
     * Value fields, created once and kept across selections; setData replaces their content on
     * each build.
     */
    RecipientsTextField tfFrom;
    RecipientsTextField tfTo;
    RecipientsTextField tfCC;
    RecipientsTextField tfBC;
    UneditableTextField tfSubject;
    UneditableTextField tfDate;
    UneditableTextField tfWhen;
    UneditableTextField tfWhere;
    UneditableTextField tfDateStart;
    UneditableTextField tfDateEnd;
    UneditableTextField tfPriority;
    UneditableTextField tfCaller;
    UneditableTextField tfCompany;
    UneditableTextField tfPhone;

    /**
     * Clickable labels beside the To, CC and BC rows that open the matching recipient menus.
     */
    private JLabel lbViewToRecipients = new OrientableLabel();
    private JLabel lbViewCCRecipients = new OrientableLabel();
    private JLabel lbViewBCRecipients = new OrientableLabel();

    /**
     * Filled by setRecipients from the item's recipient list filtered by copy type, and emptied
     * when the selection becomes null.
     */
    private RecipientsMenu recipientsMenuTo = new RecipientsMenu(this);
    private RecipientsMenu recipientsMenuCC = new RecipientsMenu(this);
    private RecipientsMenu recipientsMenuBC = new RecipientsMenu(this);

    /**
     * Holds whichever of the two popup listeners is currently attached to this panel, so it can be
     * removed when the selection switches between empty and non-empty.
     */
    private MouseListener headerMouseListener;
    /**
     * Starts from the environment option and is changed through setAlignColons; it is only
     * honoured while an item is selected.
     */
    private boolean alignColons;
    /**
     * Once true, createControls returns at once, so controls survive rebuilds.
     */
    private boolean isLazyInitialized;
    private MouseListener emptyItemListener;
    private MouseListener nonemptyItemListener;

    /**
     * Created lazily by getEnvelopMessageTree; use that method rather than the field.
     */
    private EnvelopMessageTreePopup messageTreePopup;

    /**
     * Embedded-mail button panel. It stays null until a build finds attachments, and while it is
     * null, updateEmbeddedButton and updateMessageTree leave the button alone.
     */
    private SkinnablePanel pnlTemp;
    private SkinnableLabel lbEmbeddedMail = new SkinnableLabel();

    /**
     * Re-read from the options on every build and also set by setHideSystemAttachments;
     * hasAttachments depends on it.
     */
    private boolean hideSystemAttachments;

    /**
     * Recurrence menu component, built on first request and then returned as is on every later
     * build.
     */
    private GradientPanel cmpRecurs;


    /**
     * Decided once from the first parent item (see setParentItem); after that, only
     * updateMessageTree changes it.
     */
    private boolean isAttachmentViewVisible;
    /**
     * Guards the one-time decision in setParentItem.
     */
    private boolean attachmentViewVisibleWasSet;

    /**
     * Item chosen in the embedded-message popup; its subject labels the button while the
     * attachment view is visible.
     */
    private AbstractItem selectedItemForPopup;
    /**
     * Untrimmed button text, so performTextCutting can lengthen the label again after shortening
     * it.
     */
    private String originalEmbeddedMailText;
    /**
     * A single instance, so build can remove it before adding it and never stack duplicate resize
     * listeners on tfSubject.
     */
    private final HeaderSizeAdapter headerSizeAdapter = new HeaderSizeAdapter();


    /**
     * Created once and added as the last row of every build; its visibility is controlled only by
     * setNotificationVisible.
     */
    private JPanel itemNotificationClickableBar;

    /**
     * Creates a GWItemPropertiesPanel instance using parent controller
     * <code>controller</code>
     * 
     * @param controller
     *            the parent controller
     */
    public GWItemPropertiesPanel(MVCController controller) {
        // BorderLayout lets either pnlCenter or pnlEmpty fill the whole panel.
        super(new BorderLayout());
        // The embedded-mail label is prepared here once, because build reuses the same label every
        // time.
        ControlsUtils.prepareHeaderLabel(lbEmbeddedMail);
        cmpRecurs = null;
        attachmentViewVisibleWasSet = false;

        // Pressing anywhere on the error bar shows the incorrect-RTF message as an error dialog.
        itemNotificationClickableBar =
                createItemNotificationClickableBar(StringResources.THERE_ARE_ERRORS_WITH_THIS_ITEM,
                        StringResources.INCORRECT_RTF_MESSAGE, ImageResources.ICON_ALERT_16x16,
                        DEFAULT_ERROR_NOTIFICATION_BACKGROUND_COLOR);

        // Must come before the popup listeners below, which read the action list through
        // getController().
        this.controller = new GWItemPropertiesPanelController(this, controller);

        alignColons = OptionManager.getInstance().getEnvironmentOptions().isHeaderAligned();

        // Two popup listeners are built once up front; setSelectedItem keeps exactly one of them
        // attached, depending on whether an item is selected.
        emptyItemListener =
                AbstractActionsPopupMenu.createMenuMouseListener(new HeaderPopupMenu(getController().getActionList()));
        nonemptyItemListener =
                AbstractActionsPopupMenu
                        .createMenuMouseListener(new QuickViewPopupMenu(getController().getActionList()));
        // Installs the empty-item listener and the placeholder. headerMouseListener is still null
        // here, and Swing ignores a null listener passed to removeMouseListener.
        setSelectedItem(null);
    }

    /**
     * Resets only the single-value fields; the recipient fields are overwritten by setData anyway.
     * A field that was never created is skipped by clear.
     */
    private void clearFields() {
        clear(tfWhere);
        clear(tfWhen);
        clear(tfDateStart);
        clear(tfDateEnd);
        clear(tfPriority);
        clear(tfCaller);
        clear(tfCompany);
        clear(tfPhone);
        clear(tfSubject);
        clear(tfDate);
    }

    /**
     * Tolerates null, because clearFields can run before every field exists.
     */
    private static void clear(JTextField tf) {
        if (tf != null) {
            tf.setText(null);
        }
    }

    /**
     * Walks up through every ancestor, so a CheckListViewPanel at any depth counts.
     */
    private boolean isOnCheckListViewPanel() {
        Container parent = getParent();

        while (parent != null) {
            if (parent instanceof CheckListViewPanel) {
                return true;
            }

            parent = parent.getParent();
        }

        return false;
    }

    /**
     * Requires a non-null selectedItem whose native item is an IMessage, since both createControls
     * and the security checks read from it. The order matters: createControls makes the fields,
     * clearFields empties them and setData refills them before any row tests a field for text.
     */
    private void build() {
        // Drops the previous pnlCenter or the empty placeholder before new rows are built.
        removeAll();

        createControls();
        clearFields();
        setData();

        pnlCenter = new SkinnablePanel(new GridBagLayout());
        ControlsUtils.prepareHeaderPanel(pnlCenter);
        add(pnlCenter, BorderLayout.CENTER);
        // lbFrom is made bold here because buildFrom adds it straight to pnlCenter instead of
        // going through buildRow.
        setBoldFont(lbFrom);

        GridBagConstraints gbc = new GridBagConstraints();

        // build on my own
        if (!isOnCheckListViewPanel()) {
            // From and address rows come first; buildFrom sets gridy to 0, which starts the row
            // count for everything after it.
            buildFrom(gbc);
            buildAddresses(gbc);

            // The When field only has text for appointments. Recurring (autodate) appointments get
            // buildWhen with the recurrence menu; other appointments get a plain row with the
            // accept-level button, which is null unless the parent item is an appointment.
            if (!Utils.isNullOrEmpty(tfWhen.getText())) {
                if ((selectedItem instanceof AppointmentItem)
                        && ((IAppointment) selectedItem.getNativeItem()).isAutodate()) {
                    buildWhen(gbc);
                } else {
                    buildRow(lbWhen, tfWhen, getAppAcceptLevelButton(), gbc);
                }
            }

            if (!Utils.isNullOrEmpty(tfWhere.getText())) {
                buildRow(lbWhere, tfWhere, null, gbc);
            }

            // buildCaller skips itself when caller and company are both empty, but buildPhone
            // always adds a row, which may be an empty panel with no title.
            buildCaller(gbc);
            buildPhone(gbc);

            // Task row: start date, then the due label and date, then the priority label and
            // field, packed left to right with 5-pixel gaps and trailing glue, all under the
            // Starts title.
            if (!Utils.isNullOrEmpty(tfDateStart.getText())) {
                SkinnablePanel pnl = new SkinnablePanel();
                pnl.setLayout(new BoxLayout(pnl, BoxLayout.X_AXIS));
                ControlsUtils.prepareHeaderPanel(pnl);
                pnl.setBorder(null);
                pnl.add(tfDateStart);
                pnl.add(Box.createRigidArea(new Dimension(5, 0)));
                setBoldFont(lbDateEnd);
                pnl.add(lbDateEnd);
                pnl.add(Box.createRigidArea(new Dimension(5, 0)));
                pnl.add(tfDateEnd);
                pnl.add(Box.createRigidArea(new Dimension(5, 0)));
                setBoldFont(lbPriority);
                pnl.add(lbPriority);
                pnl.add(Box.createRigidArea(new Dimension(5, 0)));
                pnl.add(tfPriority);
                pnl.add(Box.createHorizontalGlue());

                buildRow(lbDateStart, pnl, null, gbc);
            }
        }

        // Subject row is added only for non-empty text; setData clears it for phone items.
        if (!Utils.isNullOrEmpty(tfSubject.getText())) {
            buildRow(lbSubject, tfSubject, null, gbc);
        }

        // read the hide system attachments option
        hideSystemAttachments = OptionManager.getInstance().getEnvironmentOptions().isHideSystemAttachments();

        // build embedded attachments
        gbc.anchor = GridBagConstraints.LINE_END;
        // Every row builder leaves gridy one past its row, so stepping back puts the button on the
        // last row built. gridx -1 (RELATIVE) then places it after that row's last cell, anchored
        // to the line end.
        gbc.gridy--;

        gbc.gridx = -1;
        gbc.weightx = 0;
        gbc.fill = GridBagConstraints.NONE;

        // The button appears only when the parent item has a visible attachment. For example, a
        // parent whose only attachment is a system one shows no button while system attachments
        // are hidden.
        if (hasAttachments()) {
            lbEmbeddedMail.setHorizontalAlignment(SwingConstants.LEADING);
            pnlTemp = new SkinnablePanel(new BorderLayout());
            ControlsUtils.prepareHeaderPanel(pnlTemp);
            lbEmbeddedMail.setText(selectedItem.getSubject());
            // Keep the full text, so performTextCutting can lengthen the label again after a trim.
            originalEmbeddedMailText = selectedItem.getSubject();
            lbEmbeddedMail.setIcon(ImageResources.ICON_ATTACHMENT);
            pnlTemp.add(lbEmbeddedMail, BorderLayout.CENTER);
            pnlTemp.add(new OrientableLabel(ImageResources.ICON_DOWN_ARROW), BorderLayout.AFTER_LINE_ENDS);

            // A selected attachment wins over its item as the node highlighted in the tree.
            IdentifiedObject selectedObject = selectedAttachment != null ? selectedAttachment : selectedItem;

            getEnvelopMessageTree().rebuild(parentItem, selectedObject, !this.isAttachmentViewVisible);

            // May replace the subject text set above, for example with the attachment name.
            updateEmbededMailButtonText();

            JComponent cmpEmbeddedMail = new ComponentWithMenu(pnlTemp, messageTreePopup);
            // Pins the button to its preferred size.
            cmpEmbeddedMail.setMaximumSize(cmpEmbeddedMail.getPreferredSize());
            pnlCenter.add(cmpEmbeddedMail, gbc);
            // Removing the adapter before adding it keeps exactly one on tfSubject, which survives
            // every rebuild.
            tfSubject.removeComponentListener(headerSizeAdapter);
            tfSubject.addComponentListener(headerSizeAdapter);

            // First trim, done before any resize event arrives.
            performTextCutting();

            // Hidden when the attachment view is visible and there are no message attachments, the
            // same rule updateEmbeddedButton applies later.
            if (!hasEnvelopeMessages() && isAttachmentViewVisible) {
                pnlTemp.setVisible(false);
            }
        }

        ImageIcon icon = null;
        String mess = null;

        // Signed (clear or opaque) and encrypted gives the combined icon; signed alone or
        // encrypted alone give their own icons; otherwise no security widgets are added.
        IMessage item = (IMessage) selectedItem.getNativeItem();
        if ((item.isDigitallyClearSigned() || item.isDigitallySigned()) && item.isEncrypted()) {
            icon = ImageResources.SECURITY_SIGNED_AND_ENCRYPTED;
            mess = StringResources.THIS_MESSAGE_IS_SIGNED_AND_DECRYPTED;
        } else if (item.isDigitallyClearSigned() || item.isDigitallySigned()) {
            icon = ImageResources.SECURITY_SIGNED;
            mess = StringResources.THIS_MESSAGE_IS_SIGNED;
        } else if (item.isEncrypted()) {
            icon = ImageResources.SECURITY_ENCRYPTED;
            mess = StringResources.THIS_MESSAGE_IS_ENCRYPTED;
        }

        if (icon != null) {
            SkinnableLabel lbIcon = new SkinnableLabel(icon);
            lbIcon.setToolTipText(mess);
            lbIcon.addMouseListener(new SecurityNoticeMouseListener());

            // The icon takes the next cell of the button row, because gbc still holds that row
            // with relative gridx.
            pnlCenter.add(lbIcon, gbc);
            SkinnablePanel panel = new SkinnablePanel(new BorderLayout());
            ControlsUtils.prepareHeaderPanel(panel);
            SkinnableLabel clickableLabel = new SkinnableLabel(StringResources.SECURITY_NOTICE);
            clickableLabel.setIcon(ImageResources.ICON_ALERT_16x16);
            clickableLabel.putSkinProperty(SkinProperty.HEADER_FONT_SIZE, ComponentProperty.FONT_SIZE);
            clickableLabel.addMouseListener(new SecurityNoticeMouseListener());
            panel.add(clickableLabel, BorderLayout.BEFORE_LINE_BEGINS);

            // The clickable notice then takes a new row spanning the full width.
            gbc.anchor = GridBagConstraints.LINE_START;
            gbc.gridy++;
            gbc.gridx = 0;
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbc.fill = GridBagConstraints.BOTH;
            pnlCenter.add(panel, gbc);
        }

        // The error bar is always the last full-width row; whether it shows is decided separately
        // by setNotificationVisible.
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.gridy++;
        gbc.gridx = 0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.BOTH;
        pnlCenter.add(itemNotificationClickableBar, gbc);

        // Anchors can only be set once the labels are in pnlCenter, so alignment runs last.
        alignColons();
    }

    /**
     * Text and icon are applied only when given; the font size follows the header skin property.
     */
    private JLabel buildItemNotificationLabel(String text, Icon icon) {
        SkinnableLabel lb = new SkinnableLabel();
        lb.putSkinProperty(SkinProperty.HEADER_FONT_SIZE, ComponentProperty.FONT_SIZE);
        if (!Utils.isNullOrEmpty(text)) {
            lb.setText(text);
        }
        if (icon != null) {
            lb.setIcon(icon);
        }

        return lb;
    }

    /**
     * The label sits at the leading edge of a bar painted with bgColor.
     */
    private JPanel buildItemNotificationClickableBar(String text, Icon icon, Color bgColor) {
        SkinnablePanel pnl = new SkinnablePanel(new BorderLayout());
        pnl.setBackground(bgColor);

        pnl.add(buildItemNotificationLabel(text, icon), BorderLayout.BEFORE_LINE_BEGINS);
        return pnl;
    }

    /**
     * The listener goes on the whole panel, so a press anywhere on the bar shows the message in an
     * error dialog.
     */
    private JPanel createItemNotificationClickableBar(String labelText, String message, Icon icon, Color bgColor) {
        JPanel pnl = buildItemNotificationClickableBar(labelText, icon, bgColor);
        pnl.addMouseListener(new ClickableNotificationMouseListener(this, message, StringResources.ERROR,
                JOptionPane.ERROR_MESSAGE));
        return pnl;
    }

    /**
     * Uses the same precedence as the icon chosen in build. Nothing is shown with no selection, or
     * when the message is neither signed nor encrypted.
     */
    private void showSecurityNoticeMessage() {
        if (selectedItem != null) {
            String mess = null;
            IMessage item = (IMessage) selectedItem.getNativeItem();
            if ((item.isDigitallyClearSigned() || item.isDigitallySigned()) && item.isEncrypted()) {
                mess = StringResources.THIS_MESSAGE_WAS_DIGITALLY_SIGNED_AND_ENCRYPTED_BUT;
            } else if (item.isDigitallyClearSigned() || item.isDigitallySigned()) {
                mess = StringResources.THIS_MESSAGE_WAS_DIGITALLY_SIGNED_BUT;
            } else if (item.isEncrypted()) {
                mess = StringResources.THIS_MESSAGE_WAS_ENCRYPTED_BUT;
            }

            if (mess != null) {
                JOptionPane.showMessageDialog(this, mess, StringResources.GROUPWISE_SECURITY_WARNING,
                        JOptionPane.WARNING_MESSAGE);
            }
        }
    }

    /**
     * Uses the subject field's actual width minus its preferred width as the spare space for the
     * button label. Spare -30 with a 200-pixel label gives a target of 170, and characters are
     * dropped from the end until the prefix fits. The label is lengthened only when it is shorter
     * than the original and the spare space exceeds the widest character.
     */
    private void performTextCutting() {
        double emptySpace = tfSubject.getSize().getWidth() - tfSubject.getPreferredSize().getWidth();
        FontMetrics metrics = lbEmbeddedMail.getFontMetrics(lbEmbeddedMail.getFont());
        int symbLenght = lbEmbeddedMail.getText().length();
        char[] symbArray = lbEmbeddedMail.getText().toCharArray();

        // The loop checks one character fewer on each pass, so at least one character goes, and
        // the label can end up empty.
        if ((emptySpace < 0) && (lbEmbeddedMail.getText().length() > 0)) {
            double symbToDelete = Math.abs(emptySpace);
            double neededWidth = metrics.charsWidth(symbArray, 0, symbLenght) - symbToDelete;
            // shorten the text until it fits into the available width
            while (--symbLenght > 0 && metrics.charsWidth(symbArray, 0, symbLenght) > neededWidth) {
            }
            lbEmbeddedMail.setText(new String(symbArray, 0, symbLenght));
            pnlCenter.validate();
        } else if ((originalEmbeddedMailText.length() > lbEmbeddedMail.getText().length())
                && (emptySpace > getSymbolMaxWidth(metrics, originalEmbeddedMailText))) {
            double neededWidth = metrics.charsWidth(symbArray, 0, symbLenght) + emptySpace;
            char[] originaltSymbArray = originalEmbeddedMailText.toCharArray();

            // Adds at least one character and stops at the first prefix that reaches the target
            // width, or at the full original text, so it may go one character past the space.
            do {
                symbLenght++;
            } while ((symbLenght < originalEmbeddedMailText.length())
                    && (metrics.charsWidth(originaltSymbArray, 0, symbLenght) < neededWidth));

            lbEmbeddedMail.setText(new String(originaltSymbArray, 0, symbLenght));
            pnlCenter.validate();
        }
    }

    /**
     * Widest single character of the text, used so growing is only tried when the spare space
     * could hold any one of them.
     */
    private int getSymbolMaxWidth(FontMetrics metrics, String origMail) {
        int maxWidth = 0;
        char[] symbols = origMail.toCharArray();

        for (char ch : symbols) {
            if (maxWidth < metrics.charWidth(ch)) {
                maxWidth = metrics.charWidth(ch);
            }
        }

        return maxWidth;
    }

    /**
     * Requires a selected item; each menu gets only the recipients of its own copy type.
     */
    private void setRecipients() {
        recipientsMenuTo.setRecipients(getRecipients(selectedItem.getRecipientsList(), RecipientCopyType.getTo()));
        recipientsMenuCC.setRecipients(getRecipients(selectedItem.getRecipientsList(), RecipientCopyType.getCc()));
        recipientsMenuBC.setRecipients(getRecipients(selectedItem.getRecipientsList(), RecipientCopyType.getBc()));
    }

    /**
     * Keeps every recipient whose copy type reports rct, in the original order; an empty input
     * gives an empty list.
     */
    private static List<IRecipient> getRecipients(List<IRecipient> recps, RecipientCopyType rct) {
        List<IRecipient> list = new ArrayList<IRecipient>();
        int count = recps.size();

        for (int i = 0; i < count; i++) {
            IRecipient rcp = recps.get(i);
            if (rcp.getCopyType().hasRecipientCopyType(rct)) {
                list.add(rcp);
            }
        }

        return list;
    }

    /**
     * The tree popup is created on first use and shared by the build, the text updates and the
     * visibility updates.
     */
    private EnvelopMessageTreePopup getEnvelopMessageTree() {
        if (messageTreePopup == null) {
            messageTreePopup = new EnvelopMessageTreePopup(controller);
        }

        return messageTreePopup;
    }

    /**
     * False without a parent. Otherwise true at the first attachment that is not a system one, or
     * at any attachment while system attachments are not hidden.
     */
    private boolean hasAttachments() {
        boolean result = false;

        if (this.parentItem == null) {
            return false;
        }

        Iterator<GWAttachment> it = this.parentItem.getAttachments().iterator();
        while (it.hasNext()) {
            GWAttachment attachment = it.next();
            if (!attachment.isSystemAttachment() || !this.hideSystemAttachments) {
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * Counts message attachments regardless of the hide-system option.
     */
    private boolean hasEnvelopeMessages() {
        boolean result = false;
        if (this.parentItem == null) {
            return false;
        }

        Iterator<GWAttachment> it = this.parentItem.getAttachments().iterator();
        while (it.hasNext()) {
            GWAttachment attachment = it.next();
            if (attachment.isMessageAttachment()) {
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * Inner row of three cells: the When text, the accept-level button (or an empty JPanel keeping
     * its column) and the recurrence menu. The button cell takes all extra width with weight 1, so
     * the recurrence menu sits at the trailing end.
     */
    private void buildWhen(GridBagConstraints gbc) {
        SkinnablePanel pnl = new SkinnablePanel(new GridBagLayout());
        ControlsUtils.prepareHeaderPanel(pnl);

        GridBagConstraints panelGBC = new GridBagConstraints();

        panelGBC.anchor = GridBagConstraints.LINE_START;

        panelGBC.fill = GridBagConstraints.HORIZONTAL;
        panelGBC.gridwidth = 1;
        panelGBC.gridx = 0;
        panelGBC.gridy = 0;
        pnl.add(tfWhen, panelGBC);

        panelGBC.gridx++;
        panelGBC.weightx = 1;
        panelGBC.insets.left = 5;
        panelGBC.fill = GridBagConstraints.NONE;

        JComponent button = getAppAcceptLevelButton();
        if (button == null) {
            button = new JPanel();
        }
        // Fill NONE with LINE_START keeps the button at its own size inside the widened cell.
        pnl.add(button, panelGBC);

        panelGBC.gridx++;
        panelGBC.weightx = 0;

        JComponent cmpRecursComponent = getRecursComponent();
        pnl.add(cmpRecursComponent, panelGBC);

        // These insets are the default for title cells; buildRow later changes only the left
        // inset.
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.insets = new Insets(0, 5, 5, 5);
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridx = -1;
        gbc.weightx = 0;
        pnlCenter.add(lbWhen, gbc);

        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.weightx = 1;
        pnlCenter.add(pnl, gbc);

        // Leaves gridy on the next row and gridwidth at 1, as the other row builders do.
        gbc.gridy++;
        gbc.gridwidth = 1;
    }

    /**
     * Tasks get the sender field stretched, then the Complete checkbox from the action list, then
     * the date. Other items get the sender at the leading edge and the date at the trailing edge.
     */
    private void buildFrom(GridBagConstraints gbc) {
        SkinnablePanel pnl;

        if (selectedItem instanceof TaskItem) {
            SkinnableCheckBox checkBox = ((ActionComplete) controller.getActionList().getAction(ActionKey.COMPLETE)).getCheckBox();
            ControlsUtils.prepareHeaderCheckBox(checkBox);
            pnl = new SkinnablePanel(new GridBagLayout());
            ControlsUtils.prepareHeaderPanel(pnl);

            GridBagConstraints panelGBC = new GridBagConstraints();

            panelGBC.anchor = GridBagConstraints.LINE_START;

            panelGBC.fill = GridBagConstraints.HORIZONTAL;
            panelGBC.gridy = 0;
            panelGBC.weightx = 1;
            pnl.add(tfFrom, panelGBC);

            panelGBC.fill = GridBagConstraints.NONE;
            panelGBC.insets.left = 5;
            panelGBC.weightx = 0;

            // The checkbox is given the date field's height, so both sit on one baseline.
            checkBox.setPreferredSize(new Dimension(checkBox.getPreferredSize().width, tfDate.getPreferredSize().height));

            pnl.add(checkBox, panelGBC);
            // No gap between the checkbox and the date.
            panelGBC.insets.left = 0;
            pnl.add(tfDate, panelGBC);
        } else {
            pnl = new SkinnablePanel(new BorderLayout());
            ControlsUtils.prepareHeaderPanel(pnl);

            pnl.add(tfFrom, BorderLayout.BEFORE_LINE_BEGINS);
            pnl.add(tfDate, BorderLayout.AFTER_LINE_ENDS);
        }

        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.insets = new Insets(0, 5, 5, 5);
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridx = -1;
        // From is always the first row, so the grid restarts at 0 here.
        gbc.gridy = 0;
        gbc.weightx = 0;
        pnlCenter.add(lbFrom, gbc);

        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.weightx = 1;
        pnlCenter.add(pnl, gbc);

        gbc.gridy++;
        gbc.gridwidth = 1;
    }

    /**
     * To is built inline and CC and BC through buildRecipients; each row is added only when its
     * field has text.
     */
    private void buildAddresses(GridBagConstraints gbc) {
        if (!Utils.isNullOrEmpty(tfTo.getText())) {
            gbc.anchor = GridBagConstraints.LINE_START;
            gbc.fill = GridBagConstraints.NONE;
            gbc.gridx = -1;
            gbc.weightx = 0;
            pnlCenter.add(lbTo, gbc);
            // Pressing the view label opens the To recipients menu.
            ComponentWithMenu.initComponent(lbViewToRecipients, recipientsMenuTo);
            RecipientsPanel pnlRecipients = new RecipientsPanel(tfTo, lbViewToRecipients);
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.weightx = 1;
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            pnlCenter.add(pnlRecipients, gbc);
            ControlsUtils.prepareHeaderPanel(pnlRecipients);

            gbc.gridwidth = 1;

            gbc.gridy++;
        }

        if (!Utils.isNullOrEmpty(tfCC.getText())) {
            buildRecipients(lbCC, tfCC, lbViewCCRecipients, gbc, recipientsMenuCC);
        }

        if (!Utils.isNullOrEmpty(tfBC.getText())) {
            buildRecipients(lbBC, tfBC, lbViewBCRecipients, gbc, recipientsMenuBC);
        }
    }

    /**
     * Adds a title in column 0 and a recipients panel spanning the rest of the row, with the menu
     * bound to the view label, then moves to the next row.
     */
    private void buildRecipients(JLabel lb, RecipientsTextField recipients, JLabel viewRecips, GridBagConstraints gbc,
            JPopupMenu rmenu) {
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridx = 0;
        gbc.weightx = 0;
        pnlCenter.add(lb, gbc);                
        ComponentWithMenu.initComponent(viewRecips, rmenu);
        RecipientsPanel pnl = new RecipientsPanel(recipients, viewRecips);
        ControlsUtils.prepareHeaderPanel(pnl);
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridx++;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.weightx = 0;
        pnlCenter.add(pnl, gbc);
        gbc.gridwidth = 1;
        gbc.gridy++;
    }

    /**
     * With a caller: caller text, then, if present, the company label after a 10-pixel gap and the
     * company with weight 1, all under the Caller title. Without a caller, the company alone goes
     * under the Company title.
     */
    private void buildCaller(GridBagConstraints gbc) {
        boolean isCallerEmpty = Utils.isNullOrEmpty(tfCaller.getText());
        boolean isComapnyEmpty = Utils.isNullOrEmpty(tfCompany.getText());
        if (isCallerEmpty && isComapnyEmpty) {
            return;
        }
        SkinnablePanel pnl = new SkinnablePanel(new GridBagLayout());
        ControlsUtils.prepareHeaderPanel(pnl);
        GridBagConstraints panelGBC = new GridBagConstraints();

        panelGBC.anchor = GridBagConstraints.LINE_START;
        panelGBC.fill = GridBagConstraints.NONE;
        panelGBC.gridy = 0;
        panelGBC.insets.right = 5;
        if (!isCallerEmpty) {
            pnl.add(tfCaller, panelGBC);
            if (!isComapnyEmpty) {
                setBoldFont(lbCompany);
                panelGBC.insets.right = 10;
                pnl.add(lbCompany, panelGBC);
                panelGBC.insets.right = 5;
                panelGBC.weightx = 1;
                pnl.add(tfCompany, panelGBC);
            }

            buildRow(lbCaller, pnl, null, gbc);
        } else {
            pnl.add(tfCompany, panelGBC);
            buildRow(lbCompany, pnl, null, gbc);
        }

    }

    /**
     * The number sits in the first cell and, for phone items only, the wide subject follows and
     * takes the spare width.
     */
    private void buildPhone(GridBagConstraints gbc) {
        boolean isPhoneEmpty = Utils.isNullOrEmpty(tfPhone.getText());

        SkinnablePanel pnl = new SkinnablePanel(new GridBagLayout());
        ControlsUtils.prepareHeaderPanel(pnl);
        GridBagConstraints panelGBC = new GridBagConstraints();

        panelGBC.anchor = GridBagConstraints.LINE_START;
        panelGBC.fill = GridBagConstraints.NONE;
        panelGBC.insets.right = 14;
        if (!isPhoneEmpty) {
            pnl.add(tfPhone, panelGBC);
        }
        panelGBC.weightx = 1;
        if (selectedItem instanceof PhoneItem) {
            pnl.add(new OrientableLabel(((PhoneItem) selectedItem).getWideSubject()), panelGBC);
        }

        // An empty phone leaves the row untitled, so non-phone items still get an empty row here.
        buildRow(isPhoneEmpty ? null : lbPhone, pnl, null, gbc);
    }

    /**
     * Uses the parent item, not the selected one; a new non-opaque button is made on each call,
     * and null is returned for non-appointments.
     */
    private JComponent getAppAcceptLevelButton() {
        if (parentItem instanceof AppointmentItem) {
            AppointmentAcceptLevelColorButton button =
                    new AppointmentAcceptLevelColorButton(getController(),
                            ((IAppointment) parentItem.getNativeItem()).getShowAsLevel());

            button.setOpaque(false);
            return button;
        }

        return null;
    }

    /**
     * Title in column 0, value in a nested panel in column 1. Alone, the value stretches; with a
     * second component, the second gets the weight, so it sits right after the first and the free
     * space follows it.
     */
    private void buildRow(JComponent titleLabel, JComponent component, JComponent secondComponent, GridBagConstraints gbc) {
        if (titleLabel != null) {
            setBoldFont(titleLabel);
        }
        
        // The value is pinned to its preferred size.
        component.setMaximumSize(component.getPreferredSize());
            
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridx = 0;
        gbc.weightx = 0;

        if (titleLabel != null) {
            pnlCenter.add(titleLabel, gbc);
        }

        SkinnablePanel pnl = new SkinnablePanel(new GridBagLayout());
        ControlsUtils.prepareHeaderPanel(pnl);
        GridBagConstraints panelGBC = new GridBagConstraints();

        panelGBC.anchor = GridBagConstraints.LINE_START;
        panelGBC.fill = GridBagConstraints.HORIZONTAL;
        panelGBC.gridwidth = 1;
        panelGBC.gridx = 0;
        panelGBC.gridy = 0;
        
        if (secondComponent == null) {
            panelGBC.weightx = 1;
        }
        pnl.add(component, panelGBC);

        if (secondComponent != null) {
            panelGBC.gridx++;
            panelGBC.weightx = 1;
            panelGBC.insets.left = 5;
            panelGBC.fill = GridBagConstraints.NONE;
            pnl.add(secondComponent, panelGBC);
        }

        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridx = 1;
        gbc.gridwidth = 1;
        gbc.weightx = 1;
        // The value cell has no left inset.
        gbc.insets.left = 0;
        
        pnlCenter.add(pnl, gbc);
        
        // The left inset of 5 is restored for the next title cell, and the grid moves to the next
        // row.
        gbc.insets.left = 5;
        gbc.gridwidth = 1;
        
        gbc.gridy++;
    }

    public AbstractItem getSelectedItem() {
        return selectedItem;
    }

    /**
     * Swaps the popup listener before build, so a first-time createControls wires the labels to
     * the non-empty listener. The first non-null item becomes the parent, and later selections
     * such as embedded messages keep it. A null item keeps the existing parent and controls.
     */
    private void setSelectedItem(AbstractItem selectedItem) {
        this.selectedItem = selectedItem;

        if (this.selectedItem == null) {
            if (headerMouseListener != emptyItemListener) {
                removeMouseListener(headerMouseListener);
                headerMouseListener = emptyItemListener;
                addMouseListener(headerMouseListener);
            }
            clearPane();
            recipientsMenuCC.clearRecipients();
            recipientsMenuTo.clearRecipients();
            recipientsMenuBC.clearRecipients();
        } else {
            if (headerMouseListener != nonemptyItemListener) {
                removeMouseListener(headerMouseListener);
                headerMouseListener = nonemptyItemListener;
                addMouseListener(headerMouseListener);
            }

            if (parentItem == null) {
                setParentItem(selectedItem);
            }
            setRecipients();
            build();
            updateUI();
        }
    }

    /**
     * Main MVC interface for setting <code>controller</code> as a controller of
     * GWItemPropertiesPanel instance
     * 
     * @param controller
     *            The controller for the GWItemPropertiesPanel
     */
    public void setController(GWItemPropertiesPanelController controller) {
        this.controller = controller;
    }

    /**
     * Main MVC interface method for getting a controller of
     * GWItemPropertiesPanel instance
     * 
     * @return a controller of GWItemPropertiesPanel instance
     */
    public GWItemPropertiesPanelController getController() {
        return controller;
    }

    /**
     * A non-item object leaves the popup selection as it was, but the button text is still
     * refreshed.
     */
    public void setEmbeddedObject(Object embeddedObject) {
        if (embeddedObject instanceof AbstractItem) {
            selectedItemForPopup = (AbstractItem) embeddedObject;
        }
        updateEmbededMailButtonText();
    }

    // MVC interface methods
    /**
     * Main MVC interface for setting <code>model</code> as an internal object
     * (model) of GWItemPropertiesPanel.
     * <p>
     * GWItemPropertiesPanel is represented with GWAbstractItem (or
     * GWAttachment) and header view and edit controls of currently selected
     * item are displayed on given panel
     * 
     * @param model
     *            an GW item or attachment to display in the header
     */
    public void setMVCModel(Object model) {
        // Cleared first, so an attachment from an earlier call never sticks to a new item.
        selectedAttachment = null;
        if (model == null) {
            setSelectedItem(null);
        } else if (model instanceof AbstractItem<?>) {
            setSelectedItem((AbstractItem<?>) model);
        } else if (model instanceof GWAttachment) {
            selectedAttachment = (GWAttachment) model;
            setSelectedItem(((GWAttachment) model).getGwItem());
        }
    }

    /**
     * Main MVC interface method for getting model of GWItemPropertiesPanel
     * instance
     * <p>
     * GWItemPropertiesPanel is represented with GWAbstractItem.
     * 
     * @return the internal object (model) of GWItemPropertiesPanel
     */
    public Object getMVCModel() {
        // Returns the item even when the model set was an attachment.
        return selectedItem;
    }

    // end MVC interface methods

    private void createControls() {
        // Creates every label and field once; it reads the sender and recipients of the selected
        // item, so it needs a non-null selection.
        if (isLazyInitialized) {
            return;
        }

        lbFrom = new SensitiveLabel(StringResources.FROM_C, headerMouseListener);
        ControlsUtils.prepareHeaderLabel(lbFrom);

        lbTo = new SensitiveLabel(StringResources.TO_C, headerMouseListener);
        ControlsUtils.prepareHeaderLabel(lbTo);

        lbCC = new SensitiveLabel(StringResources.CC_C, headerMouseListener);
        ControlsUtils.prepareHeaderLabel(lbCC);
        lbBC = new SensitiveLabel(StringResources.BC_C, headerMouseListener);
        ControlsUtils.prepareHeaderLabel(lbBC);

        lbWhen = new SensitiveLabel(StringResources.WHEN_C, headerMouseListener);
        ControlsUtils.prepareHeaderLabel(lbWhen);

        lbWhere = new SensitiveLabel(StringResources.WHERE_C, headerMouseListener);
        ControlsUtils.prepareHeaderLabel(lbWhere);

        lbSubject = new SensitiveLabel(StringResources.SUBJECT_C, headerMouseListener);
        ControlsUtils.prepareHeaderLabel(lbSubject);

        lbDateStart = new SensitiveLabel(StringResources.STARTS_C, headerMouseListener);
        ControlsUtils.prepareHeaderLabel(lbDateStart);
        lbDateEnd = new SensitiveLabel(StringResources.DUE_ON_C, headerMouseListener);
        ControlsUtils.prepareHeaderLabel(lbDateEnd);
        lbPriority = new SensitiveLabel(StringResources.PRIORITY_C, headerMouseListener);
        ControlsUtils.prepareHeaderLabel(lbPriority);

        lbCaller = new SensitiveLabel(StringResources.CALLER_C, headerMouseListener);
        ControlsUtils.prepareHeaderLabel(lbCaller);
        lbCompany = new SensitiveLabel(StringResources.COMPANY_C, headerMouseListener);
        ControlsUtils.prepareHeaderLabel(lbCompany);
        lbPhone = new SensitiveLabel(StringResources.PHONE_C, headerMouseListener);
        ControlsUtils.prepareHeaderLabel(lbPhone);

        tfSubject = new UneditableTextField(lbSubject);
        ControlsUtils.prepareHeaderTextField(tfSubject);

        tfDate = new UneditableTextField(null);
        ControlsUtils.prepareHeaderTextField(tfDate);

        // In left-to-right layouts the date is right-aligned. Otherwise the field is forced to
        // left-to-right and left-aligned, so the date still reads left to right.
        if (tfDate.getComponentOrientation().isLeftToRight()) {
            tfDate.setHorizontalAlignment(SwingConstants.RIGHT);
        } else {
            tfDate.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
            tfDate.setHorizontalAlignment(SwingConstants.LEFT);
        }

        List<IRecipient> fromList = new ArrayList<IRecipient>();
        fromList.add(selectedItem.getSender().getRecipient());

        tfFrom = new RecipientsTextField(fromList, lbFrom);

        ControlsUtils.prepareHeaderTextField(tfFrom);
        tfTo = new RecipientsTextField(selectedItem.getToRecipients(), lbTo);

        ControlsUtils.prepareHeaderTextField(tfTo);
        tfCC = new RecipientsTextField(selectedItem.getCcRecipients(), lbCC);
        ControlsUtils.prepareHeaderTextField(tfCC);

        tfBC = new RecipientsTextField(selectedItem.getBcRecipients(), lbBC);
        ControlsUtils.prepareHeaderTextField(tfBC);

        tfWhere = new UneditableTextField(lbWhere);
        ControlsUtils.prepareHeaderTextField(tfWhere);
        tfWhen = new UneditableTextField(lbWhen);
        ControlsUtils.prepareHeaderTextField(tfWhen);
        tfDateStart = new UneditableTextField(lbDateStart);
        ControlsUtils.prepareHeaderTextField(tfDateStart);
        tfDateEnd = new UneditableTextField(lbDateEnd);
        ControlsUtils.prepareHeaderTextField(tfDateEnd);
        tfPriority = new UneditableTextField(lbPriority);
        ControlsUtils.prepareHeaderTextField(tfPriority);
        // The only field left editable; save writes its text back to a task.
        tfPriority.setEditable(true);

        tfCaller = new UneditableTextField(lbCaller);
        ControlsUtils.prepareHeaderTextField(tfCaller);
        tfCompany = new UneditableTextField(lbCompany);
        ControlsUtils.prepareHeaderTextField(tfCompany);
        tfPhone = new UneditableTextField(lbPhone);
        ControlsUtils.prepareHeaderTextField(tfPhone);

        isLazyInitialized = true;
    }

    private void setData() {
        // For appointments, When becomes the date, the localized 'at', the time and the duration
        // text, joined by spaces. For tasks, the start date comes from the assigned time in
        // milliseconds. Phone items clear Subject, so no Subject row is built for them.
        String subject = (selectedItem.getNativeItem()).getSubject();

        tfSubject.setText(subject);
        tfSubject.setToolTipText(subject);

        tfDate.setText(OptionManager.getInstance().getDateTimeOptions().getMainWindowString(selectedItem.getDate()));

        List<IRecipient> senderList = new ArrayList<IRecipient>();
        senderList.add(selectedItem.getSender().getRecipient());

        tfFrom.setRecipients(senderList);
        tfTo.setRecipients(selectedItem.getToRecipients());
        tfCC.setRecipients(selectedItem.getCcRecipients());
        tfBC.setRecipients(selectedItem.getBcRecipients());

        if (selectedItem instanceof AppointmentItem) {
            tfWhere.setText(((AppointmentItem) selectedItem).getLocation());

            Date date = ((AppointmentItem) selectedItem).getStartDate();
            tfWhen.setText(OptionManager.getInstance().getDateTimeOptions().getGeneralDateString(date) + " "
                    + StringResources.L_AT + " " + OptionManager.getInstance().getDateTimeOptions().getTime(date) + " "
                    + GWCalendarUtils.getDurationText(((AppointmentItem) selectedItem).getDuration()));

        } else if (selectedItem instanceof TaskItem) {
            long startL = ((TaskItem) selectedItem).getDateTaskAssigned();

            tfDateStart.setText(OptionManager.getInstance().getDateTimeOptions().getMainWindowString(new Date(startL)));
            tfDateEnd.setText(OptionManager.getInstance().getDateTimeOptions()
                    .getMainWindowString(((TaskItem) selectedItem).getEndDate()));
            tfPriority.setText(((TaskItem) selectedItem).getTaskPriority());
        } else if (selectedItem instanceof PhoneItem) {

            tfCaller.setText(((PhoneItem) selectedItem).getCaller());
            tfCompany.setText(((PhoneItem) selectedItem).getCompany());
            tfPhone.setText(((PhoneItem) selectedItem).getPhone());

            tfSubject.setText(null);
        }

        // scroll text fields
        tfDateEnd.setCaretPosition(0);
        // Caret 0 makes each field show the start of text that is wider than the field.
        tfDateStart.setCaretPosition(0);
        tfPhone.setCaretPosition(0);
        tfWhen.setCaretPosition(0);
        tfDate.setCaretPosition(0);
        tfCaller.setCaretPosition(0);
        tfCompany.setCaretPosition(0);
        tfWhere.setCaretPosition(0);
        tfSubject.setCaretPosition(0);
        tfTo.setCaretPosition(0);
        tfCC.setCaretPosition(0);
        tfBC.setCaretPosition(0);
        tfFrom.setCaretPosition(0);
    }

    /**
     * The placeholder is 100 by 24 pixels, so an empty header keeps a visible height.
     */
    private void clearPane() {
        removeAll();

        if (pnlEmpty == null) {
            pnlEmpty = new SkinnablePanel();
            ControlsUtils.prepareHeaderPanel(pnlEmpty);
            pnlEmpty.setPreferredSize(new Dimension(100, 24));
        }

        add(pnlEmpty, BorderLayout.CENTER);
    }

    private static void setBoldFont(JComponent component) {
        // Derives the bold font from the component's current font, so size and family are kept.
        component.setFont(Utils.deriveFont(component.getFont(), Font.BOLD));
    }

    /**
     * Reapplies alignment at once to the current layout.
     */
    public void setAlignColons(boolean align) {
        alignColons = align;
        alignColons();
    }

    private void alignColons() {
        // Trailing alignment only when the option is on and an item is selected; in every other
        // case the labels stay leading.
        final int alignment = alignColons && (selectedItem != null) ? SwingConstants.TRAILING : SwingConstants.LEADING;
        setColonsAligment(alignment);

        // we move second setColonsAligment to the end of the awt dispatching
        // queue
        // because in some rare cases first setColonsAligment can get wrong data
        // and
        // the second setColonsAligment will do its work correctly

        synchronized (this) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    setColonsAligment(alignment);
                };
            });
        }
    }

    /**
     * Only LEADING and TRAILING are accepted; any other value throws. GridBagLayout.getConstraints
     * returns a copy, so each changed anchor must be written back with setConstraints before the
     * layout is redone.
     */
    private void setColonsAligment(int alignment) {
        if (pnlCenter != null && pnlCenter.getLayout() != null) {
            GridBagLayout layout = (GridBagLayout) pnlCenter.getLayout();
            int gbcAlignment = 0;
            switch (alignment) {
                case SwingConstants.LEADING:
                    gbcAlignment = GridBagConstraints.LINE_START;
                    break;
                case SwingConstants.TRAILING:
                    gbcAlignment = GridBagConstraints.LINE_END;
                    break;
                default:
                    throw new IllegalArgumentException("Wrong alignment constant");

            }

            Component[] components = { lbFrom, lbTo, lbWhen, lbWhere, lbCaller, lbPhone, lbSubject, lbDateStart, lbCC, lbBC };
            for (Component comp : components) {
                GridBagConstraints gbc = layout.getConstraints(comp);
                gbc.anchor = gbcAlignment;
                layout.setConstraints(comp, gbc);
            }

            // Re-lays out at once with the new anchors, then validates this panel.
            layout.layoutContainer(pnlCenter);

            validate();
        }
    }

    /**
     * Text precedence: the popup-chosen item while the attachment view is visible, otherwise the
     * attachment name, then the item subject, else the empty string. The full text is stored as
     * the original so later trimming starts from it.
     */
    public void updateEmbededMailButtonText() {
        String text = "";
        IdentifiedObject selectedObject = null;

        if (isAttachmentViewVisible && selectedItemForPopup != null) {
            text = selectedItemForPopup.getSubject();
            selectedObject = selectedItemForPopup;
        } else {
            if (selectedAttachment != null) {
                text = selectedAttachment.getName();
                selectedObject = selectedAttachment;
            } else if (selectedItem != null) {
                text = selectedItem.getSubject();
                selectedObject = selectedItem;
            }
        }

        lbEmbeddedMail.setText(text);
        originalEmbeddedMailText = text;
        getEnvelopMessageTree().setSelectedObject(selectedObject);
    }

    public AbstractItem getParentItem() {
        return parentItem;
    }

    /**
     * Null or the same parent is ignored. The visibility flag is decided only for the first parent
     * accepted, passing whether a FrameOpenActionList controller is among the parent controllers.
     */
    public void setParentItem(AbstractItem parentItem) {
        if ((parentItem != null) && (parentItem != this.parentItem)) {
            this.parentItem = parentItem;
            boolean should = getController().getParentController(FrameOpenActionList.class) != null;
            if (!attachmentViewVisibleWasSet) {
                isAttachmentViewVisible = MessageUtils.showAttachmentWindow(should, (IMessage) this.parentItem.getNativeItem());
                attachmentViewVisibleWasSet = true;
            }
        }
    }

    private boolean isAttachmentViewVisible() {
        // Inside a FrameOpenActionList controller chain, the stored flag is used; elsewhere, the
        // ATTACHLIST_VISIBLE application option decides, defaulting to true.
        boolean should = getController().getParentController(FrameOpenActionList.class) != null;

        if (should) {
            return isAttachmentViewVisible;
        } else {
            return ApplicationOptions.getInstance().getBoolean("ATTACHLIST_VISIBLE", true);
        }
    }

    public void save() {
        // Only task parents are written; the priority text goes to the parent item, not the
        // selected one.
        AbstractItem item = this.getParentItem();

        if (item instanceof TaskItem) {
            ((TaskItem) item).setTaskPriority(tfPriority.getText());
        }
    }

    private void updateEmbeddedButton(boolean isAttachmentViewVisible) {
        if (pnlTemp != null) {
            // Visible when the attachment view is hidden and there are attachments, or whenever
            // message attachments exist. For example, a visible view with only file attachments
            // hides the button.
            boolean visible = ((!isAttachmentViewVisible) && hasAttachments()) || hasEnvelopeMessages();

            if (visible) {
                updateEmbededMailButtonText();
            }

            pnlTemp.setVisible(visible);
        }
    }

    protected void updateEmbeddedButton() {
        // Works out the current visibility itself, then applies it.
        updateEmbeddedButton(isAttachmentViewVisible());
    }

    public void updateMessageTree(boolean isAttachmentViewVisible) {
        // The flag is stored even while no button exists yet, so the next build uses it.
        this.isAttachmentViewVisible = isAttachmentViewVisible;

        if (pnlTemp != null) {
            updateEmbeddedButton(isAttachmentViewVisible);
            updateUI();
            // The tree is rebuilt with the negated flag, as in build.
            getEnvelopMessageTree().rebuild(!isAttachmentViewVisible);
        }
    }

    public void updateMessageTree() {
        updateMessageTree(isAttachmentViewVisible());
    }

    public void setHideSystemAttachments(boolean value) {
        // build re-reads the option anyway, so this mainly pushes the value to the tree and
        // recomputes visibility.
        hideSystemAttachments = value;
        getEnvelopMessageTree().setHideSystemAttachments(hideSystemAttachments);
        updateMessageTree();
    }

    private GradientPanel getRecursComponent() {
        // Needs an autodate item. After the first call the cached component is returned, so its
        // menu reflects the item it was first built for.
        assert (((INote) selectedItem.getNativeItem()).isAutodate());

        if (cmpRecurs != null) {
            return cmpRecurs;
        }

        FocusableLabel lb = new FocusableLabel(StringResources.RECURS,
                com.syreren.resources.ImageResources.ARROW_DOWN, SwingConstants.CENTER);
        lb.setHorizontalTextPosition(SwingConstants.LEADING);
        lb.setFont(lb.getFont().deriveFont(Font.BOLD));
        lb.setInfluenceFocusGained(ComponentInfluence.FONT_UNDERLINED_ON);
        lb.setInfluenceFocusLost(ComponentInfluence.FONT_UNDERLINED_OFF);
        lb.clearPropertyBindings();
        lb.putSkinProperty(SkinProperty.HEADER_FONT_SIZE, ComponentProperty.FONT_SIZE);

        DateTimeOptions dateTimeOp = OptionManager.getInstance().getDateTimeOptions();
        INote item = (INote) selectedItem.getNativeItem();
        Date currentDate = item.getStartDate();
        Date[] dates = item.getAutoDate();
        IItem[] items = item.getAutoDateItems();

        GWCommandManager manager = GWCommandManager.getInstance(ControlsUtils.getUserGuid(getController()));

        GWPopupMenu menu = new GWPopupMenu();
        // Dates and items are paired by index, so there must be at least as many items as dates.
        // Entries whose item lookup fails are logged and skipped, and the entry equal to the
        // current start date is checked.
        for (int i = 0; i < dates.length; i++) {
            AbstractItem<?> gwItem;
            try {
                gwItem = manager.getGWItem((IMessage) items[i]);
            } catch (GWCommandException exception) {
                logger.error(exception);
                logger.debug(exception, exception);
                continue;
            }

            JMenuItem menuItem = MenuItemFactory.createCkeckBoxMenuItem(dateTimeOp.getGeneralDateString(dates[i]));
            menuItem.setSelected(currentDate.equals(dates[i]));
            menuItem.addActionListener(new OpenRecurringItemActionListener(gwItem, getController()));

            menu.add(menuItem);
        }

        GradientPanel cmp = new GradientPanel();

        cmp.add(lb);
        cmp.propagateMouseListener();
        cmp.setPopupMenu(menu);
        cmpRecurs = cmp;

        return cmp;
    }

    public void setNotificationVisible(boolean vis) {
        itemNotificationClickableBar.setVisible(vis);
    }

    /**
     * Opens the chosen recurring instance, unless a frame for it is already open.
     */
    private class OpenRecurringItemActionListener implements ActionListener {
        private MVCController controller = null;
        private AbstractItem item = null;

        private OpenRecurringItemActionListener(AbstractItem item, MVCController controller) {
            this.item = item;
            this.controller = controller;
        }

        public void actionPerformed(ActionEvent arg0) {
            if (GWClient.getOpenFrame(item) != null)
                return;

            ApplicationFrame parentFrame = ControlsUtils.getFrameForController(controller);
            // Opened with the user id taken from the controller of the frame that holds the panel.
            MessageUtils.openItem(null, item, ControlsUtils.getUserGuid(parentFrame.getController()), true);
        }
    };

    /**
     * Trims the button label again whenever the subject field changes size.
     */
    private class HeaderSizeAdapter extends ComponentAdapter {
        /**
         * Invoked when the component's size changes.
         */
        public void componentResized(ComponentEvent e) {
            super.componentResized(e);
            GWItemPropertiesPanel.this.performTextCutting();
        }
    }

    /**
     * Shows a hand cursor on hover and the security warning dialog on press.
     */
    private class SecurityNoticeMouseListener extends MouseAdapter {
        @Override
        public void mousePressed(MouseEvent e) {
            showSecurityNoticeMessage();
        }

        @Override
        public void mouseExited(MouseEvent e) {
            e.getComponent().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }

        @Override
        public void mouseEntered(MouseEvent e) {
            e.getComponent().setCursor(new Cursor(Cursor.HAND_CURSOR));
        }

    }

    /**
     * Shows a fixed message dialog on press, with a hand cursor while the pointer is over the
     * component.
     */
    private class ClickableNotificationMouseListener extends MouseAdapter {
        private Component owner;
        private String message;
        private String title;
        private int messageType;

        public ClickableNotificationMouseListener(Component parentComponent, String message, String title, int messageType) {
            this.owner = parentComponent;
            this.message = message;
            this.title = title;
            this.messageType = messageType;
        }

        @Override
        public void mousePressed(MouseEvent e) {
            JOptionPane.showMessageDialog(owner, message, title, messageType);
        }

        @Override
        public void mouseExited(MouseEvent e) {
            e.getComponent().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }

        @Override
        public void mouseEntered(MouseEvent e) {
            e.getComponent().setCursor(new Cursor(Cursor.HAND_CURSOR));
        }
    }
}
