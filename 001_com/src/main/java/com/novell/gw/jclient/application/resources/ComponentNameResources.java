/*
 * Holds public string constants that name panes, fields, tables, trees, dialogs and toolbar
 * controls, grouped under short headings by the panel they belong to. The class has no methods and
 * no mutable state, so any code can read a value straight from its static field. Most values
 * follow the shape Owner_field, which lets one name identify both a panel and a control inside it.
 */
package com.novell.gw.jclient.application.resources;

/**
 * Every field is public static final and set from a string literal, so each is a compile-time
 * constant that javac copies into every class that reads it. After changing a value, recompile
 * those classes as well, or they keep using the old text.
 */
public class ComponentNameResources {
	/**
	 * The first entries are bare names with no owner prefix, unlike most later values, which read
	 * Owner_field.
	 */
	public static final String ITEM_LIST_TABLE = "ItemListTable";
	public static final String CONTACTS_TABLE = "ContactsTable";
	public static final String MAIN_GW_FOLDERS_TREE = "MainGWFoldersTree";
	/**
	 * From here most values put the panel name before the first underscore and the field after it.
	 * The field part keeps its short lowercase lead as written, such as tf, ta or cmb, so match
	 * the literal exactly.
	 */
	public static final String ITEM_EDIT_PANEL_TFTO = "ItemEditPanel_tfTo";
	public static final String ITEM_EDIT_PANEL_TFSUBJECT = "ItemEditPanel_tfSubject";
	public static final String ITEM_EDIT_PANEL_TFCC = "ItemEditPanel_tfCC";
	public static final String ITEM_EDIT_PANEL_TFBC = "ItemEditPanel_tfBC";
	public static final String APPOINTMENT_EDIT_PANEL_TFLOCATION = "AppointmentEditPanel_tfLocation";
    public static final String APPOINTMENT_EDIT_PANEL_TFDURATION = "AppointmentEditPanel_tfDuration";
    /**
     * Some values carry a third segment after a second underscore. For example,
     * AppointmentEditPanel_rsStartDate_dateField splits into the three parts AppointmentEditPanel,
     * rsStartDate and dateField.
     */
    public static final String APPOINTMENT_EDIT_PANEL_RSSTARTDATE_DATEFIELD = "AppointmentEditPanel_rsStartDate_dateField";
    public static final String APPOINTMENT_EDIT_PANEL_DSSTARTDATE_DATEFIELD = "AppointmentEditPanel_dsStartDate_dateField";
    public static final String APPOINTMENT_EDIT_PANEL_DSENDDURATIONSELECTOR_STARTTIMEFIELD = "AppointmentEditPanel_dsEndDurationSelector_startTimeField";
    public static final String TASK_EDIT_PANEL_TFPRIORITY = "TaskEditPanel_tfPriority";
    public static final String TASK_EDIT_PANEL_DSENDDATE = "TaskEditPanel_dsEndDate_dateField";
    public static final String TASK_EDIT_PANEL_DSSTARTDATE = "TaskEditPanel_rsStartDate_dateField";
    /**
     * These two editor names have no owner prefix, like the table and tree names at the top.
     */
    public static final String HTML_TEXT_EDITOR = "HTMLTextEditor";
    public static final String HTML_TEXT_PANE = "HTMLTextPane";
    
    // AddressBookPane items
    public static final String ADDRESS_BOOK_TREE = "AddressBookTree";
    public static final String ADDRESS_BOOK_TABLE = "AddressBookTable";
    
    // Browse button
    public static final String ARROW_BUTTON_NAME_SUFFIX = "_small";
    
    // Details pane items from edit panel
    // Contact Pane
    public static final String CONTACT_PANE_FIRST_NAME = "ContactPane_tfFirstName";
    public static final String CONTACT_PANE_LAST_NAME = "ContactPane_tfLastName";
    public static final String CONTACT_PANE_MIDDLE_NAME = "ContactPane_tfMiddleName";
    public static final String CONTACT_PANE_EMAIL = "ContactPane_tfEmail";
    /**
     * The combo box names in this pane use the cmb lead, while the text fields above use tf.
     */
    public static final String CONTACT_PANE_DISPLAY_NAME = "ContactPane_cmbDisplayName";
    public static final String CONTACT_PANE_NAME_PREFIX = "ContactPane_cmbNamePrefix";
    public static final String CONTACT_PANE_NAME_SUFFIX = "ContactPane_cmbNameSufix";
    
