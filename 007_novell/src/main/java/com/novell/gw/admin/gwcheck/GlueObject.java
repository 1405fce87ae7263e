package com.novell.gw.admin.gwcheck;

import com.novell.gw.admin.common.MsgDisplayer;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.directory.ActionDirContext;
import com.novell.gw.directory.ChkOpts;
import com.novell.gw.directory.FDoc;
import com.novell.gw.directory.GwCallBack;
import com.novell.gw.directory.GwDirContext;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.Debug;

import java.awt.Frame;
import java.io.File;

import javax.naming.NamingException;

/**
 * This class encapsulates all the data required for running gwcheck and provides
 * access to that data.
 */

public class GlueObject {

    // The parent frame is passed to the constructor
    private Frame              parent;
    private ChkOpts            chkOpts = null;
    private GwDirContext       gctx;
    /**
     * Read once when this object is built. Later changes to Debug.trace can turn trace() off but
     * never on.
     */
    private boolean            doTrace = Debug.trace;
    private boolean            isRunningStandalone = false;

    /**
     * Creates the glue object and its ChkOpts.
     * 
     * @param fr            parent frame
     * @param gctx          an instance of the GwDirContext object
     * @param so            an SchedEventObject which represents the information for the
     *                       currently-selected GroupWise object.
     * @param isStandalone  true if running standalone
     */
    public GlueObject( Frame fr, GwDirContext gctx, SchedEventObject so, boolean isStandalone ) {
        parent              = fr;
        this.gctx           = gctx;
        isRunningStandalone = isStandalone;
        // The constructor has three outcomes. No context and not standalone: chkOpts stays null
        // and every accessor returns its fallback (false, 0, null or -1). No context and
        // standalone: options come from FDoc and are reset to defaults. A context is given:
        // options come from the context and may be filled from the selected object.
        if ( gctx == null ) {
            if ( isStandalone == false ) {
                // Only reported here; the object is still built, but it has no options, so later
                // calls do nothing and run() returns 0.
                Debug.traceDlg( "GlueObject.Constructor: NULL gctx");
            }
            else {
                Debug.trace( "GlueObject constructor ");
                // create chkOpts with defaults and no PO
                chkOpts     = FDoc.getChkOpts();
                setDefaults();
            }
        }
        else {
            // The empty string is passed straight to getChkOpts; on this path the target is set
            // later through setTarget().
            chkOpts     = gctx.getChkOpts("");
            // Ties the options object's debug output to the trace flag captured when this object
            // was built.
            chkOpts.enableDebug( doTrace );
            // for an existing object, move its fobj to ckopts
            String msg;
            String s = "\n WHAT?? chkOpts created ";

            // A null SchedEventObject keeps the options exactly as the context returned them, with
            // no object data copied in.
            if ( so == null ) {
                msg     = "\n chkOpts created with default path";
            }
            else {
                // A new object has nothing stored to copy, so only an existing object has its
                // settings moved into the options.
                if ( so.isNew() ) {
                    msg     = "\n chkOpts created for NEW ActionDirContext";
                }
                else {
                    msg     = "\n chkOpts created from moveFOBJToCKOPTS";
                    try {
                        // If this throws, the error is traced and shown to the user, but
                        // construction goes on with options that may be only partly filled.
                        so.moveFObjToCKOPTS( chkOpts );
                        if ( Debug.trace ) {
                            Debug.trace( "After call to moveFObjToCKOPTS");
                            // The dump runs only when tracing is on, so the dump is never built
                            // otherwise.
                            dumpCKOPT();
                        }
                    }
                    catch ( NamingException ne ) {
                        Debug.traceException( ne );
                        MsgDisplayer.handleException( parent, ne, null );
                    }
                }
            }
            Debug.trace( msg +
                         "\n ----------------------------------------------------------------");
        }
    }

    private void trace( String message ) {
        // Both flags must be on: the flag captured at construction and the current global one.
        if ( doTrace && Debug.trace ) {
            Debug.trace( "*********** GlueObject *** " + message );
        }
    }

    /**
     * Returns false when there are no options; the result is traced through trace(), so it is
     * visible only when both trace flags are on.
     */
    private boolean getAnalyze( int analyzeSubCommand ) {

        boolean val = false;

        if ( chkOpts != null ) {
            val = chkOpts.getAnalyze( analyzeSubCommand );
        }
        trace( "getAnalyze(" + analyzeSubCommand + ") returning " + val );

        return( val );
    }

    private void setAnalyze(int analyzeSubCommand, boolean analyzeValue ) {

        trace( "setAnalyze: " + analyzeSubCommand + ", " + analyzeValue );
        if ( chkOpts != null ) {
            chkOpts.setAnalyze( analyzeSubCommand, analyzeValue );
        }
        return;
    }

    private int getExpire( int exprCommand ) {

        // 0 is the fallback when there are no options.
        int expiryVal = 0;
        if ( chkOpts != null ) {
            expiryVal = chkOpts.getExpire( exprCommand );
        }
        trace( "getExpire(" +exprCommand +") returning " + expiryVal );
        return( expiryVal );
    }

    private void setExpire( int command, int value ) {
        trace( "setExpire: " + command + ", " + value );
        if ( chkOpts != null ) {
            chkOpts.setExpire( command, value );
        }
        return;
    }

    private int getStats( int statsCommand ) {

        int val = 0;
        if ( chkOpts != null ) {
            val = chkOpts.getStats( statsCommand );
        }
        trace( "getStats(" + statsCommand + ") returning " + val );
        return( val );
    }

    private void setStats( int command, int value ) {

        trace( "setStats: " + command + ", " + value );
        if ( chkOpts != null ) {
            chkOpts.setStats( command, value );
        }
        return;
    }

    private boolean getFixLib( int command ) {

        boolean val = false;
        if ( chkOpts != null ) {
            val = chkOpts.getFixLib( command );
        }
        trace( "getFixLib(" + command + ") returning " + val );
        return( val );
    }

    private void setFixLib( int command, boolean value ) {

        trace( "setFixLib: " + command + ", " + value );
        if ( chkOpts != null ) {
            chkOpts.setFixLib( command, value );
        }
        return;
    }

    /**
     * This method returns the ChkOpts object
     */

    public ChkOpts getChkOpts() {
        return( chkOpts );
    }

    /**
     * performs any required closing, cleanup, etc.
     */

    public void close() {
        trace( "\n*********************************************************");
        trace( "close");
        // Drops every reference. After this, each accessor sees null options and returns its
        // fallback value, and setters are ignored.
        parent   = null;
        chkOpts  = null;
        gctx     = null;
    }

    /**
     * set defaults
     *
     */

    public void setDefaults() {
        trace( "setDefaults" );
        // Has no effect until options exist; the standalone constructor path depends on chkOpts
        // being set first.
        if ( chkOpts != null ) {
            chkOpts.setDefaults();
        }
    }

