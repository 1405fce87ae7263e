/*
 * Stand-in for the client engine's Contact natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): a contact is an item file in its book's directory (see AddressBook) with
 * its fields under the names of its getters and setters (FirstName, OfficePhone ...); the property
 * ids of the address book (AbConst) name the same fields. A new contact becomes a file when it is
 * saved; the engine then gives it a name from its first and last names if it has none. Its book tells
 * of each saved or deleted entry (PersonalAddressBook.entryEvent).
 */
package standin.jni.gwapijni;

import java.io.File;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import com.novell.gw.engine.EngineException;

import standin.jni.Dispatcher;

public final class Contact {
  /** By property id: the field that keeps it and the engine's label for it. */
  static final String[][] PROPERTIES = {{"Id", "Entry ID"}, {"BookId", "Address Book ID"},
      {"BookName", "Address Book"}, {"DisplayName", "Name"}, {"FirstName", "First Name"}, {"MiddleName", "Middle Name"},
      {"LastName", "Last Name"}, {"NamePrefix", "Prefix"}, {"NameSuffix", "Suffix"},
      {"EmailAddress", "E-Mail Address"}, {"EmailAddresses", "E-Mail Addresses"}, {"UserName", "User ID"},
      {"PostOffice", "Post Office"}, {"Domain", "Domain"}, {"InternetDomain", "Internet Domain"},
      {"AdditionalRouting", "Additional Routing"}, {"PreferredEmailId", "Preferred E-Mail ID"},
      {"AddressFormat", "E-Mail Address Format"}, {"Guid", "GUID"}, {"ExternalGuid", "External GUID"},
      {"Fid", "File ID"}, {"NetId", "Network ID"}, {"DistinguishedName", "Distinguished Name"}, {"Type", "Type"},
      {"Comments", "Comments"}, {"ImAddress", "IM Address"}, {"ImAddresses", "IM Addresses"},
      {"DefaultPhone", "Phone"}, {"OfficePhone", "Office Phone"}, {"HomePhone", "Home Phone"},
      {"MobilePhone", "Mobile Phone"}, {"Fax", "Fax Number"}, {"Pager", "Pager Number"},
      {"OfficeAddressDescription", "Office Address"}, {"OfficeStreetAddress", "Office Street"},
      {"OfficeLocation", "Office Location"}, {"OfficeCity", "Office City"}, {"OfficeState", "Office State"},
      {"OfficePostalCode", "Office ZIP Code"}, {"OfficeCountry", "Office Country"},
      {"HomeAddressDescription", "Home Address"}, {"HomeStreetAddress", "Home Street"},
      {"HomeLocation", "Home Location"}, {"HomeCity", "Home City"}, {"HomeState", "Home State"},
      {"HomePostalCode", "Home ZIP Code"}, {"HomeCountry", "Home Country"}, {"Title", "Title"},
      {"Department", "Department"}, {"Organization", "Organization ID"}, {"OrganizationName", "Organization"},
      {"OfficeWebsite", "Office Web Site"}, {"HomeWebsite", "Home Web Site"}, {"Birthday", "Birthday"},
      {"PrimaryContact", "Primary Contact ID"}, {"PrimaryContactName", "Primary Contact"},
      {"ResourceType", "Resource Type"}, {"Owner", "Owner ID"}, {"OwnerName", "Owner"},
      {"Categories", "Categories"}, {"PrimaryCategory", "Primary Category"}, {"CreateDate", "Created"},
      {"ModifiedDate", "Modified"}, {"ReferenceDate", "Last Referenced"}, {"ReferenceCount", "Reference Count"},
      {"Version", "Version"}, {"DistributionType", "Distribution Type"}, {"WeddingAnniversary", "Anniversary"},
      {"Spouse", "Spouse"}, {"Nickname", "Nickname"}, {"UserDefined1", "User Field 1"},
      {"UserDefined2", "User Field 2"}, {"UserDefined3", "User Field 3"}, {"UserDefined4", "User Field 4"},
      {"Location", "Location"}, {"OrganizationalId", "Organizational ID"}, {"Profession", "Profession"},
      {"CustomerId", "Customer ID"}, {"GovernmentId", "Government ID"}, {"Manager", "Manager"},
      {"InternetFreeBusyAddress", "Free/Busy Address"}, {"AssistantName", "Assistant"},
      {"CallbackPhone", "Callback Phone"}, {"Business2Phone", "Business Phone 2"}, {"RadioPhone", "Radio Phone"},
      {"CarPhone", "Car Phone"}, {"OtherPhone", "Other Phone"}, {"TelexPhone", "Telex"}, {"IsdnPhone", "ISDN"},
      {"AssistantPhone", "Assistant Phone"}, {"Home2Phone", "Home Phone 2"}, {"OtherFax", "Other Fax"},
      {"HomeFax", "Home Fax"}, {"TtyTddPhone", "TTY/TDD Phone"}, {"MainCompanyPhone", "Company Main Phone"},
      {"OtherStreetAddress", "Other Street"}, {"OtherCity", "Other City"}, {"OtherState", "Other State"},
      {"OtherPostalCode", "Other ZIP Code"}, {"OtherCountry", "Other Country"}, {"OtherPoBox", "Other P.O. Box"},
      {"MailingStreetAddress", "Mailing Street"}, {"MailingCity", "Mailing City"}, {"MailingState", "Mailing State"},
      {"MailingPostalCode", "Mailing ZIP Code"}, {"MailingCountry", "Mailing Country"},
      {"MailingPoBox", "Mailing P.O. Box"}, {"HomePoBox", "Home P.O. Box"}, {"PoBox", "P.O. Box"},
      {"FtpSite", "FTP Site"}, {"ComputerNetworkName", "Computer Network Name"}, {"Mileage", "Mileage"},
      {"Children", "Children"}, {"Hobbies", "Hobbies"}};

