package com.syreren.utils;

import com.syreren.components.customizedbutton.ToolBarButton;
import com.syreren.components.htmleditor.hyperlink.LinkParser;
import com.syreren.listener.ListenerType;
import com.novell.gw.engine.EngineLocale;
import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.skinnable.ComponentPropertyManager;
import com.novell.gw.jclient.application.controls.skinnable.SkinProperty;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.frames.open.FrameOpen;
import com.novell.gw.jclient.application.frames.options.compose.country.Language;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.options.ToolBarOptions;

import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.geom.GeneralPath;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;
import javax.swing.text.rtf.RTFEditorKit;

import org.apache.log4j.Logger;

/**
 * <p/>
 * Util class to manage components graphic.
 */
public final class UIUtils {
	private static Logger logger = Logger.getLogger(UIUtils.class);

    /* DISABLE_BUTTONS_TRANSPARENCY percent of enabled */
    public static final double DISABLE_BUTTONS_TRANSPARENCY = 0.7;

    private static Set BACKWARD_KEYS;
    private static Set FORWARD_KEYS;
    private static ComponentOrientation uiOrientation;

    public static final Dimension TOOL_BUTTON_DIMENSION = new Dimension(21, 21);

    /*Max characters per line in message*/
    public static final int MAX_CHARACTERS_PER_LINE = 100;

    /**
     * Default pad of degree 1.
     */
    public static final int DEFAULT_LEFT_INSET_FOR_DISCUSSIONS_THREAD_VIEW = 8;

    private static String[] SYSTEM_FONTS = null;

    /* indicates if we can use font smoothing*/
    private static final boolean USE_AATEXT;

    /**
     * MAC_UNSAFE_BUTTON_SPACING is a security for GW buttons layout.
     */
    public static final int MAC_UNSAFE_BUTTON_SPACING = 24;

    /**
     * BUTTON_SPACING is a security for GW buttons layout.
     */
    public static final int BUTTON_SPACING = 12;

// static initializer

    static {
        // Right arrow and Tab move focus forward, and left arrow and Shift+Tab move it back. The
        // sets are unmodifiable because every component passed to setFocusTraversalKeys shares
        // them.
        FORWARD_KEYS = new HashSet();
        FORWARD_KEYS.add(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0));
        FORWARD_KEYS.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
        FORWARD_KEYS = Collections.unmodifiableSet(FORWARD_KEYS);

