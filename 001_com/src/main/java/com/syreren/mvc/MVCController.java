package com.syreren.mvc;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.ApplicationFrameActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventManager;
import com.syreren.event.ICanDie;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.novell.gw.jclient.application.GWClientActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.actions.componentrelated.ComponentRelatedAction;
import com.novell.gw.jclient.application.notify.NotifyActionList;

import java.awt.Container;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.RootPaneContainer;

import org.apache.log4j.Logger;

/**
 * Mother class for all controllers.
 */
public abstract class MVCController <T extends MVCView> {

    private static Logger logger = Logger.getLogger(MVCController.class);

    /**
     * Level of this controller
     */
    protected Level level;

    /**
     * View with which this controller linked
     */
    private T view;

    /**
     * enables/disables controller
     */
    private boolean enabled;

    /**
     * Used to remove listeners
     */
    private List<AppEventListenerDescriptor> listenersDescriptors;

    /**
     * For debugging: checking AppEventManager consistency
     */
    private int listenersAdded;
    /**
     * Lifetime counters compared in removeAllListenerDescriptors; they are never reset.
     */
    private int listenersRemoved;

    private Class<? extends ComponentRelatedAction> type;


    /**
     * Creates controller with a new level parented to the specified level
     * @param parent the parent level
     */
    public MVCController(Level parent) {
        // Allocates a fresh level ID from LevelManager, then attaches the new level under parent.
        this(LevelManager.getInstance().createLevel(), parent);
    }

    /**
     * Creates top controller with its Level and parent level
     * @param parent the parent level
     */
    protected MVCController(Level level, Level parent) {
        // Order matters: the level is linked and registered before initListeners runs, so
        // overrides can already find this controller and its parent. An override runs before the
        // subclass's own fields are initialized.
        this.level = level;
        this.level.setParent(parent);
        ControllerManager.getInstance().add(this);
        enabled = true;
        listenersDescriptors = new ArrayList<AppEventListenerDescriptor>();
        initListeners();
    }

    /**
     * Lets a view implementing ICanDie tear itself down; other views are left as they are.
     */
    public void prepareForRelease() {
        if (getMVCView() instanceof ICanDie) ((ICanDie)getMVCView()).die();
    }
 
    /**
     * Creates subcontroller for top level controller (usually the Light Controller)
     * @param view this controller's view
     * @param parent top level controller
     */
    public MVCController(T view,MVCController parent) {
        this(view, parent, null);
    }

    /**
     * Creates subcontroller for top level controller with creation date param. <code>creationData</code> is useful for Light Controllers. If
     * <code>creationData</code> provided, this controller acts as Light for controller with <code>creationData</code> type.
     * @param view this controller's view
     * @param parent top level controller
     * @param creationData the data which used Action creating component to distinguish for which this controller provided.
     */
    public MVCController(T view,MVCController parent, Class<? extends ComponentRelatedAction> creationData) {
        // A subcontroller gets its own new level under the parent controller's level; view and
        // type are set only after the chained constructor, so initListeners sees a null view.
        this(parent.level);
        this.view = view;
        this.type = creationData;
        // Binds nothing when creationData is null.
        bindActionKeys();
    }

    /**
     * Binds action to newStroke and drops oldStroke while it still points to this action. A
     * JComponent view's binding works while focus is inside it; a root pane container's content
     * pane works anywhere in the focused window and must be a JComponent. Other views get no
     * binding.
     */
    public void bindActionKey(AppAction action, KeyStroke oldStroke, KeyStroke newStroke) {
        int condition = JComponent.WHEN_FOCUSED;
        JComponent jComponent = null;
        MVCView view = getMVCView();
        if (view instanceof JComponent) {
            condition = JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT;
            jComponent = (JComponent)view;
        } else if (view instanceof RootPaneContainer) {
            condition = JComponent.WHEN_IN_FOCUSED_WINDOW;
            RootPaneContainer paneContainer = (RootPaneContainer)view;
            Container container = paneContainer.getContentPane();
            jComponent = (JComponent)container;
        }
        if (jComponent != null) {
            InputMap inputMap = jComponent.getInputMap(condition);
            ActionMap actionMap = jComponent.getActionMap();
            ActionKey actionKey = action.getActionKey();
            // The ActionKey links the stroke in the input map to the action in the action map.
            actionMap.put(actionKey, action);

            if (newStroke != null) {
                Object obj = inputMap.get(newStroke);
                // A stroke bound to another action is overwritten; only a warning is logged.
                if ((obj != null) && (!obj.equals(actionKey))) {
                    logger.warn("Replacing [" + obj + "] with [" + actionKey + "] in " + jComponent.getClass().getSimpleName());
                }
                inputMap.put(newStroke, actionKey);
            }
            // oldStroke is removed only if it differs from newStroke and still maps to this
            // action, so a stroke reassigned meanwhile is kept.
            if ((oldStroke != null) && (!oldStroke.equals(newStroke))) {
                Object obj = inputMap.get(oldStroke);
                if (obj != null) {
                    if (obj.equals(actionKey)) {
                        inputMap.remove(oldStroke);
                    }
                }
            }
        }
    }

