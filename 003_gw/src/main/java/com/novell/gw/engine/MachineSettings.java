/*
 * Wraps a native settings object, whose handle comes from create() and lives in pGWSettings, and
 * exposes registry-style storage keyed by section, subsection, key and value name, along with
 * dedicated calls for calendar view, quick viewer, cache and remote paths, backup flags, interface
 * language and text options. Each public method passes the handle to a private native counterpart.
 * Text options travel as boxed values: setTextOption encodes each null as -1, while getTextOption
 * resets the tmp fields, lets native code fill them and turns -1 back into null. dispose frees the
 * handle and zeroes it, so any later call hands 0 to native code.
 */
package com.novell.gw.engine;

/**
 * This is the <b>MachineSettings</b> class.
 * <p>This class is responsible for
 * <p><li>Read Key 
 * <p><li>Write Key 
 * <p><li>Remove Key 
 */
public class MachineSettings
{
    
    public  static final String SEC_SETUP                   = "Setup";
    public  static final String KEY_SHOW_QUICKVIEW          = "Show QuickViewer";

    public  static final String SEC_CLIENT_SERVER           = "ClientServer";
    public  static final String KEY_MAX_POLLING_INTERVAL    = "MaxPollingInterval";
    public  static final String KEY_MIN_POLLING_INTERVAL    = "MinPollingInterval";

    /**
     * The Java side does not check setQuickViewer's argument against these constants; any int is
     * passed straight to native code.
     */
    public  static final int    SHOW_QV_PROMPT              = 0x0000;   // prompt user
    public  static final int    SHOW_QV_GENERALLY           = 0x0001;   // always
    public  static final int    SHOW_QV_PER_FOLDER          = 0x0002;   // on folder by folder basis
    public  static final int    SHOW_QV_CANCEL              = 0x0003;   // never

    public  static final int    ERROR_SUCCESS               = 0;        
    public  static final int    ERROR_MORE_DATA             = 234;      
    public  static final int    ERROR_NO_MORE_ITEMS         = 259;      
    public  static final int    ERROR_CAN_NOT_OPEN          = 1011;     

    /**
     * setCalendarDisplaySetting passes its int through unchecked, so nothing here keeps it within
     * these four values.
     */
    public static final int     XP_SHOW_CALENDAR_DAY        = 0x0000;
    public static final int     XP_SHOW_CALENDAR_WEEK       = 0x0001;
    public static final int     XP_SHOW_CALENDAR_MONTH      = 0x0002;
    public static final int     XP_SHOW_CALENDAR_YEAR       = 0x0003;


    /**
     * Inner (non-static) class, so each instance holds a reference to the MachineSettings that
     * built it. It has no setters, and its package-private constructor means outside code obtains
     * one only from getTextOption. A null font size means native code reported no value.
     */
    public class TextOption
    {
        private boolean     bisDefaultComposeHTML;
        private boolean     bisDefaultReadHTML;
        private boolean     bisPlainTextReadForced;
        private boolean     bisHTMLDisallowed;
        private boolean     bisForcedHTMLCompose;
        private boolean     bisForcedHTMLRead;
        private String      sDefaultComposeHTMLFont;
        private Integer     iDefaultComposeHTMLFontSize;
        private String      sDefaultComposePlainTextFont;
        private Integer     iDefaultComposePlainTextFontSize;
        private String      sDefaultReadPlainTextFont;
        private Integer     iDefaultReadPlainTextFontSize;
        
        /**
         * Stores every argument exactly as given, with no validation; null fonts and sizes are
         * kept as null.
         */
        TextOption(boolean bisDefaultComposeHTML,boolean bisDefaultReadHTML,boolean bisPlainTextReadForced,
                   boolean bisHTMLDisallowed,boolean bisForcedHTMLCompose,boolean bisForcedHTMLRead,
                   String sDefaultComposeHTMLFont,Integer iDefaultComposeHTMLFontSize,
                   String sDefaultComposePlainTextFont,Integer iDefaultComposePlainTextFontSize,
                   String sDefaultReadPlainTextFont,Integer iDefaultReadPlainTextFontSize)
        {
            this.bisDefaultComposeHTML          = bisDefaultComposeHTML;           
            this.bisDefaultReadHTML             = bisDefaultReadHTML;              
            this.bisPlainTextReadForced         = bisPlainTextReadForced;          
            this.bisHTMLDisallowed              = bisHTMLDisallowed;               
            this.bisForcedHTMLCompose           = bisForcedHTMLCompose;            
            this.bisForcedHTMLRead              = bisForcedHTMLRead;               
            this.sDefaultComposeHTMLFont       	= sDefaultComposeHTMLFont;         
            this.iDefaultComposeHTMLFontSize    = iDefaultComposeHTMLFontSize;     
            this.sDefaultComposePlainTextFont   = sDefaultComposePlainTextFont;    
            this.iDefaultComposePlainTextFontSize = iDefaultComposePlainTextFontSize; 
            this.sDefaultReadPlainTextFont      = sDefaultReadPlainTextFont;       
            this.iDefaultReadPlainTextFontSize  = iDefaultReadPlainTextFontSize;   
        }
        
