/*
 * Declares a package-private class that has no fields, methods or state.
 */
package com.novell.gw.jclient.application.controls.popedit;

class ComboEditController$1 {
}
