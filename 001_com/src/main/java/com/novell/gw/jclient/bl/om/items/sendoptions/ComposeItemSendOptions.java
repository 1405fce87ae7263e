/*
 * Builds compose-time send options by copying security, priority, reply-request and MIME settings,
 * each with its lock flag, from an ItemSendOptions source, and tracks a post-compose flag. In this
 * class the five return-notification getters report NONE and their setters discard input, so
 * notification choices made on these options are not kept.
 */
package com.novell.gw.jclient.bl.om.items.sendoptions;

import com.novell.gw.jclient.bl.om.options.ItemSendOptions;

public abstract class ComposeItemSendOptions extends AbstractSendOptions
{
	/**
	 * Set by the constructor and by setPostCompose, never taken from the source options.
	 */
	private boolean isPostCompose;

	public ComposeItemSendOptions(ItemSendOptions theItemSendOptions)
	{
		// Delegates with post-compose false.
		this(theItemSendOptions, false);
	}

	public ComposeItemSendOptions(ItemSendOptions theItemSendOptions, boolean thePostCompose)
	{
		// With a null source nothing is copied, so the inherited settings keep their defaults and
		// only the post-compose flag is set.
		if (theItemSendOptions != null)
		{
			this.setSecurity(theItemSendOptions.getSecurity());
			this.setSecurityLocked(theItemSendOptions.isSecurityLocked());
			this.setPriority(theItemSendOptions.getPriority());
			this.setPriorityLocked(theItemSendOptions.isPriorityLocked());
			this.setReplyRequested(theItemSendOptions.isReplyRequested());
			this.setReplyWhenConvenient(theItemSendOptions.isReplyWhenConvenient());
			this.setReplyRequestDay(theItemSendOptions.getReplyRequestDay());
			this.setReplyRequestLocked(theItemSendOptions.isReplyRequestLocked());
			this.setMimeEncodingType(theItemSendOptions.getMimeEncoding());
			this.setMimeLocked(theItemSendOptions.isMimeLocked());
		}
		this.isPostCompose = thePostCompose;
	}

	/**
	 * Returns NONE even after setRNWhenOpened is called, because the setter stores nothing.
	 */
	public Notification getRNWhenOpened()
	{
		return Notification.NONE;
	}

	public Notification getRNWhenDeclined()
	{
		return Notification.NONE;
	}

	public Notification getRNWhenAccept()
	{
		return Notification.NONE;
	}

	public Notification getRNWhenCompleted()
	{
		return Notification.NONE;
	}

	public Notification getRNWhenDeleted()
	{
		return Notification.NONE;
	}

	/**
	 * Ignores the argument and changes no state.
	 */
	public void setRNWhenOpened(Notification theNotification)
	{
		// Intentionally left blank
	}

	public void setRNWhenDeclined(Notification theNotification)
	{
		// Intentionally left blank
	}

	public void setRNWhenAccept(Notification theNotification)
	{
		// Intentionally left blank
	}

	public void setRNWhenCompleted(Notification theNotification)
	{
		// Intentionally left blank
	}

	public void setRNWhenDeleted(Notification theNotification)
	{
		// Intentionally left blank
	}

	public boolean isPostCompose()
	{
		return isPostCompose;
	}

	public void setPostCompose(boolean thePostCompose)
	{
		this.isPostCompose = thePostCompose;
	}
}
