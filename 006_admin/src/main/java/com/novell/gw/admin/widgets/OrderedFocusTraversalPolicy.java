package com.novell.gw.admin.widgets;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;

/**
 * This FocusTraversalPolicy uses an array of components for ordering.
 */
public class OrderedFocusTraversalPolicy extends FocusTraversalPolicy {
    
    /**
     * accept() is the test every component returned by this policy must pass.
     */
    private static final DelegateFocusTraversalPolicy delegatePolicy = 
        new DelegateFocusTraversalPolicy();
    
    /**
     * When null, the container's own children are used. When set, this array replaces only the
     * top-level children of whatever container is passed in. Nested containers are always walked
     * in their own child order.
     */
    private Component[] components;
    
    /**
     * Shared by all instances and all calls. Each public search resets it first and runs under the
     * tree lock.
     */
    private static final MutableBoolean found = new MutableBoolean();
    
    public OrderedFocusTraversalPolicy() {
    }
    
    /**
     * Creates {@code OrderedFocusTraversalPolicy} that uses the
     * specified array of components as the order of traversal.
     */
    public OrderedFocusTraversalPolicy(Component[] componentOrder) {
        this.components = componentOrder;
    }
    
    /**
     * Returns the Component that should follow {@code aComponent} in
     * the focus traversal cycle. Returning {@code null} specifies
     * that there is no automatic traversal order, and the decision of
     * what to do next is left to the AWT.
     */
    public Component getComponentAfter(Container aContainer, Component aComponent) {
        synchronized (aContainer.getTreeLock()) {
            // Search the given container first
            found.value = false;
            // If the prior component was reached but nothing acceptable follows it, the search
            // wraps to the first component. If it was never reached, null is returned.
            Component comp = getComponentAfter(aContainer,
                    (components != null)
                    ? components
                    : aContainer.getComponents(),
                aComponent, found);
            if (comp != null) {
                return comp;
            }
            if (found.value) {
                return getFirstComponent(aContainer);
            }
            
            return null;
        }
    }
    
    /** Returns the first acceptable component after priorComponent, once foundPrior is set. */
    private Component getComponentAfter(Container container,
                                        Component[] candidates, Component priorComponent, 
                                        MutableBoolean foundPrior) {
        // An invisible or undisplayable container hides its whole subtree, including
        // priorComponent, which then counts as not found.
        if (!container.isVisible() 
            || !container.isDisplayable()) {
            return null;
        }

        // Start by checking container itself
        if (foundPrior.value) {
            if (delegatePolicy.accept(container)) {
                return container;
            }
        }
        else if (container == priorComponent) {
            // The container precedes its children in forward order, so they are searched after it
            // is marked.
            foundPrior.value = true;
        }

        for (Component candidate : candidates) {
            // Containers that are not focus cycle roots are entered, and the recursive call tests
            // the container itself before its children. Focus cycle roots are treated as single
            // components here.
            if (candidate instanceof Container
                && ((Container)candidate).isFocusCycleRoot() == false) {
                
                // Drill down recursively
                Container container1 = (Container)candidate;
                Component toReturn = getComponentAfter(container1, container1.getComponents(),
                                                       priorComponent, foundPrior);
                if (toReturn != null) {
                    return toReturn;
                }
            }
            else {
                if (foundPrior.value) {
                    if (delegatePolicy.accept(candidate)) {
                        return candidate;
                    }
                }
                else if (candidate == priorComponent) {
                    foundPrior.value = true;
                }
            }
            // Once past the prior component, a focus cycle root hands focus to its own policy's
            // default component, so tabbing enters the nested cycle. This applies when accept()
            // rejects the root or when the root is itself the prior component.
            if (foundPrior.value
                && candidate instanceof Container
                && ((Container)candidate).isFocusCycleRoot()) {
                Container container1 = (Container)candidate;
                FocusTraversalPolicy policy = container1.getFocusTraversalPolicy();
                Component toReturn = policy.getDefaultComponent(container1); 
                if (toReturn != null) {
                    return toReturn;
                }
            }
        } // for

        return null;
    }
    
    /**
     * Returns the Component that should precede {@code aComponent}
     * in the focus traversal cycle. Returning {@code null} specifies
     * that there is no automatic traversal order, and the decision of
     * what to do next is left to the AWT.   */
    public Component getComponentBefore(Container focusCycleRoot, Component aComponent)
    {
        synchronized (focusCycleRoot.getTreeLock()) {
            // Search the given container first
            found.value = false;
            Component comp = getComponentBefore(focusCycleRoot,
                    (components != null) 
                    ? components
                    : focusCycleRoot.getComponents(),
                aComponent, found);
            if (comp != null) {
                return comp;
            }
            // Wraps to the last component when nothing acceptable precedes the prior one.
            if (found.value) {
                return getLastComponent(focusCycleRoot);
            }
            
            return null;
        }
    }
    
