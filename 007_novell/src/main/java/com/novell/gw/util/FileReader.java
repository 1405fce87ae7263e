/*
 * Reads at most maxSize bytes of a file into the public byteA buffer during construction, leaving
 * the byte count in size; read failures are only printed, so size stays 0 if the file cannot be
 * opened.
 */
package com.novell.gw.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;

public class FileReader {

    public byte[] byteA;

    public int size;

    private int maxSize;
    public FileReader(File fn,int maxSize) {
        this.maxSize=maxSize;
        byteA=new byte[maxSize];
        if(readFile(fn))
          System.out.println("Error reading file "+fn);
    }

    /**
     * Returns true when an exception occurred, not on success.
     */
    private boolean readFile(File fn) {
        boolean error=false;
        FileInputStream fs=null;
        try {
            fs=new FileInputStream(fn);
            BufferedInputStream bs=new BufferedInputStream(fs,maxSize);

            // size is -1 for an empty file; a longer file is cut at maxSize bytes.
            size=bs.read(byteA,0,maxSize);
            fs.close();
        } catch (Exception e) {
            System.out.println(e);
            error=true;
            if(fs!=null) try { fs.close(); } catch (Exception ce) {}
        }
        return(error);
    }
}
