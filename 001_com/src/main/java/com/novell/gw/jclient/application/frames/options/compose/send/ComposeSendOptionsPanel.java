package com.novell.gw.jclient.application.frames.options.compose.send;

import com.syreren.components.customizedbutton.ToolBarToggleButton;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.api.interfaces.message.IMessage;
import com.novell.gw.jclient.application.controls.filechoser.OptionChangesListener;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.toolbars.GWToolBar;
import com.novell.gw.jclient.application.frames.compose.FrameCompose;
import com.novell.gw.jclient.application.frames.compose.FrameComposeActionList;
import com.novell.gw.jclient.application.frames.compose.FrameComposeAppointment;
import com.novell.gw.jclient.application.frames.compose.FrameComposeDiscussion;
import com.novell.gw.jclient.application.frames.compose.FrameComposeMail;
import com.novell.gw.jclient.application.frames.compose.FrameComposePhone;
import com.novell.gw.jclient.application.frames.compose.FrameComposePostedItem;
import com.novell.gw.jclient.application.frames.compose.FrameComposeReminderNote;
import com.novell.gw.jclient.application.frames.compose.FrameComposeTask;
import com.novell.gw.jclient.application.frames.options.compose.AbstractOptionPanel;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.sendoptions.ComposeItemSendOptions;
import com.novell.gw.jclient.bl.om.options.AbstractCloneObject;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JSeparator;

/**
 * Options panel implementation used into the compose item frame
 */
public class ComposeSendOptionsPanel extends AbstractOptionPanel
{

	/**
	 * the options panel for setting of the status tracking options
	 */
	AbstractItemOptionsPanel statusTrackingOptionsPanel;

	/**
	 * the options panel for setting of send security options
	 */
	SendSecurityOptionsPanel sendSecurityOptionsPanel;

	/**
	 * the options panel for setting of general compose item options
	 */
	ComposeGeneralOptionsPanel composeGeneralOptionsPanel;
	
	/**
	 * Assigned only in setOptions. getOptions writes into this same object and returns it, so
	 * setOptions must run before getOptions.
	 */
	ComposeItemSendOptions composeItemSendOptions; 
			

	/**
	 * the container for the option panels
	 * 
	 */
	OrientablePanel panel;

	public ComposeSendOptionsPanel( MVCController controller )
	{
		// One listener is created per panel and passed to every child panel through
		// changesListener.
		super( new OptionChangesListener(), controller );
		// initialize the panels
		init();
		// build the user (graphical) interface
		buildUI();
	}

	/**
	 * Initialize the used panels
	 */
	private void init()
	{
		// This is null for every frame except mail, phone, appointment, reminder note and task, so
		// each use checks for null.
		statusTrackingOptionsPanel = getStatusTrackingOptionsPanel();
		sendSecurityOptionsPanel = new SendSecurityOptionsPanel( changesListener, controller );
		composeGeneralOptionsPanel = new ComposeGeneralOptionsPanel( changesListener, controller );
		// initialize the container
		panel = new OrientablePanel();
	}

	/**
	 * Build the (graphical) user interface
	 */
	private void buildUI()
	{
		this.setLayout( new GridBagLayout() );
		GridBagConstraints gbc = new GridBagConstraints();

		// build the tool bar and add the action of the buttons to show the
		// different panels
		gbc.anchor = GridBagConstraints.FIRST_LINE_START;
		gbc.gridx = 0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.VERTICAL;
		// The toolbar reads the panel fields while it is built, so init must run before buildUI.
		this.add( new ToolBarPageSelector(), gbc );

		gbc.gridx++;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.BOTH;
		this.add( panel, gbc );

		//show the compose options panel by default
		addPanel( composeGeneralOptionsPanel );
	}
	
