/*
 * Declares an empty package-private class with no fields, methods or behaviour.
 */
package com.novell.gw.jclient.application.frames.options.compose.send;

class VCardOptionsPanel$1 {}