    /**
     * Returns 0 when the lookup throws or when the version attribute is missing, so callers cannot
     * tell "no version" from a real version of 0. Uses gctx without a null check.
     */
    private int getObjectVersion( String ctx, String objectName ) {

        int    version;
        String dn;
        Object poObj;
        Integer verInt    = null;

        version = 0;
        // Builds the dotted name from the context and object name, e.g. ctx "dom" and objectName
        // "po1" give "dom.po1".
        dn = ctx + "." + objectName;
        poObj = null;

        try {
            poObj   = gctx.getObject( dn );
            // This only asserts. If poObj is null the cast below throws a NullPointerException,
            // which the NamingException catch does not handle.
            Debug.assrt( poObj!= null, "GlueObject.getObjectVersion: NULL poObj for " + dn );
            // The attribute key is the decimal string of the number. The cast requires the value
            // to be an Integer; any other type throws ClassCastException.
            verInt  = (Integer)((ExtendedDirContext)poObj).getAttrValue( String.valueOf( FDocConst.ATTR_REAL_VERSION ) );
        }
        catch ( NamingException ne ) {
            Debug.traceException( ne );
            MsgDisplayer.handleException( parent, ne, null );
        }

        // A null here covers a missing attribute and also a failed lookup, since verInt stays null
        // when the exception is caught.
        if ( verInt == null ) {
            Debug.traceDlg( "GlueObject.getObjectVersion: NULL VERSION attribute for " + dn );
        }
        else {
            // Unboxes the attribute value.
            version = (int)verInt;
        }
        Debug.trace( "GlueObject.getObjectVersion: version = " + version );
        return( version );
    }

    /**
     * set the target Post Office on which GWCHECK will be run to the po identified by
     * ctx.objectName.poPath
     *
     * @param ctx           DIT context under which the target PO is located
     * @param objectName    name of the target PO
     * @param poPath        path to the target PO
     * @return              error code; 0=no error
     */

    public int setTarget( String ctx, String objectName, String poPath ) {
        int  rc;
        int  version;

        rc = 0;
        Debug.trace( "GlueObject.setTarget on " + ctx + "." + objectName + "." + poPath );
        // Without options nothing is looked up or set, and the result still reads as success.
        if ( chkOpts != null ) {
            // The version is looked up only when options exist, so the directory is not touched
            // after close() or when construction got no options.
            version = getObjectVersion( ctx, objectName );
            // Below 500 is only a warning; the target is still set, and the version is passed
            // along so the options layer can decide what to do.
            if ( version < 500 ) {
                Debug.traceDlg( "GlueObject.setTarget WARNING: INCOMPATIBLE version= " + version );
            }
            // The version passed down is 0 when it could not be read (see getObjectVersion).
            rc = chkOpts.setTarget( ctx, objectName, poPath, version );
            if ( rc != 0 ) {
                // The code is shown in hex, e.g. rc 255 is shown as "0xff".
                Debug.traceDlg( "GlueObject.setTarget: ERROR 0x" + Integer.toHexString( rc ) );
            }
        }
        // Returns 0 when there are no options, the same as success.
        return ( rc );
    }

    /**
     * set the target for a standalone run of GWCHECK
     */

    public void setTargetStandalone( String poPath, String objectName, String dn, String language, boolean dontBackup ) {
        Debug.trace( "GlueObject.setTargetStandalone" );
        if ( chkOpts != null ) {
            chkOpts.setTargetStandalone( poPath, objectName, dn, language, dontBackup );
        }
    }

    /**
     * run GWCHECK
     *
     * @return      0 = no error, otherwise error code
     */

    public int run() {
        int rc;

        rc = 0;
        // With no options this returns 0, so a run that never happened looks like success.
        // runStandalone and gwCheckCallBacksOn return -1 in the same case.
        if ( chkOpts != null ) {
            rc = chkOpts.run();
            // Non-zero codes are shown only when tracing is on; the caller gets the code either
            // way.
            if ( rc != 0 && Debug.trace ) {
                Debug.traceDlg( "GlueObject.run returning " +rc + ", hex = 0x" +
                                Integer.toHexString( rc ) );
            }
        }
        return( rc );
    }

    /**
     * save changes in options and options file
     *
     * @return      0 = no error, otherwise error code
     */

    public int save() {
        int rc;

        rc = 0;
        // 0 is returned without saving when there are no options.
        if ( chkOpts != null ) {
            rc = chkOpts.save();
        }
        trace( "save returning " + rc );

        return( rc );
    }

    /**
     * Load the options file and populate the options menu selections
     *
     * @param optionsFilename  name of the Options file
     * @return                 0 = OK, otherwise error
     */

    public int loadOptions( String optionsFilename ) {
        int rc;

        rc = 0;
        if ( chkOpts != null ) {
            // The second argument is the opposite of the standalone flag, so only a run started
            // from a directory context gets true.
            rc = chkOpts.loadOptions( optionsFilename, !isRunningStandalone );
        }
        trace( "loadOptions(" + optionsFilename + ") returning " + rc );
        return( rc );
    }

    /**
     * get verbose status
     *
     * @return      verbose info
     */

    public boolean getVerbose() {

        boolean verbose = false;
        if ( chkOpts != null ) {
            verbose = chkOpts.getVerbose();
        }
        trace( "getVerbose returning " + verbose );
        return( verbose );
    }

    /**
     * set verbose  on/off
     *
     * @param c  status of verbose to set
     */

    public void setVerbose( boolean c ) {
        trace( "setVerbose: " + c );
        if ( chkOpts != null ) {
            chkOpts.setVerbose( c );
        }
        return;
    }

    /**
     * Set user check
     *
     * @param c  status of user check to set
     */

    public void setUserDB( boolean c ) {
        trace( "setUserDB: " + c );
        if ( chkOpts != null ) {
            chkOpts.setUserDB( c );
        }
        return;
    }

    /**
     * Set message check
     *
     * @param c  status of message check to set
     */

    public void setMsgDB( boolean c ) {
        trace( "setMsgDB: " + c );
        if ( chkOpts != null ) {
            chkOpts.setMsgDB( c );
        }
    }

    /**
     * Set document check
     *
     * @param c  status of document check to set
     */

    public void setDocDB( boolean c ) {
        trace( "setDocDB: " + c );
        if ( chkOpts != null ) {
            chkOpts.setDocDB( c );
        }
    }

    /**
     * Get Userdb status
     *
     * @return      true if check USER option selected
     */

    public boolean getUserDB() {

        boolean c = false;
        if ( chkOpts != null ) {
            c = chkOpts.getUserDB();
        }
        trace( "getUserDB returning " + c );
        return( c );
    }

    /**
     * Get Message check status
     *
     * @return      - true if check MSG option selected
     */

    public boolean getMsgDB() {
        boolean c = false;
        if ( chkOpts != null ) {
            c = chkOpts.getMsgDB();
        }
        trace( "getMsgDB returning " + c );
        return( c );
    }

    /**
     * Get Document check status
     *
     * @return      - true if check DOC option selected
     */

    public boolean getDocDB() {
        boolean c = false;
        if ( chkOpts != null ) {
            c = chkOpts.getDocDB();
        }
        trace( "getDocDB returning " + c );
        return( c );
    }

