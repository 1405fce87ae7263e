package com.novell.gw.admin.common;

import com.novell.gw.ds.ExtendedDirContext;

/**
 * A request or response sent to a remote participant
 */
public interface RemoteDataBlock extends ExtendedDirContext {

}
