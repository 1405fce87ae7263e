/*
 * Orders display settings by panel name ignoring case; the list model sorts with it, so "alpha"
 * comes before "Beta".
 */
package com.novell.gw.jclient.application.dialogs.folderproperties;

import com.novell.gw.jclient.api.interfaces.IPanelDisplaySettings;

import java.util.Comparator;

class DisplaySettingsPanelNameIgnoreCaseComparator implements Comparator<IPanelDisplaySettings>
{
  @Override
  public int compare(IPanelDisplaySettings o1, IPanelDisplaySettings o2)
  {
    return o1.getPanelName().compareToIgnoreCase(o2.getPanelName());
  }
}