    /**
     * get the current options filename
     *
     * @return      filename
     */

    private String getOptionsFilename() {
        String filename;

        filename = null;
        if ( chkOpts != null ) {
            filename = chkOpts.getOptionsFilename();
        }
        trace( "getOptionsFilename returning [" +filename + "]" );
        return( filename );
    }

    /**
     * set the options filename to specified filename
     *
     * @param  filename  name of the options file
     */

    private void setOptionsFilename( String filename ) {
        trace( "setOptionsFilename: [" + filename + "]" );
        if ( chkOpts != null ) {
            // null string is a way of resetting
            if ( filename == null ) {
                chkOpts.setOptionsFilename( "" );
            }
            else {
                chkOpts.setOptionsFilename( filename );
            }
        }
    }

    /**
     * get the options filename
     *
     * @return      File
     */

    public File getOptnFile() {
        String filename;

        trace( "getOptnFile" );
        filename = getOptionsFilename();
        // Both null and the empty string mean "no options file", so callers get null instead of a
        // File for an empty path.
        if ( filename == null || filename.equals( "" ) ) {
            return( null );
        }

        return ( new File( filename ) );
    }

    /**
     * set the options filename to specified filename
     *
     * @param  filespec  Filespec for the options filename
     */

    public void setOptnFile( File filespec ) {
        trace( "setOptnFile" );
        // A null File clears the stored name, the same as passing null to setOptionsFilename.
        if ( filespec == null ) {
            setOptionsFilename( "" );
        }
        else {
            // Stores the absolute path, so a relative File is resolved against the working
            // directory at the time of this call, not when the name is used later.
            setOptionsFilename( filespec.getAbsolutePath() );
        }
    }

    /**
     * get the action
     *
     * @return      action
     */

    public int getAction() {
        int action = 0;
        if ( chkOpts != null ) {
            action = chkOpts.getAction();
        }
        trace( "getAction returning " + action );

        return( action );
    }

    /**
     * set the action
     *
     * @param  action
     */

    public void setAction( int action ) {
        trace( "setAction: " + action );
        if ( chkOpts != null ) {
            chkOpts.setAction( action );
        }
        return;
    }

    /**
     * get the log file name
     *
     * @return      log file name
     */

    public String getLogFilename() {
        String optionsFilename;

        optionsFilename = null;
        if ( chkOpts != null ) {
            optionsFilename = chkOpts.getLogFilename();
        }
        trace( "getLogFilename returning " + optionsFilename );
        return( optionsFilename );
    }

    /**
     * set log file name
     *
     * @param  filename
     */

    public void setLogFileName( String filename ) {

        trace( "setLogFilename: [" + filename + "]" );
        if ( chkOpts != null ) {
            chkOpts.setLogFileName( filename );
        }
        return;
    }

    /**
     * get result status
     *
     * @param   command
     * @return  status
     */

    public boolean getResults( int command ) {

        boolean val = false;
        if ( chkOpts != null ) {
            val = chkOpts.getResults( command );
        }
        trace( "getResults(" + command + ") returning " + val );

        return( val );
    }

    /**
     * set result status
     *
     * @param command
     * @param value
     */

    public void setResults( int command, boolean value ) {
        trace( "setResults " + command + ", " + value );
        if ( chkOpts != null ) {
            chkOpts.setResults( command, value );
        }
        return;
    }

    /**
     * GET DISK SPACE info
     *
     * @return      status of the disk space option
     */

    public boolean getDiskSpaceMan( int cmd ) {
        boolean val;

        val = false;
        if ( chkOpts != null ) {
            val = chkOpts.getDiskSpaceMan( cmd );
        }
        trace( "getDiskSpaceMan (" + cmd + ") returning " + val );
        return( val );
    }

    /**
     * set DISK SPACE info
     *
     * @param   command
     * @param   value           true or false
     */

    public void setDiskSpaceMan( int command, boolean value ) {
        trace( "setDiskSpaceMan " +command + ", " + value );

        if ( chkOpts != null ) {
            chkOpts.setDiskSpaceMan( command, value );
        }
        return;
    }

    /**
     * Writes nothing unless tracing is on; a null array is reported as such rather than looped
     * over.
     */
    private void showExcludeArray( String[] exclude ) {

        int i;

        if ( Debug.trace ) {
            if ( exclude == null ) {
                Debug.trace( "   NULL excludeList" );
            }
            else {
                for ( i = 0; i < exclude.length; i++ ) {
                    Debug.trace( "   excludeList[" + i + "]= " + exclude[ i ] );
                }
            }
        }
    }

    /**
     * get exclude parms
     *
     * @return  array of strings containing exclude values
     */

    public String[] getExclude() {

        String[] exclude = null;
        if ( chkOpts != null ) {
            exclude = chkOpts.getExclude();
        }
        if ( Debug.trace) {
            Debug.trace( "GlueObject.getExclude: ");
            // Only the trace looks at the array; the array from the options is returned as it is.
            showExcludeArray( exclude );
        }
        return( exclude );
    }

    /**
     * set exclude parms
     *
     * @param exclude    Array of String containing exclude values
     */

    public void setExclude( String[] exclude ) {

        if ( Debug.trace) {
            Debug.trace( "GlueObject.setExclude: ");
            // The array is traced before it is handed on, so the trace shows what the caller
            // passed.
            showExcludeArray( exclude );
        }
        if ( chkOpts != null ) {
            chkOpts.setExclude( exclude );
        }
    }

    /**
     *  get analyze fileset structure option
     *
     *  @return  true if Structure check on, false if off
     */

    public boolean getAFStructure() {

        boolean c;

        c = false;
        if ( chkOpts != null ) {
            // Each analyze getter must use the same sub-command as its setter. The codes do not
            // follow the order of the methods: structure 1, contents 2, index 3, stats 4, fix 5,
            // reset totals 6.
            c = chkOpts.getAnalyze( 1 );
        }
        return( c );
    }

    /**
     * set analyze fileset structure option
     *
     * @param  c   true to set Structure check on, false turns off
     */

    public void setAFStructure( boolean c ) {
        if ( chkOpts != null ) {
            chkOpts.setAnalyze( 1, c );
        }
        return;
    }

    /**
     * get analyze fileset Index option
     *
     * @return  true if Index check on, false if off
     */

    public boolean getAFIndex() {

        boolean c;

        c = false;
        if ( chkOpts != null ) {
            c = chkOpts.getAnalyze( 3 );
        }
        return( c );
    }

    /**
     * set analyze fileset Index option
     *
     * @param  c   true to set Index check on, false turns off
     */

    public void setAFIndex( boolean c ) {
        if ( chkOpts != null ) {
            chkOpts.setAnalyze( 3, c );
        }
        return;
    }

    /**
     * get analyze fileset Contents option
     *
     * @return  true if Contents check on, false if off
     */

    public boolean getAFContents() {

        boolean c;

        c = false;
        if ( chkOpts != null ) {
            c = chkOpts.getAnalyze( 2 );
        }
        return( c );
    }

