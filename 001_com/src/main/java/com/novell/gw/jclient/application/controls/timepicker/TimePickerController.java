/*
 * MVC controller tied to a view whose command handler does nothing; its logger is named after a
 * class that is looked up by name once and cached in a static field.
 */
package com.novell.gw.jclient.application.controls.timepicker;

import com.syreren.mvc.AbstractMVCController;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCView;

import org.apache.log4j.Logger;

public class TimePickerController extends AbstractMVCController {

	/**
	 * The lookup runs only while the cached field is null.
	 */
	private static Logger logger = Logger.getLogger(TimePickerController.timePickerControllerClass == null ?
			(timePickerControllerClass = classForName("com.novell.gw.jclient.application.controls.timepicker.TimePickerController")) : TimePickerController.timePickerControllerClass);
	
	/**
	 * constructor
	 * 
	 * @param view - mvcView is "TimePicker"
	 */
	public TimePickerController(MVCView view) {
		super(view);
	}

	protected void doCommand(Command cmd) {
		
	}
	
	static Class timePickerControllerClass;

	static Class classForName(String s)
	{
		try
		{
			return Class.forName(s);
		}
		catch(ClassNotFoundException ex)
		{
			// Rethrown as an Error so the checked exception need not be declared.
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}


}
