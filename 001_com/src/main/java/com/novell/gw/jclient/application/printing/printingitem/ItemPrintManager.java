/*
 * Fills a print dialog that lets the user pick one entry, either an item or one of its
 * attachments, and then a print form for that entry. setMVCModel stores the item and refreshes
 * both lists. The left list holds the item and its printable attachments, with enclosed messages
 * fetched as items. The right list holds the forms built for the selected entry. Two list
 * listeners chain together: a new entry rebuilds the form list and selects its first form, and a
 * new form updates the preview and sends PRINTING_FORM_CHANGED to the controller. Every form
 * shares one ItemChecksPanel, so all of them see the same field choices.
 */
package com.novell.gw.jclient.application.printing.printingitem;

import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.utils.Utils;
import com.novell.gw.jclient.api.interfaces.message.IMessage;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.application.printing.BasicPrintManager;
import com.novell.gw.jclient.application.printing.basicforms.GWItemForm;
import com.novell.gw.jclient.application.printing.basicforms.HTMLAttachmentPrintForm;
import com.novell.gw.jclient.application.printing.basicforms.PrintForm;
import com.novell.gw.jclient.application.printing.basicforms.TextPrintForm;
import com.novell.gw.jclient.application.printing.printingitem.printforms.AppointmentForm;
import com.novell.gw.jclient.application.printing.printingitem.printforms.AttachmentPrintForm;
import com.novell.gw.jclient.application.printing.printingitem.printforms.GWItemHTMLPrintForm;
import com.novell.gw.jclient.application.printing.printingitem.printforms.GWItemPropertiesHTMLPrintForm;
import com.novell.gw.jclient.application.printing.printingitem.printforms.MailForm;
import com.novell.gw.jclient.application.printing.printingitem.printforms.PhoneForm;
import com.novell.gw.jclient.application.printing.printingitem.printforms.ReminderNoteForm;
import com.novell.gw.jclient.application.printing.printingitem.printforms.TaskForm;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;
import com.novell.gw.jclient.bl.om.items.GWAttachment;
import com.novell.gw.jclient.bl.om.items.MailItem;
import com.novell.gw.jclient.bl.om.items.PhoneItem;
import com.novell.gw.jclient.bl.om.items.ReminderNote;
import com.novell.gw.jclient.bl.om.items.TaskItem;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Vector;

import org.apache.log4j.Logger;

public class ItemPrintManager extends BasicPrintManager
{
    private static Logger logger = Logger.getLogger(ItemPrintManager.class);

    /**
     * The item being printed. It stays null until setMVCModel receives an AbstractItem.
     */
    private AbstractItem item;

    /**
     * The entry to preselect in the item list after each refresh. It is matched by
     * JList.setSelectedValue, so it must equal one of the listed entries.
     */
    private Object selectedAttachment;
    /**
     * Created once in buildContentPanel and passed to every print form this class builds.
     */
    private ItemChecksPanel itemChecksPanel;

    public ItemPrintManager(MVCController controller)
    {
        this(controller, null);
    }

    public ItemPrintManager(MVCController controller, Object selectedAttachment)
    {
        this(controller, selectedAttachment, false);
    }

    public ItemPrintManager(MVCController controller, Object selectedAttachment,
            boolean propertiesSelected)
    {
        // The controller must be set before buildUI, because buildContentPanel passes
        // getController() into the new ItemChecksPanel.
        setController(new ItemPrintManagerController(this, controller));
        this.selectedAttachment = selectedAttachment;
        // This must happen before any refresh, because the flag decides both which entries are
        // listed and which forms are offered.
        setPropertiesSelected(propertiesSelected);
        buildUI();
    }

    private void buildUI()
    {
        buildSelectionPanel();
        buildContentPanel();

        // The listeners are attached after both panels exist, because their handlers use the
        // lists, the preview label and the check panel.
        lstPrintingItems.addListSelectionListener(new LstPrintingItemsChanged());
        lstPrintingForms.addListSelectionListener(new LstPrintingFormsChanged());
    }

    protected void buildContentPanel()
    {
        itemChecksPanel = new ItemChecksPanel(getController());
        this.add(StringResources.CONTENTS, itemChecksPanel);
    }

    private void refreshSelectionPanel()
    {
        // Lists the item's entries. When item is null the vector is empty.
        vPrintingItems = getPrintItems(item);
        lstPrintingItems.setListData(vPrintingItems);
        // A preselected attachment that is not among the entries leaves no selection, and the
        // index check below then falls back to the first entry.
        if(selectedAttachment != null)
        {
            lstPrintingItems.setSelectedValue(selectedAttachment, true);
        }

        // When the entry list is empty, JList ignores index 0, the selected value stays null, and
        // getPrintForms returns an empty form list.
        if(lstPrintingItems.getSelectedIndex() == -1)
        {
            lstPrintingItems.setSelectedIndex(0);
        }

        // The forms are set here directly, without waiting for the entries listener, so the form
        // list matches the final entry selection.
        lstPrintingForms.setListData(getPrintForms(lstPrintingItems.getSelectedValue()));
        lstPrintingForms.setSelectedIndex(0);

        pnlListSelection.validate();
    }

