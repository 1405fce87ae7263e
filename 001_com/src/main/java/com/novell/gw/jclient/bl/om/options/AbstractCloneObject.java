/*
 * Deep-copies subclass instances by writing the whole object graph to an in-memory byte array with
 * Java serialization and reading it back, so every reachable field must be serializable; any
 * failure is logged and yields null instead of an exception.
 */
package com.novell.gw.jclient.bl.om.options;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.apache.log4j.Logger;

public abstract class AbstractCloneObject implements Serializable, Cloneable {

	private static Logger logger = Logger.getLogger(AbstractCloneObject.class);

	public Object clone() {
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			new ObjectOutputStream(baos).writeObject(this);
	
			return new ObjectInputStream(
				new ByteArrayInputStream(baos.toByteArray())).readObject();
		}
		catch (Exception exn) {
			logger.error(exn);
			logger.debug(exn, exn);

			return null;
		}
	}

	protected static String cloneString(String string) {
		return string != null ? new String(string) : null;
	}
}