    /**
     * For a typed controller with a JComponent view, binds the accelerator of each action of that
     * type in this action list and in each parent controller's list upward; actions without an
     * accelerator are skipped.
     */
    private void bindActionKeys() {
        Class<? extends ComponentRelatedAction> compType = getType();
        if (compType != null) {
            MVCView view = getMVCView();
            if (view instanceof JComponent) {
                ActionList actionList = this.getActionList();
                while (actionList != null) {
                    for (AppAction action : (Collection<AppAction>) actionList.getActions()) {
                        if (compType.isInstance(action)) {
                            KeyStroke newStroke = action.getAccelerator();
                            if (newStroke != null) bindActionKey(action, null, newStroke);
                        }
                    }
                    MVCController controller = actionList.getParentController();
                    // Ends when there is no parent controller or it has no action list.
                    actionList = (controller == null) ? null : controller.getActionList();
                }
            }
        }
    }

    /**
     * Method which is called from constructor. Can be overriden to bind listeners
     */
    protected void initListeners() {

    }

    /**
     * Adds listener to internal list and adds it to appeventmanager
     * @param listener
     * @see AppEventManager
     */
    public void addListenerDescriptor(AppEventListenerDescriptor listener) {
        if (listener == null) return;
        // setController throws IllegalStateException for a descriptor that already has a
        // controller, so a descriptor can be bound to one controller only once.
        listener.setController(this);
        // New listeners take this controller's current enabled state.
        listener.getListener().setListenerEnabled(enabled);
        if (!listenersDescriptors.contains(listener)) {
            listenersDescriptors.add(listener);
            // AppEventManager receives the wrapped listener, so removal must pass the same
            // getListener() value.
            AppEventManager.getInstance().addListener(listener.getLevel(), listener.getCommandID(), listener.getListener());
            listenersAdded++;
        } else {
            logger.warn("Trying to add existing listener descriptor: [" + listener + "]");
        }
    }

    /**
     * Removes listeners from local list and remove it fron global AppEventManager
     * @param listener
     * @see AppEventManager
     */
    public void removeListenerDescriptor(AppEventListenerDescriptor listener) {
        if (listener == null) return;
        // contains compares by identity, since AppEventListenerDescriptor does not override
        // equals.
        if (listenersDescriptors.contains(listener)) {
            // A failure from AppEventManager is logged; the descriptor has already left the local
            // list and is not counted as removed.
            try {
                listenersDescriptors.remove(listener);
                AppEventManager.getInstance().removeListener(listener.getLevel(), listener.getCommandID(), listener.getListener());
                listenersRemoved++;
            } catch (Exception ex) {
                logger.warn("Trying to remove non-existant listener descriptor: [" + listener + "]");
            }
        } else {
            logger.warn("Trying to remove unregistered listener descriptor: [" + listener + "]");
        }
    }

    /**
     * Unbinding all listeners from AppEventManager
     */
    public void removeAllListenerDescriptors() {
        // Snapshot of the global count, e.g. 10 before and 7 after with 3 added and 3 removed
        // gives no warning.
        int managerListeners = AppEventManager.getInstance().getListenersCount();
        try {
            // Index 0 is read again because each removal shrinks the list.
            while (!listenersDescriptors.isEmpty()) {
                removeListenerDescriptor(listenersDescriptors.get(0));
            }
        } catch (Exception e) {
            logger.error("Exception removing ListenerDescriptors: " + e.getLocalizedMessage());
        }
        managerListeners = managerListeners - AppEventManager.getInstance().getListenersCount();
        if ((listenersRemoved != listenersAdded) || (listenersRemoved != managerListeners)) {
            logger.warn("Wrong count of listener removed. Listeners added: [" + listenersAdded + "] Listeners removed: [" + listenersRemoved + "] Listeners removed from AppEventManager: [" + managerListeners + "]");
        }
    }

