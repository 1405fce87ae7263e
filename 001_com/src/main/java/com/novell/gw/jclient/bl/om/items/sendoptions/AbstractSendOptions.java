/*
 * Shared option state for composing an item. Security, priority, reply request and MIME encoding
 * are each paired with a locked flag, alongside categories, delayed delivery, expiry and recipient
 * notification. Every accessor reads or writes exactly one field. No method here reads a lock flag
 * or checks one value against another, so keeping values consistent is left to callers. Subclasses
 * add their own notification choices on top.
 */
package com.novell.gw.jclient.bl.om.items.sendoptions;

import com.novell.gw.jclient.api.interfaces.ICategoryList;
import com.novell.gw.jclient.api.interfaces.message.IDelayDeliverInfo;
import com.novell.gw.jclient.bl.om.options.AbstractCloneObject;

public abstract class AbstractSendOptions extends AbstractCloneObject {

  private Security security = Security.NORMAL;
  private boolean isSecurityLocked = false;

  private Priority priority = Priority.STANDARD;
  private boolean isPriorityLocked = false;

  /**
   * The three reply values start as false, true and 0 and are not tied together: setting
   * replyRequestDay does not switch isReplyRequested on.
   */
  private boolean isReplyRequested = false;
  private boolean isReplyWhenConvenient = true;
  private int replyRequestDay = 0;
  private boolean isReplyLocked = false;

  private MimeEncoding mimeEncoding = MimeEncoding.ENCODING_SYSTEM;
  private boolean isMimeLocked = false;
  
  /**
   * Null until setCategories runs. The setter keeps the caller's reference rather than a copy, so
   * later changes to that list show through this object.
   */
  private ICategoryList categories;

  /**
   * Defaults to 0. It is stored separately from delayDeliverInfo and is never derived from it.
   */
  private int delayDeliverDays;

  /**
   * Null until setDelayDeliverInfo runs; like categories, the same reference is kept.
   */
  private IDelayDeliverInfo delayDeliverInfo;
  
  private int expireDays = 0;

  public Security getSecurity() {
    return security;
  }

  public void setSecurity(Security security) {
    this.security = security;
  }

  public boolean isSecurityLocked() {
    return isSecurityLocked;
  }

  public void setSecurityLocked(boolean isSecurityLocked) {
    this.isSecurityLocked = isSecurityLocked;
  }

  public Priority getPriority() {
    return priority;
  }

  public void setPriority(Priority priority) {
    this.priority = priority;
  }

  public boolean isPriorityLocked() {
    return isPriorityLocked;
  }

  public void setPriorityLocked(boolean isPriorityLocked) {
    this.isPriorityLocked = isPriorityLocked;
  }

  public int getReplyRequestDay() {
    return replyRequestDay;
  }

  public void setReplyRequestDay(int replyRequestDay) {
    this.replyRequestDay = replyRequestDay;
  }

  public boolean isReplyRequested() {
    return isReplyRequested;
  }

  public void setReplyRequested(boolean isReplyRequested) {
    this.isReplyRequested = isReplyRequested;
  }

  public boolean isReplyWhenConvenient() {
    return isReplyWhenConvenient;
  }

  public void setReplyWhenConvenient(boolean isReplyWhenConvenient) {
    this.isReplyWhenConvenient = isReplyWhenConvenient;
  }

  public boolean isReplyRequestLocked() {
    return isReplyLocked;
  }

  public void setReplyRequestLocked(boolean isReplyLocked) {
    this.isReplyLocked = isReplyLocked;
  }

  public MimeEncoding getMimeEncoding() {
    return mimeEncoding;
  }

  /**
   * The setter name ends in Type, but it writes the same field that getMimeEncoding returns.
   */
  public void setMimeEncodingType(MimeEncoding mimeEncoding) {
    this.mimeEncoding = mimeEncoding;
  }

  public boolean isMimeLocked() {
    return isMimeLocked;
  }

  public void setMimeLocked(boolean isMimeLocked) {
    this.isMimeLocked = isMimeLocked;
  }

  public ICategoryList getCategories() {
      return categories;
  }

  public void setCategories(ICategoryList categories) {
      this.categories = categories;
  }

  public int getExpireDays() {
    return expireDays;
  }

  public void setExpireDays(int expireDays) {
    this.expireDays = expireDays;
  }
  
  /**
   * Declared among the methods, but like the other fields it is initialized at construction, with
   * true.
   */
  private boolean notifyRecipients = true;
  
  public boolean isNotifyRecipients() {
      return notifyRecipients;
  }

  public void setNotifyRecipients(boolean notifyRecipients) {
      this.notifyRecipients = notifyRecipients;
  }

  public void setDelayDeliverInfo(IDelayDeliverInfo delayDeliverInfo) {
    this.delayDeliverInfo = delayDeliverInfo;
  }

  public IDelayDeliverInfo getDelayDeliverInfo() {
    return this.delayDeliverInfo;
  }

  public int getDelayDeliverDays() {
    return delayDeliverDays;
  }

  public void setDelayDeliverDays(int delayDeliverDays) {
    this.delayDeliverDays = delayDeliverDays;
  }

}
