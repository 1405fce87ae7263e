/*
 * Toggles the private flag on the selected item or items as a checkable action bound to F8. One
 * shared ButtonList keeps the checked state of all its menu items and toolbar buttons in step.
 * checkEnableOnSelect refreshes that state from the current selection and decides whether the
 * action is enabled. performAction flips the flag: a single item is marked directly or through
 * GWEngineUtils, several items go through GWEngineUtils, and an empty selection shows a warning.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.AppAction;
import com.syreren.ApplicationFrameActionList;
import com.syreren.components.ButtonList;
import com.syreren.utils.OS;
import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.application.actions.item.AbstractMultipleItemsAction;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

public class ActionMarkPrivate extends AbstractMultipleItemsAction {

    private static Logger logger = Logger.getLogger(ActionMarkPrivate.class);

    /**
     * Every component handed out by getMenuItem and getToolBarComponent is added here, so one
     * setSelected call updates them all. Each call to either method adds one more component.
     */
    protected ButtonList buttons = new ButtonList();

    public ActionMarkPrivate(ApplicationFrameActionList actionList) {
        super(actionList, ActionKey.MARK_PRIVATE, StringResources.ACTION_MARK_PRIVATE, ImageResources.ACT_MARKPRIVATE);

        setType(AppAction.ActionType.CHECKABLE);

        setToolTipText(StringResources.DESCRIPTION_MARK_PRIVATE);
        setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0));
    }

    @Override
    protected void performAction(ActionEvent actionEvent) {

        if (isSingleItemModel()) {
            AbstractItem item = getItem();

            // Without an item list, the native item is toggled directly, and the check state
            // changes only after markPrivate returns. An EngineException leaves the check state
            // unchanged and is logged, with the stack trace at debug level.
            if (getItemList() == null) {
                try {
                    boolean value = !item.isPrivate();

                    getItem().getNativeItem().markPrivate(value);

                    buttons.setSelected(value);
                } catch (EngineException e) {
                    logger.error(e);
                    logger.debug(e, e);
                }
            } else {
                // The check state is set from the inverted current flag before GWEngineUtils does
                // the marking.
                buttons.setSelected(!item.isPrivate());

                GWEngineUtils.markItemPrivate(getItemList(), item);
            }

        } else {
            if (isMultipleItemsModel()) {
                GWEngineUtils.markItemsPrivate(getItemList());
            } else {
                JOptionPane.showMessageDialog(getActionList().getOwnerComponent(), StringResources.NO_ITEM_IS_SELECTED, StringResources.GROUPWISE_CLIENT,
                                              JOptionPane.WARNING_MESSAGE);
            }
        }
    }

    /**
     * Besides returning whether the action is enabled, this makes the check state match the
     * selection. For several items, that state comes from GWEngineUtils.isItemsPrivate over all of
     * them.
     */
    protected boolean checkEnableOnSelect() {
        if (isSingleItemModel()) {
            buttons.setSelected(getItem().isPrivate());

            return getItem().canMarkPrivate();
        } else if (isMultipleItemsModel()) {
            buttons.setSelected(GWEngineUtils.isItemsPrivate(getItems()));

            return getItemList().canMarkSelectedItemsPrivate();
        } else {
            return false;
        }
    }

    public JMenuItem getMenuItem() {
        JMenuItem item = OS.createMenuItem(this);
        buttons.add(item);
        return item;
    }

    public JComponent getToolBarComponent() {
        AbstractButton abstractButton = (AbstractButton) super.getToolBarComponent();
        buttons.add(abstractButton);
        return abstractButton;
    }
}
