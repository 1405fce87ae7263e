package com.novell.gw.folder;

/**
 *  Count information about the folder.
 */
public class FolderCountInfo {
	private int receivedCount;
	private int sentCount;
	private int postedCount;
	private int draftCount;
	private int childFoldersCount;
	
	/**
	 * All counts are fixed at construction. There are no setters.
	 */
	FolderCountInfo(int receivedCount, int sentCount, int postedCount, int draftCount, int childFoldersCount) {
		this.receivedCount     = receivedCount;
		this.sentCount         = sentCount;
		this.postedCount       = postedCount;
		this.draftCount        = draftCount;
		this.childFoldersCount = childFoldersCount;
	}
	
	/**
	 * Get the total number of messages received that are unread in the folder.
	 *
	 * @return  the number of unread messages received in the folder. 
	 */
	public int getReceivedCount() {
		return receivedCount;
	}

	/**
	 * Get the total number of messages sent that are unread in the folder.
	 *
	 * @return  the number of unread messages sent in the folder. 
	 */
	public int getSentCount() {
		return sentCount;
	}

	/**
	 * Get the total number of messages posted that are unread in the folder.
	 *
	 * @return  the number of unread messages posted in the folder.
	 */
	public int getPostedCount() {
		return postedCount;
	}

	/**
	 * Get the total number of messages drafted that are unread in the folder.
	 *
	 * @return  the number of unread messages drafted in the folder.
	 */
	public int getDraftCount() {
		return draftCount;
	}

	/**
	 * Get the child folders count of the folder.
	 *
	 * @return  the child folders count.
	 */
	public int getChildFoldersCount() {
		return childFoldersCount;
	}

	/**
	 * Get the total number of contacts in the folder.
	 *
	 * @return the total number of contacts in the folder.
	 */
	public int getContactCount() {
		// The four slots are reused for address book folders: contacts = received, groups = sent,
		// resources = posted, organizations = draft. Which reading applies depends on the folder,
		// and nothing here checks that.
		return receivedCount;
	}

	/**
	 * Get the total number of groups in the folder.
	 *
	 * @return the total number of groups in the folder.
	 */
	public int getGroupCount() {
		// Same slot as getSentCount.
		return sentCount;
	}

	/**
	 * Get the total number of nongroup resources in the folder.
	 *
	 * @return the total number of nongroup resources in the folder.
	 */
	public int getResourceCount() {
		// Same slot as getPostedCount.
		return postedCount;
	}

	/**
	 * Get the total number organizations in the folder.
	 *
	 * @return the total number organizations in the folder.
	 */
	public int getOrganizationCount() {
		// Same slot as getDraftCount.
		return draftCount;
	}
}
