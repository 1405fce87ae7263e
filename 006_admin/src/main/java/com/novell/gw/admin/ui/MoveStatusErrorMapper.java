package com.novell.gw.admin.ui;

import com.novell.gw.directory.GwDirContext;
import com.novell.gw.util.CommonStatic;
import com.novell.gw.util.Debug;

/**
 * Maps move error codes to the hex code plus the engine error text;
 * zero maps to an empty string.
 */

public class MoveStatusErrorMapper extends AttributeMapper 
{
    GwDirContext ictx = CommonStatic.getInitialContext();

    public String getString(int code)
    {
        String codeStr = "0x" + Integer.toHexString(code);
        Debug.trace("MoveStatusErrorMapper.getString: called with " + codeStr);

        String rstr = "";
        // Zero means no error and maps to an empty string. Code 26 with engine text shows "0x1a -
        // text", and without text just "0x1a".
        if(code != 0)
        {
            rstr = codeStr;
            String errorMsg = ictx.loadEngErrStr(code);
            if(errorMsg != null)
            {
                rstr = rstr + " - " + errorMsg;
            }
        }

        return rstr;
    }
}
