/*
 * Declares an empty package-private class with no fields, constructors or methods.
 */
package com.novell.gw.jclient.application.controls.itemedit;

class ReminderNoteEditPanel$1 extends Object {
}
