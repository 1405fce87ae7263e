/*
 * Builds a split toolbar button: a left half showing the default action's icon and label, and a
 * right half with a down arrow for a popup of further actions. Both halves get listeners that
 * route hover and release events to this pane's private handlers. Those handlers call changeState,
 * which sets matching borders on both halves through updateBorder. Presses are passed as
 * BUTTON_LEFT_PRESSED or BUTTON_RIGHT_PRESSED to the abstract processEvent, which subclasses
 * implement along with setDefaultAction. Preview mode and disabled mode exclude each other:
 * turning one on while the other is active throws IllegalStateException.
 */
package com.syreren.components.customizedbutton;

import com.syreren.AppAction;
import com.syreren.CustomizableToolBarComponent;
import com.syreren.components.GWBorder;
import com.syreren.resources.ImageResources;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.controls.skinnable.SkinnablePanel;
import com.novell.gw.jclient.bl.om.options.ToolBarOptions;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

public abstract class AbstractPopupPane extends SkinnablePanel implements CustomizableToolBarComponent {
    /**
     * Set to true when the left half receives a primary-button press.
     */
    public boolean mousePressed = false;
    /**
     * Visual states handled by changeState and updateBorder: STATE_UP gives raised borders,
     * STATE_NORMAL no border and STATE_DOWN lowered borders.
     */
    public static final int STATE_UP = 1;
    public static final int STATE_NORMAL = 4;
    public static final int STATE_DOWN = 8;
    /**
     * Event codes that the mouse listeners pass to the subclass's processEvent.
     */
    protected static final int BUTTON_LEFT_PRESSED = 16;
    protected static final int BUTTON_RIGHT_PRESSED = 20;
    protected ToolBarColorButton btnLeft = new ToolBarColorButton();
    /**
     * The right half is a RightButton, which has 3-pixel horizontal insets and takes its name from
     * the left half.
     */
    protected ToolBarColorButton btnRight = new RightButton();
    protected JPopupMenu pumActions;
    /**
     * Popup entries in the order they were added; separators are stored with a null action and the
     * name "-".
     */
    protected List<ActionWithSepName> actionsList = new ArrayList<>();
    protected ActionWithSepName defaultAction;
    protected Icon iconNormal;
    private boolean isUnderMouse;
    /**
     * While true, changeState does nothing; the property listener resets it to false.
     */
    protected boolean isPopupShowed;
    /**
     * Tracks the default action's enabled flag as last seen by the property listener; while false,
     * changeState does nothing.
     */
    protected boolean isEnabled = true;
    private boolean showTextLabel = true;
    protected DefaultActionPropertyListener propertyListener = new DefaultActionPropertyListener();
    /**
     * Cleared while preview or disabled mode is on, and kept separate from isEnabled, which
     * follows the action.
     */
    protected boolean enable = true;

    private boolean previewMode = false;
    private boolean disabledMode = false;

    /**
     * Reached only through the protected constructor, so every pane gets rounded halves, shared
     * listeners, the arrow icon and the grid layout before its default action is set.
     */
    private AbstractPopupPane() {
        skinnableDelegate.clearPropertyBindings();
        this.setOpaque(false);
        btnLeft.setRoundState("left");
        btnRight.setRoundState("right");
        btnLeft.addMouseListener(new LeftButtonMouseListener());
        btnRight.addMouseListener(new RightButtonMouseListener());
        btnRight.setIcon(ImageResources.ARROW_DOWN);
        this.setBorder(null);
        build();
    }

    // Конструтор объекта, с Action'ом
    protected AbstractPopupPane(Action defAction, String defTitle) {
        // setDefaultAction is abstract, so the subclass version runs while this constructor is
        // still executing, before the subclass's own field initializers.
        this();
        setDefaultAction(defAction, defTitle);
    }

    private void build() {
        // In a left-to-right locale the icon sits on the left and the text to its right; otherwise
        // the two are mirrored.
        setIconPosition(UIUtils.getComponentOrientation().isLeftToRight() ? SwingConstants.LEFT : SwingConstants.RIGHT);

        GridBagConstraints gc = new GridBagConstraints();
        setLayout(new GridBagLayout());
        gc.fill = GridBagConstraints.BOTH;
        gc.gridx = 0;
        gc.gridy = 0;
        gc.insets = new Insets(0, 0, 0, 0);

        Border border = btnLeft.getBorder();
        this.add(btnLeft, gc);
        btnLeft.setBorder(border);
        this.add(btnLeft, gc);
        // The right half takes the next column of the same row, and both halves fill their cells.
        gc.gridx = 1;
        gc.gridy = 0;
        this.add(btnRight, gc);
    }

