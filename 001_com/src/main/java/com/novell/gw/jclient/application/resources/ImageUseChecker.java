/*
 * Lists the image files in the resources image folder whose names appear in none of three image
 * resource source files, logging each one with a running count. main reads each source file into
 * one string with getTextForClass, then lists the folder and runs a plain substring test for each
 * file name.
 */
package com.novell.gw.jclient.application.resources;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import org.apache.log4j.Logger;

/**
 * This class is intended to find unused images.
 */
public class ImageUseChecker {
    private static final Logger logger = Logger.getLogger(ImageUseChecker.class);

    /**
     * Joins the file's lines, adding "\n" after each one, including the last. If the file is
     * missing or a read fails, it logs the error and returns whatever was read so far, which can
     * be empty. An empty text makes every image count as unused in main.
     */
    public static String getTextForClass(String path) {
        File file = new File(path);
        StringBuilder builder = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new FileReader(file));
            String s = reader.readLine();
            while (s != null) {
                builder.append(s);
                builder.append("\n");
                s = reader.readLine();
            }
            reader.close();
        } catch (FileNotFoundException e) {
            logger.error(e);
        } catch (IOException e) {
            logger.error(e);
        }
        return builder.toString();
    }

    /** The paths are relative: run it from the client part's folder. */
    public static void main(String[] args) {
        File imageDir = new File(
                "src/main/resources/com/novell/gw/jclient/application/resources/images");
        logger.debug("imageDir.exists(): " + imageDir.exists());

        String imageResourcesText = getTextForClass(
                "src/main/java/com/novell/gw/jclient/application/resources/ImageResources.java");
        String appImageResourcesText = getTextForClass(
                "src/main/java/com/syreren/resources/ImageResources.java");
        String startupImageResourcesText = getTextForClass(
                "src/main/java/com/novell/gw/jclient/application/resources/StartupImageResources.java");

        // The counter goes up only for files that are reported, so the number logged last equals
        // how many files matched none of the texts.
        int k = 0;
        // listFiles() returns null when imageDir is missing or not a directory.
        File[] files = imageDir.listFiles();
        if (files == null) {
            logger.debug("cannot list - " + imageDir);
            return;
        }
        for (File file : files) {
            String fileName = file.getName();
            // The test is a substring match. A file name that occurs inside a longer name in any
            // of the texts counts as used. Folder entries that are themselves directories are
            // checked by name too.
            if (!imageResourcesText.contains(fileName)
                    && !appImageResourcesText.contains(fileName)
                    && !startupImageResourcesText.contains(fileName)) {
                k++;
                logger.debug(k + " " + file.getName());
            }
        }
    }

}
