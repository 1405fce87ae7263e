/*
 * Declares a package-private class with no fields or methods, holding no state.
 */
package com.novell.gw.jclient.application.actions.contact;

class ActionViewContactDetails$1 {}
