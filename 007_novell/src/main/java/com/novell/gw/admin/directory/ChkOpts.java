/*
 * Wraps a native check-options structure given to it as an int handle. The constants are the
 * option codes passed to the native setters and getters, and run, save and loadOptions act on the
 * same structure. Only code in this package can build an instance, and the finalizer frees the
 * native side. setUserDB, setMsgDB and setDocDB route through the private files method with their
 * file code. The move methods copy data between this structure and an FObj.
 */
package com.novell.gw.admin.directory;

/**
 * Check options backed by a native object.
 */
public class ChkOpts
{
	/** Library action definitions -- "Analysis" within this API.*/
	public final static int
		C_ANALYZE_STRUCT =		 1,
		C_ANALYZE_CONTENTS =	 2,
		C_ANALYZE_INDEX =		 3,
		C_ANALYZE_STATS =		 4,
		C_ANALYZE_FIX =			 5,
		C_ANALYZE_DISKSPACE =	 6;

	/** Expiration Action definitions*/
	public final static int
		C_EXPIRE_REDUCE =		10,
		C_EXPIRE_EXPIRE =		11,
		C_EXPIRE_DAYS =			12,
		C_EXPIRE_SIZE_LIMIT =	13,
		C_EXPIRE_REDUCE_TO =	14,
		C_EXPIRE_TRASH =		15,
		C_EXPIRE_INC_INBOX =	16,
		C_EXPIRE_INC_OUTBOX =	17,
		C_EXPIRE_INC_CAL =		18,
		C_EXPIRE_INC_DOCREF =	19,
		C_EXPIRE_DMS_AGE =		20,
		C_EXPIRE_INC_BACKED_UP =21,
		C_EXPIRE_LIMITED_SIZE = 22,
		C_EXPIRE_DOWNLOAD_DAYS = 23;

	/** Statistics Action definitions*/
	public final static int
		C_STATS_EXPIRE =		31,
		C_STATS_MAILBOX =		32,
		C_STATS_BOX_LIMIT =		33,
		C_STATS_DAY_LIMIT =		34,
		C_STATS_SIZE_LIMIT =	35,
		C_STATS_REDUCE_TO =		36,
		C_STATS_INC_INBOX =		37,
		C_STATS_INC_OUTBOX =	38,
		C_STATS_INC_CAL =		39,
		C_STATS_INC_DOCREF =	40,
		C_STATS_INC_BACKED_UP =	41,
		C_STATS_LIMITED_SIZE = 	42,
		C_STATS_DOWNLOAD_DAY_LIMIT = 43;

	/** Files to expire/analyze */
	public final static int
		C_FILES_UDB =			50,
		C_FILES_MDB =			51,
		C_FILES_DOCDB =			52;

	/** Results */
	public final static int
		C_RESULTS_ADMIN =		55,
		C_RESULTS_USERS =		56;

	/** Fix Library options, C_ANALYZE_FIX the items on this list*/
	public final static int
		C_FIXLIB_VERIFYLIB =	60,
		C_FIXLIB_DOCVERELEMENT= 61,
		C_FIXLIB_VERIFYDOCFILES=62,
		C_FIXLIB_SECURITY =		63,
		C_FIXLIB_SYNCUSERNAME =	64,
		C_FIXLIB_REASSIGNORPHDOC =65,
		C_FIXLIB_FULLSECURITY = 66,
		C_FIXLIB_RECALCTOTALS = 67,
		C_FIXLIB_REMOVEAREAS = 	68,
		C_FIXLIB_MOVEDOCS = 69;

	/** Disk Space Management values */
	public final static int
		C_DISKSPACE_LIBRESTRICT = 80;

	public final static int
		C_CLIENTOPTS_PWD = 90;

	/** Schedule Event notification Options*/
	public final static int
		SE_NOTIFY_BEGIN = 201,
		SE_NOTIFY_FAIL = 202,
		SE_NOTIFY_END = 203;

