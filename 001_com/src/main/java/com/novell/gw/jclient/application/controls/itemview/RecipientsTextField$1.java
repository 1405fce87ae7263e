/*
 * Declares an empty package-private class whose only member is the implicit no-argument
 * constructor.
 */
package com.novell.gw.jclient.application.controls.itemview;

class RecipientsTextField$1
{
}
