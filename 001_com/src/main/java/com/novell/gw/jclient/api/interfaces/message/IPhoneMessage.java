package com.novell.gw.jclient.api.interfaces.message;

import com.novell.gw.jclient.api.APIInternal;
import com.novell.gw.message.PhoneMessage;

/**
 * PhoneMessage represents a GroupWise phone message
 */
public interface IPhoneMessage extends IMail {

    /** Gets the internal API object represented by this object. */
    @APIInternal
    PhoneMessage getNativePhoneMessage();

    /** Gets the name of the caller */
    String getCaller();

    /** Sets the name of the caller
     * @param caller name of the caller */
    boolean setCaller(String caller);

    /** Gets the name of the caller's company */
    String getCompany();

    /** Sets the name of the caller's company
     * @param company name of the caller's company */
    boolean setCompany(String company);

    /** Gets the phone number of the caller */
    String getPhoneNumber();

    /** Sets the phone number of the caller.
     * @param phone_number phone number of the caller */
    boolean setPhoneNumber(String phone_number);

    /** Gets whether the caller called */
    boolean getCalled();

    /** Sets whether the caller called */
    boolean setCalled(boolean called);

    /** Gets whether the caller wanted to be called back */
    boolean getPleaseCall();

    /** Sets whether the caller wanted to be called back */
    boolean setPleaseCall(boolean please_call);

    /** Gets whether the caller will call back */
    boolean getWillCall();

    /** Sets whether the caller will call back */
    boolean setWillCall(boolean will_call);

    /** Gets whether the caller returned the recipient's call */
    boolean getReturnedYourCall();

    /** Sets whether the caller returned the recipient's call */
    boolean setReturnedYourCall(boolean returned);

    /** Gets whether the caller wants to see the recipient */
    boolean getWantsToSeeYou();

    /** Sets whether the caller wants to see the recipient */
    boolean setWantsToSeeYou(boolean wants_to_see);

    /** Gets whether the caller came to see the recipient */
    boolean getCameToSeeYou();

    /** Sets whether the caller came to see the recipient */
    boolean setCameToSeeYou(boolean to_see);

    /** Gets the phone message's urgent status */
    boolean getUrgent();

    /** Sets the phone message's urgent status */
    boolean setUrgent(boolean urgent);

}