	/**
	 * Frees the native structure; it is called only from finalize, which then zeroes ptr.
	 */
	private native void cleanup();

	public native int setTarget(String host, String userdir, String aDomain, int port);
	public native void enableDebug(boolean debug);

	public native void setAction(int checkType);

	public native void setAnalyze(int option, boolean onoff);
	public native void setExpire(int option, int value);
	/**
	 * Private: callers select files through setUserDB, setMsgDB and setDocDB. These pass
	 * C_FILES_UDB (50), C_FILES_MDB (51) or C_FILES_DOCDB (52) as the option.
	 */
	private native void files(int option, boolean onoff);
	public native void setStats(int option, int value);
	public native void setVerbose(boolean onoff);
	public native void setFixLib(int option, boolean onoff);
	public native int run();

	public native int save();
	public native void setLogFileName(String filename);
	public native void setOptionsFilename(String filename);
	public native int loadOptions(String filename);
	public native void setResults(int option, boolean onoff);
	public native void setClientOpts(int option, int value);

	public native void setDiskSpaceMan(int option, boolean value);
	public native void setExclude(String libs[]);
	public native void setDefaults();
	public native int getAction();
	public native boolean getUserDB();
	public native boolean getMsgDB();
	public native boolean getDocDB();
	public native boolean getAnalyze(int option);
	public native int getExpire(int option);
	public native boolean getFixLib(int option);
	public native int getStats(int option);
	public native boolean getResults(int option);
	public native int getClientOpts(int option);

	public native String getLogFilename();
	public native String getOptionsFilename();
	public native boolean getVerbose();
	public native boolean getDiskSpaceMan(int option);
	public native String	[]getExclude();
	public native String getCCUserList();
	public native String getMessage();
	public native String getOptConfig();
	public native String getNewUserName();

	public native int getAuditReportDays();
	public native void setCCUserList(String text);
	public native void setMessage(String text);
	public native void setOptConfig(String file);
	public native void setNewUserName(String user);
	public native void setAuditReportDays(int numdays);

	/**
	 * Private natives, reached through the public moveFObjToCKOPTS and moveCKOPTSToFObj wrappers
	 * at the end of the class.
	 */
	private native int moveFObjToCKOPT(FObj fo);
	private native int moveCKOPTToFObj(FObj fo);

	public native boolean getSchedEvNotify(int option);
	public native void setSchedEvNotify(int option, boolean value);

	public native String []dumpCKOPT();

	public native String getObjectName();
	public native String getPOName();

	/**
	 * Handle given to the constructor; it is set to 0 once finalize has run.
	 */
	private int ptr = 0;

	/**
	 * Package-private, so only code in this package that already holds a handle can create an
	 * instance.
	 */
	ChkOpts (int p){
		ptr = p;
	}

	/**
	 * Frees the native side when the object is collected. The finally block zeroes ptr and calls
	 * the superclass finalizer even if cleanup throws.
	 */
	protected void finalize() throws Throwable {
		try {
			cleanup();
		}
		finally {
			ptr = 0;
			super.finalize();
		}
	}

	/**
	 * For example, setUserDB(true) becomes files(50, true).
	 */
	public void setUserDB(boolean onoff) {
		files(C_FILES_UDB, onoff);
	}

	public void setMsgDB(boolean onoff) {
		files(C_FILES_MDB, onoff);
	}

	public void setDocDB(boolean onoff) {
		files(C_FILES_DOCDB, onoff);
	}
	/**
	 * Returns the native call's int result unchanged.
	 */
	public int moveFObjToCKOPTS(FObj fo) {
		return moveFObjToCKOPT(fo);
	}

	/**
	 * Returns the int result of the copy from this structure into the FObj unchanged.
	 */
	public int moveCKOPTSToFObj(FObj fo) {
		return moveCKOPTToFObj(fo);
	}
}