        public boolean isDefaultComposeHTML()
        {
            return bisDefaultComposeHTML;
        }
        public boolean isDefaultReadHTML()
        {
            return bisDefaultReadHTML;
        }
        public boolean isPlainTextReadForced()
        {
            return bisPlainTextReadForced;
        }
        public boolean isHTMLDisallowed()
        {
            return bisHTMLDisallowed;
        }
        public boolean isForcedHTMLCompose()
        {
            return bisForcedHTMLCompose;
        }
        public boolean isForcedHTMLRead()
        {
            return bisForcedHTMLRead;
        }
        public String getDefaultComposeHTMLFont()
        {
            return sDefaultComposeHTMLFont;
        }
        public Integer getDefaultComposeHTMLFontSize()
        {
            return iDefaultComposeHTMLFontSize;
        }
        public String getDefaultComposePlainTextFont()
        {
            return sDefaultComposePlainTextFont;
        }
        public Integer getDefaultComposePlainTextFontSize()
        {
            return iDefaultComposePlainTextFontSize;
        }
        public String getDefaultReadPlainTextFont()
        {
            return sDefaultReadPlainTextFont;
        }
        public Integer getDefaultReadPlainTextFontSize()
        {
            return iDefaultReadPlainTextFontSize;
        }
    }
    
    // filled in by the native getTextOption call
    private boolean tmpIsDefaultComposeHTML;
    private boolean tmpIsDefaultReadHTML;
    private boolean tmpIsPlainTextReadForced;
    private boolean tmpIsHTMLDisallowed;
    private boolean tmpIsForcedHTMLCompose;
    private boolean tmpIsForcedHTMLRead;
    private String  tmpDefaultComposeHTMLFont;
    private int     tmpDefaultComposeHTMLFontSize;
    private String  tmpDefaultComposePlainTextFont;
    private int     tmpDefaultComposePlainTextFontSize;
    private String  tmpDefaultReadPlainTextFont;
    private int     tmpDefaultReadPlainTextFontSize;
    
    // field to store the state of the GWSettings object
    private int pGWSettings = 0;

    /**
     * Boxes a font size for TextOption; getTextOption calls it only for sizes other than -1. The
     * Integer constructor allocates a new object on each call.
     */
    Integer createInteger(int iValue)
    {
        return new Integer(iValue);
    }
    
    // Native methods
    private static native void initIds();
    /**
     * Returns the native handle that the constructor stores in pGWSettings; every other native
     * method receives it as its first argument.
     */
    private native int create();
    private native boolean remove(   int pGWSettings,
									 String sSection,
									 String sSubSection,
									 String sKey,
									 String sValueName);
    private native int      getCalendarDisplaySetting(  int pGWSettings );
    private native int      setCalendarDisplaySetting(  int pGWSettings,
														int iSetting );
    private native int      getQuickViewer(     int pGWSettings );
    private native int      setQuickViewer(     int pGWSettings,
												int iQV );

    /**
     * One of three typed writers; write picks among them by the runtime class of the value.
     */
    private native int      regwriteString(     int pGWSettings,
												String sSection,
												String sSubSection,
    											String sKeyValue,
    											String sKey,
    											String sValueName);

	private native int 		regwriteInteger(    int pGWSettings,
												String sSection,
												String sSubSection,
    											int iKeyValue,
    											String sKey,
    											String sValueName);

	/**
	 * Receives the array together with its length as a separate int, taken from the array itself
	 * in write.
	 */
	private native int 		regwriteBinary(     int pGWSettings,
												String sSection,
												String sSubSection,
    											byte[] bKeyValue,
    											int iKeyValueLen,
    											String sKey,
    											String sValueName);