    /**
     * Gets the link to level
     * @return Level of this ontroller
     */
    public Level getLevel() {
        return level;
    }

    /**
     * Sets this controller's view
     * @param view the view object
     */
    public void setMVCView(T view) {
        this.view = view;
    }

    /**
     * Gets the view of this controller
     * @return the view object
     */
    public T getMVCView() {
        return view;
    }

    /**
     * Gets the parent controller of this controller, i.e. the controller of the parent level. If there is no such controller, this method
     * returns <code>null</code>.
     * @return the parent controller or <code>null</code>
     */
    public MVCController <? extends MVCView> getParentController() {
        // Null when the parent level has no registered controller.
        ControllerManager manager = ControllerManager.getInstance();
        return manager.get(level.getParent());
    }

    /**
     * Moves this controller under the given parent: its level becomes a child of the parent's
     * level. A null parent detaches it.
     */
    public void setParenController(MVCController parent) {
        level.setParent(parent == null ? null : parent.level);
    }

    /**
     * Detaches a child controller of this one.
     */
    public void removeChildController(MVCController child) {
        if (child != null && level.equals(child.level.getParent())) child.setParenController(null);
    }

    /**
     * Detaches the controller of a child view.
     */
    public void removeChildController(MVCView view) {
        removeChildController(view.getController());
    }

    /**
     * The controllers of the child levels of this controller's level.
     */
    public ArrayList getChildControllers() {
        ArrayList children = new ArrayList();
        for (Level child : level.getChildren()) {
            MVCController controller = ControllerManager.getInstance().get(child);
            if (controller != null) children.add(controller);
        }
        return children;
    }

    public void addChildController(MVCController child) {
        child.setParenController(this);
    }

    public void removeAllChildControllers() {
        for (Object child : getChildControllers()) removeChildController((MVCController) child);
    }

    /**
     * Processes a command passed on by another controller; the sender does not change how it is
     * processed here.
     */
    public void processCommand(Command command, MVCController sender) {
        processCommand(command);
    }

    /**
     * Nearest controller, this one included, whose class is exactly clazz; subclasses do not
     * match. Null if none is found upward.
     */
    public MVCController getParentController(Class clazz) {
        if (getClass() == clazz) return this;
        MVCController controller = getParentController();
        if (controller == null) return null;
        if (controller.getClass() == clazz) return controller;
        return controller.getParentController(clazz);
    }

    /**
     * Checks if this controller has link to <code>controller</code> in its parents list.
     * @param controller checking controller
     * @return <code>true</code> if the same controller exists in parents of this Controllers, otherwize <code>false</code>.
     * @throws IllegalArgumentException if specified controller is null
     */
    public boolean isChildOf(MVCController controller) {
        // Compares by identity and checks every ancestor level up to the root.
        if (controller == null) throw new IllegalArgumentException("controller is null");
        Level parent = level;
        ControllerManager manager = ControllerManager.getInstance();

        while((parent = parent.getParent()) != null) {
            MVCController parentController = manager.get(parent);
            if (parentController == controller) return true;
        }

        return false;
    }

    /**
     * Matches the exact class, not subclasses.
     */
    public boolean isChildOf(Class<? extends MVCController> classz) {
        if (classz == null) throw new IllegalArgumentException("parentControllerClass is null");
        Level parent = level;
        ControllerManager manager = ControllerManager.getInstance();

        while((parent = parent.getParent()) != null) {
            MVCController parentController = manager.get(parent);
            if (parentController != null && parentController.getClass().equals(classz)) return true;
        }

        return false;
    }

    /**
     * Nearest controller, this one included, that itself implements ActionList; null when none
     * exists upward.
     */
    public ActionList getActionList() {
        MVCController controller = this;
        while (!(controller instanceof ActionList)) {
            controller = controller.getParentController();
            if (controller == null) break;
        }
        if (controller != null) {
            return (ActionList)controller;
        }
        return null;
    }