    /**
     * Builds the left list. The item always comes first, followed by the attachments in their
     * iteration order. For example, a mail with one system attachment, two files and one forwarded
     * message yields [mail, file1, file2, enclosed item]. In properties mode only the item itself
     * is returned.
     */
    private Vector getPrintItems(AbstractItem<IMessage> item)
    {
        Vector vector = new Vector();
        if(item == null)
        {
            return vector;
        }
        vector.add(item);
        if(propertiesSelected)
        {
            return vector;
        }

        // Each attachment is cast to GWAttachment, so any other element type would throw a
        // ClassCastException.
        for(Object obj : item.getAttachments())
        {
            GWAttachment attachment = (GWAttachment) obj;

            if(attachment.isSystemAttachment())
            {
                continue;
            }
            
            if(attachment.isMessageAttachment())
            {
                // The enclosed message is loaded through the command manager for the current user.
                // If that fails, the error is logged, shown in a dialog, and the entry is left out
                // while the other attachments are still listed.
                try
                {
                    vector.add(GWCommandManager.getInstance(ControlsUtils.getUserGuid(controller))
                            .getEnclosedItem(attachment));
                }
                catch(GWCommandException e)
                {
                    logger.error(e, e);
                    ErrorDialog.processGWException(e, this);
                }
            }
            else
            {
                vector.add(attachment);
            }
                
        }

        return vector;
    }

    /**
     * Builds the form list for one selected entry. An item gets either a single properties form or
     * the forms for its type. An attachment gets one form chosen by its file extension. Any other
     * value, including null, gets an empty vector.
     */
    public Vector getPrintForms(Object selected)
    {
        if(selected instanceof AbstractItem)
        {
            if(propertiesSelected)
            {
                Vector vector = new Vector();
                vector.add(new GWItemPropertiesHTMLPrintForm((AbstractItem)selected, itemChecksPanel,
                        ControlsUtils.getUserGuid(controller)));
                return vector;
            }
            else
            {
                return getGWItemPrintForms((AbstractItem)selected);
            }

        }
        else if(selected instanceof GWAttachment)
        {
            Vector vector = new Vector();
            GWAttachment attachment = (GWAttachment) selected;
            try
            {
                // A local copy of the attachment is saved only when it does not exist yet, so
                // later selections reuse the saved file.
                File file = ControlsUtils.getAttachmentFilePath(attachment);
                if(!file.exists())
                {
                    GWEngineUtils.saveAttachment(attachment, file.getAbsolutePath());
                }

                String extention = Utils.getExtention(attachment.getFileName());
                String userGuid = ControlsUtils.getUserGuid(controller);
                if(ControlsUtils.isHTML(extention))
                {
                    vector.add(new HTMLAttachmentPrintForm(file.toURL(), itemChecksPanel, userGuid));
                }
                else if(ControlsUtils.isText(extention))
                {
                    // The file is read one character at a time. If reading fails, the error is
                    // logged and a text form is still added with whatever text was read, which may
                    // be none.
                    String text = "";
                    try(FileReader input = new FileReader(file))
                    {
                        int intch;
                        while((intch = input.read()) != -1)
                        {
                            text += (char)intch;
                        }
                    }
                    catch(IOException e)
                    {
                        logger.error(StringResources.ERROR_WHILE_READING_ATTACHMENT_FILE, e);
                    }

                    vector.add(new TextPrintForm(text, itemChecksPanel, userGuid));
                }
                else
                {
                    // Attachments that are neither HTML nor text are represented by their file
                    // name alone.
                    vector.add(new AttachmentPrintForm(attachment.getFileName(), getController(),
                            itemChecksPanel));
                }
            }
            catch(GWCommandException e)
            {
                logger.error(e, e);
                ErrorDialog.processGWException(e);
            }
            catch(MalformedURLException e)
            {
                logger.error(e, e);
            }
            // Can be empty after either caught exception. The entries listener then clears the
            // preview.
            return vector;

        }
        else
        {
            return new Vector();
        }
    }

