package com.novell.gw.jclient.application.resources;

import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;

import java.lang.reflect.Field;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.Scanner;

import org.apache.log4j.Logger;

/**
 * This class is the client's resources storage.
 *  
 */
public class StringResources
{
    private static Logger logger = Logger.getLogger( StringResources.class );

    /**
     * Keyed by the displayed (ampersand-free) text, not by resource key, so two resources with
     * equal text share one entry and the one read last wins. Entries are never removed, so a
     * reload for another locale keeps the old ones.
     */
    private static Map<String, MnemonicInfo> STRING_MNEMONICS =
        new HashMap<String, MnemonicInfo>();

    public static String STANDARD_SHORT     = "!!!!! UNDEFINED RESOURCE !!!!!";            
    public static String START               = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String DUE                 = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String PRIOR               = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String SEND_RETRIEVE_ALL_MARKED_ACCOUNTS_EVERY = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String SEND_RETRIEVE_ALL_MARKED_ACCOUNTS_AT_STARTUP = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String REFRESH_ADDRESS_BOOKS_AND_RULES_EVERY = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String PLEASE_ENTER_A_UNIQUE_ACCOUNT_NAME = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String CANCEL_FIND         = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String DATE_RANGE_FOR_PRINT = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String NAVIGATE            = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String NEXT_THREAD         = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String COLLAPSE_THREAD     = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String EXPAND_THREAD         = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String PREVIOUS_THREAD     = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String NEXT_CHILD_ITEM     = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String NEXT_PARENT_ITEM     = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String MARK_THREAD         = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String WATCH               = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String THE_SAME_EMAIL_ADDRRESS = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String GOTO_START_PAGE     = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String BACK                = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String FIND_SIMILAR        = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String FIND_IN_FOLDER      = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String FIND_IN_PANEL       = "!!!!! UNDEFINED RESOURCE !!!!!";    
    public static String YOU_MADE_CHANGES_ON_THIS_ITEM_WHAT_WOULD_YOU = "!!!!! UNDEFINED RESOURCE !!!!!";    
    public static String SAVE_AND_CLOSE      = "!!!!! UNDEFINED RESOURCE !!!!!";    
    public static String SELECTED_ITEM       = "!!!!! UNDEFINED RESOURCE !!!!!";    
    public static String ENTIRE_ADDRESS_BOOK = "!!!!! UNDEFINED RESOURCE !!!!!";    
    public static String MOVE_LINK_TO_FOLDERS_D = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String GROUPWISE_CHANGE_PASSWORD = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String SAME_PASSWORD_REQUIRED = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String BUILD_NUMBER_C = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String THE_START_TIME_MUST_BE_BEFORE_THE_END_TIME = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String SPECIFY_THE_CACHING_MAILBOX_LOCATION = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String ITEMS_WITH_ATTACHMENTS = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String CONFIRM_DISPLAY_SETTINGS_RESTORATION = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String THIS_WILL_REPLACE   = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String DO_Y_WANT_T_RESTORE_T_DEFAULT_SETTINGS_F_T = "!!!!! UNDEFINED RESOURCE !!!!!"; 
    public static String Q_SAVE_CHANGES      = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String AUTOSIZE_ALL_DAY_EVENTS_PANE      = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String SSL_SECURED         = "!!!!! UNDEFINED RESOURCE !!!!!";    
    public static String NUM_OF_NUM          = "!!!!! UNDEFINED RESOURCE !!!!!";    
    public static String NAME_FORMAT_D = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String DISPLAY_NAME_FORMAT = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String TITLE_DISPLAY_NAME_FORMAT = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String APPLY_TO_SELECTED_BOOKS = "!!!!! UNDEFINED RESOURCE !!!!!";   
    public static String SHOW_FIRST_LAST	 = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String SHOW_LAST_FIRST     = "!!!!! UNDEFINED RESOURCE !!!!!";    
    public static String TITLE_FOR_PERSONAL_AB_LIST_C     = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String NOTE_NAME_FORMAT = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String ADDRESS_BOOK_WARNING = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String ADDRESS_BOOK_WARNING_MESSAGE = "!!!!! UNDEFINED RESOURCE !!!!!";    
    public static String URL_GROUPWISE_COOL_SOLUTIONS = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String URL_GROUPWISE_HOME_PAGE = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String URL_GROUPWISE_USER_GUIDE = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String SELECT_THIS_FONT_IF_IT_LOOKS_OK = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String ACCEPT_ALL_DAY_EVENTS_I_SEND_TO_MYSELF_AS_C = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String SET_DURING_SEND = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String DUE_DATE_C = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String DATE_SENT_C = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String TWO_DATES = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String NEW_DISCUSSION = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String RETRIEVE = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String D_RETRIEVING = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String CALENDAR_NAME_C = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String REPLACE_EXISTING_CONTENTS = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String ADD_TO_EXISTING_CONTENTS = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String REMEMBER_FOLDER_LIST_OPTIONS = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String LOADING_D             = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String HIDE_TASKLIST_ITEMS_C = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String NEXT_DAY_AFTER_COMPLETED = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String ACTION_VACATION_RULE = "!!!!! UNDEFINED RESOURCE !!!!!";    
    public static String GW_TIME_ZONE_NAME = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String NEW_TASKLIST_ITEM_C = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String CREATE_DISCUSSION_NOTE = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String CREATE_TASK = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String NEW_TASKLIST_SUBITEM = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String NEW_SUBITEM = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String NEW_TASKLIST_ITEM = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String DEFAULT_NEW_FOLDER_NAME = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String DEFAULT_NEW_CALENDAR_FOLDER_NAME = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String DEFAULT_NEW_CONTACTS_FOLDER_NAME = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String HIDE_COMPLETED_ITEMS_AFTER_A_DAY = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String HIDE_COMPLETED_ITEMS_IMMEDIATELY = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String HIDE_OR_DISPLAY_ALL_ITEMS_THAT_ARE_NOT_IN_THE_TASKLIST = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String TASKLIST_ACTIONS = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String ADD_A_NEW_TASKLIST_ITEM = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String CREATE_A_NEW_SUBITEM_UNDER_THE_SELECTED_ITEM = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String TURN_INTO_A_SUBITEM = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String REMOVE_AS_SUBITEM = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String MAKE_THE_SELECTED_ITEM_NOT_A_SUBITEM_OF = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String MAKE_THE_SELECTED_ITEM_A_SUBITEM_OF = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String SECURITY_ERROR = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String THIS_MESSAGE_WAS_DIGITALLY_SIGNED_BUT = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String THIS_MESSAGE_WAS_DIGITALLY_SIGNED_AND_ENCRYPTED_BUT = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String THIS_MESSAGE_WAS_ENCRYPTED_BUT = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String THIS_MESSAGE_IS_SIGNED = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String THIS_MESSAGE_IS_ENCRYPTED = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String THIS_MESSAGE_IS_SIGNED_AND_DECRYPTED = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String THERE_ARE_ERRORS_WITH_THIS_ITEM = "!!!!! UNDEFINED RESOURCE !!!!!";
    public static String INCORRECT_RTF_MESSAGE = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String MESSAGE_ATTACHMENT = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String MOVE_TO_TASKLIST_FOLDER = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String MOVE_THE_SELECTED_ITEMS_TO_THE_TASKLIST_FOLDER = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String ARE_YOU_SURE_YOU_WANT_TO_REMOVE = "!!!!! UNDEFINED RESOURCE !!!!!";
	