    public void setAlwaysPressed(boolean isAlwaysPressed) {
        this.btnLeft.setAlwaysPressed(isAlwaysPressed);
        this.btnRight.setAlwaysPressed(isAlwaysPressed);
    }

    public boolean isAlwaysPressed() {
        // Reports true only when both halves are pinned; pinning just one half reports false.
        return this.btnLeft.isAlwaysPressed() && this.btnRight.isAlwaysPressed();
    }

    // Добавление Action
    public void addAction(Action action) {
        // The menu label comes from the action's NAME, so an action without a NAME makes the
        // two-argument overload throw.
        addAction(action, (String) action.getValue(Action.NAME));
    }

    // Добавление Action с заданным именем в контекствном меню
    public void addAction(Action action, String name) {
        // Null arguments are rejected; separators go through addSeparator instead.
        if (action != null && name != null) {
            actionsList.add(new ActionWithSepName(action, name));
        } else {
            throw new NullPointerException();
        }
    }

    public ActionKey getDefaultActionName() {
        if (defaultAction == null) {
            return null;
        }
        // Assumes the default action is an AppAction; any other Action type makes this cast throw
        // ClassCastException.
        return ((AppAction) defaultAction.getAction()).getActionKey();
    }

    public void updateUI() {
        super.updateUI();
        // The guards cover calls that arrive before the button fields are initialized.
        if (this.btnLeft != null) {
            this.btnLeft.updateUI();
        }
        if (this.btnRight != null) {
            this.btnRight.updateUI();
        }

    }

    public Action getDefaultAction() {
        if (defaultAction == null) {
            return null;
        }
        return defaultAction.getAction();
    }

    // Устанока Action и дополнительного названия, на основе которого строится
    // кнопка.
    public void setDefaultAction(Action action) {
        // A null action is ignored without error; otherwise the title defaults to the action's
        // NAME.
        if (action != null) {
            setDefaultAction(action, (String) action.getValue(Action.NAME));
        }
    }

    public abstract void setDefaultAction(Action defAction, String defTitle);

    public void setIcon(Icon icon) {
        // Cached so that changeState can put the icon back after every state change.
        iconNormal = icon;
        btnLeft.setIcon(icon);
    }

    private void mouseEntered(MouseEvent e) {
        // Only the left half's enabled flag decides whether hover feedback is shown, even when the
        // pointer enters the right half.
        if (btnLeft.isEnabled()) {

            btnLeft.setSelected(true);
            btnRight.setSelected(true);

            isUnderMouse = true;
            changeState(STATE_UP);
            btnLeft.getModel().setArmed(false);
            btnRight.getModel().setArmed(false);
            btnLeft.getModel().setRollover(true);
            btnRight.getModel().setRollover(true);

            btnLeft.getModel().setPressed(false);
            btnRight.getModel().setPressed(false);
        }
    }

    private void mouseExited(MouseEvent e) {
        if (btnLeft.isEnabled()) {
            btnRight.getModel().setRollover(false);
            btnLeft.getModel().setRollover(false);
            isUnderMouse = false;
            changeState(STATE_NORMAL);
        }
    }

    private void mouseReleased(MouseEvent e) {
        if (e.getButton() == MouseEvent.BUTTON1 && btnLeft.isEnabled()) {
            AbstractButton b = btnLeft;

            // The release point is tested against the left half's size, so a release that has been
            // dragged off the left button drops to STATE_NORMAL. For example, with a 40x24 button,
            // releasing at (45, 10) is outside and gives STATE_NORMAL.
            if ((b.getSize().width > e.getX()) && (e.getX() >= 0) && (b.getSize().height > e.getY()) && (e.getY() >= 0)) {
                changeState(STATE_UP);
            } else {
                changeState(STATE_NORMAL);
            }
            // Undoes the pressed look that the left listener's mousePressed put on the right half.
            btnRight.getModel().setPressed(false);
            btnRight.getModel().setArmed(false);
        }
    }

    protected void changeState(int type) {
        // Requests are ignored while the popup is shown or the action is disabled, and state
        // values outside the three STATE_ constants are also ignored.
        if (!isPopupShowed && isEnabled) {
            if (type == STATE_UP || type == STATE_DOWN) {
                btnLeft.setIcon(iconNormal);
                updateBorder(type);
            } else if (type == STATE_NORMAL) {
                btnLeft.setIcon(iconNormal);
                updateBorder(type);
            }
        }
    }

    protected abstract void processEvent(int e);

    public void addSeparator() {
        actionsList.add(new ActionWithSepName(null, "-"));
    }

