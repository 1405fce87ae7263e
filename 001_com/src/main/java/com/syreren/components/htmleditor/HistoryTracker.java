package com.syreren.components.htmleditor;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Helper class that keeps track of the the url's that the html editor view
 * has been loaded with.
 * 
 */
class HistoryTracker {
	/**
	 * Position value before any URL has been loaded.
	 */
	private static final int NO_POSITION = -1;
	private List<URL> urls;
	/**
	 * Index of the current URL in urls: NO_POSITION while empty, otherwise 0 to urls.size()-1.
	 */
	private int position;

	/**
	 * Creates a new HistoryTracker with an empty history.
	 */
	public HistoryTracker() {
		urls = new ArrayList<URL>();
		position = NO_POSITION;
	}

	/**
	 * Should be called when a new url has been loaded into the view. 
	 * 
	 * @param url the loaded url, may not be null
	 * @throws IllegalArgumentException if url is null
	 */
	public void urlLoaded(URL url) {
		if(url == null)
			throw new IllegalArgumentException("url is null");

		// Loading the current URL again changes nothing. Loading the URL just before or after the
		// current one only moves position, so back and forward navigation does not grow the
		// history.
		if(position == NO_POSITION) {
			// fresh history
			addUrlToHistory(url);
		}
		else if(!url.equals(urls.get(position)))
		{
			if(position > 0 && url.equals(urls.get(position-1))) {
				// url equals previous url --> move position one url back and not alter urls
				position--;
			}
			else if(position < urls.size()-1 && url.equals(urls.get(position+1))) {				
				// url equals next url --> move position one url forward and not alter urls
				position++;
			}
			else {
				// position is somewhere in between some urls, just add the new url
				addUrlToHistory(url);
			}
		}
	}

	/**
	 * Stores a copy of url. Entries after position are dropped before appending: with [a, b, c] at
	 * position 0, adding d gives [a, d] at position 1.
	 */
	private void addUrlToHistory(URL url) {
		try {
			URL urlCopy = new URL(url.toExternalForm());
	
			if(position == NO_POSITION) {
				// fresh history; just add url and set position 
				urls.add(urlCopy);
				position = 0;
			}
			else {
				// add a new history entry and set position to index of this new entry ( == position++)
				while(position < urls.size() - 1) {
					// remove all entries equal or newer than position+1
					urls.remove(urls.size() -1);
				}
	
				urls.add(urlCopy);
				position++;
			}
		} catch (MalformedURLException e) {
			// should never happen since the url comes from an existing URL
			throw new RuntimeException(e);
		}
	}

	/**
	 * Returns <code>true</code> if there is a previously displayed URL.
	 * @return <code>true</code> if there is a previously displayed URL
	 */
	public boolean canGetPreviousUrl() {
		// False before the first load and at the first entry.
		return position > 0 && position < urls.size();
	}
	
	/**
	 * Returns <code>true</code> if there is a url saved after the current url
	 *
	 * @return <code>true</code> if there is a url saved after the current url
	 */
	public boolean canGetNextUrl() {
		// False before the first load, since position is then -1.
		return position >= 0 && position < urls.size()-1;
	}
	
	/**
	 * Returns the previous url.
	 * 
	 * @return the previous url
	 * @throws IllegalStateException if there is no previous url available (i.e. <code>canGetPreviousUrl()</code> returns <code>false</code>)
	 * @see #canGetPreviousUrl()
	 */
	public URL getPreviousUrl() {
		if(!canGetPreviousUrl()) {
			throw new IllegalStateException("Can not go back");
		}
		if(position == NO_POSITION) {
			throw new IllegalStateException("position was not set yet");
		}
		if(position >= urls.size()) {
			throw new IllegalStateException("position is illegal");
		}

		return urls.get(position -1);
	}
	
	/**
	 * Returns the next url.
	 * 
	 * @return the next url
	 * @throws IllegalStateException if there is no next url available (i.e. <code>canGetNextUrl()</code> returns <code>false</code>)
	 * @see #canGetNextUrl()
	 */
	public URL getNextUrl() {
		if (!canGetNextUrl()) {
			throw new IllegalStateException("Can not go forward");
		}
		if(position == NO_POSITION) {
			throw new IllegalStateException("position was not set yet");
		}
		if(position >= urls.size()) {
			throw new IllegalStateException("position is illegal");
		}

		return urls.get(position + 1);
	}
	
	/**
	 * Returns the current url.
	 * 
	 * @return the current url
	 * @throws IllegalStateException if there is no initial url available since the position is not set yet
	 */
	public URL getCurrentUrl() {
		if(position == NO_POSITION) {
			throw new IllegalStateException("position was not set yet");
		}
		if(position >= urls.size()) {
			throw new IllegalStateException("position is illegal");
		}
		
		return urls.get(position);
	}
	
	/** 
	 * For debugging purposes.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("HistoryTracker[");
		sb.append("position = ");
		sb.append(position);
		sb.append("; Entries: ");
		for(Iterator<URL> it = urls.iterator(); it.hasNext();) {
			URL url = it.next();
			sb.append(url.toExternalForm());
			sb.append(", ");
		}
		sb.append(']');
		return sb.toString();
	}
}
