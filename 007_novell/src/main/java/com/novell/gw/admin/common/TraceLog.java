package com.novell.gw.admin.common;

import com.novell.gw.util.EngineResource;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;

/**********************************************************
 * Class used for tracing output to log files
 * 
 **********************************************************/
public class TraceLog	extends TraceMedium
{
	/**
	 * configuration property for setting maximum combined size of all log files
	 */
	public static final String MAX_LOG_SIZE = "service.log.max.size.kb"; // XXX need a option/ui for this?
	
	/**
	 * configuration property for setting maximum size of single log file
	 */
	public static final String MAX_FILE_SIZE = "service.log.file.max.size.kb";
	
	/**
	 * configuration property for setting maximum age of log file in days
	 */
	public static final String MAX_FILE_AGE = "service.log.file.max.age.days";
	
	/**
	 * configuration property for setting base component of the log file name
	 */
	public static final String LOG_FILENAME_BASE = "service.log.file.base";

	/**
	 * configuration property for setting the extension for a log file	
	 */
	public static final String LOG_FILENAME_EXT = "service.log.file.ext";
	
	/**
	 * configuration property for setting the path for a log file	
	 */
	public static final String LOG_PATH = "service.log.path";
	public static final char DOT_SEPARATOR = '.';
	
	/**
	 * default maximum combined size in kilobytes for all log files, 0 == unlimited
	 */
	public static final int DEFAULT_MAX_LOG_SIZE = 0;
	/**
	 * default maximum size in kilobytes for a single log file
	 */
	public static final int DEFAULT_MAX_FILE_SIZE = 256;

	/**
	 * default maximum age in days for a single log file
	 */
	public static final int DEFAULT_MAX_FILE_AGE = 7;
	
	/**
	 * default log file path, a "log" directory below the working directory
	 */
	public static final String DEFAULT_LOGPATH = new StringBuffer ().append (new File (".").getAbsolutePath ()).append (File.separator).append ("log").toString ();
	
	/**
	 *	default file extension for log files
	 */
	public static final String DEFAULT_EXT = "log";
	
	/**
	 *	default basename of the log files XXX need to eventually come up with right base name for all of these 
	 */
	public static final String DEFAULT_BASE = "gwmonitor";
	
	

	/**
	 * current log file
	 */
	protected TraceLogFile curLogFile = null;
	
	/**
	 * properties which can be edited to change settings
	 */
	protected Properties properties = null;

	/**
	 * directory in which log files are being created
	 */
	protected File logDir = null;
	
	/**
	 * maximum size in bytes of a single log file
	 */
	protected int maxLogFileSize = DEFAULT_MAX_FILE_SIZE * 1024;
	
	protected Object exclusiveLogAccess = new Object ();
	
	/**
	 * creates a set of log files in the specified directory
	 */
	public TraceLog  (String id, Properties properties)	throws IOException
	{
		super (id);
		
		// Defaults sit behind the working set, so getProperty falls back to them for any key the
		// caller did not supply.
		this.properties = new Properties (getDefaultProperties ());
		
		// override default values with values provided in parameter
		// merge in any property values which were provided
		if (properties != null)
		{
			Enumeration keys = properties.keys ();
			
			while (keys.hasMoreElements ())
			{
				// Keys and values of the supplied properties must be Strings for this copy to
				// succeed.
				String key = (String)keys.nextElement ();
				
				this.properties.put (key, properties.getProperty (key));				
			}
		}
		maxLogFileSize = Integer.parseInt (this.properties.getProperty (MAX_FILE_SIZE)) * 1024;
		logDir = new File (this.properties.getProperty (LOG_PATH));
		// Missing parent directories are created too. If creation fails, construction aborts with
		// an IOException naming the path.
		if (!logDir.exists ())
		{
			if (!logDir.mkdirs ())
			{
				throw new IOException (new StringBuffer ().append (EngineResource.getString ("LogFileDir")).append (" ").append (logDir.getCanonicalPath ()).toString ());
			}
		}
		
		// Old files are cleaned up before the first file is opened, so the size budget leaves room
		// for it.
		maintenance ();
		cycle ();
	}

	/*
	 * sends the output to the current log file, also cycles the log files after
	 * writing to the file if one of the cycle conditions has been met.
	 */
	public synchronized void out (String msg) throws IOException
	{
		// Writes are dropped while no current file is open.
		if (curLogFile != null)
		{
			curLogFile.out (msg);
			
			// The size check follows the write, so a file can exceed the threshold by up to one
			// message.
			if (cycleIntervalReached ())
			{
				cycle ();
				// Maintenance runs after the new file exists, so the still-empty new file is
				// included in the total size.
				maintenance ();
			}
		}
	}

