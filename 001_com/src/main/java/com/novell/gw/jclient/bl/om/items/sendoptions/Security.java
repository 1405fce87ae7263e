package com.novell.gw.jclient.bl.om.items.sendoptions;

import com.novell.gw.jclient.application.resources.StringResources;

/**
 * Values rise in steps of 100, from NORMAL at 100 to FOR_YOUR_EYES_ONLY at 600. getSecurity
 * returns these shared instances, never new ones.
 */
public final class Security extends NameValueEnum {
	/**
	 * Compose option "Normal"
	 */
	public static final Security NORMAL = new Security(StringResources.NORMAL,
			100);
	/**
	 * Compose option "Proprietary"
	 */
	public static final Security PROPRIETARY = new Security(
			StringResources.PROPRIETARY, 200);
	/**
	 * Compose option "Confidential"
	 */
	public static final Security CONFIDENTIAL = new Security(
			StringResources.CONFIDENTIAL, 300);
	/**
	 * Compose option "Secret"
	 */
	public static final Security SECRET = new Security(StringResources.SECRET,
			400);
	/**
	 * Compose option "Top Secret"
	 */
	public static final Security TOP_SECRET = new Security(
			StringResources.TOP_SECRET, 500);
	/**
	 * Compose option "For Your Eyes Only"
	 */
	public static final Security FOR_YOUR_EYES_ONLY = new Security(
			StringResources.FOR_YOUR_EYES_ONLY, 600);

	/**
	 * List of the security compose options
	 */
	public static final Security[] SECURITY_LIST = { Security.NORMAL,
			Security.PROPRIETARY, Security.CONFIDENTIAL, Security.SECRET,
			Security.TOP_SECRET, Security.FOR_YOUR_EYES_ONLY };

	private Security(String theName, int theValue) {
		super(theName, theValue);
	}

	/**
	 * Static creator method that acts as a factory to create Security objects
	 * from GroupWise property values
	 * 
	 * @param value
	 * @return Security
	 */
	public static Security getSecurity(int value) {
		Security security = null;

		// Each case must match a constant's value, or a stored setting will not map back to its
		// option.
		switch (value) {
		case 100:
			security = NORMAL;
			break;
		case 200:
			security = PROPRIETARY;
			break;
		case 300:
			security = CONFIDENTIAL;
			break;
		case 400:
			security = SECRET;
			break;
		case 500:
			security = TOP_SECRET;
			break;
		case 600:
			security = FOR_YOUR_EYES_ONLY;
			break;
		// Unrecognised values, such as 0 or 250, become NORMAL rather than null.
		default:
			security = NORMAL;
			break;
		}

		return security;
	}

}
