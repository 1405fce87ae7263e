package com.novell.gw.jclient.application.controls.itemlisttable.renderers.collapsable;

/**
 * This interface is used to handle the collapsing/expanding of a view (for instance
 * <code>IItem</code>s that can collapsed/expanded in an ItemListTable).
 */
public interface Collapsable {

	/**
	 * @return <code>true</code> if the view is collapsed.
	 */
	public abstract boolean isCollapsed();

	/**
	 * @return <code>true</code> if the view can collapse.
	 */
	public abstract boolean canCollapse();

	/**
	 * This method is invoked to perform the collapsing/expanding action. If this
	 * method is called with the parameter <code>doCollapse</code> set to
	 * <code>true</code>, the view is collapsed. Otherwise, the view is expanded.
	 */
	public abstract void collapse(boolean doCollapse);
}
