/*
 * Filter dialog variant for address book searches. It records whether the search runs in a
 * contacts folder and passes that to the panel built by FilterDialog.buildUI. When the filter is
 * read back, an AdvancedFilter is tagged with the same flag, and an empty result is reported as
 * null.
 */
package com.novell.gw.jclient.application.controls.filter;

import com.syreren.ActionList;
import com.syreren.ApplicationFrame;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.GWMainAppFrame;
import com.novell.gw.jclient.application.GWMainAppFrameActionList;
import com.novell.gw.jclient.application.controls.panelviews.PanelView;
import com.novell.gw.jclient.bl.om.filter.Filter;

import javax.swing.JDialog;

public class ContactFilterDialog extends FilterDialog
{
    private boolean isContact;
    
    public ContactFilterDialog(ApplicationFrame frame, Filter filter)
    {
      super(frame);
      // Must run before buildUI, which reads isContact to build the panel; getFilter also uses the
      // stored value later.
      isContact = isContact(frame.getController().getActionList());
      buildUI(filter, isContact);
      setTitle(guessTitleFromMVCController(frame.getController()));     
    }
    
    /**
     * isContact is set to true here, matching the panel, which is built as a contact panel.
     */
    public ContactFilterDialog(JDialog dialog, MVCController controller, Filter filter)
    {
      super(dialog, controller);
      isContact = true;
      buildUI(filter, true);
      setTitle(guessTitleFromMVCController(controller));
    }
    
    /**
     * Only a GWMainAppFrameActionList can yield true. In multi-panel view the selected panel's
     * folder decides; with no selected panel, or outside multi-panel view, the main view's current
     * folder decides.
     */
    private boolean isContact(ActionList actionList)
    {
      boolean result = false;
      
        if (actionList instanceof GWMainAppFrameActionList)
        {
            GWMainAppFrame mainAppFrame = ((GWMainAppFrameActionList)actionList).getMVCView();
            boolean isMultiPanelView = mainAppFrame.isMultiPanelView();
            PanelView panelView = null;
            if (isMultiPanelView)
            {
                panelView = mainAppFrame.getMultiPanelView().getSelectedPanel();
                if (panelView != null)
                {
                    result = panelView.getPanelFolder().isContactsFolder();
                    return result;
                }
            }
            result = ((GWMainAppFrameActionList)actionList).getMVCView().getFolder().isContactsFolder();            
        } 
        return result;
    }
    
    public Filter getFilter()
    {
      Filter filter = super.getFilter();
      // Returning null for an empty filter also makes SaveAction in FilterDialog skip saving.
      if ((filter == null) || filter.isEmpty())
        return null;
      if (filter instanceof AdvancedFilter)
        ((AdvancedFilter) filter).setContactType(isContact);
      return filter;
    }
}
