/*
 * Adapts an ExtendedDirContext to DsuiModel by forwarding each call. With a null context, reads
 * return null, writes and listener registration do nothing, and both rights are false.
 */
package com.novell.gw.admin.ui;

import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.Debug;

import java.beans.PropertyChangeListener;

import javax.naming.NamingException;

public class EdcModel implements DsuiModel {

	private ExtendedDirContext gwObj;

	public EdcModel(ExtendedDirContext gwObj) {
		this.gwObj = gwObj;
	}

	@Override
	public Object getAttrValue(String attrName) {
		Object attrValue = null;
		if (gwObj != null) {
			try {
				attrValue = gwObj.getAttrValue(attrName);
			}
			catch (NamingException ne) {
				// The NamingException is traced and the read gives null, so a view shows its
				// default value.
				Debug.traceException(ne);
				attrValue = null;
			}
		}
		return attrValue;
	}

	@Override
	public void setAttrValue(String attrName, Object value) {
		if (gwObj != null) {
			try {
				gwObj.setAttrValue(attrName,value);
			}
			catch (NamingException ne) {
				// Write failures are only traced; the caller is not told.
				Debug.traceException(ne);
			}
		}
	}

	@Override
	public boolean canRead(String attrName) {
		if (gwObj == null) {
			return false;
		}
		else {
			return gwObj.getAttrRights(attrName).hasReadRights();
		}
	}

	@Override
	public boolean canWrite(String attrId) {
		if (gwObj == null) {
			return false;
		}
		else {
			return gwObj.getAttrRights(attrId).hasWriteRights();
		}
	}

	@Override
	public void addPropertyChangeListener(PropertyChangeListener l) {
		if( gwObj != null) {
			gwObj.addPropertyChangeListener(l);
		}
	}

}
