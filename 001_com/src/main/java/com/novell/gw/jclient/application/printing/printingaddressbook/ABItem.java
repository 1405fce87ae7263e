/*
 * Defines a fixed set of address book field constants for printing, each pairing a localized label
 * from StringResources with an integer code. Because the constructor is private, the static
 * instances below are the only ABItem objects, and callers pick fields by referring to them. The
 * label is the item's text and decides equality and hashing, so instances work as map keys by
 * label. The integer is only carried along for callers through getAbConst. The checks panel wraps
 * these items in its checklist and hands them back as the user's chosen fields.
 */
package com.novell.gw.jclient.application.printing.printingaddressbook;

import com.novell.gw.jclient.application.resources.StringResources;

import org.apache.log4j.Logger;

public class ABItem
{
  private static Logger logger = Logger.getLogger(ABItem.class); 
	/**
	 * Each constant passes its display label first and its integer code second; codes are not
	 * checked for uniqueness here and equality ignores them, so two constants sharing a code stay
	 * distinct while their labels differ.
	 */
	public static ABItem NAME = new ABItem(com.novell.gw.jclient.application.resources.StringResources.NAME, 3);
	public static ABItem E_MAIL_ADDRESS = new ABItem(com.novell.gw.jclient.application.resources.StringResources.EMAIL_ADDRESS, 10);
	public static ABItem OFFICE_PHONE_NUMBER = new ABItem(com.novell.gw.jclient.application.resources.StringResources.OFFICE_PHONE_NUMBER, 28);
	public static ABItem DEPARTMENT = new ABItem(com.novell.gw.jclient.application.resources.StringResources.DEPARTMENT, 48);
	public static ABItem FAX_NUMBER = new ABItem(com.novell.gw.jclient.application.resources.StringResources.FAX_NUMBER, 31);
	public static ABItem FIRST_NAME = new ABItem(com.novell.gw.jclient.application.resources.StringResources.FIRST_NAME, 4);
	public static ABItem LAST_NAME = new ABItem(com.novell.gw.jclient.application.resources.StringResources.LAST_NAME, 6);
	public static ABItem TITLE = new ABItem(com.novell.gw.jclient.application.resources.StringResources.TITLE, 47);
	public static ABItem ADDRESS = new ABItem(com.novell.gw.jclient.application.resources.StringResources.ADDRESS, 34);
	public static ABItem CITY = new ABItem(com.novell.gw.jclient.application.resources.StringResources.CITY, 36);
	public static ABItem STATE = new ABItem(com.novell.gw.jclient.application.resources.StringResources.STATE,37);
	public static ABItem COUNTRY = new ABItem(com.novell.gw.jclient.application.resources.StringResources.COUNTRY,39);
	public static ABItem ZIP_POSTAL_CODE = new ABItem(com.novell.gw.jclient.application.resources.StringResources.ZIP_POSTAL_CODE,38);
	public static ABItem MAILSTOP = new ABItem(com.novell.gw.jclient.application.resources.StringResources.MAILSTOP, 35);
 	public static ABItem HOME_PHONE_NUMBER = new ABItem(com.novell.gw.jclient.application.resources.StringResources.HOME_PHONE_NUMBER,29);
 	public static ABItem CELLULAR_PHONE_NUMBER = new ABItem(com.novell.gw.jclient.application.resources.StringResources.CELLULAR_PHONE_NUMBER,30);
 	public static ABItem PAGER_NUMBER = new ABItem(com.novell.gw.jclient.application.resources.StringResources.PAGER_NUMBER,32);
 	public static ABItem DEFAULT_PHONE_NUMBER = new ABItem(com.novell.gw.jclient.application.resources.StringResources.PHONE_NUMBER,27);
	public static ABItem OWNER = new ABItem(com.novell.gw.jclient.application.resources.StringResources.OWNER, 58);
	public static ABItem ORGANIZATION = new ABItem(com.novell.gw.jclient.application.resources.StringResources.ORGANIZATION, 50);
	public static ABItem COMMENTS = new ABItem(com.novell.gw.jclient.application.resources.StringResources.COMMENTS, 24);
	public static ABItem USER_ID = new ABItem(com.novell.gw.jclient.application.resources.StringResources.USER_ID, 18);
	public static ABItem DOMAIN = new ABItem(com.novell.gw.jclient.application.resources.StringResources.DOMAIN, 13);
	public static ABItem ADDITIONAL_ROUTING = new ABItem(com.novell.gw.jclient.application.resources.StringResources.ADDITIONAL_ROUTING,15);
	public static ABItem POST_OFFICE = new ABItem(com.novell.gw.jclient.application.resources.StringResources.POST_OFFICE,12);
	public static ABItem GUID = new ABItem(com.novell.gw.jclient.application.resources.StringResources.GUID,19);
	public static ABItem DISTINGUISHED_NAME = new ABItem(com.novell.gw.jclient.application.resources.StringResources.DISTINGUISHED_NAME,22);
	public static ABItem NETWORK_ID = new ABItem(com.novell.gw.jclient.application.resources.StringResources.NETWORK_ID,21);
	public static ABItem INTERNET_DOMAIN = new ABItem(com.novell.gw.jclient.application.resources.StringResources.INTERNET_DOMAIN,14);
	public static ABItem AIM_IM_SCREEN_NAME = new ABItem(com.novell.gw.jclient.application.resources.StringResources.AIM_IM_SCREEN_NAME,3);
	public static ABItem PREFIX = new ABItem(com.novell.gw.jclient.application.resources.StringResources.PREFIX, 7);
	public static ABItem MIDDLE_NAME = new ABItem(com.novell.gw.jclient.application.resources.StringResources.MIDDLE_NAME, 5);
	public static ABItem HOME_ADDRESS = new ABItem(com.novell.gw.jclient.application.resources.StringResources.HOME_ADDRESS, 41);
	public static ABItem HOME_CITY = new ABItem(com.novell.gw.jclient.application.resources.StringResources.HOME_CITY, 43);
	public static ABItem HOME_STATE = new ABItem(com.novell.gw.jclient.application.resources.StringResources.HOME_STATE, 44);
	public static ABItem HOME_ZIP = new ABItem(com.novell.gw.jclient.application.resources.StringResources.HOME_ZIP,45);
	public static ABItem HOME_COUNTRY = new ABItem(com.novell.gw.jclient.application.resources.StringResources.HOME_COUNTRY,46);
	public static ABItem WEBSITE_HOME = new ABItem(com.novell.gw.jclient.application.resources.StringResources.WEBSITE_HOME, 52);
	public static ABItem WEBSITE_OFFICE = new ABItem(com.novell.gw.jclient.application.resources.StringResources.WEBSITE_OFFICE, 51);
	public static ABItem RESOURCE_TYPE = new ABItem(com.novell.gw.jclient.application.resources.StringResources.RESOURCE_TYPE, 56);
	public static ABItem PRIMARY_CONTACT_NAME = new ABItem(com.novell.gw.jclient.application.resources.StringResources.PRIMARY_CONTACT_NAME, 55);

	/**
	 * Integer code handed out by getAbConst; no method here uses it for comparison.
	 */
	private int abConst;
	/**
	 * Localized label from StringResources; it is both the item's text and its identity.
	 */
	private String displayName;

	/**
	 * Private, so no items beyond the static constants can be made; a null label would make
	 * toString return null and make hashCode and equals throw.
	 */
	private ABItem(String displayName, int abConst)
	{
		this.displayName = displayName;
		this.abConst = abConst;
	}

 /**
  * Returns the label, which the checklist renderer prints and which the panel uses as the key in
  * getSelectionState.
  */
 public String toString()
 {
  return displayName;
 }
 
 /**
  * Hashes only the label, matching equals, so items used as HashMap keys are found by label alone.
  */
 public int hashCode()
 {
  return displayName.hashCode();
 }
 
 /**
  * Exposes the integer code for callers; for example FAX_NUMBER yields 31.
  */
 public int getAbConst()
 {
  return abConst;
 }

 /**
  * Two items are equal when their labels match and the integer code plays no part; any object that
  * is not an ABItem, including null, is unequal.
  */
 public boolean equals(Object obj)
 {
  if (!(obj instanceof ABItem))
   return false;
  return displayName.equals(((ABItem)obj).displayName);
 }
}
