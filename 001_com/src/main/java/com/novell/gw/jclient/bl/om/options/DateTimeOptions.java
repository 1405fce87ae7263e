/*
 * Holds the user's date and time display formats and time zone choices, and formats dates with
 * them. readFromDataStoreSettings loads five format strings once from the current data store's
 * settings and derives a separate short and long date format from them. writeToDataStoreSettings
 * later saves the five stored formats back and syncs them to the database, and it may only run
 * after a read. Time zone getters and setters pass through to a GWTimeZoneOptions instance. The
 * static getZoneAsGMTString turns a "(GMT...) Place" label into a Java time zone ID.
 */
package com.novell.gw.jclient.bl.om.options;

import com.novell.gw.engine.DataStoreSettings;
import com.novell.gw.jclient.application.controls.gwcalendar.DateAndTimeFormattingUtils;
import com.novell.gw.jclient.application.frames.options.compose.dateAndTime.DateAndTimeElement;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

public class DateTimeOptions extends Options {

    private static final Logger logger = Logger.getLogger(DateTimeOptions.class);

    /**
     * Stays null until readFromDataStoreSettings runs, and isDataStoreSettingsRead treats a
     * non-null value as "already read". Both read and write depend on it: a second read throws,
     * and a write before any read throws.
     */
    private DataStoreSettings dataStoreSettings = null;

    /**
     * These five formats are the values loaded from, and saved back to, the data store settings;
     * they are null until a read or a setter fills them.
     */
    private String dateFormat;
    private String fileInfoFormat;
    private String mainWindowFormat;
    private String propertiesFormat;
    private String timeFormat;
    /**
     * The long and short date formats are never read from or written to the data store directly.
     * readFromDataStoreSettings derives them, and only the setters change them afterwards.
     */
    private String longDateFormat;
    private String shortDateFormat;

    /**
     * All format fields start out null, so readFromDataStoreSettings or the matching setter must
     * run before any formatting method that uses them.
     */
    public DateTimeOptions() {

    }
    @Override
    public final String getID() {
        // Returns the same fixed identifier for every instance, whatever its settings.
        return "Date & Time options";
    }
    
    
    /** ALTERNATE_TIMEZONE_LABEL. */
    private String alternateTimeZoneLabel = "";
    

    /** WORKSTATION_TIMEZONE_LABEL. */
    private String workstationTimeZoneLabel = "";
    
    
  
    
       /**
     * Gets the alternateTimeZoneLabel.
     * 
     * @return Returns the alternateTimeZoneLabel
     */
    public String getAlternateTimeZoneLabel() {
        return this.alternateTimeZoneLabel;
    }

    /**
     * Sets the alternateTimeZoneLabel.
     * 
     * @param alternateTimeZoneLabel
     *            The alternateTimeZoneLabel to set
     */
    public void setAlternateTimeZoneLabel(String alternateTimeZoneLabel) {
        this.alternateTimeZoneLabel = alternateTimeZoneLabel;
    }

    /**
     * Gets the workstationTimeZoneLabel.
     * 
     * @return Returns the workstationTimeZoneLabel
     */
    public String getWorkstationTimeZoneLabel() {
        return this.workstationTimeZoneLabel;
    }

    /**
     * Sets the workstationTimeZoneLabel.
     * 
     * @param workstationTimeZoneLabel
     *            The workstationTimeZoneLabel to set
     */
    public void setWorkstationTimeZoneLabel(String workstationTimeZoneLabel) {
        this.workstationTimeZoneLabel = workstationTimeZoneLabel;
    }
    /**
     * Returns the selected TimeZone.
     * @return TimeZone
     */
    public TimeZone getTimeZone() {
        return gwTimeZoneOptions.getSelectedTimeZone();
    }
    /**
     * Sets the selected TimeZone.
     * @param timeZone Selected TimeZone
     */
    public void setTimeZone(TimeZone timeZone) {
        gwTimeZoneOptions.setSelectedTimeZone(timeZone);
    }
    
