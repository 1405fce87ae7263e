/*
 * Declares a package-private class in this package that holds no fields, methods or behavior.
 */
package com.novell.gw.jclient.application.controls.itemview;

class QuickViewer$1 {}
