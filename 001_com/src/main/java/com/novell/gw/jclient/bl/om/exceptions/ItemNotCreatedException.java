/*
 * Command exception built only from a cause, reusing its message.
 */
package com.novell.gw.jclient.bl.om.exceptions;

public class ItemNotCreatedException extends GWCommandException {

    public ItemNotCreatedException(Throwable cause) {
        super(cause);
    }
}
