package com.novell.webaccess.snapins.common;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Provides access to configuration files such as properties files.
 * Holds configuration entries in a hash table, allows querying and
 * updates of those entries and merges them into the configuration file
 * when written.  Manages backing up the configuration file.
 */
public class ConfigFile{

    private Properties m_cfgData = new Properties(); // hash table of
                                                    // config file data

    private String m_sInputFile = null;
    private String m_sOutputFile = null;
    private BufferedReader m_in = null;
    private BufferedWriter m_out = null;

    private boolean m_bMergeFile = true;

/**
 * Constructs this object with the name of the config file we will be
 * accessing.
 * @param sInputFile name of file we will access
 * @param bMergeFile whether the existing file contents are merged on write
 */
    public ConfigFile(String sInputFile, boolean bMergeFile){
        m_sInputFile = sInputFile;
        // Output goes to a sibling file first, e.g. "web.cfg" is written as "web.cfg.pre" and only
        // later renamed over the input.
        m_sOutputFile = sInputFile + ".pre";
        m_bMergeFile = bMergeFile;
    }

    public String getFileName(){
        return m_sInputFile;
    }
// Public methods

    /**
     * Obtain the specified property from the property list.
     * @param sKey the key name of the property (e.g. port)
     * @return the value of the property
     */
    public String getProperty(String sKey) {
        return m_cfgData.getProperty(sKey);
    }

    /**
     * Obtain the specified property from the property list.  If the
     * property cannot be found, then return the specified default value.
     * @param sKey the key name of the property (e.g. port)
     * @param sDefault default value if the requested property is not found
     * @return the value of the property
     */
    public String getProperty(String sKey, String sDefault) {
        return m_cfgData.getProperty(sKey, sDefault);
    }

