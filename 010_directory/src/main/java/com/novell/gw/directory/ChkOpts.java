/*
 * Keeps the address of one native GWCHKOPTS instance in ptr and exposes its options almost
 * entirely through native methods that set or read them. initIDs runs once from the static
 * initializer when the class loads, before any instance exists. Instances come only from package
 * code that passes an existing address, and close and finalize each call cleanup and then zero
 * ptr. The few Java methods are thin routes to private natives: the file setters pick a C_FILES
 * code for files, and the FObj transfers and callback switches forward their argument unchanged.
 */
package com.novell.gw.directory;

import com.novell.gw.util.Debug;

/**
 * Wraps instances of the GroupWise CHKOPTS class.
 */
public class ChkOpts {

	// analyze/fix operations (flags, not enumerated)
	public final static int C_ANALYZE_STRUCT	= 1;
	/**
	 * No two constants in this class share a value (analyze 1–7, expire 10–24, stats 31–44, files
	 * 50–52, results 55–56, fix library 60–69, disk space 80, client 90, notify 201–203), so each
	 * value belongs to exactly one group.
	 */
	public final static int C_ANALYZE_CONTENTS  = 2;
	public final static int C_ANALYZE_INDEX		= 3;
	public final static int C_ANALYZE_STATS		= 4;
	public final static int C_ANALYZE_FIX		= 5;
	public final static int C_ANALYZE_DISKSPACE	= 6;
	public final static int C_ANALYZE_ATTACH	= 7;

	// expire/reduce operations (some flags with some set values)
	public final static int C_EXPIRE_REDUCE		= 10;
	public final static int C_EXPIRE_EXPIRE		= 11;
	public final static int C_EXPIRE_DAYS		= 12;
	public final static int C_EXPIRE_SIZE_LIMIT	= 13;
	public final static int C_EXPIRE_REDUCE_TO	= 14;
	public final static int C_EXPIRE_TRASH		= 15;
	public final static int C_EXPIRE_INC_INBOX	= 16;
	public final static int C_EXPIRE_INC_OUTBOX	= 17;
	public final static int C_EXPIRE_INC_CAL	= 18;
	public final static int C_EXPIRE_INC_DOCREF	= 19;
	public final static int C_EXPIRE_DMS_AGE	= 20;
	public final static int C_EXPIRE_INC_BACKEDUP	= 21;
	public final static int C_EXPIRE_LIMITED_SIZE	= 22;
	public final static int C_EXPIRE_DOWNLOAD_DAYS	= 23;
	public final static int C_EXPIRE_INC_RETAINED	= 24;

	// stats check flags and some set values
	public final static int C_STATS_EXPIRE		= 31;
	public final static int C_STATS_MAILBOX		= 32;
	public final static int C_STATS_BOX_LIMIT	= 33;
	public final static int C_STATS_DAY_LIMIT	= 34;
	public final static int C_STATS_SIZE_LIMIT	= 35;
	public final static int C_STATS_REDUCE_TO	= 36;
	public final static int C_STATS_INC_INBOX	= 37;
	public final static int C_STATS_INC_OUTBOX	= 38;
	public final static int C_STATS_INC_CAL		= 39;
	public final static int C_STATS_INC_DOCREF	= 40;
	public final static int C_STATS_INC_BACKEDUP	= 41;
	public final static int C_STATS_LIMITED_SIZE	= 42;
	public final static int C_STATS_DOWNLOAD_DAY_LIMIT	= 43;
	public final static int C_STATS_INC_RETAINED	= 44;

	// file selection
	public final static int C_FILES_UDB			= 50;
	/**
	 * These three codes are the only ones passed to files, one for each public file setter below.
	 */
	public final static int C_FILES_MDB			= 51;
	public final static int C_FILES_DOCDB		= 52;

	// results
	public final static int C_RESULTS_ADMIN		= 55;
	public final static int C_RESULTS_USERS		= 56;

	// fix library options
	public final static int C_FIXLIB_VERIFYLIB			= 60;
	public final static int C_FIXLIB_DOCVERELEMENT		= 61;
	public final static int C_FIXLIB_VERIFYDOCFILES		= 62;
	public final static int C_FIXLIB_SECURITY			= 63;		// fix library security
	public final static int C_FIXLIB_SYNCUSERNAME		= 64;
	public final static int C_FIXLIB_REASSIGNORPHDOC	= 65;
	public final static int C_FIXLIB_FULLSECURITY		= 66;		// fix library security
	public final static int C_FIXLIB_RECALCTOTALS		= 67;
	public final static int C_FIXLIB_REMOVEAREAS		= 68;
	public final static int C_FIXLIB_MOVEDOCS			= 69;

	// disk space options
	public final static int C_DISKSPACE_LIBRESTRICT	= 80;

	// client options (get/set "value" parameter manipulated individually)
	public final static int C_CLIENTOPTS_PWD			= 90;

	// operation results/notify when scheduled event begins/ends
	public final static int SE_NOTIFY_BEGIN 	= 201;
	public final static int SE_NOTIFY_FAIL 		= 202;
	public final static int SE_NOTIFY_END 		= 203;


	// the address of the instance of a GWCHKOPTS class
	private int ptr;

	// Internal methods: write from Java to CKOPT struct inside GWCHKOPT class
	private native void cleanup();

	public native void setTargetStandalone(String username, String poname, String libName, String dbasePath, boolean udb);
	public native int setTarget(String poname, String dbname, String ddfpath, int ckopMsgLinkType);
	public native void enableDebug(boolean debugInfo);


