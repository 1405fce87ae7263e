/*
 * Copies files from a source path to a destination path and reports failures through a GWException
 * shown by ErrorDialog instead of throwing. save copies at once. addToSave records a
 * source-to-destination pair in a map that doSave later reads, uses once and removes. The byte
 * copying is left to StreamHandler.copyStream.
 */
package com.novell.gw.jclient.application.controls.attachmentlist;

import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.bl.impl.StreamHandler;
import com.novell.gw.jclient.bl.om.exceptions.GWException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import org.apache.log4j.Logger;

public class AttachmentSaver
{
    private static Logger logger = Logger.getLogger(AttachmentSaver.class);

    /**
     * Maps a source path to its destination path; both keys and values are Strings.
     */
    HashMap objectsToSave = null;
    
    public AttachmentSaver()
    {
    	objectsToSave = new HashMap();
    }
    
    /**
     * A second call with the same source replaces the destination recorded earlier.
     */
    public void addToSave(String source, String destination)
    {
    	objectsToSave.put(source, destination);
    }
    
    
    /**
     * Looks up the destination by source, but copies from the second argument; the entry is
     * removed after the copy, so each recorded pair is used at most once, and false means nothing
     * was recorded for that source.
     */
    private boolean doSave(String source, String ignore)
    {
    	if (objectsToSave.containsKey(source))
    	{
    		callCopy(ignore, (String)objectsToSave.get(source));
    		objectsToSave.remove(source);
    		return true;
    	}
    	return false;
    }
    
    /**
     * Callers get no result: open and copy errors are shown to the user inside callCopy and the
     * method returns normally either way.
     */
    public void save(String source, String destination)
    {
    		callCopy(source, destination);    	
    }
    
    /**
     * read bytes from input file and write them to target file
     * @param from source file
     * @param to   target file
     */
    private static void callCopy(String from, String to)
    {
        // reveal myself
        logger.debug("callCopy entered");
        
        // input files
        File fromFile = new File(from);
        
        // Both streams start as null so the catch blocks below can tell which of them were opened.
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try
        {
            // create streams
            fis = new FileInputStream(from);
        }
        catch (FileNotFoundException fne)
        {
            // A missing or unreadable source ends the copy before any target file is created.
            logger.error(fne, fne);
            GWException gwe = new GWException();
            gwe.setExplanation("Error while saving file : "+
                          fromFile.getName()+
                          " download was not completed successfully.");
            ErrorDialog.processGWException(gwe);
            return;
        }
        
        // The target is opened only after the source opened, so a bad source never truncates or
        // creates the target.
        try
        {
            // create streams
            fos = new FileOutputStream(to);
        }
        catch (FileNotFoundException fne)
        {
            logger.error(fne, fne);
            GWException gwe = new GWException();
            gwe.setExplanation("Error while saving file : "+
                          fromFile.getName()+
                          " can not create/modify target file : "+to);
            ErrorDialog.processGWException(gwe);
            // The input stream is already open at this point and is closed here because the copy
            // will not run.
            try
            {
                fis.close();
            }
            catch (IOException ioe)
            {
                logger.error(ioe, ioe);
            }
            logger.debug("callCopy exited");

            return;
        }

        // process streams
        try
        {
            // Any IOException during the transfer is reported with a generic message naming the
            // source file.
            StreamHandler.getInstance().copyStream(fis, fos);
        }
        catch (IOException e)
        {
            logger.error(e, e);
            GWException gwe = new GWException();
            gwe.setExplanation("Error while saving file : "+
                          fromFile.getName()+
                          " Unexpected internal error");
            ErrorDialog.processGWException(gwe);
            logger.debug("callCopy exited");
            
            return;
        }
        
        // finished everyrthing ok
        logger.debug("callCopy exited");
    }
}
