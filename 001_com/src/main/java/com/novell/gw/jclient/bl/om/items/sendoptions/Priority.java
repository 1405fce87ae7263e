/*
 * Maps integer priority codes to three shared Priority constants; getPriority returns the constant
 * whose value matches 1, 2 or 4.
 */
package com.novell.gw.jclient.bl.om.items.sendoptions;

public final class Priority extends NameValueEnum {

	public static final Priority HIGH = new Priority("High", 4);
	public static final Priority LOW = new Priority("Low", 1);
	public static final Priority STANDARD = new Priority("Normal", 2);

	private Priority(String theName, int theValue) {
		super(theName, theValue);
	}

	public static Priority getPriority(int value) {
		Priority priority = null;

		switch (value) {
		case 1:
			priority = LOW;
			break;
		case 2:
			priority = STANDARD;
			break;
		case 4:
			priority = HIGH;
			break;
		// Any other code, such as 0 or 3, falls back to STANDARD, so getPriority never returns
		// null.
		default:
			priority = STANDARD;
			break;
		}

		return priority;
	}
}
