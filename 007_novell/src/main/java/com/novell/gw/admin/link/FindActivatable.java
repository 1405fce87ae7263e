package com.novell.gw.admin.link;

/**
 * Callbacks for a view showing Find results: select one by key, or clear all.
 */
public interface FindActivatable {

// Activate selection on the Find results list
  public boolean activateFind(IndexPair key);

// Clear all selections
  public void clearAllSelections();

} // end public interface FindActivatable
