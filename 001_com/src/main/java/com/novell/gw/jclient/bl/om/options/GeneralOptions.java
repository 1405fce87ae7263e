package com.novell.gw.jclient.bl.om.options;

import com.novell.gw.jclient.application.frames.options.compose.country.Language;

/**
 * Represents General Options. These options are specific for single account.
 */
public class GeneralOptions extends Options {

  /**
   * Lower bound used by setItemsCount and reported by getMinItemsCount.
   */
  private static final int MIN_ITEMS_COUNT = 25;

  private boolean showDeleteConfirmation;

  private boolean showSmartToolTip;

  private boolean isLocal;

  private int itemsCount;

  private Language[] availableLanguages;

  private Language interfaceLanguage;

  private String selectedAddressBookID;

  private String selectedAddressSelectorBookID;

  private String WebRendererVersion;

  private int itemDeleteKey;

  private boolean disableNameCompletion = false;

  private boolean disableQuickInfo = false;

  private String defaultWebBrowser;

  private String archiveDir;

  private boolean defaultViewHTML;

  private boolean defaultComposeHTML;

  /**
   * Default contructor
   */
  public GeneralOptions() {
    showDeleteConfirmation = false;
    showSmartToolTip = false;
    isLocal = true;
    // Starts at the minimum directly, without going through setItemsCount.
    itemsCount = 25;
    interfaceLanguage = new Language("en", "");
    // The setter stores any int without checking it.
    itemDeleteKey = 127;
  }

  /**
   * {@inheritDoc}
   */
  public String getID() {
    return GENERAL_OPTIONS;
  }

  /**
   * Determines whether on item delete must be showed confirmation dialog or
   * not. 
   * 
   * @return true if show confirmation dialog, false if not.
   */
  public boolean isDeleteConfirmationAllowed() {
    return this.showDeleteConfirmation;
  }

  /**
   * Define whether item delete should be confirmed by showing dialog and user
   * confirmation.
   * 
   * @param allowDeleteConfirmation -
   *          true if conformation must be asked, false otherwise.
   */
  public void setDeletionConfirmation(boolean allowDeleteConfirmation) {
    this.showDeleteConfirmation = allowDeleteConfirmation;
  }

  /**
   * Determines whether the SmartToolTip will be show for this account or not.
   * 
   * @return true if tooltips are enabled, false otherwise.
   */
  public boolean isSmartToolTipEnabled() {
    return showSmartToolTip;
  }

  /**
   * Sets status of the SmartToolTip for this account.
   * 
   * @param smartToolTipEnable
   *          true if tooltips are enabled, false otherwise.
   */
  public void setSmartToolTipEnabled(boolean smartToolTipEnable) {
    this.showSmartToolTip = smartToolTipEnable;
  }

  /**
   * Determines whether the account is local or not.
   * 
   * @return true if the account is local, false otherwise.
   */
  public boolean isLocal() {
    return isLocal;
  }

  /**
   * Sets status of the local property of the account.
   * 
   * @param isLocal
   *          true if the account is set as local.
   */
  public void setLocal(boolean isLocal) {
    this.isLocal = isLocal;
  }

  /**
   * Gets how many items to display in this account.
   * 
   * @return number of items.
   */
  public int getItemsCount() {
    return itemsCount;
  }

  /**
   * Sets number of items to display in this account.
   * 
   * @param itemsCount
   *          the new number of items (values below MIN_ITEMS_COUNT are raised to it).
   */
  public void setItemsCount(int itemsCount) {
    // Counts below 25, including zero and negatives, are raised to 25, and there is no upper
    // bound. For example, 10 is stored as 25 and 40 is stored as 40.
    if (itemsCount < MIN_ITEMS_COUNT) {
      this.itemsCount = MIN_ITEMS_COUNT;
    } else {
      this.itemsCount = itemsCount;
    }
  }

  /**
   * Get minimum of items to display per page.
   * 
   * @return min number of items to display.
   */
  public static int getMinItemsCount() {
    return MIN_ITEMS_COUNT;
  }

  /**
   * Sets the available languages.
   * 
   * @param availableLanguages
   *          The available languages
   */
  public void setAvailableLanguages(Language[] availableLanguages) {
    // Keeps the caller's array itself, unlike the getter, which hands out copies.
    this.availableLanguages = availableLanguages;
  }

  /**
   * @return The available languages
   */
  public Language[] getAvailableLanguages() {
    Language[] languages;
    // Returns a copy of the array, and an empty array when none was set, never null. The Language
    // elements themselves are shared.
    if (availableLanguages != null) {
      languages = new Language[availableLanguages.length];
      System.arraycopy(availableLanguages, 0, languages, 0, availableLanguages.length);
    } else {
      languages = new Language[0];
    }
    return languages;
  }

  /**
   * Sets the interface language
   * 
   * @param interfaceLanguage
   *          the interface language
   */
  public void setInterfaceLanguage(Language interfaceLanguage) {
    // No null check is made here. clone reads the code and display name of this language, so it
    // must be non-null by then.
    this.interfaceLanguage = interfaceLanguage;
  }

  /**
   * Gets the interface language
   * 
   * @return the interface language
   */
  public Language getInterfaceLanguage() {
    return interfaceLanguage;
  }

  /**
   * Gets the selected addressbook id
   * 
   * @return selected addressbook id
   */
  public String getSelectedAddressBookID() {
    return this.selectedAddressBookID;
  }

