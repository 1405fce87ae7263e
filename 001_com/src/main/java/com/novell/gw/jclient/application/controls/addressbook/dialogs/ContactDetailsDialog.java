package com.novell.gw.jclient.application.controls.addressbook.dialogs;

import com.syreren.Application;
import com.syreren.components.AbstractOKAction;
import com.syreren.mvc.GlobalCommand;
import com.syreren.mvc.MVCController;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.api.enums.ContactType;
import com.novell.gw.jclient.api.interfaces.ICategoryList;
import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.api.interfaces.ab.IAddress;
import com.novell.gw.jclient.api.interfaces.ab.IAddressBookItemList;
import com.novell.gw.jclient.api.interfaces.ab.IAddressable;
import com.novell.gw.jclient.api.interfaces.ab.IContact;
import com.novell.gw.jclient.api.interfaces.ab.IGroupContact;
import com.novell.gw.jclient.api.interfaces.ab.IOrganizationContact;
import com.novell.gw.jclient.api.interfaces.ab.IResourceContact;
import com.novell.gw.jclient.api.interfaces.ab.IUserContact;
import com.novell.gw.jclient.application.Savable;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableTabbedPane;
import com.novell.gw.jclient.application.dialogs.SaveableDialog;
import com.novell.gw.jclient.application.dialogs.categories.CategoriesEditDialog;
import com.novell.gw.jclient.application.frames.options.compose.send.SelectCategoryControl;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;
import com.novell.gw.jclient.bl.om.categories.CategoryUtils;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;
import com.novell.gw.jclient.bl.om.directory.FrequentContactsAddressBook;
import com.novell.gw.jclient.bl.om.directory.PersonalAddressBook;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

/**
 * This class is the superclass for all Contact details dialogs.
 */
@SuppressWarnings("serial")
public class ContactDetailsDialog extends SaveableDialog implements Savable {
    private static Logger logger = Logger.getLogger(UserContactDetailsDialog.class);

    private JTabbedPane tabContent = new OrientableTabbedPane(); // contact details tab container
    // This component manipulates the categories of contact present in test box and edit categories button
    private SelectCategoryControl categoryChooser;
    private OrientableButton btnCategory;
    protected IContact contact;   // IContact of this dialog
    // this flag marks the control in the read-only mode
    protected boolean readOnly;
    // holds the flag to enable the categories combo box
    protected boolean canEditCategories = false;
    /**
     * Contact details panes that represent this dialog
     */
    private ContactDetailsPane[] panes;
    /**
     * Addressbook, from which the contact is edited
     */
    protected AbstractAddressBook addressBook;
    /** The logical name of the dialog; must be set before the panes are initialized */
    protected String optionDialogName;

    /**
     * Default width of this window
     */
    protected int defaultWidth;
    /**
     * Default height of this window
     */
    protected int defaultHeight;
    /**
     * Whether this window is centered on its parent when shown
     */
    private boolean centered;
    private Window parentWindow;
    @SuppressWarnings({"FieldCanBeLocal"})
    private IAddressBookItemList itemList;

    protected ContactDetailsDialog(JFrame owner, IContact contacts, IAddressBookItemList list) {
        super(owner, true);
        // Closing through the window frame does nothing on its own. Closing goes through the
        // listener that buildUI adds, and on to closeDialogAction.
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        setParent(owner);
        init(contacts, list);
    }

    protected ContactDetailsDialog(JDialog owner, IContact contacts, IAddressBookItemList list) {
        super(owner, true);
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        setParent(owner);
        init(contacts, list);
    }

    protected ContactDetailsDialog(JFrame owner, AbstractAddressBook addressBook, IAddressBookItemList list, ContactType type) {
        super(owner, true);
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        setParent(owner);
        init(addressBook, type, list);
    }

    protected ContactDetailsDialog(JDialog owner, AbstractAddressBook addressBook, IAddressBookItemList list, ContactType type) {
        super(owner, true);
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        setParent(owner);
        init(addressBook, type, list);
    }

    private void init(AbstractAddressBook addressBook, ContactType type, IAddressBookItemList list) {
        // New contacts can only be created in a PersonalAddressBook. Any other address book type
        // fails here with a ClassCastException.
        this.contact = GWEngineUtils.createContact((PersonalAddressBook) addressBook, type);
        this.addressBook = addressBook;
        this.itemList = list;
    }

