/*
 * Defines an unchecked exception with the four standard RuntimeException constructors, so methods
 * can throw it without declaring it.
 */
package com.syreren.event;

public class DeadObjectMethodAccessException extends RuntimeException
{
    public DeadObjectMethodAccessException()
    {
        super();
    }

    public DeadObjectMethodAccessException(String message)
    {
        super(message);
    }

    public DeadObjectMethodAccessException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public DeadObjectMethodAccessException(Throwable cause)
    {
        super(cause);
    }
}
