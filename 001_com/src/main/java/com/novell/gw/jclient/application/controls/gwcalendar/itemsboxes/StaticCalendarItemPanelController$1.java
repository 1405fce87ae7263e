/*
 * Declares a package-private class with no fields, methods or behavior.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes;

class StaticCalendarItemPanelController$1 {}
