package com.syreren.mvc;

import java.util.HashMap;

import org.apache.log4j.Logger;

/**
 * Mother class for all commands
 */
public class Command {

    private static Logger logger = Logger.getLogger(Command.class);

    /**
     * an object used as command data
     */
    private Object commandObject;

    /**
     * ID of this command
     */
    private Integer ID;

    /**
     * Free-form extra data copied into the AppEvent built from this command.
     */
    private HashMap attributes;

    /**
     * The controller that first processed this command.
     */
    private MVCController initiatorController;

    /**
     * Creates new Command object with ID
     * @param ID ID of command
     */
    public Command(int ID) {
        this(ID, null);
    }

    /**
     * Creates new Command object with ID and attached object
     * @param ID ID of command
     * @param commandObject an object used as command data
     */
    public Command(int ID, Object commandObject) {
        this.ID = ID;
        this.commandObject = commandObject;
        this.attributes = new HashMap();
    }

    /**
     * Gets the object which is attached as command data
     * @return an object used as command data
     */
    public Object getCommandObject() {
        return commandObject;
    }

    /**
     * Sets the command object of this command.
     * @param commandObject
     */
    public void setCommandObject(Object commandObject) {
        this.commandObject = commandObject;
    }

    /**
     * Gets the ID of this command
     * @return ID of this command
     */
    public Integer getID() {
        return ID;
    }

    public int getIntID() {
        return ID.intValue();
    }

    public MVCController getInitiatorController() {
        return initiatorController;
    }

    public void setInitiatorController(MVCController initiatorController) {
        this.initiatorController = initiatorController;
    }

    /**
     * Tells whether this command has the given ID.
     */
    public boolean isEqualsID(int id) {
        return ID != null && ID.intValue() == id;
    }

    /**
     * Uses HashMap rules: setting an existing name replaces its value.
     */
    public void setAttribute(Object attrName, Object value) {
        this.attributes.put(attrName, value);
    }

    /**
     * Returns a shallow copy: callers may change the map without affecting this command, but the
     * values themselves are shared.
     */
    public HashMap getAttributes() {
        return (HashMap) attributes.clone();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(getClass().getSimpleName());
        builder.append(" [");
        builder.append("ID: ");
        builder.append(ID);
        builder.append(", comandObject: ");
        builder.append(commandObject);
        builder.append("]");
        return builder.toString();
    }

}
