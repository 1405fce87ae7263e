package com.novell.gw.jclient.application.helpsystem;

import com.syreren.utils.OS;
import com.syreren.utils.Utils;
import com.novell.gw.engine.EngineLocale;
import com.novell.gw.jclient.api.APIFactory;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.JFrame;

import org.apache.log4j.Logger;

/**
 * Builds one JavaHelp broker for the whole application from a per-locale help jar in the install
 * lib directory.
 */
public class HelpManager
{
   private static Logger logger = Logger.getLogger(HelpManager.class);

   private static final String GWCLHLP           = "gwclhlp";
   private static final String GW_HELP_EXTENSION = ".hs";
   private static final String DEFAULT_LANGUAGE  = "en";


   private HelpSet mainHS = null;
   
   // have only one help broker per application
   private static HelpBroker mainHB;

   public HelpManager(JFrame theFrame)
   {
      // The broker is static, so only the first successful construction builds it; after a failed
      // attempt, the next construction tries again.
      if(mainHB == null)
      {
         createHelp();
      }
   }

   /*
    *  Creates the JavaHelp System
    */
   protected void createHelp()
   {
      // Starts as an empty string so the catch block can log a name even if the failure happens
      // before the locale is read.
      String localeCode = "";

      try
      {
         // get the current locale code from the engine
         String languageCode = EngineLocale.getCurrent().getLocale().getLanguage();
         String countryCode  = EngineLocale.getCurrent().getLocale().getCountry();

         // For example, language "de" and country "DE" give "de_DE"; the fallbacks below try "de"
         // and then "en".
         localeCode = languageCode + '_' + countryCode;

         // 1. see if help file for the current locale exists
         String fileName = findHelpJar(localeCode);
         if(fileName == null)
         {
            // file does not exist from 1-step - try again, with "only language" code (w/o country code)
            localeCode = languageCode;
            fileName   = findHelpJar(localeCode);
         }

         // if everything goes OK, we should find help for some language
         if(fileName == null && localeCode.equals(DEFAULT_LANGUAGE) == false)
         {
            // load default help
            localeCode = DEFAULT_LANGUAGE;
            fileName   = findHelpJar(localeCode);
         }

         // The jar must contain a help set named after the same code, e.g. "gwclhlpde_DE.hs"
         // inside the "de_DE" jar.
         URL[] x = parseURLs("file:" + fileName);

         ClassLoader cl = new URLClassLoader(x);
         URL url = HelpSet.findHelpSet(cl, GWCLHLP + localeCode + ".hs");
         mainHS = new HelpSet(cl, url);
      }
      catch (Exception ee)
      {
         // A failure is only logged at debug level; the broker stays null and
         // getHelpBrokerInstance returns null.
         logger.debug("HelpManager Set " + GWCLHLP + localeCode +GW_HELP_EXTENSION + " not found");
         return;
      }

      mainHB = mainHS.createHelpBroker();
   }

   /**
    * 
    * @return reference to the main HelpBroker
    */
   public static HelpBroker getHelpBrokerInstance()
   {
      // Null until createHelp has succeeded once.
      return mainHB;
   }

   /**
    * Searches the install lib directory for a jar with help
    * @param theLocaleCode - the locale code of the help you are looking for
    * @return path+filename of the jar with help files, null if nothing is found
    */
   static String findHelpJar(String theLocaleCode)
   {
      String result = null;

      // get install.lib path
      String libDir = APIFactory.getEngine().getInstallLibPath();

      // On Windows the jars sit in a "lib" subfolder of the reported path.
      if(OS.isWinOS()) // support Windows
         libDir += Utils.FILE_SEPARATOR + "lib";

      File file = new File (libDir);
      String[] fileNames = file.list();

      // list() returns null when the path is not a readable directory.
      if(fileNames == null)
      {
         // fall back to the lib directory under the user directory
         libDir = Utils.USER_DIR + Utils.FILE_SEPARATOR + "lib";
         file = new File (libDir);
         fileNames = file.list();
      }

      if(fileNames != null)
      {
         for (int i = 0; i < fileNames.length; i++)
         {
            // Takes the first listed name ending in the code plus ".jar"; list() gives no
            // guaranteed order when several match.
            if (fileNames[i].endsWith(theLocaleCode + ".jar"))
            {
               result = fileNames[i];
               break;
            }
         }
      }
      if(result != null)
         result = libDir + Utils.FILE_SEPARATOR + result;

      return result;
   }

   /**
    * Turns the spec into an array of URLs for a class loader.
    * @param spec - Spec to parse
    * @return java.net.URL object(s) for the parsed spec
    */
   private static URL[] parseURLs(String spec) {
      Vector v = new Vector();
      try
      {
         URL url = new URL(spec);
         v.addElement(url);
      }
      catch (Exception ex) {
         logger.debug("cannot create URL for " + spec);
      }

      // Empty when the spec is not a valid URL.
      URL[] back = new URL[v.size()];
      v.copyInto(back);

      return back;
   }
}
