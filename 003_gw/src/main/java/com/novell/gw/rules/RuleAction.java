/*
 * Wraps one native rule action, held as an integer handle, and forwards its getters and setters to
 * native functions keyed by that handle. createRuleAction reads the native type code and returns
 * the matching subclass. Each subclass makes public the protected accessors it needs. dispose
 * frees the native action once and zeroes the handle, and finalize calls it as a fallback.
 */
package com.novell.gw.rules;

import com.novell.gw.ab.DistributionList;
import com.novell.gw.engine.DataStore;
import com.novell.gw.folder.Folder;

public class RuleAction
{
	/**
	 * Native action-type codes that createRuleAction compares to pick a subclass. PURGE and DELETE
	 * both give RuleActionDelete, and REPLY and REPLY_WITH_TEXT both give RuleActionReply.
	 */
	protected static final int RULE_ACTION_TYPE_ACCEPT = 1;
	protected static final int RULE_ACTION_TYPE_ARCHIVE = 2;
	protected static final int RULE_ACTION_TYPE_DELETE = 3;
	protected static final int RULE_ACTION_TYPE_FORWARD = 4;
	protected static final int RULE_ACTION_TYPE_MOVE = 5;
	protected static final int RULE_ACTION_TYPE_PURGE = 6;
	protected static final int RULE_ACTION_TYPE_LINK = 7;
	protected static final int RULE_ACTION_TYPE_REPLY = 8;
	protected static final int RULE_ACTION_TYPE_SEND = 10;
	protected static final int RULE_ACTION_TYPE_DELEGATE = 11;
	protected static final int RULE_ACTION_TYPE_PRIVATE = 13;
	protected static final int RULE_ACTION_TYPE_STOPRULES = 16;
	protected static final int RULE_ACTION_TYPE_READ = 17;
	protected static final int RULE_ACTION_TYPE_UNREAD = 18;
	protected static final int RULE_ACTION_TYPE_REPLY_WITH_TEXT = 19;
	protected static final int RULE_ACTION_TYPE_CATEGORY = 28;

	/**
	 * Native handle of the action. Zero means none, either from the no-argument constructor or
	 * after dispose.
	 */
	protected int pRuleAction = 0;

	private native void dispose(int pRuleAction);

	private native int getAcceptLevel(int pRuleAction);

	private native String getActionName(int pRuleAction);

	/**
	 * Static so createRuleAction can read the type from a bare pointer before any wrapper object
	 * exists.
	 */
	private static native int getActionType(int pRuleAction);

	private native int getDistributionList(int pRuleAction);

	private native String getAttachments(int pRuleAction);

	private native int getCalendarFolder(int pRuleAction);

	private native String getComment(int pRuleAction);

	private native String getFromText(int pRuleAction);

	private native int getFolder(int pRuleAction);

	private native String getMessageText(int pRuleAction);

	private native boolean getReplyIncludeMessage(int pRuleAction);

	private native int getReplyOptions(int pRuleAction);

	private native String getSubjectText(int pRuleAction);

	private native boolean isEditable(int pRuleAction);

	private native void setAcceptLevel(int pRuleAction, int level);

	private native void setAddressList(int pRuleAction, int listPtr);

	private native void setAttachments(int pRuleAction, String names);

	private native void setCalendarFolder(int pRuleAction, int folderPtr);

	private native void setComment(int pRuleAction, String comment);

	private native void setFromText(int pRuleAction, String fromText);

	private native void setFolder(int pRuleAction, int folderPtr);

	private native void setMessageText(int pRuleAction, String messageText);

	private native void setReplyIncludeMessage(int pRuleAction, boolean flag);

	private native void setReplyOptions(int pRuleAction, int options);

	private native void setSubjectText(int pRuleAction, String subjectText);

	/**
	 * Leaves the handle at zero. The subclasses' no-argument constructors reach this one
	 * implicitly.
	 */
	public RuleAction()
	{
	}

	/**
	 * Rejects a zero handle with NullPointerException, so each wrapper built through here holds a
	 * nonzero native pointer.
	 */
	protected RuleAction(int action)
	{
		if (action == 0)
			throw new NullPointerException();

		this.pRuleAction = action;
	}

	/**
	 * RuleActionList.getActionAt calls this to fill its cache. For example, a pointer whose type
	 * reads 6 (PURGE) yields a RuleActionDelete, and any code not tested below yields a plain
	 * RuleAction.
	 */
	static RuleAction createRuleAction(int pAction)
	{
		if (pAction == 0)
			throw new NullPointerException();

		int type = getActionType(pAction);

		if (type == RULE_ACTION_TYPE_ACCEPT)
			return new RuleActionAccept(pAction);

		else if (type == RULE_ACTION_TYPE_ARCHIVE)
			return new RuleActionArchive(pAction);

		else if (type == RULE_ACTION_TYPE_CATEGORY)
			return new RuleActionCategory(pAction);

		else if (type == RULE_ACTION_TYPE_DELEGATE)
			return new RuleActionDelegate(pAction);

		else if (type == RULE_ACTION_TYPE_DELETE)
			return new RuleActionDelete(pAction);

		else if (type == RULE_ACTION_TYPE_FORWARD)
			return new RuleActionForward(pAction);

		else if (type == RULE_ACTION_TYPE_LINK)
			return new RuleActionLink(pAction);

		else if (type == RULE_ACTION_TYPE_PRIVATE)
			return new RuleActionMarkPrivate(pAction);

		else if (type == RULE_ACTION_TYPE_MOVE)
			return new RuleActionMove(pAction);

		else if (type == RULE_ACTION_TYPE_PURGE)
			return new RuleActionDelete(pAction);

		else if (type == RULE_ACTION_TYPE_READ)
			return new RuleActionMarkRead(pAction);

		else if (type == RULE_ACTION_TYPE_REPLY
				|| type == RULE_ACTION_TYPE_REPLY_WITH_TEXT)
			return new RuleActionReply(pAction);

		else if (type == RULE_ACTION_TYPE_SEND)
			return new RuleActionSend(pAction);

		else if (type == RULE_ACTION_TYPE_STOPRULES)
			return new RuleActionStop(pAction);

		else if (type == RULE_ACTION_TYPE_UNREAD)
			return new RuleActionMarkUnread(pAction);
		else
			return new RuleAction(pAction);
	}

