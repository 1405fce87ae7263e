/*
 * Holds a user-defined mail filter: text to match in From, To/CC, subject and message, optional
 * categories and an optional creation date range, all under a unique ID. The ID lets the object be
 * cached and compared as an IdentifiedObject. getItemListFilter turns the non-empty criteria into
 * an engine ItemListFilter, getDescription renders the text criteria as a readable sentence, and
 * isEmpty tells whether any criterion is set. Dates are used only as a pair and are widened to
 * whole days whenever both are given.
 */
package com.novell.gw.jclient.application.controls.filter;

import com.syreren.cache.IdentifiedObject;
import com.syreren.utils.IDGenerator;
import com.syreren.utils.Utils;
import com.novell.gw.engine.ItemListFilter;
import com.novell.gw.jclient.api.interfaces.ICategoryList;

import java.util.Calendar;
import java.util.Objects;

import org.apache.log4j.Logger;

public class CustomFilter extends AbstractFilter implements IdentifiedObject
{
  private static Logger logger = Logger.getLogger(CustomFilter.class);


  /**
   * A new unique ID is drawn for each instance; setId replaces it, so a filter can take on a known
   * ID.
   */
  private String ID = IDGenerator.getUIDAsString();
  private String from;
  private String toCC;
  private String subject;
  private String message;
  private ICategoryList categories;
  private Calendar dateFrom;
  private Calendar dateTo;

  /**
   * Only the no-argument constructor sets this to true; the other constructors leave it false.
   */
  private boolean putOnMenu;

  public CustomFilter(String from, String toCC, String subject, String message, ICategoryList categories)
  {
    this.from = from;
    this.toCC = toCC;
    this.subject = subject;
    this.message = message;

    this.categories = categories;

    this.dateFrom = null;
    this.dateTo = null;

    logger.debug("from: " + this.from + ", toCC: " + this.toCC + ", subject: " +
      this.subject + ", message: " + this.message);
  }
  public CustomFilter(String from, String toCC, String subject, String message, ICategoryList categories,
                      Calendar dateFrom, Calendar dateTo)
  {
    this.from = from;
    this.toCC = toCC;
    this.subject = subject;
    this.message = message;

    this.categories = categories;
    this.dateFrom = dateFrom;
    this.dateTo = dateTo;
    initCorrectTime();
    logger.debug("from: " + this.from + ", toCC: " + this.toCC + ", subject: " +
      this.subject + ", message: " + this.message + ", dateTo: " + this.dateTo + ", dateFrom: " + this.dateFrom);
  }
  public CustomFilter()
  {
    from = "";
    toCC = "";
    subject = "";
    message = "";
    putOnMenu = true;

    dateFrom = null;
    dateTo = null;

    categories = null;
  }

  public void setId(String id)
  {
    this.ID = id;
  }

  /**
   * @see com.syreren.cache.IdentifiedObject#getID()
   */
  public String getID()
  {
    return ID;
  }


  public boolean isPutOnMenu()
  {
    return putOnMenu;
  }

  public void setPutOnMenu(boolean putOnMenu)
  {
    this.putOnMenu = putOnMenu;
  }

  public void setFrom(String from)
  {
    this.from = from;
  }

  public void setToCC(String toCC)
  {
    this.toCC = toCC;
  }

  public void setSubject(String subject)
  {
    this.subject = subject;
  }

  public void setMessage(String message)
  {
    this.message = message;
  }

  /**
   * Both dates are replaced together. Passing one null leaves the other stored but unadjusted, and
   * isEmpty and getItemListFilter then ignore the range.
   */
  public void setUserCreateDate(Calendar dateFrom, Calendar dateTo)
  {
    this.dateFrom = dateFrom;
    this.dateTo = dateTo;
    initCorrectTime();
  }


  public String getFrom()
  {
    return from;
  }

  public String getToCC()
  {
    return toCC;
  }

  public String getSubject()
  {
    return subject;
  }

  public String getMessage()
  {
    return message;
  }

  public ICategoryList getCategories()
  {
    return categories;
  }

  public void setCategories(ICategoryList categories)
  {
    this.categories = categories;
  }

  public Calendar getdateFrom()
  {
    return dateFrom;
  }

  public Calendar getdateTo()
  {
    return dateTo;
  }

