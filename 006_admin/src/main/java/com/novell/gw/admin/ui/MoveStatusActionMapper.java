package com.novell.gw.admin.ui;

import com.novell.gw.directory.GwDirContext;
import com.novell.gw.util.CommonStatic;
import com.novell.gw.util.Debug;

/** 
 * Maps move user status codes to their display strings, falling back to
 * the hex code.
 */

public class MoveStatusActionMapper extends AttributeMapper 
{
    GwDirContext ictx = CommonStatic.getInitialContext();
    
    public String getString(int code)
    {
        // The hex form is also the fallback. For example, 255 becomes "0xff".
        String codeStr = "0x" + Integer.toHexString(code);
        Debug.trace( "MoveStatusActionMapper.getString: called with " + codeStr);

        String rstr = ictx.loadMoveUserStatusStr(code);
        // No display string for the code, so the hex form is shown.
        if(rstr == null)
        {
            rstr = codeStr;
        }
        return rstr;
    }
}