  /**
   * Sets the selected addressbook id
   * 
   * @param addressBookID
   *          addressbook id
   */
  public void setSelectedAddressBookID(String addressBookID) {
    this.selectedAddressBookID = addressBookID;
  }

  /**
   * Gets the selected addressbook in the selector, if any.
   * 
   * @return Sets the selected addressbook in the selector, if any.
   */
  public String getSelectedAddressSelectorBookID() {
    return selectedAddressSelectorBookID;
  }

  /**
   * Sets the selected addressbook in the selector, if any.
   * 
   * @param selectedAddressSelectorBookID
   *          the selected addressbook in the selector, if any.
   */
  public void setSelectedAddressSelectorBookID(String selectedAddressSelectorBookID) {
    this.selectedAddressSelectorBookID = selectedAddressSelectorBookID;
  }

  /** {@inheritDoc} */
  public Object clone() {
    GeneralOptions newGeneralOptions = new GeneralOptions();
    newGeneralOptions.showDeleteConfirmation = showDeleteConfirmation;
    newGeneralOptions.showSmartToolTip = showSmartToolTip;
    newGeneralOptions.isLocal = isLocal;
    newGeneralOptions.itemsCount = itemsCount;
    newGeneralOptions.selectedAddressBookID = selectedAddressBookID;
    newGeneralOptions.selectedAddressSelectorBookID = selectedAddressSelectorBookID;
    // The interface language is rebuilt from its code and display name, so the copy does not share
    // that object.
    newGeneralOptions.interfaceLanguage = new Language(interfaceLanguage.getCode(), interfaceLanguage.getDisplayName());
    // A null language array stays null in the copy. Otherwise the array is copied but its Language
    // elements are shared.
    if (availableLanguages != null) {
      int len = availableLanguages.length;
      newGeneralOptions.availableLanguages = new Language[len];
      System.arraycopy(availableLanguages, 0, newGeneralOptions.availableLanguages, 0, len);
    }
    newGeneralOptions.WebRendererVersion = WebRendererVersion;
    newGeneralOptions.itemDeleteKey = itemDeleteKey;
    newGeneralOptions.disableNameCompletion = disableNameCompletion;
    newGeneralOptions.disableQuickInfo = disableQuickInfo;
    newGeneralOptions.defaultWebBrowser = defaultWebBrowser;
    newGeneralOptions.archiveDir = archiveDir;
    newGeneralOptions.defaultViewHTML = defaultViewHTML;
    newGeneralOptions.defaultComposeHTML = defaultComposeHTML;
    return newGeneralOptions;
  }
  
  /**
   * Gets the minimum version of WebRenderer required for this account.
   * @return The minimum version of WebRenderer required for this account.
   */
  public String getWebRendererVersion () {
      return WebRendererVersion;
  }
  
  /**
   * Sets the minimum version of WebRenderer required for this account.
   * @param WebRendererVersion The minimum version of WebRenderer required for this account.
   */
  public void setWebRendererVersion (String WebRendererVersion) {
      this.WebRendererVersion = WebRendererVersion;
  }

  /**
   * Gets the KeyCode which is used to delete an item. By default the value is 127 (0x7F, the delete key).
   * @return the KeyCode which is used to delete an item.
   */
  public int getItemDeleteKey() {
    return itemDeleteKey;
  }
  
  /**
   * Sets the KeyCode which is used to delete an item. By default the value is 127 (0x7F, the delete key).
   * @param itemDeleteKey the KeyCode which is used to delete an item.
   */
  public void setItemDeleteKey(int itemDeleteKey) {
    this.itemDeleteKey = itemDeleteKey;
  }

  /**
   * disable the name completion in message, meeting, task and contact
   * @return true if the name completion is disabled
   */
  public boolean isDisabledNameCompletion() {
    return disableNameCompletion;
  }

  /**
   * set the disable name completion
   * @param disabledNameCompletion true if the name completion is disabled
   */
  public void setDisabledNameCompletion(boolean disabledNameCompletion) {
    this.disableNameCompletion = disabledNameCompletion;
  }

  /**
   * Disable the quick info tooltips
   * @return true if the quick info tooltips are disabled
   */
  public boolean isDisableQuickInfo() {
    return disableQuickInfo;
  }

  /**
   * set the disable quick info tooltips
   * @param disableQuickInfo true if the quick info tooltips are disabled
   */
  public void setDisableQuickInfo(boolean disableQuickInfo) {
    this.disableQuickInfo = disableQuickInfo;
  }

  /** The web browser that opens links, as the user chose it on the General options page. */
  public String getDefaultWebBrowser() {
    return defaultWebBrowser;
  }

  public void setDefaultWebBrowser(String defaultWebBrowser) {
    this.defaultWebBrowser = defaultWebBrowser;
  }

  /** The folder that archived items go to. */
  public String getArchiveDir() {
    return archiveDir;
  }

  public void setArchiveDir(String archiveDir) {
    this.archiveDir = archiveDir;
  }

  /** true when items are read in HTML, false for plain text */
  public boolean isDefaultViewHTML() {
    return defaultViewHTML;
  }

  public void setDefaultViewHTML(boolean defaultViewHTML) {
    this.defaultViewHTML = defaultViewHTML;
  }

  /** true when new items are composed in HTML, false for plain text */
  public boolean isDefaultComposeHTML() {
    return defaultComposeHTML;
  }

  public void setDefaultComposeHTML(boolean defaultComposeHTML) {
    this.defaultComposeHTML = defaultComposeHTML;
  }
}
