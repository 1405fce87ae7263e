/*
 * Accessors that link a view to its controller and its model.
 */
package com.syreren.mvc;

public interface MVCView <C extends MVCController, O>{

    public void setController(C controller);
    public C getController();
    public void setMVCModel(O model);
    public O getMVCModel();
}
