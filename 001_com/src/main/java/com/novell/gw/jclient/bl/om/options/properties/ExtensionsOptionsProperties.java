/*
 * Converts file-extension-to-application settings between ExtensionsOptions and Properties. When
 * the Properties is completely empty, readOptions fills in built-in default bindings. Otherwise it
 * reads two boolean flags, the custom application path and a comma-separated list of extension
 * keys, each resolved through its own "extensions.bind.<key>" entry. createProperties writes the
 * same keys and builds that list from the application map's keys.
 */
package com.novell.gw.jclient.bl.om.options.properties;

import com.syreren.utils.OS;
import com.novell.gw.jclient.bl.om.options.ExtensionsOptions;
import com.novell.gw.jclient.bl.om.options.Options;

import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

public class ExtensionsOptionsProperties extends OptionsProperties   {

    private final static Logger logger = Logger.getLogger(ExtensionsOptionsProperties.class);

    private final String ALLOW_DEFAULT_APPLICATION = "extensions.allow_default_application";
    private final String USE_DEFAULT_OS_APP = "extensions.use_default_os_app";
    private final String CUSTOM_APPLICATION = "extensions.custom_application";

    private final String APPLICATIONS = "extensions.applications";
    private final String BIND = "extensions.bind";

    public Options readOptions(Properties properties) {
        String val = null;
        ExtensionsOptions options = new ExtensionsOptions();

        // nothing stored yet: fill in default applications
        if(properties.size() == 0) {
            options.putNewExtensions("doc, xls, ppt, sxi, sxc, sxd, sxw", "/usr/X11R6/bin/OOo-wrapper");
            options.putNewExtensions("pdf", "/usr/X11R6/bin/acroread");
            OS.init();
            // Only the HTML viewer default depends on the platform.
            if(OS.isMacOS()) {
                options.putNewExtensions("html, htm, shtml", "/Applications/Safari.app");
            }
            else {
                options.putNewExtensions("html, htm, shtml", "/usr/bin/mozilla");
            }
            return options;
        }


        if ((val = properties.getProperty(ALLOW_DEFAULT_APPLICATION)) != null) {
            // Any exception while parsing or applying the flag is logged at debug level and that
            // flag is skipped, so one bad value does not stop the rest from loading.
            try {
                options.setDefaultApplicationAllowed(readBoolean(val));
            } catch (Exception e) {
                logger.debug(e,e);
            }
        }

        if ((val = properties.getProperty(USE_DEFAULT_OS_APP)) != null) {
            try {
                // true selects the system default application, false the custom one; an absent key
                // leaves the choice untouched.
                if(readBoolean(val)) {
                    options.setUsedSystemDefaultApplication();
                }
                else {
                    options.setUsedCustomApplication();
                }

            } catch (Exception e) {
                logger.debug(e,e);
            }
        }

        if ((val = properties.getProperty(CUSTOM_APPLICATION)) != null) {
            options.setCustomApplication(val);
        }

        String extensionsList = null;
        if ((extensionsList = properties.getProperty(APPLICATIONS)) != null) {
            StringTokenizer st = new StringTokenizer(extensionsList, ",");
            String extension = null, application = null;
            while(st.hasMoreTokens()) {
                // Entries are split on commas and trimmed, which matches the ", " separator that
                // createProperties writes.
                extension = st.nextToken().trim();
                application = properties.getProperty(BIND + "." + extension);
                // Extensions without a non-empty binding are skipped.
                if(application == null || application.length() <= 0) {
                    continue;
                }
                options.put(application, extension);
            }
        }
        return options;
    }



    public Properties createProperties(Options options) {

        if(!(options instanceof ExtensionsOptions)) {
            throw new IllegalArgumentException();
        }

        ExtensionsOptions extOptions = (ExtensionsOptions)options;

        ExtendedProperties theProp = new ExtendedProperties();
        theProp.put(ALLOW_DEFAULT_APPLICATION, extOptions.isDefaultApplicationAllowed());
        theProp.put(USE_DEFAULT_OS_APP, extOptions.isUsedSystemDefaultApplication());
        // A null custom application is not stored, because ExtendedProperties.put ignores null
        // values.
        theProp.put(CUSTOM_APPLICATION, extOptions.getCustomApplication());

        StringBuffer buff = new StringBuffer(10);
        String extensions = null;
        Map appMap = extOptions.getApplicationMap();
        for (Iterator I = appMap.keySet().iterator(); I.hasNext();) {
            extensions = (String)I.next();
            buff.append(extensions).append(", ");
            // Each map key gets its own bind entry holding its application; a null application
            // leaves that entry out, but the key still goes into the list.
            theProp.put(BIND + "." + extensions, appMap.get(extensions));
        }

        if(buff.length() > 0) {
            // Drops the trailing ", ": keys "pdf" and "txt" give "pdf, txt", in the map's
            // iteration order. With an empty map the list key is not written.
            theProp.put(APPLICATIONS, buff.substring(0, buff.length() - 2));
        }

        return  theProp;
    }


}