	public boolean isEditable()
	{
		return isEditable(pRuleAction);
	}

	/**
	 * These accessors are protected so each subclass can republish only the ones that fit its
	 * action, sometimes under another name, as RuleActionAccept.getComment does with getMessage.
	 */
	protected int getAcceptLevel()
	{
		return getAcceptLevel(pRuleAction);
	}

	protected void setAcceptLevel(int acceptLevel)
	{
		setAcceptLevel(pRuleAction, acceptLevel);
	}

	protected String getAttachments()
	{
		return getAttachments(pRuleAction);
	}

	protected void setAttachments(String attachments)
	{
		setAttachments(pRuleAction, attachments);
	}

	/**
	 * A zero native folder pointer gives null; otherwise DataStore.getFolder resolves the pointer.
	 */
	protected Folder getCalendarFolder()
	{
		Folder folder = null;
		int folderPtr = getCalendarFolder(pRuleAction);

		if (folderPtr != 0)
			folder = DataStore.getFolder(folderPtr);

		return folder;
	}

	/**
	 * A null folder is skipped rather than passed as zero, so this cannot clear a calendar folder
	 * already set.
	 */
	protected void setCalendarFolder(Folder folder)
	{
		if (folder != null)
			setCalendarFolder(pRuleAction, folder.getPointer());
	}

	protected String getCommentToSender()
	{
		return getComment(pRuleAction);
	}

	protected void setCommentToSender(String comment)
	{
		setComment(pRuleAction, comment);
	}

	/**
	 * Each call wraps a nonzero native pointer in a new DistributionList; zero gives null.
	 */
	protected DistributionList getDistributionList()
	{
		DistributionList list = null;
		int listPtr = getDistributionList(pRuleAction);

		if (listPtr != 0)
			list = new DistributionList(listPtr);

		return list;
	}

	/**
	 * There is no null check here, unlike the folder setters, so a null list throws
	 * NullPointerException from getPointer.
	 */
	protected void setDistributionList(DistributionList list)
	{
		setAddressList(pRuleAction, list.getPointer());
	}

	protected String getFrom()
	{
		return getFromText(pRuleAction);
	}

	protected void setFrom(String from)
	{
		setFromText(pRuleAction, from);
	}

	protected Folder getFolder()
	{
		Folder folder = null;
		int folderPtr = getFolder(pRuleAction);

		if (folderPtr != 0)
			folder = DataStore.getFolder(folderPtr);

		return folder;
	}

	/**
	 * Same rule as setCalendarFolder: null is skipped and the current folder stays.
	 */
	protected void setFolder(Folder folder)
	{
		if (folder != null)
			setFolder(pRuleAction, folder.getPointer());
	}

	/**
	 * Subclasses expose this text under their own names: a comment for accept and delete, and a
	 * comment to the recipient for delegate.
	 */
	protected String getMessage()
	{
		return getMessageText(pRuleAction);
	}

	protected void setMessage(String text)
	{
		setMessageText(pRuleAction, text);
	}

	public String getName()
	{
		return getActionName(pRuleAction);
	}

	protected boolean getReplyIncludeMessage()
	{
		return getReplyIncludeMessage(pRuleAction);
	}

	protected void setReplyIncludeMessage(boolean flag)
	{
		setReplyIncludeMessage(pRuleAction, flag);
	}

	protected int getReplyToOptionsMask()
	{
		return getReplyOptions(pRuleAction);
	}

	protected void setReplyToOptionsMask(int options)
	{
		setReplyOptions(pRuleAction, options);
	}

	protected String getSubject()
	{
		return getSubjectText(pRuleAction);
	}

	protected void setSubject(String subject)
	{
		setSubjectText(pRuleAction, subject);
	}

	public int getPointer()
	{
		return pRuleAction;
	}

	/**
	 * Shows the native action name, so the text comes from the backend rather than from the class.
	 */
	public String toString()
	{
		return getName();
	}

	/**
	 * Releases the native action if dispose was not called first.
	 */
	protected void finalize() throws Throwable
	{
		dispose();
		super.finalize();
	}

	/**
	 * Zeroing the handle after release means repeated calls, including the one from finalize, do
	 * nothing more.
	 */
	public void dispose()
	{
		if (pRuleAction != 0)
		{
			dispose(pRuleAction);
			pRuleAction = 0;
		}
	}
}
