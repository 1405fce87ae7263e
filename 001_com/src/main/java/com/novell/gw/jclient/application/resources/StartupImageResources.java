package com.novell.gw.jclient.application.resources;

import java.io.IOException;
import java.util.Locale;

import javax.swing.ImageIcon;

import org.apache.log4j.Logger;

/**
 * This class provides access to the images used in the application's startup screens (splash screen, login screen)
 *
 *
 */
public class StartupImageResources {
    private static Logger logger = Logger.getLogger(StartupImageResources.class);

    /**
     * GW_ABOUT_BASE and GW_SPLASH_BASE hold the same base, so the splash and About screens load
     * the same files.
     */
    public static final String SPLASH_ABOUT_FILE_EXT = ".png";

    /** The of the file contining the application's splash screen
    */
    public static final String GW_SPLASH_BASE = "GW_Splash";

    /** The of the file concining the localized application's splash screen
     * The pictures with this this contain only fire image (no logo)
     */
    public static final String GW_SPLASH_NON_LOCALIZED_BASE = "GW_Splash-nonlocalized";

    /** The of the file contining the application's About screen
    */
    public static final String GW_ABOUT_BASE = "GW_Splash";

    /** The of the file containing the GroupWise icon
    */
    public static final String FILE_GW_ICON = "gwicon.png";

    private static String IMAGES_FOLDER = "images/";

    /**
     * Gets an Icon that is read from an image file
     *
     * @param file the image file name
     *
     * @return the icon that was read from the image file
     */
    public static ImageIcon getIcon(String file) throws IOException {
        // file is relative to "images/", which is prepended here.
        return ImageResources.loadIcon(IMAGES_FOLDER + file);
    }

    /**
     * Builds base + "_" + language + ".png", adding "_" + country for Chinese. With base
     * "GW_Splash": zh_TW gives "GW_Splash_zh_TW.png", fr gives "GW_Splash_fr.png", and en gives
     * "GW_Splash.png". A null locale throws NullPointerException, which is not caught.
     */
    public static ImageIcon getIcon(String base, Locale locale) {
        ImageIcon icon = null;
        try {
            // Locale may report Hebrew as the legacy code "iw";
            // the image files use "he".
            String language = locale.getLanguage();
            if (language.equals("iw")) {
                language = "he";
            }

            // Getting the English file here avoids looking for a "_en" variant.
            if ("en".equalsIgnoreCase(language)) {
                icon = getIcon(base + SPLASH_ABOUT_FILE_EXT);
            } else {
                // get language string
                String info = "_" + language;
                // if chinese, add the region, since we store that info
                if ("zh".equalsIgnoreCase(language))
                    info += "_" + locale.getCountry();
                // get language specific icon
                icon = getIcon(base + info + SPLASH_ABOUT_FILE_EXT);
                // if failed to get language specific icon, then get English icon
                if (icon == null)
                    icon = getIcon(base + SPLASH_ABOUT_FILE_EXT);
            }
        } catch (IOException ioe) {
            // The English fallback runs only when the localized load returns null. An IOException
            // from either load skips it and returns null.
            logger.error(ioe);
            logger.debug(ioe, ioe);
        }
        return icon;
    }

}