    /**
     * Returns an untyped Object; which Java type comes back is decided by the native side.
     */
    private native Object   read(       int pGWSettings,
    									String sSection,
    									String sSubSection,
    									String sKey,
    									String sValueName );
	
	private native String   getPathToRemote( int pGWSettings       );
	private native boolean  setPathToRemote( int    pGWSettings,
	                                         String sPathToRemote );

    private native String   getPathToCache( int pGWSettings       );
	private native boolean  setPathToCache( int    pGWSettings,
	                                        String sPathToCache  );
	
	/**
	 * The backup and backup-prompt flags each have a getter and a setter that pass the handle
	 * through without any check.
	 */
	private native boolean  isBackupEnabled( int pGWSettings );
    private native void     setBackupEnabled( int     pGWSettings,
                                              boolean bBackupEnabled );
	private native boolean  isBackupPromptEnabled( int pGWSettings );
    private native void     setBackupPromptEnabled( int     pGWSettings,
                                              boolean bBackupEnabled );
	
	/**
	 * Tests whether the addressed value exists, using the same four-part address as read, write
	 * and remove.
	 */
	private native boolean isExist( int pGWSettings,
    								String sSection,
    								String sSubSection,
									String sKey,
									String sValueName);
	
	/**
	 * Boolean options arrive as int 1, 0 or -1, and font sizes as int with -1 for unset, both
	 * encoded by the public setTextOption.
	 */
	private native boolean setTextOption(int  	pGWSettings, 
										 int 	pointer,
										 int 	defaultComposeHTML,
										 int 	defaultReadHTML,
										 int	plainTextReadForced,
										 String defaultComposeHTMLFont,
										 int 	defaultComposeHTMLFontSize,
										 String defaultComposePlainTextFont,
										 int 	defaultComposePlainTextFontSize,
										 String defaultReadPlainTextFont,
										 int 	defaultReadPlainTextFontSize);
	
	/**
	 * Reports success through its return value and delivers the option values by writing into the
	 * tmp fields of this object.
	 */
	private native boolean getTextOption(int  	pGWSettings,
	                                     int    pointer);
    private native String getInterfaceLanguage(int  pGWSettings);
    private native boolean setInterfaceLanguage(int  pGWSettings,
	                                            String language);
    private native void dispose(int pGWSettings);

    // Class level initialization
    static 
    {
        initIds();
    }
    // constructor
    public MachineSettings()
    {
        // A handle of 0 here would not be caught: only setPathToCache checks for it.
        pGWSettings = create();
    }

    // remove methods
    public boolean remove(String sSection,
						  String sKey,
						  String sValueName)
    {
         // Same as the four-argument form with the subsection set to null.
         return remove(pGWSettings,sSection,null,sKey,sValueName);
    }

	public boolean remove(String sSection,
						         String sSubSection,
								 String sKey,
								 String sValueName)
    {
         return remove(pGWSettings,sSection,sSubSection,sKey,sValueName);
    }

    // read methods
    public Object read( String sSection,
						   String sSubSection,
						   String sKey,
						   String sValueName)
	{
		// Both section and subsection must be non-null, or null comes back without any native
		// call; key and value name are not checked and may be null.
		if ( ((sSection != null) && (sSubSection != null)))
		{
			return read( pGWSettings,
				 sSection,
				 sSubSection,
				 sKey,
				 sValueName);
		}
		return null;
	}

	// write methods
	public int write(String sSection,
					 String sSubSection,
					 Object sKeyValue,
					 String sKey,
					 String sValueName)
	{
		// Stays 0 when the value is null or of an unsupported type such as Long or Boolean; in
		// that case nothing is written and no native call is made.
		int iVal = 0;

		if (sKeyValue != null)
		{
    		// A String goes to regwriteString, an Integer to regwriteInteger and a byte[] to
    		// regwriteBinary; each returns the native result code.
    		if (sKeyValue instanceof String)
    		{
    			iVal = regwriteString(pGWSettings,
									  sSection,
            						  sSubSection,
			     					  (String)sKeyValue,
				    	 			  sKey,
					    			  sValueName);	
    		}
            else if (sKeyValue instanceof Integer)
	    	{
	    		iVal = regwriteInteger( pGWSettings,
                						sSection,
                                        sSubSection,
                						((Integer)sKeyValue).intValue(),
							 		    sKey,
					 	  				sValueName);	
			}
			else if (sKeyValue instanceof byte[])
			{
				// The length comes from the array itself, so a 16-byte array is sent with a length
				// of 16, and an empty array with 0.
				iVal = regwriteBinary(  pGWSettings,
										sSection,
										sSubSection,
										(byte[])sKeyValue,
										((byte[])sKeyValue).length,
										sKey,
										sValueName);
			}
		}
		return iVal;
	}