    /**
     * Returns the alternate TimeZone.
     * @return TimeZone
     */
    public TimeZone getAlternateTimeZone() {
        return gwTimeZoneOptions.getAlternateTimeZone();
    }
    /**
     * Sets the alternate TimeZone.
     * @param timeZone alternate TimeZone
     */
    public void setAlternateTimeZone(TimeZone timeZone) {
        gwTimeZoneOptions.setAlternateTimeZone(timeZone);
    }

    /**
     * @return Returns the gwTimeZoneOptions.
     */
    public final GWTimeZoneOptions getTimeZoneOptions() {
        // Returns the live object rather than a copy, so changes made through it show up in
        // getTimeZone and getAlternateTimeZone.
        return gwTimeZoneOptions;
    }

    /**
     * @param theGWTimeZoneOptions The gwTimeZoneOptions to set.
     */
    public final void setTimeZoneOptions(final GWTimeZoneOptions theGWTimeZoneOptions) {
        // Replaces the delegate object: a reference obtained earlier from getTimeZoneOptions no
        // longer affects this instance after the swap.
        this.gwTimeZoneOptions = theGWTimeZoneOptions;
    }
    
    /**
     * Fixed pattern for getDayHeaderPanelString: two-digit day, abbreviated month, four-digit year
     * and abbreviated weekday in parentheses. It does not depend on any configured format.
     */
    private static final String DAY_HEADER_PANEL_FORMAT = "dd MMM yyyy (E)";

    @Override
    public final DateTimeOptions clone() {
        // Copies the format strings and the settings reference into a new instance. Because
        // dataStoreSettings comes along, the copy counts as already read:
        // readFromDataStoreSettings on it throws, while writeToDataStoreSettings works. The two
        // time zone label fields are not assigned here, so the copy keeps their empty defaults.
        DateTimeOptions dateTimeOptions = new DateTimeOptions();
        dateTimeOptions.dataStoreSettings = this.dataStoreSettings;
        dateTimeOptions.dateFormat = this.dateFormat;
        dateTimeOptions.fileInfoFormat = this.fileInfoFormat;
        dateTimeOptions.mainWindowFormat = this.mainWindowFormat;
        dateTimeOptions.propertiesFormat = this.propertiesFormat;
        dateTimeOptions.timeFormat = this.timeFormat;
        dateTimeOptions.longDateFormat = this.longDateFormat;
        dateTimeOptions.shortDateFormat = this.shortDateFormat;
        // The same GWTimeZoneOptions object is assigned, so a time zone change made through the
        // clone also changes this instance.
        dateTimeOptions.gwTimeZoneOptions = gwTimeZoneOptions;
        return dateTimeOptions;
    }

    /**
     * Returns the time for specified date in the configured time format.
     * 
     * @param date -
     *            Date for which the time string is to be generated.
     * @return String - String representation of time portion of the date.
     */

    public String getTime(Date date) {
        // Builds a new SimpleDateFormat on every call from timeFormat and the default locale. A
        // null timeFormat, as before any read or setTimeFormat, makes the constructor throw
        // NullPointerException, and a malformed pattern makes it throw IllegalArgumentException.
        DateFormat myFormat = new SimpleDateFormat(timeFormat, Locale.getDefault());
        return myFormat.format(date);
    }

    /**
     * Returns the general date string.
     * 
     * @param date -
     *            Date to be formatted.
     * @return String - Date string in general format
     */
    public String getGeneralDateString(Date date) {
        // Formatting is delegated to DateAndTimeFormattingUtils with the general date format;
        // getMainWindowString and getPropertiesString do the same with their own formats.
        return DateAndTimeFormattingUtils.formatDate(date, dateFormat) ;
    }

    /**
     * Returns the main window date string.
     * 
     * @param date -
     *            Date to be formatted.
     * @return String - Date string in main window format
     */
    public String getMainWindowString(Date date) {
        return DateAndTimeFormattingUtils.formatDate(date, mainWindowFormat) ;
    }
    
