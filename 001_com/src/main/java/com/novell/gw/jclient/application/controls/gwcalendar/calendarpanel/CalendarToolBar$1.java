/*
 * Declares a package-private class with no fields, methods or behavior of its own.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.calendarpanel;

class CalendarToolBar$1 {}
