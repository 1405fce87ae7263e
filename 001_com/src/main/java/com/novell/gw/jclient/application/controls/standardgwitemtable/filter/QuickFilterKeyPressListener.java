/*
 * Debounces typing in the find field. Enter applies the filter at once, and any other key starts
 * or restarts a 750 ms Swing timer that applies the filter once typing pauses. Applying either
 * sends a FILTER_CHANGED command carrying a new QuickFilter to the controller, or runs the
 * clear-filter action when the field is empty.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable.filter;

import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.GWMainAppFrame;
import com.novell.gw.jclient.application.GWMainAppFrameActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.panelviews.PanelType;
import com.novell.gw.jclient.application.controls.addressbook.ABUtils;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextField;
import com.novell.gw.jclient.bl.om.filter.Filter;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.Timer;

public class QuickFilterKeyPressListener extends KeyAdapter
{
	/**
	 * Created lazily on the first key that is not Enter, then reused for the listener's lifetime.
	 */
	private Timer		timer;
	
	private GWTextField	tfFind;	

	private MVCController controller;
	
	public QuickFilterKeyPressListener (GWTextField tfFind, MVCController aMVCController)
	{
		this.tfFind = tfFind;
		this.controller = aMVCController;
	}
	public void keyTyped (KeyEvent e)
	{
		if (e.getKeyChar() == '\n')
		{
			setFilter();
			
			// Stops a pending timer so that the filter just applied by Enter is not applied again
			// when the delay ends.
			if (timer != null)
			{
				timer.stop();
			}
			
		} else {

			if (timer == null)
			{
				ActionListener taskPerformer = new ActionListener() {
					
					public void actionPerformed(java.awt.event.ActionEvent evt) {
						
						setFilter();
						
						// Swing timers repeat by default, so stopping here makes the filter apply
						// once per pause.
						timer.stop();
					}
				};
			
				timer = new Timer(750, taskPerformer);
				
				timer.start();
			} else {
				
				// Restarting resets the full delay. For example, typing "abc" with keys 200 ms
				// apart applies the filter once, 750 ms after the "c".
				timer.restart();
			}
		}
    }	
	
	private void setFilter ()
	{
		// An empty field clears the filter through the action list, passing a null event.
		if (!tfFind.getText().equals(""))
		{
			boolean isContact = false;
			
			if (controller.getMVCView() instanceof GWMainAppFrame)
			{
				isContact = ((GWMainAppFrame)controller.getMVCView()).getFolder()
								.isContactsFolder();
				
				// view mode 8 is the multi-panel view
				boolean isPanel = ((GWMainAppFrame)controller.getMVCView()).getFolder()
						.getDisplaySettings().getViewMode() == 8;				
				
				// In the multi-panel view, the selected panel's type replaces the folder's
				// contacts flag.
				if (isPanel)
				{
					isContact = ((GWMainAppFrameActionList)controller.getActionList())
									.getMVCView().getMultiPanelView().getSelectedPanel().getPanelType()
									== PanelType.CONTACTS_TABLE_PANEL;
				}
			}

			Filter filter = new QuickFilter(tfFind.getText(), isContact);
			
			// The system-address-book flag is taken from the current folder, and only when the
			// view is the main frame.
			if (controller.getMVCView() instanceof GWMainAppFrame)
			{
				AbstractFolder folder = ((GWMainAppFrame)controller.getMVCView()).getFolder();
				
				((QuickFilter)filter).setSystem( ABUtils.isSystemABAbstractFolder(folder) );
			}
			
			Command command = new Command(Commands.FILTER_CHANGED, filter);
			
			controller.processCommand(command);
			
		} else {
			
			controller.getActionList().getAction(ActionKey.CLEAR_FILTER).actionPerformed(null);
		}
	}	
}
