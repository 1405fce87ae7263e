/*
 * Walks the tree under ROOT recursively, skipping CVS entries, and counts the lines of every file
 * whose name ends in java. Per-file counts and the final directory, file and line totals go to the
 * debug log, so nothing shows unless debug logging is enabled for this class.
 */
package com.syreren.tools;

import com.syreren.utils.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import org.apache.log4j.Logger;

/**
 * Counts lines, not strings, in every file ending in "java" under src/main/java/com.
 */
public class StringCounter {
    private static Logger logger = Logger.getLogger(StringCounter.class);
    
   public static final String ROOT 
    	   = Utils.USER_DIR 
   			+ File.separator 
   			+ "src" 
   			+ File.separator 
   			+ "main" + File.separator + "java" + File.separator
   			+ "com";

   private static int Dir_count = 0;
   private static int Java_files_count = 0;

   private static int TOTAL_COUNT = 0;
   /**
    * LINE_COUNT is per file and is reset before each file, while TOTAL_COUNT keeps growing across
    * the whole run.
    */
   private static int LINE_COUNT = 0;

   public static void main(String[] args) {
      lookJavaFile(ROOT);

      logger.debug("Dir count is - " + Dir_count + ",  java files - " + Java_files_count);
      logger.debug("");
      logger.debug("all strings count is - " + TOTAL_COUNT);
   }

   private static void lookJavaFile(String fileN) {
      String entries[] = new File(fileN).list();
      if (entries == null) {
         logger.debug("cannot list - " + fileN);
         return;
      }
      for (int i = 0, n = entries.length; i < n; i++) {
         if (entries[i].equals("CVS")) {
            continue;
         }
         String s = fileN + '/' + entries[i];
         File f = new File(s);
         if (f.isDirectory()) {
            Dir_count++;
            lookJavaFile(s);
            continue;
         }

         if (s.endsWith("java")) {
            logger.debug("file - " +  s);
            Java_files_count++;
            LINE_COUNT = 0;
            loadFile(s);
            logger.debug("lines - " +  LINE_COUNT);
         }
      }
   }

   private static void loadFile(String filename) {
      try {
         BufferedReader reader = new BufferedReader(new FileReader(filename));
         while (reader.readLine() != null) {
            TOTAL_COUNT++;
            LINE_COUNT++;
         }
         reader.close();
      } catch (FileNotFoundException e) {
         logger.debug(e);
      } catch (IOException e) {
         logger.debug(e);
      }

   }
}
