/*
 * Carries the parts of a mailto request: To, CC and BCC address lists, a subject, a body and
 * attachment files. The list setters replace null with a new empty list, so the getters and the
 * AsString helpers always get a list. The subject and body setters store whatever they are given.
 * getListAsString builds the semicolon-joined form of each address list.
 */
package com.novell.gw.jclient.application.options.mailto;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MailToOptions implements Serializable {

  /**
   * All lists start empty rather than null.
   */
  private List<String> toList = new ArrayList<String>();

  private List<String> ccList = new ArrayList<String>();

  private List<String> bccList = new ArrayList<String>();

  private String subject = "";

  private String body = "";

  private List<File> attachments = new ArrayList<File>();

  /**
   * Returns the stored list itself, so changes the caller makes show up here.
   */
  public List<File> getAttachments() {
    return attachments;
  }

  /**
   * Keeps the caller's list by reference rather than copying it, so later changes to it are seen
   * here.
   */
  public void setAttachments(List<File> attachments) {
    if (attachments != null) {
      this.attachments = attachments;
    }
    else {
      this.attachments = new ArrayList<File>();
    }
  }

  public List<String> getToList() {
    return toList;
  }

  public void setToList(List<String> toList) {
    if (toList != null) {
      this.toList = toList;
    }
    else {
      this.toList = new ArrayList<String>();  
    }
    
  }

  public List<String> getCcList() {
    return ccList;
  }

  public void setCcList(List<String> ccList) {
    if (ccList != null) {
      this.ccList = ccList;
    }
    else {
      this.ccList = new ArrayList<String>();
    }
  }

  public List<String> getBccList() {
    return bccList;
  }

  public void setBccList(List<String> bccList) {
    if (bccList != null) {
      this.bccList = bccList;
    }
    else {
      this.bccList = new ArrayList<String>();
    }
  }

  public String getSubject() {
    return subject;
  }

  public void setSubject(String subject) {
    this.subject = subject;
  }

  public String getBody() {
    return body;
  }

  public void setBody(String body) {
    this.body = body;
  }
  
  public String getToListAsString() {
    return getListAsString(toList);
  }

  public String getCcListAsString() {
    return getListAsString(ccList);
  }

  public String getBccListAsString() {
    return getListAsString(bccList);
  }

  /**
   * Joins the elements' toString values with ';' and no spaces: ["a@x", "b@y"] gives "a@x;b@y",
   * and an empty list gives "".
   */
  private static String getListAsString(List list) {
    StringBuilder sbEmails = new StringBuilder();
    boolean bSeparatorNeeded = false;
    for (Iterator it = list.iterator(); it.hasNext();) {
      String email = it.next().toString();
      if (bSeparatorNeeded) {
        sbEmails.append(';');
      }
      sbEmails.append(email);
      bSeparatorNeeded = true;
    }
    return sbEmails.toString();
  }
  
  /**
   * Address lists print through List.toString, as in "To:[a@x, b@y]". Attachments are joined by
   * the loop below inside brackets.
   */
  public String toString() {
    StringBuilder sbbuff = new StringBuilder();
    sbbuff
      .append("mailto:")
      .append('\n')
      .append("To:").append(this.toList)
      .append('\n')
      .append("CC:").append(this.ccList)
      .append('\n')
      .append("BCC:").append(this.bccList)
      .append('\n')
      .append("Subject: [").append(this.subject).append("]\n")
      .append("Body: [").append(this.body).append("]\n")
      ;
    sbbuff.append("Attachments: [");
    // A ", " separator goes before every element except the first, so one attachment prints as
    // "[f]" and none as "[]".
    for (int i = 0; i < this.attachments.size(); i++) {
      if (i > 0) {
        sbbuff.append(", ");  
      }
      
      sbbuff.append(this.attachments.get(i));      
    }
    sbbuff.append(']');
    return sbbuff.toString();
  }
  
}
