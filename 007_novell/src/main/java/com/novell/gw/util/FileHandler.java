package com.novell.gw.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;

public class FileHandler {

    /**
     * Buffer size in bytes for copyFile. It is public and not final, so changing it affects every
     * later copy.
     */
    public static int MAX_BYTE_ARRAY_SIZE=4096;

    /** Utility and Convenience Methods
    */

    public void copyFile(File src, File dest) throws FileNotFoundException, IOException {
        FileInputStream is=null;
        FileOutputStream os=null;
        byte[] b=new byte[MAX_BYTE_ARRAY_SIZE];
        int length;
        // A missing source or a directory fails with FileNotFoundException.
        if (!src.exists() || !src.isFile()) {
            Debug.trace("Source File: "+src+" isn't a file");
            throw new FileNotFoundException(EngineResource.getString("FileNotExist")+" "+src);
        }
        // An existing destination is only traced. Opening the FileOutputStream below truncates and
        // overwrites it.
        if (dest.exists()) {
            Debug.trace("Dest File: "+dest+" already exists!!");
        }
        is=new FileInputStream(src);
        try {
            os=new FileOutputStream(dest);
        
            // read returns -1 at end of file. Only the count actually read is written, because the
            // last chunk may be partial.
            while ((length=is.read(b)) != -1)
               os.write(b,0,length);
        } finally {
            is.close();
            if (os != null)
                os.close();
        }
    }

    public void copyDirectory(File src, File dest, boolean doCreate) throws FileNotFoundException, IOException {
        String[] fileList=null;
        if (!src.isDirectory()) {
            throw new FileNotFoundException("Source Directory: "+src+" doesn't exist");
        }
        if (!dest.isDirectory()) {
          if (!doCreate) {
            throw new FileNotFoundException("Destination Directory: "+dest+"doesn't exist");
          } else {
            Debug.trace("Making Directory "+dest.getCanonicalPath());
            // mkdir creates only the last path element, so dest's parent must already exist.
            dest.mkdir();
          }
        }
        // File.list gives no guaranteed order, so entries are copied in whatever order it returns.
        fileList=src.list();
        for (int s=0; s<fileList.length; s++) {
          File child=new File(src,fileList[s]);
          if (child.isDirectory()) {
            Debug.trace("child: "+child.getCanonicalPath()+" is a directory");
            File childDest=new File(dest,fileList[s]);
            // This is false when the directory already exists. The recursive call runs either way.
            boolean madeDir=childDest.mkdir();
            Debug.trace("Made Directory? "+madeDir);
            // doCreate is true here so each nested level is created as needed.
            copyDirectory(child,childDest,true);
          } else {
            copyFile(child, new File(dest,fileList[s]));
          }
        }
    }

    /**
    * Checks if 'filename' contains a line starting with 'containText' (ignoring case and
    * surrounding whitespace) from 'startLine' on.
    * @param filename The file to search.
    * @param containText The text the line has to start with.
    * @param startLine The line to start searching at (first line is 1).
    * @return The number of the first matching line, or -1 if none matches.
    */
    public int containsLine(File filename,String containText, int startLine) throws FileNotFoundException, IOException {
        // Open the file
        InputStreamReader inputStride = new java.io.FileReader(filename);
        LineNumberReader lineInput = new LineNumberReader(inputStride);

        int linenumber=-1;
        String line="";
        
        try {
            // Upper-casing both sides makes the match ignore case. Only the file line is trimmed,
            // not containText.
            containText=containText.toUpperCase();
            //because line numbers start with 1
            for (int i=1; i<startLine;i++) {
                // Skips startLine-1 lines. A startLine of 1 or less skips none.
                lineInput.readLine();
            }
            while ( (line=lineInput.readLine())!=null ){
                if (line.trim().toUpperCase().startsWith(containText)){
                    // After readLine, getLineNumber is the 1-based number of the line just read.
                    // Example: startLine 3 with a match on the first line read returns 3.
                    linenumber=lineInput.getLineNumber();
                    break;
                }
            }

            lineInput.close();
            inputStride.close();
            
            return linenumber;
        }catch (IOException ioe){
            // The original IOException is replaced by one holding only the file name.
            IOException p = new IOException(filename.toString());
            throw p;
        } finally {
            lineInput.close();
        }
        
    }

    /**
    * Cycles through a file and returns the string at linenumber.
    * @param filename The file to read.
    * @param linenumber The number of the line to return (first line is 1).
    */
    public String getLine(File filename,int linenumber) throws FileNotFoundException, IOException {
        // Open the file
        String line = "";
        LineNumberReader lineInput = null;
        try{
            InputStreamReader inputStride = new java.io.FileReader( filename );
            lineInput = new LineNumberReader( inputStride );
            // Reads linenumber lines and keeps the last one. A value of 0 or less returns "", and
            // a value past the end returns null.
            for(int i = 0 ; i < linenumber ; i++) {
                line = lineInput.readLine();		
            }
            lineInput.close();
            inputStride.close();
            return line;
        }catch(IOException ioe) {
            IOException p = new IOException(filename.toString());
            throw p;
        } finally {
            if (lineInput != null)
                lineInput.close();
        }
    }
}