	public static String UNRECOVERABLE_ERROR_MESSAGE = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String GROUPWISE_SECURITY_WARNING = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String PLEASE_EXAMINE_THE_CERTIFICATE_CAREFULLY = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String GROUPWISE_DOES_NOT_RECOGNIZE_THE_CERTIFICATE = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String ACCEPT_THIS_CERTIFICATE_AND_ALWAYS_TRUST_IT = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String DO_NOT_ACCEPT_THIS_CERTIFICATE_AND_DO_NOT_CONNECT = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String VIEW_THE_CERTIFICATE = "!!!!! UNDEFINED RESOURCE !!!!!";

	public static String SPECIFY_THE_ARCHIVE_FOLDER_LOCATION = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String IS_NOT_A_VALID_CALENDAR_FILE_TO_IMPORT = "!!!!! UNDEFINED RESOURCE !!!!!";

	public static String CHOOSE_CONTACT_TYPE_C = "!!!!! UNDEFINED RESOURCE !!!!!";

	public static String FILE_CHOOSER_SAVE_IN_C = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String FILE_CHOOSER_FILE_NAME_C = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String FILE_CHOOSER_FILES_OF_TYPE_C = "!!!!! UNDEFINED RESOURCE !!!!!";
	
	public static String FROM_TIME_C = "!!!!! UNDEFINED RESOURCE !!!!!";
	public static String TO_TIME_C = "!!!!! UNDEFINED RESOURCE !!!!!";

