/*
 * Maps file extensions to the application that opens them, in a TreeMap whose keys compare and
 * sort without regard to case. Callers pass extensions as comma-separated strings, which
 * parseExtensions splits, trims and filters before put, putNewExtensions, remove and change apply
 * them. getApplicationForExtension falls back, when no mapping exists and defaults are allowed, to
 * either the OS-chosen default or the custom application, selected by a flag. getApplicationMap
 * inverts the mapping so each application lists its extensions.
 */
package com.novell.gw.jclient.bl.om.options;

import com.syreren.utils.OS;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TreeMap;

public class ExtensionsOptions extends Options {

    private TreeMap applications;
    private boolean isDefaultApplicationAllowed;
    private String defaultApplication;
    private String customApplication;
    /**
     * Starts true, so the OS default is the fallback until setUsedCustomApplication is called.
     */
    private boolean isSystemDefaultApplicationUsed = true;

 public final static String LINUX_APPLICATION = "konqueror";

    public final static String MAC_APPLICATION = "open";
    public final static String WINDOWS_APPLICATION = "start.exe";
    
    public ExtensionsOptions() {
        applications = new TreeMap(String.CASE_INSENSITIVE_ORDER);
        defaultApplication="";
        customApplication="";
        // OS is initialised before its platform queries are read.
        OS.init();
        if (OS.isWinOS()) {
                defaultApplication= WINDOWS_APPLICATION;
            }
        // If no platform check matches, defaultApplication stays the empty string set above.
        if (OS.isLinuxOS()) {
                defaultApplication= LINUX_APPLICATION;
            }
        else if (OS.isMacOS()) {
            defaultApplication= MAC_APPLICATION;
        }
    }

    public String getID() {
        return "Extensions options";
    }

    /**
     * Overwrites existing mappings; "doc, txt" maps both doc and txt to applicationPath.
     */
    public void put(String extensionIDs, String applicationPath) {
        Iterator iterator = parseExtensions(extensionIDs).iterator();
        while (iterator.hasNext()) {
            applications.put(iterator.next(), applicationPath);
        }
    }

    /**
     * Adds only unmapped extensions and reports the rest with their existing application, keyed by
     * the caller's spelling. With pdf mapped to A, ("PDF, rtf", B) adds rtf to B and returns
     * {PDF=A}.
     */
    public Map putNewExtensions(String extensionIDs, String applicationPath) {
        TreeMap mapToReturn = new TreeMap();
        List extensions = parseExtensions(extensionIDs);
        Iterator iterator = extensions.iterator();
        while (iterator.hasNext()) {
            Object extension = iterator.next();
            if (applications.containsKey(extension)) {
                mapToReturn.put(extension, applications.get(extension));
            } else {
                applications.put(extension, applicationPath);
            }
        }
        return mapToReturn;
    }

    /**
     * Keys come out in case-insensitive order, so each application's list is joined in that order
     * with ", ". With doc and txt mapped to W and pdf to R, the result is {R=pdf, W=doc, txt}.
     */
    public Map getApplicationMap() {
        TreeMap applicationMap = new TreeMap();
        Iterator applicationPaths = applications.keySet().iterator();
        while (applicationPaths.hasNext()) {
            String extension = (String) applicationPaths.next();
            String applicationPath = (String) applications.get(extension);
            String extensionIDs = (String) applicationMap.get(applicationPath);
            if (extensionIDs != null) {
                extensionIDs += ", " + extension;
                applicationMap.put(applicationPath, extensionIDs);
            } else {
                applicationMap.put(applicationPath, extension);
            }
        }
        return applicationMap;
    }

    /**
     * Removing first means an extension in both lists is remapped to the new path instead of being
     * reported as already mapped.
     */
    public Map change(String oldExtensionIDs, String newExtensionIDs, String newApplicationPath) {
        remove(oldExtensionIDs);
        return putNewExtensions(newExtensionIDs, newApplicationPath);
    }

    public void remove(String extensionIDs) {
        Iterator iterator = parseExtensions(extensionIDs).iterator();
        while (iterator.hasNext()) {
            applications.remove(iterator.next());
        }
    }

    /**
     * Returns the empty string, never null, when nothing applies: a null ID, no mapping with
     * defaults disallowed, or no fallback chosen.
     */
    public String getApplicationForExtension(String extensionID) {
        if (extensionID == null) {
            return "";
        }
        // The map compares keys without case, so keys stored in any case match the lowercased ID.
        String application = (String) applications.get(extensionID.toLowerCase());
        if (application == null) {
            if (isDefaultApplicationAllowed) {
                // The flag picks between the OS-chosen default and the user's custom application.
                if (isUsedSystemDefaultApplication()) {
                    application = defaultApplication;
                } else if (isUsedCustomApplication()) {
                    application = customApplication;
                } else {
                  return "";
                }
            } else {
                return "";
            }
        }
        return application;
    }

    public boolean isDefaultApplicationAllowed() {
        return isDefaultApplicationAllowed;
    }

    public void setDefaultApplicationAllowed(boolean isAllowed) {
        isDefaultApplicationAllowed = isAllowed;
    }

    public void setCustomApplication(String custom) {
        customApplication = custom;
    }

    public String getCustomApplication() {
        return customApplication;
    }

    /**
     * Returns an empty list for null; blank tokens are dropped, so " doc,, txt ," gives [doc,
     * txt].
     */
    List parseExtensions(String extensionIDs) {
        List extensions = new ArrayList();
        if (extensionIDs != null) {
            StringTokenizer st = new StringTokenizer(extensionIDs, ",");
            while (st.hasMoreElements()) {
                String token = (String) st.nextElement();
                String extension = token.trim();
                if (extension.length() > 0) {
                    extensions.add(extension);
                }
            }
        }
        return extensions;
    }

    public String getDefaultApplication() {
        return defaultApplication;
    }

    public void setDefaultApplication(String defaultApplication) {
        this.defaultApplication = defaultApplication;
    }

    public boolean isUsedSystemDefaultApplication() {
        return isSystemDefaultApplicationUsed;
    }

    public boolean isUsedCustomApplication() {
        return !isSystemDefaultApplicationUsed;
    }

    public void setUsedSystemDefaultApplication() {
        isSystemDefaultApplicationUsed = true;
    }

    public void setUsedCustomApplication() {
        isSystemDefaultApplicationUsed = false;
    }

    // Implementation of the java.lang.Cloneable interface.
       public Object clone()
       {
               // The constructor reruns OS detection, but every field it sets is overwritten just
               // below.
               ExtensionsOptions	eo = new ExtensionsOptions();

               eo.isDefaultApplicationAllowed	= isDefaultApplicationAllowed;
               eo.isSystemDefaultApplicationUsed	= isSystemDefaultApplicationUsed;
               eo.customApplication	= customApplication;
               eo.defaultApplication	= defaultApplication;

               try {
                       // TreeMap.clone keeps the case-insensitive comparator and copies the map
                       // structure, while keys and values stay shared.
                       eo.applications	= (TreeMap)applications.clone();
               }
               catch ( java.lang.Exception ex )
               {
                       // On failure the copy starts with an empty mapping.
                       eo.applications	= new TreeMap();
               }

               return	eo;
       }
}