    private void init(IContact contact, IAddressBookItemList list) {
        setTitle(contact.getDisplayName() + " (" + contact.getBookName() + ')');
        this.addressBook = EngineCommandManager.getContactAddressBook(contact);
        // Only the edit path sets a title here, and it reads the contact before the fields are
        // assigned; the new-contact path leaves the title to the subclass.
        this.contact = contact;
        this.itemList = list;
    }

    /**
     * Shows this dialog, centered on its parent if requested.
     *
     */
    @Override
    public void show() {
        if (centered) {
            UIUtils.centerWindow(this, (Window) getParent());
        }
        super.show();
    }

    /**
     * Subclasses call this after construction, once contact and optionDialogName are set. The
     * order matters: readOnly and canEditCategories must be known before buildUI chooses the
     * buttons, the category controls must exist before buildUI adds them, and loadProperties runs
     * on panes that are already laid out.
     */
    void init(ContactDetailsPane[] panes) {
        this.panes = panes;
        this.readOnly = this.contact.isReadOnly();
        this.canEditCategories = CategoryUtils.canEditCategories(this.contact);
        ActionEditSendOptionsCategories editCategoriesActionAddEvent = new ActionEditSendOptionsCategories();
        //to retrieve the user guid which manipulates the contact.
        String userId = EngineCommandManager.getUserGuid();
        // SelectCategoryControl() gets the categories list and user id of contact to categoryChooser
        categoryChooser = new SelectCategoryControl(contact.getCategories(), userId);
        // The category chooser and its edit button sit outside tabContent, so the read-only pass
        // below does not reach them. They follow canEditCategories alone.
        categoryChooser.setEnabled(canEditCategories ? true : false);
        btnCategory = new OrientableButton(editCategoriesActionAddEvent);
        editCategoriesActionAddEvent.setEnabled(canEditCategories ? true : false);
        buildUI();
        loadProperties();
        // if this contact is read-only all components must be disabled
        if (this.readOnly)
            ContactDetailsPane.disableAllComponents(this.tabContent);

        // This check runs last, so a subclass that never sets optionDialogName fails only after
        // the whole UI has been built.
        if (this.optionDialogName == null)
            throw new NullPointerException();
    }

    @Override
    public boolean loadProperties() {
        boolean result = true;
        // &= rather than && so every pane is loaded even after one fails. The result is true only
        // if all panes return true, and also when there are no panes.
        for (int i = 0, e = this.panes.length; i < e; i++) {
            result &= panes[i].loadProperties();
        }
        return result;
    }

    /**
     * Saves the properties of all panes.
     * @return true if every pane saved successfully
     */
    @Override
    public boolean saveProperties() {
        boolean result = true;
        // Same rule as loading: every pane is saved, and one failure makes the whole result false.
        for (int i = 0, e = this.panes.length; i < e; i++) {
            result &= panes[i].saveProperties();
        }
        return result;
    }
    /**
     * Writes IContact categories selected from CategoriesEditDialog to contactCategories
     */
    private void writeContactCategories() {
        // The item list applies categories to an array of items, so the single contact is wrapped
        // in one.
        IItem[] iItems = {contact};
        // stores categories selected from CategoriesEditDialog to ICategoryList
        ICategoryList selectedCategoryList = this.categoryChooser.getCategories();
        ICategoryList contactCategories = CategoryUtils.createValidCategoryList(contact.getCategories(),
                selectedCategoryList);
        this.contact.setCategories(contactCategories);
        // itemList is null for dialogs built by the new-contact factory. In that case only the
        // contact itself receives the categories.
        if (itemList != null) {
            itemList.setCategories(contactCategories , iItems);
        }

    }

