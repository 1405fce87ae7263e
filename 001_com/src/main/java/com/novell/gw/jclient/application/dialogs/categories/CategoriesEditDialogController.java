/*
 * MVC controller created by CategoriesEditDialog.createController; it adds nothing beyond the base
 * constructor and an unused logger.
 */
package com.novell.gw.jclient.application.dialogs.categories;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

import org.apache.log4j.Logger;

class CategoriesEditDialogController extends MVCController{
	@SuppressWarnings("unused")
	private static Logger logger = Logger.getLogger(CategoriesEditDialogController.class);
	
	public CategoriesEditDialogController(MVCView view, MVCController parent){
		super(view, parent);
	}
}
