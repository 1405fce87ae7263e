/*
 * Prints the selected item directly after a yes/no question, rather than opening the print manager
 * dialog. Two frame-level listeners record whether the frame last switched to the item content or
 * to the properties. That flag is read when printing and handed to an ItemPrintManager, whose
 * selected form, together with the item, builds the PrintInformation given to PrintUtils. The
 * toolbar shows a popup pane grouping this action with the matching calendar print action.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.ApplicationFrameActionList;
import com.syreren.components.customizedbutton.AbstractPopupPane;
import com.syreren.components.customizedbutton.listpopuppane.ListPopupPane;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.printing.PrintInformation;
import com.novell.gw.jclient.application.printing.preview.PrintUtils;
import com.novell.gw.jclient.application.printing.printingitem.ItemPrintManager;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

public class ActionPrintNoConfirmation extends AbstractGWItemAction {

    private static Logger logger = Logger.getLogger(ActionPrintNoConfirmation.class);

    public ActionPrintNoConfirmation(ApplicationFrameActionList actionList) {
        super(actionList, ActionKey.PRINT_NO_CONFIRMATION, StringResources.ACTION_PRINT, ImageResources.ACT_PRINT);
        setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, OS.getMetaKey()));
    }

    @Override
    protected void registerListeners() {
        // Super goes first so the inherited listeners are registered before the two frame
        // listeners below.
        super.registerListeners();

        Level frameLevel = getController().getFrameLevel();

        // 1350: frame switched to the item content
        OPEN_FRAME_SHOW_ITEM_CONTENT_Listener open_frame_show_item_content_Listener = new OPEN_FRAME_SHOW_ITEM_CONTENT_Listener();
        this.addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, Commands.OPEN_FRAME_SHOW_ITEM_CONTENT, open_frame_show_item_content_Listener));

        // 1360: frame switched to the properties
        OPEN_FRAME_SHOW_PROPERTIES_Listener open_frame_show_properties_Listener = new OPEN_FRAME_SHOW_PROPERTIES_Listener();
        this.addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, Commands.OPEN_FRAME_SHOW_PROPERTIES, open_frame_show_properties_Listener));
    }

    @Override
    protected void performAction(ActionEvent e) {

        // Any answer other than Yes, including closing the question, prints nothing.
        if (JOptionPane.showConfirmDialog(getActionList().getOwnerComponent(),
                StringResources.PRINT_ITEM_Q, StringResources.PRINTING_ITEM,
                JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
            AbstractItem item = getItem();

            // The flag is read at the moment of printing, so it reflects whichever of the two
            // frame events arrived last.
            ItemPrintManager itemPrintManager = new ItemPrintManager(getController(), null, this.propertiesSelected);

            // The item is set as the manager's model before getSelectedForm is read, so the form
            // is requested only once the manager holds the item.
            itemPrintManager.setMVCModel(item);
            PrintInformation printInformation = new PrintInformation(itemPrintManager.getSelectedForm(), item);

            // The action list is passed along with the print information.
            PrintUtils.print(printInformation, getActionList());

        }
    }

    @Override
    protected boolean checkEnableOnSelect() {
        // hasItems is tested first so getItem is reached only when something is selected.
        return hasItems() && getItem().canPrint();
    }

    @Override
    public JComponent getToolBarComponent() {
        // If the print button is clicked on, then it will automatically call this action
        AbstractPopupPane listPopupPane = new ListPopupPane(this);
        // Add the Print Calendar button to the pane
        listPopupPane.addAction(getActionList().getAction(ActionKey.PRINT_CALENDAR_NO_CONFIRMATION), StringResources.CALENDAR);
        listPopupPane.addSeparator();
        // Add the regular Print button to the pane
        listPopupPane.addAction(this);

        return listPopupPane;
    }

    private class OPEN_FRAME_SHOW_ITEM_CONTENT_Listener extends AppEventListener {
        @Override
        public void handle(AppEvent event) {
            // Content view selected: printing uses the item content.
            propertiesSelected = false;
        }
    }

    private class OPEN_FRAME_SHOW_PROPERTIES_Listener extends AppEventListener {
        @Override
        public void handle(AppEvent event) {
            // Properties view selected: the flag passed to ItemPrintManager becomes true.
            propertiesSelected = true;
        }
    }

    /**
     * False until a show-properties event arrives, and it keeps its last value across prints.
     */
    private boolean propertiesSelected = false;
}
