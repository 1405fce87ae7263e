/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.novell.gw.jclient.application.dialogs.installfolder;

class InstallFolderDialog$1
{
}
