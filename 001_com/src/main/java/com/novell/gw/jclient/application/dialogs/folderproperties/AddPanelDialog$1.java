/*
 * Defines a package-private class with no fields and no methods of its own.
 */
package com.novell.gw.jclient.application.dialogs.folderproperties;

class AddPanelDialog$1
{
}