    /**
     * Remove the specified property from the properties list.
     * @param sKey the key name of the property (e.g. port)
     */
    public void remove(String sKey) {
        m_cfgData.remove(sKey);
    }

/**
 * Update the hash table entry specified.  If the entry already exists,
 * it is replaced with the new value.
 * @param sKey the key name of the entry (e.g. ipaddr)
 * @param sValue the value of the entry
 */
    public void update( String sKey, String sValue) {

        // if the key or value is null, don't put anything in table
        if( (sKey==null) || (sValue==null) ) {
            // Properties rejects null keys and values, so such updates are ignored silently
            // instead of throwing.
            return;
        }

        // If the key already exists, just replace it
        if (m_cfgData.containsKey(sKey)) {
            m_cfgData.remove(sKey);
        }

        // Add our new key and value to the list
        m_cfgData.put(sKey, sValue);
    }


/**
 * Write the config file data.  The file name passed in is ignored; this
 * behaves exactly like the write() method with no parameters.
 * @param sFName unused file name
 */
    public void write(String sFName) throws FileNotFoundException, IOException {
       write();
    }


/**
 * Write the config file data currently in the hash table back out to
 * the original config file.
 */
    public boolean write() {
        BufferedReader m_in = null;
        BufferedWriter m_out = null;
        boolean bHasTemplates = false;
        boolean bHasProviders = false;

        try{
            // A missing input file leaves m_in null, so the merge loop is skipped and every entry
            // is written as new.
            m_in = new BufferedReader(new FileReader( new File(m_sInputFile)));
        } catch (FileNotFoundException fnf){};

        try{
            m_out = new BufferedWriter(new FileWriter( new File(m_sOutputFile)));
        } catch (IOException e){
            // Returns before anything is read or renamed, so the existing config file is left as
            // it was.
            closeQuietly(m_in);
            return false;
        }

        // When the table holds templates, every Templates.Interface/UserAgent/Accept line in the
        // file is dropped, so the table's set replaces the file's wholesale instead of leaving
        // stale numbered entries behind.
        if (this.m_cfgData.getProperty("Templates.Interface.1.id") != null){
            bHasTemplates = true;
        }

        Enumeration e = this.m_cfgData.propertyNames();
        while (e.hasMoreElements()){
            String sKey = (String)e.nextElement();
            // Provider entries follow the same rule: any "Provider." key in the table drops all
            // "Provider." lines from the file.
            if (sKey.startsWith("Provider.")){
                bHasProviders = true;
                break;
            }
        }

        String sKey = "";
        String sFileLine = "";
        String sFileKey = null;
        String sValue = "";
        String sNewValue = "";


        // Working copy, so keys can be removed as they are matched without changing m_cfgData;
        // whatever is left afterwards is absent from the file and gets appended.
        Properties oldCfgData = new Properties();
        for (e = m_cfgData.propertyNames(); e.hasMoreElements();) {
            sKey = (String)e.nextElement();
            sValue = m_cfgData.getProperty(sKey);
            oldCfgData.put(sKey, sValue);
        }
        try{
            int iIndex = 0;
                // With merging off the file is never read, and the output holds only the table
                // entries, sorted.
                while( m_bMergeFile && (m_in!=null) && ( (sFileLine = m_in.readLine()) != null)) {

                    // Only a '#' in the first column marks a comment; an indented '#' line is
                    // parsed as a key. Every line is written with CRLF endings.
                    if ((sFileLine.trim().length() == 0 /*only white space*/) || (sFileLine.charAt(0)== '#')) {
                        m_out.write((sFileLine+"\r\n"));
                        continue;
                    }

                    // The key is the text before the first '=' and is not trimmed, so "port = 80"
                    // has key "port " and will not match "port".
                    StringTokenizer st = new StringTokenizer(sFileLine,"=");
                    if (st.hasMoreTokens()){
                        sFileKey = st.nextToken();
                        if (st.hasMoreTokens()){
                            st.nextToken("\r\n");
                        }
                    }

                    if ( bHasTemplates
                         && ( sFileKey.startsWith("Templates.Interface")
                              || sFileKey.startsWith("Templates.UserAgent")
                              || sFileKey.startsWith("Templates.Accept") ) ) {
                         // don't add these to the file -- we are removing
                        continue;
                    }

                    if( bHasProviders && sFileKey.startsWith("Provider.")){
                        // don't add these to the file -- we are removing
                        continue;
                    }

                    // Removing the key means only its first occurrence in the file gets the new
                    // value; later duplicates are copied unchanged.
                    sNewValue = (String)oldCfgData.remove(sFileKey);
                    if (sNewValue == null){
                        //the key does NOT exist in our table so write out the key/value
                        //from the file
                        m_out.write((sFileLine+"\r\n"));
                    }
                    else{ //the key DOES exist in our table so use the new data
                        // A rewritten line keeps only key and new value, so original spacing
                        // around the value is lost.
                        sFileLine = sFileKey + "="+sNewValue;
                        m_out.write((sFileLine+"\r\n"));
                    }

                }

            // sort the remaining keys before appending them to the file
            Enumeration e1 = oldCfgData.propertyNames();
            Vector unsortedKeys = new Vector();
            int iTmpIndex = 0;

            // Insertion sort by String.compareTo, which is case-sensitive: "b", "A", "a" come out
            // as "A", "a", "b".
            while (e1.hasMoreElements()) {
                sKey = (String)e1.nextElement();
                sValue = oldCfgData.getProperty(sKey);
                iIndex = 0;
                iIndex = unsortedKeys.size();
                for (iTmpIndex = 0; iTmpIndex < iIndex; iTmpIndex++) {
                    if (sKey.compareTo((String)unsortedKeys.elementAt(iTmpIndex)) > 0){
                        continue;
                    }
                    else {
                        break;
                    }
                }
                unsortedKeys.insertElementAt(sKey, iTmpIndex);
            }
            int iLen = unsortedKeys.size();
            for (int i = 0; i < iLen; i++) {
                sKey = (String)unsortedKeys.elementAt(i);
                sValue = oldCfgData.getProperty(sKey);

                m_out.write((sKey+"="+sValue+"\r\n"));
            }
        } catch (IOException e1){
            // On a write error the streams are closed, no rename happens, and the .pre file may be
            // partial.
            closeQuietly(m_out);
            closeQuietly(m_in);
            return false;
        }
        try{
            m_out.close();
        } catch (IOException e2){
            closeQuietly(m_in);
            return false;
        }
        closeQuietly(m_in);

        // The rename outcome is not reported, so true means the .pre file was written, not that it
        // replaced the input.
        rename();
        return true;
    }

    // Closes the stream if there is one, ignoring any error from the close.
    private static void closeQuietly(Closeable c) {
        try{
            if(c != null)
                c.close();
        } catch (IOException e){}
    }


/**
 * A utility method to generate backup files with an incremental
 * file extension (e.g. .1) and to rename the file just written. This method
 * is called by the write method.
 */
    public void rename() {

        File fOutput = new File(m_sOutputFile);
        File fInput = new File(m_sInputFile);
        boolean bDone = false;

        // Loop through and create backup of the config file
        // (get the next free name)
        for (int i=0; (!bDone) && (i <9999); i++){
            // Moves the input to the first free backup name, ".0" through ".9998"; if none
            // succeeds the input keeps its name.
            File fBackup = new File(m_sInputFile+"."+String.valueOf(i));
            if (!fBackup.exists())
                bDone = fInput.renameTo(fBackup);
        }

        // Rename the recently written config file
        bDone = fOutput.renameTo(new File(m_sInputFile));
    }

}
