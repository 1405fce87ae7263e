package com.novell.gw.admin.config.props;

import com.novell.admin.ns.NSObject;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ns.NsobjectAdaptor;
import com.novell.utility.mpec.MPEC;

/**
 * What a property page panel asks of the proxy that shows it in the property book.
 */
public interface PageProxy
{
	/** Marks the page modified in the property book. */
	void setModified();

	MPEC getMPEC();

	/** Gives the focus back to the property book. */
	void fixFocus();

	/** The directory context of the object the page edits. */
	ExtendedDirContext getDirCtx();

	NSObject getNSObject();

	/** The signed-in user as a directory context, for rights checks. */
	NsobjectAdaptor getTrustee();

	boolean allowPropertyEditing();
}
