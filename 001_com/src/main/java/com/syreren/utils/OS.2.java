package com.syreren.utils;

import com.syreren.AppAction;
import com.syreren.components.customizedbutton.ToolBarColorButton;
import com.syreren.components.customizedbutton.ToolBarColorToggleButton;
import com.novell.gw.jclient.application.controls.orientable.MenuItemFactory;
import com.novell.gw.jclient.application.controls.orientable.OrientableMenuItem;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableRadioButtonMenuItem;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.apache.log4j.Logger;

/**
 * Platform facts detected once in the static initializer, plus helpers that build and order Swing
 * controls per platform.
 */
public final class OS
//==================
{

    private static Logger logger = Logger.getLogger(OS.class);

    private static boolean MacOS = false;

    private static boolean WinOS = false;
    private static boolean LinuxOS = false;

    /**
     * Stays true on every OS except a Mac reporting "ppc".
     */
    private static boolean i386Arch = true;
    private static boolean AquaLAF = false;
    private static boolean KDESession = false;
    private static boolean GNOMESession = false;

    private static int MetaKey;
    private static Locale myLocale;
    private static String javaVersion;
    private static int javaVersionMajor = -1;
    private static int javaVersionMinor = -1;
    private static int javaVersionRevision = -1;
    private static int javaVersionBuild = -1;
    private static JavaVendor javaVendor;
    private static String osVersion = null;

    /**
     * Runs once, on first use of OS. After that all flags and the Java version are fixed; only the
     * locale can be replaced, through setMyLocale.
     */
    static
    //=====
    {
        String osArch = System.getProperty("os.arch");
        String osName = System.getProperty("os.name");
        if (osName.equals("Mac OS X")) {
            MacOS = true;
            
            if (osArch.equals("ppc")){
               // PPC computers
               i386Arch = false;
            }
            
            // Runs before the look-and-feel check below. These UIManager keys and system
            // properties are set only on Mac.
            setMacPreferences();
            
            // true only when aqua (plaf is set)
            LookAndFeel lookAndFeel = UIManager.getLookAndFeel();
            String currentLAFName = lookAndFeel.getName();
            if (currentLAFName.equals("Mac OS X Aqua")) {
                AquaLAF = true;
            }
            
        } else if (osName.indexOf("Win") != -1) {
            WinOS = true;
            
        } else if (osName.equals("Linux")) {
            LinuxOS = true;
            // KDE and GNOME are probed only on Linux; on other systems both stay false.
            KDESession = Utils.isKDESession();
            GNOMESession = Utils.isGNOMESession();
            
            logger.debug("KDE: " + KDESession);
            logger.debug("Gnome: " + GNOMESession);
        }

        osVersion = System.getProperty("os.version");
        logger.debug("os.version: " + osVersion);

        Toolkit defaultToolkit = Toolkit.getDefaultToolkit();
        // Menu shortcut mask, the Command key on Mac and Control elsewhere. It is read once here.
        MetaKey = defaultToolkit.getMenuShortcutKeyMask();

        myLocale = Locale.getDefault();

        // Determine Java Version
        javaVersion = System.getProperty("java.version");
        logger.debug("java.version: " + javaVersion);

        // Needs three dot-separated numbers. "1.6.0_03-b05" gives major 1, minor 6, revision 0 and
        // build 3. "11.0.2" leaves the build at -1, and a value like "17" does not match, so all
        // four stay -1.
        Pattern pattern = Pattern.compile("(\\d+)\\.(\\d+)\\.(\\d+)\\p{Punct}*((\\d*)\\w*)\\p{Punct}*((\\d*)\\w*)");
        Matcher m = pattern.matcher(javaVersion);
        if (m.matches()) {
            javaVersionMajor = Integer.parseInt(m.group(1));
            javaVersionMinor = Integer.parseInt(m.group(2));
            javaVersionRevision = Integer.parseInt(m.group(3));

            // Group 5 holds the leading digits of the first suffix. It is empty for a suffix like
            // "-ea", which leaves the build at -1.
            if (m.group(5) != null && m.group(5).length() > 0) {
                javaVersionBuild = Integer.parseInt(m.group(5));
            }
        }

        // Determine Java Vendor
        String propertyVendor = System.getProperty("java.vendor");
        logger.debug("java.vendor: " + propertyVendor);
        // An unrecognised vendor string yields SUN.
        javaVendor = JavaVendor.getVendor(propertyVendor);
    } // end of static initializer

    private static void setMacPreferences() {
        UIManager.put("JFileChooser.appBundleIsTraversable", "never" );
        UIManager.put("JFileChooser.packageIsTraversable", "never");
        
        System.setProperty("apple.awt.use-file-dialog-packages", "true");
        System.setProperty("com.apple.eawt.CocoaComponent.CompatibilityMode", "false");
        System.setProperty("apple.laf.useScreenMenuBar", "true");
        
    }

    /**
     * Replaces the locale read by getLanguage and getDictLanguage; null would make both throw.
     */
    public static void setMyLocale(Locale myLocale)
    //---------------------------------------------
    {
        OS.myLocale = myLocale;
    }


    public static boolean isMacOS()
    //-----------------------------
    {
        return MacOS;
    }

    public static boolean isWinOS()
    //-----------------------------
    {
        return WinOS;
    }

    public static boolean is_i386Arch() {
    //-----------------------------
        return i386Arch;
    }

    public static boolean isKDESession() {
    //-------------------------------------
        return KDESession;
    }

    public static boolean isGNOMESession() {
    //---------------------------------------
        return GNOMESession;
    } // end of method isGNOMESession

    public static boolean isAquaLAF() {
    //-----------------------------------
        return AquaLAF;
    } // end of method isAquaLAF

    /**
     * Unlike isAquaLAF, this checks the look and feel current at call time. It returns false when
     * none is set.
     */
    public static boolean isNimbusLAF() {
        return UIManager.getLookAndFeel() != null ? UIManager.getLookAndFeel().getName().equals("Nimbus") : false;
    } /* end of isNimbusLAF */

    public static boolean isMetalLAF() {
        return UIManager.getLookAndFeel() != null ? UIManager.getLookAndFeel().getName().equals("Metal") : false;
    }

    public static boolean isLinuxOS() {
    //-----------------------------------
        return LinuxOS;
    }

    public static int getMetaKey()
    //----------------------------
    {
        return MetaKey;
    }

    public static String getLanguage()
    //---------------------------------
    {
        String language = myLocale.getLanguage();
        logger.debug("language = " + language);
        return language;
    }

    public static String getDictLanguage()
    //------------------------------------
    {
        String language = myLocale.getLanguage();
        String country = myLocale.getCountry();
        String variant = myLocale.getVariant();

        // The country is appended only when present and different from the language, ignoring
        // case. en_US gives "en-US", while de_DE gives just "de".
        if ((country != null) && (country.length() != 0) && !language.equalsIgnoreCase(country)) {
            language = new StringBuffer().append(language).append('-').append(country).toString();
        }
        logger.debug("country = " + country);
        logger.debug("variant = " + variant);
        logger.debug("language = " + language);
        return language;
    }

    /**
     * Determines if the mouse event is the left button. On Macintosh systems,
     * it also requires that the CONTROL key is not down.
     */
    public static boolean isLeftMouseButton(MouseEvent anEvent)
    //---------------------------------------------------------
    {
        boolean rv;
        if (isMacOS()) {
            // On Mac a control-click opens a context menu, so it is not counted as a left click.
            rv = SwingUtilities.isLeftMouseButton(anEvent) && !anEvent.isControlDown();
        } else {
            // Unix/Linux/Windows
            rv = SwingUtilities.isLeftMouseButton(anEvent);
        }
        return rv;
    } // end of method isLeftMouseButton

    public static boolean isDoubleClick(MouseEvent event)
    //---------------------------------------------------
    {
        // Needs exactly two clicks; a third click in the same sequence gives a count of 3 and is
        // not a double click.
        return SwingUtilities.isLeftMouseButton(event) && event.getClickCount() == 2;
    }

    public static JMenuItem createMenuItem(AppAction appAction)
    //---------------------------------------------------------
    {
        JMenuItem menuItem;
        if (appAction.isCheckable()) {
            menuItem = MenuItemFactory.createCkeckBoxMenuItem(appAction);
        } else if (appAction.isRadio()) {
            menuItem = new OrientableRadioButtonMenuItem(appAction);
        } else {
            menuItem = new OrientableMenuItem(appAction);
        }
        // Mac menu items get no icon and no explicit mnemonic index. Elsewhere the underline index
        // is set only when both mnemonic and index are known and the index is not -1.
        if (MacOS) {
            menuItem.setIcon(null);
        } else {
            Integer mnemonic = appAction.getMnemonicKey();
            Integer mnemonicIndex = appAction.getMnemonicIndex();

            if (mnemonic != null && mnemonicIndex != null && mnemonicIndex != -1) {
                menuItem.setDisplayedMnemonicIndex(mnemonicIndex);
            }
        }
        return menuItem;
    } // end of method createMenuItem

    public static AbstractButton createToolBarButton(AppAction appAction)
    //---------------------------------------------------------
    {
        AbstractButton button;
        // Checkable and radio actions both become toggle buttons.
        if (appAction.isCheckable() || appAction.isRadio()) {
            button = new ToolBarColorToggleButton(appAction);
        } else {
            button = new ToolBarColorButton(appAction);
        }
        return button;
    } // end of static method createToolBarButton

    public static JMenuItem createMenuItemForAction(Action theAction)
    //--------------------------------------------------------------
    {
        return createMenuItemForAction(theAction, false);
    }

    public static JMenuItem createMenuItemForAction(Action theAction, boolean checkBox)
    //---------------------------------------------------------------------------------
    {
        JMenuItem menuItem;
        if (checkBox) {
            menuItem = MenuItemFactory.createCkeckBoxMenuItem(theAction);
        } else {
            menuItem = new OrientableMenuItem(theAction);
        }
        if (MacOS) {
            menuItem.setIcon(null);
        }
        return menuItem;
    } // end of method createMenuItemForAction


    public static void addButtons(JPanel thePanel, JButton btnOk, JButton btnCancel)
    //------------------------------------------------------------------------
    {
        // On Mac, OK is added last with Cancel before it; elsewhere OK comes first.
        if (isMacOS()) {
            thePanel.add(btnCancel);
            thePanel.add(btnOk);
        } else {
            thePanel.add(btnOk);
            thePanel.add(btnCancel);
        }
    }

    public static void addButtons(JPanel thePanel, JButton btnOk, JButton btnCancel, JButton btnThree)
    //------------------------------------------------------------------------------
    {
        // Same ordering, with the third button placed first on Mac and last elsewhere.
        if (isMacOS()) {
            thePanel.add(btnThree);
            thePanel.add(btnCancel);
            thePanel.add(btnOk);
        } else {
            thePanel.add(btnOk);
            thePanel.add(btnCancel);
            thePanel.add(btnThree);
        }
    }
    

    /**
     * Builds the buttons panel; at least one of actionButton, cancelButton
     * and dataLossButton must not be <CODE>null</CODE>.
     *
     * @param changeContentButton can be <CODE>null</CODE>
     */
    public static OrientablePanel buildButtonsPanel(JButton actionButton, JButton cancelButton, JButton dataLossButton, JButton changeContentButton) {
        // A single extra button is wrapped in a one-element array. Null stays null, so no left
        // part is built.
        return buildButtonsPanel(actionButton, cancelButton, dataLossButton, changeContentButton == null ? null : new JButton[]{changeContentButton});
    }

    /**
     * Builds the buttons panel; at least one of actionButton, cancelButton
     * and dataLossButton must not be <CODE>null</CODE>.
     *
     * @param changeContentButtons can be <CODE>null</CODE>, shown on the left side
     */
    public static OrientablePanel buildButtonsPanel(JButton actionButton, JButton cancelButton, JButton dataLossButton, JButton[] changeContentButtons)
    //---------------------------------------------------
    {
        if (actionButton == null && cancelButton == null && dataLossButton == null) {
            throw new IllegalArgumentException("no button provided");
        }

        JButton buttons[];
        // Null entries keep their slot and are skipped below. On Mac the data-loss button comes
        // first and the action button last.
        if (OS.isMacOS()) {
            buttons = new JButton[]{dataLossButton, cancelButton, actionButton};
        } else {
            buttons = new JButton[]{actionButton, dataLossButton, cancelButton};
        }


        // panel holding the main buttons
        OrientablePanel buttonsPanel;

        int regularInterval = 12;
        int dataLossInterval = 24;


        // One constraints object serves both panels, so gridx keeps counting from where the
        // left-part loop stopped.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();

        OrientablePanel leftPart = null;
        if (changeContentButtons != null) {
            leftPart = new OrientablePanel();
            leftPart.setLayout(new GridBagLayout());

            // No right inset here, so the left buttons are spaced only by their left insets.
            gridBagConstraints.insets = new Insets(regularInterval, regularInterval, regularInterval, 0);
            for (JButton button : changeContentButtons) {
                leftPart.add(button, gridBagConstraints);
                gridBagConstraints.gridx++;
            }
        }

        buttonsPanel = new OrientablePanel();
        buttonsPanel.setLayout(new GridBagLayout());

        gridBagConstraints.insets = new Insets(regularInterval, regularInterval, regularInterval, regularInterval);

        if (buttons[0] != null) {
            // On Mac a wider gap of 24 follows the first slot, the data-loss button, when another
            // button follows it.
            if (OS.isMacOS() && (buttons[1] != null || buttons[2] != null)) {
                gridBagConstraints.insets.right = dataLossInterval;
            }

            buttonsPanel.add(buttons[0]);
            // Reset so that later buttons get the regular gap of 12.
            gridBagConstraints.insets.right = regularInterval;
            gridBagConstraints.gridx++;
        }

        if (buttons[1] != null) {
            buttonsPanel.add(buttons[1], gridBagConstraints);
            gridBagConstraints.gridx++;
        }

        if (buttons[2] != null) {
            buttonsPanel.add(buttons[2], gridBagConstraints);
        }

        OrientablePanel buttonsWrappingPanel = new OrientablePanel();
        buttonsWrappingPanel.setLayout(new BoxLayout(buttonsWrappingPanel, BoxLayout.X_AXIS));

        if (leftPart != null) {
            buttonsWrappingPanel.add(leftPart);
        }

        // The glue pushes the main buttons to the right edge while the left part stays on the
        // left.
        buttonsWrappingPanel.add(Box.createHorizontalGlue());
        buttonsWrappingPanel.add(buttonsPanel);

        return buttonsWrappingPanel;
    } // end of static method buildButtonsPanel

    public static int getJavaVersionMajor()
    //------------------------------------
    {
        return javaVersionMajor;
    } // end of static method getJavaVersionMajor

    public static int getJavaVersionMinor()
    //------------------------------------
    {
        return javaVersionMinor;
    } // end of static method getJavaVersionMinor

    public static int getjavaVersionBuild()
    //------------------------------------
    {
        return javaVersionBuild;
    } // end of static method getjavaVersionBuild

    public static JavaVendor getJavaVendor()
    //--------------------------------------
    {
        return javaVendor;
    }

    public static boolean isTrayIconSupported()
    //-----------------------------------------
    {
        boolean supported = false;
        // True for Java 1.6 and later. A version string the pattern did not parse leaves the major
        // version at -1 and gives false.
        if (getJavaVersionMajor() > 1 || getJavaVersionMajor() == 1 && getJavaVersionMinor() >= 6) {
            if (isLinuxOS() && isKDESession() && javaVersion.compareTo("1.6.0_03") >= 0) {
                supported = true;
            } else {
                supported = true;
            }
        }
        return supported;
    } // end of static method isTrayIconSupported

    public static String getOsVersion() {
        return osVersion;
    }

} // end of class OS