    /**
     * Proccesses specified command. Can be overriden if processing required before/after any command processing. If specified command is a
     * {@link LocalCommand}, it dispatches it to AppEventManager with top level as command level.
     * @param command
     */
    public void processCommand(Command command) {
        doProcessCommand(command);
    }

    /**
     * Dispatches command to AppEventManager.
     * @param command
     */
    private void doProcessCommand(Command command) {
        // Source is always this controller, even for a LocalCommand naming another top controller;
        // attributes arrive as a copy.
        AppEvent event = new AppEvent(command.getID());
        event.setSource(this);
        event.setData(command.getCommandObject());
        event.setAttributes(command.getAttributes());
        // Event level depends on command kind: global level for GlobalCommand, the top
        // controller's level for LocalCommand, otherwise this controller's frame level, which
        // throws if none is found.
        if (command instanceof GlobalCommand) {
            event.setLevel(LevelManager.getInstance().getGlobalLevel());
            AppEventManager.getInstance().processGlobalEvent(event);
        } else if (command instanceof LocalCommand) {
            event.setLevel(((LocalCommand)command).getTopController().level);
            AppEventManager.getInstance().processEvent(event);
        } else {
            event.setLevel(getFrameLevel());
            AppEventManager.getInstance().processEvent(event);
        }
    }

    /**
     * Enables or disables this controller. This controller also enables/disables all of its children.
     */
    public void setEnabled(boolean enabled) {
        // Applies to this controller's listeners, then recursively to the controllers of all child
        // levels; child levels without a registered controller are skipped.
        this.enabled = enabled;
        int size = listenersDescriptors.size();
        for (int i=0; i<size; i++) {
            listenersDescriptors.get(i).getListener().setListenerEnabled(enabled);
        }
        setEnabledForChildrens(enabled);
    }

    private void setEnabledForChildrens(boolean enabled) {
        List<Level> children = level.getChildren();
        for (int i=0, size = children.size(); i<size; i++) {
            Level level = children.get(i);
            MVCController controller = ControllerManager.getInstance().get(level);
            if (controller != null) controller.setEnabled(enabled);
        }
    }

    /**
     * Checks if this controller is enabled.
     * @return <code>true</code> if controller is enabled, otherwize <code>false</code>
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Gets the frame level for this controller, i.e. the level of the nearest frame action list controller among this controller and its parents
     * @return frame level for this controller
     * @throws IllegalArgumentException or IllegalStateException
     */
    public Level getFrameLevel() {
        // Stops at the first frame-type action list controller, starting with this one. A missing
        // parent or reaching the global level throws IllegalStateException; a released controller
        // throws IllegalArgumentException.
        MVCController controller = this;
        if (isReleased()) throw new IllegalArgumentException("This controller is released: " + this);
        Level globalLevel = LevelManager.getInstance().getGlobalLevel();
        if (controller.getLevel().equals(globalLevel)) throw new IllegalStateException("This is Global level controller");
        while (!((controller instanceof ApplicationFrameActionList) || (controller instanceof GWClientActionList) || (controller instanceof NotifyActionList))) {
            MVCController parent = controller.getParentController();
            if (parent == null) throw new IllegalStateException("this controller has no parent but shoul have it: " + controller + " > probably its frame is disposing");
            controller = parent;
            if (controller.getLevel().equals(globalLevel)) {
                throw new IllegalStateException("Global level controller reached, but frame level controller not found,\n original controller: " + this + "\n parent controller: " + getParentController());
            }
        }
        return controller.getLevel();
    }

    /**
     * Synchronized on this controller, the lock LevelManager.release holds while unregistering;
     * released means ControllerManager no longer maps this level.
     */
    public synchronized boolean isReleased() {
        return ControllerManager.getInstance().get(level) == null;
    }

    public Class<? extends ComponentRelatedAction> getType() {
        return type;
    }

    /**
     * A new type rebinds accelerators at once; setting null leaves earlier bindings in place.
     */
    public void setType(Class<? extends ComponentRelatedAction> type) {
        this.type = type;
        bindActionKeys();
    }

    @Override
    public String toString() {
        // Recurses through all ancestors, so the text grows with depth.
        MVCController parent = getParentController();
        String ret = getClass().getSimpleName() + "[ level: " + level + "]";
         if (parent != null) ret += " child of " + parent.toString();
        return ret;
    }

}
