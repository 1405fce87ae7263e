package com.novell.gw.util;

import java.util.EventListener;

/**
* <this is a listener Interface the user should implement if they want to
*  be notified of changes the ContainerObservable>
*/
public interface ContainerListener extends EventListener
{
	/**
	* notification that an object has been added to the observable
	* @param e ContainerEvent
	*/
	void objectAdded( ContainerEvent e );
	/**
	* notification that an object has been removed from the observable
	* @param e ContainerEvent
	*/
	void objectRemoved( ContainerEvent e );

	/**
	* notification that an object has been renamed in the observable
	* @param e ContainerEvent
	*/
	void objectRenamed( ContainerEvent e );

}