    /**
     * Returns the properties date string.
     * 
     * @param date -
     *            Date to be formatted.
     * @return String - Date string in properties format
     */
    public String getPropertiesString(Date date) {
        return DateAndTimeFormattingUtils.formatDate(date, propertiesFormat) ;
    }
    
    /**
     * Returns the DayHeaderPanel String for the passed
     * in <code>date</code>.
     * @param date -
     *            Date to be formatted.
     * @return String - Date String in DayHeaderPanel format
     */
    public String getDayHeaderPanelString(Date date){
        // A new formatter is made on each call, so no formatter state is shared between calls or
        // threads.
        SimpleDateFormat dayHeaderDateFormat =  new SimpleDateFormat(DAY_HEADER_PANEL_FORMAT, Locale.getDefault());  
 	   return dayHeaderDateFormat.format(date);	
    }
    
    /**
     * Takes in a string of timezone in GMT and returns the time zone in java
     * understandable format
     */
   public static String getZoneAsGMTString(String theTimeZone) {
       
       // The first class matches one or more of '(', 'G', 'M' or 'T'. Then come one or more
       // characters other than ')' or '*', a closing ')', optional whitespace, and a captured run
       // of word characters or '*'. For "(GMT-05:00) Eastern Time" the capture is "Eastern",
       // because the space ends the run. For "(GMT+09:00) Osaka, Sapporo, Tokyo" the capture is
       // "Osaka", because the comma ends it.
       Pattern strMatch=Pattern.compile("[\\(GMT]+[^\\)*]+[\\)]\\s*([\\w*]+)");
       Matcher m=strMatch.matcher(theTimeZone);
       // find() looks for the pattern anywhere in the string, so leading text before the
       // parenthesis does not stop a match. Input with no match falls through to the final "error"
       // return.
       if(m.find()){
           String serverZona = m.group(1);
           // Some captured first words are swapped for another name before the search below; for
           // example "Osaka" becomes "Tokyo" and "Greenwich" becomes "London". Words not listed
           // are searched as captured. Comparisons are exact and case-sensitive.
           if(serverZona.equals("Brasilia"))
               serverZona = "DeNoronha";
           else if(serverZona.equals("Greenland"))
               serverZona = "South_Georgia";
           else if(serverZona.equals("Mid"))
               serverZona = "Scoresbysund";
           else if(serverZona.equals("Greenwich"))
               serverZona = "London";
           else if(serverZona.equals("West"))
               serverZona = "Addis_Ababa";
           else if(serverZona.equals("Abu"))
               serverZona = "Muscat";
           else if(serverZona.equals("Islamabad"))
               serverZona = "Kabul";
           else if(serverZona.equals("Ekaterinburg"))
               serverZona = "Yekaterinburg";
           else if(serverZona.equals("Kathmandu"))
               serverZona = "Katmandu";
           else if(serverZona.equals("Astana"))
               serverZona = "Dushanbe";
           else if(serverZona.equals("Sri"))
               serverZona = "Chagos";
           else if(serverZona.equals("Beijing"))
               serverZona = "Chongqing";
           else if(serverZona.equals("Osaka"))
               serverZona = "Tokyo";
           else if(serverZona.equals("Nuku"))
               serverZona = "Nauru";
          
           // Scans the IDs in the order TimeZone.getAvailableIDs returns them and keeps the first
           // one that contains the name. x stays -1 when nothing matches.
           String[] tz=TimeZone.getAvailableIDs();
          int x=-1;
          int k=tz.length;
          for(int j=0;j<k;j++)
          {
              // The test is a case-sensitive substring check that requires a position greater than
              // zero, so an ID that starts with the name is skipped. "Tokyo" matches inside
              // "Asia/Tokyo" at index 5, and "Eastern" matches the first listed ID that contains
              // it after a region prefix.
              if(tz[j].indexOf(serverZona) > 0)
              {
                  x=j;
                  break;
              }
          }
          // A found ID is returned as is. Otherwise "Eniwetok" maps to the fixed ID "Etc/GMT+12",
          // and any other name returns the literal "error", which callers must check for, since it
          // is not a usable zone ID.
          if(x>=0)
              return tz[x];
          else if(serverZona.equals("Eniwetok"))
              return "Etc/GMT+12";
          else
              return "error";
       }
      
       return "error";
       
  }