	public ComposeItemSendOptions getOptions(IMessage message)
	{
		composeGeneralOptionsPanel.collectValues(composeItemSendOptions, message);
		// Status tracking is not collected for posted items, nor when this frame has no tracking
		// panel.
		if(!(((FrameCompose)((FrameComposeActionList)controller.getActionList()).getMVCView()) instanceof FrameComposePostedItem) && statusTrackingOptionsPanel != null)
			statusTrackingOptionsPanel.collectValues(composeItemSendOptions, message);
		// Security options are written to the message, not into composeItemSendOptions.
		sendSecurityOptionsPanel.collectValues(message);
		return composeItemSendOptions; 
	}

	/**
	 * @see com.novell.gw.jclient.application.frames.options.compose.AbstractOptionPanel#build()
	 */
	@Override
	protected void build()
	{

	}

	/**
	 * @see com.novell.gw.jclient.application.frames.options.compose.AbstractOptionPanel#collectValues()
	 */
	@Override
	public void collectValues()
	{
	}

	/**
	 * @see com.novell.gw.jclient.application.frames.options.compose.AbstractOptionPanel#fireOptionsChanged()
	 */
	@Override
	public void fireOptionsChanged()
	{
	}

	/**
	 * @see com.novell.gw.jclient.application.frames.options.compose.AbstractOptionPanel#setOptions(com.novell.gw.jclient.bl.om.options.AbstractCloneObject)
	 */
	@Override
	public void setOptions( AbstractCloneObject options ) throws IllegalArgumentException
	{
		// This object is kept, and later collection writes back into it.
		composeItemSendOptions = (ComposeItemSendOptions) options;
		
		if(statusTrackingOptionsPanel != null)
			statusTrackingOptionsPanel.setOptions(options);
		composeGeneralOptionsPanel.setOptions(options);
		// The security panel receives no options; it is rebuilt and notified on every load.
		sendSecurityOptionsPanel.build();
		sendSecurityOptionsPanel.fireOptionsChanged();
		
		//loading the options must not mark the panel as changed
		changesListener.setValueSaved();
	}

	/**
	 * The tool bar with the buttons to navigate between the different option pages. Every button in fact starts a <code>
	 * ActionShowOptionPanel</code> action to show the appropriate panel
	 */
	private class ToolBarPageSelector extends GWToolBar
	{
		/**
		 * Simple constructor
		 */
		public ToolBarPageSelector()
		{
			setFloatable( false );

			buildUI();
		}

		/**
		 * Build the (graphical) user interface
		 */
		private void buildUI()
		{
			this.setLayout( new GridBagLayout() );
			GridBagConstraints gbc = new GridBagConstraints();
			ButtonGroup bg = new ButtonGroup();

			gbc.gridy = 0;
			gbc.insets = new Insets( 20, 10, 0, 10 );
			gbc.anchor = GridBagConstraints.PAGE_START;

			// button for the compose options panel. Always shown, because this panel is general.
			ToolBarToggleButton tbtGeneral = new ToolBarToggleButton( new ActionShowOptionPanel( null, ImageResources.OPTION_COMPOSE_GENERAL,
					composeGeneralOptionsPanel ) );
			this.add( tbtGeneral, gbc );
			bg.add( tbtGeneral );
			// Starts selected to match the general panel that buildUI shows first.
			tbtGeneral.setSelected( true );

			// put the mnemonic on the button
			gbc.gridy++;
			gbc.insets.top = 0;
			gbc.insets.bottom = 20;
			this.add( new JMnemonicLabel( StringResources.GENERAL, tbtGeneral ), gbc );

			FrameCompose mainFrame = ((FrameComposeActionList)(ComposeSendOptionsPanel.this.controller.getActionList())).getMVCView();
			
			// the button for the status tracking options panel is visible if
			// this panel can exist for chosen compose frame
			if( !(mainFrame instanceof FrameComposePostedItem) &&
				!(mainFrame instanceof FrameComposeDiscussion) )
			{
				gbc.gridy++;
				gbc.insets.bottom = 0;
				ToolBarToggleButton tbtStatusTracking = new ToolBarToggleButton( new ActionShowOptionPanel( null, ImageResources.OPTION_COMPOSE_STATUS_TRACKING,
						statusTrackingOptionsPanel ) );
				this.add( tbtStatusTracking, gbc );
				bg.add( tbtStatusTracking );

				// put the mnemonic on the button
				gbc.gridy++;
				gbc.insets.bottom = 20;
				this.add( new JMnemonicLabel( StringResources.STATUS_TRACKING, tbtStatusTracking ), gbc );
			}

			// button for the send security options panel
			gbc.gridy++;
			gbc.insets.bottom = 0;
			ToolBarToggleButton tbtSecurity = new ToolBarToggleButton( new ActionShowOptionPanel( null, ImageResources.OPTION_COMPOSE_SECURITY,
					sendSecurityOptionsPanel ) );
			this.add( tbtSecurity, gbc );
			bg.add( tbtSecurity );

			// put the mnemonic on the button
			gbc.gridy++;
			gbc.insets.bottom = 20;
			// Giving the last label the vertical weight keeps the buttons packed at the top.
			gbc.weighty = 1.0;
			this.add( new JMnemonicLabel( StringResources.SECURITY, tbtSecurity ), gbc );

			gbc.gridx = 1;
			gbc.gridy = 0;
			gbc.weightx = 1.0;
			// Spans six rows, enough for three buttons with their labels.
			gbc.gridheight = 6;
			gbc.anchor = GridBagConstraints.LINE_START;
			gbc.fill = GridBagConstraints.VERTICAL;
			this.add( new JSeparator( JSeparator.VERTICAL ), gbc );
		}

