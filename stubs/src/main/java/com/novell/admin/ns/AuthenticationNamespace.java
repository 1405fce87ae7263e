// Plain stand-in of the directory service: a namespace that logs a user in and tells who is logged in.
package com.novell.admin.ns;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.application.console.snapin.ObjectEntry;

public interface AuthenticationNamespace
{
    void authenticate(String name, String tree, String password) throws SPIException;
    ObjectEntry getAuthenticatedIdentity(ObjectEntry entry) throws SPIException;
}