	public boolean cycleIntervalReached ()
	{
		// if current log file is greater than threshold then recycle
		if ((curLogFile != null) && curLogFile.getSize () >= maxLogFileSize)
		{
			return true;
		}
		
		return false;
	}
	
	public TraceLogFile getCurrentLogFile ()
	{
		return curLogFile;
	}
	
	public Properties getProperties ()
	{
		return properties;
	}
	
	/**
	 * XXX change strings to resource strings later, use toString (int) for integers
	 * @return Returns the default scheduled logging properties
	 */
	protected Properties getDefaultProperties ()
	{
		// remember to use keys which match up with the names used by the UI
		Properties props = new Properties ();
		
		props.put (MAX_LOG_SIZE, Integer.toString (DEFAULT_MAX_LOG_SIZE));
		props.put (MAX_FILE_SIZE, Integer.toString (DEFAULT_MAX_FILE_SIZE));
		props.put (MAX_FILE_AGE, Integer.toString (DEFAULT_MAX_FILE_AGE));
		props.put (LOG_PATH, new String (DEFAULT_LOGPATH));
		props.put (LOG_FILENAME_EXT, new String (DEFAULT_EXT));
		props.put (LOG_FILENAME_BASE, new String (DEFAULT_BASE));
		
		return props;
	}
	
	
	/**********************************************************
	 * Cleanup any existing log files which need to be removed according to the settings
	 * in the properties controlling this TraceLog implementation
	 * 
	 **********************************************************/
	public void maintenance ()
	{
		cleanupExpiredFiles ();
	}
	
	/**********************************************************
	 * Deletes any files which have expired from the path
	 **********************************************************/
	protected void cleanupExpiredFiles ()
	{
		// Each size and age property must parse as an int, or NumberFormatException is thrown.
		int maxAgeDays = Integer.parseInt (properties.getProperty (MAX_FILE_AGE));
		
		// a total size of 0 means unlimited disk size, if this is the case, don't attempt to cleanup
		// based on the size of all the log files.
		int maxTotalSize = Integer.parseInt (properties.getProperty (MAX_LOG_SIZE));
		int maxFileSize = Integer.parseInt (properties.getProperty (MAX_FILE_SIZE));
		
		expireOlderThan (maxAgeDays);
		
		// leave room for one more log file within the total size
		if (maxTotalSize > 0)
		{
			// For example, a total of 2048 KB and a file limit of 256 KB trims older files down to
			// 1792 KB.
			expireToSize (maxTotalSize - maxFileSize);
		}
	}
	
	

	/****************************************************************************
	 * expires any log files not modified or created in the last maxAgeDays days,
	 * currently does nothing
	 ****************************************************************************/
	public void expireOlderThan (int maxAgeDays)
	{
	}

	/**
	 * Deletes existing log files until the combined size of all the files drop below
	 * the passed in maxSize (in kilobytes).  The oldest files are deleted first.
	 * 
	 * @return true if the limit was reached, false if there are no more files to be expired and the size is still over
	 * 					the specified limit.
	 */
	public boolean expireToSize (int maxSize)
	{
		boolean complete = false;
		
		// negative sizes are treated as zero
		if (maxSize < 0)
		{
			// A file limit larger than the total limit gives a negative value here, which is
			// clamped so all matching files become candidates.
			maxSize = 0;
		}
		
		try
		{
			int unitMultiplier = 1024;
			
			long maxSizeInBytes = (long) maxSize * unitMultiplier;
			
			FileSet set;
			// Only names that start with the base name and end with the extension count toward the
			// total or get deleted.
			set = new FileSet (logDir.getCanonicalPath (), new LogFileFilter ());
			
			long size = set.getSize ();
			
			while (!complete && (size > maxSizeInBytes))
			{
				File oldestFile = set.getOldestFile ();
				
				if (oldestFile != null)
				{
					if (oldestFile.delete ())
					{
						// The total is re-read after each successful delete, so files go oldest
						// first until the size fits.
						size = set.getSize ();
					}
				}
				else // ran out of files to check before hit limit
				{
					// go ahead and stop looking, no files to remove
					complete = true;
				}
			}
		}
		catch (IOException ioe)
		{
			// most likely the directory wasn't readable, we'll say we stopped prematurely, bad data returned
			complete = true;
		}
		
		// complete is set only when files run out or the directory is unreadable, so true means
		// the size fell within the limit.
		return !complete;
	}