	public native void setAction(int action);
	/**
	 * setAction takes one int, while setAnalyze takes a code plus a boolean, so enabling several
	 * analyze codes takes one call per code.
	 */
	public native void setAnalyze(int analyzeopt, boolean enableopt);

	/**
	 * setExpire and setStats pair a code with an int value instead of a boolean, and getExpire and
	 * getStats likewise return int.
	 */
	public native void setExpire(int expireopt, int value);
	/**
	 * Private, so it is reached only through setUserDB, setMsgDB and setDocDB, which supply
	 * C_FILES_UDB, C_FILES_MDB or C_FILES_DOCDB.
	 */
	private native void files(int setopt, boolean enableopt);
	public native void setStats(int statsopt, int value);



	public native void setVerbose(boolean verboseopt);
	public native void setFixLib(int fixliboption, boolean enableopt);
	/**
	 * The native int results of run and save are passed back unchanged; nothing in this class
	 * inspects them.
	 */
	public native int run();
	public native int save();

	public native void setLogFileName(String logFileFn);
	public native void setOptionsFilename(String optionsfn);
	public native int loadOptions(String optionsfn, boolean bSaveAfterLoad);

	public native void setResults(int resultsopt, boolean enableopt);

	public native void setClientOpts(int clientoption, int analyzePasswordOptions);
	public native void setDiskSpaceMan(int diskspaceopt, boolean diskspacevalue);
	public native void setExclude(String[] strExclude);
	public native void setDefaults();

	// accessor methods
	public native int getAction();

	public native boolean getUserDB();
	public native boolean getMsgDB();
	public native boolean getDocDB();

	public native boolean getAnalyze(int analyzeopt);
	public native int getExpire(int expireopt);
	public native boolean getFixLib(int fixliboption);

	public native int getStats(int statsopt);

	public native boolean getResults(int resultsopt);
	public native int getClientOpts(int clientoption);

	public native String getLogFilename();
	public native String getOptionsFilename();

	public native boolean getVerbose();

	public native boolean getDiskSpaceMan(int diskspaceopt);

	public native String[] getExclude();
	public native String getCCUserList();
	public native String getMessage();
	public native String getOptConfig();
	public native String getNewUserName();

	public native int getAuditReportDays();

	public native void setCCUserList(String user);
	public native void setMessage(String msg);
	public native void setOptConfig(String cfg);
	public native void setNewUserName(String name);

	public native void setAuditReportDays(int value);

    // obj refers to a FrameObj
	private native int moveFObjToCKOPT(FObj obj);
    /**
     * The FObj transfers are private and are reached only through moveFObjToCKOPTS and
     * moveCKOPTSToFObj, which forward the object and return the result.
     */
    private native int moveCKOPTToFObj(FObj obj);

	// scheduled event notification manipulation methods
	public native boolean getSchedEvNotify(int notifyOpt);
	public native void setSchedEvNotify(int notifyOpt, boolean bValue);
	public native String [] dumpCKOPT();
	public native String getObjectName();
	public native String getPOName();
	public native String getPOPath();
	public native int getProgram();
	public native int getCkObjType();

	public native int runStandalone(boolean bUDB);


    /**
     * Callback registration is private; gwCheckCallBacksOn and gwCheckCallBacksOff wrap it and
     * write a debug trace first.
     */
    private native int turnGWCheckCallBacksOn(GwCallBack cb);
    private native void turnGWCheckCallBacksOff();


	/**
	 * This is called once from the static block below, so it has already run by the time any
	 * instance method can be called.
	 */
	private static native void initIDs();

	static {
		initIDs();
	}

	/**
	 * Package-private, so code outside com.novell.gw.directory cannot wrap an address. The int is
	 * stored as given with no check, so zero is accepted.
	 */
	ChkOpts(int ptr) {
		this.ptr = ptr;
	}

	/**
	 * Relinquish JNI resources associated with this ChkOpt instance.
	 */
	public void close () {
		// The finally block zeroes ptr even when cleanup throws, and the exception still
		// propagates to the caller.
		try {
			cleanup();
		}
		finally {
			ptr = 0;
		}
	}

	protected void finalize () throws Throwable {

		// This does the same cleanup as close; if close already ran, cleanup runs again here with
		// ptr already 0. super.finalize sits in the finally block, so it is reached even if
		// cleanup throws.
		try {
			cleanup();
		}
		finally {
			ptr = 0;
			super.finalize();
		}
	}


	/**
	 * Each file setter forwards one fixed C_FILES code, so setMsgDB(true) becomes files(51, true).
	 */
	public void setUserDB(boolean enableopt){
		files(C_FILES_UDB, enableopt);
	}

	public void setMsgDB(boolean enableopt){
		files(C_FILES_MDB, enableopt);
	}

	public void setDocDB(boolean enableopt){
		files(C_FILES_DOCDB, enableopt);
	}

    public int moveFObjToCKOPTS( FObj obj )
    { return moveFObjToCKOPT(obj); }

    public int moveCKOPTSToFObj( FObj obj )
    { return moveCKOPTToFObj(obj); }

	/**
	 * Writes a trace through Debug before registering cb, then returns the native int result
	 * unchanged.
	 */
	public int gwCheckCallBacksOn (GwCallBack cb) {
        Debug.trace("\n\n\n ZZZZZZZZZZZZZZZZZZZZZZZZZZZzZZZ cb on");
		return turnGWCheckCallBacksOn(cb);
	}

	/**
	 * Writes a trace, then unregisters; no result is returned.
	 */
	public void gwCheckCallBacksOff() {
        Debug.trace("\n\n\n ZZZZZZZZZZZZZZZZZZZZZZZZZZZzZZZ cb off");
			turnGWCheckCallBacksOff();
	}


}
