package com.novell.gw.util;

import java.util.EventObject;

/**
 * This class captures all information of interest to observers tracking
 * major changes to the underlying container, such as objectAdded,
 * objectRemoved, etc.
 */
public class ContainerEvent extends EventObject
{
	private static final long serialVersionUID = 1L;

	// Reference to a container subject.
	protected Object subject      = null;

	// Current name of the subject.
	protected String newName        = null;

	// If the object was renamed, this is the old (original) name
	protected String oldName        = null;

	/**
	 * ContainerEvent constructor.
	 *
	 * @param source The sender of the event.
	 * @param name The name of the subject of the event.
	 * @param subject Reference to the subject object of the event.
	 */
	public
	ContainerEvent(
		Object source,
		String name,
		Object subject
		)
	{
		super( source );

		// Copies the name. A null name throws NullPointerException.
		this.newName = new String( name );
		this.subject = subject;
	}

	/**
	 * ContainerEvent constructor.
	 *
	 * @param source The sender of the event.
	 * @param newName new Name of the subject of the event.
	 * @param oldName old Name of the subject of the event.
	 * @param subject Reference to the subject object of the event.
	 */
	public
	ContainerEvent(
		Object source,
		String newName,
		String oldName,
		Object subject
		)
	{
		// Runs the three-argument constructor first, so newName and subject are set before
		// oldName.
		this( source, newName, subject );

		// A null oldName throws NullPointerException.
		this.oldName = new String( oldName );
	}

	/**
	 * Get a reference to the subject object.
	 */
	public Object
	getSubject(
		)
	{
		return subject;
	}

	/**
	 * Get a reference to the subject name.
	 */
	public String
	getSubjectName(
		)
	{
		return newName;
	}

	/**
	 * Get a reference to the subject old name.
	 */
	public String
	getSubjectOldName(
		)
	{
		// Null unless the event came from the four-argument constructor.
		return oldName;
	}

}
