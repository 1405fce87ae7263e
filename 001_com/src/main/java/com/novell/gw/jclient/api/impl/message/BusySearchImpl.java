/*
 * Forwards IBusySearch calls to a native BusySearch: listeners are added and removed on it, and
 * the combined and per-recipient results, the recipient count and the recipient enumeration are
 * read from it, with EngineException passed up from the native calls.
 */
package com.novell.gw.jclient.api.impl.message;

import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.api.interfaces.message.IBusySearch;
import com.novell.gw.message.BusySearch;
import com.novell.gw.message.BusySearchCombinedResult;
import com.novell.gw.message.BusySearchListener;
import com.novell.gw.message.BusySearchRecipientResult;

import java.util.Enumeration;

public class BusySearchImpl implements IBusySearch

{
    private BusySearch busySearch;

    protected BusySearchImpl(BusySearch nativeBusySearch)
    {
        // Checked only with assertions enabled; the factory methods in APIMessageWrapperManager
        // pass a newly built native search.
        assert(nativeBusySearch != null);

        busySearch = nativeBusySearch;
    }

    public void addBusySearchListener(BusySearchListener callback)
    {
        busySearch.addBusySearchListener(callback);
    }

    public void cancelBusySearch()
    {
        busySearch.cancelBusySearch();
    }

    public void dispose()
    {
        busySearch.dispose();
    }

    public BusySearchCombinedResult getCombinedResult() throws EngineException
    {
        return busySearch.getCombinedResult();
    }

    public BusySearchRecipientResult getRecipientResult(int recipientIndex) throws EngineException
    {
        // recipientIndex goes straight to the native search with no range check here.
        return busySearch.getRecipientResult(recipientIndex);
    }

    public int getRecipientSize() throws EngineException
    {
        return busySearch.getRecipientSize();
    }

    public Enumeration recipientEnumeration() throws EngineException
    {
        return busySearch.recipientEnumeration();
    }

    public void removeBusySearchListener(BusySearchListener callback)
    {
        busySearch.removeBusySearchListener(callback);
    }
}
