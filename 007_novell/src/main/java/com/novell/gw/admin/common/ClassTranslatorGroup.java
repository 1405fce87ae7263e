package com.novell.gw.admin.common;

import com.novell.gw.util.EngineResource;

import java.util.Enumeration;
import java.util.Vector;

/**
 * groups <code>ClassTranslator</code> objects together into a single "queryable" translation object.<br>
 * <br>
 * this <code>ClassTranslatorGroup</code> does not allow the user to specify an order to the <i>known
 * object</i> tests the group uses to select a translator to use; the translators are tested in the order
 * they were added.
 */

public class ClassTranslatorGroup implements ClassTranslator
{

	/**
	 * Insertion order decides which translator wins when several know the same object.
	 */
	protected Vector translators = new Vector();

	/**
	 * constructor for <code>ClassTranslatorGroup</code>. at this time, the group is empty, but other
	 * <code>ClassTranslator</code> objects can be added through the addTranslator() method later.
	 */

	public ClassTranslatorGroup()
	{
	}

	/**
	 * add another translator to this <code>ClassTranslatorGroup</code>. the <i>isKnown</i> tests are done
	 * in the order translators are added.
	 * @param trans translator to add
	 */

	public void addTranslator(ClassTranslator trans)
	{
		translators.addElement(trans);
	}

	/**
	 * removes the given translator from the group of <code>ClassTranslator</code> objects.
	 * @param trans translator to remove
	 */
	
	public void removeTranslator(ClassTranslator trans)
	{
		// Vector.removeElement drops only the first equal entry, so a translator added twice stays
		// once.
		translators.removeElement(trans);
	}

	/**
	 * translates the given object using the first translator in the group that knows the object.
	 *
	 * @see ClassTranslator
	 * @param o object instance to translate for use in the protocol.
	 * @throws ObjectTranslationException if this object is not known to any translator in the group.
	 */

	public Object translateObject(Object o)
		throws ObjectTranslationException
	{
		Enumeration en = translators.elements();
		while(en.hasMoreElements())
		{
			ClassTranslator trans = (ClassTranslator)en.nextElement();
			// The first translator that claims the object does the translation. Later translators
			// are never consulted, even if this one throws.
			if (trans.isKnownObject(o))
				return trans.translateObject(o);
		}
		// An empty group, or one where no translator knows o, always ends here. A null o is shown
		// as "null".
		throw new ObjectTranslationException(EngineResource.getString("ObjectNotTranslated") + " " + o);
	}

	/**
	 * identifies if any translator in this group can understand and translate the given object.
	 *
	 * @param o object to check with the translators
	 * @return boolean describing if the given object is known to any translator in the group.
	 */

	public boolean isKnownObject(Object o)
	{
		Enumeration en = translators.elements();
		while(en.hasMoreElements())
		{
			ClassTranslator trans = (ClassTranslator)en.nextElement();
			if (trans.isKnownObject(o))
				return true;
		}
		// An empty group knows nothing.
		return false;
	}

};
