/*
 * Decorates another IMail on top of MessageImpl_Cached; getNativeMail reaches the native Mail
 * through the wrapped object instead of holding it directly.
 */
package com.novell.gw.jclient.api.impl.message;

import com.novell.gw.jclient.api.APIInternal;
import com.novell.gw.jclient.api.interfaces.message.IMail;
import com.novell.gw.message.Mail;

public class MailImpl_Cached extends MessageImpl_Cached implements IMail
{
    protected IMail mail;

    protected MailImpl_Cached( IMail mailObject )
    {
        super( mailObject);
        this.mail = (IMail)message;
    }

    @Override
    @APIInternal
    public Mail getNativeMail()
    {
        return this.mail.getNativeMail();
    }
}
