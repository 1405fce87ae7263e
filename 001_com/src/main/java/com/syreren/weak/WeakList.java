package com.syreren.weak;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * list that only holds weak references to its elements.
 * 
 */
public class WeakList<E>
{
	/**
	 * Only WeakEntry objects are ever registered with this queue, so every reference polled from
	 * it can be cast to WeakEntry.
	 */
	private ReferenceQueue<E> referenceQueue = new ReferenceQueue<E>();
	
	/**
	 * Entries whose referents have been collected stay here until removeStaleEntries() drains the
	 * queue.
	 */
	private List<WeakEntry<E>> entriesList = new ArrayList<WeakEntry<E>>();

	public WeakList()
	{
	}

	/**
	 * @return number of objects stored in this list.
	 */
	public int size()
	{
		// remove GCed entries first.
		removeStaleEntries();
		return this.entriesList.size();
	}
	
	/**
	 * add object to list.
	 * 
	 * @param object a non-null object.
	 */
	public void add(E object)
	{
		// Every add creates a new entry, so adding the same object twice stores two entries.
		if (object == null)
			throw new IllegalArgumentException("object is null");
		
		removeStaleEntries();
		
		WeakEntry<E> entry = new WeakEntry<E>(object, this.referenceQueue);
		this.entriesList.add(entry);
	}

	/**
	 * @return the object at the index, or null if it was collected after the last size() call.
	 */
	public E get(int index)
	{
		return this.entriesList.get(index).get();
	}

	/**
	 * @return true if the list is empty.
	 */
	public boolean isEmpty()
	{
		this.removeStaleEntries();
		return this.entriesList.isEmpty();
	}
	
	/**
	 * get an object array.
	 * 
	 * @return an array of all registered objects.
	 */
	public Object[] toArray()
	{
		this.removeStaleEntries();
		
		// Generic arrays cannot be created, hence the raw WeakEntry array.
		WeakEntry<E>[] weakEntries = this.entriesList.toArray(new WeakEntry[this.entriesList.size()]);
		Object[] objects = new Object[weakEntries.length];
		for (int i = 0; i < weakEntries.length; ++i)
			objects[i] = weakEntries[i].get();
		
		return objects;
	}

	/**
	 * remove all GCed entries from this list.
	 * 
	 */
	private void removeStaleEntries()
	{
		WeakEntry<E> entry;
		// poll() does not block; the loop ends once no more cleared entries are queued.
		while ((entry = (WeakEntry<E>)referenceQueue.poll()) != null)
		{
			// remove() matches through equals(), which is identity, so only this exact entry is
			// dropped, even though its get() now returns null.
			this.entriesList.remove(entry);
		}
	}
	
	/**
	 * weak reference to object for GC purpose.
	 * 
	 * @param <E> a non-null object.
	 */
	private static class WeakEntry<E> extends WeakReference<E>
	{
		/**
		 * Starting at MIN_VALUE gives the full int range of distinct ids before the counter wraps.
		 */
		private static int nextInstanceId = Integer.MIN_VALUE;
		private int instanceId;
		
		/**
		 * @param referent a non-null object.
		 * @param q optional reference queue.
		 */
		public WeakEntry(E referent, ReferenceQueue<E> q)
		{
			super(referent, q);
			this.instanceId = nextInstanceId++;
		}

		/**
		 * override default equals method.
		 */
		public boolean equals(Object obj)
		{
			// Identity equality lets removeStaleEntries() find an entry after its referent is
			// gone.
			return this == obj;
		}
		
		/**
		 * override default hash code.
		 */
		public int hashCode()
		{
			// The id is fixed per instance, so the hash stays stable once the referent is cleared.
			return this.instanceId;
		}
		
		@Override
		public String toString()
		{
			StringBuilder builder = new StringBuilder();
			builder.append(this.getClass().getSimpleName());
			builder.append("[ referent: ");
			builder.append(this.get());
			builder.append(", ID: ");
			builder.append(this.instanceId);
			builder.append(']');
			return builder.toString();
		}
	}
}
