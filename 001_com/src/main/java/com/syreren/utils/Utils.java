package com.syreren.utils;

import com.novell.gw.jclient.application.controls.popedit.StringParser;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.SpecifyArchiveDirectoryDialog;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.PathManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.font.TextAttribute;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Array;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

/**
 * Helps to get current class path etc.
 */
public class Utils {
    private static Logger logger = Logger.getLogger(Utils.class);

    public static final String FILE_SEPARATOR = System.getProperty("file.separator");
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

    public static final String USER_DIR = System.getProperty("user.dir");
    public static final String USER_HOME = System.getProperty("user.home");

    private static final String FILE_RUN_BAT = "run.bat";

    public static final String JAR_NAME = "gwclient.jar";
    private static Date gwFileDate = null;

    /**
     * Resolved when the class is initialised, so Utils needs a non-headless graphics environment
     * to load at all, even for methods that draw nothing.
     */
    private static GraphicsConfiguration DEFAULT_SCREEN_CONFIGURATION =
            GraphicsEnvironment.getLocalGraphicsEnvironment()
                    .getDefaultScreenDevice().getDefaultConfiguration();

    /**
     * Returns the line whose outline is widest in the given font. Returns null for an empty list,
     * or when every line has zero width. The component size must be positive, because a scratch
     * image of that size supplies the render context.
     */
    public static String getTheLongestTextOnScreen(Dimension componentSize, Font font, List<String> textLines) {
        final Graphics2D g = (Graphics2D) DEFAULT_SCREEN_CONFIGURATION.createCompatibleImage(componentSize.width,
                componentSize.height).getGraphics();
        final FontRenderContext frc = g.getFontRenderContext();
        int additionalWidth = 0;
        String s = null;
        for (String str : textLines) {
            final GlyphVector vector = font.createGlyphVector(frc, str);
            // Strictly greater, so among equally wide lines the first one wins.
            if (vector.getOutline().getBounds().width > additionalWidth) {
                additionalWidth = vector.getOutline().getBounds().width;
                s = str;
            }
        }
        g.dispose();
        return s;
    }

    /**
     * Starts shell comand on separated thread without blocking current thread
     *
     * @param shellCommand shell command with parameters
     */
    public static void runShellAsync(String[] shellCommand) {
        // Returns at once. Launch failures are reported on the worker thread and never reach the
        // caller.
        new ShellStarter(shellCommand).start();
    }

    /**
     * Retrieve extension from file
     *
     * @param arg file name
     * @return extension
     */
    public static String getExtention(String arg) {
        if (arg == null)
            return null;
        File f = new File(arg);
        String fileName = f.getName();
        int i = fileName.lastIndexOf(".");
        // With no dot in the name, the whole argument comes back rather than an empty string, e.g.
        // "a.b/readme" -> "a.b/readme", "x/r.txt" -> "txt". validateExtention relies on this.
        return (i < 0) ? arg : fileName.substring(i + 1);
    }

    /**
     * Retrieve current class path
     *
     * @param cls class object to find path on
     * @return path string
     */
    public static String getClassDirectory(Class cls) {
        // getResource resolves relative to the class's package, so only the simple name is used.
        // Nested classes keep their "$" name. A class in the default package uses its full name.
        String cl = cls.getName();
        URL url;
        int i = cl.lastIndexOf(".");
        if (i != -1) {
            String name = cl.substring(i + 1);
            name = name + ".class";
            url = cls.getResource(name);
        } else {
            cl = cl + ".class";
            url = cls.getResource(cl);
        }

        // Throws NullPointerException when the .class resource is not found. The result always
        // ends with a separator.
        StringBuffer dir = new StringBuffer(new File(url.getFile()).getParent());
        dir.append(System.getProperty("file.separator"));
        return dir.toString();
    }

