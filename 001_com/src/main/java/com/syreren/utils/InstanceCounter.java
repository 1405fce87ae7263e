package com.syreren.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Counts the instances of a particular class. It tracks garbage collected objects through finalization,
 * so we have to create an inner InstanceCounter instance within the class that we'd like to monitor.
 * 
 */
public class InstanceCounter {

	private static Logger logger = Logger.getLogger(InstanceCounter.class);

	// <live instances, total incarnation count = total live + dead instances>
	private static Map<Class, Pair<Integer, Integer>> instances = new HashMap<Class, Pair<Integer, Integer>>();
	private int instanceId = -1; // incarnation of an instance
	private Class clazz = null; // class type

	/**
	 * Counts under the runtime class of the given object, so each subclass gets its own entry,
	 * separate from its superclass.
	 */
	public InstanceCounter(Object object) {
		clazz = Validator.notNull(object).getClass();
		instanceId = addInstance(clazz);
		printLog("created");
	}

	/**
	 * Runs only when the garbage collector finalizes this counter, so the live count can lag
	 * behind reachability and is never decremented if finalization does not happen.
	 */
	@Override
	protected void finalize() throws Throwable {
		// Finalizers run on a separate JVM thread, so the shared HashMap is touched only inside
		// synchronized static methods.
		removeInstance(clazz);
		printLog("finalized");
		super.finalize();
	}

	private void printLog(String message) {
		logger.debug(message + " instance #" + instanceId + " of " + clazz.getName() + " (" + getLiveInstanceCount(clazz) + " remain)");
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("InstanceCounter [");
		builder.append("clazz=");
		builder.append(clazz.getName());
		builder.append(", ");
		builder.append("instanceId=");
		builder.append(instanceId);
		builder.append(" (");
		builder.append(getLiveInstanceCount(clazz));
		builder.append(" remain)");
		builder.append(']');
		return builder.toString();
	}

	// Keep track of the instances of the given class
	private static synchronized int addInstance(Class c) {
		// The returned id is the incarnation count after this creation: ids start at 1 and are
		// never reused, even after earlier instances are finalized.
		int newCount = 0; // total live instances
		Pair<Integer, Integer> instanceCount = instances.get(c);
		if (instanceCount == null) { // first instance
			newCount = 1; // first instance
			instances.put(c, new Pair<Integer, Integer>(1, 1));
		} else { // n-th instance
			// Example: pair (2, 5) becomes (3, 6) and the new instance gets id 6.
			int countBuf = instanceCount.getSecond() + 1;
			// increase total live instance count
			instanceCount.setFirst(instanceCount.getFirst() + 1);
			// update total incarnation count
			instanceCount.setSecond(countBuf);
			newCount = countBuf; // instance id
		}
		return newCount;
	}

	// Keep track of the instances of the given class
	private static synchronized void removeInstance(Class c) {
		Pair<Integer, Integer> instanceCount = instances.get(c);
		Validator.notNull(instanceCount);
		// decrease total live instance count
		instanceCount.setFirst(instanceCount.getFirst() - 1);
	}

	/**
	 * Find out how many instances of the given class are currently alive.
	 * 
	 * @return the number of instances that we know are alive.
	 */
	public static synchronized int getLiveInstanceCount(Class c) {
		Pair<Integer, Integer> result = instances.get(c);
		return (result == null) ? 0 : result.getFirst();
	}

	/**
	 * Find out how many instances of the given class have created.
	 * 
	 * @param c
	 *          Class type
	 * @return total number of incarnations for a given class type
	 */
	public static synchronized int getCreatedInstanceCount(Class c) {
		Pair<Integer, Integer> result = instances.get(c);
		return (result == null) ? 0 : result.getSecond();
	}

	/**
	 * Returns a fresh array, empty when nothing was counted, so callers cannot alter the key set.
	 */
	static synchronized Class[] getClasses() {
		final Set<Class> s = instances.keySet();
		if (s.size() == 0) {
			return new Class[0];
		}

		final Class[] cArray = (new ArrayList<Class>(s)).toArray(new Class[s.size()]);
		final Class[] cCopy = new Class[cArray.length];
		System.arraycopy(cArray, 0, cCopy, 0, cArray.length);
		return cCopy;
	}

	public static synchronized String getInfo() {
		StringBuffer b = new StringBuffer();
		b.append("InstanceCounter report:\n");
		for (Class c : instances.keySet()) {
			Pair<Integer, Integer> pair = instances.get(c);
			b.append(c.getName());
			b.append(" (");
			b.append(pair.getFirst());
			b.append(", ");
			b.append(pair.getSecond());
			b.append(')');
			// Equal counts mean no instance of that class has been finalized yet, e.g. (3, 3); (2,
			// 3) means one was collected.
			b.append(pair.getFirst().equals(pair.getSecond()) ? " <-- potential memory leak" : "");
			b.append("\n");
		}
		return b.toString();
	}

}
