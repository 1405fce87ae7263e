package com.novell.gw.admin.gwia;

import com.novell.application.console.snapin.Shell;
import com.novell.gw.util.Debug;
import com.novell.utility.nmsgbox.NMsgBox;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Loads gwia.cfg into a table and writes it back with changed values. The table, the streams and
 * fileIsOpen are static, so every instance shares them and the instances are not independent.
 */
public class GwiaCfgFile {

      // Keywords.
    public static String CFG_HOME = new String ("Home");
    public static String CFG_DHOME = new String ("DHome");
    public static String CFG_SMTP = new String ("SMTP");
    public static String CFG_DSN = new String ("DSN");
    public static String CFG_DSNAGE = new String ("DSNAGE");
    public static String CFG_POP3 = new String ("POP3");
    public static String CFG_MIME = new String ("MIME");
    public static String CFG_UUEAA = new String ("UUEAA");
    public static String CFG_CONVERT = new String ("Convert");
    public static String CFG_ST = new String ("ST");
    public static String CFG_RT = new String ("RT");
    public static String CFG_MUDAS = new String ("MUDAS");
    public static String CFG_WRAP = new String ("WRAP");
    public static String CFG_WORK = new String ("Work");
    public static String CFG_AQL = new String ("AQL");
    public static String CFG_AQOR = new String ("AQOR");
    public static String CFG_PT = new String ("PT");
    public static String CFG_SMTPHOME = new String ("Smtphome");
    public static String CFG_FD822 = new String ("FD822");
    public static String CFG_FDMIME = new String ("FDMIME");
    public static String CFG_GROUP = new String ("Group");
    public static String CFG_FUT = new String ("fut");
    public static String CFG_MAILVIEW = new String ("MailView");
    public static String CFG_BADMSG = new String ("badmsg");
    public static String CFG_SD = new String ("SD");
    public static String CFG_RD = new String ("RD");
    public static String CFG_HN = new String ("hn");
    public static String CFG_MH = new String ("mh");
    public static String CFG_P = new String ("p");
    public static String CFG_TC = new String ("Tc");
    public static String CFG_TD = new String ("Td");
    public static String CFG_TE = new String ("Te");
    public static String CFG_TG = new String ("Tg");
    public static String CFG_TR = new String ("Tr");
    public static String CFG_TT = new String ("Tt");
    public static String CFG_IMAP = new String ("IMAP4");
    public static String CFG_IMAP4_T = new String ("It");
    public static String CFG_LDAP_T = new String ("LDAPthrd");
    public static String CFG_LDAP_CTXT = new String("LDAPcntxt");
    public static String CFG_LDAP_RURL = new String("LDAPrefurl");
    public static String CFG_LDAP = new String ("LDAP");
    public static String CFG_USE_DIALUP = new String ("Usedialup");
    public static String CFG_DIAL_USERID = new String ("Dialuser");
    public static String CFG_DIAL_PASSWORD = new String ("Dialpass");
    public static String CFG_ETRN_HOST = new String ("Etrnhost");
    public static String CFG_ETRN_QUEUE = new String ("Etrnqueue");
    public static String CFG_NOINET = new String ("DIA");
    public static String CFG_NQPMT = new String ("NQPMT");
    public static String CFG_MBCOUNT = new String ("MBCOUNT");
    public static String CFG_MBTIME = new String ("MBTIME");
    public static String CFG_REJBS = new String ("REJBS");


	  // ---------------------------------------------------------------
      // Private members.
	  // ---------------------------------------------------------------

      private static Hashtable cfgData = new Hashtable (100, (float).75);

      /**
       * These streams are static and are reassigned by Initialize and CreateUpdatedFile.
       * GetNextLine reads from whichever reader readIn holds at the time.
       */
      private static File inputFile;
      private static File outputFile;
      private static BufferedReader readIn;
      private static BufferedWriter writeOut;

      /**
       * Set after a complete Initialize or any successful PutParmValue, and cleared after a
       * completed CreateUpdatedFile. CreateUpdatedFile does nothing while it is false.
       */
      private static boolean fileIsOpen = false;

      private String exepathCfgFile;
      private String saveNewFile;
      private String saveOldFile;
      private String saveMainFile;

      public static int counter = 0;
      /**
       * Added after every output line, whatever the platform's own line separator is.
       */
      public final static String EOL = new String ("\r\n");