    public String getTimeFormat() {
        return this.timeFormat;
    }
    public void setTimeFormat(final String theTimeFormat) {
        // Only the time, long date and short date setters validate through isFormatValid. On
        // rejection they throw IllegalArgumentException and leave the old value in place.
        if (!DateAndTimeFormattingUtils.isFormatValid(theTimeFormat)) {
            throw new IllegalArgumentException("invalid format: " + theTimeFormat);
        }
        this.timeFormat = theTimeFormat;
    }

    public String getLongDateFormat() {
        return this.longDateFormat;
    }
    public void setLongDateFormat(final String theLongDateFormat) {
        if (!DateAndTimeFormattingUtils.isFormatValid(theLongDateFormat)) {
            throw new IllegalArgumentException("invalid format: " + theLongDateFormat);
        }
        this.longDateFormat = theLongDateFormat;
    }

    public String getShortDateFormat() {
        return this.shortDateFormat;
    }
    public void setShortDateFormat(final String theShortDateFormat) {
        if (!DateAndTimeFormattingUtils.isFormatValid(theShortDateFormat)) {
            throw new IllegalArgumentException("invalid format: " + theShortDateFormat);
        }
        this.shortDateFormat = theShortDateFormat;
    }

    public String getFileInfoFormat() {
        return this.fileInfoFormat;
    }
    public void setFileInfoFormat(final String theFileInfoFormat) {
        // This setter and the main window, properties and general date setters store the value
        // without any validation, including null.
        this.fileInfoFormat = theFileInfoFormat;
    }

    public String getMainWindowFormat() {
        return this.mainWindowFormat;
    }
    public void setMainWindowFormat(final String theMainWindowFormat) {
        this.mainWindowFormat = theMainWindowFormat;
    }

    public String getPropertiesFormat() {
        return this.propertiesFormat;
    }
    public void setPropertiesFormat(final String thePropertiesFormat) {
        this.propertiesFormat = thePropertiesFormat;
    }

    public String getDateFormat() {
        return this.dateFormat;
    }
    public void setDateFormat(final String theDateFormat) {
        this.dateFormat = theDateFormat;
    }

    public boolean isDataStoreSettingsRead() {
        // Only a non-null settings reference counts; the format fields themselves are not checked.
        return this.dataStoreSettings != null;
    }

