/*
 * Maps each quick viewer position to a fixed integer id and back, so an id can be turned into a
 * location.
 */
package com.novell.gw.jclient.application.controls.itemview;

/**
 * Specifies posiitions of Quick Viewer related to content area
 */
public enum QuickViewerLocation {
	BOTTOM {
		public int getId() {
			return 1;
		}
	},
	RIGHT {
			public int getId() {
				return 0;
			}
	};
	
	public abstract int getId();
	
	/**
	 * Compares the id with each constant's id, so 1 gives BOTTOM, 0 gives RIGHT, and 2 throws
	 * IllegalArgumentException.
	 */
	public static QuickViewerLocation getQuickViewerLocation(int qvLocationId) {
		if (BOTTOM.getId() == qvLocationId) return BOTTOM;
		if (RIGHT.getId() == qvLocationId) return RIGHT;
		throw new IllegalArgumentException("illegal gwQvPosition value: " + qvLocationId);
	}
}
