/*
 * Declares one empty package-private class with no fields or methods.
 */
package com.novell.gw.jclient.application.actions;

/**
 * Only the implicit no-argument constructor exists, since the body is empty.
 */
class ActionNewPostedItem$1 {}
