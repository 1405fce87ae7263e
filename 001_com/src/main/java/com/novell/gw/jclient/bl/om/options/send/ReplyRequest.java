package com.novell.gw.jclient.bl.om.options.send;

/**
 * Description: An example reply request options implementation.
 */
public class ReplyRequest extends LockableOptions {
	private boolean replyRequested;
	private boolean replyWhenConvenient;
	/**
	 * No range is enforced; the setter stores any int, and the value stays 0 until set.
	 */
	private int replyWithinDays;

	/**
	 * 
	 * @param theLocked
	 *            Is this option locked or not
	 */
	public ReplyRequest(boolean theLocked) {
		// Only the lock state is taken here; the reply fields keep their defaults of false and 0.
		super(theLocked);
	}

	/**
	 * @return Returns the replyWithinDays.
	 */
	public int getReplyWithinDays() {
		return replyWithinDays;
	}

	/**
	 * @param theReplyWithinDays
	 *            The replyWithinDays to set.
	 */
	public void setReplyWithinDays(int theReplyWithinDays) {
		replyWithinDays = theReplyWithinDays;
	}
}
