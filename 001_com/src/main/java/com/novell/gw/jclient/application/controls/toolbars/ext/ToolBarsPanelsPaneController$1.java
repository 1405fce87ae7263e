/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.novell.gw.jclient.application.controls.toolbars.ext;

class ToolBarsPanelsPaneController$1 {
}
