/*
 * Exposes a native PhoneMessage through IPhoneMessage by forwarding each getter and setter to the
 * wrapped engine object with no conversion. The message holds caller details as strings: caller,
 * company and phone number. It also holds a set of boolean status flags: called, please call, will
 * call, returned your call, wants to see you, came to see you and urgent, each with its own
 * get/set pair. Setters return the native call's boolean result unchanged. Nothing is cached, so
 * every read reflects the native message's current state.
 */
package com.novell.gw.jclient.api.impl.message;

import com.novell.gw.jclient.api.APIInternal;
import com.novell.gw.jclient.api.interfaces.message.IPhoneMessage;
import com.novell.gw.message.PhoneMessage;

public class PhoneMessageImpl extends MailImpl implements IPhoneMessage
{
    /**
     * Typed view of the wrapped message, set once in the constructor.
     */
    protected PhoneMessage phoneMessage;
    /**
     * The superclass keeps the message in its mail field. Reading that field back and casting it
     * to PhoneMessage makes this field and the inherited one refer to the same object.
     */
    protected PhoneMessageImpl(PhoneMessage phoneMessage) 
    {
        super(phoneMessage);
        this.phoneMessage = (PhoneMessage)this.mail;
    }
    @APIInternal
    public PhoneMessage getNativePhoneMessage()
    {
        return phoneMessage;
    }
    public String getCaller()
    {
        return phoneMessage.getCaller();
    }
    /**
     * Strings are not checked for null or empty values here; they reach the native setter as
     * given.
     */
    public boolean setCaller(String callerName)
    {
        return phoneMessage.setCaller(callerName);
    }
    public String getCompany()
    {
        return phoneMessage.getCompany();
    }
    public boolean setCompany(String company)
    {
        return phoneMessage.setCompany(company);
    }
    public String getPhoneNumber()
    {
        return phoneMessage.getPhoneNumber();
    }
    public boolean setPhoneNumber(String phoneNumber)
    {
        return phoneMessage.setPhoneNumber(phoneNumber);
    }
    /**
     * Flag getters use the get prefix, not is. Each flag has its own setter here, and setting one
     * does not touch the others in this class.
     */
    public boolean getCalled()
    {
        return phoneMessage.getCalled();
    }
    public boolean setCalled(boolean called)
    {
        return phoneMessage.setCalled(called);
    }
    public boolean getPleaseCall()
    {
        return phoneMessage.getPleaseCall();
    }
    public boolean setPleaseCall(boolean pleaseCall)
    {
        return phoneMessage.setPleaseCall(pleaseCall);
    }
    public boolean getWillCall()
    {
        return phoneMessage.getWillCall();
    }
    public boolean setWillCall(boolean willCall)
    {
        return phoneMessage.setWillCall(willCall);
    }
    public boolean getReturnedYourCall()
    {
        return phoneMessage.getReturnedYourCall();
    }
    public boolean setReturnedYourCall(boolean returnedYourCall)
    {
        return phoneMessage.setReturnedYourCall(returnedYourCall);
    }
    public boolean getWantsToSeeYou()
    {
        return phoneMessage.getWantsToSeeYou();
    }
    public boolean setWantsToSeeYou(boolean wantsToSeeYou)
    {
        return phoneMessage.setWantsToSeeYou(wantsToSeeYou);
    }
    public boolean getCameToSeeYou()
    {
        return phoneMessage.getCameToSeeYou();
    }
    public boolean setCameToSeeYou(boolean cameToSeeYou)
    {
        return phoneMessage.setCameToSeeYou(cameToSeeYou);
    }
    public boolean getUrgent()
    {
        return phoneMessage.getUrgent();
    }
    public boolean setUrgent(boolean urgent)
    {
        return phoneMessage.setUrgent(urgent);
    }
}
