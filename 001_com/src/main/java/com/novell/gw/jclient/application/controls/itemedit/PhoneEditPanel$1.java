/*
 * Declares an empty package-private class with no fields, methods or state.
 */
package com.novell.gw.jclient.application.controls.itemedit;

class PhoneEditPanel$1
{
}
