/*
 * Loads the editor's toolbar and navigation icons once, in the static initializer, into public
 * static fields that other code reads directly. Each load goes through loadIcon, which hands the
 * path and this class to the client's own ImageResources.loadIcon. A probe load fixes the path
 * prefix in IMAGES_FOLDER before any other icon is read. A single catch covers the whole block, so
 * if one load throws, the icons from that load onward stay null and callers must allow for a null
 * icon.
 */
package com.syreren.resources;

import java.io.IOException;

import javax.swing.ImageIcon;

import org.apache.log4j.Logger;

/**
 * Static constants for images
 */
public final class ImageResources {
    /**
     * Used only by the static initializer to report a failed load.
     */
    private static Logger logger = Logger.getLogger(ImageResources.class);

    /**
     * Null until the static initializer assigns it, and left null if its load fails or an earlier
     * load throws.
     */
    public static ImageIcon ARROW_DOWN;

    public static ImageIcon ACT_UNDO;
    public static ImageIcon ACT_REDO;
    public static ImageIcon ACT_ALIGN_CENTER;
    public static ImageIcon ACT_ALIGN_LEFT;
    public static ImageIcon ACT_ALIGN_RIGHT;
    public static ImageIcon ACT_FONT;
    public static ImageIcon ACT_BOLD;
    public static ImageIcon ACT_ITALIC;
    public static ImageIcon ACT_UNDERLINE;
    public static ImageIcon ACT_FONT_COLOR;
    public static ImageIcon ACT_FONT_MINUS;
    public static ImageIcon ACT_FONT_PLUS;
    public static ImageIcon ACT_HTML_SOURCE;
    public static ImageIcon ACT_INSERT_POPUP;
    public static ImageIcon ACT_INSERT_LINE;
    public static ImageIcon ACT_LINK_HTML;
    public static ImageIcon ACT_LINK_MAILTO;
    public static ImageIcon GW_ICON;

    public static ImageIcon ACT_FOLDER_LIST;
    public static ImageIcon ACT_SHOW_HIDE_NAVBAR;
    public static ImageIcon ACT_SHOW_HIDE_QUICK_VIEWER;

    /**
     * Not final, because the static initializer may replace this relative prefix with the
     * classpath-root prefix from getImagePath before the other loads run.
     */
    private static String IMAGES_FOLDER = "images/";
    
    /**
     * Name of the file used for the probe load that decides IMAGES_FOLDER.
     */
    private static String FILE_GW_ICON = "act_undo.png";
    private static String FILE_ACT_UNDO = "act_undo.png";
    private static String FILE_ACT_REDO = "act_redo.png";
    private static String FILE_ACT_ALIGN_CENTER = "act_align_center.png";
    private static String FILE_ACT_ALIGN_LEFT = "act_align_left.png";
    private static String FILE_ACT_ALIGN_RIGHT = "act_align_right.png";
    private static String FILE_ACT_FONT = "font.png";
    private static String FILE_ACT_BOLD = "bold.png";
    private static String FILE_ACT_ITALIC = "italic.png";
    private static String FILE_ACT_UNDERLINE = "underline.png";
    private static String FILE_ACT_FONT_COLOR = "act_font_color.png";
    private static String FILE_ACT_FONT_MINUS = "act_font_minus.png";
    private static String FILE_ACT_FONT_PLUS = "act_font_plus.png";
    private static String FILE_ACT_HTML_SOURCE = "act_html_source.png";
    private static String FILE_ACT_INSERT_POPUP = "act_insert_popup.png";
    private static String FILE_ACT_INSERT_LINE = "act_insert_line.png";
    private static String FILE_ACT_LINK_HTML = "act_link_html.png";
    private static String FILE_ACT_LINK_MAILTO = "act_link_mailto.png";

    private static String FILE_ARROW_DOWN = "arrow_down_e.png";
    private static String FILE_FOLDER_LIST = "folder_list.png";

    private static String FILE_SHOW_HIDE_NAVBAR = "show_hide_navbar.png";
    private static String FILE_SHOW_HIDE_QUICK_VIEWER = "quick_view.png";

    public static ImageIcon ARROW_MORE;
    /**
     * Static field initializers and static blocks run in textual order, so this name and all the
     * names above it are set before the block below reads them; moving the block above these
     * declarations would make every file name null when it is used.
     */
    private static String FILE_ARROW_MORE = "arrow_more.png";
        
