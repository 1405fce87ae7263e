/*
 * Opens a compose window for a new mail item, optionally pre-filled with recipients, subject,
 * message and attachments that callers store through the setters before the action fires.
 * performAction validates recipients and creates the item through the user's GWCommandManager. It
 * then hands recipients over with sendRecipients, applies the stored fields, clears them, shows
 * the frame and announces it with NEW_WINDOW_CREATED. The action also supplies two toolbar
 * drop-down buttons listing posted mail and plain mail.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.syreren.components.customizedbutton.AbstractPopupPane;
import com.syreren.components.customizedbutton.listpopuppane.HeaderGradientButton;
import com.syreren.components.customizedbutton.listpopuppane.ListPopupPane;
import com.syreren.mvc.GlobalCommand;
import com.syreren.utils.OS;
import com.novell.gw.jclient.api.enums.DataStoreAccessRequestType;
import com.novell.gw.jclient.api.enums.ItemType;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.itemedit.ComposeMode;
import com.novell.gw.jclient.application.controls.itemedit.ItemEditPanel;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.application.frames.compose.FrameCompose;
import com.novell.gw.jclient.application.frames.compose.FrameComposeMail;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.exceptions.ItemNotCreatedException;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.MailItem;
import com.novell.gw.jclient.bl.om.items.MessageUtils;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

public class ActionNewMail extends AbstractAddressBookAction implements ToolbarGradientComponent
{
    private static Logger logger = Logger.getLogger(ActionNewMail.class);

    /**
     * Predefined values for the next compose window; null means leave that part of the panel
     * alone, and all six are reset once a window has been built.
     */
    private List toRecipients;
    private List ccRecipients;
    private List bcRecipients;
    private String subject;
    private String message;
    private List<File> attachments;

    public ActionNewMail(ActionList actionList)
    {
        super(actionList, ActionKey.NEW_MAIL,
                StringResources.ACTION_MAIL, ImageResources.ICON_ACT_NEW_MAIL);
        setToolTipText(StringResources.DESCRIPTION_NEW_MAIL);
        setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, OS.getMetaKey()));
    }

    public void setToRecipients(List recipients)
    {
        this.toRecipients = recipients;
    }

    public void setCCRecipients(List recipients)
    {
        this.ccRecipients = recipients;
    }

    public void setBCRecipients(List recipients)
    {
        this.bcRecipients = recipients;
    }

    public void setSubject(String subject)
    {
        this.subject = subject;
    }

    public void setMessage(String message)
    {
        this.message = message;
    } 
    
    public void setAttachments(List<File> attachments)
    {
     this.attachments = attachments;   
    }

    protected void performAction(ActionEvent e)
    {
        // A false result ends the action before the busy cursor is turned on, so no item is
        // created.
        if(!validateRecipients()) return;
        try
        {
            MessageUtils.showBusyCursor(true);
            // If this throws, the predefined fields are not cleared and carry over to the next
            // run; ItemNotCreatedException is dropped silently, and other GWCommandExceptions are
            // logged and shown.
            AbstractItem mail = GWCommandManager.getInstance(getUserGuid()).composeNewItem(MailItem.class);
            final FrameCompose compose = new FrameComposeMail(mail, true, ComposeMode.NEW, getUserGuid());
            // Passes the inherited isSendingFromAddressBook flag to the edit panel before
            // recipients are sent.
            compose.getItemEdit().setSendingFromAddressBook(isSendingFromAddressBook);
            sendRecipients(compose);
            // Runs after sendRecipients, so any non-null To, CC or BC list from the setters is
            // applied on top of what sendRecipients put in the panel.
            applyPredefinedFields(compose.getItemEdit());
            // Resets recipients, subject, message and attachments to null so a later invocation
            // without new setter calls opens without them.
            cleanPredefinedFields();
            // The window is shown first; only then does the frame's own controller process
            // NEW_WINDOW_CREATED, with the frame as data.
            compose.showMe();
            GlobalCommand command = new GlobalCommand(Commands.NEW_WINDOW_CREATED, compose);
            compose.getController().processCommand(command);
        }
        catch(ItemNotCreatedException ex)
        {
            return;
        }
        catch(GWCommandException ex)
        {
            logger.error(ex, ex);
            ErrorDialog.processGWException(ex);
        }
        finally
        {
            // Restores the cursor on every path, including the early return from the
            // ItemNotCreatedException branch.
            MessageUtils.showBusyCursor(false);
        }
    }

    private void cleanPredefinedFields()
    {
        toRecipients = null;
        ccRecipients = null;
        bcRecipients = null;
        subject = null;
        message = null;
        attachments = null;
    }

    private void applyPredefinedFields(ItemEditPanel panel)
    {
        if (toRecipients != null) panel.setTo(toRecipients);
        if (ccRecipients != null) panel.setCC(ccRecipients);
        if (bcRecipients != null) panel.setBC(bcRecipients);
        if (subject != null) panel.setSubject(subject);
        if (message != null) panel.setMessage(message);
        // An empty attachment list is skipped like null, so addFileAttachments is never called
        // with nothing to add.
        if (attachments != null && !attachments.isEmpty())
        {
            panel.addFileAttachments(attachments);
        }
    }

    /**
     * Builds a drop-down fronted by this action. Its list holds the NEW_POSTED_MAIL action, a
     * separator and the NEW_MAIL action labelled MAIL; getToolBarGradientComponent builds the same
     * list, so change the two together.
     */
    public JComponent getToolBarComponent()
    {
        AbstractPopupPane button = new ListPopupPane(this, StringResources.NEW_MAIL);
        button.setToolTipText(getToolTipText());
        button.addAction(getActionList().getAction(ActionKey.NEW_POSTED_MAIL));
        button.addSeparator();
        button.addAction(getActionList().getAction(ActionKey.NEW_MAIL), StringResources.MAIL);
        return button;
    }

    public JComponent getToolBarGradientComponent()
    {
        HeaderGradientButton button = new HeaderGradientButton(this, StringResources.NEW_MAIL);
        button.setToolTipText(getToolTipText());
        // Unlike the plain toolbar version, the gradient button shows its drop-down arrow.
        button.setArrowVisible(true);
        button.addAction(getActionList().getAction(ActionKey.NEW_POSTED_MAIL));
        button.addSeparator();
        button.addAction(getActionList().getAction(ActionKey.NEW_MAIL), StringResources.MAIL);
        return button;
    }

    /**
     * Asks the user's current data store for ITEM_CREATE rights on MAIL items.
     */
    protected boolean checkAccess()
    {
        return GWCommandManager.getInstance(getUserGuid()).getCurrentDataStore().checkAccess(DataStoreAccessRequestType.ITEM_CREATE, ItemType.MAIL, 0);
    }
}