  /**
   * Moves dateFrom to the start of its day and dateTo to the end of its day.
   */
  private void initCorrectTime()
  {
    // Both ends are needed; with either null, neither Calendar is touched. The Calendar objects
    // handed in by the caller are changed in place. Example: a dateFrom at 14:30 becomes
    // 00:00:00.000, and a dateTo at 09:15 becomes 11 PM, that is 23:59:59.999, on the same days,
    // so the range covers both whole days.
    if (dateFrom == null || dateTo == null)
      return;
    dateFrom.set(Calendar.AM_PM, Calendar.AM);
    dateFrom.set(Calendar.HOUR, 0);
    dateFrom.set(Calendar.MINUTE, 0);
    dateFrom.set(Calendar.SECOND, 0);
    dateFrom.set(Calendar.MILLISECOND, 0);
    dateTo.set(Calendar.AM_PM, Calendar.PM);
    dateTo.set(Calendar.HOUR, 11);
    dateTo.set(Calendar.MINUTE, 59);
    dateTo.set(Calendar.SECOND, 59);
    dateTo.set(Calendar.MILLISECOND, 999);
  }

  private static boolean isStringValid(String str)
  {
    boolean valid = true;
    if (str == null || str.length() == 0)
    {
      valid = false;
    }
    return valid;
  }

  /**
   * Joins the set text criteria in the fixed order From, To/CC, subject, message, and prefixes
   * each one after the first with 'and '. The To/CC text appears twice, as an either/or.
   * Categories and dates are not described. Example: from "x" and subject "y" give "From contains
   * 'x' and Subject contains 'y' " with a trailing space; no criteria give an empty string.
   */
  public String getDescription()
  {
    StringBuilder str = new StringBuilder();
    if (isStringValid(from))
    {
      str.append("From contains '");
      str.append(from);
      str.append("' ");
    }
    if (isStringValid(toCC))
    {
      if (str.length() != 0)
      {
        str.append("and ");
      }
      str.append("To contains '");
      str.append(toCC);
      str.append("' ");

      str.append("or CC contains '");
      str.append(toCC);
      str.append("' ");
    }
    if (isStringValid(subject))
    {
      if (str.length() != 0)
      {
        str.append("and ");
      }
      str.append("Subject contains '");
      str.append(subject);
      str.append("' ");
    }
    if (isStringValid(message))
    {
      if (str.length() != 0)
      {
        str.append("and ");
      }
      str.append("Message contains '");
      str.append(message);
      str.append("' ");
    }

    return str.toString();
  }


  /**
   * @return true if obj is a CustomFilter with the same ID, criteria, dates and categories
   */
  public boolean equals(Object obj)
  {
    if (this == obj)
    {
      return true;
    }
    if (obj == null)
    {
      return false;
    }
    if (!getClass().equals(obj.getClass()))
    {
      return false;
    }
    // Two filters match only with the same ID, so separately created filters with identical
    // criteria are unequal unless setId gave them one ID; the Calendar fields are compared with
    // Calendar.equals.
    return ID.equals(((CustomFilter) obj).ID) &&
      Objects.equals(from, ((CustomFilter) obj).from) &&
      Objects.equals(toCC, ((CustomFilter) obj).toCC) &&
      Objects.equals(subject, ((CustomFilter) obj).subject) &&
      Objects.equals(message, ((CustomFilter) obj).message) &&
      putOnMenu == ((CustomFilter) obj).putOnMenu &&
      Objects.equals(dateFrom, ((CustomFilter) obj).dateFrom) &&
      Objects.equals(dateTo, ((CustomFilter) obj).dateTo) &&
      Objects.equals(categories, ((CustomFilter) obj).categories);
  }

  /**
   * Text criteria are set only when non-empty, categories whenever the list object exists even if
   * it has no entries, and the date range only when both ends exist. The box type always comes
   * from getBoxType.
   */
  public ItemListFilter getItemListFilter()
  {
    ItemListFilter itemListFilter = new ItemListFilter();
    if (from != null && from.length() != 0)
    {
      itemListFilter.setFromText(from);
    }
    if (subject != null && subject.length() != 0)
    {
      itemListFilter.setSubject(subject);
    }
    if (toCC != null && toCC.length() != 0)
    {
      itemListFilter.setToCc(toCC);
    }
    if (message != null && message.length() != 0)
    {
      itemListFilter.setMessage(message);
    }
    if (categories != null)
    {
      itemListFilter.setCategories(categories.getNativeCategoryList());
    }
    if ((dateFrom != null) && (dateTo != null))
    {
      itemListFilter.setUserCreateDateRange(dateFrom.getTime(), dateTo.getTime());
    }

    itemListFilter.setBoxType(getBoxType());
    return itemListFilter;
  }

  /**
   * Mirrors getItemListFilter: a half-set date range and an empty category list do not count as
   * criteria.
   */
  public boolean isEmpty()
  {
    return Utils.isNullOrEmpty(from) && Utils.isNullOrEmpty(subject) && Utils.isNullOrEmpty(toCC) &&
      Utils.isNullOrEmpty(message) && (dateFrom == null || dateTo == null) &&
      (categories == null || categories.getCount() == 0);
  }
}
