/*
 * Package-private Swing list model that adds only a logger to DefaultListModel.
 */
package com.novell.gw.jclient.application.controls.attachmentlist;

import javax.swing.DefaultListModel;

import org.apache.log4j.Logger;

class AttachmentListModel extends DefaultListModel 
{
	private static Logger logger = Logger.getLogger(AttachmentListModel.class);

}