    /**
     * Builds this Dialog's GUI layout.
     */
    void buildUI() {
        // get existing contentPanel
        JPanel contentPanel = (JPanel) getContentPane();
        // holds buttonPanel and categoryPanel at the bottom of the dialog
        JPanel southPanel = new JPanel(new BorderLayout(5,0));
        //sets categoryChooser and edit category button with Border layout manager
        //to categoryPanel
        JPanel categoryPanel = new JPanel(new BorderLayout(2, 0));
        // new Border layout manager
        contentPanel.setLayout(new BorderLayout());
        // adds all contact details panes as tabs to tabContent
        for (int i = 0, e = this.panes.length; i < e; i++) {
            ContactDetailsPane pane = this.panes[i];
            // Tabs appear in the same order as the panes array and take each pane's name as their
            // title.
            tabContent.addTab(pane.getName(), null, pane);
        }
        contentPanel.add(this.tabContent, BorderLayout.CENTER);
        // layout for creating Flow Panel
        FlowLayout layout = new FlowLayout(FlowLayout.TRAILING);
        // sets layout to buttonPanel
        JPanel buttonPanel = new OrientablePanel(layout);
        if (OS.isMacOS()) // extra trailing space on macOS
            buttonPanel.setBorder(new EmptyBorder(0, 0, 0, 16));
        // Without this listener the close button would do nothing, since every constructor sets
        // DO_NOTHING_ON_CLOSE.
        addWindowListener(new ContactDetailsDialogAdapter());
        // adds ok and cancel buttons to dialog
        this.btnOK = new OrientableButton(new OkAction());
        this.btnCancel = new OrientableButton(new CancelAction());
        // sets the Cancel label on btnCancel using StringResources
        this.btnCancel.setText(StringResources.CANCEL);
        this.setDefaultButton(this.btnOK);
        this.setCancelButton(this.btnCancel);
        // a read-only contact only gets a Close button
        if (this.readOnly) {
            this.btnCancel.setText(StringResources.CLOSE);
            buttonPanel.add(this.btnCancel);
        }
        else {
            OS.addButtons(buttonPanel, this.btnOK, this.btnCancel);
        }

        // adds categoryChooser text box and edit category button to categoryPanel
        categoryPanel.add(this.btnCategory, BorderLayout.BEFORE_LINE_BEGINS);
        categoryPanel.add(this.categoryChooser, BorderLayout.AFTER_LINE_ENDS);
        categoryPanel.setBorder(new EmptyBorder(5,5,5,5));
        // adds buttonPanel to the trailing side of southPanel
        southPanel.add(buttonPanel, BorderLayout.AFTER_LINE_ENDS);
        // adds categoryPanel to the leading side of southPanel
        southPanel.add(categoryPanel, BorderLayout.BEFORE_LINE_BEGINS);
        // adds southPanel to dialog's southBorderLayout zone
        contentPanel.add(southPanel, BorderLayout.SOUTH);
    }


    /**
     * Saves the contact properties.
     * @return True if the save operation is successful, otherwise false.
     */
    protected boolean save() {
        boolean ret = false;
        IContact contact = this.contact;
        // Pane values are pushed into the contact before the display name is checked, so even a
        // rejected save leaves them in the contact. The display name is read afterwards, so it
        // reflects what the panes just wrote. The return value of saveProperties is ignored.
        saveProperties();
        String contactDisplayName = contact.getDisplayName();
        // A null or empty display name blocks the save. The user sees a message and false is
        // returned.
        if (contactDisplayName != null && contactDisplayName.length() > 0) {
            try {
                // When categories cannot be edited, the contact's existing categories are left
                // untouched.
                if (canEditCategories) {
                    // writes contact categories to IContact
                    writeContactCategories();
                }
                contact.save(0);
                ret = true;
            } catch (EngineException e) {
                // This engine error code is the one answered with the same-name question. Any
                // other engine error falls to the else branch.
                if (e.getErrorCode() == 59142) {
                    int resp = JOptionPane.showConfirmDialog(this,
                        (this.contact instanceof IGroupContact) ?
                        StringResources.A_GROUP_WITH_THE_SAME_NAME :
                        StringResources.AN_ENTRY_WITH_THE_SAME_NAME,
                        StringResources.ADDRESS_BOOK_K_QUESTION,
                        JOptionPane.YES_NO_OPTION);

                    // 0 is JOptionPane.YES_OPTION. No, or closing the prompt, leaves ret false, so
                    // OkAction keeps the dialog open.
                    if (0 == resp) {

                        try {
                            // save again despite the duplicate name; the option depends on the contact kind
                            int option =
                                (this.contact instanceof IGroupContact) ?
                                2 : 1;

                            // A failure on this second attempt is logged and reported to the
                            // user, and save() returns false.
                            this.contact.save(option);
                            ret = true;
                        } catch (EngineException srcE) {
                            logger.error(srcE);
                            logger.debug(srcE, srcE);
                            JOptionPane.showMessageDialog(this, srcE.getMessage(),
                                StringResources.ERROR, JOptionPane.ERROR_MESSAGE);
                        }
                    }
                } else {
                    logger.error(e);
                    logger.debug(e, e);
                    JOptionPane.showMessageDialog(this, e.getMessage(),
                        StringResources.ERROR, JOptionPane.ERROR_MESSAGE);
                }
            }
        } else {
            JOptionPane.showMessageDialog(this, StringResources.YOU_MUST_ENTER_A_DISPLAY_NAME,
                StringResources.ERROR, JOptionPane.INFORMATION_MESSAGE);
        }
        // The command is sent only after a successful save, with this dialog's address book as its
        // argument. The controller is looked up from the parent window.
        if (ret) {
            this.getController().processCommand(
                new GlobalCommand(Commands.REFRESH_ADDRESS_BOOK, this.addressBook));
        }
        return ret;
    }
    
