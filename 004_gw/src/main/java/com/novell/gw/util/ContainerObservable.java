package com.novell.gw.util;

/**
* <this is a notification mechanism so users of this class can
*  be notified of changes. For example, if the class contains a
*  list, and a ContainerListener is registered, the listener will
*  be notified when something is added, removed or renamed>
*/
public interface ContainerObservable
{

	/**
	* add the listener for notification
	* @param listener ContainerListener
	* @see removeContainerListener;
	*/
	public void addContainerListener( ContainerListener listener );

	/**
	* remove the listener from notification
	* @param listener ContainerListener
	* @see addContainerListener;
	*/
	public void removeContainerListener( ContainerListener listener );

	/**
	* remove all listeners from notification
	* @see addContainerListener;
	* @see removeContainerListener:
	*/
	public void clearContainerListeners();

}
