/*
 * Uses reflection to reach java.awt.Dialog.ModalExclusionType and the Toolkit and Window methods
 * that take it, finding the constant by the name from the local enum's getName. The support query
 * turns failures into false. The setter validates its arguments and rethrows failures as
 * RuntimeException.
 */
package com.syreren.utils;

import java.awt.Toolkit;
import java.awt.Window;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.apache.log4j.Logger;

public class ToolkitUtils {
	private static Logger logger = Logger.getLogger(ToolkitUtils.class);

	public static boolean isModalExclusionTypeSupported(ModalExclusionType modalExclusionType) {
		// For 1.5.0 both tests hold, so the result is false. For 1.6.0 the minor test fails and
		// the lookup goes on. An unparsed version, -1 and -1, also returns false.
		if (OS.getJavaVersionMajor() <= 1 && OS.getJavaVersionMinor() <= 5) {
			return false;
		}

		boolean result = false;
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		try {
			Class exclusionTypeClass = Class.forName("java.awt.Dialog$ModalExclusionType");
			Field field = exclusionTypeClass.getDeclaredField(modalExclusionType.getName());
			Object arg = field.get(null);
			Method method = Toolkit.class.getMethod("isModalExclusionTypeSupported", exclusionTypeClass);
			result = (Boolean) method.invoke(toolkit, arg);
		} catch (Exception e) {
			logger.error(e);
			logger.debug(e, e);
		}

		return result;
	}

	public static void setWindowModalExclusionType(Window window, ModalExclusionType modalExclusionType) {
		if (window == null) {
			throw new IllegalArgumentException("window is null");
		}
		if (modalExclusionType == null) {
			throw new IllegalArgumentException("modalExclusionType is null");
		}

		try {
			Class exclusionTypeClass = Class.forName("java.awt.Dialog$ModalExclusionType");
			Field field = exclusionTypeClass.getDeclaredField(modalExclusionType.getName());
			Object arg = field.get(null);
			// The method is looked up on the window's runtime class, then invoked with the
			// constant resolved by name.
			Method method = window.getClass().getMethod("setModalExclusionType", exclusionTypeClass);
			method.invoke(window, arg);
		} catch (Exception e) {
			logger.error(e);
			logger.debug(e, e);
			throw new RuntimeException(e);
		}

	}

	/**
	 * @see java.awt.Dialog.ModalExclusionType
	 */
	public static enum ModalExclusionType {
		APPLICATION_EXCLUDE {
			@Override
			public String getName() {
				return "APPLICATION_EXCLUDE";
			}
		};
		/**
		 * Each constant must return the exact field name of its java.awt.Dialog.ModalExclusionType
		 * counterpart, because that string is used in getDeclaredField.
		 */
		public abstract String getName();
	}
}
