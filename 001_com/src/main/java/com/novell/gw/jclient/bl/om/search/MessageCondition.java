/*
 * Text condition for the MESSAGE field, returned by createItemCondition; all state and behavior
 * come from AbstractItemCondition.
 */
package com.novell.gw.jclient.bl.om.search;

import org.apache.log4j.Logger;

public class MessageCondition extends AbstractItemCondition{

	private static Logger logger = Logger.getLogger(MessageCondition.class);
	
	public MessageCondition(String searchText, int conditionSign) {
		super(searchText, conditionSign);
	}

}
