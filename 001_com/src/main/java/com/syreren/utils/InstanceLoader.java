package com.syreren.utils;

import java.util.Iterator;
import java.util.ServiceLoader;

import org.apache.log4j.Logger;

/**
 * loads an instance of a specified class
 * 
 */
public final class InstanceLoader {

	private static Logger logger = Logger.getLogger(InstanceLoader.class);

	/**
	 * Lookup order: the first non-null service provider for type, then the class named by the
	 * system property keyed by type's full name, then failoverCanonicalTypeName.
	 */
	@SuppressWarnings({ "unchecked" })
	public static Object loadInstance(Class type, String failoverCanonicalTypeName) throws FactoryConfigurationException {
		// Use the ServiceLoader API to look up the factories
		Iterator iterator = ServiceLoader.load(type).iterator();
		Object result = null;
		while (iterator.hasNext()) {
			Object obj = iterator.next();
			if (obj != null) {
				result = obj;
				break;
			}
		}

		// No provider found: maybe user set the class into system properties
		if (result == null) {
			// otherwise fall back to the default
			String className = System.getProperty(type.getName());
			if (className == null) {
				className = failoverCanonicalTypeName;
				logger.warn("Using default ...");
			}

			Object someNew;
			try {
				// Needs a public no-argument constructor; any failure, including an unknown class
				// name, becomes FactoryConfigurationException.
				someNew = Class.forName(className).newInstance();
			} catch (Exception e) {
				logger.error(e);
				logger.debug(e, e);
				throw new FactoryConfigurationException();
			}
			if (someNew != null) {
				result = someNew;
			} else {
				throw new FactoryConfigurationException();
			}
		}
		return result;
	}

}