      private Shell shell;


	  // ---------------------------------------------------------------
      // Inner class holding the keyword and value of a parsed line.
	  // ---------------------------------------------------------------
      class ParsedLine
        {    public String keyword;
             public String value;
        } // --- end class ParsedLine ---


      // ------------------------------------------------------------------
      //                               Constructor.
      // ------------------------------------------------------------------
      public GwiaCfgFile (Shell shell, String exePath) {

          // cfgData is static, so every new instance refills it with empty values and discards
          // anything loaded or put through an earlier instance. Keys are lowercased here, and
          // every lookup lowercases too, so keywords match regardless of case.
          this.shell = shell;

 	      // Form fully-qualified file name used to get EXEPATH.CFG.
 	     exepathCfgFile = new StringBuffer().append(exePath).append(File.separator + "exepath.cfg").toString();
         Debug.trace(new StringBuffer("GwiaCfgFile-exepathCfgFile: ").append(exepathCfgFile).toString());
          // Enter all GWIA parameters in hashtable so we can cross-reference
          //	them later. Field type 1 holds a value, field type 2 is an on/off flag.
          cfgData.put (CFG_HOME.toLowerCase (), new GwiaData (1, "", false));
          cfgData.put (CFG_DHOME.toLowerCase (), new GwiaData (1, "", false));
          cfgData.put (CFG_SMTP.toLowerCase (), new GwiaData (2, "", false));
          cfgData.put (CFG_DSN.toLowerCase (), new GwiaData (2, "", false));
          cfgData.put (CFG_DSNAGE.toLowerCase (), new GwiaData (1, "", false));
          cfgData.put (CFG_POP3.toLowerCase (), new GwiaData (2, "", false));
          cfgData.put (CFG_MIME.toLowerCase (), new GwiaData (2, "", false));
          cfgData.put (CFG_UUEAA.toLowerCase (), new GwiaData (2, "", false));
          cfgData.put (CFG_CONVERT.toLowerCase (), new GwiaData (2, "", false));
          cfgData.put (CFG_ST.toLowerCase (), new GwiaData (1, "", false));
          cfgData.put (CFG_RT.toLowerCase (), new GwiaData (1, "", false));
          cfgData.put (CFG_MUDAS.toLowerCase (), new GwiaData (1, "", false));
          cfgData.put (CFG_WRAP.toLowerCase (), new GwiaData (1, "", false));
          cfgData.put (CFG_WORK.toLowerCase (), new GwiaData (1, "", false));
          cfgData.put (CFG_AQL.toLowerCase (), new GwiaData (1, "", false));
          cfgData.put (CFG_AQOR.toLowerCase (), new GwiaData (2, "", false));
          cfgData.put (CFG_PT.toLowerCase (), new GwiaData (1, "", false));
          cfgData.put (CFG_SMTPHOME.toLowerCase (), new GwiaData (1, "", false));
          cfgData.put (CFG_FD822.toLowerCase (), new GwiaData (1, "", false));
          cfgData.put (CFG_FDMIME.toLowerCase (), new GwiaData (1, "", false));
          cfgData.put (CFG_GROUP.toLowerCase (), new GwiaData (2, "", false));
          cfgData.put (CFG_FUT.toLowerCase (), new GwiaData (1, "", false));
          cfgData.put (CFG_MAILVIEW.toLowerCase (), new GwiaData (1, "", false));
          cfgData.put (CFG_BADMSG.toLowerCase (), new GwiaData (1, "", false));
          cfgData.put (CFG_SD.toLowerCase (), new GwiaData (1, "", false));
          cfgData.put (CFG_RD.toLowerCase (), new GwiaData (1, "", false));
          cfgData.put (CFG_HN.toLowerCase (), new GwiaData (1, "", false));
          cfgData.put (CFG_MH.toLowerCase (), new GwiaData (1, "", false));
          cfgData.put (CFG_P.toLowerCase (), new GwiaData (1, "", false));
          cfgData.put (CFG_TC.toLowerCase (), new GwiaData (1, "", false));
          cfgData.put (CFG_TD.toLowerCase (), new GwiaData (1, "", false));
          cfgData.put (CFG_TE.toLowerCase (), new GwiaData (1, "", false));
          cfgData.put (CFG_TG.toLowerCase (), new GwiaData (1, "", false));
          cfgData.put (CFG_TR.toLowerCase (), new GwiaData (1, "", false));
          cfgData.put (CFG_TT.toLowerCase (), new GwiaData (1, "", false));
          cfgData.put (CFG_IMAP.toLowerCase (), new GwiaData (2, "", false));
          cfgData.put (CFG_IMAP4_T.toLowerCase (), new GwiaData (1, "", false));
          cfgData.put (CFG_LDAP_T.toLowerCase (), new GwiaData (1, "", false));
          cfgData.put (CFG_LDAP_CTXT.toLowerCase (), new GwiaData (1, "", false)); 
          cfgData.put (CFG_LDAP_RURL.toLowerCase (), new GwiaData (1, "", false));
          cfgData.put (CFG_LDAP.toLowerCase (), new GwiaData (2, "", false));
          cfgData.put (CFG_USE_DIALUP.toLowerCase (), new GwiaData (2, "", false));
          cfgData.put (CFG_DIAL_USERID.toLowerCase (), new GwiaData (1, "", false));
          cfgData.put (CFG_DIAL_PASSWORD.toLowerCase (), new GwiaData (1, "", false));
          cfgData.put (CFG_ETRN_HOST.toLowerCase (), new GwiaData (1, "", false));
          cfgData.put (CFG_ETRN_QUEUE.toLowerCase (), new GwiaData (1, "", false));
          cfgData.put (CFG_NOINET.toLowerCase (), new GwiaData (2, "", false));
          cfgData.put (CFG_NQPMT.toLowerCase (), new GwiaData (2, "", false));
          cfgData.put (CFG_MBCOUNT.toLowerCase (), new GwiaData (1, "", false));
          cfgData.put (CFG_MBTIME.toLowerCase (), new GwiaData (1, "", false));
          cfgData.put (CFG_REJBS.toLowerCase (), new GwiaData (2, "", false));
    	
      } // -- end Constructor --
      
      
      
