/*
 * Wraps a native free/busy result for a single recipient, as produced by
 * BusySearch.getRecipientResult. It exposes the recipient, a status code, and that recipient's
 * time blocks by index or through an Enumeration. Every accessor hands the stored handle to a
 * native method; dispose releases it and zeroes it.
 */
package com.novell.gw.message;

import com.novell.gw.ab.Recipient;
import com.novell.gw.engine.EngineException;

import java.util.Enumeration;

/**
 * BusySearchRecipientResult class models results from a busy search
 * object. This object provides free/busy information about an individual
 * recipient who is subject to the busy search. It provides the free/busy
 * information for only One recipient.
 */
public class BusySearchRecipientResult {

	/**
	 * Recipient status codes; the BUSYSEARCH_AVAILABLE group below is a separate set that reuses
	 * the values 0 to 4.
	 */
	public static final int BUSYSEARCH_USERSTATUS_COMPLETE_FULL = 0;
	public static final int BUSYSEARCH_USERSTATUS_COMPLETE_LIMITED = 1;
	public static final int BUSYSEARCH_USERSTATUS_FAILED = 2;
	public static final int BUSYSEARCH_USERSTATUS_STILLWORKING = 3;

	public static final int BUSYSEARCH_AVAILABLE = 0;
	public static final int BUSYSEARCH_TENTATIVE = 1;
	public static final int BUSYSEARCH_COMMITTED = 2;
	public static final int BUSYSEARCH_OUTOFOFFICE = 3;
	public static final int BUSYSEARCH_WORKSCHEDULE = 4;

	private int pGWRecResult = 0;
	/**
	 * Cached wrapper for the recipient, set on the first lookup that returns a non-zero pointer.
	 */
	private Recipient m_Recipient = null;

	private native int getRecipient(int pGWRecResult) throws EngineException;
	private native int getRecipientStatus(int pGWRecResult)
	throws EngineException;
	private native int getRecipientTimeBlock(int pGWRecResult, int index)
	throws EngineException;
	private native int getRecipientTimeBlockSize(int pGWRecResult)
	throws EngineException;
	private native void dispose(int pGWRecResult);

	public BusySearchRecipientResult() {
		pGWRecResult = 0;
	}

	/**
	 * The handle is stored before the check, so a zero handle raises NullPointerException instead
	 * of yielding a usable object.
	 */
	BusySearchRecipientResult(int pBSRecResult) throws EngineException {
		pGWRecResult = pBSRecResult;
		if (pBSRecResult == 0) {
			throw new NullPointerException();
		}
	}

	/**
	 * The native lookup runs only while nothing is cached; a zero pointer leaves the cache empty,
	 * returns null, and lets the next call try again.
	 */
	public Recipient getRecipient() throws EngineException {
		if (m_Recipient == null) {
			int pRecipient = getRecipient(pGWRecResult);
			if (pRecipient != 0) {
				m_Recipient = new Recipient(pRecipient);
			}
		}
		return m_Recipient;
	}

	/**
	 * Queries the native layer on every call; nothing is cached.
	 */
	public int getRecipientStatus() throws EngineException {
		int stillWorkingStatus = BUSYSEARCH_USERSTATUS_STILLWORKING;
		return getRecipientStatus(pGWRecResult);
	}

	/**
	 * Each call creates a fresh BusySearchTimeBlock wrapper, even for an index already fetched.
	 */
	public BusySearchTimeBlock getRecipientTimeBlock(int index)
	throws EngineException {
		int pRecTimeBlock;
		pRecTimeBlock = getRecipientTimeBlock(pGWRecResult, index);
		return new BusySearchTimeBlock(pRecTimeBlock);
	}

	public int getRecipientTimeBlockSize() throws EngineException {
		return getRecipientTimeBlockSize(pGWRecResult);
	}

	public Enumeration recipientTimeBlockEnumeration() throws EngineException {
		return (Enumeration)(new RecipientTimeBlockEnum());
	}

	private class RecipientTimeBlockEnum implements Enumeration {
		private int index = 0;

		public RecipientTimeBlockEnum() {
		}

		/**
		 * Returns false if the size query throws, ending iteration early.
		 */
		public boolean hasMoreElements() {
			boolean retVal = false;

			try {
				retVal = (index < getRecipientTimeBlockSize());
			} catch (EngineException ex) {
			}
			return retVal;
		}

		/**
		 * The index is advanced before the native call, so a failure yields null and the next call
		 * moves on to the following block.
		 */
		public Object nextElement() {
			BusySearchTimeBlock recTimeBlock = null;

			try {
				recTimeBlock = getRecipientTimeBlock(index++);
			} catch (EngineException ex) {
			}
			return recTimeBlock;
		}
	}

	/**
	 * Repeat calls do nothing once the handle is zero, so finalize after an explicit dispose does
	 * not release twice.
	 */
	public void dispose() {
		if (pGWRecResult != 0) {
			dispose(pGWRecResult);
			pGWRecResult = 0;
		}
	}

	protected void finalize() throws Throwable {
		dispose();
	}
}
