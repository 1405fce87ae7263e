/*
 * Window-menu action that brings one application frame to the front, titled with the frame's
 * title. Instances are created only by spawnActionForFrame, which takes the icon from the frame's
 * own icon and swaps the standard client icon for its menu version.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ApplicationFrame;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.frames.calendar.FrameCalendar;
import com.novell.gw.jclient.application.resources.ImageResources;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.apache.log4j.Logger;

public class ActionShowWindow extends AbstractAction
{
	private static Logger logger = Logger.getLogger(ActionShowWindow.class);

	private ApplicationFrame frame;
	
	private ActionShowWindow(ApplicationFrame frame, Icon icon)
	{
		super(frame.getTitle(), icon);
		this.frame = frame;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		if (frame != null)
		{
			// A hidden frame is shown first; its state is then restored before it is raised.
			if (!frame.isVisible())
			{
				frame.setVisible(true);
			}
			
			UIUtils.restoreFrameState(frame);
			frame.toFront();
		}
	}
	
	public ApplicationFrame getShowFrame()
	{
		return frame;
	}
	
	public String getPreferedTitle()
	{
		// Only calendar frames supply a preferred menu text; for every other frame this returns
		// null.
		if ( frame instanceof FrameCalendar)
		{
			return ((FrameCalendar)frame).getPreferedMenuText();
		}
		return null;
	}
	
	public static AbstractAction spawnActionForFrame(ApplicationFrame frame)
	{
		ImageIcon icon = new ImageIcon(frame.getIconImage());
		if (frame.getIconImage().equals(ImageResources.GW_ICON.getImage()))
		{
			icon = ImageResources.GW_MENU_ICON;
		}
		return new ActionShowWindow(frame, icon);
	}
}
