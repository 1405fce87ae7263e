/*
 * Text condition for the TO field, returned by createItemCondition; adds nothing to
 * AbstractItemCondition.
 */
package com.novell.gw.jclient.bl.om.search;

import org.apache.log4j.Logger;

public class ToCondition extends AbstractItemCondition{

	private static Logger logger = Logger.getLogger(ToCondition.class);
	
	public ToCondition(String searchText, int conditionSign) {
		super(searchText, conditionSign);
	}

}