    /**
     * Finds and returns the date of the current class as an object of type java.util.Date.
     */
    public static Date getClassDate(Class cls) {
        // The first non-null date is cached for every later call, whatever class is passed. If
        // nothing is found, null is returned and the lookup is retried next time.
        if (gwFileDate == null) {
            if (cls != null) {
                String cl = cls.getName();
                URL url;
                int i = cl.lastIndexOf(".");
                if (i != -1) {
                    String name = cl.substring(i + 1);
                    name = name + ".class";
                    url = cls.getResource(name);
                } else {
                    cl = cl + ".class";
                    url = cls.getResource(cl);
                }

                // Decoded so escapes such as "%20" become real characters before the path is used
                // on the file system.
                String dir = URLDecoder.decode(url.getFile());
                int gwPos = dir.lastIndexOf(Utils.JAR_NAME);
                if (gwPos != -1) {
                    int jarPos = dir.indexOf("file:");
                    if (jarPos != -1) {
                        jarPos += 5;
                    }
                    // Example: "file:/opt/app/gwclient.jar!/com/x/Y.class" gives
                    // "/opt/app/gwclient.jar"; the 5 skips "file:".
                    String jarPath = dir.substring(jarPos, gwPos + Utils.JAR_NAME.length());
                    File gwFile = new File(jarPath);
                    if (gwFile.exists()) {
                        gwFileDate = new Date(gwFile.lastModified());
                    }
                }
                // When the class is not inside that jar, the timestamp of the .class file itself
                // is used.
                if (gwFileDate == null) {
                    File classFile = new File(dir);
                    if (classFile.exists()) {
                        gwFileDate = new Date(classFile.lastModified());
                    }
                }
            }
        }
        return gwFileDate;
    }

    /**
     * Normalize file name of preview. Add ".html"(".htm") to the
     * file name if such extension does not presented.
     *
     * @param fileName the name of file
     * @return normalized filename
     */
    public static String normalizePreviewFileName(String fileName) {
        // Case-insensitive: "a.HTM" stays, "a" becomes "a.html", "a.txt" becomes "a.txt.html".
        String upFileName = fileName.toUpperCase();
        if (!upFileName.endsWith(".HTML") // NOT LOCALIZE
                && !upFileName.endsWith(".HTM") // NOT LOCALIZE
                ) {
            fileName += ".html";
        }
        return fileName;
    }

    /**
     * Returns the first existing ancestor of a file.
     *
     * @param file file we are seeking existing parent for
     * @return the file itself if it exists, otherwise its nearest existing ancestor, or null if there is none
     */
    public static File getExistingParentFile(File file) {
        if (file == null) {
            return null;
        }
        File f = file;
        // A relative path with no existing element yields null, because its top element has no
        // parent.
        while (!f.exists()) {
            f = f.getParentFile();
            if (f == null) {
                return null;
            }
        }
        return f;
    }

    public static Color invertColor(Color c) {
        final int rgb = c.getRGB();
        // The complement also flips alpha, but Color(int) ignores those bits, so the result is
        // opaque: 0xFF102030 gives RGB (0xEF, 0xDF, 0xCF).
        return new Color(~rgb);
    }

    /**
     * Call external program. Works also on Linux, using KDE or Gnome desktop
     * environments.
     *
     * @param filePath the path of file to be opened
     */
    public static void callExternal(String filePath) {
        logger.debug("callExternal entered");
        String[] cmd;

        // Non-breaking hyphens (U+2011) become ASCII '-' before the path is handed to the
        // launcher.
        while (filePath.indexOf('\u2011') != -1) {
            filePath = filePath.replace('\u2011', '-');
        }

        // An unknown OS throws before any file is written or any process is started.
        if (OS.isMacOS()) {
            cmd = new String[]{"open", filePath};
        } else if (OS.isWinOS()) {
            // Launched through a temporary batch file that calls "start"
            cmd = new String[]{getRunPath(filePath)};
        } else if (OS.isLinuxOS()) {
            if (OS.isKDESession()) {
                cmd = new String[]{"kfmclient", "exec", filePath};
            } else {
                cmd = new String[]{"gnome-open", filePath}; //GNOME and everyone else
            }
        } else {
            throw new IllegalStateException("Unrecognized OS");
        }
        // Asynchronous, so this returns before the program starts.
        Utils.runShellAsync(cmd);
        logger.debug("callExternal exited");
    }

