/*
 * Adds opened, declined and accepted notification choices to ComposeItemSendOptions, seeded from
 * the getRNNote getters of an ItemSendOptions and editable afterwards through plain accessors.
 */
package com.novell.gw.jclient.bl.om.items.sendoptions;

import com.novell.gw.jclient.bl.om.options.ItemSendOptions;

public class NoteSendOptions extends ComposeItemSendOptions {

	private Notification whenOpened = Notification.NONE;
	private Notification whenDeclined = Notification.NONE;
	private Notification whenAccept = Notification.NONE;

	public NoteSendOptions(ItemSendOptions options) {
		// The one-argument form passes false for share.
		this(options, false);
	}

	public NoteSendOptions(ItemSendOptions options, boolean share) {
		super(options, share);

		// The NONE defaults are set after super returns, then overwritten here. With null options
		// all three stay Notification.NONE.
		if (options != null) {
			this.whenAccept = options.getRNNoteAccepted();
			this.whenDeclined = options.getRNNoteDeclined();
			this.whenOpened = options.getRNNoteOpened();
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

}
