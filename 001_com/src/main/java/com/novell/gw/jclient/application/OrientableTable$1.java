/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.novell.gw.jclient.application;

class OrientableTable$1 {}