    /**
     * set analyze fileset contents option
     *
     * @param  c   true to set contents check on, false turns off
     */

    public void setAFContents( boolean c ) {
        if ( chkOpts != null ) {
            chkOpts.setAnalyze( 2, c );
        }
        return;
    }

    /**
     * get analyze fileset statistics option
     *
     * @return  true if statistics check on, false if off
     */

    public boolean getAFStats() {

        boolean c;

        c = false;
        if ( chkOpts != null ) {
            c = chkOpts.getAnalyze( 4 );
        }
        return( c );
    }

    /**
     * set analyze fileset statistics option
     *
     * @param  c   true to set statistics check on, false turns off
     */

    public void setAFStats( boolean c ) {
        if ( chkOpts != null ) {
            chkOpts.setAnalyze( 4, c );
        }
        return;
    }

    /**
     * get analyze fileset fix option
     *
     * @return  true if fix is on, false if off
     */

    public boolean getAFFix() {

        boolean c;

        c = false;
        if ( chkOpts != null ) {
            c = chkOpts.getAnalyze( 5 );
        }
        return( c );
    }

    /**
     * set analyze fileset fix option
     *
     * @param  c   true to set fix on, false turns off
     */

    public void setAFFix( boolean c ) {
        if ( chkOpts != null ) {
            chkOpts.setAnalyze( 5, c );
        }
        return;
    }

    /**
     * get analyze fileset reset user library totals option
     *
     * @return  true if option set, false if not
     */

    public boolean getAFResetUserTotals() {

        boolean c;

        c = false;
        if ( chkOpts != null ) {
            c = chkOpts.getAnalyze( 6 );
        }
        return( c );
    }

    /**
     * set analyze fileset reset user library totals option
     *
     * @param  c   true to set, false to reset
     */

    public void setAFResetUserTotals( boolean c ) {
        if ( chkOpts != null ) {
            chkOpts.setAnalyze( 6, c );
        }
        return;
    }

    /**
     * get expire/reduce reduce only option
     *
     * @return  true if reduce only, false if reduce & expire
     */

    public boolean getERReduceOnly() {

        int c;

        c = 0;
        if ( chkOpts != null ) {
            c = chkOpts.getExpire( 11 );
        }
        // Reads command 11 alone and reports reduce only when it holds 0. When there are no
        // options, c stays 0, so this returns true rather than false.
        return( c == 0 );
    }

    /**
     * set expire/reduce reduce only option
     *
     * @param  c   true to set reduce only on, false turns off
     */

    public void setERReduceOnly( boolean c ) {
        if ( chkOpts != null ) {
            if ( c == true ) {
                // "Reduce only" is chosen by which expire command is sent (10 for on, 11 for off),
                // not by the value; the value passed is always 0, so changing these codes changes
                // which mode is selected.
                chkOpts.setExpire( 10, 0 );
            }
            else {
                chkOpts.setExpire( 11, 0 );
            }
        }
        return;
    }

    /**
     * get expire/reduce days
     *
     * @return  number of days
     */

    public int getERDays() {

        int c;

        c = 0;
        if ( chkOpts != null ) {
            // An int value passed straight through. With no options the result is 0, which cannot
            // be told apart from a stored 0.
            c = chkOpts.getExpire( 12 );
        }
        return( c );
    }

    /**
     * set expire/reduce days
     *
     * @param  c   number of days
     */

    public void setERDays( int c ) {
        if ( chkOpts != null ) {
            chkOpts.setExpire( 12, c );
        }
        return;
    }

    /**
     * get expire/reduce downloaded days
     *
     * @return  number of days
     */

    public int getERDownloadedDays() {

        int c;

        c = 0;
        if ( chkOpts != null ) {
            c = chkOpts.getExpire( 23 );
        }
        return( c );
    }

    /**
     * set expire/reduce downloaded days
     *
     * @param  c   number of days
     */

    public void setERDownloadedDays( int c ) {
        if ( chkOpts != null ) {
            chkOpts.setExpire( 23, c );
        }
        return;
    }

    /**
     * get expire/reduce size limit
     *
     * @return  size limit (KB)
     */

    public int getERSizeLimit() {

        int c;

        c = 0;
        if ( chkOpts != null ) {
            c = chkOpts.getExpire( 13 );
        }
        return( c );
    }

    /**
     * set expire/reduce size limit
     *
     * @param c  size limit (KB)
     */

    public void setERSizeLimit( int c ) {
        if ( chkOpts != null ) {
            chkOpts.setExpire( 13, c );
        }
        return;
    }

    /**
     * get expire/reduce reduce to size
     *
     * @return  reduce size (KB)
     */

    public int getERReduceTo() {

        int c;

        c = 0;
        if ( chkOpts != null ) {
            c = chkOpts.getExpire( 14 );
        }
        return( c );
    }

    /**
     * set expire/reduce reduce to size
     *
     * @param c  reduce to size (KB)
     */

    public void setERReduceTo( int c ) {
        if ( chkOpts != null ) {
            chkOpts.setExpire( 14, c );
        }
        return;
    }

    /**
     * get expire/reduce reduce to mailbox size limit option
     *
     * @return  true if reduce to mailbox size limit is on
     */

    public boolean getERReduceToMailboxSizeLimit() {

        int c;

        c = 0;
        if ( chkOpts != null ) {
            c = chkOpts.getExpire( 22 );
        }
        // Stored as an int; any non-zero value counts as on, while the setter writes only 1 or 0.
        return( c != 0 );
    }

    /**
     * set expire/reduce reduce to mailbox size limit option
     *
     * @param c  true to set reduce to mailbox size limit, false to turn off
     */

    public void setERReduceToMailboxSizeLimit( boolean c ) {
        if ( chkOpts != null ) {
            // The boolean is stored as 1 or 0 so that the matching getter's non-zero test gives
            // the same value back.
            chkOpts.setExpire( 22, c ? 1 : 0 );
        }
        return;
    }

    /**
     * get expire/reduce expiration trash days
     *
     * @return  number of trash days
     */

    public int getERExpireTrash() {

        int c;

        c = 0;
        if ( chkOpts != null ) {
            c = chkOpts.getExpire( 15 );
        }
        return( c );
    }

    /**
     * set expire/reduce expiration trash days
     *
     * @param  c   number of trash days
     */

    public void setERExpireTrash( int c ) {
        if ( chkOpts != null ) {
            chkOpts.setExpire( 15, c );
        }
        return;
    }

    /**
     * get MailStats/Expire expire only option
     *
     * @return  true if expire only, false if expire & reduce
     */

    public boolean getMSExpireStats() {

        int c;

        c = 0;
        if ( chkOpts != null ) {
            c = chkOpts.getStats( 32 );
        }
        // Reads stats command 32 and reports "expire only" when it is 0. With no options this
        // returns true, unlike the other boolean getters, which return false.
        return( c == 0 );
    }

    /**
     * set mailstats/expire expire only option
     *
     * @param  c   true to set expire only on, false turns off
     */

