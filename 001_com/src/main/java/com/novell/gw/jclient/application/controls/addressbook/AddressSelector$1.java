/*
 * Declares an empty package-private class that holds no state or behavior.
 */
package com.novell.gw.jclient.application.controls.addressbook;

class AddressSelector$1 {}
