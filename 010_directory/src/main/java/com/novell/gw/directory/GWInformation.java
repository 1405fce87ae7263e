/*
 * Holds counts and last-activity details for a directory object as plain public fields: object
 * counts with ext and obj variants, mailbox and client-type counts, last modification, audit and
 * client-login data, and full-licence counts per client family. The package-private constructor
 * sets every int to -1 and every String to null, so a field still holding that marker was never
 * filled in, which keeps it distinct from a real zero or empty value. Callers read and write the
 * fields directly, with no accessors or checks. initIDs runs once when the class loads.
 */
package com.novell.gw.directory;

public
class GWInformation
{
    /**
     * Each count starts at -1, so a reader must treat a negative value as not set rather than
     * adding it into totals.
     */
    public int userCount;
    public int extUserCount;
    public int resourceCount;
    public int extResourceCount;
    public int ownedResourceCount;
    public int distListCount;
    public int extDistListCount;
    public int libraryCount;
    public int extLibraryCount;
    public int postOfficeCount;
    public int extPostOfficeCount;
    public int gatewayCount;
    public int extGatewayCount;
    public int domainCount;
    public int extDomainCount;
    public int x400Count;
    public int objX400Count;
    public int gatewayAliasCount;
    public int objGatewayAliasCount;
    public int nicknameCount;
    public int objNicknameCount;
    public int groupMemberCount;
    public int objGroupMemberCount;
    public int libraryAccessCount;
    public int objLibraryAccessCount;	
    /**
     * Mailbox totals and client breakdowns; like the counts above, they stay -1 until set.
     */
    public int mailboxTotalCount;
    public int mailboxInactiveCount;
    public int mailboxWin32ClientCount;
    public int mailboxOtherClientCount;
    public int mailboxUncategorized;
    /**
     * The time values are plain ints, -1 when unset; the String fields lastModDN,
     * lastClientLanguage and lastClientReleaseVer stay null until set, so callers must check for
     * null before use.
     */
    public int lastModTime;
    public String lastModDN;
    public int lastAuditTime;
    public String lastClientLanguage;
    public int lastClientLoginTime;
    public int lastClientType;
    public String lastClientReleaseVer;
    public int lastClientMajorVer;
    public int lastClientMinorVer;
    /**
     * Full-licence counts per client family, each -1 until set, so summing them without filtering
     * would subtract one for every unset field.
     */
    public int fullLicWin32Count;
    public int fullLicWin3265XCount;
    public int fullLicWin3270XCount;
    public int fullLicWin3280XCount;
    public int fullLicWinXCount;
    public int fullLicWinX65XCount;
    public int fullLicWinX70XCount;
    public int fullLicWinX80XCount;
    public int fullLicLinuxCount;
    public int fullLicLinux65XCount;
    public int fullLicLinux70XCount;
    public int fullLicLinux80XCount;
    public int fullLicMacCount;
    public int fullLicMac5XCount;
    public int fullLicMac6XCount;
    public int fullLicMac70XCount;
    public int fullLicMac80XCount;
    public int fullLicOLConnectorCount;
    public int fullLicOLConnector65XCount;
    public int fullLicOLConnector70XCount;
    public int fullLicOLConnector80XCount;
    public int fullLicOtherCount;
    public int fullLicUnknownCount;
    public int mailboxCurrSizeMB;

    private static native void initIDs();
    static {
        initIDs();
    }

    /**
     * Package-private, so instances can only be created inside this package; every field,
     * including those already defaulted to null, is given its unset marker explicitly here.
     */
    GWInformation() {
        userCount = -1;
        extUserCount = -1;
        resourceCount = -1;
        extResourceCount = -1;
        ownedResourceCount = -1;
        distListCount = -1;
        extDistListCount = -1;
        libraryCount = -1;
        extLibraryCount = -1;
        postOfficeCount = -1;
        extPostOfficeCount = -1;
        gatewayCount = -1;
        extGatewayCount = -1;
        domainCount = -1;
        extDomainCount = -1;
        x400Count = -1;
        objX400Count = -1;
        gatewayAliasCount = -1;
        objGatewayAliasCount = -1;
        nicknameCount = -1;
        objNicknameCount = -1;
        groupMemberCount = -1;
        objGroupMemberCount = -1;
        libraryAccessCount = -1;
        objLibraryAccessCount = -1;	
        mailboxTotalCount = -1;
        mailboxInactiveCount = -1;
        mailboxWin32ClientCount = -1;
        mailboxOtherClientCount = -1;
        mailboxUncategorized = -1;
        lastModTime = -1;	
        lastModDN = null;	 	
        lastAuditTime = -1;	 
        lastClientLanguage = null;
        lastClientLoginTime = -1;	
        lastClientType = -1;
        lastClientReleaseVer = null; 
        lastClientMajorVer = -1;
        lastClientMinorVer = -1;
        fullLicWin32Count = -1;
        fullLicWin3265XCount = -1;
        fullLicWin3270XCount = -1;
        fullLicWin3280XCount = -1;
        fullLicWinXCount = -1;
        fullLicWinX65XCount = -1;
        fullLicWinX70XCount = -1;
        fullLicWinX80XCount = -1;
        fullLicLinuxCount = -1;
        fullLicLinux65XCount = -1;
        fullLicLinux70XCount = -1;
        fullLicLinux80XCount = -1;
        fullLicMacCount = -1;
        fullLicMac5XCount = -1;
        fullLicMac6XCount = -1;
        fullLicMac70XCount = -1;
        fullLicMac80XCount = -1;
        fullLicOLConnectorCount = -1;
        fullLicOLConnector65XCount = -1;
        fullLicOLConnector70XCount = -1;
        fullLicOLConnector80XCount = -1;
        fullLicOtherCount = -1;
        fullLicUnknownCount = -1;
        mailboxCurrSizeMB = -1;
    }
}
