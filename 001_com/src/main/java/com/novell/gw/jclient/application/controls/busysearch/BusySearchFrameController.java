package com.novell.gw.jclient.application.controls.busysearch;

import com.syreren.mvc.AbstractMVCController;
import com.syreren.mvc.Command;

import org.apache.log4j.Logger;

/** 
 * Controller of the busySearch frame. Handles the commands sent to the
 * busySearch view.
 */
public class BusySearchFrameController extends AbstractMVCController
{
    static Class             busySearchFrameControllerClass;

    /**
     * The class field is still null here, so the lookup always runs once at class load.
     */
    private static Logger logger =
  	Logger.getLogger(busySearchFrameControllerClass == null ? 
	  (busySearchFrameControllerClass = classForName("com.novell.gw.jclient.application.controls.busysearch.BusySearchFrameController")) : busySearchFrameControllerClass);	  	
   	   

    public BusySearchFrameController()
	{
		super();
	}

    /**
   * Disposes the busySearch frame when the close window command (7000)
   * is received.
   */
    protected void doCommand(Command command)
    {
        // Command 7000 closes the window. All other commands are ignored.
        if (command.isEqualsID(7000))
        {
            BusySearchFrame view = (BusySearchFrame) getMVCView();
            // The view may not have been set yet.
            if (view != null)
            {
                view.dispose();
            }
        }
    }

    /**
	 * Resolves a class by name for the logger.
	 */
	static Class classForName(String name) 
	{
		try 
		{
			return Class.forName(name);
		}
		catch (ClassNotFoundException e)
		{
			throw new java.lang.NoClassDefFoundError(e.getMessage());
		}    	    	
	}
}
