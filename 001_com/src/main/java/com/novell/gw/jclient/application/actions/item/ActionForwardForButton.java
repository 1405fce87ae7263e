/*
 * Toolbar forward button that performs no forwarding itself. It hands the click to either the
 * plain forward action or the forward-as-attachment action, looked up by key in the same action
 * list. The choice comes from the most recent checkEnableOnSelect call, so that call must run
 * before a click. The button's popup offers both actions.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.ApplicationFrameActionList;
import com.syreren.components.customizedbutton.listpopuppane.ListPopupPane;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.awt.event.ActionEvent;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.JComponent;

public class ActionForwardForButton extends AbstractMultipleItemsAction {

    // set by checkEnableOnSelect(); decides which forward action the button performs
    private boolean asAttachment;

    public ActionForwardForButton(ApplicationFrameActionList actionList) {
        super(actionList, ActionKey.FORWARD_FOR_BUTTON, StringResources.FORWARD,
            ImageResources.ACT_FORWARD);
        setToolTipText(StringResources.DESCRIPTION_FORWARD);
    }

    public ActionForwardForButton(ActionList actionList, ActionKey actionKey, String name, Icon icon) {
        super(actionList, actionKey, name, icon);
    }

    /**
     * Delegates by action key through the action list, so enablement and behaviour of the target
     * action apply.
     */
    public void actionPerformed(ActionEvent e) {
        if (asAttachment) {
            getActionList().performAction(ActionKey.FORWARD_AS_ATTACHMENT);
        } else { 
            getActionList().performAction(ActionKey.FORWARD);
        } 
    } 

    /**
     * One selected item gives plain forward when that item can forward. For several items, for
     * example two where only the second can forward, asAttachment becomes true and the button is
     * enabled. If none can forward, both the flag and the result are false.
     */
    protected boolean checkEnableOnSelect() {

        if (isSingleItemModel()) {
            asAttachment = false;
            return getItem().canForward();
        } else if (isMultipleItemsModel()) {
            Collection items = getItemsInfo().getItems();

            for (Iterator iter=items.iterator(); iter.hasNext();) {
                if (((AbstractItem)iter.next()).canForward()) {
                    asAttachment = true;
                    return true;
                }
            }
        }
        // Reset on every failing path so a stale true from an earlier selection does not route a
        // later click to the attachment action.
        asAttachment = false;
        return false;
    }

    public JComponent getToolBarComponent() {
        ListPopupPane popupPane = new ListPopupPane(this);
        popupPane.addAction(getActionList().getAction(ActionKey.FORWARD_AS_ATTACHMENT));
        popupPane.addSeparator();
        AppAction forwardAction = getActionList().getAction(ActionKey.FORWARD);
        String title = forwardAction.getName();
        // The asterisk goes after the name in left-to-right layouts and before it in right-to-left
        // ones. A forward action named X shows as "X *" or "* X".
        popupPane.addAction(forwardAction, UIUtils.getComponentOrientation().isLeftToRight()?title+" *":"* "+title);
        return popupPane;
    }
}