      // ----------------------------------------------------------------
      //  Initialize().
      // ----------------------------------------------------------------
      public void Initialize ()
       {   
    	  // Reads a directory from the first line of exepath.cfg and builds the gwia.cfg, gwia.new
    	  // and gwia.old paths from it. It then loads the gwia.cfg values into the shared table.
    	  // Any open or read failure shows a dialog and returns with fileIsOpen unchanged.
    	  File file = null;
          BufferedReader readInit = null;
          ParsedLine line = new ParsedLine ();
          String hfs = "";

    	  file = new File(exepathCfgFile);
	      try {
	          readInit = new BufferedReader (new FileReader (file));   
	         }
	      catch (FileNotFoundException e){
	    	  Debug.trace("GwiaCfgFile: Could not locate file EXEPATH.CFG.");

	    	  new NMsgBox (shell.getShellFrame(), "Error", "GWIA Admin could not locate file 'EXEPATH.CFG'.", 3).launch ();
	    	  return;
		  	}
          // File was opened ok, so now get the associated directory name.

          try {
                hfs = readInit.readLine ();
                Debug.trace(new StringBuffer("GwiaCfgFile: EXEPATH.CFG contains {").append(hfs).append("}.").toString());
	             }
          catch (IOException ie)
	             {
	        	   Debug.trace("GwiaCfgFile: Could not read file EXEPATH.CFG.");

                 new NMsgBox (shell.getShellFrame(), "Error", "GWIA Admin could not read file 'EXEPATH.CFG'.", 3).launch ();
            return;
	             }
              // The directory line is used exactly as read, untrimmed, with a separator and the
              // file name added: "/gw" becomes "/gw/gwia.new".
              saveNewFile = (new StringBuffer().append(hfs).append(File.separator + "gwia.new")).toString();
              // Form fully-qualified file name of old file.
              saveOldFile = (new StringBuffer().append(hfs).append(File.separator + "gwia.old")).toString();	             
              saveMainFile = (new StringBuffer().append(hfs).append(File.separator + "gwia.cfg")).toString();

    	      // Open the current GWIA configuration file.     	     
              inputFile = new File (saveMainFile);
              try { readIn = new BufferedReader (new FileReader (inputFile)); }
              catch (FileNotFoundException e){
            	  Debug.trace(new StringBuffer("GwiaCfgFile: Could not locate file ").append(saveMainFile).append(".").toString());

            	  new NMsgBox (shell.getShellFrame(), "Error", new StringBuffer
            		  ("GWIA Admin could not locate file:\n").append(saveMainFile).append(".").append
            		  ("\n\nCheck the path to 'gwia.cfg' in:\n").append(exepathCfgFile).append(".").toString(),
            		  3).launch();
            	return;
            	  }

       		  // Loop thru entire gwia.cfg file, gathering data that we can display.
    		  while ( true )
    		  {
    			  GwiaData gwcfg = null;

  		        // Get next command line from gwia.cfg.
  		        if (!GetNextLine (line))
  		  	        break; 
  		        if (line.keyword == null)
  		  	        break;  // End of gwia.cfg; get out of while (true) loop.

		        // Store these values so they can be accessed as needed.
                gwcfg = (GwiaData) cfgData.get(line.keyword);
                // Keywords not registered in the constructor are only traced, so only known
                // parameters are ever loaded or rewritten.
                if (gwcfg != null)
                   {  switch (gwcfg.fieldType)
                        {
                		  case 1 :
                			  {    // Remove old and replace with new entry (to avoid duplicates).
		  	                   // A later line with the same keyword replaces an earlier one.
		  	                   // Entries loaded here pass false, so a parameter that is never
		  	                   // changed is copied back verbatim.
		  	                   cfgData.remove(line.keyword);
   	                           cfgData.put(line.keyword, new GwiaData(1, line.value, false));
		                       break;
                	          }
                          case 2 :
                	          {    // Store a dummy value here.
		  	                   // For a flag, only its presence in the file is recorded, as the
		  	                   // value "ON". A flag absent from the file keeps the empty value set
		  	                   // by the constructor.
		  	                   cfgData.remove(line.keyword);
   	                           cfgData.put(line.keyword, new GwiaData(2, "ON", false));
                	           Debug.trace(new StringBuffer(line.keyword).append(" value updated to [ON]").toString());
		                       break;
                	          }
                          default:
                	          {
                        	   Debug.trace(new StringBuffer("Invalid entry fieldType [").append(gwcfg.fieldType).append("]").toString());
                        	   break;
            	              }

                        } // end switch
                   } // end matching keyword field
                else
                	Debug.trace(new StringBuffer("Could not match keyword [").append(line.keyword).append("]").toString());

	            } // --- end get-line loop ---

    			try{ readIn.close (); }
                catch (IOException ie) {}
                // Reached only after the whole file was read; this is what allows
                // CreateUpdatedFile to run.
                fileIsOpen = true;
      } // --- end Initialize() ---


