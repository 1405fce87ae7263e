package com.novell.gw.util;

import java.beans.PropertyChangeListener;

/**
	Classes which implement this interface declare that listeners can 
	register for property change notification.

	@par Semantics
	
	@note The implementing class shall not be called by this interface
	re-entrantly.  The implementing class shall not cause itself to be
	called by this interface re-entrantly.

	@par Performance

	The implementing class is responsible for the invocation of this
	interface only as often as needed.

*/
public
interface
	PropertyChangeObservable
{

/**
	Add a listener for property change notification.

	@par Semantics

		@note This method is not re-entrant or thread-safe.

	@par Performance

	The implementing class is responsible for efficiency in adding a listener.

*/
void
	addPropertyChangeListener
		( PropertyChangeListener	listener
		);

/**

	Remove a listener for property change notification.

	@par Semantics

		@note This method is not re-entrant or thread-safe.

	@par Performance

		The implementing class is responsible for efficiency in removing a
		listener.

*/
void
	removePropertyChangeListener
		(	PropertyChangeListener	listener
		);
}
