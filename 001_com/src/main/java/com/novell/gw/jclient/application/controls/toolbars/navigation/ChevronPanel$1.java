/*
 * Declares an empty class, visible only inside this package, without members.
 */
package com.novell.gw.jclient.application.controls.toolbars.navigation;

class ChevronPanel$1 {
}
