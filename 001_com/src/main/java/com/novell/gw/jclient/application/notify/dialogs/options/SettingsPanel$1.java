/*
 * Declares a package-private class with no fields, methods or constructors beyond the implicit
 * default.
 */
package com.novell.gw.jclient.application.notify.dialogs.options;

class SettingsPanel$1
{
}