  private Contact() {
  }

  /** The field of a property id. */
  static String key(int property) {
    return property >= 0 && property < PROPERTIES.length ? PROPERTIES[property][0] : "Property" + property;
  }

  /** The directory of a contact's book: that of its file, or the one it is made in. */
  static File dir(int contact) {
    File f = Items.file(contact);
    return f != null ? f.getParentFile() : new File(String.valueOf(Dispatcher.props(contact).get("BookDir")));
  }

  /** A new contact of a type (user 0, group 1, resource 2, organization 3) that its save puts in a book directory. */
  static int create(String dir, int type) {
    int h = Dispatcher.newHandle();
    Map<String, Object> m = Dispatcher.props(h);
    m.put("Id", h);
    m.put("Contact", true);
    m.put("Type", type);
    m.put("BookDir", dir);
    return h;
  }

  /** Writes a contact to its book: a new file the first time, then the same file; refused in a read-only book (see isReadOnly). */
  public static void save(Object self, int contact, int run) throws EngineException {
    if (isReadOnly(self, contact))
      throw new EngineException(EngineException.ERR_WPF_FAIL_ACCESS_RIGHTS);
    Map<String, Object> m = Dispatcher.props(contact);
    if (String.valueOf(m.getOrDefault("DisplayName", "")).trim().isEmpty())
      m.put("DisplayName", AddressBookManager.buildDisplayName(null, 0, (String) m.get("LastName"), (String) m.get("FirstName"), 0));
    boolean created = Items.file(contact) == null;
    if (created) {
      File f = Items.write(dir(contact), Items.fields(contact));
      m.put("File", f.getPath());
      m.put("Loaded", f.lastModified());
    } else
      Items.save(contact);
    entryEvent(dir(contact), created ? 4 : 6, contact); // ENTRY_CREATED, ENTRY_MODIFIED
  }

  /**
   * Keeps another contact (a resource's owner, an organization's primary contact, a person's
   * organization) in a contact's fields: its file relative to the post office under key + "File",
   * and its name under key + "Name"; 0 takes it away.
   */
  static boolean setRef(int contact, String key, int other) {
    Map<String, Object> m = Dispatcher.props(contact);
    File f = other == 0 ? null : Items.file(other);
    m.remove(key + "File");
    m.remove(key + "Name");
    if (f != null) {
      m.put(key + "File", f.getPath().substring(PostOffice.DIR.getPath().length() + 1));
      m.put(key + "Name", String.valueOf(Dispatcher.props(other).getOrDefault("DisplayName", "")));
    }
    return true;
  }