        BACKWARD_KEYS = new HashSet();
        BACKWARD_KEYS.add(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0));
        BACKWARD_KEYS.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, KeyEvent.SHIFT_MASK));
        BACKWARD_KEYS = Collections.unmodifiableSet(BACKWARD_KEYS);

        // Init USE_AATEXT flag
        String lafTypeProperty = System.getProperty("swing.aatext");
        // The property is read once at class load. Setting "swing.aatext" later has no effect, and
        // only a case-insensitive "true" enables it.
        USE_AATEXT = Boolean.valueOf(lafTypeProperty).booleanValue();
    }

    /**
     * Move window to Screen center
     */
    public static void centerWindowOnScreen(Window window) {
        // The null literal binds to the Window overload because Window is the more specific type,
        // and setLocationRelativeTo(null) centers the window on the screen.
        centerWindow(window, null);
    }

    /**
     * Move window to parent component center
     */
    public static void centerWindow(Window window, Component relativeTo) {
        Window owner = ControlsUtils.getWindowForComponent(relativeTo);
        centerWindow(window, owner);
    }

    /**
     * Move window to owner window center
     */
    public static void centerWindow(Window window, Window relativeTo) {
        window.setLocationRelativeTo(relativeTo);
    }

    /**
     * Set prefferedwindow size according to it's contents
     *
     * @param width  min needed width
     * @param height needed height
     * @param window window to resize
     */
    public static void setPrefferedWindowSize(int width, int height, Window window) {
        if (null != window) {
            Dimension sDim = Toolkit.getDefaultToolkit().getScreenSize();
            if (null != sDim) {
                // pack must come first so getWidth reflects the laid-out contents.
                window.pack();  // pack dialog to it's contents
                // The width is at least the requested width and otherwise the packed width, capped
                // at 75% of the screen. For example, a 1280 px screen with packed width 1100 and
                // width 400 gives max(400, min(1100, 960)) = 960. The height is used exactly as
                // given.
                Dimension prefSize = new Dimension(Math.max(width, Math.min(window.getWidth(), (int) (0.75 * sDim.width))), height);
                window.setSize(prefSize);
            }
        }
    }

    /**
     * Inits standart focus-traversal keys for specified component
     *
     * @param component component which focus traversal policy should be set up
     */
    public static void setFocusTraversalKeys(JComponent component) {
        component.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, FORWARD_KEYS);
        component.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, BACKWARD_KEYS);
    }

    /**
     * Restores specified frame from iconified state to normal bounds
     *
     * @param frame frame which should be returned to normal bounds
     */
    public static void restoreFrameState(Frame frame) {
        if (null != frame && frame.getExtendedState() == Frame.ICONIFIED) {
            frame.setExtendedState(Frame.NORMAL);
            // Polls in 10 ms steps. After 20 completed sleeps, about 200 ms, it gives up and
            // returns with the frame possibly still iconified.
            int count = 0;
            while (frame.getExtendedState() == Frame.ICONIFIED) {
                try {
                    Thread.sleep(10);
                    count++;
                } catch (InterruptedException e) {
                    logger.error(e);
                    logger.debug(e, e);
                }
                if (count == 20) { // seems to be running infinitely
                    logger.debug("Returned by time-out");
                    return;
                }
            }
        }
    }

    /**
     * Closes open frame for given item
     *
     * @param item item to look for open frame
     */
    public static void closeOpenFrameForItem(AbstractItem item) {
        FrameOpen frame = GWClient.getOpenFrame(item);
        if (frame != null) {
            frame.getController().closeFrame();
            frame = null;
        }
    }

    /**
     * Breaks string into substrings which width is less than width parameter
     *
     * @param str  string to divide
     * @param fm   metrics which is used to calculate text width
     * @param maxW maximal allowed width
     * @return list of string
     */
    public static List<String> breakStringIntoSubstrings(String str, FontMetrics fm, int maxW) {
        List result = new ArrayList();
        String str1;

        if (getComponentOrientation().isLeftToRight()) {
            str1 = str;
            String temp = str1;
            do {
                // Shrinks the candidate one character at a time until it is narrower than maxW. A
                // single character is always accepted, so each pass takes at least one character
                // and the loop ends even when one glyph is wider than maxW.
                if (fm.stringWidth(temp) < maxW || temp.length() == 1) {
                    // When more text follows, the line is cut back to just after its last space,
                    // so the space stays at the end of the line. A space at index 0 is not a break
                    // point, and a run with no space is split mid-word.
                    if (str1.length() > temp.length()) {
                        int ind = temp.lastIndexOf(' ');
                        if (ind > 0) {
                            temp = temp.substring(0, ind + 1);
                        }
                    }
                    result.add(temp);
                    if (temp.length() < str1.length()) {
                        str1 = str1.substring(temp.length());
                        temp = str1;
                    } else {
                        return result;
                    }
                } else {
                    if (temp.length() > 0) {
                        temp = temp.substring(0, temp.length() - 1);
                    } else {
                        return result;
                    }
                }
            } while (true);

        } else {    // right to left handling
            // Right-to-left text is first split into word tokens, with a " " token for each space
            // that does not follow a word. The token order is then reversed, and words are
            // prepended to the current line so it reads from the right.
            List tempStrings = new ArrayList();
            String curStr = null;
            for (int i = 0; i < str.length(); i++) {
                char ch = str.charAt(i);
                if (ch == ' ') {
                    if (curStr != null) {
                        tempStrings.add(curStr);
                        curStr = null;
                    } else {
                        tempStrings.add(" ");
                    }
                } else {
                    if (curStr == null) {
                        curStr = "";
                    }
                    curStr = curStr + ch;
                    if (i == str.length() - 1) {
                        tempStrings.add(curStr);
                    }
                }
            }

            Collections.reverse(tempStrings);
            String currentLine = null;
            for (Iterator iterator = tempStrings.iterator(); iterator.hasNext();) {
                String currentWord = (String) iterator.next();
                if (fm.stringWidth(currentWord) >= maxW) {
                    if (currentLine != null) {
                        result.add(currentLine);
                        currentLine = null;
                    }
                    String curLine = "";
                    do {
                        char ch = currentWord.charAt(currentWord.length() - 1);
                        currentWord = (currentWord.length() > 0) ? currentWord.substring(0,
                                currentWord.length() - 1) : "";
                        if (fm.stringWidth(ch + curLine) < maxW) {
                            curLine = ch + curLine;
                        } else {
                            result.add(curLine);
                            curLine = "" + ch;
                        }
                        if (currentWord.length() == 0) {
                            break;
                        }

                    } while (true);
                    if (curLine.length() > 0) {
                        result.add(curLine);
                    }

                } else {
                    if (currentLine == null) {
                        currentLine = currentWord;
                    } else {
                        // A word joins the current line only if the combined width, including the
                        // separating space, is at most maxW. Otherwise the line is emitted and the
                        // word starts a new one.
                        if (fm.stringWidth(currentWord + ' ' + currentLine) <= maxW) {
                            currentLine = currentWord + ' ' + currentLine;
                        } else {
                            result.add(currentLine);
                            currentLine = currentWord;
                        }
                    }
                }
            }
            if (currentLine != null) {
                result.add(currentLine);
            }

        }
        return result;
    }

    /**
     * Enables or disables all component that are containts in container
     *
     * @param cont      container to set components state
     * @param isEnabled boolean value
     */
    public static void setComponentsEnabled(Container cont, boolean isEnabled) {
        setComponentsEnabled(cont.getComponents(), isEnabled);
    }

    public static void setComponentsEnabled(Component[] components, boolean isEnabled) {
        for (int i = 0; i < components.length; i++) {
            Component element = components[i];
            // Text components are made non-editable rather than disabled. Labels are left as they
            // are.
            if (element instanceof JTextComponent) {
                ((JTextComponent) element).setEditable(isEnabled);
            } else { // in general conrols lables are  always enables
                if (!(element instanceof JLabel)) {
                    element.setEnabled(isEnabled);
                }
            }
            // Recurses into every Container, which includes all Swing components, so nested
            // children follow the same rule.
            if (element instanceof Container) {
                setComponentsEnabled((Container) components[i], isEnabled);
            }
        }
    }

    /**
     * Sets text (mnemonics) and mnemonic for AbstractButton.
     *
     * @param button button to change.
     * @param text   text to set.
     */
    public static void setText(AbstractButton button, String text) {
        // Mnemonics are not set on macOS. Only the text changes there.
        if (button != null && text != null) {
            button.setText(text);
            if (!OS.isMacOS()) {
                button.setMnemonic(StringResources.getMnemonic(text));
                button.setDisplayedMnemonicIndex(StringResources.getDisplayedMnemonicIndex(text));
            }
        }
    }

    /** Sets mnemonic for AbstractButton.
     *
     *   @param button button to change.
     *   @param mnemonicIndex index in text string where mnemonic is placed.
     */
    public static void setMnemonic(AbstractButton button, int mnemonicIndex) {
        if (!OS.isMacOS()) {
            if (EngineLocale.getCurrent().getLocale().getLanguage().equals("en")) {
                String buttonText = button.getText();
                // The index must be before the last character. For "Save" (length 4), indices 0 to
                // 2 are accepted and 3 is ignored. This applies only to English locales off macOS.
                if (buttonText.length() > mnemonicIndex + 1) {
                    button.setDisplayedMnemonicIndex(mnemonicIndex);
                    button.setMnemonic(buttonText.charAt(mnemonicIndex));
                }
            }
        }
    }

    public static int getYLocation(Container component) {
        // Sums the y offsets of the component and all its ancestors, including the top-level
        // window's own y. For example, a child at 30 inside a panel at 100 in a window at 50 gives
        // 180.
        return component == null ? 0 : component.getY() + getYLocation(component.getParent());
    }

    /**
     * Adds the label descent gap beneath the label
     */
    public static void updateLabelHeight(JLabel label) {
        FontMetrics labelMetrics = label.getFontMetrics(label.getFont());
        int descent = labelMetrics.getDescent();
        if (labelMetrics != null && descent > 0) {
            // For example, a preferred height of 16 with descent 4 becomes 20.
            Dimension size = label.getPreferredSize();
            size.height += descent;
            label.setPreferredSize(size);
        }
    }

    /**
     * Locale to ComponentOrientation utility methodo
     */
    public static ComponentOrientation getComponentOrientation() {
        // The orientation is resolved once and cached. resetOrientation must be called for a new
        // locale to take effect.
        if (uiOrientation == null) {
            // choose default locale
            Locale locale = EngineCommandManager.getLocale();
            if (locale == null) {
                if (EngineCommandManager.getUserInfo() != null) {
                    Language curLang = OptionManager.getInstance().getGeneralOptions().getInterfaceLanguage();
                    if (curLang.getCode() != null) {
                        locale = new Locale(curLang.getCode().toLowerCase());
                    }

                } else {
                    String lang = System.getProperty("user.lang");
                    if (null != lang && lang.length() > 0) {
                        locale = new Locale(lang);
                    }
                }
            }
            if (locale == null) {
                locale = Locale.getDefault();
            }
            uiOrientation = ComponentOrientation.getOrientation(locale);
        }
        return uiOrientation;
    }

    /**
     * Reset orientation to initial state, used to refresh controls after new login
     */
    public static void resetOrientation() {
        // Clearing the cache makes the next getComponentOrientation call resolve the locale again.
        uiOrientation = null;
    }

    /**
     * Set prefferedwindow location according to it's contents
     *
     * @param window window to resize
     * @param height needed height
     * @param x      possition
     * @param y      possition
     */
    public static void setPrefferedWindowSizeLocation(Window window, int height, int x, int y) {
        if (null != window) {
            Dimension sDim = Toolkit.getDefaultToolkit().getScreenSize();
            if (null != sDim) {
                // Uses the preferred width capped at 75% of the screen width, with no minimum. The
                // height is taken as given.
                window.setBounds(x, y, Math.min((int) window.getPreferredSize().getWidth(), (int) (0.75 * sDim.getWidth())), height);
            }
        }
    }

    /**
     * Creates and return new tool bar button object, with predifined size
     *
     * @param action action which handles button
     * @return new tool button instance
     */
    public static AbstractButton createToolButton(AbstractAction action) {
        AbstractButton button = new ToolBarButton(action);
        button.setPreferredSize(TOOL_BUTTON_DIMENSION);
        return button;
    }

    /**
     * Replaces default focus traversal keys of specified component with TAB key.
     *
     * @param component component to process
     */
    public static void initFocusTraversalKeys(Component component) {
        Set keystrokes = new HashSet();
        keystrokes.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
        component.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, keystrokes);

        // setFocusTraversalKeys copies the given set, so clearing and reusing it does not alter
        // the forward keys already installed.
        keystrokes.clear();
        keystrokes.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, KeyEvent.SHIFT_DOWN_MASK));
        component.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, keystrokes);
    }

    /**
     * Remove navigation using up arrow keys from JTabbedPane
     *
     * @param tabsPane pane to process
     */
    public static void initTabbedPaneMaps(JTabbedPane tabsPane) {
        InputMap inMap = SwingUtilities.getUIInputMap(tabsPane, JTabbedPane.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        // allKeys also returns bindings inherited from parent maps, while remove only affects this
        // map's own entries.
        KeyStroke[] keys = inMap.allKeys();
        for (int i = 0; i < keys.length; i++) {
            KeyStroke key = keys[i];
            int code = key.getKeyCode();
            if (code == KeyEvent.VK_KP_UP || code == KeyEvent.VK_UP) {
                inMap.remove(key);
            }
        }
        // The replacement map has no parent, so only the keys copied here remain bound for this
        // pane.
        InputMap newMap = new InputMap();
        keys = inMap.allKeys();
        for (int i = 0; i < keys.length; i++) {
            KeyStroke key = keys[i];
            newMap.put(key, inMap.get(key));
        }
        SwingUtilities.replaceUIInputMap(tabsPane, JTabbedPane.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, newMap);
    }

    /**
     * Changes keyboard traversal for table from ctrl+TAB to TAB/SHIFT+TAB
     *
     * @param table JTabble to change
     */
    public static void initTableFocusTraversalKeys(JTable table) {
        Set keystroke = new HashSet();
        keystroke.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
        table.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, keystroke);

        keystroke = new HashSet();
        keystroke.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, KeyEvent.SHIFT_MASK));
        table.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, keystroke);
    }

    /**
     * Scroll component to point p
     *
     * @param p     point o scroll to
     * @param comp  component to scroll
     * @param delta is a kind of security constant
     */
    public static void scrollComponent(Point p, JComponent comp, int delta) {
        // Pushes the point a further delta outward when it lies within delta of the visible edge,
        // so the scroll leaves a margin. The caller's Point is changed in place.
        if (p.y + comp.getY() + delta > comp.getVisibleRect().height) {
            p.y += delta;
        }
        if (p.y + comp.getY() < delta) {
            p.y -= delta;
        }
        if (p.x + comp.getX() + delta > comp.getVisibleRect().width) {
            p.x += delta;
        }
        if (p.x + comp.getX() < delta) {
            p.x -= delta;
        }

        // The rectangle has zero size, so only the point itself is brought into view.
        Rectangle rect = new Rectangle(p);
        comp.scrollRectToVisible(rect);
    }

    /**
     * Returns array of names of all system fonts. Array will be initilazed only once then it
     * avaliable via static variable.
     *
     * @return array with fonts names
     */
    public static String[] getSystemFonts() {
        // Fonts are listed once, using the engine locale at the time of the first call. A copy is
        // returned so callers cannot alter the cache.
        if (SYSTEM_FONTS == null) {
            SYSTEM_FONTS = GraphicsEnvironment.getLocalGraphicsEnvironment()
                    .getAvailableFontFamilyNames(EngineCommandManager.getLocale());
        }

        return SYSTEM_FONTS.clone();
    }


    /**
     * Cuts string to be drawn in given width
     *
     * @param str      string to modify
     * @param g        graphics to get font metrics
     * @param maxWidth max width allowed
     * @return modified string
     * @see #cutStringToWidth(String, java.awt.FontMetrics, int)
     */
    public static String cutStringToWidth(String str, Graphics g, int maxWidth) {
        return cutStringToWidth(str, g.getFontMetrics(), maxWidth);
    }

    /**
     * Computes the length of the given text appended by key "..." fits into given width.
     *
     * @param text     a string to count text width.
     * @param fm       a font metrics to get the current font sizes.
     * @param maxWidth max width allowed
     * @return a source string or changed one fits into width
     */
    public static String cutStringToWidth(String text, FontMetrics fm, int maxWidth) {
        String key = "...";

        // check maxWidth
        if (maxWidth <= 0) {
            return "";
        }

        // check is text fit maxWidth
        int width = SwingUtilities.computeStringWidth(fm, text);
        if (width <= maxWidth) {
            return text;
        }

        // get string fragment which width is at least maxWidth
        int len = (int) (text.length() * ((double) maxWidth / (double) width)) - 4;
        // When maxWidth is very small relative to the text, the estimate goes negative and no
        // prefix is returned at all.
        if (len < 0) {
            return "";
        }
        StringBuffer buf = new StringBuffer(text.substring(0, len));

        // append key and than modify string to fit into maxWidth
        width = SwingUtilities.computeStringWidth(fm, buf.append(key).toString());
        while (width > maxWidth) {
            // Deleting at length minus 4 removes the last text character just before the "..."
            // suffix, so the suffix always stays at the end while the text shrinks.
            buf.deleteCharAt(buf.length() - 4);
            width = SwingUtilities.computeStringWidth(fm, buf.toString());
        }

        return buf.toString();
    }

    /**
     * Computes the lenght of the given string and returns the maximum value among
     * all given strings.
     *
     * @param comp    To take the font and compute the width using font metrics for this
     *                component.
     * @param strings An array of strings that we want to compute the maximum width
     * @return the maximum width among all strings in the array.
     */
    public static final int computeMaxWidth(JComponent comp, String[] strings) {
        // strings must hold at least one entry, because the widest value is read from the last
        // slot after sorting.
        int[] stringWidths = new int[strings.length];
        for (int i = 0; i < stringWidths.length; i++) {
            stringWidths[i] = getStrWidthForComponent(comp, strings[i]);
        }
        Arrays.sort(stringWidths);
        return stringWidths[stringWidths.length - 1];
    }

    /**
     * @param comp component whose font is used
     * @param str  string to measure
     * @return Length of the given string in pixel
     */
    public static int getStrWidthForComponent(JComponent comp, String str) {
        if (null == str) {
            return 0;
        }
        return SwingUtilities.computeStringWidth(comp.getFontMetrics(comp.getFont()), str);
    }

    /**
     * Sets the width of the button to its preferred size and increases the width
     * to the width of the wider string
     *
     * @param button  button to resize
     * @param strings texts the button may show
     */
    public static void setButtonPreferedSize(AbstractButton button, String[] strings) {
        int noText = computeMaxWidth(button, strings);
        // Swaps the width of the current text for the widest candidate. For example, a preferred
        // width of 80, current text of 40 and widest string of 60 give 100. Null text counts as 0.
        int w = button.getPreferredSize().width - getStrWidthForComponent(button, button.getText())
                + noText;
        button.setPreferredSize(new Dimension(w, button.getPreferredSize().height));
    }

    /**
     * @return boolean value of test result
     */
    public static boolean isJDKMoreThan5() {
        // This is a plain lexicographic string comparison, not a numeric version comparison.
        return System.getProperty("java.version").compareTo("1.5.0") < 0 ? false : true;

    }


    /**
     * @param logonText plain text supported tags "\r" , "\t" etc
     * @return html text
     */
    public static String wrapIntoHTML(String logonText) {
        StringBuffer sb = new StringBuffer();
        sb.append("<html><head></head>");
        sb.append("<body>");
        sb.append(LinkParser.createLinkedText(logonText));
        sb.append("</body></html>");
        return sb.toString();
    }


    /**
     * @param logonText plain text
     * @return text in RTF format
     */
    public static String wrapIntoRTF(String logonText) {
        // If writing fails, the error is logged and whatever was written so far is returned,
        // possibly an empty string. toString decodes the bytes with the platform default charset.
        ByteArrayOutputStream os = new ByteArrayOutputStream();

        try {
            JEditorPane tempPane = new JTextPane();
            tempPane.setText(logonText);
            Document doc = tempPane.getDocument();
            int len = doc.getLength();
            RTFEditorKit kit = new RTFEditorKit();
            kit.write(os, doc, 0, len);
            os.close();
        } catch (Exception e) {
            logger.debug(e);
            logger.error(e, e);
        }
        return os.toString();
    }

    /**
     * @param button  button to set style
     * @param title   button's text
     * @param style   style
     * @param showText true if pushed button text should be displayed
     */
    public static void changeToolbarButtonStyle(AbstractButton button, String title,
                                                ToolBarOptions.Style style, boolean showText) {
        switch (style) {
        case PICTURE:
            button.setText(null);
            break;
        case PICTURE_AND_TEXT:
            button.setVerticalAlignment(SwingConstants.TOP);
            button.setHorizontalTextPosition(SwingConstants.CENTER);
            button.setVerticalTextPosition(SwingConstants.BOTTOM);
            button.setText(title);
            break;
        case PICTURE_AND_SELECTED_TEXT:
            button.setVerticalTextPosition(SwingConstants.CENTER);
            button.setHorizontalTextPosition(SwingConstants.TRAILING);
            // sets the text
            button.setText(showText ? title : null);
            break;
        default:
        }
        // updateUI makes the look and feel recompute the button after the text and alignment
        // changes. Unlisted styles only get this refresh.
        button.updateUI();
    }

    /**
     * Enables anti-aliasing for graphics object if possible.
     *
     * @param g graphics object to enable anti-aliasing.
     * @return modified graphics object.
     */
    public static Graphics enableAntialiasing(Graphics g) {
        // Hints are applied only when the property was true at load time and not on macOS. The
        // same Graphics object is returned.
        if (USE_AATEXT && g instanceof Graphics2D && !OS.isMacOS()) {
			Graphics2D g2d = (Graphics2D)g;

            g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			g2d.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
			g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2d.setRenderingHint(RenderingHints.KEY_COLOR_RENDERING, RenderingHints.VALUE_COLOR_RENDER_QUALITY);
		}
		return g;
	}

    /**
     * @param charWidth    number of chars
     * @param gridComp JTable
     * @return width which will be used for table column
     * pre: charWidth > 0 and not null
     */
    public static int getColumnWidth(int charWidth, Component gridComp) {
        int colWidth = 0;
        if (charWidth > 0 && gridComp != null) {
            Font font = gridComp.getFont();
            FontMetrics fm = gridComp.getFontMetrics(font);
            // Uses the width of 'm' as the per-character width. For example, 10 characters at 8 px
            // give 80. A non-positive count or null component gives 0.
            colWidth = charWidth * fm.charWidth('m');
        }
        return colWidth;
    }

    /**
     * Fill graphics with gradients of skin highlight colors
     *
     * @param g        Graphics
     * @param jcomp    JComponent
     */
    public static void paintGradient(Graphics g, JComponent jcomp) {
        // Defaults: both sides rounded, border drawn, unselected colors.
        paintGradient(g, jcomp, "both", true, false);
    }

    /**
     * Fill graphics with gradients of skin highlight colors
     *
     * @param g        Graphics
     * @param jcomp    JComponent
     * @param rounded  where
     */
    public static void paintGradient(Graphics g, JComponent jcomp, String rounded, boolean isBorder, boolean isSelected) {
        Graphics2D g2d = (Graphics2D) g;
        ComponentPropertyManager cpm = ComponentPropertyManager.getInstance();
        Color topColor;
        Color topBottomColor;
        Color bottomColor;
        Color bottomTopColor;
        Color contColor;

        if (!isSelected) { // normal state
            topColor = (Color) cpm.getSkinPropertyValue(SkinProperty.HILITE_START_COLOR);
            topBottomColor = (Color) cpm.getSkinPropertyValue(SkinProperty.HILITE_END_COLOR);
            bottomColor = (Color) cpm.getSkinPropertyValue(SkinProperty.HILITE_START_COLOR);
            bottomTopColor = (Color) cpm.getSkinPropertyValue(SkinProperty.HILITE_END_COLOR);
            contColor = (Color) cpm.getSkinPropertyValue(SkinProperty.HILITE_BORDER_COLOR);
        } else { // button is pushed
            Color selectedColor = (Color) cpm.getSkinPropertyValue(SkinProperty.SELECTED_TOOLBAR_BTN_BACKROUND_COLOR);
            topColor = selectedColor;
            topBottomColor = selectedColor;
            bottomColor = selectedColor;
            bottomTopColor = selectedColor;
            contColor = (Color) cpm.getSkinPropertyValue(SkinProperty.HILITE_BORDER_COLOR);
        }

        Dimension d = jcomp.getSize();
        int width = d.width;
        int height = d.height;

        // Clears to the first opaque ancestor's background so the cut-off corners outside the path
        // match what is behind the component.
        g2d.setBackground(getNonOpaqueParentBackground(jcomp));
		g2d.clearRect(0, 0, width, height);

        GeneralPath path = new GeneralPath();
        boolean isLeftToRight = getComponentOrientation().isLeftToRight();
        // "left" and "right" are logical sides: in right-to-left orientation "left" rounds the
        // physical right edge and "right" rounds the physical left edge.
        boolean cond = rounded.equals("both") || (rounded.equals("left") && isLeftToRight) || (rounded.equals("right") && !isLeftToRight);
        if (cond) {
            // Rounded corners are drawn as 5 px stepped diagonals, and square corners go straight
            // to the component edge.
            path.moveTo(5, 0);

            path.lineTo(4, 1);
            path.lineTo(3, 1);
            path.lineTo(1, 3);
            path.lineTo(1, 4);
            path.lineTo(0, 5);
        } else {
            path.moveTo(0, 0);
        }

        if (cond) {
            path.lineTo(0, height - 6);
            path.lineTo(1, height - 5);
            path.lineTo(1, height - 4);
            path.lineTo(3, height - 2);
            path.lineTo(4, height - 2);
            path.lineTo(5, height - 1);
        } else {
            path.lineTo(0, height - 1);
        }

        boolean rightCond = rounded.equals("both") || (rounded.equals("right") && isLeftToRight) || (rounded.equals("left") && !isLeftToRight);
        if (rightCond) {
            path.lineTo(width - 6, height - 1);
            path.lineTo(width - 5, height - 2);
            path.lineTo(width - 4, height - 2);
            path.lineTo(width - 2, height - 4);
            path.lineTo(width - 2, height - 5);
            path.lineTo(width - 1, height - 6);
        } else {
            path.lineTo(width - 1, height - 1);
        }

        if (rightCond) {
            path.lineTo(width - 1, 5);
            path.lineTo(width - 2, 4);
            path.lineTo(width - 2, 3);
            path.lineTo(width - 4, 1);
            path.lineTo(width - 5, 1);
            path.lineTo(width - 6, 0);
        } else {
            path.lineTo(width - 1, 0);
        }

        if (cond) {
            path.lineTo(5, 0);
        } else {
            path.lineTo(0, 0);
        }

        //upper part of component gradient color
        GradientPaint paint = new GradientPaint(0, 0, topColor, 0, (int) (jcomp.getHeight()
                * 0.3), topBottomColor);
        g2d.setPaint(paint);
        g2d.fill(path);

        paint = new GradientPaint(0, (int) (jcomp.getHeight() * 0.3), bottomTopColor, 0, jcomp
                .getHeight(), bottomColor);
        g2d.setPaint(paint);
        Shape oldClip = g2d.getClip();
        g2d.clipRect(0, (int) (jcomp.getHeight() * 0.3), width, height);
        g2d.fill(path);
        g2d.setClip(oldClip);

        // The outline is drawn only when a border is requested and the skin supplies a border
        // color.
        if (contColor != null && isBorder) {
            g2d.setColor(contColor);
            g2d.draw(path);
        }

    }

    /**
     * Compute left inset for a given discussions index
     *
     * @param items thread list
     * @param index to look for depth
     * @return left inset for a given discussions index
     */
    public static int getLeftInsetDiscussionThread(final IItemList items, final int index) {
        // Depth 1 has no indent, and each deeper level adds 8 px. For example, depth 3 gives 16.
        return UIUtils.DEFAULT_LEFT_INSET_FOR_DISCUSSIONS_THREAD_VIEW * (items.getThreadDepthAt(index) - 1);
    }

    /**
     * Compute left inset for a given discussions item
     *
     * @param items thread list
     * @param item  to look for depth
     * @return left inset for a given discussions item
     */
    public static int getLeftInsetDiscussionThread(final IItemList items, final IItem item) {
        return UIUtils.DEFAULT_LEFT_INSET_FOR_DISCUSSIONS_THREAD_VIEW * (items.getThreadDepth(item) - 1);
    }

    /**
     * Brighten a <CODE>Color</CODE> using the given <CODE>factor</CODE>
     *
     * @param color  <CODE>color</CODE> to be modified
     * @param factor between 0 and 1.0, lower values give a brighter color
     * @return modified <CODE>Color</CODE>
     * @throws IllegalArgumentException if factor is less than 0 or greater than 1.0
     */
    public static Color getBrighterColor(Color color, float factor) {
        if (factor > 1 || factor < 0)
            throw new IllegalArgumentException();

        float[] hsbValues = Color.RGBtoHSB(color.getRed(), color.getGreen(),
                color.getBlue(), null);
        float hue = hsbValues[0];
        float saturation = hsbValues[1];
        float brightness = hsbValues[2];

        // Already bright colors are desaturated by factor. Darker ones have their brightness moved
        // toward 1 by (1 - factor) of the remaining gap. For example, brightness 0.4 with factor
        // 0.5 becomes 0.4 + 0.6 * 0.5 = 0.7. A factor of 1 leaves the color unchanged.
        if (brightness > .7) {
            saturation *= factor;
        } else {
            float delta = (1 - brightness) * (1 - factor);
            brightness += delta;
        }

        // The result is built from RGB only, so it is fully opaque whatever the input alpha.
        return new Color(Color.HSBtoRGB(hue, saturation, brightness));
    }

    /**
     * Compute midle between two colors
     *
     * @param color1 first color
     * @param color2 second color
     * @return color with averaged components
     */
    public static Color getColorMidleBetween(Color color1, Color color2) {
        float midleKoeficient = 0.5f;
        int R1 = color1.getRed();
        int R2 = color2.getRed();
        int G1 = color1.getGreen();
        int G2 = color2.getGreen();
        int B1 = color1.getBlue();
        int B2 = color2.getBlue();

        // Each channel is averaged and truncated. For example, red 200 and 101 give 150. Alpha is
        // not carried over.
        int R = (int) ((R1 + R2) * midleKoeficient);
        int G = (int) ((G1 + G2) * midleKoeficient);
        int B = (int) ((B1 + B2) * midleKoeficient);

        return new Color(R, G, B);
    }

    /**
     * Cuts long text to short.
	 * @param text Source text of any cos=nditions.
	 * @param maxTextLength Maximum lenght
	 * @return shortened text, empty if no whitespace to cut at was found
	 * @throws IllegalArgumentException if maxTextLength is not positive or text is null
     */
	public static String getShortCutText(String text, int maxTextLength) {
		if (maxTextLength <= 0) {
			throw new IllegalArgumentException("illegal maximumLength: " + maxTextLength + " (must be a positive number)");
		} else if (text == null) {
			throw new IllegalArgumentException("fullText is null");
		}
		String shortCutText = "";
		//trim text
		if (text.length() > 0) {
			if (text.length() > maxTextLength) {
				//cut text
				String cutedText = text.substring(0, maxTextLength);
				//restre the shortCut so it restricts at white space
				for (int i = cutedText.length() - 1; i > 0; i--) {
					if (Character.isWhitespace(cutedText.charAt(i))) {
						shortCutText = cutedText.substring(0, i);
						break;
					}
				}
			} else {
				// Text within the limit is returned unchanged.
				shortCutText = text;
			}
		}

		return shortCutText;
	}

	/**
     * Try to prevent dialog obtain focus. If some window is currently focused - add
     * listener to current KeyboardFocusManager to prevent focus transfer.
     * Else set false as focusableWindow state
     *
     * @param dialog dialog to prepare
     */
    public static void prepareDialogToShowUnfocused(final GWDialog dialog) {
        KeyboardFocusManager fManager = KeyboardFocusManager.getCurrentKeyboardFocusManager();
        // With no focused window, the dialog is simply made non-focusable. Otherwise a vetoable
        // listener on the focus manager is registered through the dialog's controller listener
        // manager.
        if (fManager.getFocusedWindow() == null) {
            dialog.setFocusableWindowState(false);
        } else {
            ControlsUtils.getListenerManager(dialog.getController()).addListener(fManager,
                    new UnfocusedWindowVetoableChangeListener(dialog), ListenerType.VETOABLE_CHANGE_LISTENER);
        }
    }

    /**
     * Returns background of 1st opaque parent component
     *
     * @param comp component to start lookup
     * @return found color or null if there is no opaque parent
     * pre: comp != null
     * post: result != null or opaque parent not found
     */
    private static Color getNonOpaqueParentBackground(Component comp) {
        assert comp != null;
        Component parent;
        Color result = null;
        // Walks up the parent chain and returns null when no ancestor is opaque.
        while ((parent = comp.getParent()) != null) {
            if (parent.isOpaque()) {
                result = parent.getBackground();
                break;
            }
            comp = parent;
        }
        return result;
    }

    /**
     * Gives the buttons one size, the largest preferred size among them, so a row of dialog buttons
     * lines up.
     */
    public static void alignButtons(JButton... buttons) {
        int width = 0;
        int height = 0;
        for (JButton button : buttons) {
            Dimension size = button.getPreferredSize();
            width = Math.max(width, size.width);
            height = Math.max(height, size.height);
        }
        Dimension size = new Dimension(width, height);
        for (JButton button : buttons) {
            button.setPreferredSize(size);
            button.setMinimumSize(size);
            button.setMaximumSize(size);
        }
    }
}
