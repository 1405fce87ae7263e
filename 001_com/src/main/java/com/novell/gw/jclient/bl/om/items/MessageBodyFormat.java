package com.novell.gw.jclient.bl.om.items;

/**
 * The enumeration declares formats of message text.
 *
 */
public enum MessageBodyFormat
{

    /**
     * There is no plain-text constant, because plain text is kept apart and never chosen as a
     * format.
     */
    HTML,

    RTF

}