    /**
     * The phone and fax names form a second run under the same ContactPane prefix.
     */
    public static final String CONTACT_PANE_OFFICE_PHONE = "ContactPane_tfOfficePhone";
    public static final String CONTACT_PANE_HOME_PHONE = "ContactPane_tfHomePhone";
    public static final String CONTACT_PANE_MOBILE_PHONE = "ContactPane_tfMobilPhone";
    public static final String CONTACT_PANE_PAGER = "ContactPane_tfPager";
    public static final String CONTACT_PANE_FAX = "ContactPane_tfFax";
    
    // OfficePane
    public static final String OFFICE_PANE_TITLE = "OfiicePane_tfTitle";
    public static final String OFFICE_PANE_DEPARTMENT = "OfiicePane_tfDepartment";
    public static final String OFFICE_PANE_STATE = "OfiicePane_tfState";
    public static final String OFFICE_PANE_COUNTRY = "OfiicePane_tfCountry";
    public static final String OFFICE_PANE_MAIL_STOP = "OfiicePane_tfMailStop";
    public static final String OFFICE_PANE_CITY = "OfiicePane_tfCity";
    public static final String OFFICE_PANE_ZIP = "OfiicePane_tfZip";
    public static final String OFFICE_PANE_WEB_SITE = "OfiicePane_tfWebSite";
    public static final String OFFICE_PANE_ADDRESS = "OfiicePane_taAddress";
    public static final String OFFICE_PANE_ORGANIZATION = "OfiicePane_tfOrganization";
    public static final String OFFICE_PANE_FREE_BUSY = "OfiicePane_tfFreeBusy";
    
    // PersonalPane
    public static final String PERSONAL_PANE_STATE = "PersonalPane_tfState";
    public static final String PERSONAL_PANE_ZIP = "PersonalPane_tfZip";
    public static final String PERSONAL_PANE_COUNTRY = "PersonalPane_tfCountry";
    public static final String PERSONAL_PANE_CITY = "PersonalPane_tfCity";
    public static final String PERSONAL_PANE_ADDRESS = "PersonalPane_taAddress";
    public static final String PERSONAL_PANE_WEB_SITE = "PersonalPane_tfWebSite";
    
    // CommentsPane
    public static final String COMMENTS_PANE_COMMENTS = "CommentsPane_taComments";
    
    // Resource PropertiesDetailsPane
    public static final String RESOURCE_DETAILS_PANE_NAME = "ResourceDetailsPane_tfName";
    public static final String RESOURCE_DETAILS_PANE_PHONE = "ResourceDetailsPane_tfPhone";
    public static final String RESOURCE_DETAILS_PANE_TYPE = "ResourceDetailsPane_tfType";
    public static final String RESOURCE_DETAILS_PANE_EMAIL_ADDRESS = "ResourceDetailsPane_tfEmailAddress";
    public static final String RESOURCE_DETAILS_PANE_COMMENTS = "ResourceDetailsPane_taComments";
    public static final String RESOURCE_DETAILS_PANE_OWNER = "ResourceDetailsPane_tfOwner";

    // Organization Details Pane
    public static final String ORGANIZATION_DETAILS_PANE_PRIMARY_CONTACT = "OrganizationDetailsPane_tfPrimaryContact";
    public static final String ORGANIZATION_DETAILS_PANE_ORGANIZATION = "OrganizationDetailsPane_tfOrganization";
    public static final String ORGANIZATION_DETAILS_PANE_PHONE = "OrganizationDetailsPane_tfPhone";
    public static final String ORGANIZATION_DETAILS_PANE_FAX = "OrganizationDetailsPane_tfFax";
    public static final String ORGANIZATION_DETAILS_PANE_CITY = "OrganizationDetailsPane_tfCity";
    public static final String ORGANIZATION_DETAILS_PANE_STATE = "OrganizationDetailsPane_tfState";
    public static final String ORGANIZATION_DETAILS_PANE_ZIP = "OrganizationDetailsPane_tfZip";
    public static final String ORGANIZATION_DETAILS_PANE_COUNTRY = "OrganizationDetailsPane_tfCountry";
    public static final String ORGANIZATION_DETAILS_PANE_WEB_SITE = "OrganizationDetailsPane_tfWebSite";
    public static final String ORGANIZATION_DETAILS_PANE_ADDRESS = "OrganizationDetailsPane_taAddress";
    public static final String ORGANIZATION_DETAILS_PANE_COMMENTS = "OrganizationDetailsPane_taComments";

