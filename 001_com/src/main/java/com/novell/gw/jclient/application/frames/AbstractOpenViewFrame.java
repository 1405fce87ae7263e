package com.novell.gw.jclient.application.frames;

import com.syreren.ApplicationFrame;
import com.syreren.ApplicationFrameActionList;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

/**
 * This frame should be used when opening new detached window.
 * It provides extended functionality that includes handling of a item list and
 * setting it  to enabled or disabled status
 */
public abstract class AbstractOpenViewFrame<T extends ApplicationFrameActionList> extends ApplicationFrame<T, Object>
{
	/**
	 * May be null, either from the constructor or after release(); callers should check
	 * hasItemList() before using getItemList().
	 */
	private IItemList itemList;
	
	/**
	 * See description of {@link AbstractItem}
	 */
	private AbstractItem item;
	
	/**
	 * Constructor that accepts an {@link IItemList} and an {@link AbstractItem}
	 * as parammeters
	 * 
	 * @param itemList - an {@link IItemList} implementation associated with the frame
	 * @param item - the data that will be displayed in the window that the AbstractOpenViewFrame is instantiated
	 * @param titleBarString - an String representing the frame's title bar 
	 * @param abbreviatedStringAppContext - an String representing context
	 * @param abbreviatedResourceKey - an String representing contex command
	 */
	protected AbstractOpenViewFrame(IItemList itemList, AbstractItem item, String titleBarString,
			String abbreviatedStringAppContext, String abbreviatedResourceKey)
	{
		super(titleBarString, abbreviatedStringAppContext, abbreviatedResourceKey);
		this.itemList = itemList;
		this.item = item;
	}
	
	/**
	 * This method determines if {@link AbstractOpenViewFrame} has a 
	 * {@link IItemList} implementation
	 * 
	 * @return true if the {@link AbstractOpenViewFrame} has an {@link IItemList}
	 *         implementation non null
	 */
	public boolean hasItemList()
	{
		return (itemList != null) ? true : false;
	}
	
	/**
	 * See description of the method {@link AbstractOpenViewFrame#getItem()}
	 * 
	 * @return an AbstractItem implementation
	 */
	public AbstractItem getGwItem()
	{
		// Delegates to getItem(), so a subclass overriding getItem() changes what both methods
		// return.
		return getItem();
	}

	/**
	 * The returned AbstractItem implementation contains the data that will be
	 * displayed in the window that the AbstractOpenViewFrame is instantiated
	 * 
	 * 
	 * @return an AbstractItem implementation
	 */
	public AbstractItem getItem()
	{
		return item;
	}

	/**
	 * Returns the implementation of the {@link IItemList} interface associated
	 * with the {@link AbstractOpenViewFrame}
	 * 
	 * @return an implementation of the {@link IItemList} interface
	 */
	public IItemList getItemList()
	{
		return itemList;
	}
	
	/**
	 * Sets the implementation of the IItemList interface
	 * 
	 * @param itemList - an implementation of this interface
	 */
	protected void setItemList(IItemList itemList)
	{
		this.itemList = itemList;
	}
	
	/**
	 * Sets the AbstractItem that will be displayed in the {@link AbstractOpenViewFrame} window
	 * @param item - the AbstractItem that will be displayed in the {@link AbstractOpenViewFrame} window
	 */
	protected void setItem(AbstractItem item)
	{
		this.item = item;
	}

	/**
	 * Sets the state of the {@link AbstractOpenViewFrame} to disabled
	 * while keeping it visible.
	 */
	public void disableFrame()
	{
		// Disabling before showing means the frame is never visible in an enabled state; it stays
		// on screen but rejects input.
		setEnabled(false);
		setVisible(true);
	}
	
	public void release()
	{
		// The superclass is released first, then both references are dropped; afterwards getItem()
		// and getItemList() return null and hasItemList() is false.
		super.release();
		itemList = null;
		item = null;
	}
}
