/*
 * Defines an empty package-private class; it holds no state and performs nothing.
 */
package com.novell.gw.jclient.application.controls.toolbars.navigation;

class MultipleCheckFoldersTreeController$1 {
}
