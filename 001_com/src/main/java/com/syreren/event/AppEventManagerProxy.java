/*
 * Wraps every mutating and dispatching method of AppEventManager in a try block that logs the
 * arguments when a RuntimeException occurs, then rethrows it unchanged. On a
 * ConcurrentModificationException it also logs the stack of every live thread, to show which
 * thread touched the handler maps at the same time. All output goes to the debug level.
 */
package com.syreren.event;

import com.syreren.level.Level;

import java.util.ConcurrentModificationException;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Class wrapper for AppEventManager.
 */
class AppEventManagerProxy extends AppEventManager
{
    /**
     * All diagnostics go to debug, so they appear only when this logger is enabled at that level.
     */
    private static Logger logger = Logger.getLogger(AppEventManagerProxy.class);

    /**
     * Being protected and package-private, the proxy can be created only from this package or by
     * subclasses.
     */
    protected AppEventManagerProxy()
    {
    }

    public void addListener(Level theLevel, Integer theEventID, AppEventListener theListener)
    {
        try
        {
            super.addListener(theLevel, theEventID, theListener);
        }
        catch (RuntimeException e)
        {
            logger.debug("---> theLevel = " + theLevel);
            logger.debug("---> theEventID = " + theEventID);
            logger.debug("---> theListener = " + theListener);

            // The dump runs before the rethrow, so it records thread states as close to the
            // failure as possible.
            processException(e);

            // Rethrowing the same exception keeps the caller's behaviour identical to the
            // unwrapped manager.
            throw e;
        }
    }

    public int getListenersCount()
    {
        try
        {
            return super.getListenersCount();
        }
        catch (RuntimeException e)
        {
            processException(e);

            throw e;
        }
    }

    public void processEvent(AppEvent theEvent)
    {
        try
        {
            super.processEvent(theEvent);
        }
        catch (RuntimeException e)
        {
            logger.debug("---> theEvent = " + theEvent);

            processException(e);

            throw e;
        }
    }

    public void processGlobalEvent(AppEvent theEvent)
    {
        try
        {
            super.processGlobalEvent(theEvent);
        }
        catch (RuntimeException e)
        {
            logger.debug("---> theEvent = " + theEvent);

            processException(e);

            throw e;
        }
    }

    public void release(Level theLevel)
    {
        try
        {
            super.release(theLevel);
        }
        catch (RuntimeException e)
        {
            logger.debug("---> theLevel = " + theLevel);

            processException(e);

            throw e;
        }
    }

    public void removeListener(Level theLevel, Integer theEventID, AppEventListener theListener)
    {
        try
        {
            super.removeListener(theLevel, theEventID, theListener);
        }
        catch (RuntimeException e)
        {
            logger.debug("---> theLevel = " + theLevel);
            logger.debug("---> theEventID = " + theEventID);
            logger.debug("---> theListener = " + theListener);

            processException(e);

            throw e;
        }
    }

    /**
     * Any exception other than ConcurrentModificationException returns at once, so the proxy only
     * logs arguments for those failures.
     */
    private void processException(Exception theException)
    {
        if(!(theException instanceof ConcurrentModificationException))
        {
            return;
        }

        logger.debug("*******************************************************************************");
        logger.debug("*************************** START OF DEBUG INFO *******************************");
        logger.debug("***************** ConcurrentModificationException cought **********************");

        // Takes a snapshot of every live thread and its stack at this moment.
        Map map = Thread.getAllStackTraces();
        Set threads = map.keySet();
        logger.debug("there are " + threads.size() + " threads");
        for(Thread thread : (Set<Thread>)threads)
        {
            // Marks the thread that caught the exception, so it can be told apart from threads
            // that might be mutating the maps.
            logger.debug("**************** thread: " + thread + (thread == Thread.currentThread()?" CURRENT THREAD" : "") + ":");
            for(StackTraceElement element :(StackTraceElement[])map.get(thread))
            {
                logger.debug(">>> " + element.toString());
            }
            logger.debug("*******************************************************************************");
        }

        logger.debug("*************************** END OF DEBUG INFO *********************************");
        logger.debug("*******************************************************************************");
    }


}
