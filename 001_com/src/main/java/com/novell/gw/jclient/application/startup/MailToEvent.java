package com.novell.gw.jclient.application.startup;

import com.novell.gw.jclient.application.options.mailto.MailToOptions;

/**
 * Model class
 *
 */
public class MailToEvent extends ComposeMailEvent {

    private MailToOptions mailToOptions;

    /**
     * @param mailToOptions Data that need to be handled by the client
     */
    public MailToEvent(MailToOptions mailToOptions) {
        // The reference is kept as passed and later handed to GWClient.composeMail.
        this.mailToOptions = mailToOptions;
    }

    public MailToOptions getMailToOptions() {
        return mailToOptions;
    }
}
