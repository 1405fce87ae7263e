/*
 * Plain holder of public counters and last-change details that callers read and write directly.
 * The constructor is package-private, so only code in this package creates instances. Every int
 * field starts unset.
 */
package com.novell.gw.admin.directory;

public class GWInformation {
	// -1 marks a value that has not been filled in yet
    public int userCount = -1;
    public int extUserCount = -1;
    public int resourceCount = -1;
    public int extResourceCount = -1;
    public int ownedResourceCount = -1;
    public int distListCount = -1;
    public int extDistListCount = -1;
    public int libraryCount = -1;
    public int extLibraryCount = -1;
    public int postOfficeCount = -1;
    public int extPostOfficeCount = -1;
    public int gatewayCount = -1;
    public int extGatewayCount = -1;
    public int domainCount = -1;
    public int extDomainCount = -1;
    public int x400Count = -1;
    public int objX400Count = -1;
    public int gatewayAliasCount = -1;
    public int objGatewayAliasCount = -1;
    public int nicknameCount = -1;
    public int objNicknameCount = -1;
    public int groupMemberCount = -1;
    public int objGroupMemberCount = -1;
    public int libraryAccessCount = -1;
    public int objLibraryAccessCount = -1;
    public int mailboxTotalCount = -1;
    public int mailboxInactiveCount = -1;
    public int mailboxWin32ClientCount = -1;
    public int mailboxOtherClientCount = -1;
    /**
     * Stored as an int and starts at -1 like the counters; lastModDN stays null until a value is
     * set.
     */
    public int lastModTime = -1;
    public String lastModDN = null;

    GWInformation() {
    }
}
