/*
 * Tunes the global Swing defaults kept by UIManager: the shared UI font and its size, the tree row
 * height, custom UI delegates, keyboard bindings, and the localized texts and mnemonics of option
 * panes, color choosers and file choosers. The font name, font size and Asian-language flag are
 * cached in static fields that are shared by every method. The getters fill these fields lazily
 * from platform resources, and changePlafWithSettingsFonts overwrites them with the user's
 * options. Class initialization already sets the tree row height, which also caches the font size.
 * changePlaf then applies fonts, delegates and bindings, so it must run after the cached values
 * are final for them to take effect.
 */
package com.novell.gw.jclient.application.plaf;

import com.syreren.Tested;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.engine.EngineLocale;
import com.novell.gw.jclient.application.controls.LookAndFeelManager;
import com.novell.gw.jclient.application.dialogs.availablefontchooser.AvailableFontChooserDialog;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.Enumeration;

import javax.swing.InputMap;
import javax.swing.JDialog;
import javax.swing.KeyStroke;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.InputMapUIResource;
import javax.swing.plaf.basic.BasicIconFactory;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.apache.log4j.Logger;

public class PLAFChanger
{
    private static Logger logger = Logger.getLogger(PLAFChanger.class);

    /**
     * Fallback font name, used when no platform resource applies or the resource is undefined.
     */
    private static final String DEFAULT_FONT_NAME = "Dialog";
    /**
     * Fallback point size, used the same way as the fallback font name.
     */
    private static final int DEFAULT_FONT_SIZE = 12;
    /**
     * Minimum tree row height; rows computed below it are raised so that a 16-pixel icon fits.
     */
    public static final int ICON_HEIGHT = 16;
    /**
     * Cached font name; null means not yet resolved, so getFontName will look up the platform
     * resource.
     */
    private static String defaultFont = null;
    /**
     * Cached font size; null means not yet resolved, so getFontSize will look up the platform or
     * GTK size.
     */
    private static Integer defaultFontSize = null;
    /**
     * Set to true by assignDefaultFonts for Chinese, Japanese, Korean or Thai locales; nothing in
     * this class sets it back to false.
     */
    private static boolean isAsianLang = false;

    /**
     * Runs once when the class loads, so Tree.rowHeight exists before getTreeRowHeight can be
     * called; as a side effect defaultFontSize is cached here through getFontSize.
     */
    static
    {
        setTreeRowHeight();
    }

    /**
     * Loads the user defined font settings and then invokes <code>changePlaf()</code>.
     * For GTK only the tree row height is updated.
     */
    public static void changePlafWithSettingsFonts()
    {
        // GTK keeps its default font name and size
        if (isGTKLAF())
        {
            // Under GTK the stored user font options are never read; only the row height is
            // recomputed from the already cached size, and changePlaf is not invoked.
            setTreeRowHeight();
            return;
        }

        // loads user defined font properties
        defaultFont = OptionManager.getInstance().getInterfaceOptions().getFontName();
        // Writing the caches directly makes the getters skip the platform lookup; if an option
        // yields null, the getter resolves the platform default again instead.
        defaultFontSize = OptionManager.getInstance().getInterfaceOptions().getFontSize();
        // changePlaf recomputes the row height too, so a new size from the options also reaches
        // Tree.rowHeight.
        changePlaf();
    }