    // get methods
    public int getCalendarDisplaySetting()
    {
        return getCalendarDisplaySetting(pGWSettings);
    }

    // set methods
    public int setCalendarDisplaySetting( int iCalendarSetting )
    {
        return setCalendarDisplaySetting(pGWSettings,iCalendarSetting);
    }

    // quick viewer read/write methods
    public int getQuickViewer()
    {
        return getQuickViewer(pGWSettings);
    }

    public int setQuickViewer(int iQuickViewer)
    {
        return setQuickViewer(pGWSettings,iQuickViewer);
    }

    public String getPathToCache()
    {
        return getPathToCache( pGWSettings );
    }

    public boolean setPathToCache( String sPathToCache )
    {
        // The only setter that checks its state first: after dispose the handle is 0, so this
        // throws IllegalStateException, and a null path throws NullPointerException, both before
        // any native call.
        if (pGWSettings == 0) throw new IllegalStateException();
        if (sPathToCache == null) throw new NullPointerException();
        
        return setPathToCache( pGWSettings, sPathToCache );
    }


    public String getPathToRemote()
    {
        return getPathToRemote( pGWSettings );
    }

    public boolean setPathToRemote( String sPathToRemote )
    {
        // Unlike setPathToCache, this passes a null path or a zero handle on to native code
        // unchecked.
        return setPathToRemote( pGWSettings, sPathToRemote );
    }

    public boolean isBackupEnabled()
    {
        return isBackupEnabled( pGWSettings );
    }

    public void setBackupEnabled( boolean bBackupEnabled )
    {
        setBackupEnabled( pGWSettings, bBackupEnabled );
    }

    public boolean isBackupPromptEnabled()
    {
        return isBackupPromptEnabled( pGWSettings );
    }

    public void setBackupPromptEnabled( boolean bBackupPromptEnabled )
    {
        setBackupPromptEnabled( pGWSettings, bBackupPromptEnabled );
    }
    
    public boolean isExist( String sSection,
							String sSubSection,
							String sKey,
							String sValueName )
	{
		return isExist( pGWSettings,
						sSection,
						sSubSection,
						sKey,
						sValueName ); 
	}

    public com.novell.gw.engine.EngineLocale getInterfaceLanguage()
    {
        // Converts the language code string that native code returns into an EngineLocale through
        // EngineLocale.getLocale.
        return com.novell.gw.engine.EngineLocale.getLocale(
                                        getInterfaceLanguage(pGWSettings));
    }
    
    public boolean setInterfaceLanguage(com.novell.gw.engine.EngineLocale lang)
    {
        // A null lang throws NullPointerException at getCode() before native code is reached.
        return setInterfaceLanguage(pGWSettings, lang.getCode());
    }
	
