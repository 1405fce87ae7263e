package com.novell.gw.jclient.application.dialogs;

/**
 * Holds the options of one text search in plain mutable fields, and no setter checks its input;
 * the no-argument constructor leaves searchText empty and every flag false.
 */
public class FindTextConditions {
	private String searchText = "";
	private boolean matchWholeWord;
	private boolean matchCase;
	private boolean isUpDirection;
	/**
	 * Starts at -1 in both constructors, because neither one sets it; only setTextIndex changes
	 * it.
	 */
	private int textIndex = -1;

	public FindTextConditions() {
	}

	/**
	 * Does not check searchText, so a null passed here is stored and returned as is by
	 * getSearchText.
	 */
	public FindTextConditions(String searchText, boolean matchWholeWord, boolean matchCase, boolean upDirection) {
		this.searchText      = searchText;
		this.matchWholeWord = matchWholeWord;
		this.matchCase      = matchCase;
		this.isUpDirection  = upDirection;
	}

	public String getSearchText() {
		return searchText;
	}

	public void setSearchText(String searchText) {
		this.searchText = searchText;
	}

	public boolean isMatchWholeWord() {
		return matchWholeWord;
	}

	public void setMatchWholeWord(boolean matchWholeWord) {
		this.matchWholeWord = matchWholeWord;
	}

	public boolean isMatchCase() {
		return matchCase;
	}

	public void setMatchCase(boolean matchCase) {
		this.matchCase = matchCase;
	}

	public boolean isUpDirection() {
		return isUpDirection;
	}

	/**
	 * Shares the isUpDirection field with isUpDirection(), which stays false until this or the
	 * four-argument constructor sets it.
	 */
	public void setUpDirection(boolean upDirection) {
		this.isUpDirection = upDirection;
	}

	public int getTextIndex() {
		return textIndex;
	}

	public void setTextIndex(int textIndex) {
		this.textIndex = textIndex;
	}
}