      // ----------------------------------------------------------------
      //  GetNextLine().
      // ----------------------------------------------------------------
      private static boolean GetNextLine (ParsedLine line)
	//  Grab the next keyword line from gwia.cfg, skipping all other lines.
       {   String buf;

           // Skips lines that are not keyword lines. False means either end of file or a read
           // error, and the caller cannot tell the two apart.
           try {
             // Get the next non-variable, non-comment line.
	          do { buf = readIn.readLine ();
                   if (buf == null) return false; }
                   while (!DissectInput (buf, line));
               }
           catch (IOException ie) { return false; }
           return true;
      } // --- end GetNextLine() ---

    	  // ----------------------------------------------------------------
          //  DissectInput().
    	  // ----------------------------------------------------------------
    	  private static boolean DissectInput (String buf, ParsedLine line) {
    	      
    		  // Returns true only for a line starting with '/'. Every path overwrites both fields
    		  // of line, so nothing carries over from the previous call.
    		  int startInx, separatorInx;

    		  // Empty lines and lines not starting with '/' are not keyword lines.
    		  if (buf.length() == 0) {
    		      // An empty line yields an empty keyword, so CreateUpdatedFile writes it back as
    		      // a bare EOL.
    		      line.keyword = "";
    		      line.value = "";
     			    return false; }
    		  startInx = 0;
    		  // The whole line goes into line.keyword, which is exactly what CreateUpdatedFile
    		  // copies to the new file for non-keyword lines.
    		  if (buf.charAt(startInx) != '/') {
    		      line.keyword = buf;
    		      line.value = "";
    		      return false; }

    		  // Find the first '=' or '-' separating the keyword from its value.
    		  separatorInx = buf.indexOf('='); 
    		  int dash = buf.indexOf('-');
    		  // A line such as "/SMTP" with no separator is an on/off flag. Its keyword is the
    		  // rest of the line, trimmed and lowercased, and its value is empty.
    		  if ( separatorInx == -1 && dash == -1 ) {
    		      // There is no '=' or '-' in this line.
    		      buf = buf.substring(startInx+1);
    		      buf = buf.trim();
    		      line.keyword = (buf.toLowerCase()); 
    		      line.value = "";
    		      return true;
    		  } 

    		  // Whichever of '=' and '-' comes first is the separator. In "/hn=a-b" the value is
    		  // "a-b", but in "/x-y=z" the keyword is "x" and the value is "y=z".
    		  int offset= -1;
    		  if ( separatorInx == -1 ) offset = dash; //There is no '='
    		  else if ( dash == -1 ) offset = separatorInx; //There is no '-'
    		  else offset = ( separatorInx < dash ? separatorInx : dash);

    		  // The keyword is lowercased but not trimmed. "/Tc=5" gives "tc", while "/Tc =5"
    		  // gives "tc " and matches no table entry.
    		  line.keyword = buf.substring (startInx+1, offset);
    		  line.keyword = line.keyword.toLowerCase();

    		  // Strip off surrounding quotes around keyword string value.
    		  buf = buf.substring(offset+1);
    		  buf = buf.trim();
    		  // One pair of enclosing double quotes is removed, so /badmsg="x y" yields x y. The
    		  // length test stops a lone '"' from counting as both the opening and the closing
    		  // quote.
    		  if ( (buf.length() > 1)
    		   &&  (buf.charAt(0) == '"')
    		   &&  (buf.charAt(buf.length()-1) == '"') )
    	  	   {line.value = buf.substring(1, buf.length()-1); }
    		  else line.value = buf;

    		  return true;
	      } // --- end DissectInput ---


