/*
 * Provides two shared file choosers, one for sound files and one for programs, plus checks that
 * turn a chosen path into an error message, or into null when the path is usable. The choosers are
 * static and get their filters once, when the class loads. The accept-all filter is removed, so
 * only the custom filter is offered. Callers get the same instance every time, so chooser state
 * such as the current directory carries over between uses. The sound filter relies on
 * getFileExtension for its case-insensitive match.
 */
package com.novell.gw.jclient.application.notify;

import com.novell.gw.jclient.application.resources.StringResources;

import java.io.File;
import java.io.IOException;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

import org.apache.log4j.Logger;

public class FileChooserUtils {

	private static class SoundFileFilter extends FileFilter {
		/**
		 * Drives both accept and the description text; with these two entries getDescription
		 * yields the SOUND_FILES text followed by " (wav,au)".
		 */
		private static String[] SUPPORTED_AUDIO_EXTENSIONS = {"wav", "au"};  
		
		@Override
		public boolean accept(File f) {
			// Directories always pass so the user can navigate into them.
			if (f.isDirectory())
				return true;
        
			for (String ext : SUPPORTED_AUDIO_EXTENSIONS) {
				// A name with no usable extension gives null, which equalsIgnoreCase treats as no
				// match.
				if (ext.equalsIgnoreCase(FileChooserUtils.getFileExtension(f)))
					return true;
			}
        
			return false;
		}
    
		@Override
		public String getDescription() {
			StringBuilder sb = new StringBuilder(StringResources.SOUND_FILES);
			sb.append(" (");
			int length = SUPPORTED_AUDIO_EXTENSIONS.length;
			for (int i = 0; i < length; i++) {
				sb.append(SUPPORTED_AUDIO_EXTENSIONS[i]);
				// Adds a comma between entries only, not after the last.
				if (i != length-1)
					sb.append(",");
			}
			sb.append(")");
			return sb.toString(); 
		}
	}

	private static class ProgramFileFilter extends FileFilter {
		public ProgramFileFilter() {
		}
		@Override
		public boolean accept(File f) {
			if (f.isDirectory())
				return true;

			// TODO - check for correct extensions
			return true;
		}
	    
		@Override
		public String getDescription() {
			return StringResources.PROGRAMS; 
		}
	}
	
	private static Logger logger = Logger.getLogger(FileChooserUtils.class);
	
	private static JFileChooser fcSounds = new JFileChooser();
	private static JFileChooser fcPrograms = new JFileChooser();
	
	static {		
		fcSounds.setFileFilter(new SoundFileFilter());
		fcSounds.setAcceptAllFileFilterUsed(false);
		fcPrograms.setFileFilter(new ProgramFileFilter());
		fcPrograms.setAcceptAllFileFilterUsed(false);
	}
	
    public static String getFileExtension(File f) {
        String ext = null;
        String s = f.getName();
        // Uses the last dot, so "a.tar.gz" gives "gz". A leading dot (".wav"), a trailing dot
        // ("a.") or no dot at all gives null.
        int i = s.lastIndexOf('.');
        if (i > 0 && i <  s.length() - 1) {
            ext = s.substring(i+1);
        }
        return ext;
    }	

    public static JFileChooser getSoundFileChooser() {
    	return fcSounds;
    }
    	
    public static JFileChooser getProgramFileChooser() {
    	return fcPrograms;
    }
    	
	/**
	 * Only existence is checked: an existing path gives null, any other path the formatted
	 * does-not-exist message.
	 */
	public static String checkProgramFile(String pathToProgramFile) {
    	File file = new File(pathToProgramFile);
    	if (file.exists()) {
    		return null;
    	} else {
			return StringResources.formatString(StringResources.FILE_DOES_NOT_EXIST, pathToProgramFile);
    	}
	}
	
	/**
	 * 
	 * @param pathToSoundFile
	 * @return null if sound file is OK. reason content otherwise
	 */
	public static String checkSoundFile(String pathToSoundFile) {
		if ("<BEEP>".equals(pathToSoundFile))
			return null; // SAMPLE <BEEP> is OK
		
    	File file = new File(pathToSoundFile);
    	if (file.exists()) {
			try {
				// Reading the file format alone decides support; the result itself is discarded.
				AudioSystem.getAudioFileFormat(file);
				return null;
			} catch (UnsupportedAudioFileException e) {
				return StringResources.UNSUPPORTED_AUDIO_FILE;
			} catch (IOException e) {
				logger.error(e);
				logger.debug(e, e);				
				return e.getMessage();
			}
    	} else {
			return StringResources.formatString(StringResources.FILE_DOES_NOT_EXIST, pathToSoundFile);
    	}
	}
}
