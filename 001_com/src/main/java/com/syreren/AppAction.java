/*
 * Base class for application actions: a Swing action bound to an ActionKey and to the ActionList
 * that owns it, which also acts as an MVC view carrying a model of type T. Construction stores the
 * key as an action property, sets a mnemonic from the name outside macOS, then calls
 * registerListeners. actionPerformed checks isEnabled before handing off to performAction, which
 * subclasses override to do the work. Changing the accelerator rebinds the keystroke in the owning
 * controller or, for component-related actions, in every matching controller of the level tree
 * below it.
 */
package com.syreren;

import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.ControllerManager;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.actions.componentrelated.ComponentRelatedAction;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

public abstract class AppAction<T> extends ExtendedAction implements MVCView<MVCController, T>
{
    protected ActionList actionList;
    protected T          mvcModel;
    /**
     * Checked state for menu items; it is read only when an item is built.
     */
    private boolean       selected  = false;
    /**
     * Property name under which the ActionKey is stored with putValue, alongside the action's
     * other values.
     */
    private final String  ACTION_KEY = "action key";

    /**
     * CHECKABLE and RADIO drive isCheckable and isRadio; NORMAL is the default.
     */
    protected enum ActionType { CHECKABLE, NORMAL, RADIO }
    private ActionType type = ActionType.NORMAL;

    public AppAction( ActionList list, ActionKey key )
    {
        // Uses the key's toString as the display name and as the mnemonic source.
        this (list, key, key.toString(), (Icon)null);
    }

    public AppAction( ActionList list, ActionKey key, String name )
    {
        this (list, key, name, (Icon)null);
    }

    public AppAction( ActionList list, ActionKey key, String name, boolean checkable )
    {
        this (list, key, name, (Icon)null);
    }

    public AppAction( ActionList list, ActionKey key, String name, Icon icon )
    {
        super(name, icon);

        actionList = list;
        setActionKey( key );

        // Mnemonics are set only on non-Mac systems; on macOS none is set here.
        if (!OS.isMacOS())
        {
            // The mnemonic comes from the display name via StringResources, then passes through a
            // KeyStroke only to read back its key code.
            int mnemonicKey = StringResources.getMnemonic( name );
            final int modifier = KeyEvent.KEY_PRESSED;
            final KeyStroke keyStroke = KeyStroke.getKeyStroke( mnemonicKey, modifier );
            setMnemonicKey( keyStroke.getKeyCode() );
        }

        // Called from the constructor, so a subclass override runs before that subclass's own
        // field initializers.
        registerListeners();
    }

    public ActionList getActionList() {
        return actionList;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean showWithText(){ return true; }

    public void setController( MVCController controller )
    {
        // The only valid controller is an ApplicationFrameActionList.
        if (controller instanceof ApplicationFrameActionList) {
            // Other controller types are ignored, leaving the current list in place.
            this.actionList = (ApplicationFrameActionList)controller;
        }
    }

    public MVCController getController()
    {
        // Null after disposeAction, so calls that go through the controller must not follow
        // disposal.
        return actionList;
    }

    public void setMVCModel( T aModel )
    {
        mvcModel = aModel;
    }

    public T getMVCModel()
    {
        return mvcModel;
    }

    public void actionPerformed( ActionEvent event )
    {
        // Disabled actions ignore events; performAction is reached only while enabled.
        if (isEnabled()) {
            performAction(event);
        }
    }

    public JMenuItem getMenuItem()
    {
        JMenuItem menuItem = OS.createMenuItem(this);
        // Selection is copied when the item is built; later setSelected calls change only the
        // field.
        menuItem.setSelected(isSelected());
        return menuItem;
    }

    public JMenuItem getPopupMenuItem()
    {
        return getMenuItem();
    }

    public JComponent getToolBarComponent()
    {
        return createActionButton();
    }

    //----------------------------------------------------------------------
    public void disposeAction()
    {
        // Drops the owner and model references; addListenerDescriptor, getUserGuid and accelerator
        // changes need the list and must not follow this.
        actionList = null;
        mvcModel = null;
    }

    //----------------------------------------------------------------------
    protected void performAction(ActionEvent event)
    {
        JOptionPane.showMessageDialog(null, "This action is not implemented yet",  "",
                JOptionPane.INFORMATION_MESSAGE);
    }

    //----------------------------------------------------------------------
    protected void registerListeners()
    {
    }

    //----------------------------------------------------------------------
    public void addListenerDescriptor(AppEventListenerDescriptor listenerDescriptor)
    {
        // Registration is delegated to the owning list; the action keeps no listeners itself.
        getController().addListenerDescriptor(listenerDescriptor);
    }

    //----------------------------------------------------------------------
    public void removeListenerDescriptor(AppEventListenerDescriptor listenerDescriptor)
    {
        getController().removeListenerDescriptor(listenerDescriptor);
    }

    //----------------------------------------------------------------------
    protected String getUserGuid()
    {
        String userId = null;
        Component ownerComponent = actionList.getOwnerComponent();
        // A frame-level owner supplies its own user GUID, which can differ from the logged-in
        // user's; other owners resolve it through ControlsUtils.
        if (ownerComponent instanceof ApplicationFrame)
        {
            userId = ((ApplicationFrame)ownerComponent).getUserGuid();
        }
        else
        {
            userId = ControlsUtils.getUserGuid(actionList);
        }

        return userId;
    }

    //----------------------------------------------------------------------
    protected AbstractButton createActionButton()
    {
        // Toolbar buttons are built by OS and get the action's tooltip text.
        final AbstractButton btn = OS.createToolBarButton(this);
        btn.setToolTipText(getToolTipText());
        return btn;
    }

    //----------------------------------------------------------------------
    public int hashCode()
    {
        // Equality and hash depend only on getName(), so two actions with the same name are equal
        // even with different keys or lists; a name hash h gives 37*17 + h = 629 + h.
        int hashcode = 17/*Init*/;

        hashcode = 37 * hashcode + this.getName().hashCode();

        return hashcode;
    }

    //----------------------------------------------------------------------
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }

