/*
 * Holds the client's startup settings in one shared instance: files to open, a mailto string, help
 * and notifier flags, and on/off switches for anti-aliased fonts, RMI and WR. Each switch has a
 * boolean setter and a String setter; the String setter parses words such as "yes" or "0" through
 * isTrue and uses the default only when given null. Callers reach the instance through getOptions,
 * because the constructor is private. toString renders the usage text for the command line.
 */
package com.novell.gw.jclient.application.options.mailto;

import com.syreren.utils.OS;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

public class CommandLineOptions {

  private static Logger logger = Logger.getLogger(CommandLineOptions.class);

  /**
   * Created eagerly at class load. getOptions always returns this same object, so every caller
   * shares its state.
   */
  private static final CommandLineOptions instance = new CommandLineOptions();

  /**
   * Keeps files in the order they were added, with duplicates filtered out by addFileToOpen.
   */
  private List<File> files = new LinkedList<File>();

  private static final boolean DEFAULT_AAFONTS_ENABLED = true;

  private static final boolean DEFAULT_RMI_ENABLED = true;

  private static final boolean DEFAULT_WR_ENABLED = true;

  private CommandLineOptions() {
  }

  public static CommandLineOptions getOptions() {
    return instance;
  }

  /**
   * Each switch starts at its DEFAULT_ constant, and all three defaults are true, so a switch
   * stays on unless a setter turns it off.
   */
  private boolean aafontsEnabled = DEFAULT_AAFONTS_ENABLED;

  private boolean rmiEnabled = DEFAULT_RMI_ENABLED;

  private boolean wrEnabled = DEFAULT_WR_ENABLED;

  private boolean help = false;
  
  private boolean notifier = false;
  
  /**
   * Holds an empty string, not null, until setMailTo is called. setMailTo stores whatever it
   * receives without checking it.
   */
  private String mailTo = "";
  
  /**
   * Skips null, files that do not exist, and files already in the list. File.equals compares
   * pathnames, so two spellings of the same file can both be added.
   */
  public void addFileToOpen(File file) {
    if (file != null && file.exists() && !files.contains(file)) {
      files.add(file);
    }
  }
  
  /**
   * Returns the live internal list, not a copy, so changes the caller makes affect this instance.
   */
  public List<File> getFilesToOpen() {
    return files;  
  }
  
  public boolean isAAFontsEnabled() {
    return aafontsEnabled;
  }

  public void setAAFontsEnabled(boolean enabled) {
    aafontsEnabled = enabled;
  }

  /**
   * "Off" or "no" gives false and " YES " gives true, but null keeps the default of true.
   */
  public void setAAFontsEnabled(String aafontsEnabled) {
    this.aafontsEnabled = isTrue(aafontsEnabled, DEFAULT_AAFONTS_ENABLED);
  }

  public boolean isRmiEnabled() {
    return rmiEnabled;
  }

  public void setRmiEnabled(boolean enabled) {
    this.rmiEnabled = enabled;
  }

  public void setRmiEnabled(String rmiEnabled) {
    this.rmiEnabled = isTrue(rmiEnabled, DEFAULT_RMI_ENABLED);
  }

  public boolean isWREnabled() {
    return wrEnabled;
  }

  public void setWREnabled(boolean enabled) {
    wrEnabled = enabled;
  }

  public void setWREnabled(String wrEnabled) {
    this.wrEnabled = isTrue(wrEnabled, DEFAULT_WR_ENABLED);
  }


  public boolean isHelp() {
    return help;
  }

  public void setHelp(boolean help) {
    this.help = help;
  }

  public String getMailTo() {
    return mailTo;
  }

  public void setMailTo(String mailTo) {
    this.mailTo = mailTo;
  }
  
  public boolean isNotifier() {
    return notifier;
  }

  public void setNotifier(boolean notifier) {
    this.notifier = notifier;
  }
  
  
  /**
   * Only null returns defaultValue. Any other value that is not on, yes, 1 or true, including ""
   * or "maybe", yields false. The input is lower-cased and trimmed first, so " On " matches "on".
   */
  private static boolean isTrue(String value, boolean defaultValue) {
    if (value == null) {
      return defaultValue;
    }
    String val = value.toLowerCase().trim();
    return val.equalsIgnoreCase("on")
        || val.equalsIgnoreCase("yes")
      || val.equals("1")
      || val.equalsIgnoreCase("true");
  }

