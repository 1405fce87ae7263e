/*
 * Command-line tool that builds a set of properties from the public fields of the client's
 * StringResources class and appends to a language bundle only the keys that bundle does not yet
 * have. main picks a mode from the first argument, buildProperties maps the mode to a builder
 * method and a file name under LANG_PROPERTIES_PATH, and mergeProperties reads the old file and
 * appends. The modes give blank values, test values made from the field names, English values
 * copied from the string literals in StringResources.java, or keys that are ready-made Java
 * statements. The mode lives in a static field that main sets before buildProperties reads it.
 */
package com.syreren.tools;

import com.syreren.utils.Utils;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.impl.StreamHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Properties;

import org.apache.log4j.Logger;

public class LangResourceBuilder {
    private static Logger logger = Logger.getLogger(LangResourceBuilder.class);

    /**
     * Prepended to each field name in test mode, so a field named OK gets the value "--- >>>OK".
     */
    public static String TEST_PREFIX = "--- >>>";

    public static final String SOURCE_FILE = "StringResources.java";

    private static final String TEST = "test";
    private static final String EMPTY = "empty";
    private static final String ENG = "eng";

    /**
     * Stays at its initial value when the first argument matches no mode name, so an unknown
     * argument runs empty mode.
     */
    private static String mode = EMPTY;

    /**
     * Rooted at Utils.USER_DIR, so the tool only finds the source tree when that directory
     * contains src/main/java/com/novell/... (the client part's directory).
     */
    public static final String RESOURCE_PATH =
            Utils.USER_DIR + File.separator +
            "src" + File.separator + "main" + File.separator + "java" + File.separator +
            "com" + File.separator +
            "novell" + File.separator +
            "gw" + File.separator +
            "jclient" + File.separator +
            "application" + File.separator +
            "resources" + File.separator;
    
    /** The bundles sit in the resources tree beside the java tree. */
    public static final String LANG_PROPERTIES_PATH = 
        RESOURCE_PATH.replace(File.separator + "java" + File.separator + "com" + File.separator,
                File.separator + "resources" + File.separator + "com" + File.separator) +
        "lang" + File.separator;

    public static void main(String[] args) {

        if (args.length > 0) {

            if (TEST.equals(args[0])) {
                mode = TEST;

            } else if (ENG.equals(args[0])) {
                mode = ENG;

            } else if (EMPTY.equals(args[0])) {
                mode = EMPTY;

            } else if ("prop".equals(args[0])) {
                mode = "prop";
            }
        } else {
            // With no arguments the tool writes English values.
            mode = ENG;
        }

        buildProperties();
    }

    private static void buildProperties() {


        Properties newProperties = null;
        // Each mode appends its own file name to this directory path; the else branch returns
        // before any file is touched.
        String fileName = LANG_PROPERTIES_PATH;

        if (EMPTY.equals(mode)) {
            newProperties = buildEmptyProperties();
            fileName += "empty.properties";

        } else if (TEST.equals(mode)) {
            newProperties = buildTestProperties();
            fileName += "test_en_US.properties";

        } else if (ENG.equals(mode)) {
            newProperties = buildEngProperties();
            fileName += "GWClient_en_US.properties";

        } else if ("prop".equals(mode)) {
            newProperties = build();
            fileName += "half-done.properties";

        } else {
            logger.debug("WRONG MODE NAME");
            return;
        }

        mergeProperties(fileName, newProperties);
    }

    /**
     * Existing keys are never changed or removed: the file is only appended to, and only with keys
     * that have no old value.
     */
    private static void mergeProperties(String fileName, Properties newProperties) {

        Properties oldProperties = new Properties();
        Properties addedProperties = new Properties();


        try {
            FileInputStream input = new FileInputStream(fileName);
            oldProperties.load(input);
            input.close();
        } catch (IOException e) {
            // A missing or unreadable file leaves oldProperties empty, so every new key is
            // appended, and the append below creates the file.
            logger.error("No old properties file.");
        }

        Object[] newKeys = newProperties.keySet().toArray();
        for (int i = 0; i < newKeys.length; i++) {
            // A key present with an empty value still counts as existing, because get returns an
            // empty string rather than null.
            if (oldProperties.get(newKeys[i]) == null) {
                addedProperties.put(newKeys[i], newProperties.get(newKeys[i]));
            }
        }

        if (!addedProperties.isEmpty()) {
            try {
                // The true flag opens the file for appending, and the newline keeps the added
                // block from joining the last existing line.
                FileOutputStream output = new FileOutputStream(fileName, true);

                output.write("\n".getBytes());
                String userName = System.getProperty("user.name");

                Object[] keys = addedProperties.keySet().toArray();
                Arrays.sort(keys);

                for (int i = 0; i < keys.length; i++) {
                    addedProperties.get(keys[i]);
                }
                
                // store writes the header comment and a timestamp comment before the entries, so
                // each run leaves a marked block at the end of the file.
                addedProperties.store(output, userName == null ? "" : "Added by " + userName);
                output.close();

                System.out.println("Added new properties:");
                Object[] arr = addedProperties.keySet().toArray();
                // arr has at least one element here because addedProperties was checked for
                // emptiness, so the last key is printed without a trailing comma.
                for (int i = 0; i < arr.length - 1; i++) {
                    System.out.print(arr[i] + ", ");
                }
                System.out.println(arr[arr.length - 1]);
            } catch (IOException e) {
                logger.error("There was an error while writing merged resources.");
            }
        } else {
            System.out.println("\nThere are no new properties.");
        }
    }