    static {
        try {  
        	// The first load is a probe. If the relative "images/" prefix gives no icon,
        	// IMAGES_FOLDER switches to the images folder at the classpath root, and every later
        	// load uses that prefix.
        	GW_ICON = loadIcon(IMAGES_FOLDER + FILE_GW_ICON);
            if (GW_ICON == null) {
                IMAGES_FOLDER = getImagePath();
            }        
            
            // Loads the probe icon again with the final prefix; when the first attempt succeeded,
            // this repeats the same load.
            GW_ICON = loadIcon(IMAGES_FOLDER + FILE_GW_ICON);
            
            // Each load below joins the prefix and a file name; after a switch of prefix,
            // "act_undo.png" becomes "/images/act_undo.png".
            ACT_UNDO = loadIcon(IMAGES_FOLDER + FILE_ACT_UNDO);
            ACT_REDO = loadIcon(IMAGES_FOLDER + FILE_ACT_REDO);

            ACT_ALIGN_CENTER = loadIcon(IMAGES_FOLDER + FILE_ACT_ALIGN_CENTER);
            ACT_ALIGN_LEFT = loadIcon(IMAGES_FOLDER + FILE_ACT_ALIGN_LEFT);
            ACT_ALIGN_RIGHT = loadIcon(IMAGES_FOLDER + FILE_ACT_ALIGN_RIGHT);

            ACT_FONT = loadIcon(IMAGES_FOLDER + FILE_ACT_FONT);
            ACT_BOLD = loadIcon(IMAGES_FOLDER + FILE_ACT_BOLD);
            ACT_ITALIC = loadIcon(IMAGES_FOLDER + FILE_ACT_ITALIC);
            ACT_UNDERLINE = loadIcon(IMAGES_FOLDER + FILE_ACT_UNDERLINE);

            ACT_FONT_COLOR = loadIcon(IMAGES_FOLDER + FILE_ACT_FONT_COLOR);
            ACT_FONT_MINUS = loadIcon(IMAGES_FOLDER + FILE_ACT_FONT_MINUS);
            ACT_FONT_PLUS = loadIcon(IMAGES_FOLDER + FILE_ACT_FONT_PLUS);

            ACT_HTML_SOURCE = loadIcon(IMAGES_FOLDER + FILE_ACT_HTML_SOURCE);

            ACT_INSERT_POPUP = loadIcon(IMAGES_FOLDER + FILE_ACT_INSERT_POPUP);
            ACT_INSERT_LINE = loadIcon(IMAGES_FOLDER + FILE_ACT_INSERT_LINE);

            ACT_LINK_HTML = loadIcon(IMAGES_FOLDER + FILE_ACT_LINK_HTML);
            ACT_LINK_MAILTO = loadIcon(IMAGES_FOLDER + FILE_ACT_LINK_MAILTO);

            ARROW_DOWN = loadIcon(IMAGES_FOLDER + FILE_ARROW_DOWN);
            ARROW_MORE = loadIcon(IMAGES_FOLDER + FILE_ARROW_MORE);
            ACT_LINK_MAILTO = loadIcon(IMAGES_FOLDER + FILE_ACT_LINK_MAILTO);

            ACT_FOLDER_LIST = loadIcon(IMAGES_FOLDER + FILE_FOLDER_LIST);
            ACT_SHOW_HIDE_NAVBAR = loadIcon(IMAGES_FOLDER + FILE_SHOW_HIDE_NAVBAR);            
            ACT_SHOW_HIDE_QUICK_VIEWER = loadIcon(IMAGES_FOLDER + FILE_SHOW_HIDE_QUICK_VIEWER);            
            
        } catch (Exception e) {
            // The error entry carries only the exception, while the debug entry also passes it as
            // the throwable, so the stack trace is logged too.
            logger.error(e);
            logger.debug(e, e);
        }

    }

    /**
     * Result is "/images/", the images folder at the classpath root as a resource name; resource
     * names always use "/" as separator, whatever the platform.
     */
    public static String getImagePath() {
        return "/images/";
    }

    /**
     * Declared to throw IOException, which the static initializer catches; the second argument
     * passes this class to the client-side loader along with the path.
     */
    public static ImageIcon loadIcon(String fileName) throws IOException{
    	return com.novell.gw.jclient.application.resources.ImageResources.loadIcon(fileName,ImageResources.class);
    }

}
