package com.novell.gw.jclient.api.interfaces.message;

import com.novell.gw.jclient.api.APIInternal;
import com.novell.gw.message.DocumentReference;

/**
 * A document reference is simply a reference to a document
 */
public interface IDocumentReference extends IMessage {

    /** Gets the internal API object represented by this object. */
    @APIInternal
    DocumentReference getNativeDocumentReference();

}
