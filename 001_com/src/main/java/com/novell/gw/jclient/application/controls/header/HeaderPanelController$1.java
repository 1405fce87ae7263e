/*
 * Declares an empty package-private class with no members of its own.
 */
package com.novell.gw.jclient.application.controls.header;

/**
 * Only the implicit no-argument constructor exists, so instances hold no state.
 */
class HeaderPanelController$1 {}