    /**
     * Reads StringResources.java as text and, for each public static non-final String field,
     * copies the first string literal after its declaration; for public static String OK = "Ok";
     * the value is Ok. A failure to read the file is logged and returns an empty set.
     */
    private static Properties buildEngProperties() {

        Field[] fields = StringResources.class.getFields();
        Properties properties = new Properties();

        try {
            // The bytes are turned into text with the platform default charset.
            String strResource2 = new String(
                    StreamHandler.getInstance().getStreamData(
                    new FileInputStream(RESOURCE_PATH + SOURCE_FILE)));

            for (int i = 0; i < fields.length; i++) {
                Field field = fields[i];
                int mod = field.getModifiers();
                if (Modifier.isPublic(mod) && Modifier.isStatic(mod) && !Modifier.isFinal(mod) && field.getType() == String.class) {
                    String fieldName = field.getName();
                    int start = findStartPositionForSerchString(strResource2, "public static String " + fieldName, 0);
                    // The value lies between the first two double quotes after the match, so
                    // anything between the name and the literal is passed over.
                    start = strResource2.indexOf('\"', start);
                    int end = strResource2.indexOf('\"', start + 1);
                    String value = strResource2.substring(start + 1, end);
                    properties.put(fieldName, value);
                }
            }
        } catch (IOException e) {
            logger.error("Can't read source file: " + SOURCE_FILE);
        }

        return properties;
    }

    /**
     * Returns the start of the first match of str whose next character is a space, '='
     * or tab. For "OK", a match inside "OK_LABEL = " checks '_', so the search continues; "OK = "
     * checks ' ' and returns. Empty input or no match returns -1.
     */
    private static int findStartPositionForSerchString(String where, String str, int start) {
        if (where.length() == 0) {
            return -1;
        }
        int pos = where.indexOf(str, start);
        if (pos < 0) {
            return -1;
        }
        // pos now points at the character right after the match, which decides whether the match
        // is the whole field name.
        pos += str.length();
        if ((where.charAt(pos) != ' ') && (where.charAt(pos) != '=') && (where.charAt(pos) != '\t')) {
            return findStartPositionForSerchString(where, str, pos);
        }
        return pos - str.length();
    }

    /**
     * Uses every public field, with no modifier or type check, unlike the English mode.
     */
    private static Properties buildTestProperties() {
        Field[] fields = StringResources.class.getFields();
        Properties properties = new Properties();

        for (int i = 0; i < fields.length; i++) {
            String fieldName = fields[i].getName();
            properties.put(fieldName, TEST_PREFIX + fieldName);
        }
        return properties;
    }

    /**
     * Every public field gets an empty value, giving a blank template for a new language.
     */
    private static Properties buildEmptyProperties() {
        Field[] fields = StringResources.class.getFields();
        Properties properties = new Properties();

        for (int i = 0; i < fields.length; i++) {
            properties.put(fields[i].getName(), "");
        }
        return properties;
    }

    /**
     * The output is meant to be read as code: each key is a Java statement and each value is
     * empty. For a field OK declared as OK = "Ok", the key becomes properties.put("OK", "Ok");.
     */
    private static Properties build() {

        Field[] fields = StringResources.class.getFields();
        Properties properties = new Properties();

        try {
            String strResource2 = new String(
                    StreamHandler.getInstance().getStreamData(
                    new FileInputStream(RESOURCE_PATH + SOURCE_FILE)));

            for (int i = 0; i < fields.length; i++) {


                String fieldName = fields[i].getName();

                // The match needs exactly one space on each side of the equals sign; the leading
                // space keeps a longer name ending in the same text, such as MY_OK for OK, from
                // matching.
                int start = strResource2.indexOf(' ' + fieldName + " = ");
                start = strResource2.indexOf('\"', start);
                int end = strResource2.indexOf('\"', start + 1);

                String value = strResource2.substring(start + 1, end);

                properties.put("properties.put(\"" + fieldName + "\", \"" + value + "\");", "");

            }
        } catch (IOException e) {
            logger.error("Can't read source file: " + SOURCE_FILE);
        }
        return properties;
    }
}