    public void setMSExpireStats( boolean c ) {
        if ( chkOpts != null ) {
            if ( c == true ) {
                // Like setERReduceOnly: stats command 31 is sent for "expire only" and 32
                // otherwise, always with the value 0, so the command itself carries the choice.
                chkOpts.setStats( 31, 0 );
            }
            else {
                chkOpts.setStats( 32, 0 );
            }
        }
        return;
    }

    /**
     * get mailstats/expire days
     *
     * @return  number of days
     */

    public int getMSDays() {

        int c;

        c = 0;
        if ( chkOpts != null ) {
            c = chkOpts.getStats( 34 );
        }
        return( c );
    }

    /**
     * set mailstats/expire days
     *
     * @param  c   number of days
     */

    public void setMSDays( int c ) {
        if ( chkOpts != null ) {
            chkOpts.setStats( 34, c );
        }
        return;
    }

    /**
     * get mailstats/expire downloaded days
     *
     * @return  number of days
     */

    public int getMSDownloadedDays() {

        int c;

        c = 0;
        if ( chkOpts != null ) {
            c = chkOpts.getStats( 43 );
        }
        return( c );
    }

    /**
     * set mailstats/expire downloaded days
     *
     * @param  c   number of days
     */

    public void setMSDownloadedDays( int c ) {
        if ( chkOpts != null ) {
            chkOpts.setStats( 43, c );
        }
        return;
    }

    /**
     * get mailstats/expire size limit
     *
     * @return  number of KB
     */

    public int getMSSizeLimit() {

        int c;

        c = 0;
        if ( chkOpts != null ) {
            c = chkOpts.getStats( 35 );
        }
        return( c );
    }

    /**
     * set mailstats/expire size limit
     *
     * @param  c   number of KB
     */

    public void setMSSizeLimit( int c ) {
        if ( chkOpts != null ) {
            chkOpts.setStats( 35, c );
        }
        return;
    }

    /**
     * get mailstats/expire reduce size
     *
     * @return  number of KB
     */

    public int getMSReduceTo() {

        int c;

        c = 0;
        if ( chkOpts != null ) {
            c = chkOpts.getStats( 36 );
        }
        return( c );
    }

    /**
     * set mailstats/expire reduce size
     *
     * @param  c   number of KB
     */

    public void setMSReduceTo( int c ) {
        if ( chkOpts != null ) {
            chkOpts.setStats( 36, c );
        }
        return;
    }

    /**
     * get mailstats/expire reduce to mailbox size limit option
     *
     * @return  true if reduce to mailbox is set, otherwise false
     */

    public boolean getMSReduceToMailboxSizeLimit() {

        int c;

        c = 0;
        if ( chkOpts != null ) {
            c = chkOpts.getStats( 42 );
        }
        return( c != 0 );
    }

    /**
     * set mailstats/expire reduce to mailbox size limit option
     *
     * @param  c   true to set reduce to mailbox size on, false turns off
     */

    public void setMSReduceToMailboxSizeLimit( boolean c ) {
        if ( chkOpts != null ) {
            // Stored as 1 or 0; getMSReduceToMailboxSizeLimit treats any non-zero value as on.
            chkOpts.setStats( 42, c ? 1 : 0 );
        }
        return;
    }

    /**
     * get mailstats/expire box limit
     *
     * @return  box limit
     */

    public int getMSBoxLimit() {

        int c;

        c = 0;
        if ( chkOpts != null ) {
            c = chkOpts.getStats( 33 );
        }
        return( c );
    }

    /**
     * set mailstats/expire box limit
     *
     * @param  c   box limit
     */

    public void setMSBoxLimit( int c ) {
        if ( chkOpts != null ) {
            chkOpts.setStats( 33, c );
        }
        return;
    }

    /**
     * get the user password clear option
     *
     * @return  true if clear password option set
     */

    public boolean getClearUserPassword() {

        boolean c;

        c = false;
        if ( chkOpts != null ) {
            // The client option is an int; any non-zero value reads as set.
            c = chkOpts.getClientOpts( 90 ) != 0;
        }
        return( c );
    }

    /**
     * set the user password clear option
     *
     * @param  c   true to turn on option, false turns off
     */

    public void setClearUserPassword( boolean c ) {
        int cl;

        if ( chkOpts != null ) {
            // Written as 1 or 0 so the getter's non-zero test gives back the same boolean.
            cl = c ? 1 : 0;
            chkOpts.setClientOpts( 90, cl );
        }
        return;
    }

    /**
     * get expire/reduce activity log days
     *
     * @return  number of days
     */

    public int getERActivityLogDays() {

        int c;

        c = 0;
        if ( chkOpts != null ) {
            c = chkOpts.getExpire( 20 );
        }
        return( c );
    }

    /**
     * set expire/reduce activity log days
     *
     * @param  c   number of days
     */

    public void setERActivityLogDays( int c ) {
        if ( chkOpts != null ) {
            chkOpts.setExpire( 20, c );
        }
        return;
    }

    /**
     * get inactivity (audit report) days
     *
     * @return  number of days
     */

    public int getInactivityDays() {

        int c;

        c = 0;
        if ( chkOpts != null ) {
            // Audit report days come from their own accessor, not from the expire commands.
            c = chkOpts.getAuditReportDays();
        }
        return( c );
    }

    /**
     * set inactivity (audit report) days
     *
     * @param  c   number of days
     */

    public void setInactivityDays( int c ) {
        if ( chkOpts != null ) {
            chkOpts.setAuditReportDays( c );
        }
        return;
    }

    /**
     * get FixLib Verify Document Library Entries
     *
     * @return  true if Verify Document Entries option set
     */

    public boolean getFLVerifyLib() {

        boolean c;

        c = false;
        if ( chkOpts != null ) {
            // Each FixLib getter must match its setter's code. The codes are not in method order
            // (for example, reassign orphans uses 65 and all security uses 66).
            c = chkOpts.getFixLib( 60 );
        }
        return( c );
    }

    /**
     * set FixLib Verify Document Library Entries
     *
     * @param  c   true to turn on option, false turns off
     */

    public void setFLVerifyLib( boolean c ) {
        if ( chkOpts != null ) {
            chkOpts.setFixLib( 60, c );
        }
        return;
    }

    /**
     * get FixLib Verify Document Element Counts
     *
     * @return  true if Verify Document Element Counts option set
     */

    public boolean getFLDocVerElement() {

        boolean c;

        c = false;
        if ( chkOpts != null ) {
            c = chkOpts.getFixLib( 61 );
        }
        return( c );
    }

    /**
     * set FixLib Verify Document Element Counts
     *
     * @param  c   true to turn on option, false turns off
     */

    public void setFLDocVerElement( boolean c ) {
        if ( chkOpts != null ) {
            chkOpts.setFixLib( 61, c );
        }
        return;
    }

    /**
     * get FixLib Verify Document Files Exist
     *
     * @return  true if Verify Document Files Exist option set
     */