    private static String getRunPath(String filePath) {
        // Fixed name in the temp folder, so every call overwrites the previous batch file. A write
        // failure is only logged and the path is still returned.
        String batPath = PathManager.getTempFolderPath() + FILE_RUN_BAT;

        try {
            // start treats its first quoted argument as a window title, so the empty "" keeps the
            // quoted path from being taken as the title.
            final String runContent = "start \"\" " + quoteForBatch(filePath);
            FileOutputStream out = new FileOutputStream(new File(batPath));
            try {
                out.write(runContent.getBytes());
            } finally {
                out.close();
            }
        } catch (IOException e) {
            logger.error(e);
        }

        return batPath;
    }

    /**
     * Wraps a value in double quotes for use as a single batch file argument.
     */
    private static String quoteForBatch(String value) {
        // '%' is doubled so the batch does not expand it as a variable. Quotes, CR and LF are
        // dropped so the value stays one quoted argument on one line: 50%"x -> "50%%x".
        final StringBuilder sb = new StringBuilder("\"");
        for (char ch : value.toCharArray()) {
            if (ch == '%') {
                sb.append("%%");
            } else if (ch != '"' && ch != '\r' && ch != '\n') {
                sb.append(ch);
            }
        }
        return sb.append('"').toString();
    }

    public static void clearDir(File dirFile) {
        // Removes everything below dirFile but not dirFile itself. Depth first, so directories are
        // already empty when deleted. Failed deletes are ignored.
        for (File child : dirFile.listFiles()) {
            if (child.isDirectory())
                Utils.clearDir(child);
            child.delete();
        }
    }

    /**
     * Determines, whether specified file name identifies existing file.
     *
     * @param path path which identifies file
     * @return true if specified name contains existing file, false - otherwise
     */
    public static boolean fileExists(String path) {
        // null gives false.
        return path != null && path != "" && (new File(path)).exists();
    }

    /*
     * Determines whether this is a GNOME desktop session.
     */
    public static boolean isGNOMESession() {
        // True when $DESKTOP_SESSION contains "gnome" in any case. Any failure to run the shell
        // gives false.
        return commandOutputContains(new String[]{"/bin/sh", "-c", "echo $DESKTOP_SESSION"}, "gnome"); //NOT LOCALIZE
    }

    /**
     * Returns the list of files with given names
     *
     * @param filesList list of files separated by '\r\n'
     * @return the list of files with given names
     */
    public static List<File> getFileList(String filesList) {
        // A trailing NUL terminator is dropped so the last name does not end in '\0'.
        if (filesList.length() > 0 && filesList.charAt(filesList.length() - 1) == '\0') {
            filesList = filesList.substring(0, filesList.length() - 1);
        }

        List<String> fileNameList = StringParser.getTokens(filesList, "\r\n");

        List<File> fileList = new ArrayList<File>(fileNameList.size());

        for (int i = 0, n = fileNameList.size(); i < n; i++) {
            String fileName = fileNameList.get(i);
            if (fileName.startsWith("file:")) { //NOT LOCALIZE. Don't localize!
                try {
                    // Parsing as a URI also decodes escapes such as "%20".
                    fileName = new URI(fileName).getPath();
                } catch (URISyntaxException e) {
                    logger.debug("failed to create URI for: " + fileName);
                    fileName = fileName.substring("file:".length() + 2); //NOT LOCALIZE. Don't localize!
                }
            }
            File currFile = new File(fileName);
            // Names that do not exist are skipped, so the list may be shorter than the input or
            // empty.
            if (currFile.exists()) {
                fileList.add(currFile);
            } else {
                logger.debug("following file was not found: " + currFile);
            }
        }
        logger.debug("found files: " + fileList.size());
        return fileList;
    }

