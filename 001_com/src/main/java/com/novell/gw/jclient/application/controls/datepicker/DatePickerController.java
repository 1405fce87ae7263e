package com.novell.gw.jclient.application.controls.datepicker;

import com.syreren.mvc.AbstractMVCController;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCView;

import org.apache.log4j.Logger;

/**
 * controller for DatePicker
 *
 * @see com.syreren.mvc.AbstractMVCController
 */
public class DatePickerController extends AbstractMVCController {

    private static Logger logger;

    public DatePickerController(MVCView view) {
        super(view);
    }//DatePickerController

    /**
     * Performing all command in controller
     * @param command Command
     */
    protected void doCommand(Command command) {

        // Only command 150 is handled; DatePicker.setDate sends it with the chosen Date. All other
        // commands are ignored.
        if(command.isEqualsID(150))
            setMVCModel(command.getCommandObject());

    }//doCommand

    static {
        logger = Logger.getLogger(DatePickerController.class);
    }//Static initializer
}