     // ----------------------------------------------------------------
     //  CreateUpdatedFile().
     // ----------------------------------------------------------------
     public void CreateUpdatedFile ()
       {
        // Copies gwia.cfg into gwia.new with changed values. It then renames gwia.cfg to gwia.old
        // and gwia.new to gwia.cfg.
        String localBuf;
   	    ParsedLine line = new ParsedLine ();

       	if (!fileIsOpen)
       	  { Debug.trace("GwiaCfgFile: Bypass CreateUpdatedFile().");
       	    return; }

    	Debug.trace(new StringBuffer("CreateUpdatedFile: current file ").append(saveMainFile)
                   .append(", new file ").append(saveNewFile).append(".").toString());	    	  
        try {
    	      // Open the current GWIA configuration file for reading.
              inputFile = new File (saveMainFile);
              readIn = new BufferedReader (new FileReader (inputFile));

              // Delete the new file if it already exists. We will rename current file as old file later on.
              outputFile = new File (saveNewFile);
              if (outputFile.exists()) { boolean done = outputFile.delete();
          		 	 Debug.trace(new StringBuffer ((done? "Deleted ":"Could not delete existing "))
                     .append(outputFile.getPath()).append(".").toString()); }
              // Open new GWIA config file for writing.
              writeOut = new BufferedWriter (new FileWriter (outputFile));

              if (cfgData==null) Debug.trace("CreateUpdatedFile: cfgData is NULL.");
              
    		  // Loop thru entire GWIA.CFG file and copy all "non-keyword" lines to new
    		  //	file without modifying them.
    		  while ((localBuf = readIn.readLine()) != null)
    		  {    
    			  // Output the line unchanged because it is not a keyword line.
  		          if (!DissectInput (localBuf, line)) 
  		          { writeOut.write((new StringBuffer(line.keyword)).append(EOL).toString()); 
  		          	continue; }

    	          GwiaData gwcfg = null;
                  // Look up keyword in hashtable, write its current value to the new
    		      //	output file, then mark the item in the hash table as written.
                  gwcfg = (GwiaData) cfgData.get(line.keyword);
                  // For a known keyword whose pleaseWrite is set, a flag is written as "/keyword"
                  // in lowercase only when its value is "ON"; otherwise its line is left out. A
                  // value line is rewritten with the new value, or left out when the new value is
                  // empty. Entries without pleaseWrite are copied unchanged.
                  if (gwcfg != null)
              	     { if (gwcfg.fieldType == 2 && gwcfg.pleaseWrite)
             		       {if ((gwcfg.value).equals("ON"))
                            		{writeOut.write((new StringBuffer("/")).append(line.keyword).append(EOL).toString()); }
                	        }
                	   else if (gwcfg.pleaseWrite == true)
		                    {if ( !(gwcfg.value).equals("") )
		                     {StringBuffer newLn = new StringBuffer();
		                      if (ReplaceLineValue (localBuf, gwcfg.value, newLn))		                     
		                           // Write out the new line.
	                      	        writeOut.write((new StringBuffer(newLn.toString())).append(EOL).toString());	                      	        
		                      else
		                    	  Debug.trace(new StringBuffer("Could not replace value on line [").append(localBuf).append("]").toString());
                           }
	                  }
          	          else
   		              {writeOut.write((new StringBuffer(localBuf)).append(EOL).toString());
          	          }

                     // Storing the entry again with false clears pleaseWrite, so the append loop
                     // below does not add the keyword a second time. A keyword repeated in the
                     // file is therefore rewritten at its first occurrence and copied unchanged
                     // after that.
                     GwiaData newData = new GwiaData(gwcfg.fieldType, gwcfg.value, false);
                     cfgData.remove(line.keyword);
                     cfgData.put(line.keyword, newData);

             	  } // end matching keyword
                  else
                	  {writeOut.write((new StringBuffer(localBuf)).append(EOL).toString());
             		   Debug.trace(new StringBuffer("Could not match keyword [").append(line.keyword).append("], write unchanged").toString());}

    		} // --- end loop thru GWIA.CFG ---

    		// All recognized command lines should have been written.
            // Now process remaining lines in hash table, the new items that we will add on.
    		Enumeration e = cfgData.keys();
    		// Entries still marked at this point were stored through PutParmValue but had no line
    		// in the file. They are appended with lowercase keywords in Hashtable order, which is
    		// unspecified. A value entry whose value is empty is not appended, nor a flag whose
    		// value is not "ON".
    		while (e.hasMoreElements())
    	 	  {
            	String gwcfgName = (String)e.nextElement();
            	GwiaData gwcfg = (GwiaData)cfgData.get(gwcfgName);
            	if (gwcfg.pleaseWrite == true)
            	   {if (gwcfg.fieldType == 1)
                        {if ( !(gwcfg.value).equals("") )
	                     writeOut.write((new StringBuffer("/")).append(gwcfgName).append("=").append(gwcfg.value).append(EOL).toString());}
            	    else if ((gwcfg.value).equals("ON"))
            	    	writeOut.write((new StringBuffer("/")).append(gwcfgName).append(EOL).toString());
            	   }

          	  } // end loop thru rest of hash table

        	// Done with existing gwia.cfg so close file.
      		readIn.close();
            
      		// We have finished copying the new info into the new file.

       	    // Flush and release file handles.
		    writeOut.flush ();
		    writeOut.close ();

            // Delete the assumed GWIA.OLD file before updating the set.
            File oldfile = new File (saveOldFile);
            // gwia.old is deleted first to free that name for the renamed gwia.cfg, and gwia.cfg
            // is renamed before gwia.new takes its name. The results of delete and renameTo are
            // only traced.
            if (oldfile.exists())
               { boolean done = oldfile.delete();
   	    	     Debug.trace(new StringBuffer ((done? "Deleted ":"Could not delete "))
   		        .append(oldfile.getPath()).append(".").toString()); }
            else Debug.trace(new StringBuffer (oldfile.getPath()).append(" does not exist.").toString());
            // Rename current GWIA.CFG to GWIA.OLD.
            boolean done = (inputFile.renameTo(oldfile));
    	    Debug.trace(new StringBuffer ((done? "Renamed ":"Could not rename "))
           .append(inputFile.getPath()).append(" to ").append(oldfile.getPath()).append(".").toString());
            // Rename new file (GWIA.NEW) to the current configuration file (GWIA.CFG).
            done = (outputFile.renameTo(inputFile));
     	    Debug.trace(new StringBuffer ((done? "Renamed ":"Could not rename "))
            .append(outputFile.getPath()).append(" to ").append(inputFile.getPath()).append(".").toString());
        	} // end initial try
        catch (FileNotFoundException e){
    		Debug.trace(new StringBuffer("GwiaCfgFile: Could not locate file ").append(saveMainFile).append(".").toString()); 
	    	return; }
         catch (IOException ie) {
            Debug.trace(new StringBuffer("GwiaCfgFile: Could not open file ").append(saveNewFile).append(".").toString());
 	        return; }
        catch (Exception e) {
        	Debug.trace("GwiaCfgFile: Unexpected exception");
        	e.printStackTrace();
        	return; }
        // Reached only when no exception occurred. Every catch above returns before this line and
        // leaves fileIsOpen set, so a later call runs the whole sequence again.
        fileIsOpen = false;

 	    return;

    } // end CreateUpdatedFile()


