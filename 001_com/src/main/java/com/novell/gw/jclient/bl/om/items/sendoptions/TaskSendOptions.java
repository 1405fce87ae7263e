/*
 * Adds four notification choices to ComposeItemSendOptions: opened, declined, accepted, and
 * completed, which only this subclass carries. They are seeded from the getRNTask getters of an
 * ItemSendOptions, and each is then read or replaced independently.
 */
package com.novell.gw.jclient.bl.om.items.sendoptions;

import com.novell.gw.jclient.bl.om.options.ItemSendOptions;

public class TaskSendOptions extends ComposeItemSendOptions {

	private Notification whenOpened = Notification.NONE;
	private Notification whenDeclined = Notification.NONE;
	private Notification whenAccept = Notification.NONE;
	private Notification whenCompleted = Notification.NONE;

	public TaskSendOptions(ItemSendOptions itemSendOptions) {
		// The one-argument form passes false for share.
		this(itemSendOptions, false);
	}

	public TaskSendOptions(ItemSendOptions itemSendOptions, boolean share) {
		super(itemSendOptions, share);

		// The field defaults of NONE are assigned after super returns, so these copies replace
		// them. With null input all four choices stay Notification.NONE.
		if (itemSendOptions != null) {
			this.whenAccept = itemSendOptions.getRNTaskAccepted();
			this.whenCompleted = itemSendOptions.getRNTaskCompleted();
			this.whenDeclined = itemSendOptions.getRNTaskDeclined();
			this.whenOpened = itemSendOptions.getRNTaskOpened();
		}
	}

	public Notification getRNWhenOpened() {
		return whenOpened;
	}

	public void setRNWhenOpened(Notification whenOpened) {
		this.whenOpened = whenOpened;
	}

	public Notification getRNWhenDeclined() {
		return whenDeclined;
	}

	public void setRNWhenDeclined(Notification whenDeclined) {
		this.whenDeclined = whenDeclined;
	}

	public Notification getRNWhenAccept() {
		return whenAccept;
	}

	public void setRNWhenAccept(Notification whenAccept) {
		this.whenAccept = whenAccept;
	}

	public Notification getRNWhenCompleted() {
		return whenCompleted;
	}

	public void setRNWhenCompleted(Notification whenCompleted) {
		this.whenCompleted = whenCompleted;
	}
	
	
}
