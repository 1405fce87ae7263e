/*
 * Provides the notification options tab for new items, where settings are edited per message type
 * and per priority through three SettingsPanel instances (high, standard, low). buildUI lays out a
 * type selector and the panels, then starts a PrepThread. That thread repaints the dialog and
 * pauses. Then, on the Swing event thread, it loads one SettingsPanelModel per configurable type
 * and priority from the GWNotify singleton into panelModelMap before filling the combo box. init
 * shows the selected type's models, and applyOptions flushes panel edits and writes modified
 * models back to GWNotify. When loading ends, the thread calls setOkayToRunThread on the dialog,
 * which ReturnStatusPane's thread polls for.
 */
package com.novell.gw.jclient.application.notify.dialogs.options;

import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableComboBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.notify.enums.MessagePriority;
import com.novell.gw.jclient.application.notify.enums.MessageType;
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

public class NotifyPane extends OrientablePanel
    implements
        NotifyOptionsDialogTabPane {
    private static Logger logger = Logger.getLogger(NotifyPane.class);

    // attributes
    private NotifyOptionsDialog dialog;
    private JComboBox           cmbMessageTypes;
    private JCheckBox           cbSameSettings;

    private SettingsPanel  pnlHighPriority;
    private SettingsPanel  pnlStandardPriority;
    private SettingsPanel  pnlLowPriority;

    /**
     * Per message type, a raw Map from MessagePriority to SettingsPanelModel. It stays empty until
     * the prep thread fills it, so init and saveSettingsPanelModels both handle a type with no
     * entry. loadDefaultSettingsPanelModels replaces every entry.
     */
    private Map<MessageType, Map>   panelModelMap = new HashMap<MessageType, Map>();
    /**
     * Assigned only by buildUI; finalize waits on it through waitForCounting.
     */
    private PrepThread			   m_prepThread = null;

    
    public NotifyPane( NotifyOptionsDialog dialog ) {
        this.dialog = dialog;
    }

    /* (non-Javadoc)
     * @see com.novell.gw.jclient.application.notify.dialogs.options.NotifyOptionsDialogTabPane#applyOptions()
     */
    public void applyOptions( ) {
        logger.debug( "applying options..." );
        // The checkbox state is stored first. The three updateModel calls must come before
        // saveSettingsPanelModels, which writes only models whose isModified is true.
        GWNotify.getInstance( ).setSameSettingsForAllNewItems( cbSameSettings.isSelected( ) );

        // update models 
        pnlHighPriority.updateModel( );
        pnlStandardPriority.updateModel( );
        pnlLowPriority.updateModel( );

        saveSettingsPanelModels( );
    }

    /* (non-Javadoc)
     * @see com.novell.gw.jclient.application.notify.dialogs.options.NotifyOptionsDialogTabPane#buildUI()
     */
    public void buildUI( ) {
        // Creates cmbMessageTypes, cbSameSettings and the three panels that init, applyOptions and
        // resetToDefaults dereference, so it has to run before any of them.
        this.setLayout( new GridBagLayout( ) );
        this.setBorder( BorderFactory.createEmptyBorder( 10, 10, 10, 10 ) );

        JPanel pnlMessageTypes = buildMessageTypesPanel( );
        pnlHighPriority = new SettingsPanel( StringResources.HIGH_L_PRIORITY );
        pnlHighPriority.buildUI( );
        pnlHighPriority.buildDefaultBorder( );
        pnlStandardPriority = new SettingsPanel( StringResources.STANDARD_L_PRIORITY );
        pnlStandardPriority.buildUI( );
        pnlStandardPriority.buildDefaultBorder( );
        pnlLowPriority = new SettingsPanel( StringResources.LOW_L_PRIORITY );
        pnlLowPriority.buildUI( );
        pnlLowPriority.buildDefaultBorder( );

        GridBagConstraints gbConstraints = new GridBagConstraints( );
        gbConstraints.gridx = 0;
        gbConstraints.gridy = 0;
        gbConstraints.anchor = GridBagConstraints.LINE_START;
        add( pnlMessageTypes, gbConstraints );

        gbConstraints.gridy = 1;
        gbConstraints.anchor = GridBagConstraints.CENTER;
        // From this row on, HORIZONTAL fill with weightx 1 stretches each priority panel to the
        // pane's full width.
        gbConstraints.fill = GridBagConstraints.HORIZONTAL;
        gbConstraints.weightx = 1;
        add( pnlHighPriority, gbConstraints );

        gbConstraints.gridy = 2;
        add( pnlStandardPriority, gbConstraints );

        gbConstraints.gridy = 3;
        // Only the last row gets vertical weight, so all spare height goes to it, and PAGE_START
        // keeps the low-priority panel at the top of that space instead of centred.
        gbConstraints.weighty = 1;
        gbConstraints.anchor = GridBagConstraints.PAGE_START;
        add( pnlLowPriority, gbConstraints );
        
        // Started last, after every field exists, because the thread's event-thread task calls
        // handleSameSettingsChange and init, which use them. Until it runs, the combo box has no
        // items.
        doPrepThread();
    }

    /* (non-Javadoc)
     * @see com.novell.gw.jclient.application.notify.dialogs.options.NotifyOptionsDialogTabPane#getTitle()
     */
    public String getTitle( ) {
        return StringResources.NOTIFY;
    }

    /* (non-Javadoc)
     * @see com.novell.gw.jclient.application.notify.dialogs.options.NotifyOptionsDialogTabPane#init()
     */
    public void init( ) {
        // Null while the combo box has no items, which is how buildUI leaves it.
        MessageType currentType = getCurrentMessageType( );

        // With a selection, the three panels get that type's models; without one, the combo box is
        // given its item list. For example, with cbSameSettings checked, the panels receive the
        // models stored under MessageType.ANY, or nothing changes if that key was never loaded.
        if (  currentType != null ) {
            Map panelModelsMap = panelModelMap.get( currentType );
            if ( panelModelsMap == null ) {
                // Models are not loaded yet; the prep thread runs init again once they are.
                return;
            }
            pnlHighPriority.setModel( (SettingsPanelModel) panelModelsMap.get( MessagePriority.HIGH ) );
            pnlStandardPriority.setModel( (SettingsPanelModel) panelModelsMap.get( MessagePriority.STANDARD ) );
            pnlLowPriority.setModel( (SettingsPanelModel) panelModelsMap.get( MessagePriority.LOW ) );
        } else {
            cmbMessageTypes.setModel( getMessageTypesModel( ) );
            cmbMessageTypes.setEnabled( !cbSameSettings.isSelected( ) );
        }
    }
    
    /* (non-Javadoc)
     * @see com.novell.gw.jclient.application.notify.dialogs.options.NotifyOptionsDialogTabPane#resetToDefaults()
     */
    public void resetToDefaults( ) {
        // Replaces every model in panelModelMap, edited or not, with GWNotify defaults; nothing is
        // written to GWNotify here. The checkbox is set before handleSameSettingsChange so the
        // rebuilt selector matches the default choice.
        cbSameSettings.setSelected( GWNotify.getInstance( ).isDefaultSameSettingsForAllNewItems( ) );
        loadDefaultSettingsPanelModels( );
        handleSameSettingsChange( );
    }

    /**
     * Builds the selector row: label, combo box and the same-settings checkbox, whose starting
     * state is the stored GWNotify setting. The combo box gets no items here; they arrive later
     * through handleSameSettingsChange.
     */
    private JPanel buildMessageTypesPanel( ) {
        JPanel panel = new OrientablePanel( );
        panel.setLayout( new GridBagLayout( ) );
        panel.setBorder( BorderFactory.createEmptyBorder( 5, 5, 5, 5 ) );

        OrientableLabel lblMessageTypes = new OrientableLabel( StringResources.SETTINGS_FOR_C );
        cmbMessageTypes = new OrientableComboBox( );
        // Wraps the combo box's own renderer, which is read before the replacement is installed.
        cmbMessageTypes.setRenderer( new MessageTypeListCellRenderer( cmbMessageTypes.getRenderer( ) ) );
        cbSameSettings = new OrientableCheckBox( new ActionUseSameSettings( ) );
        boolean sameSettings = GWNotify.getInstance( ).isSameSettingsForAllNewItems( );
        cbSameSettings.setSelected( sameSettings );

        // The listener reacts only to SELECTED events, so the DESELECTED event for the old item in
        // a selection change does not run init a second time.
        cmbMessageTypes.addItemListener( new MessageTypeItemListener( ) );

        GridBagConstraints gbConstraints = new GridBagConstraints( );
        gbConstraints.fill = GridBagConstraints.HORIZONTAL;
        gbConstraints.anchor = GridBagConstraints.WEST;
        gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gbConstraints.weightx = 0;
        gbConstraints.gridwidth = 1;
        panel.add( lblMessageTypes, gbConstraints );

        // RELATIVE makes the combo box the next-to-last cell, and the following REMAINDER ends the
        // row with the checkbox, which takes all extra width through weightx 1.
        gbConstraints.gridwidth = GridBagConstraints.RELATIVE;
        panel.add( cmbMessageTypes, gbConstraints );

        gbConstraints.weightx = 1;
        gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
        panel.add( cbSameSettings, gbConstraints );

        return panel;
    }

    /**
     * Called from the checkbox action, resetToDefaults and the prep thread. A checked box leaves a
     * disabled selector holding only ANY; an unchecked one lists the regular types. init then
     * loads the panels for the new selection.
     */
    private void handleSameSettingsChange( ) {
        cmbMessageTypes.setModel( getMessageTypesModel( ) );
        cmbMessageTypes.setEnabled( !cbSameSettings.isSelected( ) );
        handleMessageTypeChanged( );
    }
    
    /**
     * Shared by user selections and list rebuilds; logs the type and reruns init.
     */
    private void handleMessageTypeChanged( ) {
        logger.debug( "selected type: " + getCurrentMessageType( ) );
        init( );
    }

    /**
     * Rebuilds panelModelMap from stored settings, with one model per MessagePriority value for
     * each configurable type. It is only called inside the prep thread's invokeAndWait task, so
     * the map is filled on the event thread, where init reads it.
     */
    private void loadSettingsPanelModels() {
        
		panelModelMap.clear();

		MessageType[] types = MessageType.getConfigurableMessageTypes( );
		GWNotify notifier = GWNotify.getInstance( );
		for ( MessageType type : types ) {
			Map panelModels = new HashMap();
			for ( MessagePriority priority : MessagePriority.values( ) ) {
				panelModels.put( priority, notifier.getNewItemSettingsPanelModel( type, priority ) );
			}

			panelModelMap.put( type, panelModels );
		}
    }

    /**
     * Same shape as loadSettingsPanelModels, but every model is a GWNotify default.
     */
    private void loadDefaultSettingsPanelModels( ) {
        panelModelMap.clear( );

        MessageType[] types = MessageType.getConfigurableMessageTypes( );
        GWNotify notifier = GWNotify.getInstance( );

        for ( MessageType type : types ) {
            Map panelModels = new HashMap( );
            for ( MessagePriority priority : MessagePriority.values( ) ) {
                panelModels.put( priority, notifier.getDefaultNewItemSettingsPanelModel( type, priority ) );
            }

            panelModelMap.put( type, panelModels );
        }
    }

    /**
     * Writes back only models that exist and report isModified, calling reset on each after
     * GWNotify receives it. A type with no map, as before the prep thread has loaded anything, is
     * skipped.
     */
    private void saveSettingsPanelModels( ) {

        MessageType[] types = MessageType.getConfigurableMessageTypes( );
        GWNotify notifier = GWNotify.getInstance( );
        
        for ( MessageType type : types ) {
            Map panelModels = panelModelMap.get( type );
            if ( panelModels == null ) {
                continue;
            }
            for ( MessagePriority priority : MessagePriority.values( ) ) {
                SettingsPanelModel panelModel = (SettingsPanelModel) panelModels.get( priority );
                if (  panelModel != null && panelModel.isModified( ) ) {
                    notifier.setNewItemSettingsPanelModel( panelModel, type, priority );
                    panelModel.reset( );
                }
            }
        }
    }

    /**
     * Builds a fresh model on each call. The DefaultComboBoxModel array constructor selects the
     * first element, so after setModel the selection is ANY when the box is checked, or else the
     * first regular type.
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
                handleMessageTypeChanged( );
            }
        }
    }
    
    
    private void doPrepThread( )
    {
    	m_prepThread = new PrepThread( );
    	m_prepThread.start( );
    }

    
    /**
     * Keeps the finalizer from returning while the prep thread still reports itself running.
     */
    protected void finalize( ) throws Throwable
    {
    	super.finalize( );
    	m_prepThread.waitForCounting();
    }
    
    //  nested classes
    private class PrepThread extends Thread {
    	/**
    	 * True from the start of run until the load task is over, even if that task threw;
    	 * waitForCounting polls it.
    	 */
    	private boolean m_bPrepThreadRunning = false;
    	PrepThread( ) 
    	{
    	}
    	
        /**
         * Runs three steps: a synchronous repaint of the dialog on the event thread, a 200 ms
         * pause, then one event-thread task that loads the models and refreshes the selector. An
         * exception from either invokeAndWait is printed and the thread goes on; an interrupted
         * sleep is ignored.
         */
        public void run( ) {
        	m_bPrepThreadRunning = true;
            try {

            	// revalidate dialog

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

            // short delay before loading the models
            try {
            	Thread.sleep( 200 );
            } catch ( InterruptedException ie ) {
            }
            try {
                SwingUtilities.invokeAndWait(new Runnable() {
                   	        		public void run() {
                		        		// Must come before handleSameSettingsChange, because that
                		        		// call ends in init, which returns early while
                		        		// panelModelMap has no entry for the selected type.
                		        		loadSettingsPanelModels(); // should happen first

                		        		handleSameSettingsChange();
                		        	}
                           	});
            }catch( Exception e )
            {
            	e.printStackTrace();
            	
            }
            m_bPrepThreadRunning = false;
    		// signal the dialog that waiting prep threads may proceed
    		dialog.setOkayToRunThread();
       }
        /**
         * Polls the running flag every 10 ms; an interrupt ends the wait early instead of
         * propagating.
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
