/*
 * Provides the return-status notification tab, where settings for when an item is opened,
 * accepted, completed or deleted are edited per message type through four SettingsPanel instances.
 * buildUI starts a PrepThread that repaints the dialog and then waits, polling
 * dialog.getOkayToRunThread until it is true; NotifyPane's thread sets that flag once its own load
 * ends. After that wait, on the Swing event thread, it loads a SettingsPanelModel per configurable
 * type and ReturnStatus from the GWNotify singleton into panelModelMap and fills the selector.
 * init shows the selected type's models, and applyOptions writes modified ones back.
 */
package com.novell.gw.jclient.application.notify.dialogs.options;

import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableComboBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.notify.enums.MessageType;
import com.novell.gw.jclient.application.notify.enums.ReturnStatus;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWNotify;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

public class ReturnStatusPane extends OrientablePanel
    implements
        NotifyOptionsDialogTabPane {
    private static Logger logger = Logger.getLogger(ReturnStatusPane.class);

    // attributes
    private NotifyOptionsDialog dialog;
    private JComboBox           cmbMessageTypes;
    private JCheckBox           cbSameSettings;

    private SettingsPanel  pnlOpenedStatus;
    private SettingsPanel  pnlAcceptedStatus;
    private SettingsPanel  pnlCompletedStatus;
    private SettingsPanel  pnlDeletedStatus;

    /**
     * Keys of each inner map are the statuses from getConfigurableReturnStatuses. init looks up
     * four fixed statuses, and any of them absent from that list comes back as a null model.
     */
    private Map<MessageType, Map>   panelModelMap = new HashMap<MessageType, Map>();
    private PrepThread			   m_prepThread = null;

    
    public ReturnStatusPane( NotifyOptionsDialog dialog ) {
        this.dialog = dialog;
    }

    /* (non-Javadoc)
     * @see com.novell.gw.jclient.application.notify.dialogs.options.NotifyOptionsDialogTabPane#applyOptions()
     */
    public void applyOptions( ) {
        logger.debug( "applying options..." );
        // Stores the checkbox first. Each panel's updateModel must run before
        // saveSettingsPanelModels, which writes only models reporting isModified.
        GWNotify.getInstance( ).setSameSettingsForAllStatus( cbSameSettings.isSelected( ) );

        // update models
        pnlOpenedStatus.updateModel( );
        pnlAcceptedStatus.updateModel( );
        pnlCompletedStatus.updateModel( );
        pnlDeletedStatus.updateModel( );

        saveSettingsPanelModels( );
    }

    /* (non-Javadoc)
     * @see com.novell.gw.jclient.application.notify.dialogs.options.NotifyOptionsDialogTabPane#buildUI()
     */
    public void buildUI( ) {
        // Must run before init, applyOptions or resetToDefaults, which use the combo box, checkbox
        // and four panels created here.
        this.setLayout( new GridBagLayout( ) );
        this.setBorder( BorderFactory.createEmptyBorder( 10, 10, 10, 10 ) );

        JPanel pnlMessageTypes = buildMessageTypesPanel( );
        
        pnlOpenedStatus = new SettingsPanel( StringResources.WHEN_OPENED );
        pnlOpenedStatus.buildUI( );
        pnlOpenedStatus.buildDefaultBorder( );
        pnlAcceptedStatus = new SettingsPanel( StringResources.WHEN_ACCEPTED );
        pnlAcceptedStatus.buildUI( );
        pnlAcceptedStatus.buildDefaultBorder( );
        pnlCompletedStatus = new SettingsPanel( StringResources.WHEN_COMPLETED );
        pnlCompletedStatus.buildUI( );
        pnlCompletedStatus.buildDefaultBorder( );
        pnlDeletedStatus = new SettingsPanel( StringResources.WHEN_DELETED );
        pnlDeletedStatus.buildUI( );
        pnlDeletedStatus.buildDefaultBorder( );

        GridBagConstraints gbConstraints = new GridBagConstraints( );
        gbConstraints.gridx = 0;
        gbConstraints.gridy = 0;
        gbConstraints.anchor = GridBagConstraints.LINE_START;
        add( pnlMessageTypes, gbConstraints );
        
        gbConstraints.gridy = 1;
        gbConstraints.anchor = GridBagConstraints.CENTER;
        // HORIZONTAL fill with weightx 1 stretches each status panel across the pane.
        gbConstraints.fill = GridBagConstraints.HORIZONTAL;
        gbConstraints.weightx = 1;
        add( pnlOpenedStatus, gbConstraints );

        gbConstraints.gridy = 2;
        add( pnlAcceptedStatus, gbConstraints );

        gbConstraints.gridy = 3;
        add( pnlCompletedStatus, gbConstraints );

        gbConstraints.gridy = 4;
        // Only the deleted-status row takes vertical weight, so spare height collects there, and
        // PAGE_START pins that panel to the top of it.
        gbConstraints.weighty = 1;
        gbConstraints.anchor = GridBagConstraints.PAGE_START;
        add( pnlDeletedStatus, gbConstraints );
        
        // Started once every field exists, because its event-thread task ends in init. Until then
        // the selector has no items.
        doPrepThread();
    }

    /* (non-Javadoc)
     * @see com.novell.gw.jclient.application.notify.dialogs.options.NotifyOptionsDialogTabPane#getTitle()
     */
    public String getTitle( ) {
        return StringResources.RETURN_STATUS;
    }

    /* (non-Javadoc)
     * @see com.novell.gw.jclient.application.notify.dialogs.options.NotifyOptionsDialogTabPane#init()
     */
    public void init( ) {
        // Null while the combo box has no items, as it is after buildMessageTypesPanel.
        MessageType currentType = getCurrentMessageType( );
        // Example: with cbSameSettings unchecked, the selector lists getRegularMessageTypes with
        // its first entry selected, so the four panels show that type's models. With no selection,
        // the list is built instead.
        if (  currentType != null ) {
            Map panelModelsMap = panelModelMap.get( currentType );
            if ( panelModelsMap == null ) {
                // Models are not loaded yet; the prep thread runs init again once they are.
                return;
            }
            pnlOpenedStatus.setModel( (SettingsPanelModel) panelModelsMap.get( ReturnStatus.OPENED ) );
            pnlAcceptedStatus.setModel( (SettingsPanelModel) panelModelsMap.get( ReturnStatus.ACCEPTED ) );
            pnlCompletedStatus.setModel( (SettingsPanelModel) panelModelsMap.get( ReturnStatus.COMPLETED ) );
            pnlDeletedStatus.setModel( (SettingsPanelModel) panelModelsMap.get( ReturnStatus.DELETED ) );
        } else {
            cmbMessageTypes.setModel( getMessageTypesModel( ) );
            cmbMessageTypes.setEnabled( !cbSameSettings.isSelected( ) );
        }
    }

    /* (non-Javadoc)
     * @see com.novell.gw.jclient.application.notify.dialogs.options.NotifyOptionsDialogTabPane#resetToDefaults()
     */
    public void resetToDefaults( ) {
        // Replaces every loaded model, unsaved edits included, with GWNotify defaults. The
        // checkbox is set before the selector is rebuilt so the list matches it. Nothing is
        // written to GWNotify here.
        cbSameSettings.setSelected( GWNotify.getInstance( ).isDefaultSameSettingsForAllStatus( ) );
        loadDefaultSettingsPanelModels( );
        handleSameSettingsChange( );
    }

    /**
     * Builds the label, selector and same-settings checkbox row. The checkbox starts from the
     * stored all-status setting, and the selector starts empty.
     */
    private JPanel buildMessageTypesPanel( ) {
        JPanel panel = new OrientablePanel( );
        panel.setLayout( new GridBagLayout( ) );
        panel.setBorder( BorderFactory.createEmptyBorder( 5, 5, 5, 5 ) );

        OrientableLabel lblMessageTypes = new OrientableLabel( StringResources.SETTINGS_FOR_C );
        cmbMessageTypes = new OrientableComboBox( );
       // Wraps the combo box's current renderer, read before the replacement is installed.
       cmbMessageTypes.setRenderer( new MessageTypeListCellRenderer( cmbMessageTypes.getRenderer( ) ) );
        cbSameSettings = new OrientableCheckBox( new ActionUseSameSettings( ) );
        boolean sameSettings = GWNotify.getInstance( ).isSameSettingsForAllStatus( );
        cbSameSettings.setSelected( sameSettings );

        // Only SELECTED events trigger a refresh, so a selection change, which also fires
        // DESELECTED for the old item, runs init once.
        cmbMessageTypes.addItemListener( new MessageTypeItemListener( ) );

        GridBagConstraints gbConstraints = new GridBagConstraints( );
        gbConstraints.fill = GridBagConstraints.HORIZONTAL;
        gbConstraints.anchor = GridBagConstraints.WEST;
        gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gbConstraints.weightx = 0;
        gbConstraints.gridwidth = 1;
        panel.add( lblMessageTypes, gbConstraints );
        
        // Label first, then the combo box as the next-to-last cell, then the checkbox closing the
        // row and taking all extra width.
        gbConstraints.gridwidth = GridBagConstraints.RELATIVE;
        panel.add( cmbMessageTypes, gbConstraints );

        gbConstraints.weightx = 1;
        gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
        panel.add( cbSameSettings, gbConstraints );

        return panel;
    }

    /**
     * Called by the checkbox action, resetToDefaults and the prep thread. A checked box leaves
     * only ANY in a disabled selector; an unchecked one lists the regular types. init then loads
     * the panels for the new selection.
     */
    private void handleSameSettingsChange( ) {
        cmbMessageTypes.setModel( getMessageTypesModel( ) );
        cmbMessageTypes.setEnabled( !cbSameSettings.isSelected( ) );
        handleMesageTypeChanged( );
    }
    
    /**
     * Shared by selection events and list rebuilds; logs the type and reruns init.
     */
    private void handleMesageTypeChanged( ) {
        logger.debug( "selected type: " + getCurrentMessageType( ) );
        init( );
    }

    /**
     * Fills panelModelMap from stored settings, one model per configurable type and configurable
     * status. It is only called in the prep thread's event-thread task, the same thread init reads
     * the map on.
     */
    private void loadSettingsPanelModels() {
        
		panelModelMap.clear();

		MessageType[] types = MessageType.getConfigurableMessageTypes( );
		GWNotify notifier = GWNotify.getInstance( );
		for ( MessageType type : types ) {
		    Map panelModels = new HashMap( );
		    for ( ReturnStatus status : ReturnStatus.getConfigurableReturnStatuses( ) ) {
		        panelModels.put( status, notifier.getStatusSettingsPanelModel( type, status ) );
		     }
		   
		    panelModelMap.put( type, panelModels );
		}
    }
    
    /**
     * Same structure as loadSettingsPanelModels, built from getDefaultStatusSettingsPanelModel.
     */
    private void loadDefaultSettingsPanelModels( ) {
        panelModelMap.clear( );

        MessageType[] types = MessageType.getConfigurableMessageTypes( );
        GWNotify notifier = GWNotify.getInstance( );
        for ( MessageType type : types ) {
            Map panelModels = new HashMap( );
            for ( ReturnStatus status : ReturnStatus.getConfigurableReturnStatuses( ) ) {
                panelModels.put( status, notifier.getDefaultStatusSettingsPanelModel( type, status ) );
            }

            panelModelMap.put( type, panelModels );
        }
    }

    /**
     * Skips types with no loaded map and models not reporting isModified. Each written model is
     * reset after GWNotify receives it.
     */
    private void saveSettingsPanelModels( ) {
        MessageType[] types = MessageType.getConfigurableMessageTypes( );
        GWNotify notifier = GWNotify.getInstance( );
        for ( MessageType type : types ) {
            Map panelModels = panelModelMap.get( type );
            if ( panelModels == null ) {
                continue;
            }
            for ( ReturnStatus status : ReturnStatus.getConfigurableReturnStatuses( ) ) {
                SettingsPanelModel panelModel = (SettingsPanelModel) panelModels.get( status );
                if (  panelModel != null && panelModel.isModified( ) ) {
                    notifier.setStatusSettingsPanelModel( panelModel, type, status );
                    panelModel.reset( );
                }
            }
        }
    }

    /**
     * Returns a new model each time. The DefaultComboBoxModel array constructor selects the first
     * element, for example ANY when the box is checked.
     */
    private DefaultComboBoxModel getMessageTypesModel( ) {
        return cbSameSettings.isSelected( )
                ? new DefaultComboBoxModel( new MessageType[] { MessageType.ANY })
                : new DefaultComboBoxModel( MessageType.getRegularMessageTypes( ) );
    }

    private MessageType getCurrentMessageType( ) {
        return (MessageType) cmbMessageTypes.getSelectedItem( );
    }

    //  nested classes
    private class ActionUseSameSettings extends AbstractAction {
        public ActionUseSameSettings( ) {
            super( StringResources.USE_SAME_SETTINGS_FOR_ALL_TYPES );
        }

        public void actionPerformed( ActionEvent e ) {
            handleSameSettingsChange( );
        }
    }

    private class MessageTypeItemListener implements
            ItemListener {
        public void itemStateChanged( ItemEvent e ) {
            if (  e.getStateChange( ) == ItemEvent.SELECTED ) {
                handleMesageTypeChanged( );
            }
        }
    }
    
    private void doPrepThread( )
    {
    	m_prepThread = new PrepThread( );
    	m_prepThread.start( );
    }

    /**
     * Holds the finalizer until the prep thread's running flag clears; the thread is only created
     * in buildUI.
     */
    protected void finalize( ) throws Throwable
    {
    	super.finalize( );
    	m_prepThread.waitForCounting();
    }
    
    
    //  nested classes
    private class PrepThread extends Thread {
    	/**
    	 * Set at the start of run and cleared after the load task, whether or not that task threw.
    	 */
    	private boolean m_bPrepThreadRunning = false;
    	PrepThread( ) 
    	{
    	}
    	
        /**
         * Repaints the dialog synchronously on the event thread, then waits for the dialog's
         * go-ahead before loading models and refreshing the selector in a single event-thread
         * task. Exceptions from invokeAndWait are printed and the steps continue.
         */
        public void run( ) {
         	m_bPrepThreadRunning = true;
        	try {
           		SwingUtilities.invokeAndWait( new Runnable( ) {
           			public void run( ) {
           			    dialog.invalidate( );
           				dialog.repaint( );
           			}
           		} );
           	}catch( Exception e )
           	{
           		e.printStackTrace();
           	}
            // wait until the dialog allows this thread to continue
            try {
                // Polls every 20 ms until getOkayToRunThread returns true, which NotifyPane's
                // thread sets after its own load. An interrupt exits the loop, and loading goes
                // ahead anyway.
                while( dialog.getOkayToRunThread() != true )
                {
                	Thread.sleep( 20 );
                }
            } catch ( InterruptedException e ) {
            }
           
            try {
                SwingUtilities.invokeAndWait(new Runnable() {
                   	        		public void run() {
                		        		// Loading comes first because handleSameSettingsChange
                		        		// ends in init, which returns without touching the panels
                		        		// until the selected type has an entry.
                		        		loadSettingsPanelModels( );
                		        		handleSameSettingsChange();

                		        	}
                           	});
            }catch( Exception e )
            {
            	e.printStackTrace();       
            }
            // Unlike NotifyPane's thread, this one does not call setOkayToRunThread when it
            // finishes.
            m_bPrepThreadRunning = false;
       }
        /**
         * Sleeps in 10 ms steps until the running flag clears; an interrupt stops the wait.
         */
        private void waitForCounting( ) {
        	while( m_bPrepThreadRunning )
        	{
        		try {
    				Thread.sleep( 10 );
    			} catch ( InterruptedException e ) {
    				break;
    			}        			
        	}
        }
    }

    

}
