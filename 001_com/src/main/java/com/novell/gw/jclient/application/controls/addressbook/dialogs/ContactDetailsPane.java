package com.novell.gw.jclient.application.controls.addressbook.dialogs;

import com.syreren.utils.NetUtils;
import com.syreren.utils.Utils;
import com.novell.gw.jclient.application.Savable;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.resources.ImageResources;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.net.MalformedURLException;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

/**
 * Subclasses must register getPropertiesChangeListener on their inputs. Only key presses and item
 * changes mark the pane as changed; edits that fire neither leave the flag false.
 */
abstract class ContactDetailsPane extends OrientablePanel implements Savable {

    /** A flag marking the first show of this Saveable component. */
    private boolean isComponentShownFirstTime = true;

    private boolean isChangedProperties = false;

    /**
     * PropertiesChangeListener registered on components to catch changes made by users.
     */
    private PropertiesChangeListener propertiesChangeListener = new PropertiesChangeListener();

    /**
     * Default constructor. Initializes the component listener.
     */
    public ContactDetailsPane() {
        addComponentListener( new ComponentAdapter() {
            @Override
            public void componentShown(ComponentEvent e) {
                if ( isComponentShownFirstTime ) {
                    // getDefaultComponent must not return null, or the first show throws. Focus is
                    // set only on the first show, so later tab switches keep the user's focus.
                    JComponent defComp = getDefaultComponent();
                    defComp.grabFocus();
                    if ( defComp instanceof JTextComponent )
                        ((JTextComponent)defComp).setCaretPosition(0);
                    isComponentShownFirstTime = false;
                }
            }
        } );
    }

    /**
     * Should return the component to which will the focus be set when the component is shown the
     * first time.
     *
     * @return A JComponent, to which the focus will be set at first show.
     */
    public abstract JComponent getDefaultComponent();

    /**
     * Can be used to verify if there were any changes made.
     * @return true if the user changed something in this pane, otherwise false
     */
    @Override
    public boolean isChangedProperties(){
        return isChangedProperties;
    }

    /**
     * Retrieves the <code>PropertiesChangeListener</code> to be registered to components
     * to catch the changes made by the user.
     *
     * @return The PropertiesChangeListener.
     */
    protected PropertiesChangeListener getPropertiesChangeListener() {
        return propertiesChangeListener;
    }

    /**
     * Disables the editable components in the container, recursively.
     * @param c
     */
    static void disableAllComponents(Container c) {
        Component[] components = c.getComponents();
        int num = c.getComponentCount();
        for (int j = 0; j < num; j++) {
            if(components[j] instanceof JTextComponent) {
                ((JTextComponent) components[j]).setEditable(false);
            }
            if(components[j] instanceof AbstractButton) // checkbox or button
                components[j].setEnabled(false);
            if(components[j] instanceof JTable)
                components[j].setEnabled(false);
            if(components[j] instanceof JComboBox) {
                components[j].setEnabled(false);
            }
            // Text fields, buttons and tables are Containers too, so their child components are
            // visited as well. Labels and other plain components stay enabled.
            if (components[j] instanceof Container)
                disableAllComponents((Container) components [j]);
        }
    }

    protected static class LaunchWebSiteAction extends AbstractAction {
        private JTextComponent tfWebSite;

        public LaunchWebSiteAction (JTextComponent tfWebSite, JComponent txtComp) {
            super("", ImageResources.ICON_VIEW_WEB_PAGE);

            this.tfWebSite = tfWebSite;
        }

        @Override
        public void actionPerformed ( ActionEvent e ) {
            String site = tfWebSite.getText();

            // An empty field does nothing. A malformed address only prints a stack trace.
            if ( site == null || site.length() == 0 )
                return;

            try {
                Utils.callExternal(NetUtils.createUrl(site).toExternalForm());
            } catch (MalformedURLException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * This listener can be registered to components to mark the pane as changed.
     */
    protected class PropertiesChangeListener extends KeyAdapter implements ItemListener {

        public PropertiesChangeListener() {
        }

        @Override
        public void keyPressed(KeyEvent e) {

            // Nothing in this class clears the flag once it is set. After one key press the pane
            // counts as changed.
            isChangedProperties = true;
        }

        @Override
        public void itemStateChanged(ItemEvent e) {

            isChangedProperties = true;
        }
    }
}
