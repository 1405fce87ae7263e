/*
 * Holds the dialog's working state: copies of the follow-up and newsgroup lists, the account's
 * folder names (allList), and the available names, which are allList minus both selected lists.
 * The mode picks which of the two lists is being edited, and the subscribed-only flag picks which
 * folder set the account supplies. Each change recomputes the lists and calls back into
 * SelectNewsgroupDialog so it refreshes its views.
 */
package com.novell.gw.jclient.application.dialogs;

import com.novell.gw.account.AccountFolderList;
import com.novell.gw.account.NntpAccount;

import java.util.ArrayList;
import java.util.List;

class SelectNewsgroupDialogModel
{
	private SelectNewsgroupDialog dialog;
	private List<String> followupList;
	private List<String> newsgroupList;
	private List<String> allList;
	private List<String> availableList;

	private NewsgroupMessageMode mode = null;
	private NntpAccount account = null;
	private boolean showSubscribedOnly = false;
	private AccountFolderList accountFolderList;

	/**
	 * The given lists are copied into new ArrayLists, so edits never change the caller's lists;
	 * null or empty input gives an empty list.
	 */
	SelectNewsgroupDialogModel(SelectNewsgroupDialog dialog, NewsgroupMessageMode mode,
										 boolean showSubscribedOnly, NntpAccount account, List<String> followupList,
										 List<String> newsgroupList)
	{
		if(dialog == null)
		{
			throw new IllegalArgumentException("dialog is null");
		}

		if(mode == null)
		{
			throw new IllegalArgumentException("mode is null");
		}

		if(account == null)
		{
			throw new IllegalArgumentException("account is null");
		}

		this.mode = mode;
		this.dialog = dialog;
		this.account = account;
		this.showSubscribedOnly = showSubscribedOnly;

		this.followupList = new ArrayList<String>();
		if(followupList != null && !followupList.isEmpty())
		{
			this.followupList.addAll(followupList);
		}

		this.newsgroupList = new ArrayList<String>();
		if(newsgroupList != null && !newsgroupList.isEmpty())
		{
			this.newsgroupList.addAll(newsgroupList);
		}

		initAllList();
		initAvailableList();
	}

	/**
	 * accountFolderList is kept because isFolderSubscribed looks up subscription by index in it.
	 */
	private void initAllList()
	{
		if(showSubscribedOnly)
		{
			accountFolderList = account.getSubscribedNNTPFolders();
		}
		else
		{
			accountFolderList = account.getAllNNTPFolders();
		}

		int numFolders = accountFolderList.getNumFolders();
		allList = new ArrayList<String>(numFolders);

		for(int i=0; i<numFolders; i++)
		{
			allList.add(i, accountFolderList.getFolderName(i));
		}
	}

	private void initAvailableList()
	{
		if(allList == null)
		{
			throw new IllegalStateException("allList not initialized");
		}

		// Rebuilt from scratch each time: allList [a, b, c] with follow-ups [b] and newsgroups [c]
		// gives [a].
		availableList = new ArrayList<String>(allList.size());
		availableList.addAll(allList);
		availableList.removeAll(followupList);
		availableList.removeAll(newsgroupList);
	}

	boolean isFolderSubscribed(String folderName)
	{
		// allList was filled in the same order as accountFolderList, so an index in one matches
		// the other.
		return accountFolderList.isSubscribed(allList.indexOf(folderName));
	}

	List<String> getFollowupList()
	{
		return followupList;
	}

	List<String> getNewsgroupList()
	{
		return newsgroupList;
	}

	List<String> getAllList()
	{
		return allList;
	}

	List<String> getAvailableList()
	{
		return availableList;
	}

	/**
	 * Returns the live list, so add and remove below change the model directly.
	 */
	List<String> getSelectedList()
	{
		List<String> selectedList = null;

		switch(mode)
		{
			case NEWSGROUP:
			{
				selectedList = newsgroupList;
				break;
			}
			case FOLLOWUP:
			{
				selectedList = followupList;
				break;
			}
			default:
			{
				throw new IllegalStateException("unsupported mode: " + mode);
			}
		}

		return selectedList;
	}

	void setShowSubscribedOnly(boolean showSubscribedOnly)
	{
		if(this.showSubscribedOnly == showSubscribedOnly)
		{
			return;
		}

		this.showSubscribedOnly = showSubscribedOnly;
		// Only allList and the available list are rebuilt; the selected lists keep their names.
		initAllList();
		initAvailableList();
		dialog.handleAvailableListChanged();
	}

	void setMode(NewsgroupMessageMode mode)
	{
		if(mode == null)
		{
			throw new IllegalArgumentException("mode is null");
		}

		if(this.mode.equals(mode))
		{
			return;
		}

		this.mode = mode;
		dialog.handleSelectedListChanged();
	}

	void addAvailableFolders(int[] toAdd)
	{
		if(toAdd.length == 0)
		{
			return;
		}

		List<String> selected = getSelectedList();

		// For toAdd [1, 3] on available [a, b, c, d], index 3 (d) moves first, then index 1 (b),
		// leaving [a, c] and appending d, then b, to the selected list.
		for(int i=toAdd.length-1; i>=0; i--)
		{
			// iterate backwards so the remaining indices stay valid
			// while items are removed from the available list.
			selected.add(availableList.remove(toAdd[i]));
		}

		dialog.handleAvailableListChanged();
		dialog.handleSelectedListChanged();
	}

	void removeSelectedFolders(int[] toRemove)
	{
		if(toRemove.length == 0)
		{
			return;
		}

		List<String> selected = getSelectedList();
		for(int i=toRemove.length-1; i>=0; i--)
		{
			selected.remove(toRemove[i]);
		}

		// The available list is rebuilt from allList rather than reinserted into, so a removed
		// name reappears only if allList holds it, and in allList order.
		initAvailableList();
		dialog.handleAvailableListChanged();
		dialog.handleSelectedListChanged();
	}
}
