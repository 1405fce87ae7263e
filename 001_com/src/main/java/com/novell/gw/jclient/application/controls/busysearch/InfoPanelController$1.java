/*
 * Declares a package-private class in this package with no fields, methods or constructors.
 */
package com.novell.gw.jclient.application.controls.busysearch;

class InfoPanelController$1 {
}
