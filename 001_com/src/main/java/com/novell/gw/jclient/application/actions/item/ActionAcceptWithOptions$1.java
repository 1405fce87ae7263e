/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.novell.gw.jclient.application.actions.item;

class ActionAcceptWithOptions$1
{

}