    // ----------------------------------------------------------------
    //  ReplaceLineValue().
    //		Function     : Moves along a config file line and replaces the value
	//          assigned to its keyword with the specified one.
    // ----------------------------------------------------------------
    private boolean ReplaceLineValue (String orig, String newVal,
                                        StringBuffer newLine)
	  {
		// Rebuild the line so that it contains the new parameter value.
		int offset = orig.indexOf('=');
		int dash = orig.indexOf('-');
		// False means the line is a bare flag. CreateUpdatedFile then writes nothing for it, so
		// that line is dropped from the new file.
		if (offset == -1 && dash == -1) return false;
		// Use the first separator found.
		if ( dash == -1 ) offset = offset; //There is no '-'
		else if ( offset == -1 ) offset = dash; //There is no '='
		else offset = ( offset < dash ? offset:dash);
		// Everything up to and including the first separator is kept as written, with its original
		// case and spacing, and the new value follows without quotes. /Tc="5" with newVal 9
		// becomes /Tc=9.
		newLine.append(orig.substring(0, offset + 1)).append(newVal);

		return true;

    } // --- end ReplaceLineValue() ---


    // ----------------------------------------------------------------
    //  GetParmValue().
    //		Function     : Returns the value assigned to a parameter given the
	//          keyword.  An empty string passed to keyword results in an
    //          empty string being returned.  A non-existant keyword also
    //		    results in an empty string.
    // ----------------------------------------------------------------
    public String GetParmValue (String keyword)
	  { GwiaData gwcfg = null;

		//	Look up keyword in hashtable and return its value.
        gwcfg = (GwiaData) cfgData.get(keyword.toLowerCase());
        // A flag read from the file returns "ON", and one that is absent returns "". The result is
        // a new String, not the stored one. A null keyword throws NullPointerException from
        // toLowerCase.
        if (gwcfg != null) return (new String(gwcfg.value)); 

	    Debug.trace(new StringBuffer("GetParmValue: Keyword [").append(keyword).append("] was not located.").toString());
	    return (new String (""));

    } // --- end GetParmValue() ---
 
