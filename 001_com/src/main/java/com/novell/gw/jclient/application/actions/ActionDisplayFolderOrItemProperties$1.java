/*
 * Declares an empty package-private class with no members, visible only inside this package.
 */
package com.novell.gw.jclient.application.actions;

class ActionDisplayFolderOrItemProperties$1 {}