  /** The contact kept under a key (see setRef), or 0. */
  static int getRef(int contact, String key) {
    Object f = Dispatcher.props(contact).get(key + "File");
    File file = f == null ? null : new File(PostOffice.DIR, (String) f);
    return file != null && file.isFile() ? Items.handle(file) : 0;
  }

  /** Tells the books of a directory in this process of a change to an entry. */
  static void entryEvent(File dir, int type, int contact) {
    try {
      for (Object book : Dispatcher.listeners("book:" + dir.getPath()).values())
        Dispatcher.invoke(book, "entryEvent", type, contact, 0);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  /** The contact's category list, empty until categories are set on it (as a message's). */
  public static int getCategories(Object self, int contact) {
    return Dispatcher.child(contact, "Categories");
  }

  public static int getAddressablePointer(Object self, int contact) {
    return contact;
  }

  /** The addressable type of the contact's kind: user, personal or system group, resource. */
  public static int getAddressableType(Object self, int contact) {
    int type = (Integer) Dispatcher.props(contact).getOrDefault("Type", 0);
    return type == 1 ? (dir(contact).equals(AddressBook.SYSTEM) ? 2 : 7) : type == 2 ? 5 : 6;
  }

  /** The id of the contact's book: 0 for the system book. */
  public static int getBookId(Object self, int contact) {
    String name = dir(contact).getName();
    return name.startsWith("b") ? Integer.parseInt(name.substring(1)) : 0;
  }

  public static String getBookName(Object self, int contact) {
    File dir = dir(contact);
    return dir.equals(AddressBook.SYSTEM) ? PostOffice.DIR.getName()
        : String.valueOf(AddressBook.books(dir.getParentFile().getName()).getOrDefault(getBookId(self, contact) + ".Name", ""));
  }

  /**
   * Entries of the system book are the post office's; those of a book shared with the user logged in
   * without all access are read-only to that user (as AddressBook.isReadOnly decides for the book).
   */
  public static boolean isReadOnly(Object self, int contact) {
    File dir = dir(contact);
    return dir.equals(AddressBook.SYSTEM) || Boolean.FALSE.equals(AddressBook.sharedWith(dir.getParentFile().getName(),
        getBookId(self, contact)).get(String.valueOf(Dispatcher.props(Engine.handle).get("User")).toLowerCase(Locale.ROOT)));
  }

  public static String getStringValue(Object self, int contact, int property) {
    Object v = property == 2 ? getBookName(self, contact) : Dispatcher.props(contact).get(key(property));
    return v == null ? null : String.valueOf(v);
  }

  public static boolean setStringValue(Object self, int contact, int property, String value) {
    Dispatcher.props(contact).put(key(property), value == null ? "" : value);
    return true;
  }

  public static int getIntValue(Object self, int contact, int property) {
    Object v = property == 1 ? getBookId(self, contact) : Dispatcher.props(contact).get(key(property));
    return v instanceof Integer ? (Integer) v : 0;
  }

  public static boolean setIntValue(Object self, int contact, int property, int value) {
    Dispatcher.props(contact).put(key(property), value);
    return true;
  }

  /** Dates are kept as milliseconds. */
  public static Date getDateValue(Object self, int contact, int property) {
    Object v = Dispatcher.props(contact).get(key(property));
    return v instanceof Long ? new Date((Long) v) : null;
  }

  /** The year in full, the month from 0. */
  @SuppressWarnings("deprecation")
  public static boolean setDateValue(Object self, int contact, int property, int year, int month, int day, int hour,
      int minute, int second) {
    Dispatcher.props(contact).put(key(property), new Date(year - 1900, month, day, hour, minute, second).getTime());
    return true;
  }

  /** "Name <address>", or the one of them that there is. */
  public static String getFullAddress(Object cls, int addressable) {
    Map<String, Object> m = Dispatcher.props(addressable);
    String name = String.valueOf(m.getOrDefault("DisplayName", "")), email = String.valueOf(m.getOrDefault("EmailAddress", ""));
    return name.isEmpty() || email.isEmpty() || name.equals(email) ? name + email : name + " <" + email + ">";
  }
}
