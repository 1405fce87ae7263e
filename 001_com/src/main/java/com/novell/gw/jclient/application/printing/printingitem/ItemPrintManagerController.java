package com.novell.gw.jclient.application.printing.printingitem;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

import org.apache.log4j.Logger;

/**
 * Controller for ItemPrintManager with no behaviour of its own: the base constructor links the
 * view with its parent controller.
 */
public class ItemPrintManagerController extends MVCController
{
    private static Logger logger = Logger.getLogger(ItemPrintManagerController.class);

    public ItemPrintManagerController(MVCView view, MVCController parentController)
    {
        super(view, parentController);
    }

}
