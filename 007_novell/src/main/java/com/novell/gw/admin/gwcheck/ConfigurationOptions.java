/*
 * Holds the settings gathered from the command line, each with a default until its setter replaces
 * it.
 */
package com.novell.gw.admin.gwcheck;

import java.io.File;

public class ConfigurationOptions {
   /**
    * Assigned only in setConfigFileName, so a non-null value named an existing file at the time it
    * was set.
    */
   private String configFileName = null;
   private String pathToRemote = null;
   private String pathToArchive = null;
   private String pathToPo = null;
   /**
    * Starts as an empty string while the other paths start as null, so an unset domain path reads
    * as "" rather than null.
    */
   private String pathToDomain = "";

   // INTL Stuff
   private String language = "us";

	/** Are we running straight from the command prompt? */
	private boolean batchMode = false;
	/**
	 * Set by the client switch; like batchMode, it can only be turned on and never back off.
	 */
	private boolean bClientInvoke = false;

   public String getConfigFileName() {
      return configFileName;
   }
   public String getPathToPo() {
      return pathToPo;
   }
   public String getPathToRemote() {
      return pathToRemote;
   }
   public String getPathToDomain() {
      return pathToDomain;
   }
   public String getPathToArchive() {
      return pathToArchive;
   }
   public boolean getBatch() {
      return batchMode;
   }
   public boolean getClientInvoke() {
      return bClientInvoke;
   }
   public String getLanguage() {
      return language;
   }
   public void setConfigFileName(String configFileName)
      throws Exception {
      // Null and a path with no existing file both throw, with the value in the message, and the
      // stored name stays unchanged.
      if (configFileName != null && new File(configFileName).exists()) {
         this.configFileName = configFileName;
      }
      else {
         throw new Exception("Specified config not found: "
            + configFileName);
      }
   }
   public void setPathToPo(String pathToPo)
      throws Exception {
      this.pathToPo = pathToPo;
   }
   public void setPathToRemote(String pathToRemote)
      throws Exception {
      this.pathToRemote = pathToRemote;
   }
   public void setPathToArchive(String pathToArchive) {
      this.pathToArchive = pathToArchive;
   }
   public void setPathToDomain(String pathToDomain) {
      this.pathToDomain = pathToDomain;
   }
   public void setLanguage(String language) {
      this.language = language;
   }
	public void setBatch() {
	      batchMode = true;
	   }
   public void setClientInvoke() {
      bClientInvoke = true;
   }
}
