/*
 * Shows a progress log dialog that uses this object as its callback and, outside batch mode,
 * reports a nonzero result as an error.
 */
package com.novell.gw.admin.gwcheck;

import com.novell.gw.admin.common.MsgDisplayer;
import com.novell.gw.util.Debug;
import com.novell.gw.util.Operable;

import javax.swing.JFrame;

/**
 * LogDialog is the class displays the logging dialog
 */
public class LogDialog implements Operable {
    LogDialog(CheckApp app) {
		CallBackDialog cbd = new CallBackDialog(app,
                (JFrame)app.getDialog(), Resource.getString("csProgressLog"), this);
		// Supplies the two-element array that doOperation reads: an empty file name at index 0 and
		// a stop flag of 0 at index 1.
		cbd.setOpParameters(new Object[] { "", new Integer(0) } );

		cbd.showDelayed();

		// If we are not running in batch mode, then we need to get the return value out
		if ( app.getBatchMode() == false ) {
 			// Any nonzero code is shown in hex inside the error message, so -1 appears as rc =
 			// ffffffff.
 			Integer retVal = (Integer)cbd.getReturnVal();

 			switch (retVal.intValue()) {
 			case 0:
 					break;
 	    		case -1:
 					String strMsg = "rc = " + Integer.toHexString(retVal.intValue());
 			  		MsgDisplayer.showErr(app.getDialog(), Resource.putStringInFormat("csErrorSendingTask", strMsg), app.inConsoleOne());
 			  		break;
 				default:
 					strMsg = "rc = " + Integer.toHexString(retVal.intValue());
					MsgDisplayer.showErr(app.getDialog(), Resource.putStringInFormat("csErrorSendingTask", strMsg), app.inConsoleOne());
					break;
 			}
 		}

	}

    public Object doOperation(Object param) {

		Debug.trace("\n\n\n\n  ZZZ LogDialog.doOp \n\n\n");
		// Expects the array set in the constructor, with a String at 0 and an Integer at 1; the
		// method returns null.
		Object[] params = (Object[])param;

		String fileName = (String)params[0];
		Integer hStopFlag = (Integer)params[1];

		return null;
	}

}
