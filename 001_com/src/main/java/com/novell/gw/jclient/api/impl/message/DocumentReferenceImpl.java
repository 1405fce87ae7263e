/*
 * Wraps a native DocumentReference as an IDocumentReference on top of MessageImpl, keeping a typed
 * reference to the same object the parent stores as message.
 */
package com.novell.gw.jclient.api.impl.message;

import com.novell.gw.jclient.api.APIInternal;
import com.novell.gw.jclient.api.interfaces.message.IDocumentReference;
import com.novell.gw.message.DocumentReference;

public class DocumentReferenceImpl extends MessageImpl implements IDocumentReference
{
    protected DocumentReference documentReference;

    protected DocumentReferenceImpl(DocumentReference documentReferenceObject)
    {
        super(documentReferenceObject);
        // The cast relies on the parent having stored the argument in message; it cannot fail
        // since the argument is a DocumentReference.
        this.documentReference = (DocumentReference)this.message;
    }

    @APIInternal
    public DocumentReference getNativeDocumentReference()
    {
        return this.documentReference;
    }
}
