/*
 * Holds shared integer codes used across these classes. They cover the two gateway types, the no,
 * yes and unknown states of each protocol's prevent setting, and access-control group types and
 * priorities. A placeholder name for the default record, which GroupAssocInfo.toString shows as
 * the localized Everyone text, is also defined here.
 */
package com.novell.gw.admin.gwac;

public interface GwacConsts
{
   /**
    * FlaimHandler, GwacDB and GwacDef store any type other than GW_TYPE_WEBACCESS as GW_TYPE_GWIA.
    */
   public static final int    GW_TYPE_GWIA		= 1;
   public static final int    GW_TYPE_WEBACCESS	= 2;
   /*
    * GroupWise Access Control PO Defintions
    */
   /* Prevent SMTP */
   public static final int    SMTP_PREVENT_NO      = 0;
   /**
    * Every protocol below uses the same codes: 0 for no, 1 for yes and 2 for unknown.
    */
   public static final int    SMTP_PREVENT_YES     = 1;
   public static final int    SMTP_PREVENT_UNKNOWN = 2;

   /* Prevent IMAP */
   public static final int    IMAP_PREVENT_NO      = 0;
   public static final int    IMAP_PREVENT_YES     = 1;
   public static final int    IMAP_PREVENT_UNKNOWN = 2;

   /* Prevent POP */
   public static final int    POP_PREVENT_NO       = 0;
   public static final int    POP_PREVENT_YES      = 1;
   public static final int    POP_PREVENT_UNKNOWN  = 2;

   /* Prevent LDAP */
   public static final int    LDAP_PREVENT_NO      = 0;
   public static final int    LDAP_PREVENT_YES     = 1;
   public static final int    LDAP_PREVENT_UNKNOWN = 2;

   /* Prevent CMC */
   public static final int    CMC_PREVENT_NO       = 0;
   public static final int    CMC_PREVENT_YES      = 1;
   public static final int    CMC_PREVENT_UNKNOWN  = 2;

   /*
    * GroupWise Access Control OBJECT Defintions
    */
   /* Group Type */
   public static final int    GRP_TYPE_DOMAIN      = 3;
   public static final int    GRP_TYPE_PO          = 4;
   public static final int    GRP_TYPE_GROUP       = 5;
   public static final int    GRP_TYPE_USER        = 6;

   /* Priority */
   public static final int    PRIORITY_DOMAIN      = 4000;
   /**
    * Priorities rise by 2000 from domain (4000) to user (10000), in the same order as the group
    * types 3 to 6.
    */
   public static final int    PRIORITY_PO          = 6000;
   public static final int    PRIORITY_GROUP       = 8000;
   public static final int    PRIORITY_USER        = 10000;

   // constant used to display the default record
   public static final String DEFAULT_RECORD_STRING = "   ";
}