    private Component getComponentBefore(Container container,
                                         Component[] candidates, 
                                         Component priorComponent, MutableBoolean foundPrior) {
        if (!container.isVisible()
            || !container.isDisplayable()) {
            return null;
        }

        // Start from last component, and work back
        for (int ii=candidates.length - 1; ii >= 0; ii--) {
            Component candidate = candidates[ii];
            // The prior component is matched before drilling in. Its own children follow it in
            // forward order, so they must not be returned when moving backward.
            if (candidate == priorComponent) {
                foundPrior.value = true;
            } else if (candidate instanceof Container
                       && ((Container)candidate).isFocusCycleRoot() == false) {
                // Drill down recursively
                Container container1 = (Container)candidate;
                Component comp
                        = getComponentBefore(container1, container1.getComponents(), priorComponent, foundPrior);
                if (comp != null) {
                    return comp;
                }
            }
            else if (foundPrior.value 
                     && delegatePolicy.accept(candidate)) {
                // Unlike the forward search, a focus cycle root is only returned whole; its
                // default component is never used here.
                return candidate;
            }
        }
        // Now check the container itself
        if (foundPrior.value) {
            if (delegatePolicy.accept(container)) {
                return container;
            }
        }
        else if (container == priorComponent) {
            // The container is matched last because, walking backward, nothing inside it counts as
            // before it.
            foundPrior.value = true;
        }

        return null;
    }
    
    /**
     * Returns the default Component to focus. This Component should be the
     * first Component in the focus traversal cycle. Returning null specifies
     * that there is no default Component, and the decision of what to focus
     * is left to AWT.
     */
    public Component getDefaultComponent(Container focusCycleRoot) {
        return getFirstComponent(focusCycleRoot);
    }
    
    
    public Component getFirstComponent(Container aContainer) {
        synchronized (aContainer.getTreeLock()) {
            return getFirstComponent(aContainer,
                (components != null) 
                ? components
                : aContainer.getComponents());
        }
    }

    /**
     * Pre-order: the container itself, then each child depth first. Focus cycle roots are tested
     * whole, not entered.
     */
    private Component getFirstComponent(Container container, Component[] candidates) {
        if (!container.isVisible()
            || !container.isDisplayable()) {
            return null;
        }

        // Check container itself
        if (delegatePolicy.accept(container)) {
            return container;
        }

        // Loop over candidate components
        for (Component candidate : candidates) {
            Component toReturn = null;
            if (candidate instanceof Container && ((Container)candidate).isFocusCycleRoot() == false) {
                // Drill down recursively
                Container container1 = (Container)candidate;
                toReturn = getFirstComponent(container1, container1.getComponents());
                if (toReturn != null) {
                    return toReturn;
                }
            } else if (delegatePolicy.accept(candidate)){
                return candidate;
            }
        }
        return null;
    }
    
    
    public Component getLastComponent(Container aContainer) {
        synchronized (aContainer.getTreeLock()) {
            return getLastComponent(aContainer,
                (components != null) 
                ? components
                : aContainer.getComponents());
        }
    }
    
    /**
     * Mirror of getFirstComponent: children from last to first, then the container itself.
     */
    public Component getLastComponent(Container container, Component[] candidates) {
        if (!container.isVisible()
            || !container.isDisplayable()) {
            return null;
        }

        // Work backwards
        for (int ii=candidates.length - 1; ii >= 0; ii--) {
            Component candidate = candidates[ii];
            Component toReturn = null;
            if (candidate instanceof Container && ((Container)candidate).isFocusCycleRoot() == false) {
                // Drill down recursively
                Container container1 = (Container)candidate;
                toReturn = getLastComponent(container1, container1.getComponents());
                if (toReturn != null) {
                    return toReturn;
                }
            } else if (delegatePolicy.accept(candidate)){
                return candidate;
            }
        }
        // Now check container itself
        if (delegatePolicy.accept(container)) {
            return container;
        }
        return null;
    }
    
    /**
     * Lets the "prior component seen" state flow back out of recursive calls.
     */
    private static class MutableBoolean {
        boolean value = false;
    }
    
}
