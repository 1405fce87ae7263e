/*
 * Declares an empty package-private class with no fields, methods or behavior.
 */
package com.novell.gw.jclient.bl.om.options;

class ItemSendOptions$1 {
}
