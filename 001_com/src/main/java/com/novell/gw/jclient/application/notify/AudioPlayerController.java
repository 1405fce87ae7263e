/*
 * Plays a notification's sound through a SourceDataLine and tears the line down afterwards. A
 * public init overload turns a file path or an InputStream into an AudioInputStream, and the
 * private init opens a line in that stream's format, registers StopLineListener and sets ready.
 * play then copies the stream into the line in chunks. stop, or a closed-dialog event for the same
 * notification, ends playback through release, which closes the line and stream and removes this
 * controller from ControllerManager. play and stop require a successful init first; otherwise they
 * throw IllegalStateException.
 */
package com.novell.gw.jclient.application.notify;

import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.ControllerManager;
import com.syreren.mvc.MVCController;
import com.syreren.utils.Utils;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.NotificationItem;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.UnsupportedAudioFileException;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class AudioPlayerController extends MVCController
{
   private static Logger logger = Logger.getLogger(AudioPlayerController.class);
   /**
    * Stays null if init never reaches getLine, which is why release checks it.
    */
   private SourceDataLine sourceDataLine;
   private NotificationItem notificationItem;
   /**
    * Set only after the line opens successfully; play and stop both test it before touching
    * sourceDataLine.
    */
   private boolean ready = false;
   AudioInputStream audioInputStream;
   
   public AudioPlayerController(Level parentLevel)
   {
      super(parentLevel);
   }
   
   /**
    * Returns false after logging a LineUnavailableException, and in that case has already released
    * the controller. A null notificationItem throws before any field is set.
    */
   private boolean init(AudioInputStream audioInputStream, NotificationItem notificationItem)
      throws UnsupportedAudioFileException,
             IOException
   {
      if (notificationItem == null)
      {
         throw new IllegalArgumentException("notificationId is null");
      }

      this.notificationItem = notificationItem;
   
      try 
      {
         // prepare the line
         DataLine.Info dataLineInfo =
             new DataLine.Info( SourceDataLine.class, audioInputStream.getFormat());  // format is an AudioFormat object
         // Stored before getLine so that release can close the stream if no line is available.
         this.audioInputStream = audioInputStream;
         Line line = AudioSystem.getLine(dataLineInfo);
         
         
         sourceDataLine = (SourceDataLine)line;
         
         // Registered before open so that the STOP event caused by stop() reaches release.
         sourceDataLine.addLineListener(new StopLineListener());
         
         sourceDataLine.open(this.audioInputStream.getFormat( ));
         ready = true;
      }
      catch(LineUnavailableException e)
      {
         logger.error(e);
         logger.debug(e, e);
      }

      if (!ready)
      {
         release();
      }
      return ready;
   }
   
   /**
    * Buffering supplies the mark/reset support that AudioSystem.getAudioInputStream needs to
    * detect the stream's format. Failures are only logged and return false; unlike the path
    * overload, no dialog is shown.
    */
   public boolean init(InputStream inputStream, NotificationItem notificationItem)
   {
      InputStream bufferedIn = new BufferedInputStream(inputStream);
      try
      {
         AudioInputStream audioInputStream = AudioSystem.getAudioInputStream( bufferedIn );
         return init(audioInputStream, notificationItem);
      }
      catch(UnsupportedAudioFileException e)
      {
         logger.error(e);
      }
      catch(IOException e)
      {
         logger.error(e);      
      }
      return false;
   }

   
   /**
    * A null path throws. A missing file, an unsupported format or an I/O error each shows an error
    * dialog and returns false.
    */
   public boolean init(String pathToSoundFile, NotificationItem notificationItem)
   {
      if (pathToSoundFile == null)
      {
         throw new IllegalArgumentException("pathToSoundFile is null");
      }
      File file = new File(pathToSoundFile);
      if(file.exists())
      {
         try
         {
            AudioInputStream audioInputStream = AudioSystem.getAudioInputStream( file );
            return init(audioInputStream, notificationItem);
         }
         catch(UnsupportedAudioFileException e)
         {
            logger.error(e);
            JOptionPane.showMessageDialog(null, StringResources.UNSUPPORTED_AUDIO_FILE , StringResources.GROUP_WISE_NOTIFY, JOptionPane.ERROR_MESSAGE);
         }
         catch(IOException e)
         {
            logger.error(e);
            logger.debug(e, e);
            String message = e.getMessage();
            // An IOException may carry no text, so the unsupported-file message is shown instead.
            if(Utils.isNullOrEmpty(message))
            {
               message = StringResources.UNSUPPORTED_AUDIO_FILE;
            }
            JOptionPane.showMessageDialog(null, message, StringResources.GROUP_WISE_NOTIFY, JOptionPane.ERROR_MESSAGE);
         }

      }
      else
      {
         logger.warn("audio file does not found: " + pathToSoundFile);
         String message = StringResources.formatString(StringResources.FILE_DOES_NOT_EXIST, pathToSoundFile);
         JOptionPane.showMessageDialog(null, message, StringResources.GROUP_WISE_NOTIFY, JOptionPane.ERROR_MESSAGE);
      }
      return false;
   }

   protected void initListeners()
   {
      super.initListeners();

      // The listener is bound to this controller's level, the same level release hands to
      // ControllerManager.
      Level level = getLevel();
      AppEventListener listener = new NOTIFICATION_DIALOG_CLOSED_Listener();
      // 1560: notification dialog closed
      AppEventListenerDescriptor descriptor = new AppEventListenerDescriptor(level,1560,listener);
      addListenerDescriptor(descriptor);
   }

   public boolean isReady()
   {
      return ready;
   }

   public boolean isPlaying()
   {
      // A line that was opened but not started, or that has been stopped, counts as not playing.
      return ready && sourceDataLine!= null && sourceDataLine.isRunning();
   }

   /**
    * Runs on the calling thread until read returns -1. It reads up to 10000 bytes per pass, skips
    * zero-length reads, and blocks in write while the line's buffer is full. An IOException is
    * logged and ends the loop.
    */
   public void play() throws IllegalStateException
   {
      if (!ready)
      {
         throw new IllegalStateException("not ready to play audiofile");
      }
      sourceDataLine.start();
   
      int cnt = 0;
      // this buffer lets us step through the input file
      byte[] tempBuffer = new byte[10000];
      try 
      {
         while ((cnt = audioInputStream.read(tempBuffer, 0, tempBuffer.length)) != -1) 
         {
            if(cnt > 0)
            {
               // this copies the buffer out to the audio player
               sourceDataLine.write(tempBuffer, 0, cnt);
            }
         }
      } 
      catch (IOException e) 
      {
         logger.error(e);
      }
   }
   
   public void stop()
   {
      if (!ready)
      {
         throw new IllegalStateException("sourceDataLine is not initialized");
      }
      // A running line is only stopped here; the resulting STOP event triggers release. A line
      // that is not running sends no such event, so release is called directly.
      if (sourceDataLine.isRunning())
      {
         //   stop means pause here; not drain. drain means run out all data in queue before stop. 
         // now we use stop and release sourceDataLine after receiving STOP event in StopLineListener.update
         sourceDataLine.stop();
      }
      else
      {
         release();
      }
      logger.debug("stopped");
   }
   
   /**
    * Discards queued data before closing, then removes this controller from the ControllerManager.
    */
   private void release()
   {
      // Null when getLine failed inside init.
      if (sourceDataLine != null)
      {
         sourceDataLine.flush();
         sourceDataLine.close();
         logger.debug("sourceDataLine closed");
      }
      if (audioInputStream != null)
      {
         try
         {
            audioInputStream.close();
         }
         catch (IOException e)
         {
            logger.error(e);
         }
      }
      // Removal is keyed by level, so this controller's own listeners stop with it.
      ControllerManager.getInstance().release(getLevel());
      logger.debug("released");
   }
   protected void finalize() throws Throwable
   {
      logger.debug("finalizing...");      
   }
   
   private class NOTIFICATION_DIALOG_CLOSED_Listener extends AppEventListener
   {
      public void handle(AppEvent event)
      {
         // A controller whose init never got as far as storing the notification ignores every
         // close event.
         if (notificationItem != null)
         {
            // Event 1560 is expected to carry a NotificationItem; any other payload type throws
            // ClassCastException.
            NotificationItem closedItem = (NotificationItem)event.getData();
            
            // A close event for a different notification leaves this playback untouched.
            if (notificationItem.equals(closedItem))
            {
               if (isPlaying())
               {
                  stop();
               }
               else
               {
                  release();
               }
            }
         }
      }
   }
   
   private class StopLineListener implements LineListener
   {
      public void update(LineEvent event)
      {
         // OPEN, START and CLOSE events are ignored; only STOP leads to release.
         if (event.getType().equals(LineEvent.Type.STOP))
         {
            //   stop means pause. drain means run out all data in queue before stop.
            release();
         }
      }
   }
}
