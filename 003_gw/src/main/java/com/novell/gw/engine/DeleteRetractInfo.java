/*
 * Turns a delete or retract option code into two mailbox flags and keeps a comment alongside them.
 * An instance is filled only by its constructor.
 */
package com.novell.gw.engine;

public class DeleteRetractInfo
{
	public static final int DELETE_FROM_MY_MAILBOX = 1;
	public static final int DELETE_FROM_RECIPIENTS_MAILBOX = 2;
	public static final int DELETE_FROM_ALL_MAILBOXES = 3;

	@SuppressWarnings("unused")
	private boolean deleteMyMailbox = false;
	@SuppressWarnings("unused")
	private boolean deleteRecipientsMailbox = false;
	@SuppressWarnings("unused")
	private String retractComment;

	/**
	 * Creates a DeleteRetractInfo object
	 * 
	 * @param option Delete/retract option
	 * @param comment Comment to send back to engine
	 */
	public DeleteRetractInfo(int option, String comment)
	{
		switch (option) {
			case DELETE_FROM_MY_MAILBOX:
				deleteMyMailbox = true;
				break;
			case DELETE_FROM_RECIPIENTS_MAILBOX:
				deleteRecipientsMailbox = true;
				break;
			// Option 3 sets both flags.
			case DELETE_FROM_ALL_MAILBOXES:
				deleteMyMailbox = true;
				deleteRecipientsMailbox = true;
				break;
			// Any other code, such as 0 or 4, falls back to deleting from the user's own mailbox
			// only, the same as DELETE_FROM_MY_MAILBOX.
			default:
				deleteMyMailbox = true;
				break;
		}

		retractComment = comment;
	}

}