    public void readFromDataStoreSettings() {
        // A second call throws, so each instance reads the settings at most once; a clone counts
        // as read too.
        if (isDataStoreSettingsRead()) {
            throw new IllegalArgumentException("DataStoreSettings are read already");
        }

        // The settings come from the data store currently selected for the current user's GUID,
        // and the reference is kept for the later write.
        dataStoreSettings = EngineCommandManager.getInstance(
                EngineCommandManager.getUserGuid()).getCurrentDataStore()
                .getSettings();
        dateFormat = (String) dataStoreSettings.getDateTimeFormatDateDefault()
                .getValue();
        fileInfoFormat = (String) dataStoreSettings
                .getDateTimeFormatFileInfoDefault().getValue();
        mainWindowFormat = (String) dataStoreSettings
                .getDateTimeFormatMainWindowDefault().getValue();
        propertiesFormat = (String) dataStoreSettings
                .getDateTimeFormatPropertiesDefault().getValue();
        timeFormat = (String) dataStoreSettings.getDateTimeFormatTimeDefault()
                .getValue();
        // The general date format is classed as short or long, and the other kind is then searched
        // for in the file info, main window and properties formats, in that order. The first
        // composite format that the utility parses as containing the other element has its date
        // part extracted, with timeFormat used to separate it from the time part.
        if (DateAndTimeFormattingUtils.isShortDateFormat(dateFormat)) {
            shortDateFormat = dateFormat;
            // The long date argument is passed as null here because only the short date is known
            // at this point; the mirror branch passes null for the short date.
            if (DateAndTimeFormattingUtils.convertStringToDateAndTimeFormat(fileInfoFormat, timeFormat, shortDateFormat, null).containsElement(DateAndTimeElement.LONG_DATE)) {
                longDateFormat = DateAndTimeFormattingUtils.extractDateFormatFromDateTimeFormat(fileInfoFormat, timeFormat);
            } else if (DateAndTimeFormattingUtils.convertStringToDateAndTimeFormat(mainWindowFormat, timeFormat, shortDateFormat, null).containsElement(DateAndTimeElement.LONG_DATE)) {
                longDateFormat = DateAndTimeFormattingUtils.extractDateFormatFromDateTimeFormat(mainWindowFormat, timeFormat);
            } else if (DateAndTimeFormattingUtils.convertStringToDateAndTimeFormat(propertiesFormat, timeFormat, shortDateFormat, null).containsElement(DateAndTimeElement.LONG_DATE)) {
                longDateFormat = DateAndTimeFormattingUtils.extractDateFormatFromDateTimeFormat(propertiesFormat, timeFormat);
            } else if (longDateFormat == null) {
                longDateFormat = StringResources.LONG_DATE_TYPE_3;
            }
        } else {
            // Here the general format is taken as the long date, and the short date is sought the
            // same way, with SHORT_DATE_TYPE_1 as the fallback when the field is still null.
            longDateFormat = dateFormat;
            if (DateAndTimeFormattingUtils.convertStringToDateAndTimeFormat(fileInfoFormat, timeFormat, null, longDateFormat).containsElement(DateAndTimeElement.SHORT_DATE)) {
                shortDateFormat = DateAndTimeFormattingUtils.extractDateFormatFromDateTimeFormat(fileInfoFormat, timeFormat);
            } else if (DateAndTimeFormattingUtils.convertStringToDateAndTimeFormat(mainWindowFormat, timeFormat, null, longDateFormat).containsElement(DateAndTimeElement.SHORT_DATE)) {
                shortDateFormat = DateAndTimeFormattingUtils.extractDateFormatFromDateTimeFormat(mainWindowFormat, timeFormat);
            } else if (DateAndTimeFormattingUtils.convertStringToDateAndTimeFormat(propertiesFormat, timeFormat, null, longDateFormat).containsElement(DateAndTimeElement.SHORT_DATE)) {
                shortDateFormat = DateAndTimeFormattingUtils.extractDateFormatFromDateTimeFormat(propertiesFormat, timeFormat);
            } else if (shortDateFormat == null) {
                shortDateFormat = StringResources.SHORT_DATE_TYPE_1;
            }
        }

        // Guarding with isDebugEnabled avoids the seven utility parses inside printDebugInfo when
        // debug output is off.
        if (logger.isDebugEnabled()) {
            logger.debug("DateAndTimeOption read from DataStoreSettings:");
            printDebugInfo();
        }
    }

