/*
 * Typesafe constants for item properties: the private constructor limits instances to the four
 * statics, and toString returns each one's name.
 */
package com.novell.gw.jclient.bl.om.items;

public class GWItemProperty {

  public static final GWItemProperty FROM = new GWItemProperty("From");

  public static final GWItemProperty TO_ID = new GWItemProperty("TO_ID");

  public static final GWItemProperty SUBJECT = new GWItemProperty("Subject");

  public static final GWItemProperty MESSAGE = new GWItemProperty("Message");

  private final String myName;

  private GWItemProperty(String name) {
    myName = name;
  }

  public String toString() {
    return myName;
  }
}
