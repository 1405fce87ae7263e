/*
 * Declares a package-private class with no members; only the implicit default constructor exists.
 */
package com.novell.gw.jclient.application.actions.edit.text;

class AbstractFindAction$1 {}