    public void writeToDataStoreSettings() {
        // Throws IllegalStateException, unlike the IllegalArgumentException thrown by a repeated
        // read, when no read has supplied a settings object to write to.
        if (!isDataStoreSettingsRead()) {
            throw new IllegalStateException("DataStoreSettings are not read yet");
        }
        // Each setter reports success as a boolean. A false result is only logged at debug level,
        // and the remaining formats are still written. The long and short date formats are not
        // saved.
        if (!dataStoreSettings.setDateTimeFormatTimeDefault(this.timeFormat))
            logger.debug("error in saving date : " + this.timeFormat);

        if (!dataStoreSettings.setDateTimeFormatDateDefault(this.dateFormat))
            logger.debug("error in saving date : " + this.dateFormat);

        if (!dataStoreSettings.setDateTimeFormatInfoDefault(this.fileInfoFormat))
            logger.debug("error in saving date : " + this.fileInfoFormat);

        if (!dataStoreSettings.setDateTimeFormatMainWindowDefault(this.mainWindowFormat))
            logger.debug("error in saving date : " + this.mainWindowFormat);

        if (!dataStoreSettings.setDateTimeFormatPropertiesDefault(this.propertiesFormat))
            logger.debug("error in saving date : " + this.propertiesFormat);

        // Syncs the settings to the database after all five setters have run, whether or not any
        // of them reported failure.
        dataStoreSettings.syncWithDatabase();

        if (logger.isDebugEnabled()) {
            logger.debug("DateAndTimeOption written to DataStoreSettings:");
            printDebugInfo();
        }
    }

    private void printDebugInfo() {
        // For each format, logs the raw string and the utility's parsed form of it. Each parse
        // receives the current time, long date and short date formats as context.
        logger.debug("this.dateFormat: " + this.dateFormat + '('
                + DateAndTimeFormattingUtils.convertStringToDateAndTimeFormat(this.dateFormat, this.timeFormat, this.longDateFormat, this.shortDateFormat)
                + ')');
        logger.debug("this.fileInfoFormat: " + this.fileInfoFormat + '('
                + DateAndTimeFormattingUtils.convertStringToDateAndTimeFormat(this.fileInfoFormat, this.timeFormat, this.longDateFormat, this.shortDateFormat)
                + ')');
        logger.debug("this.mainWindowFormat: " + this.mainWindowFormat + '('
                + DateAndTimeFormattingUtils.convertStringToDateAndTimeFormat(this.mainWindowFormat, this.timeFormat, this.longDateFormat, this.shortDateFormat)
                + ')');
        logger.debug("this.propertiesFormat: " + this.propertiesFormat + '('
                + DateAndTimeFormattingUtils.convertStringToDateAndTimeFormat(this.propertiesFormat, this.timeFormat, this.longDateFormat, this.shortDateFormat)
                + ')');
        logger.debug("this.timeFormat: " + this.timeFormat + '('
                + DateAndTimeFormattingUtils.convertStringToDateAndTimeFormat(this.timeFormat, this.timeFormat, this.longDateFormat, this.shortDateFormat)
                + ')');
        logger.debug("this.longDateFormat: " + this.longDateFormat + '('
                + DateAndTimeFormattingUtils.convertStringToDateAndTimeFormat(this.longDateFormat, this.timeFormat, this.longDateFormat, this.shortDateFormat)
                + ')');
        logger.debug("this.shortDateFormat: " + this.shortDateFormat + '('
                + DateAndTimeFormattingUtils.convertStringToDateAndTimeFormat(this.shortDateFormat, this.timeFormat, this.longDateFormat, this.shortDateFormat)
                + ')');
    }

