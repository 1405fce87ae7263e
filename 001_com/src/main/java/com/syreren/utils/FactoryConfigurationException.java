/*
 * A checked exception with an optional message, for reporting a failure while configuring a
 * factory.
 */
package com.syreren.utils;

import org.apache.log4j.Logger;

public class FactoryConfigurationException extends Exception {
	private static Logger logger = Logger
			.getLogger(FactoryConfigurationException.class);

	public FactoryConfigurationException() {
		super();

	}

	public FactoryConfigurationException(String message) {
		super(message);

	}

}
