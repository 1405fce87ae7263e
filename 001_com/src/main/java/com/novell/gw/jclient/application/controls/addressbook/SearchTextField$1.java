/*
 * Declares a package-private class that has no fields, constructors or methods.
 */
package com.novell.gw.jclient.application.controls.addressbook;

class SearchTextField$1 {
}
