/*
 * Builds the application's action list and binds its text-editing actions to whichever text
 * component is current. The constructor adds exit, embedded-header color, header text color and
 * item-opening actions, plus options on Mac OS. Ten edit actions, for cut, copy, paste, find, font
 * and zoom, are looked up by key. They are pointed at a text component as their MVC model, or
 * detached by setting that model to null. Copy can also be bound by itself.
 */
package com.novell.gw.jclient.application;

import com.syreren.ActionList;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.actions.ActionExit;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.actions.ActionOpenEmlItem;
import com.novell.gw.jclient.application.actions.ActionOptions;
import com.novell.gw.jclient.application.actions.item.ActionOpenItem;
import com.novell.gw.jclient.application.controls.itemview.actions.ActionChangeEmbHeaderColor;
import com.novell.gw.jclient.application.controls.itemview.actions.ActionChangeEmbHeaderTextColor;

import javax.swing.text.JTextComponent;

import org.apache.log4j.Logger;

public class GWClientActionList extends ActionList
{
    private static Logger logger = 
        Logger.getLogger(GWClientActionList.class);

    public GWClientActionList()
    {
        // The superclass gets null and the running application instance.
        super(null,GWClient.getApplication());

        // The options action is registered only when running on Mac OS.
        if (OS.isMacOS())
        {
            addAction(new ActionOptions(this) );
        }
        addAction(new ActionExit());

        addAction(new ActionChangeEmbHeaderColor(this));     
        addAction(new ActionChangeEmbHeaderTextColor(this));     

        addAction(new ActionOpenItem(this));
        addAction(new ActionOpenEmlItem(this));        
    }

    /**
     * Points all ten edit actions at the given component so they act on its text.
     * clearEditActionsModel resets the same ten keys to null. A key added to one list must also go
     * in the other, or it keeps a reference to an old component.
     */
    public void setEditActionsModel(JTextComponent theTextComponent)
    {
        getAction(ActionKey.CUT).setMVCModel(theTextComponent);
        getAction(ActionKey.COPY).setMVCModel(theTextComponent);
        getAction(ActionKey.PASTE).setMVCModel(theTextComponent);
        getAction(ActionKey.FIND_TEXT).setMVCModel(theTextComponent);
        getAction(ActionKey.FIND_NEXT).setMVCModel(theTextComponent);
        getAction(ActionKey.FIND_PREVIOUS).setMVCModel(theTextComponent);
        getAction(ActionKey.FONT).setMVCModel(theTextComponent);
        getAction(ActionKey.ZOOM_IN).setMVCModel(theTextComponent);
        getAction(ActionKey.ZOOM_OUT).setMVCModel(theTextComponent);
        getAction(ActionKey.ZOOM_RESET).setMVCModel(theTextComponent);
    }
    
    public void clearEditActionsModel()
    {
        getAction(ActionKey.CUT).setMVCModel(null);
        getAction(ActionKey.COPY).setMVCModel(null);
        getAction(ActionKey.PASTE).setMVCModel(null);
        getAction(ActionKey.FIND_TEXT).setMVCModel(null);
        getAction(ActionKey.FIND_NEXT).setMVCModel(null);
        getAction(ActionKey.FIND_PREVIOUS).setMVCModel(null);
        getAction(ActionKey.FONT).setMVCModel(null);
        getAction(ActionKey.ZOOM_IN).setMVCModel(null);
        getAction(ActionKey.ZOOM_OUT).setMVCModel(null);
        getAction(ActionKey.ZOOM_RESET).setMVCModel(null);
    }
    
    /**
     * Rebinds only the copy action. The other nine edit actions keep whatever model they had
     * before.
     */
    public void setCopyActionModel(JTextComponent theTextComponent)
    {
        getAction(ActionKey.COPY).setMVCModel(theTextComponent);
    }
    
}
