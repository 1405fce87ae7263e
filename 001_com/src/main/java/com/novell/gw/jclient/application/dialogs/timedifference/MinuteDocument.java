/*
 * Limits a minute field to values up to 59; TimeDocument calls isPossibleTime with the would-be
 * text before it accepts an insert.
 */
package com.novell.gw.jclient.application.dialogs.timedifference;

import org.apache.log4j.Logger;

public class MinuteDocument extends TimeDocument {
    private static Logger logger = Logger.getLogger(MinuteDocument.class);

    public MinuteDocument() {
        super();
    }

    public boolean isPossibleTime(int number) {
        if (number > 59)
            return false;
        return true;
    }
}