    /**
     * Assigns UI defaults (fonts, custom UI delegates, key bindings) for the current look and feel.
     */
    public static void changePlaf()
    {
        // Logs the installed look and feels and the active one at debug level before anything is
        // changed.
        debug();

        // Entries put here and through UIManager.put land in the same global defaults, so the two
        // styles below are interchangeable.
        UIDefaults defaults = UIManager.getDefaults();

        // The steps run in order; if one of them throws, for example because a look and feel lacks
        // one of the input maps or stores it under another type, every later step is skipped and
        // the failure is only logged.
        try
        {
            // Fonts go first so that the row height computed further down uses the final size.
            assignDefaultFonts(defaults);

            // simplified color chooser for Java 1.6 and older
            if (OS.getJavaVersionMajor() == 1 && OS.getJavaVersionMinor() <= 6)
                UIManager.put("ColorChooserUI", SimplifiedColorChooserUI.class.getName());

            // custom folders tree UI
            if (isCustomFolderTreeUIUsed())
            {
                // These keys are custom UI class IDs mapped to delegate class names; UIManager
                // instantiates a delegate by reflection only for components that report one of
                // these IDs.
                defaults.put("FoldersTreeUI", FoldersTreeUI.class.getName());
                defaults.put("FoldersTreeInDialogUI", FoldersTreeInDialogUI.class.getName());
            }

            // metal specific check icon for check box menu items
            if (OS.isMetalLAF())
            {
                // Only the Metal look and feel gets the basic check box menu item icon; other look
                // and feels keep their own.
                UIManager.getDefaults().put("CheckBoxMenuItem.checkIcon",
                        BasicIconFactory.getCheckBoxMenuItemIcon());
            }

            // ENTER in tables is bound to the "cancel" action
            InputMapUIResource tableAncestorInputMap = (InputMapUIResource)defaults
                    .get("Table.ancestorInputMap");
            // The old ENTER entry is cleared, then rebound, so ENTER in any table fires the
            // table's cancel action in place of whatever the look and feel bound.
            tableAncestorInputMap.remove(KeyStroke.getKeyStroke("ENTER"));
            tableAncestorInputMap.put(KeyStroke.getKeyStroke("ENTER"), "cancel");

            // Ctrl+Tab and Ctrl+Shift+Tab move between tabs
            InputMap tabInputMap = (InputMap)defaults.get("TabbedPane.focusInputMap");
            // Ctrl+Tab selects the next tab, using the tabbed pane's existing navigateRight
            // action.
            tabInputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, KeyEvent.CTRL_DOWN_MASK),
                    "navigateRight");
            // The masks have distinct bits, so adding them equals OR-ing them: 128 (Ctrl) + 64
            // (Shift) = 192.
            tabInputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, KeyEvent.CTRL_DOWN_MASK + KeyEvent.SHIFT_DOWN_MASK),
                    "navigateLeft");

            // remove some default tree key bindings
            InputMapUIResource treeFocusInputMap = (InputMapUIResource)defaults
                    .get("Tree.focusInputMap");
            // InputMap.remove drops a binding only from this map, not from its parent; the tree
            // then ignores these keystrokes unless a parent map binds them.
            treeFocusInputMap.remove(KeyStroke.getKeyStroke("ctrl A"));
            treeFocusInputMap.remove(KeyStroke.getKeyStroke("SPACE"));
            treeFocusInputMap.remove(KeyStroke.getKeyStroke("ctrl SPACE"));
            treeFocusInputMap.remove(KeyStroke.getKeyStroke("ctrl DOWN"));
            treeFocusInputMap.remove(KeyStroke.getKeyStroke("ctrl UP"));
            treeFocusInputMap.remove(KeyStroke.getKeyStroke("shift SPACE"));
            treeFocusInputMap.remove(KeyStroke.getKeyStroke("ESCAPE"));

            // tables
            UIManager.put("Table.background", Color.WHITE);

            // F8 is not used by split panes
            InputMapUIResource splitPaneInputMap = (InputMapUIResource)defaults.get("SplitPane.ancestorInputMap");
            // Only plain F8, with no modifiers, is unbound from split panes.
            splitPaneInputMap.remove(KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0));

            // Recomputed here so that a font size changed by the options also changes the tree row
            // height.
            setTreeRowHeight();

            InputMap inputMap;

            // buttons are activated by ENTER
            inputMap = (InputMap)defaults.get("Button.focusInputMap");
            // A pressed and a released binding are both needed, because a button fires only when
            // the press is followed by a release.
            inputMap.put(KeyStroke.getKeyStroke("ENTER"), "pressed");
            inputMap.put(KeyStroke.getKeyStroke("released ENTER"),
                    "released");

            // apply the component orientation to the shared owner of parentless dialogs
            Container parent = new JDialog().getParent();
            // The parent is null when Swing supplies no shared owner for a parentless dialog; the
            // orientation step is then skipped.
            if (parent != null)
            {
                parent.setComponentOrientation(UIUtils.getComponentOrientation());
            }
        }
        catch (Exception e)
        {
            // Failures are only logged at debug level, so the user interface keeps the defaults
            // applied up to the failing step.
            logger.debug(e);
        }
    }

    /**
     * Derives the row height from the cached font size; for example size 12 gives 16 (12 + 4) on
     * Windows or Linux and 19 (12 + 7) on Mac OS.
     */
    private static void setTreeRowHeight()
    {
        int fontSize = getFontSize();

        // Mac OS rows get three extra pixels of padding compared with the other platforms.
        int treeRowHeight = OS.isMacOS() ? fontSize + 7 : fontSize + 4;

        // the row must be at least as high as an icon
        if (treeRowHeight < ICON_HEIGHT)
        {
            // Small sizes are lifted to a fixed height; for example size 10 on Windows gives 14,
            // which is below 16 and so becomes 16, and size 8 on Mac OS gives 15, which becomes
            // 19.
            treeRowHeight = OS.isMacOS() ? 19 : 16;
        }

        // The int is autoboxed to an Integer, which getTreeRowHeight casts back.
        UIManager.put("Tree.rowHeight", treeRowHeight);
    }

    /**
     * Returns common font name. If the font is not available on the system, the user is asked
     * to choose another one.
     *
     * @return common font name.
     * @see StringResources
     */
    public static String getFontName()
    {

        // The platform lookup runs only while no name is cached, either from an earlier call or
        // from the user options.
        if (defaultFont == null)
        {
            String fontName = null;

            if (OS.isLinuxOS())
            {
                fontName = StringResources.DEFAULT_FONT_LINUX;
            }
            else if (OS.isMacOS())
            {
                fontName = StringResources.DEFAULT_FONT_MAC;
            }
            else if (OS.isWinOS())
            {
                fontName = StringResources.DEFAULT_FONT_WINDOWS;
            }

            // Platforms other than Linux, Mac OS and Windows, or an undefined resource, fall back
            // to Dialog.
            if (fontName == null || fontName.equals(StringResources.getUNDEFINED_RESOURCE()))
            {
                fontName = DEFAULT_FONT_NAME;
            }

            defaultFont = fontName;
        }

        // The availability check runs on every call, not only the first one, so a dialog can
        // appear each time the cached name is not an installed system font.
        if (!Arrays.asList(UIUtils.getSystemFonts()).contains(defaultFont))
        {
            AvailableFontChooserDialog dialog = AvailableFontChooserDialog.showMe(defaultFont);
            // If the user cancels, the unavailable name stays cached and is returned anyway.
            if (dialog.isOkActionProcessed())
            {
                defaultFont = dialog.getSelectedFontName();
                // The chosen font is also written to the interface options, so it is used the next
                // time the options are loaded.
                OptionManager.getInstance().getInterfaceOptions().setFontName(defaultFont);
            }
        }

        return defaultFont;
    }

    /**
     * Returns common font size.
     *
     * @return font size
     * @see StringResources
     */
    public static int getFontSize()
    {

        // Computed once; later calls return the cache until changePlafWithSettingsFonts replaces
        // it.
        if (defaultFontSize == null)
        {
            String fontSize = null;

            if (isGTKLAF())
            {
                // Under GTK the size is taken from the look and feel's own Label.font, not from
                // the resources.
                fontSize = String.valueOf(UIManager.getDefaults().getFont("Label.font").getSize());
            }
            else if (OS.isLinuxOS())
            {
                fontSize = StringResources.DEFAULT_FONT_SIZE_LINUX;
            }
            else if (OS.isMacOS())
            {
                fontSize = StringResources.DEFAULT_FONT_SIZE_MAC;
            }
            else if (OS.isWinOS())
            {
                fontSize = StringResources.DEFAULT_FONT_SIZE_WINDOWS;
            }

            if (fontSize == null || fontSize.equals(StringResources.getUNDEFINED_RESOURCE()))
            {
                fontSize = String.valueOf(DEFAULT_FONT_SIZE);
            }

            // The string is parsed as a decimal integer; a resource that is not numeric makes this
            // throw NumberFormatException.
            defaultFontSize = new Integer(fontSize);
        }

        // Auto-unboxed to the primitive int return type.
        return defaultFontSize;
    }

    /**
     * Returns true if asian language is selected.
     * @return true for asian language, false otherwise.
     */
    public static boolean isAsianLang()
    {
        // Reflects only the locale seen by the last call to assignDefaultFonts; it reads false
        // until that has run.
        return isAsianLang;
    }

    /**
    * Assigns the common font to all font entries of the UI defaults.
    * On Mac OS X the system fonts are kept unless a font name or size has been set.
    *
    * @param defaults UI defaults of the current look and feel
    */
    private static void assignDefaultFonts(UIDefaults defaults)
    {

        // Fonts are skipped only on Mac OS while both caches are still null.
        if (!OS.isMacOS() || defaultFont != null || defaultFontSize != null)
        {

            // checking for Asian languages
            EngineLocale locale = EngineLocale.getCurrent();
            // With no current locale the flag keeps its previous value.
            if (locale != null)
            {
                String lang = locale.getLocale().getLanguage();
                // Only the language part of the locale is compared, so a Chinese locale counts as
                // Asian whatever its country.
                if ("zh".equals(lang) || "ja".equals(lang) || "ko".equals(lang) || "th".equals(lang))
                {
                    // The flag is only ever raised here and is never reset, even if a later locale
                    // is not Asian.
                    isAsianLang = true;
                }
            }

            FontUIResource fuiContent;
            FontUIResource fuiAcceleratorText;

            // Called before the fonts are built, since it may show the font chooser and replace
            // the cached name.
            String fontName = getFontName();
            if (isGTKLAF())
            {
                // content font is a bit smaller on GTK
                fuiContent = new FontUIResource(fontName, Font.PLAIN, getFontSize() - 1);
                // With size 12 under GTK, content text gets 11 points and accelerator text 12
                // points.
                fuiAcceleratorText = new FontUIResource(fontName, Font.PLAIN, getFontSize());
            }
            else
            {
                // With size 12 elsewhere, content text gets 12 points and accelerator text 10
                // points.
                fuiContent = new FontUIResource(fontName, Font.PLAIN, getFontSize());
                fuiAcceleratorText = new FontUIResource(fontName, Font.PLAIN, getFontSize() - 2);
            }

            // Every key in the defaults is scanned, so entries of any component whose key ends in
            // font are restyled.
            Enumeration keys = defaults.keys();
            while (keys.hasMoreElements())
            {
                // Keys are not always strings, so toString is used before the suffix is checked.
                String stringKey = keys.nextElement().toString();
                // The match is case-sensitive, so a key such as MenuItem.acceleratorFont lands
                // here, while one ending in Font with a capital F only matches this branch.
                if (stringKey.endsWith("acceleratorFont"))
                {
                    defaults.put(stringKey, fuiAcceleratorText);
                }
                else if (stringKey.endsWith("font")
                        && !(isGTKLAF() && (stringKey.equals("TitledBorder.font") || stringKey
                                .equals("ToolTip.font"))))
                {

                    // Under GTK, TitledBorder.font and ToolTip.font keep their look-and-feel
                    // fonts; every other font key gets the content font.
                    defaults.put(stringKey, fuiContent);
                }
            }

            // Put after the loop so that text panes always get the full size; under GTK this
            // overrides the smaller content font the loop gave them, for example 12 instead of 11.
            defaults.put("TextPane.font", new FontUIResource(fontName, Font.PLAIN, getFontSize()));
        }
    }

    private static void debug()
    {
        // Diagnostic only; this changes no defaults.
        UIManager.LookAndFeelInfo[] installed = UIManager.getInstalledLookAndFeels();
        for (UIManager.LookAndFeelInfo anInstalled : installed)
            logger.debug(anInstalled.getName());
        logger.debug("The current look and feel is " + UIManager.getLookAndFeel().getName());
    }

    /**
     * Sets UIManager values for OptionPane buttons text and mnemonic
     */
    public static void bindOptionPaneStrings()
    {
        // Button texts come from the localized string resources.
        UIManager.put("OptionPane.yesButtonText", StringResources.YES);
        UIManager.put("OptionPane.noButtonText", StringResources.NO);
        UIManager.put("OptionPane.okButtonText", StringResources.OK);
        UIManager.put("OptionPane.cancelButtonText", StringResources.CANCEL);
        UIManager.put("OptionPane.messageDialogTitle", StringResources.MESSAGE);
        // no mnemonics on Mac OS X
        if (!OS.isMacOS())
        {
            // The mnemonic character code is stored as its decimal string; for example a mnemonic
            // of Y becomes "89".
            UIManager.put("OptionPane.yesButtonMnemonic",
                    (String.valueOf((int)StringResources.getMnemonic(StringResources.YES))));
            UIManager.put("OptionPane.noButtonMnemonic",
                    (String.valueOf((int)StringResources.getMnemonic(StringResources.NO))));
            UIManager.put("OptionPane.okButtonMnemonic",
                    (String.valueOf((int)StringResources.getMnemonic(StringResources.OK))));
            UIManager.put("OptionPane.cancelButtonMnemonic",
                    (String.valueOf((int)StringResources.getMnemonic(StringResources.CANCEL))));
        }
    }

    /**
     * Sets static UIManager values for color chooser
     */
    public static void bindColorChooserStrings()
    {
        // Button texts of the color chooser dialog.
        UIManager.put("ColorChooser.okText", StringResources.OK);
        UIManager.put("ColorChooser.cancelText", StringResources.CANCEL);
        UIManager.put("ColorChooser.resetText", StringResources.RESET);
        UIManager.put("ColorChooser.hsbRedText", StringResources.HSB_RED_TEXT);
        UIManager.put("ColorChooser.hsbGreenText", StringResources.HSB_GREEN_TEXT);
        UIManager.put("ColorChooser.hsbBlueText", StringResources.HSB_BLUE_TEXT);
        UIManager.put("ColorChooser.hsbHueText", StringResources.HSB_HUE_TEXT);
        UIManager.put("ColorChooser.hsbSaturationText", StringResources.HSB_SATURATION_TEXT);
        UIManager.put("ColorChooser.hsbBrightnessText", StringResources.HSB_BRIGHTNESS_TEXT);
        UIManager.put("ColorChooser.hsbNameText", StringResources.HSB_NAME_TEXT);
        UIManager.put("ColorChooser.sampleText", StringResources.SAMPLE_TEXT);
        UIManager.put("ColorChooser.rgbNameText", StringResources.RGB_NAME_TEXT);
        UIManager.put("ColorChooser.rgbRedText", StringResources.RGB_RED_TEXT);
        UIManager.put("ColorChooser.rgbGreenText", StringResources.RGB_GREEN_TEXT);
        UIManager.put("ColorChooser.rgbBlueText", StringResources.RGB_BLUE_TEXT);
        UIManager.put("ColorChooser.swatchesRecentText",
                StringResources.SWATCHES_RECENT_TEXT_C);
        UIManager.put("ColorChooser.swatchesNameText", StringResources.SWATCHES_NAME_TEXT);
        UIManager.put("ColorChooser.previewText", StringResources.PREVIEW_TEXT);
        // GTK-specific color chooser labels, set regardless of the active look and feel.
        UIManager.put("GTKColorChooserPanel.saturationText", StringResources.SATURATION_TEXT_C);
        UIManager.put("GTKColorChooserPanel.valueText", StringResources.VALUE_TEXT_C);
        UIManager.put("GTKColorChooserPanel.hueText", StringResources.HUE_TEXT_C);
        UIManager.put("GTKColorChooserPanel.blueText", StringResources.BLUE_TEXT_C);
        UIManager.put("GTKColorChooserPanel.redText", StringResources.RED_TEXT_C);
        UIManager.put("GTKColorChooserPanel.greenText", StringResources.GREEN_TEXT_C);
        UIManager.put("GTKColorChooserPanel.colorNameText", StringResources.COLOR_NAME_TEXT_C);

        // Unlike the option pane and GTK entries, these mnemonics are stored as boxed Integers,
        // not strings.
        UIManager.put("ColorChooser.rgbBlueMnemonic",
                ((int)StringResources.getMnemonic(StringResources.RGB_BLUE_TEXT)));
        UIManager.put("ColorChooser.rgbRedMnemonic",
                ((int)StringResources.getMnemonic(StringResources.RGB_RED_TEXT)));
        UIManager.put("ColorChooser.rgbGreenMnemonic",
                ((int)StringResources.getMnemonic(StringResources.RGB_GREEN_TEXT)));
        UIManager.put("ColorChooser.swatchesMnemonic",
                ((int)StringResources.getMnemonic(StringResources.SWATCHES_NAME_TEXT)));
        UIManager.put("ColorChooser.hsbMnemonic",
                ((int)StringResources.getMnemonic(StringResources.HSB_NAME_TEXT)));
        UIManager.put("ColorChooser.rgbMnemonic",
                ((int)StringResources.getMnemonic(StringResources.RGB_NAME_TEXT)));

        // The index selects which occurrence of the mnemonic character in the tab title is
        // underlined, as computed by the string resources.
        UIManager.put("ColorChooser.swatchesDisplayedMnemonicIndex",
                StringResources.getDisplayedMnemonicIndex(StringResources.SWATCHES_NAME_TEXT));
        UIManager.put("ColorChooser.hsbDisplayedMnemonicIndex",
                StringResources.getDisplayedMnemonicIndex(StringResources.HSB_NAME_TEXT));
        UIManager.put("ColorChooser.rgbDisplayedMnemonicIndex",
                StringResources.getDisplayedMnemonicIndex(StringResources.RGB_NAME_TEXT));

        // GTK color chooser panel expects the mnemonics as strings
        UIManager.put("GTKColorChooserPanel.blueMnemonic",
                String.valueOf((int)StringResources.getMnemonic(StringResources.BLUE_TEXT_C)));
        // Stored as decimal strings, like the blue mnemonic above.
        UIManager.put("GTKColorChooserPanel.redMnemonic",
                String.valueOf((int)StringResources.getMnemonic(StringResources.RED_TEXT_C)));
        UIManager.put("GTKColorChooserPanel.greenMnemonic",
                String.valueOf((int)StringResources.getMnemonic(StringResources.GREEN_TEXT_C)));
        UIManager.put("GTKColorChooserPanel.hueMnemonic",
                String.valueOf((int)StringResources.getMnemonic(StringResources.HUE_TEXT_C)));
        UIManager.put("GTKColorChooserPanel.saturationMnemonic", 
                String.valueOf((int)StringResources.getMnemonic(StringResources.SATURATION_TEXT_C)));
        UIManager.put("GTKColorChooserPanel.valueMnemonic",
                String.valueOf((int)StringResources.getMnemonic(StringResources.VALUE_TEXT_C)));
        UIManager.put("GTKColorChooserPanel.colorNameMnemonic",
                String.valueOf((int)StringResources.getMnemonic(StringResources.COLOR_NAME_TEXT_C)));
    }

    /**
     * Sets static UIManager values for file chooser.
     */
    public static void bindFileChooserStrings()
    {
        // Label and tooltip texts of the file chooser; unlike the mnemonics below, these are set
        // on every platform.
        UIManager.put("FileChooser.lookInLabelText", StringResources.FILE_CHOOSER_LOOK_IN);
        UIManager.put("FileChooser.fileNameLabelText", StringResources.FILE_CHOOSER_FILE_NAME_C);
        UIManager.put("FileChooser.filesOfTypeLabelText", StringResources.FILE_CHOOSER_FILES_OF_TYPE_C);
        UIManager.put("FileChooser.upFolderToolTipText", StringResources.FILE_CHOOSER_UP_FOLDER_TOOLTIP);
        UIManager.put("FileChooser.homeFolderToolTipText", StringResources.FILE_CHOOSER_HOME_FOLDER_TOOLTIP);
        UIManager.put("FileChooser.newFolderToolTipText", StringResources.FILE_CHOOSER_NEW_FOLDER_TOOLTIP);
        UIManager.put("FileChooser.listViewButtonToolTipText", StringResources.FILE_CHOOSER_LIST_VIEW_TOOLTIP);
        UIManager.put("FileChooser.detailsViewButtonToolTipText", StringResources.FILE_CHOOSER_DETAILS_VIEW_TOOLTIP);
        UIManager.put("FileChooser.saveButtonToolTipText", StringResources.FILE_CHOOSER_SAVE_BUTTON_TOOLTIP);
        UIManager.put("FileChooser.openButtonToolTipText", StringResources.FILE_CHOOSER_OPEN_BUTTON_TOOLTIP);
        UIManager.put("FileChooser.cancelButtonToolTipText", StringResources.FILE_CHOOSER_CANCEL_BUTTON_TOOLTIP);
        UIManager.put("FileChooser.saveButtonText", StringResources.SAVE);
        UIManager.put("FileChooser.openButtonText", StringResources.OPEN);
        UIManager.put("FileChooser.cancelButtonText", StringResources.CANCEL);
        UIManager.put("FileChooser.acceptAllFileFilterText", StringResources.FILE_CHOOSER_ALL_FILES);
        UIManager.put("FileChooser.deleteFileButtonText", StringResources.FILE_CHOOSER_DELETE_FILE);
        UIManager.put("FileChooser.filesLabelText", StringResources.FILE_CHOOSER_FILES);
        UIManager.put("FileChooser.filterLabelText", StringResources.FILE_CHOOSER_FILTER_C);
        UIManager.put("FileChooser.foldersLabelText", StringResources.FILE_CHOOSER_FOLDERS);
        UIManager.put("FileChooser.newFolderButtonText", StringResources.FILE_CHOOSER_NEW_FOLDER);
        UIManager.put("FileChooser.newFolderDialogText", StringResources.FILE_CHOOSER_FOLDER_NAME_C);
        UIManager.put("FileChooser.openDialogTitleText", StringResources.FILE_CHOOSER_OPEN);
        UIManager.put("FileChooser.pathLabelText", StringResources.FILE_CHOOSER_SELECTION_C);
        UIManager.put("FileChooser.renameFileButtonText", StringResources.FILE_CHOOSER_RENAME_FILE);
        UIManager.put("FileChooser.renameFileDialogText", StringResources.FILE_CHOOSER_RENAME_FILE_TO);
        UIManager.put("FileChooser.renameFileErrorText", StringResources.FILE_CHOOSER_RENAME_ERROR_TEXT);
        // The rename error dialog reuses the generic error title.
        UIManager.put("FileChooser.renameFileErrorTitle", StringResources.ERROR);
        // The save dialog title reuses the plain Save text.
        UIManager.put("FileChooser.saveDialogTitleText", StringResources.SAVE);

        // Label shown in place of the look-in label when the chooser is in save mode.
        UIManager.put("FileChooser.saveInLabelText", StringResources.FILE_CHOOSER_SAVE_IN_C);

        // Column headers of the details view.
        UIManager.put("FileChooser.fileNameHeaderText", StringResources.FILE_CHOOSER_FILE_NAME_HEADER_TEXT);
        UIManager.put("FileChooser.fileSizeHeaderText", StringResources.FILE_CHOOSER_FILE_SIZE_HEADER_TEXT);
        UIManager.put("FileChooser.fileTypeHeaderText", StringResources.FILE_CHOOSER_FILE_TYPE_HEADER_TEXT);
        UIManager.put("FileChooser.fileDateHeaderText", StringResources.FILE_CHOOSER_FILE_DATE_HEADER_TEXT);
        UIManager.put("FileChooser.fileAttrHeaderText", StringResources.FILE_CHOOSER_FILE_ATTR_HEADER_TEXT);

        // no mnemonics on Mac OS X
        if (!OS.isMacOS())
        {
            // Skipped on Mac OS, like the option pane mnemonics; the values are boxed Integer
            // character codes.
            UIManager.put("FileChooser.saveInLabelMnemonic",
                    ((int)StringResources.getMnemonic(StringResources.FILE_CHOOSER_SAVE_IN_C)));
            UIManager.put("FileChooser.lookInLabelMnemonic",
                    ((int)StringResources.getMnemonic(StringResources.FILE_CHOOSER_LOOK_IN)));
            UIManager.put("FileChooser.fileNameLabelMnemonic",
                    ((int)StringResources.getMnemonic(StringResources.FILE_CHOOSER_FILE_NAME_C)));
            UIManager.put("FileChooser.filesOfTypeLabelMnemonic",
                    ((int)StringResources.getMnemonic(StringResources.FILE_CHOOSER_FILES_OF_TYPE_C)));

            // Mnemonics of the approve and cancel buttons, stored in the same Integer form.
            UIManager.put("FileChooser.saveButtonMnemonic", ((int)StringResources.getMnemonic(StringResources.SAVE)));
            UIManager.put("FileChooser.openButtonMnemonic", ((int)StringResources.getMnemonic(StringResources.OPEN)));
            UIManager.put("FileChooser.cancelButtonMnemonic",
                    ((int)StringResources.getMnemonic(StringResources.CANCEL)));
        }
    }

    /**
     * Delegates to LookAndFeelManager.
     */
    public static boolean isGTKLAF()
    {
        return LookAndFeelManager.isGtkLookAndFeel();
    }

    /**
     * The custom folder tree delegates are registered only for Metal, Aqua and Windows; GTK and
     * other look and feels keep their default tree UI.
     */
    public static boolean isCustomFolderTreeUIUsed()
    {
        return isMetalLAF() || isAquaLAF() || isWindowsLAF();
    }

    /**
     * Delegates to LookAndFeelManager.
     */
    public static boolean isAquaLAF()
    {
        return LookAndFeelManager.isAquaLookAndFeel();
    }

    /**
     * This is an instanceof test, so subclasses of MetalLookAndFeel also count as Metal.
     */
    public static boolean isMetalLAF()
    {
        return UIManager.getLookAndFeel() instanceof MetalLookAndFeel;
    }

    public static boolean isWindowsLAF()
    {
        // Compares the look and feel ID, which the Windows look and feel and its subclasses share;
        // the class itself exists only in JDKs for Windows.
        return "Windows".equals(UIManager.getLookAndFeel().getID());
    }

    /**
     * The cast relies on Tree.rowHeight holding an Integer, which setTreeRowHeight stores, and
     * class initialization runs it before this method can execute.
     */
    @Tested
    public static int getTreeRowHeight()
    {
        return (Integer)UIManager.getDefaults().get("Tree.rowHeight");
    }
}