    // Runs after all field initializers above, so the loaded values are not overwritten by the defaults
    static
    {
        // The engine may not know the locale yet this early, so English is used in that case.
        final Locale locale = EngineCommandManager.getLocale();
        init( locale == null
            ? Locale.ENGLISH
            : locale );
    }

    public static void initTestStringResources()
    {
        initStringResources("com/novell/gw/jclient/application/resources/lang/GWClient_test");
    }

    /**
     * A null locale loads for the JVM default locale. The static initializer never passes null; it
     * substitutes English instead.
     */
    public static void init( final Locale theLocale )
    {
        final ResourceBundle bundle;
        if ( theLocale == null )
        {// Initialization at application start up when locale is unknown
            bundle = loadBundle( "com/novell/gw/jclient/application/resources/lang/GWClient"
			, Locale.getDefault()
			);
        }
        else
        {
            bundle = loadBundle( "com/novell/gw/jclient/application/resources/lang/GWClient", theLocale );
        }
        readBundle( bundle );
    }

    /**
     * use this method instead of init when you need to load string resources from other properties files than GWClient_* 
     */
    public static void initStringResources( String theBaseName )
    {
        ResourceBundle bundle = null;
        
        Locale locale = EngineCommandManager.getLocale();
        if (locale == null) 
        {
        	locale = Locale.getDefault();
        }
        if ( theBaseName != null )        	
        	bundle = loadBundle( theBaseName, locale );
        if (bundle == null){
        	theBaseName = "com/novell/gw/jclient/application/resources/lang/GWClient"; 
            bundle = loadBundle( theBaseName, locale );
        }
        readBundle( bundle );
    }

    
    /**
     * Every public field of this class is a resource key: the bundle value under the field's name
     * is stored in the field with its first '&' removed. An empty value leaves the field as it
     * was, a missing key resets it to the undefined marker, and a null bundle changes nothing.
     */
    private static void readBundle( final ResourceBundle theBundle )
    {
        if ( theBundle != null ) {
            final Field[] fields = StringResources.class.getFields();
            int missed = 0;
            for (Field field : fields) {
                try {
                    //get value
					String value = theBundle.getString(field.getName());
					
					
					//handle mnemonic info
					if (value != null && value.length() > 0) {
						// Reflection setting can fail, for example on a final or non-String public
						// field. The failure is printed and the loop goes on with the next field.
						try {
							String mnemonicFreeValue = getMnemonicFree(value);
							field.set(null, mnemonicFreeValue);
							//save mnemonic info
							putMnemonicInfo(mnemonicFreeValue, value);									
						} catch (Exception e) {
							System.out.println("Failed to set value for field " + field.getName());
						}
					}
	
                } catch ( final MissingResourceException e ) {
					logger.debug("no resource for " + field.getName());
					try {
						field.set(null, "!!!!! UNDEFINED RESOURCE !!!!!");
					} catch (Exception e1) {
						System.out.println("Failed to set value for field " + field.getName());
					}
					missed++;
                }
            }
			if (missed > 0) {
				// Only the count of missing keys is printed; the field names go to the debug log.
				System.err.println("\n\n!!! WARNING: THERE ARE NO RESOURCES FOR " + missed + " STRINGS.\n\n");
			}
        }
    }

	/**
	 * Records an entry only when the first '&' is followed by a letter, so getMnemonicChar is
	 * never reached with a trailing or non-letter ampersand here.
	 */
	private static void putMnemonicInfo(String mnemonicFreeValue, String value) {
		int index = getMnemonicIndex(value);
		if (index >= 0) {
			char mnemonic = getMnemonicChar(value);
			STRING_MNEMONICS.put(
				mnemonicFreeValue
				, new MnemonicInfo(mnemonic, index)
			);
		}
	}
    
    /**
     * Registers a mnemonic for text that comes from outside the bundles, so the two getters above
     * also work for that text. Callers must display the returned text, because the lookup key is
     * the text without the ampersand.
     */
    public static String readMnemonicInfo(String externalString) {
        String mnemonicFree = getMnemonicFree(externalString);
        putMnemonicInfo(mnemonicFree, externalString);       
        return mnemonicFree;
    }    

