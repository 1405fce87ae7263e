package com.novell.gw.jclient.api.interfaces.message;

import com.novell.gw.engine.EngineException;
import com.novell.gw.message.BusySearchCombinedResult;
import com.novell.gw.message.BusySearchListener;
import com.novell.gw.message.BusySearchRecipientResult;

import java.util.Enumeration;

/**
 * The Busy Search object is used to get information about who is busy at a
 * given time. Results are delivered to registered Busy Search listeners and
 * can be read per recipient or combined.
 */
public interface IBusySearch {

    /**
     * Adds a listener to this Busy Search object.
     * @param listener A BusySearchListener
     */
    void addBusySearchListener(BusySearchListener listener);

    /**
     * Removes the given listener from the list of Busy Search
     * listeners of this Busy Search.
     * @param listener A BusySearchListener
     */
    void removeBusySearchListener(BusySearchListener listener);

    /**
     * To get the BusySearchRecipientResult.
     * @param index index of the member in the member array.
     * @return BusySearchRecipientResult
     */
    BusySearchRecipientResult getRecipientResult(int index) throws EngineException;

    /**
     * To get the BusySearchCombinedResult.
     * @return BusySearchCombinedResult
     */
    BusySearchCombinedResult getCombinedResult() throws EngineException;


    /**
     *To get the number of recipient results.
     * @return recipientSize
     * @throws EngineException  if something goes wrong
     */
    int getRecipientSize() throws EngineException;

    /**
     * To get the recipient Enumeration.
     * @return recipientEnumeration
     */
    Enumeration recipientEnumeration() throws EngineException;

    /**
     * To do clean up after completion of Busy Search.
     */
    void dispose();

    /**
     * To cancel the Busy Search.
     */
    void cancelBusySearch();

}
