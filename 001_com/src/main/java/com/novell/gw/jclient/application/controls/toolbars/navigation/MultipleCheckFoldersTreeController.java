/*
 * Controller for MultipleCheckFoldersTree that empties the tree when the window holding it closes.
 * initListeners registers one WINDOW_CLOSED listener at this controller's frame level. The
 * listener compares the closed frame's level with that level and clears the tree only when they
 * match.
 */
package com.novell.gw.jclient.application.controls.toolbars.navigation;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ApplicationFrame;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.folderstree.GWFoldersTreeController;

/**
 * 树形控制器
 *
 */
public class MultipleCheckFoldersTreeController extends GWFoldersTreeController<MultipleCheckFoldersTree> 
{
    
    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
    // Constructors
    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
    
    // ===========================================================================
    
    public MultipleCheckFoldersTreeController(MultipleCheckFoldersTree foldersTree, MVCController mvcParent)
    {
        // All setup is left to GWFoldersTreeController; this class adds only initListeners and its
        // listener class.
        super(foldersTree, mvcParent);
    }
    
    // ===========================================================================
    
    protected void initListeners()
    {
        // Level of the frame this controller belongs to; the descriptor ties the listener to it.
        Level level = getFrameLevel();
        
        WINDOW_CLOSED_Listener windowClosedListener = new WINDOW_CLOSED_Listener();
        // 490: window closed event
        addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.WINDOW_CLOSED, windowClosedListener));
    }
    
    // =========================================================================
    
    private class WINDOW_CLOSED_Listener extends AppEventListener
    {
        public void handle(AppEvent appEvent)
        {
            // The event data must be an ApplicationFrame, or this cast throws.
            ApplicationFrame frame = (ApplicationFrame) appEvent.getData();
            // A frame with no controller has no level to compare, so the event is ignored.
            if (frame.getController() == null)
            {
                return;
            }
            Level closedFrameLevel = frame.getController().getLevel();
            Level myFrameLevel = MultipleCheckFoldersTreeController.this.getFrameLevel();
            // Only level equality decides. Windows closing in other frames leave this tree as it
            // is.
            if (myFrameLevel.equals(closedFrameLevel))
            {
                getGWFoldersTree().clear();
            }
        }
    }
}
