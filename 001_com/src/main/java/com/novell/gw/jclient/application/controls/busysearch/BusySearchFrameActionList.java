/*
 * Action list and controller for BusySearchFrame that keeps the listeners of its base class and
 * adds one for the application exit command. That listener is registered on the global level and
 * disposes the frame, which also cancels the frame's running search.
 */
package com.novell.gw.jclient.application.controls.busysearch;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ApplicationFrameActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

import org.apache.log4j.Logger;

public class BusySearchFrameActionList extends ApplicationFrameActionList
{
        private static Logger logger = Logger.getLogger(BusySearchFrameActionList.class);

        public BusySearchFrameActionList(MVCView frame, MVCController parentController)
        {
            super(frame, parentController);
        }
    
        @Override
        protected void initListeners()
        {
            // Calling the base class first keeps its listeners registered alongside the one added
            // here.
            super.initListeners();

            // The global level is used instead of the frame's own level, so the exit command
            // raised globally reaches this frame.
            Level level = LevelManager.getInstance().getGlobalLevel();
            {
                // exit application
                AppEventListenerDescriptor eventListenerDescriptor = new AppEventListenerDescriptor(level, Commands.EXIT_APPLICATION, new EXIT_APPLICATION_listener());
                addListenerDescriptor(eventListenerDescriptor);
            }
        }
     
        private BusySearchFrame getFrame()
        {
            // The cast assumes the view given to the constructor is a BusySearchFrame.
            return (BusySearchFrame) getMVCView();
        }
    
        private class EXIT_APPLICATION_listener extends AppEventListener
        {
            public void handle(AppEvent event)
            {
                BusySearchFrame frame = getFrame();
                
                // BusySearchFrame.dispose cancels the current search before releasing the window.
                frame.dispose();
            }
        }
 }
