package com.novell.gw.directory;

import javax.naming.NamingException;

/**
 * Signals that a modification operation has not yet completed.
 */
public class PendingModException extends NamingException 
{

        /**
         * Constructs a new instance of PendingModException 
         *
         */
        public PendingModException()
        {
            super();
        }

        /**
         * Constructs a new instance of PendingModException with explanation 
         * <code>explanation</code>.
         * @param explanation the detail message
         */
        public PendingModException(String explanation)
        {
            // The message becomes the NamingException explanation returned by getExplanation. The
            // no-argument form leaves it null.
            super(explanation);
        }
    }