    // Group Details PAne
    public static final String GROUP_DETAILS_PANE_NAME = "GroupDetailsPane_tfName";
    public static final String GROUP_DETAILS_PANE_COMMENTS = "GroupDetailsPane_taComments";
    
    // Storage Switcher names
    public static final String STORAGE_SWITCHER = "StorageSwitcher";
    /**
     * Both values end with the plain StorageSwitcher name. A contains or endsWith test on
     * "StorageSwitcher" therefore matches all three, for example
     * "TreeStorageSwitcher".endsWith("StorageSwitcher") is true, so compare whole values to tell
     * them apart.
     */
    public static final String TABLE_STORAGE_SWITCHER = "TableStorageSwitcher";
    public static final String TREE_STORAGE_SWITCHER = "TreeStorageSwitcher";
    
    // DL Selector Dialog
    public static final String DL_SELECTOR_DIALOG_ADDRESS_SELECTOR_LIST = "DLSelectorDialog_tableAddressList";
    /**
     * The three recipient names here use the tb lead, not the tf lead used for the item edit panel
     * recipients.
     */
    public static final String DL_SELECTOR_DIALOG_TO = "DLSelectorDialog_tbTo";
    public static final String DL_SELECTOR_DIALOG_CC = "DLSelectorDialog_tbCC";
    public static final String DL_SELECTOR_DIALOG_BC = "DLSelectorDialog_tbBC";

    // FileChooserPanel
    public static final String FILE_CHOOSER_PANEL_TEXT = "FileChooserPanel_textField";
    

    // FileLocationOptionPane
    public static final String FILE_LOCATION_OPTION_PANE_ARCHIVE = "FileLocationOptionPane_archiveDirChooser";
    /**
     * Both values name a chooser inside the option pane rather than a text field.
     */
    public static final String FILE_LOCATION_OPTION_PANE_CACHING = "FileLocationOptionPane_cachingDirChooser";
    
    // GW Login dialog
    public static final String GW_LOGIN_DIALOG_USER_ID = "GWLoginDialogImproved2_txtUserId";
    /**
     * The values carry the prefix GWLoginDialogImproved2, which the constant names shorten to
     * GW_LOGIN_DIALOG. When tracing a component by name, search for the value rather than the
     * constant name.
     */
    public static final String GW_LOGIN_DIALOG_PASSWORD = "GWLoginDialogImproved2_txtPassword";
    public static final String GW_LOGIN_DIALOG_SERVER_ADDRESS = "GWLoginDialogImproved2_txtServerAddress";
    public static final String GW_LOGIN_DIALOG_SERVER_PORT = "GWLoginDialogImproved2_txtServerPort";

    // Password dialog
    public static final String PASSWORD_DIALOG_PASSWORD = "PasswordDialog_tfPassword";
    public static final String PASSWORD_DIALOG_CONFIRMPASSWORD = "PasswordDialog_tfConfirmPassword";

    // CommonSendOptionsPanel
    public static final String COMMON_SEND_OPTIONS_PANEL_SPNFORDAYS = "CommonSendOptionsPanel_spnForDays";
    /**
     * The three spinner names share the spn lead and differ only in the day wording that follows
     * it.
     */
    public static final String COMMON_SEND_OPTIONS_PANEL_SPNAFTERDAYS = "CommonSendOptionsPanel_spnAfterDays";
    public static final String COMMON_SEND_OPTIONS_PANEL_SPNWITHINDAYS = "CommonSendOptionsPanel_spnWithinDays";
    public static final String COMMON_SEND_OPTIONS_PANEL_TFDATE_DATEFIELD = "CommonSendOptionsPanel_tfDate_dateField";
    public static final String COMMON_SEND_OPTIONS_PANEL_TFTIME = "CommonSendOptionsPanel_tfTime";
    
