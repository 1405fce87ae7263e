package com.novell.gw.rules;

import java.util.Date;

/**
 * Holds information about a vacation rule.
 * 
 */
public class VacationRuleInfo {
	/**
	 * Fields are set only in the constructor and there are no setters, so afterward only the Date
	 * objects can change.
	 */
	private String name;
	private String replySubject;
	private String replyMessage;
	private boolean active;
	private Date startDate;
	private Date endDate;
	private boolean replyToExternalUsers;

	/**
	 * Constructs a vacation rule information object with the specified
	 * information.
	 * 
	 * @param name
	 *            user's name
	 * @param replySubject
	 *            subject to use in vacation reply message
	 * @param replyMessage
	 *            user's vacation reply message
	 * @param active
	 *            flag indicating if vacation reply is active
	 * @param startDate
	 *            starting date to start sending vacation reply
	 * @param endDate
	 *            ending date to stop send vacation reply
	 * @param replyToExternalUsers
	 *            flag indicating if vacation reply should be send to external
	 *            users
	 */
	public VacationRuleInfo(String name, String replySubject,
			String replyMessage, boolean active, Date startDate, Date endDate,
			boolean replyToExternalUsers) {
		// Values are stored as given with no null or range check; startDate is not checked against
		// endDate.
		this.name = name;
		this.replySubject = replySubject;
		this.replyMessage = replyMessage;
		this.active = active;
		// The Date arguments are kept by reference, so later changes to the caller's Date objects
		// show through here.
		this.startDate = startDate;
		this.endDate = endDate;
		this.replyToExternalUsers = replyToExternalUsers;
	}

	/**
	 * Returns the name of the user.
	 * 
	 * @return String user's name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Returns the Subject in the vacation reply
	 * 
	 * @return String subject of vacation reply message
	 */
	public String getReplySubject() {
		return replySubject;
	}

	/**
	 * Returns the vacation reply message
	 * 
	 * @return String users vacation reply message
	 */
	public String getReplyMessage() {
		return replyMessage;
	}

	/**
	 * Returns true if the vacation rule is active.
	 * 
	 * @return boolean true if vacation rule is active
	 */
	public boolean isActive() {
		return active;
	}

	/**
	 * Returns the starting date for vacation reply send loop
	 * 
	 * @return Date Date on which to starting sending vacation reply
	 */
	public Date getStartDate() {
		// Returns the stored Date itself, not a copy; changing it changes this object.
		return startDate;
	}

	/**
	 * Returns the ending date for vacation reply send loop
	 * 
	 * @return Date Date on which to stop sending vacation reply
	 */
	public Date getEndDate() {
		// The same shared Date passed to the constructor; may be null.
		return endDate;
	}

	/**
	 * Returns true if the vacation reply should be sent to external users
	 * 
	 * @return boolean true implies send vacation reply to external users
	 */
	public boolean isReplyToExternalUsers() {
		return replyToExternalUsers;
	}
}
