/*
 * Adds opened and deleted notification choices to ComposeItemSendOptions, seeded from
 * getRNMailOpened and getRNMailDeleted.
 */
package com.novell.gw.jclient.bl.om.items.sendoptions;

import com.novell.gw.jclient.bl.om.options.ItemSendOptions;

public class MailSendOptions extends ComposeItemSendOptions {

	private Notification whenOpened = Notification.NONE;
	private Notification whenDeleted = Notification.NONE;

	public MailSendOptions(ItemSendOptions options) {
		// Passes false for isCloned.
		this(options, false);
	}

	public MailSendOptions(ItemSendOptions options, boolean isCloned) {
		super(options, isCloned);

		// With null options both choices stay Notification.NONE.
		if (options != null) {
			this.whenDeleted = options.getRNMailDeleted();
			this.whenOpened = options.getRNMailOpened();
		}
	}

	public Notification getRNWhenOpened() {
		return whenOpened;
	}

	public void setRNWhenOpened(Notification whenOpened) {
		this.whenOpened = whenOpened;
	}

	public Notification getRNWhenDeleted() {
		return whenDeleted;
	}

	public void setRNWhenDeleted(Notification whenDeleted) {
		this.whenDeleted = whenDeleted;
	}
}
