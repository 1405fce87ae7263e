/*
 * Lazily created singleton that finds the filter belonging to a controller's frame.
 */
package com.syreren.filter;

import com.syreren.ApplicationFrame;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.filter.IFilterOwner;
import com.novell.gw.jclient.bl.om.filter.Filter;

public class FiltersFactory {

    private static FiltersFactory instance = null;

    private FiltersFactory() {       
    }
    
    public static FiltersFactory getInstance() {
        if (instance == null) instance = new FiltersFactory();
        return instance;
    }

    /**
     * Asks ControlsUtils for the controller's frame; only a frame implementing IFilterOwner yields
     * a filter, and any other frame, or a null one, gives null.
     */
    public Filter getFilter(MVCController controller) {
        Filter filter = null;
        ApplicationFrame frame = ControlsUtils.getFrameForController(controller);
        if (frame instanceof IFilterOwner) {
            IFilterOwner owner = (IFilterOwner)frame;
            filter = owner.getFilter();
        }
        return filter;
    }

}
