/*
 * ListResourceBundle that maps namespace and directory-context type names to display strings taken
 * from Resource2. The strings are fetched once, when the class initializes, and are then served
 * unchanged. Both GroupWise namespace keys map to the same GWName text.
 */
package com.novell.gw.admin.config;

import java.util.ListResourceBundle;

public final class GWTypesResourceBundle extends ListResourceBundle {

    /**
     * Keys must match the exact type names looked up, spelling included, because
     * ListResourceBundle finds values by exact key.
     */
    private static final Object[][] contents = {

        { "GroupWise", Resource2.getString("GWName") },
        { "GroupWise Flat Namespace", Resource2.getString("GWName") },
        { "DomainDirContext", Resource2.getString("DomainDirContext") },
        { "PostOfficeDirContext", Resource2.getString("PostOfficeDirContext") },
        { "GatewayDirContex", Resource2.getString("GatewayDirContex") },
        { "MTADirContext", Resource2.getString("MTADirContext") },
        { "POADirContext", Resource2.getString("POADirContext") },
        { "UserDirContext", Resource2.getString("UserDirContext") },
        { "EntityDirContext", Resource2.getString("EntityDirContext") },
        { "ResourceDirContext", Resource2.getString("ResourceDirContext") },
        { "GroupDirContext", Resource2.getString("GroupDirContext") },
        { "NicknameDirContext", Resource2.getString("NicknameDirContext") },
        { "LibraryDirContext", Resource2.getString("LibraryDirContext") },
        { "ExternalDomainDirContext",  Resource2.getString("ExternalDomainDirContext") },
        { "ExternalPostOfficeDirContext",  Resource2.getString("ExternalPostOfficeDirContext") },
        { "ExternalMTADirContext", Resource2.getString("ExternalMTADirContext") },
        { "ExternalPOADirContext", Resource2.getString("ExternalPOADirContext") },
        { "ExternalUserDirContext", Resource2.getString("ExternalUserDirContext") },
        { "ExternalResourceDirContext", Resource2.getString("ExternalResourceDirContext") },
        { "ExternalGroupDirContext", Resource2.getString("ExternalGroupDirContext") },
        { "ExternalGatewayDirContext", Resource2.getString("ExternalGatewayDirContext") },
        { "MTAProfileDirContext", Resource2.getString("MTAProfileDirContext") },
        { "MTAPfileAsscDirContext", Resource2.getString("MTAPfileAsscDirContext") },
   };

    /**
     * Returns the shared static array itself, from which ListResourceBundle builds its lookup.
     */
    public Object[][] getContents() {
        return contents;
    }
}