    public boolean getFLVerifyDocFiles() {

        boolean c;

        c = false;
        if ( chkOpts != null ) {
            c = chkOpts.getFixLib( 62 );
        }
        return( c );
    }

    /**
     * set FixLib Verify Document Files Exist
     *
     * @param  c   true to turn on option, false turns off
     */

    public void setFLVerifyDocFiles( boolean c ) {
        if ( chkOpts != null ) {
            chkOpts.setFixLib( 62, c );
        }
        return;
    }

    /**
     * get FixLib Verify Library Security
     * 
     * @return  true if verify library option set
     */

    public boolean getFLSecurity() {

        boolean c;

        c = false;
        if ( chkOpts != null ) {
            c = chkOpts.getFixLib( 63 );
        }
        return( c );
    }

    /**
     * set FixLib Verify Library Security
     *
     * @param  c   true to turn on option, false turns off
     */

    public void setFLSecurity( boolean c ) {
        if ( chkOpts != null ) {
            chkOpts.setFixLib( 63, c );
        }
        return;
    }

    /**
     * get FixLib All Security Elements
     * 
     * @return  true if all security option set
     */

    public boolean getFLAllSecurity() {

        boolean c;

        c = false;
        if ( chkOpts != null ) {
            c = chkOpts.getFixLib( 66 );
        }
        return( c );
    }

    /**
     * set FixLib All Security Elements
     *
     * @param  c   true to turn on option, false turns off
     */

    public void setFLAllSecurity( boolean c ) {
        if ( chkOpts != null ) {
            chkOpts.setFixLib( 66, c );
        }
        return;
    }

    /**
     * get FixLib Sync User Names
     * 
     * @return  true if users will be synced with the PO
     */

    public boolean getFLSyncUserName() {

        boolean c;

        c = false;
        if ( chkOpts != null ) {
            c = chkOpts.getFixLib( 64 );
        }
        return( c );
    }

    /**
     * set FixLib Sync User Names
     *
     * @param  c   true to turn on option, false turns off
     */

    public void setFLSyncUserName( boolean c ) {
        if ( chkOpts != null ) {
            chkOpts.setFixLib( 64, c );
        }
        return;
    }

    /**
     * get FixLib Remove Areas
     * 
     * @return  true if remove areas is set
     */

    public boolean getFLRemoveAreas() {

        boolean c;

        c = false;
        if ( chkOpts != null ) {
            c = chkOpts.getFixLib( 68 );
        }
        return( c );
    }

    /**
     * set FixLib Remove Areas
     *
     * @param  c   true to turn on option, false turns off
     */

    public void setFLRemoveAreas( boolean c ) {
        if ( chkOpts != null ) {
            chkOpts.setFixLib( 68, c );
        }
        return;
    }

    /**
     * get FixLib Move Documents First
     * 
     * @return  true if move documents first is set
     */

    public boolean getFLMoveDocsFirst() {

        boolean c;

        c = false;
        if ( chkOpts != null ) {
            c = chkOpts.getFixLib( 69 );
        }
        return( c );
    }

    /**
     * set FixLib Move Documents First
     *
     * @param  c   true to turn on option, false turns off
     */

    public void setFLMoveDocsFirst( boolean c ) {
        if ( chkOpts != null ) {
            chkOpts.setFixLib( 69, c );
        }
        return;
    }

    /**
     * get FixLib Reassign Orphan Documents
     * 
     * @return  true if option to reassign orphan docs is set
     */

    public boolean getFLReassignOrphDocs() {

        boolean c;

        c = false;
        if ( chkOpts != null ) {
            c = chkOpts.getFixLib( 65 );
        }
        return( c );
    }

    /**
     * set FixLib Reassign Orphan Documents
     *
     * @param  c   true to turn on option, false turns off
     */

    public void setFLReassignOrphDocs( boolean c ) {
        if ( chkOpts != null ) {
            chkOpts.setFixLib( 65, c );
        }
        return;
    }

    /**
     * get FixLib Default Document Reassignment Author
     * 
     * @return  name of default document reassignment author
     */

    public String getDocAuthor() {

        String c;

        c = null;
        if ( chkOpts != null ) {
            c = chkOpts.getNewUserName();
        }
        return( c );
    }

    /**
     * set FixLib Default Document Reassignment Author
     *
     * @param  c   name of default document author
     */

    public void setDocAuthor( String c ) {
        // Null leaves the current author unchanged; it cannot be used to clear the value.
        if ( c == null ) {
            return;
        }
        if ( chkOpts != null ) {
            chkOpts.setNewUserName( c );
        }
        return;
    }

    /**
     * get FixLib Reset Word Lists
     * 
     * @return      true if Reset Word Lists is set
     */

    public boolean getFLResetWordLists() {

        boolean c;

        c = false;
        if ( chkOpts != null ) {
            c = chkOpts.getFixLib( 67 );
        }
        return( c );
    }

    /**
     * set FixLib Reset Word Lists
     *
     * @param  c   true to turn on option, false turns off
     */

    public void setFLResetWordLists( boolean c ) {
        if ( chkOpts != null ) {
            chkOpts.setFixLib( 67, c );
        }
        return;
    }

    /**
     * get Results of Run to Administrator
     * 
     * @return      true if results go to Admin
     */

    public boolean getRTAdmin() {

        boolean c;

        c = false;
        if ( chkOpts != null ) {
            c = chkOpts.getResults( 55 );
        }
        return( c );
    }

    /**
     * set Results of Run to Administrator
     *
     * @param  c   true to turn on option, false turns off
     */

    public void setRTAdmin( boolean c ) {
        if ( chkOpts != null ) {
            chkOpts.setResults( 55, c );
        }
        return;
    }

    /**
     * get Results to Individual Users
     * 
     * @return      true if results go to individual users
     */

    public boolean getRTIndividualUsers() {

        boolean c;

        c = false;
        if ( chkOpts != null ) {
            c = chkOpts.getResults( 56 );
        }
        return( c );
    }

    /**
     * set Results to Individual Users
     *
     * @param  c   true to turn on option, false turns off
     */

    public void setRTIndividualUsers( boolean c ) {
        if ( chkOpts != null ) {
            chkOpts.setResults( 56, c );
        }
        return;
    }

    /**
     * get Results to CC List
     * 
     * @return      name of CC List
     */

    public String getRTCCList() {

        String c;

        c = null;
        if ( chkOpts != null ) {
            c = chkOpts.getCCUserList();
        }
        return( c );
    }

    /**
     * set Results to CC List
     *
     * @param  c   name of CC List
     */

    public void setRTCCList( String c ) {
        // Null leaves the current CC list unchanged.
        if ( c == null ) {
            return;
        }
        if ( chkOpts != null ) {
            chkOpts.setCCUserList( c );
        }
        return;
    }

    /**
     * get Results Message
     * 
     * @return      Results message
     */

    public String getRTMessage() {

        String c;

        c = null;
        if ( chkOpts != null ) {
            c = chkOpts.getMessage();
        }
        return( c );
    }

    /**
     * set Results Message
     *
     * @param  c   Results Message
     */