    /**
     * Retrieves the contact associated with this panel.
     * @return The contact; otherwise null.
     */
    public IContact getContact() {
        return contact;
    }

    /**
     * Defines action to close the dialog.
     * @param e the <code>AWTEvent</code>
     */
    public void closeDialogAction(AWTEvent e) {
        // The save prompt appears only for a real window close. Cancel passes an ActionEvent, so
        // it closes at once and drops any changes. Yes disposes only when save() succeeds; on
        // failure the dialog stays open. Cancel or closing the prompt disposes nothing, so the
        // dialog stays open.
        if (isChangedProperties() && (e instanceof WindowEvent)) {
            int opt = JOptionPane.showConfirmDialog(this, StringResources.Q_SAVE_CHANGES,
                    StringResources.NOVELL_GROUPWISE, JOptionPane.YES_NO_CANCEL_OPTION);
            if (opt == JOptionPane.YES_OPTION) {
                if (save()) {
                    setActionCompleteSuccessfully(true);
                    dispose();
                }
            }
            if (opt == JOptionPane.NO_OPTION) {
                dispose();
            }
        } else {
            dispose();
        }
    }

    /**
     * Can be used to verify if there were any changes made.
     * @return true if a certain property or properties have changed, otherwise false
     */
    @Override
    public boolean isChangedProperties() {
        for (ContactDetailsPane pane : panes) if (pane.isChangedProperties()) return true;
        return false;
    }

    /**
     * Saves the contact and closes the dialog on success.
     */
    private class OkAction extends AbstractOKAction {
        @Override
        public void actionPerformed(ActionEvent e) {
            // On failure the dialog stays open so the user can correct the entry.
            if (save()) {
                setActionCompleteSuccessfully(true);
                dispose();
            }
        }
    }

    /**
     * Called by cancelButton, closes the dialog window.
     */
    private class CancelAction extends AbstractAction {
        @Override
        public void actionPerformed(ActionEvent e) {
            closeDialogAction(e);
        }
    }

    /**
     * Factory method for creating <code>ContactDetailsDialog</code>.
     * @param owner The owner of the <code>ContactDetailsDialog</code>.
     * @param contact The contact for which to create dialog.
     * @param list The address book item list the contact belongs to; may be null
     * @return The <code>ContactDetailsDialog</code>.
     */
    public static ContactDetailsDialog createContactDetailsDialog(
            Window owner, IAddressable contact, IAddressBookItemList list) {
        // The checks run from the most specific subtype to the least. A bare IAddress is treated
        // as a frequent contact and edited with the user dialog against the frequent contacts
        // book. Any owner that is not a JDialog is cast to JFrame, so other Window kinds throw a
        // ClassCastException.
        ContactDetailsDialog dlg;
        if (contact instanceof IUserContact) {
            if (owner instanceof JDialog) {
                dlg = new UserContactDetailsDialog((JDialog) owner, (IUserContact) contact, list);
            } else {
                dlg = new UserContactDetailsDialog((JFrame) owner, (IUserContact) contact, list);
            }
        } else if (contact instanceof IResourceContact) {
            if (owner instanceof JDialog) {
                dlg = new ResourceContactDetailsDialog((JDialog) owner, (IResourceContact) contact, list);
            } else {
                dlg = new ResourceContactDetailsDialog((JFrame) owner, (IResourceContact) contact, list);
            }
        } else if (contact instanceof IOrganizationContact) {
            if (owner instanceof JDialog) {
                dlg = new OrganizationContactDetailsDialog(
                        (JDialog) owner, (IOrganizationContact) contact, list);
            } else {
                dlg = new OrganizationContactDetailsDialog(
                        (JFrame) owner, (IOrganizationContact) contact, list);
            }
        } else if (contact instanceof IGroupContact) {
            if (owner instanceof JDialog) {
                dlg = new GroupContactDetailsDialog((JDialog) owner, (IGroupContact) contact, list);
            } else {
                dlg = new GroupContactDetailsDialog((JFrame) owner, (IGroupContact) contact, list);
            }
        } else if (contact instanceof IAddress) {
            // frequent contact
            FrequentContactsAddressBook fcAddressBook =
                EngineCommandManager.getFrequentContactsAddressBook();
            // use UserContactDetailsDialog to edit FC
            if (owner instanceof JDialog) {
                dlg = new UserContactDetailsDialog((JDialog) owner, fcAddressBook, list, (IAddress) contact);
            } else {
                dlg = new UserContactDetailsDialog((JFrame) owner, fcAddressBook, list, (IAddress) contact);
            }
        } else {
            throw new IllegalArgumentException("Unknown Contact type");
        }
        return dlg;
    }

