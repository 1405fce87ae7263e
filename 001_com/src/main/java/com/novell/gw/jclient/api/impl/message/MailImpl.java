/*
 * Wraps a native Mail on top of MessageImpl, keeping a Mail-typed reference to the object the
 * parent stores as message.
 */
package com.novell.gw.jclient.api.impl.message;

import com.novell.gw.jclient.api.APIInternal;
import com.novell.gw.jclient.api.interfaces.message.IMail;
import com.novell.gw.message.Mail;

public class MailImpl extends MessageImpl implements IMail
{
    protected Mail mail;

    protected MailImpl(Mail mailObject)
    {
        super(mailObject);
        this.mail = (Mail)message;
    }

    @Override
    @APIInternal
    public Mail getNativeMail()
    {
        return this.mail;
    }
}