    public void setRTMessage( String c ) {
        // Null leaves the current message unchanged.
        if ( c == null ) {
            return;
        }
        if ( chkOpts != null ) {
            chkOpts.setMessage( c );
        }
        return;
    }

    /**
     * get expire/reduce expire Inbox option
     *
     * @return  true if expire inbox option set
     */

    public boolean getIncExpInbox() {

        int c;

        c = 0;
        if ( chkOpts != null ) {
            c = chkOpts.getExpire( 16 );
        }
        return( c != 0 );
    }

    /**
     * set expire/reduce expire Inbox option
     *
     * @param  c   true to set expire Inbox on, false turns off
     */

    public void setIncExpInbox( boolean c ) {
        if ( chkOpts != null ) {
            // The same 1/0 encoding is used for each "include" flag; each getter and setter pair
            // must use the same expire command.
            chkOpts.setExpire( 16, c ? 1 : 0 );
        }
        return;
    }

    /**
     * get expire/reduce expire Outbox option
     *
     * @return  true if expire Outbox option set
     */

    public boolean getIncExpOutbox() {

        int c;

        c = 0;
        if ( chkOpts != null ) {
            c = chkOpts.getExpire( 17 );
        }
        return( c != 0 );
    }

    /**
     * set expire/reduce expire Outbox option
     *
     * @param  c   true to set expire Outbox on, false turns off
     */

    public void setIncExpOutbox( boolean c ) {
        if ( chkOpts != null ) {
            chkOpts.setExpire( 17, c ? 1 : 0 );
        }
        return;
    }

    /**
     * get expire/reduce expire Calendar option
     *
     * @return  true if expire Calendar option set
     */

    public boolean getIncExpCal() {

        int c;

        c = 0;
        if ( chkOpts != null ) {
            c = chkOpts.getExpire( 18 );
        }
        return( c != 0 );
    }

    /**
     * set expire/reduce expire Calendar option
     *
     * @param  c   true to set expire Calendar on, false turns off
     */

    public void setIncExpCal( boolean c ) {
        if ( chkOpts != null ) {
            chkOpts.setExpire( 18, c ? 1 : 0 );
        }
        return;
    }

    /**
     * get expire/reduce expire Document References option
     *
     * @return  true if expire Document References option set
     */

    public boolean getIncExpDocRefs() {

        int c;

        c = 0;
        if ( chkOpts != null ) {
            c = chkOpts.getExpire( 19 );
        }
        return( c != 0 );
    }

    /**
     * set expire/reduce expire Document References option
     *
     * @param  c   true to set expire Document References on, false turns off
     */

    public void setIncExpDocRefs( boolean c ) {
        if ( chkOpts != null ) {
            chkOpts.setExpire( 19, c ? 1 : 0 );
        }
        return;
    }

    /**
     * get expire/reduce expire Only Backed up Items option
     *
     * @return  true if expire only BackedUp Items option set
     */

    public boolean getIncExpOnlyBackedupItems() {

        int c;

        c = 0;
        if ( chkOpts != null ) {
            c = chkOpts.getExpire( 21 );
        }
        return( c != 0 );
    }

    /**
     * set expire/reduce expire only BackedUp options
     *
     * @param  c   true to set expire only Backed Up Items on, false turns off
     */

    public void setIncExpOnlyBackedupItems( boolean c ) {
        if ( chkOpts != null ) {
            chkOpts.setExpire( 21, c ? 1 : 0 );
        }
        return;
    }

    /**
     * get expire/reduce expire only retained items option
     *
     * @return  true if expire only Retained Items option set
     */

    public boolean getIncExpOnlyRetainedItems() {

        int c;

        c = 0;
        if ( chkOpts != null ) {
            c = chkOpts.getExpire( 24 );
        }
        return( c != 0 );
    }

    /**
     * set expire/reduce expire only retained items options
     *
     * @param  c   true to set expire only Retained Items on, false turns off
     */

    public void setIncExpOnlyRetainedItems( boolean c ) {
        if ( chkOpts != null ) {
            chkOpts.setExpire( 24, c ? 1 : 0 );
        }
        return;
    }

    /**
     * get mailstats/expire Inbox items option
     *
     * @return  true if mailstats/expire Inbox items option set
     */

    public boolean getIncStatsInbox() {

        int c;

        c = 0;
        if ( chkOpts != null ) {
            c = chkOpts.getStats( 37 );
        }
        return( c != 0 );
    }

    /**
     * set mailstats/expire Inbox items options
     *
     * @param  c   true to set mailstats/expire Inbox items on, false turns off
     */

    public void setIncStatsInbox( boolean c ) {
        if ( chkOpts != null ) {
            // The same 1/0 encoding is used for the stats "include" flags; each getter and setter
            // pair must use the same stats command.
            chkOpts.setStats( 37, c ? 1 : 0 );
        }
        return;
    }

    /**
     * get mailstats/expire Outbox items option
     *
     * @return  true if mailstats/expire Outbox items option set
     */

    public boolean getIncStatsOutbox() {

        int c;

        c = 0;
        if ( chkOpts != null ) {
            c = chkOpts.getStats( 38 );
        }
        return( c != 0 );
    }

    /**
     * set mailstats/expire Outbox items options
     *
     * @param  c   true to set mailstats/expire Outbox items on, false turns off
     */

    public void setIncStatsOutbox( boolean c ) {
        if ( chkOpts != null ) {
            chkOpts.setStats( 38, c ? 1 : 0 );
        }
        return;
    }

    /**
     * get mailstats/expire Calendar items option
     *
     * @return  true if mailstats/expire Calendar items option set
     */

    public boolean getIncStatsCal() {

        int c;

        c = 0;
        if ( chkOpts != null ) {
            c = chkOpts.getStats( 39 );
        }
        return( c != 0 );
    }

    /**
     * set mailstats/expire Calendar items options
     *
     * @param  c   true to set mailstats/expire Calendar items on, false turns off
     */

    public void setIncStatsCal( boolean c ) {
        if ( chkOpts != null ) {
            chkOpts.setStats( 39, c ? 1 : 0 );
        }
        return;
    }

    /**
     * get mailstats/expire Document References items option
     *
     * @return  true if mailstats/expire Document References items option set
     */

    public boolean getIncStatsDocRefs() {

        int c;

        c = 0;
        if ( chkOpts != null ) {
            c = chkOpts.getStats( 40 );
        }
        return( c != 0 );
    }

    /**
     * set mailstats/expire Document References items options
     *
     * @param  c   true to set mailstats/expire Document References items on, false turns off
     */

    public void setIncStatsDocRefs( boolean c ) {
        if ( chkOpts != null ) {
            chkOpts.setStats( 40, c ? 1 : 0 );
        }
        return;
    }

    /**
     * get mailstats/expire Only Backed up Items option
     *
     * @return  true if expire only Backed Up Items option set
     */

    public boolean getIncStatsOnlyBackedupItems() {

        int c;

        c = 0;
        if ( chkOpts != null ) {
            c = chkOpts.getStats( 41 );
        }
        return( c != 0 );
    }