    /**
     * Static HTML table of the SimpleDateFormat pattern letters with meaning, presentation and an
     * example for each, for display as format help.
     */
    public static final String allHelp =
"<html>\n" +
"<body bgcolor=\"#FFFFFF\">\n" +
"<table summary=\"\" border=\"0\" cellpadding=\"3\" cellspacing=\"3\" bgcolor=\"#FFFFFF\">\n" +
"\n" +
"\t<tr><th bgcolor=\"#ccccff\">Symbol</th><th bgcolor=\"#ccccff\">Meaning</th><th bgcolor=\"#ccccff\">Presentation</th><th bgcolor=\"#ccccff\">Example</th></tr>\n" +
"\n" +
"\t<tr bgcolor=\"#FFFFFF\"><td>G</td> <td>era designator</td> <td>Text</td> <td>AD</td></tr>\n" +
"\t<tr><td bgcolor=\"#eeeeff\">y</td> <td bgcolor=\"#eeeeff\">year</td><td bgcolor=\"#eeeeff\">Number</td> <td bgcolor=\"#eeeeff\">1996</td></tr>\n" +
"\t<tr bgcolor=\"#FFFFFF\"><td>M</td> <td>month in year</td> <td>Text &amp; Number</td><td>July &amp; 07</td></tr>\n" +
"\t<tr><td bgcolor=\"#eeeeff\">d</td> <td bgcolor=\"#eeeeff\">day in month</td> <td bgcolor=\"#eeeeff\">Number</td> <td bgcolor=\"#eeeeff\">10</td></tr>\n" +
"\t<tr bgcolor=\"#FFFFFF\"><td>h</td> <td>hour in am/pm (1-12)</td> <td>Number</td> <td>12</td></tr>\n" +
"\t<tr><td bgcolor=\"#eeeeff\">H</td> <td bgcolor=\"#eeeeff\">hour in day (0-23)</td> <td bgcolor=\"#eeeeff\">Number</td> <td bgcolor=\"#eeeeff\">0</td></tr>\n" +
"\t<tr bgcolor=\"#FFFFFF\"><td>m</td> <td>minute in hour</td> <td>Number</td><td>30</td></tr>\n" +
"\t<tr><td bgcolor=\"#eeeeff\">s</td> <td bgcolor=\"#eeeeff\">second in minute</td> <td bgcolor=\"#eeeeff\">Number</td> <td bgcolor=\"#eeeeff\">55</td></tr>\n" +
"\t<tr bgcolor=\"#FFFFFF\"><td>S</td> <td>millisecond</td> <td>Number</td> <td>978</td></tr>\n" +
"\t<tr><td bgcolor=\"#eeeeff\">E</td> <td bgcolor=\"#eeeeff\">day in week</td> <td bgcolor=\"#eeeeff\">Text</td> <td bgcolor=\"#eeeeff\">Tuesday</td></tr>\n" +
"\t<tr bgcolor=\"#FFFFFF\"><td>D</td> <td>day in year</td> <td>Number</td> <td>189</td></tr>\n" +
"\t<tr><td bgcolor=\"#eeeeff\">F</td> <td bgcolor=\"#eeeeff\">day of week in month</td> <td bgcolor=\"#eeeeff\">Number</td> <td bgcolor=\"#eeeeff\">2 (2nd Wed in July)</td></tr>\n" +
"\t<tr bgcolor=\"#FFFFFF\"><td>w</td> <td>week in year</td> <td>Number</td> <td>27</td></tr>\n" +
"\t<tr><td bgcolor=\"#eeeeff\">W</td> <td bgcolor=\"#eeeeff\">week in month</td> <td bgcolor=\"#eeeeff\">Number</td> <td bgcolor=\"#eeeeff\">2</td></tr>\n" +
"\t<tr bgcolor=\"#FFFFFF\"><td>a</td> <td>am/pm marker</td> <td>Text</td> <td>PM</td></tr>\n" +
"\t<tr><td bgcolor=\"#eeeeff\">k</td> <td bgcolor=\"#eeeeff\">hour in day (1-24)</td> <td bgcolor=\"#eeeeff\">Number</td> <td bgcolor=\"#eeeeff\">24</td></tr>\n" +
"\t<tr bgcolor=\"#FFFFFF\"><td>K</td> <td>hour in am/pm (0-11)</td> <td>Number</td> <td>0</td></tr>\n" +
"\t<tr><td bgcolor=\"#eeeeff\">z</td> <td bgcolor=\"#eeeeff\">time zone</td> <td bgcolor=\"#eeeeff\">Text</td> <td bgcolor=\"#eeeeff\">Pacific Standard Time</td></tr>\n" +
"\t<tr bgcolor=\"#FFFFFF\"><td>'</td> <td>escape for text</td> <td>Delimiter</td> <td>(none)</td></tr>\n" +
"\t<tr><td bgcolor=\"#eeeeff\">'</td> <td bgcolor=\"#eeeeff\">single quote</td> <td bgcolor=\"#eeeeff\">Literal</td> <td bgcolor=\"#eeeeff\">'</td>\n" +
"\n" +
"</TABLE>\n" +
"</body>\n" +
"</html>";

