/*
 * Declares another empty package-private class; it holds no state and defines no methods.
 */
package com.novell.gw.jclient.application.controls.contactsearch;

class RecipientListModel$1 {}