	public boolean setTextOption(DataStore 	dataStore, 
								 Boolean 	defaultComposeHTML,
								 Boolean 	defaultReadHTML,
								 Boolean    plainTextReadForced,
								 String 	defaultComposeHTMLFont,
								 Integer 	defaultComposeHTMLFontSize,
								 String 	defaultComposePlainTextFont,
								 Integer 	defaultComposePlainTextFontSize,
								 String 	defaultReadPlainTextFont,
								 Integer 	defaultReadPlainTextFontSize)
	{
		// -1 marks a value that is not set
		int _defaultComposeHTML = -1, 
		    _defaultReadHTML = -1, 
		    _plainTextReadForced = -1,
		    _defaultComposeHTMLFontSize = -1, 
			_defaultComposePlainTextFontSize = -1, 
			_defaultReadPlainTextFontSize = -1;
		
		// A null dataStore returns false before any option is encoded or sent.
		if ( dataStore == null ) 
		   return false;
		
		// Each Boolean becomes a tri-state int: TRUE gives 1, FALSE gives 0, and null keeps -1.
		// For example, defaultComposeHTML TRUE with defaultReadHTML null sends 1 and -1.
		if (defaultComposeHTML != null)
			_defaultComposeHTML = defaultComposeHTML.booleanValue() ? 1:0;
			
		if (defaultReadHTML != null)
			_defaultReadHTML = defaultReadHTML.booleanValue() ? 1:0;  
		
		if (plainTextReadForced != null)
            _plainTextReadForced = plainTextReadForced.booleanValue() ? 1:0;  
		
		// Sizes are unboxed as given, so a caller passing Integer -1 cannot be told apart from
		// passing null.
		if (defaultComposeHTMLFontSize != null)
			_defaultComposeHTMLFontSize = defaultComposeHTMLFontSize.intValue(); 
			
		if( defaultComposePlainTextFontSize != null)
			_defaultComposePlainTextFontSize = defaultComposePlainTextFontSize.intValue();  
		
		if( defaultReadPlainTextFontSize != null)
			_defaultReadPlainTextFontSize = defaultReadPlainTextFontSize.intValue(); 
			
		// Font name strings, null included, are passed unchanged; the DataStore's own native
		// pointer goes alongside the settings handle.
		return setTextOption(pGWSettings,
								 dataStore.getPointer(),
								 _defaultComposeHTML,
								 _defaultReadHTML,
								 _plainTextReadForced,
								 defaultComposeHTMLFont,
								 _defaultComposeHTMLFontSize,
								 defaultComposePlainTextFont,
								 _defaultComposePlainTextFontSize,
								 defaultReadPlainTextFont,
								 _defaultReadPlainTextFontSize);

	}
	
    /**
     * Synchronized because the tmp fields are shared state of this object that the native call
     * writes; two concurrent calls could otherwise mix their values.
     */
    public synchronized TextOption getTextOption(DataStore dataStore)
    {
        // Resetting first means any field the native call leaves untouched reads as false, null or
        // -1, never as a value left over from an earlier call.
        tmpIsDefaultComposeHTML = false;
        tmpIsDefaultReadHTML = false;
        tmpIsPlainTextReadForced = false;
        tmpIsHTMLDisallowed = false;
        tmpIsForcedHTMLCompose = false;
        tmpIsForcedHTMLRead = false;
        tmpDefaultComposeHTMLFont = null;
        tmpDefaultComposeHTMLFontSize = -1;
        tmpDefaultComposePlainTextFont = null;
        tmpDefaultComposePlainTextFontSize = -1;
        tmpDefaultReadPlainTextFont = null;
        tmpDefaultReadPlainTextFontSize = -1;
        
        // The reset has already run, so a null dataStore still clears the tmp fields before
        // returning null.
        if(dataStore == null) return null;
        
        // A false result from native code yields null, and any values it wrote to the tmp fields
        // are discarded.
        if(getTextOption(pGWSettings,dataStore.getPointer())) {
            // Each size of -1 becomes null and any other size is boxed, so a native 12 gives
            // Integer 12 while -1 gives null.
            TextOption textOption =  new TextOption(tmpIsDefaultComposeHTML,
                                      tmpIsDefaultReadHTML,
                                      tmpIsPlainTextReadForced,
                                      tmpIsHTMLDisallowed,
                                      tmpIsForcedHTMLCompose,
                                      tmpIsForcedHTMLRead,
                                      tmpDefaultComposeHTMLFont,
                                      ((tmpDefaultComposeHTMLFontSize == -1) ?
                                                null : 
                                                createInteger(tmpDefaultComposeHTMLFontSize)),
                                      tmpDefaultComposePlainTextFont,
                                      ((tmpDefaultComposePlainTextFontSize == -1) ?
                                                null : 
                                                createInteger(tmpDefaultComposePlainTextFontSize)),
                                      tmpDefaultReadPlainTextFont,
                                      ((tmpDefaultReadPlainTextFontSize == -1) ?
                                                null : 
                                                createInteger(tmpDefaultReadPlainTextFontSize)));
            return textOption;
        }
        else {
            return null;
        }
    }

    /**
     * Checking for 0 and then zeroing the handle frees the native object at most once, even if
     * dispose is called again or finalize runs later.
     */
    public void dispose()
    { 
        if(pGWSettings != 0)
        {
            dispose(pGWSettings);
            pGWSettings = 0;
        }
    }
    
    /**
     * Frees the native object if dispose was never called; when this runs depends on the garbage
     * collector.
     */
    protected void finalize() throws Throwable
    {
        dispose();
        super.finalize();
    }
}
