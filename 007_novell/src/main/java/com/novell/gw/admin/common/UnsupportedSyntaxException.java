package com.novell.gw.admin.common;

/**********************************************************
 * Exception thrown by ObjectTranslationStrategy instances for attributes whose syntax they do not understand.  Can be
 * subclassed by translation classes for non-default syntax types.
 * 
 **********************************************************/
public class UnsupportedSyntaxException extends ObjectTranslationException
{
    /**
     * No-message form, for callers that need only the exception type.
     */
    public UnsupportedSyntaxException ()
    {
    }

    public UnsupportedSyntaxException (String msg)
    {
        super (msg);
    }
}
