package com.syreren.level;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for each level. It is the main parent for MVCController and for each View which needs level action.
 */
public class Level {

    /**
     * ID of this Level
     */
    private long ID;

    /**
     * Parent Level for this level
     */
    private Level parent = null;

    /**
     * List of children Levels
     */
    private List<Level> children;

    /**
     * Creates level object with ID
     * @param ID level ID
     */
    protected Level(long ID) {
        this(ID, null);
    }

    /**
     * Creates level object with ID and parent
     * @param ID level ID
     * @param parent parent Level
     */
    protected Level(long ID, Level parent) {
        children = new ArrayList<Level>();
        this.ID = ID;
        this.parent = parent;
        if (this.parent != null) {
            // Registering with the parent here keeps parent.getChildren() in step with getParent()
            // from construction on.
            this.parent.add(this);
        }
    }

    /**
     * Gets the ID of Level
     * @return level ID
     */
    protected long getID() {
        return ID;
    }

    public Level getParent() {
        return parent;
    }

    public List<Level> getChildren() {
        return children;
    }

    public void add(Level level) {
        children.add(level);
    }

    public void remove(Level level) {
        children.remove(level);
    }

    @Override
    public boolean equals(Object obj) {
        // Levels are equal by ID alone, so two Level objects with the same ID act as the same key
        // in maps such as ControllerManager's.
        if (this == obj) return true;
        if (!(obj instanceof Level)) return false;
        Level level = (Level)obj;
        return (this.ID == level.ID);
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit ID into an int the same way Long.hashCode does, e.g. ID 5 gives 5.
        return (int)(ID ^ (ID >>> 32));
    }

    public void setParent(Level parent) {
        // Detaches from the old parent first so a level is never listed among the children of two
        // parents.
        if (this.parent != null) this.parent.remove(this);
        this.parent = parent;
        if (this.parent != null) this.parent.add(this);
    }

    @Override
    public String toString() {
        // -1 is printed when there is no parent.
        long parentID = -1;
        if (parent != null) parentID = parent.ID;
        return "level: ID = [" + ID + "]; ParentID = [" + parentID + "]";
    }

}