        if (!(obj instanceof AppAction))
        {
            return false;
        }

        AppAction anotherAppAction = (AppAction)obj;

        // The other action's name is dereferenced first, so it must not be null.
        if (anotherAppAction.getName().equals(this.getName()))
        {
            return  true;
        }
        return false;
    }

    /**
     * Sets the keystroke used to invoke this action.
     */
    public void setAccelerator( KeyStroke keyStroke ) {
        // The old keystroke must be read before super.setAccelerator overwrites it.
        KeyStroke oldKeyStroke = getAccelerator();

        super.setAccelerator(keyStroke);

        // The new value is already stored; only rebinding is skipped when nothing changed. Null to
        // null, or Ctrl+N to an equal Ctrl+N, returns here; null to Ctrl+N rebinds.
        if ((keyStroke != null) && (keyStroke.equals(oldKeyStroke))
                || keyStroke == oldKeyStroke) return;

        applyAccelerator(oldKeyStroke, keyStroke);

    }

    protected void applyAccelerator( KeyStroke oldKeyStroke, KeyStroke newKeyStroke) {
        MVCController parentController = getController();

        // Component-related actions may be bound in several controllers, so the level tree is
        // walked; other actions bind only in the owning list, where getAccelerator() already
        // returns the new keystroke when called from setAccelerator.
        if ( this instanceof ComponentRelatedAction) {
            applyAccelerator(parentController, oldKeyStroke, newKeyStroke);
        }
        else {
            parentController.bindActionKey(this, oldKeyStroke, getAccelerator());
        }
    }

    private void applyAccelerator(MVCController controller, KeyStroke oldKeyStroke, KeyStroke newKeyStroke) {
        // Ends recursion for levels that have no registered controller.
        if (controller == null) return;

        final AppAction action = this;

        Class clzz = controller.getType();
        // Binds only where the controller's declared action type accepts this action; a controller
        // with no type is skipped, but its children are still visited.
        if ((clzz != null) && (clzz.isInstance(action))) {
            controller.bindActionKey(action, oldKeyStroke, newKeyStroke);
        }

        Level level = controller.getLevel();
        // Recurses depth-first through child levels, looking each controller up in
        // ControllerManager.
        for (Level child : level.getChildren()) {
            final MVCController childController =
                    ControllerManager.getInstance().get(child);

            applyAccelerator(childController, oldKeyStroke, newKeyStroke);
        }
    }

    public ActionKey getActionKey() {
        // Reads back the key stored under ACTION_KEY, or null if none was set.
        return (ActionKey)getValue(ACTION_KEY);
    }

    protected void setActionKey(ActionKey actionKey) {
        putValue(ACTION_KEY, actionKey);
    }

    public void setType(final ActionType type) {
        this.type = type;
    }

    public boolean isCheckable() {
        // Compared through equals on the enum, so a null type reads as neither checkable nor
        // radio.
        return ActionType.CHECKABLE.equals(type);
    }

    public boolean isRadio() {
        return ActionType.RADIO.equals(type);
    }
}
