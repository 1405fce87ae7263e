package com.syreren.mvc;

import org.apache.log4j.Logger;

/**
 * Global commands goes to all levels of application.
 */
public class GlobalCommand extends Command {

    private static Logger logger = Logger.getLogger(GlobalCommand.class);

    /**
     * Dispatched with the global level as event level through processGlobalEvent.
     */
    public GlobalCommand(int ID, Object commandObject) {
        super(ID, commandObject);
    }

    public GlobalCommand(int ID) {
        super(ID);
    }

}