	/**
	 * Creates a new scheduled log file in the current log directory
	 */
	public void cycle () throws IOException
	{
		if (curLogFile != null)
		{
			// The previous file is closed before its replacement is opened.
			curLogFile.close ();
		}
		
		String name = generateLogFileName (logDir.getCanonicalPath ());
		
		// The medium id joins this log's id and the path, for example "svc:
		// /x/log/gwmonitor0305-000.log".
		curLogFile = new TraceLogFile (new StringBuffer ().append (identifier).append (": ").append (name).toString (), name);
	}
	
	/**
	 * this method is used to cycle a log file in the archive directory
	 */
	public String generateLogFileName (String baseDir)
	{
		return generateArchiveFileName (baseDir);		
	}
	
	/**
	 * next log filename is the first unused <Basename><month><day>-<incrementing number>.<extension>
	 * for the day it is created on
	 * 
	 * XXX review the naming for the next and subsequent log/archives 
	 */
	public synchronized String generateArchiveFileName (String baseDir)
	{
		boolean found = false;
		int cycle = 0;
		StringBuffer name = null;
		String dotExtension = properties.getProperty (LOG_FILENAME_EXT);
		String base = properties.getProperty (LOG_FILENAME_BASE);
		
		Calendar cal = Calendar.getInstance ();
		cal.setTime (new Date ());
		// Calendar.MONTH is zero-based, hence the + 1. March 5th gives "03" and "05", so today is
		// "0305".
		String month = java.text.MessageFormat.format ("{0,number,00}", new Integer (cal.get (Calendar.MONTH)+ 1));
		String day = java.text.MessageFormat.format ("{0,number,00}", new Integer (cal.get (Calendar.DAY_OF_MONTH)));
		String today = new StringBuffer ().append (month).append (day).toString ();
		
		// XXX this is probably temporary solution, need to see next/prev found file and cycle
		// starting just above that fileset, or just replacing/shifting to keep from overflowing 
		try
		{
		// Counting starts one above today's highest index. If the directory cannot be read it
		// starts at 0, and the existence check below still finds a free name.
		cycle = new FileSet (logDir.getAbsolutePath (), new LogFileFilter (today)).getHighestIndex () + 1;
		}
		catch (IOException ioe)
		{
		 cycle = 0;
		}
		
		while (!found)
		{
			name = new StringBuffer (base);
			
			name.append (today);
			name.append ("-");
			// The index is padded to three digits, as in gwmonitor0305-007.log. From 1000 onward
			// it simply grows wider.
			name.append (java.text.MessageFormat.format ("{0,number,000}", new Integer (cycle++)));
			name.append (DOT_SEPARATOR);
			name.append (dotExtension);
			String testName = new StringBuffer ().append (baseDir).append (File.separator).append (name).toString ();

			// look for a file which doesn't exist
			if (!(new File (testName).exists ()))
			{
				found = true;
			}
		}
		
		if (baseDir != null)
		{
			// The probe used the full path, but name holds only the file name until the directory
			// is prefixed here.
			name.insert (0, new StringBuffer ().append (baseDir).append (File.separator).toString ());
		}
		
		return name.toString ();
	}
	
    class LogFileFilter	implements FilenameFilter
    {
    	String base;
    	String ext;
    	String beginsWith;
    	String endsWith;
    	
    	public LogFileFilter () // XXX move this to static method
    	{
    		base = properties.getProperty (LOG_FILENAME_BASE);
    		ext = properties.getProperty  (LOG_FILENAME_EXT);
    		
    		beginsWith = base;
    		endsWith = new StringBuffer ().append (".").append (ext).toString ();
    	}

    	public LogFileFilter (String todaySuffix) // XXX move this to static method
    	{
    		base = properties.getProperty (LOG_FILENAME_BASE);
    		ext = properties.getProperty  (LOG_FILENAME_EXT);
    		
    		// Only base plus MMDD is matched, so files from the same date in another year are
    		// counted too.
    		beginsWith = new StringBuffer ().append (base).append (todaySuffix).toString (); // XXX cheap cheat
    		endsWith = new StringBuffer ().append (".").append (ext).toString ();
    	}

		/**
		 * @see java.io.FilenameFilter#accept(java.io.File, java.lang.String)
		 */
		public boolean accept (File dir, String name)
		{
			return name.startsWith (beginsWith) && name.endsWith (endsWith);
		}
    }
}
