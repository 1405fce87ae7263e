/*
 * Keeps a checkable "align colons" toggle in step with the environment option that says whether
 * header labels are aligned. The constructor reads that option to set the first checked state and
 * builds one menu item, which is held in a ButtonList so every attached button shares the state.
 * Running the action flips the current state, writes it back through OptionManager, updates the
 * buttons, and sends an ALIGN_COLONS command through the controller. The listener registered on
 * the frame level applies the Boolean payload of any ALIGN_COLONS command to the buttons, so a
 * change made elsewhere shows here too.
 */
package com.novell.gw.jclient.application.controls.header.actions;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.components.ButtonList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.GlobalCommand;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.options.EnvironmentOptions;

import java.awt.event.ActionEvent;

import javax.swing.JMenuItem;

public class ActionAlignColons extends AppAction {

    /**
     * Holds every button or menu item that mirrors this action's checked state; setSelected and
     * the ALIGN_COLONS listener push the state to each of them.
     */
    private ButtonList buttons = new ButtonList();
    
    private JMenuItem menuItem;

    public ActionAlignColons(ActionList parentList) {
        super(parentList, ActionKey.ALIGN_COLONS, StringResources.ALIGN_COLONS);
        setType(ActionType.CHECKABLE);

        setSelected(OptionManager.getInstance().getEnvironmentOptions()
                .isHeaderAligned());
        
        menuItem = OS.createMenuItem(this);
        buttons.add(menuItem);
    }

    // #=============================
    // # Public methods
    // #-----------------------------
    protected void performAction(ActionEvent e) {

        // The new state is the inverse of the current one, so checked true becomes false; it is
        // computed before any option is written.
        boolean selected = !this.isSelected();

        EnvironmentOptions envOptions = OptionManager.getInstance()
                .getEnvironmentOptions();

        // Boxed because setHeaderAligned takes a Boolean; the header reset action passes null
        // through the same setter.
        envOptions.setHeaderAligned(Boolean.valueOf(selected));

        // let everybody know options chenged
        OptionManager.getInstance().setEnvironmentOptions(envOptions);

        buttons.setSelected(selected);

        // notify header component
        GlobalCommand command = new GlobalCommand(Commands.ALIGN_COLONS,
                Boolean.valueOf(selected));
        getController().processCommand(command);

    }

    public void setSelected(boolean selected) {
        super.setSelected(selected);
        buttons.setSelected(selected);
    }

    public JMenuItem getMenuItem()
    {
    	return menuItem;
    }

    // #=============================
    // # Protected methods
    // #-----------------------------
    protected void registerListeners() {

        Level fl = getController().getFrameLevel();

        addListenerDescriptor(new AppEventListenerDescriptor(fl,
                Commands.ALIGN_COLONS, new ALIGN_COLONS_Listener()));
    }

    // #=============================
    // # Private inner classes
    // #-----------------------------
    private class ALIGN_COLONS_Listener extends AppEventListener {

        public void handle(AppEvent e) {
            // Expects a Boolean payload, as sent by performAction here and by the header reset
            // action.
            Boolean data = (Boolean) e.getData();

            buttons.setSelected(data.booleanValue());
        }

    } // +++++ ALIGN_COLONS_Listener

}