		/**
		 * The action used for showing the different option pages
		 */
		private class ActionShowOptionPanel extends AbstractAction
		{
			/**
			 * the options panel which content should be shown
			 */
			private OrientablePanel optionPanel;

			/**
			 * Simple constructor
			 */
			public ActionShowOptionPanel( String name, Icon icon, OrientablePanel op )
			{
				super( name, icon );
				optionPanel = op;
			}

			/**
			 * @see javax.swing.AbstractAction#actionPerformed(java.awt.event.ActionEvent)
			 */
			public void actionPerformed( ActionEvent arg0 )
			{
				// Replaces whichever page is currently shown.
				addPanel( optionPanel );
			}
		}
	}

	/**
	 * Add the given panel into the compose options panel container. Before this the already shown panel is removed. The
	 * given panel is always placed in the upper leading corner of the container
	 * 
	 * @param pnl
	 *            the panel that should be shown into the container
	 */
	private void addPanel( OrientablePanel pnl )
	{
		// Removing all children first keeps only one page in the container at a time.
		panel.removeAll();
		panel.setLayout( new GridBagLayout() );
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.FIRST_LINE_START;
		gbc.insets = new Insets( 5, 5, 5, 5 );
		panel.add( pnl, gbc );
		// A shown container needs revalidate and repaint after its children change.
		panel.revalidate();
		panel.repaint();
	}

	/**
	 * The options panel for status tracking is available only for mail, phone, appointment, note and task.
	 * 
	 * @return - the options panel for status tracking in case of mail, phone, calendar, note and task, null otherwise
	 */
	private AbstractItemOptionsPanel getStatusTrackingOptionsPanel()
	{
		FrameCompose mainFrame = ((FrameComposeActionList)(ComposeSendOptionsPanel.this.controller.getActionList())).getMVCView();
		
		// Mail and phone share the same tracking panel type.
		if( mainFrame instanceof FrameComposeMail || mainFrame instanceof FrameComposePhone )
		{
			return new MailTrackingOptionsPanel( changesListener, controller );
		}
		else if( mainFrame instanceof FrameComposeAppointment )
		{
			return new AppointmentTrackingOptionsPanel( changesListener, controller );
		}
		else if( mainFrame instanceof FrameComposeReminderNote )
		{
			return new NoteTrackingOptionsPanel( changesListener, controller );
		}
		else if( mainFrame instanceof FrameComposeTask )
		{
			return new TaskTrackingOptionsPanel( changesListener, controller );
		}
		return null;
	}
	
}
