/*
 * Declares an empty, package-private class with no fields, methods or behavior.
 */
package com.novell.gw.jclient.application.actions;

class ActionBackupMailBox$1 {}
