package com.novell.gw.jclient.bl.eng_impl.displaysettings;

import com.syreren.weak.WeakList;
import com.novell.gw.jclient.api.impl.DisplaySettingsImpl;
import com.novell.gw.jclient.api.interfaces.IAbstractDisplaySettings;

/**
 * This singleton is used to manipulate FolderDisplaySettings objects with GW API. When FolderDisplaySettings
 * object is created via a factory method of this singleton it is automatically tracked for changes in folders and
 * is synchronized with GW objects. 
 * 
 */
public class DisplaySettingsManager {

  // =========================================================================
  // Private members
  // =========================================================================

  private static DisplaySettingsManager instance = null;

  /**
   * Every instance made by the factory methods is added here. writeToNativeSettings walks this
   * list to refresh instances with the same id and skips null entries.
   */
  private WeakList<FolderDisplaySettings> folderDisplaySettingsList;

  // =========================================================================
  // Constructors
  // =========================================================================

  /**
   * Constructor
   */
  private DisplaySettingsManager() {
    folderDisplaySettingsList = new WeakList<FolderDisplaySettings>();
  }

  // =========================================================================
  // Public methods
  // =========================================================================

  /**
   * Gets singleton instance.
   * 
   * @return an instance of this class
   */
  public static DisplaySettingsManager getInstance() {
    // The instance is created on the first call and returned on every later call.
    if (instance == null) {
      instance = new DisplaySettingsManager();
    }
    return instance;
  }

  /**
   * Creates a new FolderDisplaySettings
   * 
   * @param folderDisplaySettings
   *          a FolderDisplaySettings used to initializes a new one.
   * @return a new initialized FolderDisplaySettings
   */
  public FolderDisplaySettings createFolderDisplaySettings(FolderDisplaySettings folderDisplaySettings) {
    // The copy shares the source's native object, so writing either one later changes the native
    // values that the other reads back.
    FolderDisplaySettings folderDS = new FolderDisplaySettings(folderDisplaySettings);
    folderDisplaySettingsList.add(folderDS);
    return folderDS;
  }

  /**
   * Creates a new FolderDisplaySettings
   * 
   * @param impl
   *          a DisplaySettingsImpl used to initializes a new FolderDisplaySettings
   * @return a new initialized FolderDisplaySettings
   */
  public FolderDisplaySettings createFolderDisplaySettings(IAbstractDisplaySettings impl) {
    // The cast requires a DisplaySettingsImpl. Any other IAbstractDisplaySettings throws
    // ClassCastException before anything is tracked.
    FolderDisplaySettings folderDS = new FolderDisplaySettings((DisplaySettingsImpl) impl);
    folderDisplaySettingsList.add(folderDS);
    return folderDS;
  }

  /**
   * Writes changes of the given FolderDisplaySettings to its underlying GW object.
   * Every tracked FolderDisplaySettings with the same id then re-reads its values
   * from its underlying GW object.
   * 
   * @param folderDisplaySettings
   *          a FolderDisplaySettings that was changed by user and should be synchronized with its GW object
   */
  public void writeToNativeSettings(FolderDisplaySettings folderDisplaySettings) {
    if (folderDisplaySettings == null) {
      throw new IllegalArgumentException("folderDisplaySettings is null");
    }
    // This check runs before the write, so nothing is written when no instance was ever created
    // through this manager.
    if (folderDisplaySettingsList.isEmpty()) {
      throw new IllegalStateException("no DS is available");
    }
    folderDisplaySettings.writeToNativeSettings(); // write one among the many settings
    // The snapshot is taken after the write. An argument made by a factory method is in the list,
    // so it is re-read too and takes whatever the native object kept, for example view mode 9
    // coming back as 1.
    final Object[] tmpArray = folderDisplaySettingsList.toArray();
    final int length = tmpArray.length;
    for (int i = 0; i < length; i++) {
      FolderDisplaySettings folderDS = (FolderDisplaySettings) tmpArray[i];
      if (folderDS != null) {
        // This matches by id only, so every tracked instance with this id is re-read from its own
        // native object, whether or not it shares the one just written.
        if (folderDS.getId() == folderDisplaySettings.getId()) {
          // refresh settings with the same id after the write
          folderDS.readNativeSettings();
        }
      }
    }
  }

} // class DisplaySettingsManager
