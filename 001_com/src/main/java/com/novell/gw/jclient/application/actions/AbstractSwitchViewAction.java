/*
 * Base for main-frame actions that switch the view, and which are enabled only while the quick
 * viewer is visible. The initial state comes from the user's appearance settings. After that, the
 * quick viewer toggle event sets enablement straight from its Boolean, and opening a folder
 * recomputes it from the settings and the enabled state of the QUICKVIEWER action. Both listeners
 * act only when the frame is a GWMainAppFrame.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.novell.gw.jclient.application.GWMainAppFrame;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.bl.om.GWCommandManager;

import javax.swing.JMenuItem;

/**
 * This is the base class for actions that switch the view;
 * they are enabled only while the quick viewer is visible.
 *
 */
public abstract class AbstractSwitchViewAction extends AbstractMainFrameAction 
{
  protected JMenuItem menuItem;
	/*
	 * Constructor
	 */
  protected AbstractSwitchViewAction(ActionList actionList,
	                                  ActionKey key, 
	                                  String name)
	{
		super(actionList, key, name);
		setEnabled(isQuickViewerVisible());
	}

  public JMenuItem getMenuItem()
  {
  	return menuItem;
  }
  
  protected boolean isQuickViewerVisible ()
  {
    return GWCommandManager.getInstance(getUserGuid()).getAppearanceSettings().isQuickViewerVisible();
  }

	protected void registerListeners() 
	{
		Level level = getController().getFrameLevel();
		addListenerDescriptor(
					new AppEventListenerDescriptor(level,
					Commands.OPEN_FOLDER,new OPEN_FOLDER_Listener()));
		addListenerDescriptor(
			  new AppEventListenerDescriptor(level,
		    Commands.ACTION_SHOW_HIDE_QUICKVIEWER,new ACTION_QUICKVIEWER_PERFORMED_Listener()));
	}

	/**
	 * Responds to Quick Viewer toggle button state change;
	 * enables/disables this action accordingly.
	 */
  private class ACTION_QUICKVIEWER_PERFORMED_Listener extends AppEventListener
  {
    public void handle(AppEvent event)
    {
      if (getFrame() instanceof GWMainAppFrame)
      {
        // The event data must be a Boolean, and it replaces the enabled state without consulting
        // the appearance settings.
        setEnabled(((Boolean)event.getData()).booleanValue());
      }
    }
  }
  
	private class OPEN_FOLDER_Listener extends AppEventListener 
	{
		public void handle(AppEvent event) 
		{
			if ( getFrame() instanceof GWMainAppFrame )
			{
        // Both conditions are required: if the quick viewer is visible but the QUICKVIEWER action
        // is disabled, this action is disabled too.
        boolean isActionEnabled = isQuickViewerVisible() && 
              getActionList().getAction(ActionKey.QUICKVIEWER).isEnabled(); 
        setEnabled(isActionEnabled);
			}
		}
  }
}
