/*
 * Event from a source about a subject object, carrying the subject's current name and, in the
 * four-argument form only, its previous name.
 */
package com.novell.gw.util;

import java.util.EventObject;

/** 
 * This class defines an event that occurs in the document/view
 * model.
 *
 * 
 */
public class ContainerEvent extends EventObject
{
  protected Object    subject  = null;
  protected String    newName  = null;
  protected String    oldName  = null;

  public ContainerEvent(Object source, String newName, String oldName, Object subject)
  {
    this(source,newName,subject);
    // The three-argument form leaves oldName null; here a null oldName throws
    // NullPointerException.
    this.oldName = new String(oldName);
  }

  public ContainerEvent(Object source, String newName, Object subject)
  {
    super(source);

    this.newName = new String(newName);
    this.subject = subject;
  }

  public Object getSubject()
  {
    return(subject);
  }

  public String getSubjectName()
  {
    return(newName);
  }

  public String getSubjectOldName()
  {
    return(oldName);
  }
}
