package com.novell.gw.message;

import com.novell.gw.engine.Item;

/** MessageAttachment is a class that provides access to the <code>Message</code>
 * attached to an <code>Attachment</code>.
 */
public class MessageAttachment extends Attachment {

    /** Native method used to get the pointer to the attached GWItem. */
    private native int getMessage(int pAttachment);

    /** The memory block pointer for the attachment created by the native engine methods. */
    private int pAttachment;

    /** The attached Message, created on first access. */
    private Message message;

    /** Package private constructor that creates a MessageAttachment wrapper
     * from an existing peer object.
     * @param pAttachment Opaque object pointer created by the native Engine methods.
     */
    MessageAttachment(int pAttachment) {
        super(pAttachment);
        // The pointer is kept here as well as passed to the superclass, because the native
        // getMessage call below needs it.
        this.pAttachment = pAttachment;
    }

    /** Get the Message attached with this attachment.
     * @return A Message.
     */
    public Message getMessage() {
        // The wrapper is created on the first call and cached, so later calls return the same
        // Message object without another native lookup.
        if (message == null)
            message = (Message)Item.createItem(getMessage(pAttachment));
        return message;
    }
}
