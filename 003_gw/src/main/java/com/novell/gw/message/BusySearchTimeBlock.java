/*
 * Wraps one native free/busy time block, exposing its start and end as Date or millisecond values
 * and a set of display strings read from the native layer. Date values arrive in the native time
 * format and are converted through EngineUtils.flaimTimeToDate.
 */
package com.novell.gw.message;

import com.novell.gw.engine.EngineException;
import com.novell.gw.engine.EngineUtils;

import java.util.Date;

/**
 * BusySearchTimeBlock class models a time block from a busy search
 * object. This object provides free/busy time block information
 */
public class BusySearchTimeBlock {

	/**
	 * Native handle; zero after dispose. The constructor accepts any value, including zero,
	 * without checking.
	 */
	private int pGWTimeBlock = 0;
	private native long getBeginDate(int pGWTimeBlock);
	private native long getEndDate(int pGWTimeBlock);
	private native int getBusySearchReason(int pGWTimeBlock);
	private native String getAvailableText(int pGWTimeBlock);
	private native String getReasonText(int pGWTimeBlock);
	private native String getStartDateText(int pGWTimeBlock);
	private native String getStartTimeText(int pGWTimeBlock);
	private native String getDurationText(int pGWTimeBlock);
	private native String getSubjectText(int pGWTimeBlock);
	private native String getFromText(int pGWTimeBlock);
	private native String getPlaceText(int pGWTimeBlock);
	private native void dispose(int pGWTimeBlock);

	BusySearchTimeBlock(int pBSTimeBlock) {
		pGWTimeBlock = pBSTimeBlock;
	}

	public Date getBeginDate() {
		long flaimDate = getBeginDate(pGWTimeBlock);
		return EngineUtils.flaimTimeToDate(flaimDate);
	}

	public Date getEndDate() {
		long flaimDate = getEndDate(pGWTimeBlock);
		return EngineUtils.flaimTimeToDate(flaimDate);
	}

	/**
	 * Goes through the same Date conversion as getBeginDate and returns its epoch milliseconds, so
	 * both agree for the same block.
	 */
	public long getBeginTime() {
		long flaimTime = getBeginDate(pGWTimeBlock);
		Date date = EngineUtils.flaimTimeToDate(flaimTime);
		return date.getTime();
	}

	public long getEndTime() {
		long flaimTime = getEndDate(pGWTimeBlock);
		Date date = EngineUtils.flaimTimeToDate(flaimTime);
		return date.getTime();
	}

	/**
	 * Returns the raw native reason code; no mapping to constants happens here.
	 */
	public int getBusySearchReason() {
		return getBusySearchReason(pGWTimeBlock);
	}

	/**
	 * Each text getter queries the native layer on every call, with no caching.
	 */
	public String getAvailableText() throws EngineException {
		return getAvailableText(pGWTimeBlock);
	}

	public String getReasonText() throws EngineException {
		return getReasonText(pGWTimeBlock);
	}

	public String getStartDateText() throws EngineException {
		return getStartDateText(pGWTimeBlock);
	}

	public String getStartTimeText() throws EngineException {
		return getStartTimeText(pGWTimeBlock);
	}

	public String getDurationText() throws EngineException {
		return getDurationText(pGWTimeBlock);
	}

	public String getSubjectText() throws EngineException {
		return getSubjectText(pGWTimeBlock);
	}

	public String getFromText() throws EngineException {
		return getFromText(pGWTimeBlock);
	}

	public String getPlaceText() throws EngineException {
		return getPlaceText(pGWTimeBlock);
	}

	/**
	 * Zeroing the handle keeps a later call from finalize from releasing it again.
	 */
	public void dispose() {
		if (pGWTimeBlock != 0) {
			dispose(pGWTimeBlock);
			pGWTimeBlock = 0;
		}
	}

	protected void finalize() throws Throwable {
		dispose();
	}
}
