/*
 * Declares a package-private class with no fields or methods, only the implicit default
 * constructor.
 */
package com.novell.gw.jclient.application.controls.itemview.actions;

class ActionChangeEmbHeaderFontSize$1
{
}
