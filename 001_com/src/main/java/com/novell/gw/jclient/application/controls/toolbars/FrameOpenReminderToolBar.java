/*
 * Opened reminder-note toolbar that takes everything from its parent; it only supplies its fixed
 * name.
 */
package com.novell.gw.jclient.application.controls.toolbars;

import com.syreren.ApplicationFrameActionList;

import org.apache.log4j.Logger;

/**
 * Tool bar for opened reminder note in frame 
 */
public class FrameOpenReminderToolBar extends FrameOpenCalendarItemToolBar
{
    private static Logger logger = Logger.getLogger(FrameOpenReminderToolBar.class);
    
    public FrameOpenReminderToolBar(ApplicationFrameActionList list)
    {
        super(list,"Open reminder note toolbar");
    }
}