    /**
     * Reads all available data from the stream represented by the input reader
     * and creates single string. The input reader is closed at the end.
     *
     * @param reader reader to read data from
     * @return data read
     */
    public static String readTextFromReader(Reader reader) {
        // Read errors are logged and the text read so far is returned. The reader is closed in
        // every case.
        if (reader == null) {
            throw new IllegalArgumentException("reader is null");
        }
        final char[] cbuf = new char[1024];
        final StringBuilder sb = new StringBuilder();
        try {
            // read returns -1 at end of stream. 0 cannot occur with a non-empty buffer.
            for (int i = 0; (i = reader.read(cbuf)) > 0;) {
                sb.append(cbuf, 0, i);
            }
        } catch (IOException e) {
            Utils.logger.error(e, e);
        } finally {
            try {
                reader.close();
            } catch (IOException e) {
                Utils.logger.error(e, e);
            }
        }
        return sb.toString();
    }

    /**
     * Worker thread to start the external shell command.
     */
    private static class ShellStarter extends Thread {

        /**
         * Runs the command without waiting for it to exit. A launch failure shows a modal error
         * dialog instead of throwing.
         */
        private String[] commands;

        public ShellStarter(String[] commands) {
            this.commands = commands;
        }

        public void run() {
            try {
                logger.debug("EXECUTING SHELL COMMAND: ");
                final int length = commands.length;
                for (int i = 0; i < length; i++) {
                    logger.debug(commands[i]);
                }

                Process p = Runtime.getRuntime().exec(commands);
                // any error message?
                String procName = commands[0];
                // Both output streams are drained on their own threads so the child cannot stall
                // on a full pipe.
                StreamGobbler errorGobbler = new StreamGobbler(p.getErrorStream(), "PROCCESS: " + procName + " ERROR");

                // any output?
                StreamGobbler outputGobbler = new StreamGobbler(p.getInputStream(), "PROCCESS: " + procName + " OUTPUT");
                // kick them off
                errorGobbler.start();
                outputGobbler.start();
            } catch (IOException e) {
                logger.debug(e, e);
                JOptionPane.showMessageDialog(null, e.getMessage(), StringResources.CANNOT_EXECUTE_SHELL_COMMAND_C, JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Copies each line of a process stream to standard output, prefixed with type, until the
     * stream ends.
     */
    private static class StreamGobbler extends Thread {

        InputStream is;
        String type;

        StreamGobbler(InputStream is, String type) {
            this.is = is;
            this.type = type;
        }

        public void run() {
            try {
                InputStreamReader isr = new InputStreamReader(is);
                BufferedReader br = new BufferedReader(isr);
                String line = null;
                while ((line = br.readLine()) != null) {
                    System.out.println(type + ">" + line);
                }
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        }
    }

    /**
     * Follows HTTP redirects manually.
     *
     * @param huc http connection
     * @throws IOException if something goes wrong
     */
    public static HttpURLConnection followRedirects(HttpURLConnection huc) throws IOException {
        // Follows 300-305 except 304; 307 and 308 are returned as they are. Five hops are allowed;
        // a sixth redirect response, or one with no Location, throws SecurityException.
        int redirections = 0;
        boolean isRedirected;
        do {
            // Automatic following is turned off on every hop so this loop sees each 3xx response
            // itself.
            huc.setInstanceFollowRedirects(false);
            isRedirected = false;
            int response = huc.getResponseCode();
            if ((response >= HttpURLConnection.HTTP_MULT_CHOICE)
                    && (response <= HttpURLConnection.HTTP_USE_PROXY)
                    && (response != HttpURLConnection.HTTP_NOT_MODIFIED)) {

                URL base = huc.getURL();
                String loc = huc.getHeaderField("Location"); //NOT LOCALIZE. This is HTTP header!
                URL target = null;
                if (loc != null) {
                    // A relative Location is resolved against the URL of the current hop.
                    target = new URL(base, loc);
                }

                // Redirection is limited to 5 redirections at most.
                if (target == null || redirections >= 5) {
                    throw new SecurityException("illegal URL redirect");
                //NOT LOCALIZE
                }

                isRedirected = true;
                huc = (HttpURLConnection) target.openConnection();
                redirections++;
            }
        } while (isRedirected);
        if (!(huc instanceof HttpURLConnection)) {
            // should never happen!!
            throw new IOException(huc.getURL() + " redirected to non-http URL"); //NOT LOCALIZE
        }
        return huc;
    }

    /**
     * Validates extension. Checks that <code>aExtension</code> (may be without extension too)
     * has right extension based on extension of <code>aSample</code>
     * (same as <code>aSample</code> or default sample).
     *
     * @param aExtension validating file extension
     * @param aSample    sample file
     * @return validated file name with right extension
     */
    public static String validateExtention(String aExtension, String aSample) {
        // Appends the sample's extension only when aExtension has none, e.g. ("report", "a.pdf")
        // -> "report.pdf", ("report.txt", "a.pdf") unchanged. If the sample has no extension,
        // nothing is appended.
        if (getExtention(aExtension).equals(aExtension)) {
            String ext = getExtention(aSample);
            if (!ext.equals(aSample)) {
                aExtension = aExtension + "." + ext;
            }
        }
        return aExtension;
    }

    /**
     * Derives a new font with style equal to that of
     * <code>fontBase</code> and <code>size</code>. If fontBase is null, null is
     * returned.
     *
     * @param fontBase the base font
     * @param size     the size of new font
     * @return the derived font
     * @see #deriveFont(Font, int, float)
     */
    public static Font deriveFontForSize(final Font fontBase, float size) {
        if (fontBase == null) {
            return null;
        }
        return Utils.deriveFont(fontBase, fontBase.getStyle(), size);
    }

    /**
     * Derives a new font with <code>style</code> and size equal to that of
     * <code>fontSrc</code>. If fontBase is null, null is returned.
     *
     * @param fontBase the base font
     * @param style    style of derived font
     * @return the derived font
     * @see #deriveFont(Font, int, float)
     */
    public static Font deriveFont(final Font fontBase, int style) {
        if (fontBase == null) {
            return null;
        }
        return Utils.deriveFont(fontBase, style, fontBase.getSize());
    }

    /**
     * Create new font using <code>fontSrc</code> as a pattern and derive another
     * <code>size</code> and <code>style</code>.
     *
     * @param fontBase the base font
     * @param style    style of derived font
     * @param size     the size of derived font
     * @return the derived font
     */
    public static Font deriveFont(final Font fontBase, int style, float size) {
        // Only the BOLD and ITALIC bits of style are used. Other attributes of fontBase are not
        // carried over. A float size keeps fractional sizes.
        if (fontBase == null) {
            return null;
        }
        Map<TextAttribute, Object> attributes = new HashMap<TextAttribute, Object>();
        attributes.put(TextAttribute.FAMILY, fontBase.getFamily());
        attributes.put(TextAttribute.SIZE, size);
        attributes.put(TextAttribute.WEIGHT,
                (style & Font.BOLD) != 0 ? TextAttribute.WEIGHT_BOLD : TextAttribute.WEIGHT_REGULAR);
        attributes.put(TextAttribute.POSTURE,
                (style & Font.ITALIC) != 0 ? TextAttribute.POSTURE_OBLIQUE : TextAttribute.POSTURE_REGULAR);
        return new Font(attributes);
    }

    /**
     * Checks that string contains valid extension string. Chars '.' and '/' are not allowed in valid extension string.
     * Space char is not allowed too.
     * Separator char comma allowed for extensions separation.
     *
     * @param aExtensions extensions string with separator comma
     * @return true if provided extensions string is valid
     */
    public static boolean isValidExtension(String aExtensions) {
        // Tokens are trimmed, so "txt, doc" is valid while "a b" and "tar.gz" are not. Empty
        // tokens are accepted, so "" and ",," are valid.
        for (StringTokenizer st = new StringTokenizer(aExtensions, ","); st.hasMoreTokens();) {
            String str = st.nextToken().trim();
            if (str.equals("") ||
                    (str.indexOf('/') == -1 && str.indexOf('.') == -1 && str.indexOf(' ') == -1)) {
                continue;
            }
            return false;
        }
        return true;
    }

    /**
     * Checks the archive directory returned by the command manager.
     * If it does not exist the user is asked to specify a path; the caller
     * is notified as to whether a valid archive path was chosen (user clicks ok without choosing a path then false is returned).
     *
     * @param wcpUrl url of the current collaborate
     * @return true if the archive directory is or should be valid, false otherwise.
     */
    public static boolean checkArchivePath(String wcpUrl) {
        // Returns true without asking when the stored location exists. Cancel, or OK with an empty
        // path, gives false.
        GWCommandManager comManager = GWCommandManager.getInstance(wcpUrl);
        String path = comManager.getArchiveLocation();
        boolean pathLocation = Utils.fileExists(path);
        if (!pathLocation) {
            SpecifyArchiveDirectoryDialog dlg = new SpecifyArchiveDirectoryDialog(path);
            dlg.setVisible(true);
            if (dlg.isOkActionProcessed()) {
                path = dlg.getPath();
                if (Utils.isNullOrEmpty(path)) {
                    return false;
                }
                // mkdirs is false when the directory already exists, so fileExists accepts an
                // existing one.
                boolean place = (new File(path)).mkdirs() || Utils.fileExists(path);
                if (place) {
                    comManager.setArchiveLocation(path);
                    return true;
                //location is OK
                } else {
                    // Asks again until a usable path is chosen or the user gives up.
                    return checkArchivePath(wcpUrl);
                }
            } else {
                return false;
            }
        //user canceled
        }
        return true;
    }

    public static boolean isKDESession() {
        String[] command = new String[]{"/bin/sh", "-c", "echo $KDE_FULL_SESSION"}; //NOT LOCALIZE
        String[] command2 = new String[]{"/bin/sh", "-c", "echo $GDMSESSION"}; //NOT LOCALIZE
        // The GDMSESSION check runs only when KDE_FULL_SESSION does not contain "true".
        return (commandOutputContains(command, "true") || commandOutputContains(command2, "kde")); //NOT LOCALIZE
    }

    /**
     * Perform a command, and look for a key string in its output.
     */
    private static boolean commandOutputContains(String[] command, String keyString) {
        // Each output line is lowercased, so keyString must be lowercase to match. Any I/O failure
        // gives false.
        boolean isKDE = false;
        try {
            java.lang.Process p = Runtime.getRuntime().exec(command);

            // any error message?
            String procName = command[0];
            // stderr is drained on its own thread while stdout is read here.
            StreamGobbler errorGobbler = new StreamGobbler(p.getErrorStream(), "PROCCESS: " + procName + " ERROR");

            // kick it off
            errorGobbler.start();
            InputStreamReader isr = new InputStreamReader(p.getInputStream());
            BufferedReader br = new BufferedReader(isr);
            String line = null;
            while ((line = br.readLine()) != null) {
                isKDE |= line.toLowerCase().indexOf(keyString) != -1;
            }
            br.close();
            isr.close();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
        return isKDE;
    }

    public static boolean isNullOrEmpty(String str) {
        if (str == null || str.length() == 0)
            return true;
        else
            return false;
    }

    /**
     * equals is tried in both directions, so either side's equals can report a match. Two nulls
     * are equal.
     */
    public static boolean areObjectsNullsOrEqual(Object o1, Object o2) {
        if (o1 == null && o2 == null)
            return true;
        else if (o1 != null && o1.equals(o2))
            return true;
        else if (o2 != null && o2.equals(o1))
            return true;
        else
            return false;
    }

    /**
     * Copies into a new array of arrayClass's component type, which must be the source type or a
     * subtype. Object[]{"a"} with String[].class gives String[]{"a"}.
     */
    public static <T, U> T[] castArray(final U[] array, final Class<? extends T[]> arrayClass) {
        if (array == null) {
            throw new IllegalArgumentException("source is null");
        }
        if (arrayClass == null) {
            throw new IllegalArgumentException("newType is null");
        }
        if (!array.getClass().getComponentType().isAssignableFrom(arrayClass.getComponentType())) {
            throw new IllegalArgumentException(array.getClass().getComponentType().getName()
                    + " is not assignable from "
                    + arrayClass.getComponentType().getName());
        }
        T[] ret = (T[]) Array.newInstance(arrayClass.getComponentType(), array.length);
        for (int i = 0; i < array.length; i++) {
            // The cast is unchecked, but the array store is checked, so an element of the wrong
            // type throws ArrayStoreException.
            ret[i] = (T) array[i];
        }
        return ret;
    }
}