    protected JMenuItem createPopupItem(com.syreren.components.customizedbutton.ActionWithSepName action) {
        JMenuItem result;
        if (action.getAction() instanceof AppAction) {
            result = ((AppAction) action.getAction()).getMenuItem();
        } else {
            result = OS.createMenuItemForAction(action.getAction());
        }
        // The default action is found by reference identity and gets an asterisk on its
        // reading-end side, for example "Reply" becomes "Reply *" left to right and "* Reply"
        // right to left. This requires defaultAction to be set.
        if (action.getAction() == defaultAction.getAction()) {
            boolean ltr = result.getComponentOrientation().isLeftToRight();
            String value = action.getDisplayName();
            result.setText(ltr ? (value + " *") : ("* " + value));
        } else {
            result.setText(action.getDisplayName());
        }

        // Menu item borders are switched off on every platform except macOS.
        if (!OS.isMacOS()) {
            result.setBorderPainted(false);
        }
        return result;
    }

    protected void restoreState() {
        // Returns to STATE_UP if the pointer is still over the pane, otherwise to STATE_NORMAL.
        int state = STATE_NORMAL;
        if (isUnderMouse) {
            state = STATE_UP;
        }
        changeState(state);
    }

    /**
     * Функция устанавливает border в зависимости от состояния от поданого на
     * вход состояния с сохранением перехода по правой и левой кнопкам.
     * @param state - состояние.
     */
    private void updateBorder(int state) {
        // Both halves always get the same border, so the pane keeps looking like one control.
        switch (state) {
            case STATE_UP:
                btnLeft.setBorder(GWBorder.RAISED_BORDER);
                btnRight.setBorder(GWBorder.RAISED_BORDER);
                break;
            case STATE_NORMAL:
                btnLeft.setBorder(GWBorder.NO_BORDER);
                btnRight.setBorder(GWBorder.NO_BORDER);
                break;
            case STATE_DOWN:
                btnLeft.setBorder(GWBorder.LOWERED_BORDER);
                btnRight.setBorder(GWBorder.LOWERED_BORDER);
                break;
        }
    }

    public String getDisplayText() {
        return btnLeft.getText();
    }

    private void setIconPosition(int position) {
        // The position names where the icon sits, and the text is placed on the opposite side;
        // values other than the four sides are ignored.
        switch (position) {
            case SwingConstants.RIGHT:
                btnLeft.setVerticalTextPosition(SwingConstants.CENTER);
                btnLeft.setHorizontalTextPosition(SwingConstants.LEFT);
                break;
            case SwingConstants.LEFT:
                btnLeft.setVerticalTextPosition(SwingConstants.CENTER);
                btnLeft.setHorizontalTextPosition(SwingConstants.RIGHT);
                break;
            case SwingConstants.TOP:
                btnLeft.setVerticalTextPosition(SwingConstants.BOTTOM);
                btnLeft.setHorizontalTextPosition(SwingConstants.CENTER);
                break;
            case SwingConstants.BOTTOM:
                btnLeft.setVerticalTextPosition(SwingConstants.TOP);
                btnLeft.setHorizontalTextPosition(SwingConstants.CENTER);
                break;
        }
    }

    public Icon getIcon() {
        if (iconNormal != null) {
            return iconNormal;
        }
        return null;
    }

    public void changeComponentStyle(ToolBarOptions.Style style) {
        // The label always comes from the default action's display name, so a default action must
        // be set before the style is changed.
        UIUtils.changeToolbarButtonStyle(btnLeft, defaultAction.getDisplayName(), style, showTextLabel);
        btnLeft.setOpaque(false);
        btnLeft.changeComponentStyle(style);

        // In preview mode the left half is revalidated so that its new style is laid out straight
        // away.
        if(previewMode) {
            btnLeft.revalidate();
        }
    }

    private class LeftButtonMouseListener extends MouseAdapter {
        public void mouseEntered(MouseEvent e) {

            AbstractPopupPane.this.mouseEntered(e);
        }

        public void mouseExited(MouseEvent e) {

            AbstractPopupPane.this.mouseExited(e);
        }

        public void mousePressed(MouseEvent e) {
            if ((e.getButton() == MouseEvent.BUTTON1)) {
                mousePressed = true;
                processEvent(BUTTON_LEFT_PRESSED);
                // Presses the right half as well, so both halves look pushed; the shared
                // mouseReleased clears this again.
                btnRight.getModel().setPressed(true);
                btnRight.getModel().setArmed(true);
            }
        }

        public void mouseReleased(MouseEvent e) {
            AbstractPopupPane.this.mouseReleased(e);
        }
    }

    private class RightButtonMouseListener extends MouseAdapter {
        public void mouseEntered(MouseEvent e) {
            AbstractPopupPane.this.mouseEntered(e);
        }

        public void mouseExited(MouseEvent e) {
            AbstractPopupPane.this.mouseExited(e);
        }

