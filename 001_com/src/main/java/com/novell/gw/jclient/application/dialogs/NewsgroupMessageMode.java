package com.novell.gw.jclient.application.dialogs;

/**
 * Enumeration of how the Message Dialogs should be created.  This
 * value controls the title and means that the dialog will post directly
 * to the Newsgroup or to the post respond to user.
 *
 */

public enum NewsgroupMessageMode {
    /**
     * Declaration order fixes ordinal(): NEWSGROUP is 0, FOLLOWUP is 1.
     */
    NEWSGROUP,
    FOLLOWUP
}