    // GWMainAppFrame
    public static final String GW_MAIN_APP_FRAME_FOLDERLABEL = "GWMainAppFrame_folderLabel";
    /**
     * The toolbar entries use the CalendarToolBar prefix, not GWMainAppFrame, even though they sit
     * in the same group as the frame's folder label.
     */
    public static final String CALLENDAR_TOOLBAR_DATE_FIELD = "CalendarToolBar_dateSelector";
    public static final String CALLENDAR_TOOLBAR_BTN_DAILY = "CalendarToolBar_btnDaily";
    public static final String CALLENDAR_TOOLBAR_BTN_WEEKLY = "CalendarToolBar_btnWeekly";
    public static final String CALLENDAR_TOOLBAR_BTN_MONTHLY = "CalendarToolBar_btnMonthly";
    public static final String CALLENDAR_TOOLBAR_BTN_YEARLY = "CalendarToolBar_btnYearly";
    /**
     * The four view names join their parts with a hyphen instead of an underscore, so splitting
     * one of these values on underscore gives back a single piece.
     */
    public static final String CALLENDAR_VIEW_DAILY = "CalendarView-Daily";
    public static final String CALLENDAR_VIEW_WEEKLY = "CalendarView-nWeekly";
    public static final String CALLENDAR_VIEW_MONTHLY = "CalendarView-Monthly";
    public static final String CALLENDAR_VIEW_YEARLY = "CalendarView-Yearly";    
    /**
     * The two split pane names share the GWMainAppFrameMainPanel prefix and differ only in the
     * part after the underscore.
     */
    public static final String GW_MAIN_APP_FRAME_PANEL_SPMAIN = "GWMainAppFrameMainPanel_spMain";
    public static final String GW_MAIN_APP_FRAME_PANEL_SPSECONDARY = "GWMainAppFrameMainPanel_spSecondary";
    
    //CreateRuleDialog
    public static final String CREATE_RULE_DIALOG_RULE_NAME = "CreateRuleDialog_tfRuleName";
    public static final String CREATE_RULE_DIALOG_FOLDER = "CreateRuleDialog_tfFolder";
    public static final String CREATE_RULE_DIALOG_CONDITIONS_TEXTAREA = "CreateRuleDialog_taConditions";
    /**
     * The item type checkbox names all start with CreateRuleDialog_cbItemType followed by the item
     * kind.
     */
    public static final String CREATE_RULE_DIALOG_CB_TYPE_MAIL = "CreateRuleDialog_cbItemTypeMail";
    public static final String CREATE_RULE_DIALOG_CB_TYPE_APP = "CreateRuleDialog_cbItemTypeAppointment";
    public static final String CREATE_RULE_DIALOG_CB_TYPE_TASK = "CreateRuleDialog_cbItemTypeTask";
    public static final String CREATE_RULE_DIALOG_CB_TYPE_REMINDER_NOTE = "CreateRuleDialog_cbItemTypeReminderNote";
    public static final String CREATE_RULE_DIALOG_CB_TYPE_PHONE_MESSAGE = "CreateRuleDialog_cbItemTypePhoneMessage";        
    /**
     * The last four checkbox names switch from cbItemType to cbBoxType within the same dialog.
     */
    public static final String CREATE_RULE_DIALOG_CB_TYPE_RECEIVED = "CreateRuleDialog_cbBoxTypeReceived"; 
    public static final String CREATE_RULE_DIALOG_CB_TYPE_SENT = "CreateRuleDialog_cbBoxTypeSent";
    public static final String CREATE_RULE_DIALOG_CB_TYPE_POSTED = "CreateRuleDialog_cbBoxTypePosted";
    public static final String CREATE_RULE_DIALOG_CB_TYPE_DRAF = "CreateRuleDialog_cbBoxTypeDraft";
    
    //Filterpanel
    public static final String FILTER_TF_MESSAGE = "Filterpanel_tfMessage";
    
    //SharingPropertyPane
    public static final String SHARING_PROPERTY_NAME = "SharingPropertyPane_tfName";
    
    //Attachment panel
    public static final String ATTACHMENT_LIST_VIEW = "Attachment list view";
}
