/*
 * Declares an empty package-private class in the toolbars package, with no members.
 */
package com.novell.gw.jclient.application.controls.toolbars;

class ApplicationFrameToolBar$1 {
}