    // ----------------------------------------------------------------
    //  PutParmValue().
    //		Function     : Returns true if value was assigned to parameter
	//          indicated by the keyword string.  Returns false if keyword
    //          is blank or could not be matched.
    // ----------------------------------------------------------------
    public boolean PutParmValue (String keyword, String newval)
	  { GwiaData gwcfg = null;

		//	Look up keyword in hashtable and store the new string.
        gwcfg = (GwiaData) cfgData.get(keyword.toLowerCase());

        // Unknown keywords, "" among them, are rejected and never added, so the table only ever
        // holds the constructor's keys.
        if (gwcfg != null) 
        {   // Put new entry in hash table (instead of updating current element, to avoid dups).
            // The value is stored unchecked. Passing true makes CreateUpdatedFile write this
            // entry, unlike entries stored with false in Initialize. For a flag already in
            // gwia.cfg, any value other than "ON" removes its line at the next CreateUpdatedFile.
            GwiaData newData = new GwiaData (gwcfg.fieldType, newval, true);
            cfgData.remove(keyword.toLowerCase());
            cfgData.put(keyword.toLowerCase(), newData);
            fileIsOpen = true;
            return true; // Value was stored successfully for keyword, so return true.
        }

	    Debug.trace(new StringBuffer("PutParmValue: Invalid keyword [").append(keyword).append("]").toString());
	    return false;

    } // --- end PutParmValue() ---
 
}