  public String toString() {
    StringBuilder sbResult = new StringBuilder();

    // Tests Linux, then Mac, then Windows, and uses the first match; if none matches, the label is
    // "Cross Platform".
    String osname = com.syreren.utils.OS.isLinuxOS()?"Linux":com.syreren.utils.OS.isMacOS()?"Mac":OS.isWinOS()?"WinX":"Cross Platform";
    
    // This is help text only. Of the options it lists, this class has fields just for aa, rmi, wr,
    // help, notify and mailto.
    sbResult
      .append("NAME:\n\t")
      .append("groupwise")
      .append("\n\n")
      .append("DESCRIPTION:\n\t")
        .append("Novell GroupWise ").append(osname).append(" Client.\n\n")
      .append("SYNOPSIS:\n\t")
        .append("groupwise").append(" [OPTIONS]\n\n")
      
      .append("\t-@u=?\n\t\t - Displays a login dialog box whenever you open GroupWise, allowing you to supply any necessary login information.\n\n")
      .append("\t-@u=<user_ID>\n\t\t - Lets you use your GroupWise user ID to open GroupWise as yourself on another users computer. The other user remains logged on to the network.\n\n")
      .append("\t-aa={{on|off},{yes|no},{1|0}}\n\t\t - switch anti aliased fonts on/off (on by default)\n\n")
      .append("\t-h,--help\n\t\t - display this help without starting ").append("groupwise").append("\n\n")
      .append("\t-ipa=<ip_address_or_hostname>\n\t\t - Lets you specify the IP address (x.x.x.x) or the name of the IP address when you are running in client/server mode.\n\n")
      .append("\t-ipp=<port_number>\n\t\t - Lets you specify the IP port when you are running in client/server mode. \n\n")
      .append("\t-l=xx\n\t\t - Applies only if you have two or more language versions or language modules. This option instructs GroupWise to override the default environment language (under General Environment in Options) with the language specified by the language code (xx). See the User Guide for valid language codes.\n\n")
      .append("\tmailto:<url_parameters>\n\t\t - start ").append("groupwise").append(" and compose a new mail with the parameters from the mailto URL as defined in RFC 822:\n")
      .append("\t\t\tto=<to_email>[,<to_email>] - list of TO: recipients\n")
      .append("\t\t\tcc=<cc_email>[,<cc_email>] - list of CC: recipients\n")
      .append("\t\t\tbcc=<bcc_email>[,<bcc_email>] - list of BCC: recipients\n")
      .append("\t\t\tsubject=<url_encoded_subject> - mail subject with encoded spaces and separators (&, =, /, etc.)\n")
      .append("\t\t\tbody=<url_encoded_body> - mail body with encoded spaces and separators (&, =, /, etc.)\n\n")
      .append("\t\t - other supported parameter(s):\n")
      .append("\t\t\t{attach|attachment|attachments}=<path to file> - file attachment (multiple tokens allowed)\n")
      .append("\t-notify\n\t\t - Starts up GroupWise in Notify mode (minimal visual presence).\n\n")
      .append("\t-ph=<pathname>\n\t\t - Lets you specify the path to the post office.\n\n")
      .append("\t-pc=<path_to_caching_mailbox>\n\t\t - Opens GroupWise in Caching mode. GroupWise must be restarted when you change from Online to Caching.\n\n")
      .append("\t-r,--rmi={{on|off},{yes|no},{1|0}}\n\t\t - switch RMI Server on/off (on by default) to enable running of only one instance of ").append("groupwise").append("\n\n")
      .append("\t-safe\n\t\t - Opens GroupWise in Safe Mode. This startup option can be used if you are unable to launch GroupWise.\n\n")
      .append("\t-ui=gtk\n\t\t - Uses the GTK look and feel for the GroupWise client. This only works on Linux using the GNOME* desktop manager.\n\n")
      .append("\t-wr={{on|off},{yes|no},{1|0}}\n\t\t - switch third party HTML viewer on/off (on by default) for use when viewing messages\n\n")
      .append('\n')
      ;
      
    return sbResult.toString();
  }


}