    /**
     * Factory method for creating <code>ContactDetailsDialog</code>.
     * @param owner The owner of the <code>ContactDetailsDialog</code>.
     * @param addressBook The address book in which the new contact is created
     * @param type of new contact to be created

     * @return The <code>ContactDetailsDialog</code>.
     */
    public static ContactDetailsDialog createContactDetailsDialog(
            Window owner, AbstractAddressBook addressBook, ContactType type) {
        ContactDetailsDialog dlg;
        // A null type throws a NullPointerException from the switch. New contacts have no item
        // list, so null is passed.
        switch (type) {
            case USER:
                if (owner instanceof JDialog) {
                    dlg = new UserContactDetailsDialog((JDialog) owner, addressBook, null);
                } else {
                    dlg = new UserContactDetailsDialog((JFrame) owner, addressBook, null);
                }
                break;
            case RESOURCE:
                if (owner instanceof JDialog) {
                    dlg = new ResourceContactDetailsDialog((JDialog) owner, addressBook, null);
                } else {
                    dlg = new ResourceContactDetailsDialog((JFrame) owner, addressBook, null);
                }
                break;
            case ORGANIZATION:
                if (owner instanceof JDialog) {
                    dlg = new OrganizationContactDetailsDialog((JDialog) owner, addressBook, null);
                } else {
                    dlg = new OrganizationContactDetailsDialog((JFrame) owner, addressBook, null);
                }
                break;
            case GROUP:
                if (owner instanceof JDialog) {
                    dlg = new GroupContactDetailsDialog((JDialog) owner, addressBook, null);
                } else {
                    dlg = new GroupContactDetailsDialog((JFrame) owner, addressBook, null);
                }
                break;
            default:
                throw new IllegalArgumentException("Unknown Contact type");
        }
        return dlg;
    }

    @Override
    public MVCController getController() {
        // The controller comes from the parent window, not from this dialog.
        return ControlsUtils.findClosestController(this.parentWindow);
    }

    private void setParent(Window parent) {
        // The assert is checked only when assertions are enabled.
        assert parent != null;
        // the parent is kept for looking up the closest controller
        this.parentWindow = parent;
    }

    /**
     * Inner class for 
     * edit send options Categories 
     */
    private class ActionEditSendOptionsCategories extends AbstractAction {
        public ActionEditSendOptionsCategories(){
            super(StringResources.EDIT_CATEGORIES);
        }

        /**
         * Sets the categories shown in categoryChooser, if not null.
         * @param categories
         */
        public void setCategories(ICategoryList categories) {
            if (categories != null) {
                categoryChooser.setCategories(categories);
            }
        }

        /**
         * Gets the categories currently shown in categoryChooser.
         */
        public ICategoryList getCategories() {
            return categoryChooser.getCategories();
        }

        /**
         * Opens the CategoriesEditDialog and shows the chosen
         * categories in categoryChooser.
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            // Walks up the owner chain to the nearest JFrame. It falls back to the active frame
            // when no frame is found.
            Window parent = ContactDetailsDialog.this.getOwner();
            while (parent != null && !(parent instanceof JFrame)) {
                parent = parent.getOwner();
            }

            if (parent == null) {
                parent = Application.getActiveFrame();
            }
            ICategoryList iCategoryListInput = getCategories();
            ICategoryList iCategoryListOutput = CategoriesEditDialog.show(parent, getController(), iCategoryListInput);
            // A null result leaves the chooser's categories unchanged.
            setCategories(iCategoryListOutput);
            // to update combo box with edited categories
            categoryChooser.updateText();
        }
    }

    /**
     * Handles closing of this dialog's window.
     */
     class ContactDetailsDialogAdapter extends WindowAdapter {
        @Override
        public void windowClosing(WindowEvent e) {
            super.windowClosing(e);
            // Passes the WindowEvent along so that closeDialogAction asks about unsaved changes.
            ContactDetailsDialog.this.closeDialogAction((AWTEvent) e);
        }

        @Override
        public void windowClosed(WindowEvent e) {
            super.windowClosed(e);
        }
    }
     
}
