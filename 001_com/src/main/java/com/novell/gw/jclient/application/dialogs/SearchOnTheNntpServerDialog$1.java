/*
 * Declares an empty package-private class with no fields, constructors or methods.
 */
package com.novell.gw.jclient.application.dialogs;

class SearchOnTheNntpServerDialog$1 {
}
