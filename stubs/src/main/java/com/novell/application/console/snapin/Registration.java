// Plain stand-in of the console host's API: a registrar names the snap-ins it provides and where they apply.
package com.novell.application.console.snapin;

public interface Registration
{
    RegistrationItem[] getRegistration();
}
