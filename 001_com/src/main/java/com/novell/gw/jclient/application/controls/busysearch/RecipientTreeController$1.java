/*
 * Declares an empty class with no fields, methods or behaviour of its own.
 */
package com.novell.gw.jclient.application.controls.busysearch;

class RecipientTreeController$1
{
}