    /**
     * Falls back once to Locale.US when nothing is found for the requested locale, and returns
     * null if US fails too. The bundle found may still be for a broader locale or the base file;
     * that case is only reported.
     */
    private static ResourceBundle loadBundle( final String theBaseName, final Locale theLocale )
    {
        ResourceBundle bundle = null;
        try
        {
            bundle = PropertyResourceBundle.getBundle( theBaseName, theLocale );
            if ( theLocale.equals( bundle.getLocale() ) )
            {
                logger.debug( "+ String resources for locale " + theLocale + " found and loaded." );
            }
            else
            {
                System.err.println( "\n!!! No string resources for " + theLocale.toString() + ". Loaded for " + bundle.getLocale().toString() + " locale instead.\n" );
            }
        }
        catch ( final MissingResourceException e )
        {
            if ( theLocale.equals( Locale.US ) )
            {
                logger.debug( "- No string resources for locale " + theLocale.getDisplayName() + '.' );
                logger.debug( "- Will be used default values." );
                return bundle;
            }
            else
            {
                return loadBundle( theBaseName, Locale.US );
            }
        }
        return bundle;
    }

    /**
     * The pattern must not be null. Parameters are Strings, so no number or date formatting is
     * applied.
     */
    public static String formatString( String pattern, String... params )
    {
    	// Doubles every apostrophe so MessageFormat shows it as written: "Don't open {0}" with "x"
    	// gives "Don't open x". As a result, quotes cannot be used in these patterns to escape
    	// braces.
    	pattern = pattern.replaceAll( "'", "''" );
        return MessageFormat.format( pattern, (Object[]) params );
    }

    /**
     * The delimiter is a regular expression, so characters such as "." or "|" must be escaped. An
     * empty string gives an empty list.
     */
    public static ArrayList<String> splitString( String string, String delimiter )
    {
        ArrayList<String> list = new ArrayList<String>();
        Scanner src = new Scanner( string );
        src.useDelimiter( delimiter );
        while ( src.hasNext() )
        {
            list.add( src.next() );
        }
        return list;
    }
    
	/**
	 * Looks up by the exact displayed text that readBundle or readMnemonicInfo stored. It returns
	 * -1 when there is no mnemonic.
	 */
	public static int getDisplayedMnemonicIndex( String s ) {
		MnemonicInfo info = STRING_MNEMONICS.get(s);
		return info == null
			? -1
			: info.getMnemonicIndex();
	}
    
    /**
     * Returns char 0 when the text has no registered mnemonic.
     */
    public static char getMnemonic(String s) {
		MnemonicInfo info = STRING_MNEMONICS.get(s);
		return info == null
			? (char) 0
			: info.getMnemonic();
    }
    
	/**
	 * Only the first '&' is removed, whether or not it marks a mnemonic, and any later one stays
	 * in the text. "&File" gives "File".
	 */
	private static String getMnemonicFree( String s )
	{
		if (s == null) {
			return null;
		}
		int pos = s.indexOf('&');
		if (pos == -1) {
			return s;
		}
		if (pos == 0) {
			return s.substring(1, s.length());
		}
		return new StringBuffer(s).deleteCharAt(pos).toString();
	}

    private static char getMnemonicChar( String s )
    {
    	if ( s == null ) {
    		return (char) 0;
    	}
    	final int pos = s.indexOf( '&' );
		if (pos == -1) {
			return (char) 0;
		}
    	return pos+1 == s.length()
			? (char) 0
    		: s.charAt (pos + 1);
    }
    
    /**
     * Returns the ampersand's index. If &amp; is a last character in string or is not followed
     * by a letter it doesn't mean a mnemonic.
     * @param s a String with a mnemonic
     * @return the ampersand's index, or -1
     */
	private static int getMnemonicIndex( String s ) {
		if (s == null) {
			return -1;
		}
		final int pos = s.indexOf('&');
		if (pos+1 == s.length()) {
			return -1;
		}
		if ( !Character.isLetter(s.charAt(pos+1)) ) {
			return -1;
		}
		return pos;
	}

	/**
	 * Holds the mnemonic letter and its index in the displayed text.
	 */
	private static class MnemonicInfo {

		private char mnemonic;
		private int mnemonicIndex;
		
		public MnemonicInfo( char theMnemonic, int theMnemonicIndex ) {
			mnemonic = theMnemonic;
			mnemonicIndex = theMnemonicIndex;
		}

		public char getMnemonic() {
			return mnemonic;
		}

		public int getMnemonicIndex() {
			return mnemonicIndex;
		}
	}

	/**
	 * Must stay equal to the literal used in the field defaults and in readBundle, so callers can
	 * tell an unloaded string by comparing against it.
	 */
	public static String getUNDEFINED_RESOURCE() {
		return "!!!!! UNDEFINED RESOURCE !!!!!";
	}
}
