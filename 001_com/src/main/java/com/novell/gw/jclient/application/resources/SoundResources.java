package com.novell.gw.jclient.application.resources;

import java.io.InputStream;

import org.apache.log4j.Logger;

/**
 * Stores all GroupWise application sounds
 * All sounds placed in sounds directory under resources dir
 *
 *
 */
public class SoundResources {
    private static Logger logger = Logger.getLogger(SoundResources.class);

    private static final String SOUNDS_FOLDER = "sounds/";
    /**
     * Plays when some new item comes in
     */
    public static final String NOTIFY_FILE = SOUNDS_FOLDER + "notify_default.wav";

    /**
     * Plays when an alarm goes off; it shares the notify sound.
     */
    public static final String ALARM = NOTIFY_FILE;

    /**
     * @param fileName resource path relative to this class
     * @return InputStream or null, if sound not found
     */
    public static InputStream getAudioStream(String fileName) {
        // Without a leading "/", the path resolves against this class's package, so NOTIFY_FILE
        // finds sounds/notify_default.wav next to this class. The caller must close the returned
        // stream.
        InputStream res = SoundResources.class.getResourceAsStream(fileName);
        if (res == null) {
            logger.warn("Audio Stream not found [" + fileName + "]");
        }
        return res;
    }
}
