/*
 * Declares an empty package-private class; it adds no behavior or state.
 */
package com.novell.gw.jclient.application.actions.edit.text;

class AbstractUndoRedoAction$1 {}
