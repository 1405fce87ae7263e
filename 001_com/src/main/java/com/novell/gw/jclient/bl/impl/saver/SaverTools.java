/*
 * Loads and stores a whole text file as one String. Each I/O failure is logged at error level, and
 * with its stack trace at debug level, before it is rethrown as a GWCommandException that keeps
 * the original exception as its cause.
 */
package com.novell.gw.jclient.bl.impl.saver;

import com.novell.gw.jclient.bl.impl.StreamHandler;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.log4j.Logger;

public class SaverTools {
   private static Logger logger = Logger.getLogger(SaverTools.class);

   /**
    * Opens the file and hands the stream to the shared StreamHandler, which reads all of its
    * bytes. The bytes are decoded with the platform default charset. A missing file or a read
    * error ends in GWCommandException, never in a partial result.
    */
   public static String readFromFile(String filename) throws GWCommandException {
      FileInputStream fio = null;
      try {
         fio = new FileInputStream(filename);
      } catch (FileNotFoundException e) {
         logger.error(e);
         logger.debug(e, e);

         throw new GWCommandException(e.getMessage(), "Options file: " +
                                      filename + " not found", e);
      }

      byte[] content = new byte[0];
      try {
         content = StreamHandler.getInstance().getStreamData(fio);
      } catch (IOException e) {
         logger.error(e);
         logger.debug(e, e);

         throw new GWCommandException(e.getMessage(), "Failed to load file " +
                                      filename, e);
      }

      return new String(content);
   }

   /**
    * Creates any missing parent directories, then replaces the file's existing content, because
    * FileOutputStream truncates the file. The text is encoded with the platform default charset.
    */
   public static void writeToFile(String filename, String content) throws GWCommandException {
      FileOutputStream foo = null;

      File file = new File(filename);

      // a bare file name has no parent directory to create
      if (!file.exists() && file.getParent() != null) {
         File parent = new File(file.getParent());

         // The result of mkdirs is ignored. If the directory still does not exist, the
         // FileOutputStream constructor fails and that failure becomes a GWCommandException.
         parent.mkdirs();
      }

      try {
         foo = new FileOutputStream(filename);
      } catch (FileNotFoundException e) {
         logger.error(e);
         logger.debug(e, e);

         throw new GWCommandException(e.getMessage(),
                                      "Options file: OPTIONS + LOGIN_OPTIONS not found", e);

      }

      try {
         foo.write(content.getBytes());
         foo.flush();
         foo.close();
      } catch (IOException e) {
         logger.error(e);
         logger.debug(e, e);

         throw new GWCommandException(e.getMessage(),
                                      "Options file: OPTIONS + LOGIN_OPTIONS writing failed", e);

      } finally {
         // Runs on both success and failure. A close error here is logged only at debug, so it
         // cannot replace an exception already thrown from the write block.
         try {
            foo.close();
         } catch (IOException e) {
            logger.debug(e, e);
         }
      }
   }


}
