/*
 * Declares an empty package-private class that has no fields, constructors or methods.
 */
package com.novell.gw.jclient.application.frames.options;

class AccountGeneralOptionsDialog$1 {
}
