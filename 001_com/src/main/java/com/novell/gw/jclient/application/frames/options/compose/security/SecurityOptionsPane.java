/*
 * Builds the security options page as three tabs (password, notify and proxy access), each wrapped
 * in a scroll pane. prepareForShow builds the tabs and then marks the shared changes listener as
 * saved, so building does not count as a user change. Switching tabs calls prepareForShow on the
 * panel being shown. save writes the password panel every time, and the notify and proxy panels
 * only when their isPrepared flag is set.
 */
package com.novell.gw.jclient.application.frames.options.compose.security;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.controls.orientable.OrientableTabbedPane;
import com.novell.gw.jclient.application.frames.options.compose.AbstractOptionPanel;
import com.novell.gw.jclient.application.frames.options.compose.ComposeOption;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class SecurityOptionsPane extends ComposeOption {

    public static final String PASS = "PASS";
    private ProxyAccessPane     pnlProxy;
    private ChangePasswordPane  pnlPassword;
    /**
     * Set once in the constructor and passed to every sub-panel and to GWCommandManager when build
     * runs.
     */
    private String userGuid;
    private AbstractOptionPanel notifyOptionsPanel;

    /* constructors */
    public SecurityOptionsPane( String name, MVCController controller, String userGuid ) {
        super( name, controller );
        this.userGuid = userGuid;
    }

    public void prepareForShow(){
        build();
        changesListener.setValueSaved();
    }

    protected void build() {
        super.build();
        setLayout( new BorderLayout() );
        pnlProxy = new ProxyAccessPane( changesListener, getController(), userGuid );
        notifyOptionsPanel = new NotifyOptionsPanel( changesListener, getController(), userGuid );
        setLayout( new BorderLayout() );

        JTabbedPane tabPnl = new OrientableTabbedPane();
        // The result is passed negated as the second ChangePasswordPane argument.
        boolean isPasswordSet = GWCommandManager.getInstance( userGuid ).isPasswordSet();
        pnlPassword = new ChangePasswordPane(
            true,
            !isPasswordSet,
            userGuid,
            getController(),
            changesListener
        );        
        tabPnl.add( StringResources.PASSWORD, new OrientableScrollPane( pnlPassword ));
        pnlPassword.registerTabbedPaneListener( tabPnl );
        tabPnl.add( StringResources.NOTIFY, new OrientableScrollPane( notifyOptionsPanel ) );
        tabPnl.add( StringResources.PROXY_ACCESS, new OrientableScrollPane( pnlProxy ) );
        tabPnl.addChangeListener( new ChangeListener() {
			public void stateChanged(ChangeEvent stateChange) {
			    // Each tab holds a scroll pane, so the option panel is the first component of its
			    // viewport; a tab whose panel is not an AbstractOptionPanel is ignored.
			    Component selectedComponent = ((JScrollPane)((JTabbedPane)stateChange.getSource()).getSelectedComponent()).getViewport().getComponent(0);
			    if ( !(selectedComponent instanceof AbstractOptionPanel)) return;
			    AbstractOptionPanel currentSelectedPane = (AbstractOptionPanel)((JScrollPane)((JTabbedPane)stateChange.getSource()).getSelectedComponent()).getViewport().getComponent(0);
			    // The flag is read before prepareForShow because preparing may set it. Only a flag
			    // that was clear beforehand is reset, so real unsaved edits stay flagged.
			    boolean changed = changesListener.valueHasChanged();
			    currentSelectedPane.prepareForShow();
			    if ( !changed ) {
			        // showing the tab must not leave the changed flag set
			        changesListener.setValueSaved(); // reset the changed flag
			    }
			}
        });
        add( tabPnl, BorderLayout.CENTER );
    }

    public void save() {
        // Save values for password panel
        pnlPassword.saveChanges();
        // Save values for proxy access panel if proxy pane was displayed        
        if ( pnlProxy.isPrepared ){
            pnlProxy.saveChanges();
        }
        // The notify panel is saved through collectValues, while the password and proxy panels use
        // saveChanges.
        if ( notifyOptionsPanel.isPrepared) {
            notifyOptionsPanel.collectValues();
        }
    }

    public void collectValues(){

    }

    public void putOptionValuesIntoFields() {

    }

    public ChangePasswordPane getPnlPassword() {
        return pnlPassword;
    }
}
