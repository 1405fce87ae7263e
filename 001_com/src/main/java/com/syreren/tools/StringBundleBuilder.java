/*
 * Scans the client's Java sources for calls to StringResources.loadString with a literal first
 * argument and rewrites GWClient.properties with one entry per distinct literal, using the key
 * also as the value. findResourceInJavaFile walks the tree recursively, loadFile reads each file
 * whole, and lookForString collects keys into the shared static newProperties. main then stores
 * that set and prints the counters.
 */
package com.syreren.tools;

import com.syreren.utils.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.OutputStream;
import java.util.Properties;

public class StringBundleBuilder {

   private static final String LOOKING_STRING = "StringResources.loadString(";
   public static String fileseparator = File.separator;
   public static String ROOT = Utils.USER_DIR + fileseparator + "src" + fileseparator + "main" + fileseparator + "java" + fileseparator + "com" + fileseparator + "novell" + fileseparator + "gw" + fileseparator + "jclient" + fileseparator + "application";

   public static String PROPERTIES = ROOT + fileseparator + "resources" + fileseparator + "GWClient.properties";

   private static int Dir_count = 0;
   private static int Java_files_count = 0;

   private static String shortFileName;

   /**
    * Shared by every recursive call; a literal found in several files is kept once.
    */
   static Properties newProperties = new Properties();

   public static void main(String[] args) {
      findResourceInJavaFile(ROOT);

      System.out.println("Dir count is - " + Dir_count + ",  java files - " + Java_files_count + "\nfound new entries - " + newProperties.size());
      String fileName = PROPERTIES;
      try {

         File f = new File(fileName);
         OutputStream output = null;
         if (f.exists()) {
            // Opening the stream truncates an existing file, so entries not found in this scan do
            // not survive.
            output = new FileOutputStream(fileName);
         } else {
            f.createNewFile();
            output = new FileOutputStream(f);
         }
         newProperties.store(output, "header");


         output.close();
      } catch (Exception e) {
         System.out.println("File not found - " + fileName);
      }
   }

   private static void findResourceInJavaFile(String fileN) {
      String entries[] = new File(fileN).list();
      if (entries == null) {
         System.out.println("Cannot list directory - " + fileN);
         return;
      }
      for (int i = 0, n = entries.length; i < n; i++) {
         // Entries named CVS are skipped, along with everything under them.
         if (entries[i].equals("CVS")) {
            continue;
         }
         String s = fileN + '/' + entries[i];
         File f = new File(s);
         if (f.isDirectory()) {
            Dir_count++;
            findResourceInJavaFile(s);
            continue;
         }

         // The test has no dot, so any name ending in java matches; this class's own source is
         // left out.
         if (s.endsWith("java") && !s.endsWith("StringBundleBuilder.java")) {
            Java_files_count++;
            loadFile(s);
         }
      }
   }

   private static void loadFile(String filename) {
      // shortFileName is shared state, used only in the messages lookForString prints for the
      // current file.
      int index = filename.indexOf("com");
      shortFileName = filename.substring(index);
      StringBuffer fileData = new StringBuffer();
      try {
         BufferedReader reader = new BufferedReader(new FileReader(filename));
         char[] buf = new char[1000];
         int numRead = 0;
         while ((numRead = reader.read(buf)) > 0) {
            fileData.append(buf, 0, numRead);
         }
         reader.close();
      } catch (Exception e) {
         e.printStackTrace();
      }
      lookForString(new String(fileData));
   }

   private static void lookForString(String fileData) {
      int index = fileData.indexOf(LOOKING_STRING);
      if (index < 0) {

         return;
      }

      String temp = fileData.substring(index);
      String key = "";
      index = 0;
      temp = temp.substring(LOOKING_STRING.length());
      if (temp.length() == 0) {

         return;
      }
      if (temp.charAt(0) == '"') {
         temp = temp.substring(1);
         index = temp.indexOf('"');
         // Quotes preceded by a backslash are passed over, so the key ends at the first unescaped
         // quote and keeps its backslashes as written in the source.
         while (index > 0 && temp.charAt(index - 1) == '\\') {
            index = temp.indexOf('"', index + 1);
         }
         // An empty literal gives index 0 and is reported as incorrect rather than stored.
         if (index > 0) {
            key = temp.substring(0, index);
            newProperties.put(key, key);
            System.out.println("New STRING WAS ADDED : " + key);
         } else {
            System.out.println("Something incorrect in file - " + shortFileName);
         }
      } else {
         System.out.println("Something incorrect in file - " + shortFileName);
      }

      // Recurses on the text after the closing quote; when no key was taken, index is 0 or -1, so
      // the search resumes in the text just after the call prefix.
      lookForString(temp.substring(index + 1));
   }
}
