/*
 * Wraps another IContact and memoizes a few of its lookups (categories, primary category,
 * read-only flag, user name and per-key string values) in two instance maps; every other getter
 * and setter goes straight to the wrapped contact. Each cached getter checks its map and calls the
 * wrapped contact on a miss. It stores the answer only when its key is listed in cacheKeySet.
 * Setters that touch cached data drop the affected entries, and clearCachedValues empties both
 * maps along with the superclass cache, so the next read fetches fresh values.
 */
package com.novell.gw.jclient.api.impl.ab;

import com.novell.gw.ab.Addressable;
import com.novell.gw.ab.Contact;
import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.api.APIInternal;
import com.novell.gw.jclient.api.enums.AddressableType;
import com.novell.gw.jclient.api.enums.RecipientCopyType;
import com.novell.gw.jclient.api.impl.ItemImpl_Cached;
import com.novell.gw.jclient.api.interfaces.ICategory;
import com.novell.gw.jclient.api.interfaces.ICategoryList;
import com.novell.gw.jclient.api.interfaces.ab.IContact;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class ContactImpl_Cached extends ItemImpl_Cached implements IContact
{
  /**
   * Keys for the single-value entries in cache; GET_STRING_VALUE instead gates the separate
   * per-key map cacheStringValue.
   */
  enum CacheKey
  {
    GET_CATEGORIES,
    IS_READ_ONLY,
    GET_STRING_VALUE,
    GET_PRIMARY_CATEGORY,
    GET_USER_NAME
  }

  /**
   * Works as an on/off switch per key. A getter still works when its key is absent, but it
   * refetches on every call and the setters skip its invalidation. The static block adds all five
   * keys, so every key is cached.
   */
  private static Set<CacheKey> cacheKeySet = new HashSet<CacheKey>();
  static
  {
    cacheKeySet.add(CacheKey.GET_CATEGORIES);
    cacheKeySet.add(CacheKey.IS_READ_ONLY);
    cacheKeySet.add(CacheKey.GET_STRING_VALUE);
    cacheKeySet.add(CacheKey.GET_PRIMARY_CATEGORY);
    cacheKeySet.add(CacheKey.GET_USER_NAME);
  }

  /**
   * Holds one value per CacheKey. A stored null counts as a missing entry, so a wrapped getter
   * that returns null is asked again on every call.
   */
  private Map<CacheKey, Object> cache = new HashMap<CacheKey, Object>();
  private Map<Integer, String> cacheStringValue = new HashMap<Integer, String>();

  protected IContact contact;

  /**
   * The cast gives typed access to the item the superclass keeps from the constructor argument.
   */
  @APIInternal
  ContactImpl_Cached(IContact c)
  {
    super(c);
    contact = (IContact)item;
  }

  @APIInternal
  public Contact getNativeContact()
  {
    return contact.getNativeContact();
  }

  public String getAdditionalRouting()
  {
    return contact.getAdditionalRouting();
  }

  public int getBookId()
  {
    return contact.getBookId();
  }

  public String getBookName()
  {
    return contact.getBookName();
  }

  /**
   * Example: the first call fetches the list from the wrapped contact and stores it. Later calls
   * return that same object until setCategories, save(int), setUserDefinedField or
   * clearCachedValues drops it.
   */
  public ICategoryList getCategories()
  {
    CacheKey key = CacheKey.GET_CATEGORIES;

    ICategoryList categoryList = (ICategoryList)cache.get(key);
    if (categoryList == null)
    {
      categoryList = contact.getCategories();

      if (cacheKeySet.contains(key))
         cache.put(key,  categoryList);
    }
    return categoryList;
  }

  public void setCategories(ICategoryList categories)
  {
    CacheKey key = CacheKey.GET_CATEGORIES;

    // Putting null instead of removing the entry has the same effect, because the getters treat
    // null as a miss.
    if (cacheKeySet.contains(key))
    {
      //the value will be populated again on the next call to getCategories
      cache.put(key, null);
    }
    //A category with primary flag set is always part of categoriy list, so clear cache
    CacheKey primaryCategoryKey = CacheKey.GET_PRIMARY_CATEGORY;
    if (cacheKeySet.contains(primaryCategoryKey))
    {
      //the value will be populated again on the next call to getPrimaryCategory
      cache.put(primaryCategoryKey, null);
    }

    // The caches are invalidated before the wrapped call, so even if this call throws, the next
    // read goes back to the wrapped contact.
    contact.setCategories(categories);
  }

  public String getComments()
  {
    return contact.getComments();
  }

  public Date getCreateDate()
  {
    return contact.getCreateDate();
  }

  public Date getDateValue(int key)
  {
    return contact.getDateValue(key);
  }

  public String getDistinguishedName()
  {
    return contact.getDistinguishedName();
  }

  public RecipientCopyType getDistributionType()
  {
    return contact.getDistributionType();
  }

  public int getIntValue(int key)
  {
    return contact.getIntValue(key);
  }

  public Date getModifiedDate()
  {
    return contact.getModifiedDate();
  }

  public String getNetId()
  {
    return contact.getNetId();
  }

  public ICategory getPrimaryCategory()
  {
    CacheKey key = CacheKey.GET_PRIMARY_CATEGORY;

    ICategory category = (ICategory)cache.get(key);
    if (category == null)
    {
      category = contact.getPrimaryCategory();

      if (cacheKeySet.contains(key))
         cache.put(key,  category);
    }
    return category;
  }

  public Date getReferenceDate()
  {
    return contact.getReferenceDate();
  }

  /**
   * cacheKey only checks whether string caching is enabled; the map itself is keyed by the int
   * argument. Example: getStringValue(5) fetches once and stores the result under 5, and a second
   * getStringValue(5) returns it without calling the wrapped contact.
   */
  public String getStringValue(int key)
  {
    CacheKey cacheKey = CacheKey.GET_STRING_VALUE;

    String value = cacheStringValue.get(key);
    if (value == null)
    {
      value = contact.getStringValue(key);

      if (cacheKeySet.contains(cacheKey))
        cacheStringValue.put(key,  value);
    }
    return value;
  }

  @Override
  public String getUserDefinedField(int id)
  {
    return contact.getUserDefinedField(id);
  }

  @Override
  public int[] getUserDefinedFields()
  {
    return contact.getUserDefinedFields();
  }

  public int getVersion()
  {
    return contact.getVersion();
  }

  public boolean isModified()
  {
    return contact.isModified();
  }

  public void save() throws EngineException
  {
    contact.save();
  }

  public void save(int options) throws EngineException
  {
    // Clears every cached value before saving, so reads after this save go to the wrapped contact.
    clearCachedValues();
    contact.save(options);
  }

  public boolean setComments(String comments)
  {
    return contact.setComments(comments);
  }

  public boolean setDateValue(int key, Date date)
  {
    return contact.setDateValue(key, date);
  }

  public boolean setDisplayName(String displayName)
  {
    return contact.setDisplayName(displayName);
  }

  public boolean setEmailAddress(String emailAddress)
  {
    return contact.setEmailAddress(emailAddress);
  }

  public boolean setFirstName(String firstName)
  {
    return contact.setFirstName(firstName);
  }

  public boolean setIntValue(int key, int value)
  {
    return contact.setIntValue(key, value);
  }

  public boolean setLastName(String lastName)
  {
    return contact.setLastName(lastName);
  }

  public boolean setStringValue(int key, String value)
  {
    CacheKey cacheKey = CacheKey.GET_STRING_VALUE;

    // Any write empties the whole string map, not only the entry for key. After getStringValue(5)
    // and getStringValue(7), a call to setStringValue(7, x) also forces 5 to be refetched.
    if (cacheKeySet.contains(cacheKey))
    {
      cacheStringValue.clear();
    }

    return contact.setStringValue(key, value);
  }

  public boolean setUserDefinedField(int id, String field)
  {
    // The wrapped call runs first and its result is kept; all caches are then emptied whether the
    // call succeeded or not.
    boolean success = contact.setUserDefinedField(id, field);
    clearCachedValues();  // Should do more work and figure out the affected value instead of resetting the cached list
    return success;
  }

  public AddressableType getAddressableType()
  {
    return contact.getAddressableType();
  }

  public int getAddressFormat()
  {
    return contact.getAddressFormat();
  }

  public String getDisplayName()
  {
    return contact.getDisplayName();
  }

  public String getDomain()
  {
    return contact.getDomain();
  }

  public String getEmailAddress()
  {
    return contact.getEmailAddress();
  }

  public String getExternalDisplayName()
  {
    return contact.getExternalDisplayName();
  }

  public String getExternalGuid()
  {
    return contact.getExternalGuid();
  }

  public String getFid()
  {
    return contact.getFid();
  }

  public String getFirstName()
  {
    return contact.getFirstName();
  }

  public String getGuid()
  {
    return contact.getGuid();
  }

  public String getInternetDomain()
  {
    return contact.getInternetDomain();
  }

  public String getLastName()
  {
    return contact.getLastName();
  }

  @APIInternal
  public Addressable getNativeAddressable()
  {
    return contact.getNativeContact();
  }

  public String getPostOffice()
  {
    return contact.getPostOffice();
  }

  public String getPreferredEmailId()
  {
    return contact.getPreferredEmailId();
  }

  public String getUserName()
  {
    CacheKey key = CacheKey.GET_USER_NAME;

    String userName = (String)cache.get(key);
    if (userName == null)
    {
      userName = contact.getUserName();

      if (cacheKeySet.contains(key))
         cache.put(key,  userName);
    }
    return userName;
  }

  /**
   * The flag is boxed for storage so that a null entry can mean "not yet fetched". Once cached,
   * false is held just as true is.
   */
  public boolean isReadOnly()
  {
    CacheKey key = CacheKey.IS_READ_ONLY;

    Boolean readOnly = (Boolean)cache.get(key);
    if (readOnly == null)
    {
      readOnly = contact.isReadOnly();

      if (cacheKeySet.contains(key))
         cache.put(key, readOnly);
    }
    return readOnly.booleanValue();
  }

  /**
   * Only the superclass cache is touched here; entries in cache and cacheStringValue survive a
   * single-value clear.
   */
  @Override
  public void clearCachedValue(Object object)
  {
    super.clearCachedValue(object);
  }

  /**
   * Superclass state is cleared first, then both local maps; after that, each cached getter
   * fetches afresh on its next call.
   */
  @Override
  public void clearCachedValues()
  {
    super.clearCachedValues();
    cache.clear();
    cacheStringValue.clear();
  }
}