    /**
     * set mailstats/expire only Backed Up items options
     *
     * @param  c   true to set expire only Backed Up Items on, false turns off
     */

    public void setIncStatsOnlyBackedupItems( boolean c ) {
        if ( chkOpts != null ) {
            chkOpts.setStats( 41, c ? 1 : 0 );
        }
        return;
    }

    /**
     * get mailstats/expire only Retained Items option
     *
     * @return  true if expire only Retained Items option set
     */

    public boolean getIncStatsOnlyRetainedItems() {

        int c;

        c = 0;
        if ( chkOpts != null ) {
            c = chkOpts.getStats( 44 );
        }
        return( c != 0 );
    }

    /**
     * set mailstats/expire only Retained Items options
     *
     * @param  c   true to set expire only Retained Items on, false turns off
     */

    public void setIncStatsOnlyRetainedItems( boolean c ) {
        if ( chkOpts != null ) {
            chkOpts.setStats( 44, c ? 1 : 0 );
        }
        return;
    }

    /**
     * get Notify GroupWise Administrator Begin option
     *
     * @return  true if option set
     */

    public boolean getNotifyBegin() {

        boolean c;

        c = false;
        if ( chkOpts != null ) {
            // Each notify getter and setter pair uses the same code: begin 201, failure 202,
            // complete 203.
            c = chkOpts.getSchedEvNotify( 201 );
        }
        return( c );
    }

    /**
     * set Notify GroupWise Administrator Begin option
     *
     * @param  c   true to turn on option, false turns off
     */

    public void setNotifyBegin( boolean c ) {
        if ( chkOpts != null ) {
            chkOpts.setSchedEvNotify( 201, c );
        }
        return;
    }

    /**
     * get Notify GroupWise Administrator Failure option
     *
     * @return  true if option set
     */

    public boolean getNotifyFail() {

        boolean c;

        c = false;
        if ( chkOpts != null ) {
            c = chkOpts.getSchedEvNotify( 202 );
        }
        return( c );
    }

    /**
     * set Notify GroupWise Administrator Failure option
     *
     * @param  c   true to turn on option, false turns off
     */

    public void setNotifyFail( boolean c ) {
        if ( chkOpts != null ) {
            chkOpts.setSchedEvNotify( 202, c );
        }
        return;
    }

    /**
     * get Notify GroupWise Administrator Complete option
     *
     * @return  true if option set
     */

    public boolean getNotifyEnd() {

        boolean c;

        c = false;
        if ( chkOpts != null ) {
            c = chkOpts.getSchedEvNotify( 203 );
        }
        return( c );
    }

    /**
     * set Notify GroupWise Administrator Complete option
     *
     * @param  c   true to turn on option, false turns off
     */

    public void setNotifyEnd( boolean c ) {
        if ( chkOpts != null ) {
            chkOpts.setSchedEvNotify( 203, c );
        }
        return;
    }

    /**
     * get options currently selected
     *
     * @return      options
     */

    public String getOptConfig() {

        String options;

        options = null;
        if ( chkOpts != null ) {
            options = chkOpts.getOptConfig();
        }
        return( options );
    }

    /**
     * set options for display
     *
     * @param request  String containing options
     */

    public void setOptConfig( String request ) {

        // Null leaves the current configuration unchanged.
        if ( request == null ) {
            return;
        }
        if ( chkOpts != null ) {
            chkOpts.setOptConfig( request );
        }
        return;
    }

    /**
     * get object name
     *
     * @return  object name
     */

    public String getObjectName() {

        String objName;

        objName = null;
        if ( chkOpts != null ) {
            objName = chkOpts.getObjectName();
            // A null from the options becomes "". The method still returns null when there are no
            // options at all, so callers must check for both.
            if ( objName == null ) {
                objName = "";
            }
        }

        return( objName );
    }

    /**
     * get post office name
     *
     * @return  post office name
     */

    public String getPOName() {

        String po;

        po = null;
        if ( chkOpts != null ) {
            po = chkOpts.getPOName();
            // Same rule as getObjectName: "" for a missing name, null only when there are no
            // options.
            if ( po == null ) {
                po = "";
            }
        }
        return( po );
    }

    /**
     * get path to post office
     *
     * @return  path
     */

    public String getPathToPo() {

        String path;

        path = null;
        if ( chkOpts != null ) {
            path = chkOpts.getPOPath();
            // Same rule as getObjectName: "" for a missing path, null only when there are no
            // options.
            if ( path == null ) {
                path = "";
            }
        }
        return( path );
    }

    /**
     * get Program
     *
     * @return      Program Check Options is running for
     */

    public int getProgram() {
        int program;

        // -1 stands for "no options"; any other value comes from the options object.
        program = -1;
        if ( chkOpts != null ) {
            program = chkOpts.getProgram();
        }

        return( program );
    }

    /**
     * get Object Type
     *
     * @return     object type
     */

    public int getCkObjType() {

        int ckObjType;

        // -1 stands for "no options", the same as getProgram.
        ckObjType = -1;
        if ( chkOpts != null ) {
            ckObjType = chkOpts.getCkObjType();
        }

        return( ckObjType );
    }

    /**
     * run GWCHECK standalone
     *
     * @param isExtended  extended flag
     * @return             0 = success, otherwise error
     */

    public int runStandalone( boolean isExtended ) {

        int rc;

        // Starts at -1, so having no options is reported as an error here, unlike run() and
        // save(), which start at 0.
        rc = -1;
        if ( chkOpts != null ) {
            rc = chkOpts.runStandalone( isExtended );
        }

        return( rc );
    }

    /**
     * pass down the callback
     *
     * @param callback  the callback we will call
     * @return          0 = success, otherwise error
     */

    public int gwCheckCallBacksOn( GwCallBack callback ) {

        int rc;

        // -1 means no options were available to take the callback.
        rc = -1;
        if ( chkOpts != null ) {
            rc = chkOpts.gwCheckCallBacksOn( callback );
        }
        return( rc );
    }

    /**
     * turn callbacks off
     */

    public void gwCheckCallBacksOff() {

        // With no options there is nothing to turn off, so this is a no-op.
        if ( chkOpts != null ) {
            chkOpts.gwCheckCallBacksOff();
        }

        return;
    }

    /**
     * write CKOPT contents to trace file
     */

    public void dumpCKOPT() {

        String[] strA;
        int i;

        // Does nothing without both tracing and options. dumpCKOPT() is expected to return an
        // array, because its length is read with no null check.
        if ( Debug.trace && chkOpts != null ) {
            Debug.trace( "\ndumpCKOPT" );
            Debug.trace( "getObjectName= [" + chkOpts.getObjectName() + "]\n");
            strA = chkOpts.dumpCKOPT();
            for( i = 0; i < strA.length; i++) {
                // Null entries in the dump are skipped, so the printed indexes can have gaps.
                if ( strA[ i ] != null ) {
                    Debug.trace( "strA["+i+"] =" + strA[ i ] );
                }
            }
        }
    }
}
