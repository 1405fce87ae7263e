package com.novell.gw.admin.common;

/**
 * A remote data service represents a service that submits requests to a
 * remote participant and receives replies.
 */
public interface RemoteDataService extends DataService {

    /**
     * Submits a request to the remote participant
     *
     * @return the sequence number used to associate a particular
     * request with a reply.
     */
    int sendRequest(RemoteDataRequest req)
        throws DataServiceException;

}
