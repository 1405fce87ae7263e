/*
 * Abstract base controller that hands its dialog view to the MVC base class and keeps one logger
 * shared by the class.
 */
package com.novell.gw.jclient.application.dialogs;

import com.syreren.mvc.AbstractMVCController;
import com.syreren.mvc.MVCView;

import org.apache.log4j.Logger;

/** Base controller for GWDialog views.
 */
public abstract class GWDialogController extends AbstractMVCController {

    static Class classGWDialogController;
    /**
     * Looks the class up by name once, caches it in the static field, and names the logger after
     * it.
     */
    private static Logger logger = Logger.getLogger(classGWDialogController == null ? (classGWDialogController = loadClass("com.novell.gw.jclient.application.dialogs.GWDialogController")) : classGWDialogController);

    /** Creates a new instance of GWDialogController */
    public GWDialogController(MVCView view) {
        super(view);
    }

    static Class loadClass(String x0) {
        try {
            return Class.forName(x0);
        } catch (ClassNotFoundException x1) {
            // Rethrows a failed lookup as an unchecked error with the same message, so callers
            // need not catch a checked exception.
            throw new NoClassDefFoundError(x1.getMessage());
        }
    }
}
