/*
 * Declares a package-private class with no fields, constructors beyond the default, or methods.
 */
package com.novell.gw.jclient.application.controls.toolbars;

 class ApplicationFrameToolbarController$1 {
}
