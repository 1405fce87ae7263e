/*
 * Declares an empty package-private class with no members.
 */
package com.novell.gw.admin.widgets;

class CallBackDialog$1 {}
