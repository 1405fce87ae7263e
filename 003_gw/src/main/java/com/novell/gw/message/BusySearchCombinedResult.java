/*
 * Wraps a native combined free/busy result, as returned by BusySearch.getCombinedResult, and hands
 * out its time blocks by index, either directly or through an Enumeration that re-reads the native
 * size on each step. Every accessor passes the stored handle to a native method, so they are
 * meaningful only until dispose zeroes it.
 */
package com.novell.gw.message;

import com.novell.gw.engine.EngineException;

import java.util.Enumeration;

/**
 * BusySearchCombinedResult class models combined results from a busy search
 * object. This object provides the free/busy information about all the
 * recipients who are subject to the busy search.
 */
public class BusySearchCombinedResult {

	public static final int BUSYSEARCH_AVAILABLE = 0;
	public static final int BUSYSEARCH_TENTATIVE = 1;
	public static final int BUSYSEARCH_COMMITTED = 2;
	public static final int BUSYSEARCH_OUTOFOFFICE = 3;
	public static final int BUSYSEARCH_WORKSCHEDULE = 4;

	/**
	 * Native handle; zero means unset or already released.
	 */
	private int pGWCombResult = 0;
	private native int getCombinedTimeBlock(int pGWCombResult, int index)
	throws EngineException;
	private native int getCombinedSize(int pGWCombResult)
	throws EngineException;
	private native void dispose(int pGWCombResult);

	public BusySearchCombinedResult() {
		pGWCombResult = 0;
	}

	/**
	 * The handle is stored before the check, so a zero handle raises NullPointerException instead
	 * of yielding a usable object.
	 */
	BusySearchCombinedResult(int pBSCombResult) throws EngineException {
		pGWCombResult = pBSCombResult;
		if (pBSCombResult == 0) {
			throw new NullPointerException();
		}
	}

	/**
	 * Each call wraps the returned native pointer in a new BusySearchTimeBlock.
	 */
	public BusySearchTimeBlock getCombinedTimeBlock(int index)
	throws EngineException {
		int pTimeBlock;
		pTimeBlock = getCombinedTimeBlock(pGWCombResult, index);
		return new BusySearchTimeBlock(pTimeBlock);
	}

	public int getCombinedSize() throws EngineException {
		return getCombinedSize(pGWCombResult);
	}

	public Enumeration combinedTimeBlockEnumeration() throws EngineException {
		return (Enumeration)(new CombinedTimeBlockEnum());
	}

	private class CombinedTimeBlockEnum implements Enumeration {
		private int index = 0;

		public CombinedTimeBlockEnum() {
		}

		/**
		 * An EngineException from the size query ends the enumeration by returning false.
		 */
		public boolean hasMoreElements() {
			boolean retVal = false;

			try {
				retVal = (index < getCombinedSize());
			} catch (EngineException ex) {
			}
			return retVal;
		}

		/**
		 * The index advances even when the native call throws, in which case null is returned and
		 * the next call moves on.
		 */
		public Object nextElement() {
			BusySearchTimeBlock combTimeBlock = null;

			try {
				combTimeBlock = getCombinedTimeBlock(index++);
			} catch (EngineException ex) {
			}
			return combTimeBlock;
		}
	}

	/**
	 * Zeroing the handle makes later calls, including the one from finalize, skip the native
	 * release.
	 */
	public void dispose() {
		if (pGWCombResult != 0) {
			dispose(pGWCombResult);
			pGWCombResult = 0;
		}
	}

	protected void finalize() throws Throwable {
		dispose();
	}
}