        public void mousePressed(MouseEvent e) {
            if (e.getButton() == MouseEvent.BUTTON1) {
                processEvent(BUTTON_RIGHT_PRESSED);
            }
        }

        public void mouseReleased(MouseEvent e) {
            // Releasing the arrow returns to the raised look, still subject to changeState's popup
            // and enabled checks.
            if (e.getButton() == MouseEvent.BUTTON1) {
                AbstractPopupPane.this.changeState(STATE_UP);
            }
        }
    }

    protected class DefaultActionPropertyListener implements PropertyChangeListener {
        public void propertyChange(PropertyChangeEvent evt) {
            if (evt.getPropertyName().equals("enabled")) {
                // Changes that arrive in preview or disabled mode are dropped, so those modes keep
                // control of the right half.
                if(previewMode || disabledMode) {
                    return;
                }
                btnRight.setEnabled(defaultAction.getAction().isEnabled());
                pumActions = null;
                isPopupShowed = false;
                // restoreState runs while isEnabled still holds the old value. As a result, a
                // change to disabled still resets the border, while a change to enabled leaves the
                // border as it is until the next state change.
                restoreState();
                isEnabled = defaultAction.getAction().isEnabled();
            }
        }
    }

    /**
     * Returns the backing list itself, so callers see later additions and can modify it.
     */
    public List getActionsList() {
        return actionsList;
    }

    private class RightButton extends ToolBarColorButton {
        public Insets getInsets() {
            Insets insets = super.getInsets();
            // Only the horizontal insets are overridden; top and bottom keep the superclass
            // values.
            insets.right = 3;
            insets.left = 3;
            return insets;
        }

        public String getName() {
            // With no name on the left half, string concatenation gives "null_small".
            return btnLeft.getName() + "_small";
        }

    }

    public void addDefaultActionListener(ActionListener listener) {
        // The listener is added to both halves, so a click on either one triggers it.
        this.btnLeft.addActionListener(listener);
        this.btnRight.addActionListener(listener);

    }
    @Override
    public boolean isPreviewMode() {
        return previewMode;
    }

    @Override
    public boolean isDisabledMode() {
        return disabledMode;
    }

    @Override
    public void setPreviewMode(boolean previewMode) {
        // A pane can be in preview mode or disabled mode, but not both at once.
        if(disabledMode)
            throw new IllegalStateException("control is in disabled mode");
        this.previewMode = previewMode;
        this.enable = !previewMode;

        btnLeft.setPreviewMode(previewMode);
        if(previewMode) {
            btnRight.setEnabled(previewMode);
        } else {
           // On leaving preview mode, the right half follows the default action's enabled flag
           // again, so a default action must be set.
           btnRight.setEnabled(defaultAction.getAction().isEnabled());
        }
    }

    @Override
    public void setDisabledMode(boolean disabledMode) {
        if(previewMode)
            throw new IllegalStateException("control is in preview mode");
        this.disabledMode = disabledMode;
        this.enable = !disabledMode;

        btnLeft.setDisabledMode(disabledMode);
        if(disabledMode) {
            btnRight.setEnabled(!disabledMode);
        } else {
           // On leaving disabled mode, the right half follows the default action's enabled flag
           // again.
           btnRight.setEnabled(defaultAction.getAction().isEnabled());
        }
    }

    public boolean showTextLabel() {
        return showTextLabel;
    }

    public void setShowTextLabel(boolean showTextLabel) {
        this.showTextLabel = showTextLabel;
        btnLeft.setShowTextLabel(showTextLabel);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AbstractPopupPane)) {
            return false;
        }
        AbstractPopupPane anotherContainer = (AbstractPopupPane) obj;
        // Two panes are equal when their default actions are equal; if the other pane's action is
        // null, equality falls back to the superclass check.
        if (anotherContainer.defaultAction.getAction() == null) {
            return super.equals(obj);
        }
        return anotherContainer.defaultAction.getAction().equals(defaultAction.getAction());
    }

    public int hashCode() {
        if (defaultAction == null || defaultAction.getAction() == null) {
            return super.hashCode();
        }
        int result = 17;
        // Agrees with equals by hashing only the default action, for example an action hash of 1
        // gives 37 * 17 + 1 = 630.
        result = 37 * result + defaultAction.getAction().hashCode();
        return result;
    }

    public void setSkinabilityEnabled(boolean skinabilityEnabled) {
        super.setSkinabilityEnabled(skinabilityEnabled);
        // Passes the skinning switch on to both halves so they render the same way as the panel.
        btnLeft.setSkinabilityEnabled(skinabilityEnabled);
        btnRight.setSkinabilityEnabled(skinabilityEnabled);
    }
}
