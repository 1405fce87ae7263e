/*
 * Declares a package-private class with no fields, methods or explicit constructors.
 */
package com.novell.gw.jclient.application.controls.autodate;

class AutodateCalendarPanel$1
{
}
