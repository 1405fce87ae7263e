/*
 * Declares a package-private class with no fields, methods or behaviour.
 */
package com.novell.gw.jclient.application.controls.panelviews;

class PanelViewController$1 {
}
