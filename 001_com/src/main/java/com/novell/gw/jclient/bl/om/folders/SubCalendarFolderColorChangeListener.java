/*
 * Passes colour changes from the shared ColorChooserButton to one SubCalendarFolder, and only when
 * the button's invoker equals that folder.
 */
package com.novell.gw.jclient.bl.om.folders;

import com.novell.gw.jclient.application.dialogs.folderproperties.ColorChooserButton;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.ref.WeakReference;

class SubCalendarFolderColorChangeListener implements PropertyChangeListener
{
  /**
   * Held weakly so the button's listener list does not keep the folder reachable, which lets its
   * finalize run and unregister this listener.
   */
  private WeakReference<SubCalendarFolder> folder;
  
  SubCalendarFolderColorChangeListener(SubCalendarFolder folder)
  {
    this.folder = new WeakReference<SubCalendarFolder>(folder);
  }
  
  public void propertyChange(PropertyChangeEvent evt)
  {
    if (evt.getPropertyName().equals(
        ColorChooserButton.COLOR_CHANGE_PROPERTY_NAME))
    {
      SubCalendarFolder sf = folder.get();
      // Once the folder has been collected, events are ignored.
      if (sf == null)
      {
        return;
      }
      
      // Every sub-calendar's listener receives each change, and this check lets only the folder
      // the chooser was opened for apply it.
      if (((ColorChooserButton) evt.getSource()).getInvoker().equals(sf))
      {
        sf.setColor((Color) evt.getNewValue());
      }
    }
  }
}
