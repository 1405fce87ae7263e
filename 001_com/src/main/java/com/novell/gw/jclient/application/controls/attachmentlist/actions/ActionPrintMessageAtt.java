/*
 * Holds only a class-scoped log4j logger and declares no other members.
 */
package com.novell.gw.jclient.application.controls.attachmentlist.actions;

import org.apache.log4j.Logger;

public class ActionPrintMessageAtt
{
	private static Logger logger = Logger.getLogger(ActionPrintMessageAtt.class);	
}
