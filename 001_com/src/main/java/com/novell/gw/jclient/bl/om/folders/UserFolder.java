/*
 * Home folder model with type key "UserFolder" whose display settings are forced into view mode 8
 * and given panels when they have none.
 */
package com.novell.gw.jclient.bl.om.folders;

import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.displaysettings.DisplaySettingsManager;
import com.novell.gw.jclient.bl.eng_impl.displaysettings.FolderDisplaySettings;

import org.apache.log4j.Logger;

public class UserFolder extends AbstractFolder
{
	private static Logger logger = Logger.getLogger(UserFolder.class);
		
  public UserFolder()
  {
    super();
  }


  public String getType()
  {
      return "UserFolder";
  }

  public String getTypeString()
  {
    return StringResources.USER;
  }

  
  public FolderDisplaySettings getFolderDisplaySettings()
  {
    // Its return value is discarded; the rest of the method reads and changes the inherited
    // displaySettings field.
    super.getFolderDisplaySettings();
    
    int viewMode = displaySettings.getViewMode();
    int panelCount =  displaySettings.getNativeDisplaySettings().getPanelCount();
    
    logger.debug("viewMode: " + viewMode +  ", panelCount: " + 
        panelCount);
    
    // the home folder is always shown in panels view mode
    if (viewMode != 8)
    {
      logger.debug("not panels view mode > switching to panels");
      
      // The new mode is written back through DisplaySettingsManager so the native settings match;
      // panelCount below still holds the value read earlier.
      displaySettings.setViewMode(8);
      
      DisplaySettingsManager settingsMng = DisplaySettingsManager.getInstance();
      
      settingsMng.writeToNativeSettings(displaySettings);
    }
    
    // A count of zero or less makes initHomeFolder set up the panels for this folder.
    if (panelCount < 1)
    {
      logger.debug("Home folder has no panels > initing it...");
      
      displaySettings.initHomeFolder(this);
      
      logger.debug("... inited");
      
    }
    
    // Returns the same field object, changed in place.
    return displaySettings;
  }

}
