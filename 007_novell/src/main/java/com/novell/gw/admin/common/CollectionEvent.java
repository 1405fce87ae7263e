package com.novell.gw.admin.common;

import java.util.Arrays;
import java.util.EventObject;
import java.util.Vector;

/**
 * this event includes a set of objects that must be updated or removed from some other set of tracking
 * objects, or an operation that must be performed on (or using) a set of objects.
 *
 */

public class CollectionEvent extends EventObject
{

	/**
	 * marks a collection event that returns the collection to a <i>reset</i> state. there will be no
	 * content within this event that makes sense. 
	 */

	public static final int RESET				=	4;
	
	/**
   *  marks an collection event that adds an object to the list of "known" objects indicated
	 *  in the <i>source</i> of the event.
	 */

	public static final int OBJECT_ADD	= 1;

	/**
   *  marks an collection event that updates an object based on the information in the content
	 *  of the event.
	 */

	public static final int OBJECT_MODIFY	= 2;

	/**
   *  marks an collection event that removes an object from the list of "known" objects indicated
	 *  in the <i>source</i> of the event.
	 */

	public static final int OBJECT_REMOVE	= 3;

	/**
 	 * constant integer for <i>operation</i>; indicates which operation the given subjects should be manipulated
	 * with.
	 */

	protected int operation;

	/**
   *  vector of subject objects to manipulate - either to update some other set of objects with the information
	 *  in one of these subjects (<code>OBJECT_MODIFY</code>), place as a new object in a different collection
	 *  (<code>OBJECT_ADD</code>), or remove an equivelant object from some other storage collection
	 *  (<code>OBJECT_REMOVE</code>).
	 */

	protected Vector subjects = null;

	/**
	 * constructor for collections event objects.
	 */

	public CollectionEvent(Object source, Object subject, int operation)
	{
		super(source);
		this.operation = operation;
		// A null subject yields an empty list, never a null one.
		subjects = new Vector();
		if (subject != null)
			subjects.addElement(subject);
	}

	/**
	 * constructor for collections event objects.
	 */

	public CollectionEvent(Object source, Vector[] subjects, int operation)
	{
		super(source);
		this.operation = operation;
		// A null argument also yields an empty subject list.
		if (subjects != null)
			this.subjects = new Vector(Arrays.asList(subjects));
		else
			this.subjects = new Vector();
	}

	/**
	 * returns the operation to perform on the set of objects in the event.
	 */

	public int getOperation()
	{
		return operation;
	}

	/**
	 * returns vector of subject objects that the passage of this event applies to. the type of manipulation or
	 * operation that should be performed on the set of subject objects is defined by the <i>operation</i> returned
	 * in <code>getOperation</code>.
	 * @return subjects vector of objects in the collection being changed.
	 * @see CollectionEvent#getOperation
	 */

	public Vector getSubjects()
	{
		// The internal Vector is returned, so any change to it is seen by every holder of this
		// event.
		return subjects;
	}

}