    /**
     * Chooses the forms from the message body. A body that is neither flagged as HTML nor contains
     * "<body" in any letter case is treated as plain text and gets two forms for its type: one
     * without the attachment list and one with it. Any other body gets a single HTML form.
     */
    private Vector getGWItemPrintForms(AbstractItem item)
    {
        Vector vector = new Vector();

        String text = item.getMessage().getMessage();
        if(!item.isHTMLMessage() && !text.toLowerCase().contains("<body"))
        {
            // The branches are tested in this order and the first match wins. So an appointment,
            // task, reminder note or mail gets its forms even when it is personal, while a
            // personal phone item gets the placeholder.
            if(item instanceof AppointmentItem)
            {
                AppointmentForm form = new AppointmentForm((AppointmentItem) item,
                        GWItemForm.DONT_PRINT_ATTACHMENT_LIST, getController());
                // Each form receives the shared check panel as its model, just as the HTML forms
                // receive it through their constructors.
                form.setMVCModel(itemChecksPanel);
                vector.add(form);

                form = new AppointmentForm((AppointmentItem) item,
                        GWItemForm.PRINT_ATTACHMENT_LIST, getController());
                form.setMVCModel(itemChecksPanel);
                vector.add(form);
            }
            else if(item instanceof TaskItem)
            {
                TaskForm form = new TaskForm((TaskItem) item,
                        GWItemForm.DONT_PRINT_ATTACHMENT_LIST, getController());
                form.setMVCModel(itemChecksPanel);
                vector.add(form);

                form = new TaskForm((TaskItem) item, GWItemForm.PRINT_ATTACHMENT_LIST, getController());
                form.setMVCModel(itemChecksPanel);
                vector.add(form);
            }
            else if(item instanceof ReminderNote)
            {
                ReminderNoteForm form = new ReminderNoteForm((ReminderNote) item,
                        GWItemForm.DONT_PRINT_ATTACHMENT_LIST, getController());
                form.setMVCModel(itemChecksPanel);
                vector.add(form);

                form = new ReminderNoteForm((ReminderNote) item, GWItemForm.PRINT_ATTACHMENT_LIST,
                        getController());
                form.setMVCModel(itemChecksPanel);
                vector.add(form);
            }
            else if(item instanceof MailItem)
            {
                MailForm form = new MailForm((MailItem) item, GWItemForm.DONT_PRINT_ATTACHMENT_LIST,
                        getController());
                form.setMVCModel(itemChecksPanel);
                vector.add(form);

                form = new MailForm((MailItem) item, GWItemForm.PRINT_ATTACHMENT_LIST, getController());
                form.setMVCModel(itemChecksPanel);
                vector.add(form);
            }
            else if(item.isPersonal())
            {
                // A string placeholder takes the place of a form. Selecting it makes
                // LstPrintingFormsChanged send PRINTING_FORM_CHANGED with no form object.
                vector.add(StringResources.NO_PRINT_FORMS_AVAILABLE);
            }
            else if(item instanceof PhoneItem)
            {
                PhoneForm form = new PhoneForm((PhoneItem) item,
                        GWItemForm.DONT_PRINT_ATTACHMENT_LIST, getController());
                form.setMVCModel(itemChecksPanel);
                vector.add(form);

                form = new PhoneForm((PhoneItem) item, GWItemForm.PRINT_ATTACHMENT_LIST, getController());
                form.setMVCModel(itemChecksPanel);
                vector.add(form);
            }
            else
            {
                vector.add(StringResources.NO_PRINT_FORMS_AVAILABLE);
            }

        }
        else
        {
            String userGuid = ControlsUtils.getUserGuid(controller);
            vector.add(new GWItemHTMLPrintForm(item, itemChecksPanel, userGuid));
        }

        return vector;
    }

    /**
     * Any argument that is not an AbstractItem is ignored, and the current item and lists stay as
     * they are.
     */
    public void setMVCModel(Object object)
    {
        if(object instanceof AbstractItem)
        {
            item = (AbstractItem) object;
            refreshSelectionPanel();
        }
    }

    /**
     * Rebuilds the form list whenever the selected entry settles, skipping the intermediate
     * adjusting events.
     */
    class LstPrintingItemsChanged implements javax.swing.event.ListSelectionListener
    {
        public void valueChanged(javax.swing.event.ListSelectionEvent event)
        {
            if(!event.getValueIsAdjusting())
            {
                Object listItem = lstPrintingItems.getSelectedValue();

                Vector vPrintForms = getPrintForms(listItem);
                lstPrintingForms.setListData(vPrintForms);
                if(vPrintForms.isEmpty())
                {
                    // With no forms there is nothing to preview, so the old preview icon is
                    // cleared.
                    lbPreview.setIcon(null);
                }
                else
                {
                    // Selecting the first form fires LstPrintingFormsChanged, which updates the
                    // preview and notifies the controller.
                    lstPrintingForms.setSelectedIndex(0);
                }
            }
        }
    }

    class LstPrintingFormsChanged implements javax.swing.event.ListSelectionListener
    {
        public void valueChanged(javax.swing.event.ListSelectionEvent event)
        {
            // A non-form value (the placeholder string or no selection) is reported to the
            // controller as a form change with no object. This happens even during adjusting
            // events, because the check comes before the adjusting test.
            if(!(lstPrintingForms.getSelectedValue() instanceof PrintForm))
            {
                final Command command = new Command(Commands.PRINTING_FORM_CHANGED, null);
                getController().processCommand(command);
                return;
            }
            if(!event.getValueIsAdjusting())
            {
                // The selected form is stored in the inherited field so the controller and base
                // class can use it.
                selectedForm = (PrintForm) lstPrintingForms.getSelectedValue();
                final Command command = new Command(Commands.PRINTING_FORM_CHANGED);
                if(selectedForm != null)
                {
                    lbPreview.setIcon(selectedForm.getIcon());
                    command.setCommandObject(selectedForm);
                }
                else
                {
                    lbPreview.setIcon(null);
                }
                getController().processCommand(command);
            }
        }
    }
}
