/*
 * A two-level map in which each primary key maps to an inner HashMap from secondary key to value,
 * created by put on first use. Removing a single pair drops the inner map once it becomes empty,
 * so a primary key with no remaining entries from that path is no longer reported by
 * containsPrimaryKey.
 */
package com.syreren.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public class DoubleKeyMap
	{
		private HashMap map;

		public DoubleKeyMap ()
		{
			map = new HashMap ();
		}

		public Object get (Object primaryKey, Object secondaryKey)
		{
			Object result = null;
			HashMap keyMap = (HashMap) map.get (primaryKey);

			if (keyMap != null)
			{
				result = keyMap.get (secondaryKey);
			}

			return result;
		}

		public Object remove (Object primaryKey, Object secondaryKey)
		{
			Object result = null;
			HashMap keyMap = (HashMap) map.get (primaryKey);

			if (keyMap != null)
			{
				result = keyMap.remove (secondaryKey);

				if (keyMap.isEmpty ())
				{
					map.remove (primaryKey);
				}
			}

			return result;
		}

		/**
		 * Removes every entry under primaryKey at once and returns the inner HashMap itself, not a
		 * value, or null if the key was absent.
		 */
		public Object remove (Object primaryKey)
		{
			return map.remove (primaryKey);
		}

		/**
		 * Builds a new flattened list of all values across every inner map. Its order follows
		 * HashMap iteration.
		 */
		public Collection values ()
		{
			ArrayList result = new ArrayList ();

			for (Iterator iterator = map.values ().iterator (); iterator.hasNext ();)
			{
				HashMap hashMap = (HashMap) iterator.next ();

				for (Iterator values = hashMap.values ().iterator (); values.hasNext ();)
				{
					result.add (values.next ());
				}
			}

			return result;
		}

		public Collection values (Object primaryKey)
		{
			HashMap keyMap = (HashMap) map.get (primaryKey);
			// When the key exists, this returns the live values view of the inner map, so removals
			// through it write through. Otherwise it returns a fresh empty list.
			return (keyMap != null) ? keyMap.values () : new ArrayList ();
		}

		public HashMap getMap (Object primaryKey)
		{
			// Returns the live inner map, or null when the primary key is absent. Changes made to
			// it affect this structure directly.
			return (HashMap) map.get (primaryKey);
		}

		public void put (Object primaryKey, Object secondaryKey, Object value)
		{
			HashMap keyMap = (HashMap) map.get (primaryKey);

			if (keyMap == null)
			{
				map.put (primaryKey, keyMap = new HashMap ());
			}

			keyMap.put (secondaryKey, value);
		}

		public boolean containsKeys (Object primaryKey, Object secondaryKey)
		{
			HashMap keyMap = (HashMap) map.get (primaryKey);
			return (keyMap != null) ? keyMap.containsKey (secondaryKey) : false;
		}

		public boolean containsPrimaryKey (Object primaryKey)
		{
			return map.containsKey (primaryKey);
		}

		public void clear ()
		{
			// Inner maps are cleared before the outer one, so any inner map or values view handed
			// out earlier also becomes empty.
			for (Iterator iterator = map.values ().iterator (); iterator.hasNext ();)
			{
				((HashMap) iterator.next ()).clear ();
			}

			map.clear ();
		}
	}
