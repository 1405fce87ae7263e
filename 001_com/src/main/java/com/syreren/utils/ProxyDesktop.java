/*
 * Reaches java.awt.Desktop only through reflection, so the class loads without compile-time links
 * to that API. isDesktopSupported gates getDesktop, which caches a single ProxyDesktop and stores
 * the real Desktop object in a static field. The instance methods call into that stored object,
 * and browse first checks isSupported.
 */
package com.syreren.utils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URI;

import org.apache.log4j.Logger;

public class ProxyDesktop {

	private static Logger logger = Logger.getLogger(ProxyDesktop.class);
	private static ProxyDesktop instance;
	private static Object desktop;

	public static boolean isDesktopSupported() {
		boolean result = false;
		try {
			// This check relies on the version that OS parsed from java.version. If parsing
			// failed, both numbers are -1, so the check fails and the method returns false without
			// touching reflection.
			if (OS.getJavaVersionMajor() > 1 || OS.getJavaVersionMajor() == 1 && OS.getJavaVersionMinor() >= 6) {
				Class desktopClass = Class.forName("java.awt.Desktop");
				Method method = desktopClass.getMethod("isDesktopSupported", (Class[]) null);
				// The receiver is null because isDesktopSupported is static. Any reflection
				// failure below leaves the result false.
				result = (Boolean) method.invoke((Object[]) null);
			}
		} catch (ClassNotFoundException e) {
			// desktop API not available
		} catch (IllegalAccessException e) {
			// desktop API not available
		} catch (InvocationTargetException e) {
			// desktop API not available
		} catch (NoSuchMethodException e) {
			// desktop API not available
		}

		return result;
	}

	/**
	 * Support is checked again on every call, even after the instance is cached, so this can still
	 * throw UnsupportedOperationException later.
	 */
	public static ProxyDesktop getDesktop() {
		if (!isDesktopSupported()) {
			throw new UnsupportedOperationException("desktop is not supported");
		}
		// Lazy creation. The desktop field is set before instance, and the instance methods use
		// that field.
		if (instance == null) {
			try {
				Class desktopClass = Class.forName("java.awt.Desktop");
				Method method = desktopClass.getMethod("getDesktop", (Class[]) null);
				desktop = method.invoke((Object[]) null);
				instance = new ProxyDesktop();
			} catch (ClassNotFoundException e) {
				throw new RuntimeException(e);
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			} catch (InvocationTargetException e) {
				throw new RuntimeException(e);
			} catch (NoSuchMethodException e) {
				throw new RuntimeException(e);
			}
		}

		return instance;
	}

	private ProxyDesktop() {
	}

	/**
	 * Only BROWSE is accepted. Any other action throws IllegalArgumentException before any
	 * reflection runs.
	 */
	public boolean isSupported(Action action) {
		if (desktop == null) {
			throw new IllegalStateException("desktop is null");
		}
		if (action != Action.BROWSE) {
			throw new IllegalArgumentException("action " + action + " is not supported yet");
		}
		boolean result = false;
		try {
			Class desktopClass = Class.forName("java.awt.Desktop");
			Class desktopActionClass = Class.forName("java.awt.Desktop$Action");;
			// The Desktop.Action.BROWSE constant is read as a static field. Because only BROWSE
			// gets past the check above, this is always the constant the caller asked for.
			Field field = desktopActionClass.getDeclaredField("BROWSE");
			Object parameter = field.get(null);
			logger.debug("parameter: " + parameter + ", class: " + parameter.getClass().getName());
			Method method = desktopClass.getMethod("isSupported", desktopActionClass);
			result = (Boolean) method.invoke(desktop, parameter);
		} catch (Exception e) {
			logger.error(e);
			logger.debug(e, e);
			throw new RuntimeException(e);
		}

		return result;
	}

	public void browse(URI uri) throws IOException {
		if (!isSupported(Action.BROWSE)) {
			throw new UnsupportedOperationException(Action.BROWSE + " action is not supported");
		}

		try {
			Class desktopClass = Class.forName("java.awt.Desktop");;
			Method method = desktopClass.getMethod("browse", URI.class);
			// A failure thrown inside Desktop.browse arrives wrapped in InvocationTargetException;
			// an IOException leaves as itself, anything else as RuntimeException.
			method.invoke(desktop, uri);
		} catch (ClassNotFoundException e) {
			logger.error(e);
			logger.debug(e, e);
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			logger.error(e);
			logger.debug(e, e);
			throw new RuntimeException(e);
		} catch (InvocationTargetException e) {
			logger.error(e);
			logger.debug(e, e);
			if (e.getCause() instanceof IOException) {
				throw (IOException) e.getCause();
			}
			throw new RuntimeException(e);
		} catch (NoSuchMethodException e) {
			logger.error(e);
			logger.debug(e, e);
			throw new RuntimeException(e);
		}
	}

	/**
	 * The names match java.awt.Desktop.Action, but only BROWSE is handled by isSupported and
	 * browse.
	 */
	public static enum Action {
		OPEN, EDIT, PRINT, MAIL, BROWSE
	}
}