    /**
     * Holds a smaller table with only the time-related letters, plus the weekday letter E, the
     * zone letter z and quoting, for help on time formats.
     */
    public static final String timeHelp =
"<html>\n" +
"<body bgcolor=\"#FFFFFF\">\n" +
"<table summary=\"\" border=\"0\" cellpadding=\"3\" cellspacing=\"3\" bgcolor=\"#FFFFFF\">\n" +
"\n" +
"\t<tr><th bgcolor=\"#ccccff\">Symbol</th><th bgcolor=\"#ccccff\">Meaning</th><th bgcolor=\"#ccccff\">Presentation</th><th bgcolor=\"#ccccff\">Example</th></tr>\n" +
"\n" +
"\t<tr bgcolor=\"#FFFFFF\"><td>h</td> <td>hour in am/pm (1-12)</td> <td>Number</td> <td>12</td></tr>\n" +
"\t<tr><td bgcolor=\"#eeeeff\">H</td> <td bgcolor=\"#eeeeff\">hour in day (0-23)</td> <td bgcolor=\"#eeeeff\">Number</td> <td bgcolor=\"#eeeeff\">0</td></tr>\n" +
"\t<tr bgcolor=\"#FFFFFF\"><td>m</td> <td>minute in hour</td> <td>Number</td><td>30</td></tr>\n" +
"\t<tr><td bgcolor=\"#eeeeff\">s</td> <td bgcolor=\"#eeeeff\">second in minute</td> <td bgcolor=\"#eeeeff\">Number</td> <td bgcolor=\"#eeeeff\">55</td></tr>\n" +
"\t<tr bgcolor=\"#FFFFFF\"><td>S</td> <td>millisecond</td> <td>Number</td> <td>978</td></tr>\n" +
"\t<tr><td bgcolor=\"#eeeeff\">E</td> <td bgcolor=\"#eeeeff\">day in week</td> <td bgcolor=\"#eeeeff\">Text</td> <td bgcolor=\"#eeeeff\">Tuesday</td></tr>\n" +
"\t<tr bgcolor=\"#FFFFFF\"><td>a</td> <td>am/pm marker</td> <td>Text</td> <td>PM</td></tr>\n" +
"\t<tr><td bgcolor=\"#eeeeff\">k</td> <td bgcolor=\"#eeeeff\">hour in day (1-24)</td> <td bgcolor=\"#eeeeff\">Number</td> <td bgcolor=\"#eeeeff\">24</td></tr>\n" +
"\t<tr bgcolor=\"#FFFFFF\"><td>K</td> <td>hour in am/pm (0-11)</td> <td>Number</td> <td>0</td></tr>\n" +
"\t<tr><td bgcolor=\"#eeeeff\">z</td> <td bgcolor=\"#eeeeff\">time zone</td> <td bgcolor=\"#eeeeff\">Text</td> <td bgcolor=\"#eeeeff\">Pacific Standard Time</td></tr>\n" +
"\t<tr bgcolor=\"#FFFFFF\"><td>'</td> <td>escape for text</td> <td>Delimiter</td> <td>(none)</td></tr>\n" +
"\t<tr><td bgcolor=\"#eeeeff\">'</td> <td bgcolor=\"#eeeeff\">single quote</td> <td bgcolor=\"#eeeeff\">Literal</td> <td bgcolor=\"#eeeeff\">'</td>\n" +
"\n" +
"</TABLE>\n" +
"</body>\n" +
"</html>";
    
    //###################### GW TIME ZONE OPTIONS ########################
   
    
    private GWTimeZoneOptions gwTimeZoneOptions = new GWTimeZoneOptions();
    
}
