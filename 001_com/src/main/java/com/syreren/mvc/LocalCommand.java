package com.syreren.mvc;

import org.apache.log4j.Logger;

/**
 * The local command is dispatched to each level from top level to lowest level which parented to the top level. This command has attached top level
 * which points to the top controller.
 */
public class LocalCommand extends Command {

    private static Logger logger = Logger.getLogger(LocalCommand.class);

    /**
     * Its level becomes the event level when the command is processed, so it must be non-null by
     * then.
     */
    private MVCController topController;

    public LocalCommand(int ID, MVCController topController) {
        this(ID, null, topController);
    }

    public LocalCommand(int ID, Object commandObject, MVCController topController) {
        super(ID, commandObject);
        this.topController = topController;
    }

    public void setTopController(MVCController controller){
        topController = controller;
    }

    public MVCController getTopController() {
        return topController;
    }

}
