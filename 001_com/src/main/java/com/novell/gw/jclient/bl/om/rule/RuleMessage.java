package com.novell.gw.jclient.bl.om.rule;

/**
 * The subject and message text that a reply, forward or vacation rule sends.
 */
class RuleMessage {
	private String subject;
	private String message;

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
