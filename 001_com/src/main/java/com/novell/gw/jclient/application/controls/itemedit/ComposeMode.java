/*
 * How an item composition is started; DiscussionEditPanel takes one in its constructor.
 */
package com.novell.gw.jclient.application.controls.itemedit;

public enum ComposeMode {
	
	REPLY,
	FORWARD,
	FORWARD_AS_ATTACHMENT,
	NEW,
	RESEND
}
