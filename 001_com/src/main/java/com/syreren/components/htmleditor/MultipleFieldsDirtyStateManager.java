package com.syreren.components.htmleditor;

import com.syreren.mvc.MVCController;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.text.JTextComponent;

/**
 * DirtyStateManager to be used by views with multiple
 * textfields.
 *
 */
public class MultipleFieldsDirtyStateManager 
       extends DirtyStateManager {
    
    /**
     * Maps each registered text component to its Boolean dirty flag. Entries are added, never
     * removed.
     */
    private Map dirtyComponents = new HashMap();
    
    /**
     * Constructs a new MultipleFieldsDirtyStateMangager 
     */
    public MultipleFieldsDirtyStateManager(MVCController controller) {
        super(controller);
    }
    
    /**
     * Accessor to determine if the fields are dirty.  If any of the 
     * fields are dirty, then this method returns true.
     *
     * @return true if any of the fields is dirty.
     */
    public boolean isDirty() {
        boolean dirty = false;
        Iterator comps = dirtyComponents.keySet().iterator();
        // Stops at the first dirty field. With no registered fields the result is false.
        while (comps.hasNext() && !dirty) {
            JTextComponent next = (JTextComponent)comps.next();
            dirty |= ((Boolean)dirtyComponents.get(next)).booleanValue();
        }
        
        return dirty;
    }
    
    /**
     * Method to reset the dirty state of all fields.
     */
    public void clearDirtyState() {
        // Fields stay registered and are only marked clean. Replacing values does not disturb the
        // key iteration.
        super.clearDirtyState();
        for (Iterator comps = dirtyComponents.keySet().iterator(); comps.hasNext();) {
            JTextComponent comp = (JTextComponent)comps.next();
            dirtyComponents.put(comp, Boolean.FALSE);
        }
    }

    /**
     * Method to set the dirty state of a textfield.
     *
     * @param component the field whose state is set
     * @param dirty the new dirty state
     */
    public synchronized void setDirty(JTextComponent component, boolean dirty) {
        if(component != null) {
            // Null components are ignored. Unknown ones are registered before the flag is stored.
            addComponent(component);
            dirtyComponents.put(component, Boolean.valueOf(dirty));
        }
    }

    /**
     * Registers a component with a clean state if it is not yet known.
     */
    public synchronized void addComponent(JTextComponent component) {
        if(component != null && !dirtyComponents.containsKey(component)) {
            dirtyComponents.put(component, Boolean.FALSE);
        }
    }
}
