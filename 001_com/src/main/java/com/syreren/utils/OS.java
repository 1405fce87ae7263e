package com.syreren.utils;

import com.syreren.components.multyactionlabel.CombinedCheckedIcon;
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
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.apache.log4j.Logger;

/**
 * This class performs basic system operations that can be run from different operating systems..
 * 
 * 
 */
public final class OS {
	private static Logger logger = Logger.getLogger(OS.class);

	/**
	 * Platform flags are set once by the static block when the class loads; at most one of MacOS,
	 * WinOS and LinuxOS is true, and all stay false on any other system.
	 */
	private static boolean MacOS = false;
	private static boolean WinOS = false;
	private static boolean LinuxOS = false;
	/**
	 * Defaults to true and is cleared only on Mac OS X with os.arch "ppc", so on Windows and Linux
	 * it is true whatever the architecture.
	 */
	private static boolean i386Arch = true;
	private static boolean AquaLAF = false;
	private static boolean KDESession = false;
	private static boolean GNOMESession = false;
	private static int MetaKey;
	private static Locale myLocale;
	private static String javaVersion;
	/**
	 * Version parts stay -1 when java.version does not match the pattern in the static block.
	 */
	private static int javaVersionMajor = -1;
	private static int javaVersionMinor = -1;
	private static int javaVersionRevision = -1;
	/**
	 * Build number. Valid only if buid number is presented in java.version
	 * property.
	 */
	private static int javaVersionBuild = -1;
	private static JavaVendor javaVendor;
	private static String osVersion = null;

	static {
		String osArch = System.getProperty("os.arch");
		String osName = System.getProperty("os.name");
		if (osName.equals("Mac OS X")) {
			MacOS = true;
			if (osArch.equals("ppc"))
				i386Arch = false;
			// The Mac properties are set at class load, so they are in place before any menu bar
			// or file chooser is created.
			setMacPreferences();

			// AquaLAF records the look and feel installed at class load and does not follow later
			// changes, unlike isNimbusLAF and isMetalLAF, which query UIManager on each call.
			if (UIManager.getLookAndFeel().getName()
					.equals("Mac OS X Aqua")) {
				AquaLAF = true;
			}
		} else if (osName.indexOf("Win") != -1) {
			WinOS = true;
		} else if (osName.equals("Linux")) {
			LinuxOS = true;
			KDESession = Utils.isKDESession();
			GNOMESession = Utils.isGNOMESession();
			logger.debug("KDE: " + KDESession);
			logger.debug("Gnome: " + GNOMESession);

		}

		osVersion = System.getProperty("os.version");
		logger.debug("os.version: " + osVersion);

		// Ctrl on Windows and Linux, Command on Mac. This call throws HeadlessException in a
		// headless environment, so the class cannot be loaded there.
		MetaKey = Toolkit.getDefaultToolkit()
				.getMenuShortcutKeyMask();

		myLocale = Locale.getDefault();

		javaVersion = System.getProperty("java.version");
		logger.debug("java.version: " + javaVersion);

		// Examples: "1.6.0_03" gives 1, 6, 0 and build 3; "1.6.0-b105" gives build -1, because
		// group 5 takes only leading digits; "11.0.2" gives major 11; "17" has no dots, does not
		// match and leaves every part at -1.
		Pattern p = Pattern.compile("(\\d+)\\.(\\d+)\\.(\\d+)\\p{Punct}*((\\d*)\\w*)\\p{Punct}*((\\d*)\\w*)");
		Matcher m = p.matcher(javaVersion);
		if (m.matches()) {
			javaVersionMajor = Integer.parseInt(m.group(1));
			javaVersionMinor = Integer.parseInt(m.group(2));
			javaVersionRevision = Integer.parseInt(m.group(3));
			// Group 5 is empty when the text after the revision is absent or starts with a letter.
			if (m.group(5) != null && m.group(5).length() > 0)
				javaVersionBuild = Integer.parseInt(m.group(5));
		}

		String vendor = System.getProperty("java.vendor");
		logger.debug("java.vendor: " + vendor);

		javaVendor = JavaVendor.getVendor(vendor);
	}

	private static void setMacPreferences() {
		// Treat application bundles and packages as plain files in the file chooser
		UIManager.put("JFileChooser.appBundleIsTraversable", "never");
		UIManager.put("JFileChooser.packageIsTraversable", "never");

		// Use members of apple.awt package to have the menu action
		// moved to top of screen on Macintosh
		System.setProperty("apple.awt.use-file-dialog-packages", "true");
		System.setProperty("com.apple.eawt.CocoaComponent.CompatibilityMode", "false");
		System.setProperty("apple.laf.useScreenMenuBar", "true");
	}

	/**
	 * Replaces the locale captured at class load for getLanguage and getDictLanguage, so it must
	 * not be null.
	 */
	public static void setMyLocale(Locale locale) {
	    myLocale = locale;
	}
	
	public static boolean isMacOS() {
		return MacOS;
	}

	public static boolean isWinOS() {
		return WinOS;
	}

	public static boolean is_i386Arch() {
		return i386Arch;
	}

	public static boolean isKDESession() {
		return KDESession;
	}

	public static boolean isGNOMESession() {
		return GNOMESession;
	}

	public static boolean isAquaLAF() {
		return AquaLAF;
	}
	
	public static boolean isNimbusLAF() {
		return UIManager.getLookAndFeel() != null && UIManager.getLookAndFeel().getName().equals("Nimbus");
	}

	public static boolean isMetalLAF() {
		return UIManager.getLookAndFeel() != null && UIManager.getLookAndFeel().getName().equals("Metal");
	}

	public static boolean isLinuxOS() {
		return LinuxOS;
	}

	public static int getMetaKey() {
		return MetaKey;
	}

	/**
	 * Return default language
	 * 
	 * @return String language
	 */
	public static String getLanguage() {
		String language = myLocale.getLanguage();
		logger.debug("language = " + language);
		return language;
	}

	public static String getDictLanguage() {
		String language = myLocale.getLanguage();
		String country = myLocale.getCountry();
		String variant = myLocale.getVariant();
		final char COEFFICIENT = '-';

		// The country is appended only when it differs from the language code: en_US gives
		// "en-US", while de_DE gives just "de". The variant is logged but never used.
		if (country != null && country.length() != 0 && !language.equalsIgnoreCase(country)) {
			language = language + COEFFICIENT + country;
		}
		logger.debug("country = " + country);
		logger.debug("variant = " + variant);
		logger.debug("language = " + language);
		return language;
	}

	/**
	 * Returns true if the event indicates that the left mouse button was used
	 * and that the user doesn't need the contextual menu opened. (e.g. on
	 * Mac OS X, the Ctrl key is held when the mouse is clicked to open the
	 * popup menu)
	 * 
	 * @param e
	 *            event
	 * @return true if this mouse event is left button, else false
	 */
	public static boolean isLeftMouseButton(MouseEvent e) {
		boolean okPopup;
		if (OS.isMacOS()) {
			okPopup = SwingUtilities.isLeftMouseButton(e) && !e.isControlDown();
		} else {
			okPopup = SwingUtilities.isLeftMouseButton(e);
		}
		return okPopup;
	}

	/**
	 * Returns true if the event is of the right mouse button; on Mac OS X a left click with Ctrl
	 * held counts as one.
	 */
	public static boolean isRightMouseButton(MouseEvent e) {
		return SwingUtilities.isRightMouseButton(e)
				|| (OS.isMacOS() && SwingUtilities.isLeftMouseButton(e) && e.isControlDown());
	}

	/**
	 * Makes sure the operating system has been detected; the detection runs once, when the class
	 * is loaded.
	 */
	public static void init() {
	}

	/**
	 * Returns true if the event indicates that the left mouse button was
	 * double-clicked..
	 * 
	 * @param e
	 *            event
	 * @return true if this mouse event is left button double-clicked, else
	 *         false
	 */
	public static boolean isDoubleClick(MouseEvent e) {
		return SwingUtilities.isLeftMouseButton(e) && e.getClickCount() == 2;
	}

	/**
	 * Creates a menu item for the action, with the mnemonic index set when
	 * not running on Mac OS X.
	 * 
	 * @param action
	 *            action
	 * @return menu item.
	 */
	public static JMenuItem createMenuItem(AppAction action) {
		JMenuItem menuItem;
		// Where custom check boxes are allowed, a plain item carries a CombinedCheckedIcon.
		if (action.isCheckable() && MenuItemFactory.isCustomCheckBoxMenuItemAllowed()) {
			menuItem = new OrientableMenuItem(action);
			menuItem.setIcon(new CombinedCheckedIcon(action.getIcon()));
		} else if (action.isCheckable()) {
			menuItem = MenuItemFactory.createCkeckBoxMenuItem(action);
		} else if (action.isRadio()) {
			menuItem = new OrientableRadioButtonMenuItem(action);
		} else {
			menuItem = new OrientableMenuItem(action);
		}

		// On Mac the icon is dropped and no mnemonic underline is set.
		if (isMacOS()) { // remove icon
			menuItem.setIcon(null);
		} else {
			Integer mnemonicKey = action.getMnemonicKey();
			Integer mnemonicIndex = action.getMnemonicIndex();
			// Both nulls are checked first because comparing mnemonicIndex with -1 unboxes it; -1
			// means no underlined character.
			if (mnemonicKey != null && mnemonicIndex != null && mnemonicIndex != -1)
				menuItem.setDisplayedMnemonicIndex(mnemonicIndex);
		}

		return menuItem;
	}

	public static AbstractButton createToolBarButton(AppAction action) {
		AbstractButton button;
		// Checkable and radio actions both get a toggle button so they keep a selected state.
		if (action.isCheckable() || action.isRadio()) {
			button = new ToolBarColorToggleButton(action);
		} else {
			button = new ToolBarColorButton(action);
		}

		return button;
	}

	public static JMenuItem createMenuItemForAction(Action action) {
		return createMenuItemForAction(action, false);
	}

	public static JMenuItem createMenuItemForAction(Action action, boolean isCheckbox) {
		JMenuItem menuItem;
		if (isCheckbox && MenuItemFactory.isCustomCheckBoxMenuItemAllowed()) {
			menuItem = new OrientableMenuItem(action);
			menuItem.setIcon(new CombinedCheckedIcon());
		} else if (isCheckbox) {
			menuItem = MenuItemFactory.createCkeckBoxMenuItem(action);
		} else {
			menuItem = new OrientableMenuItem(action);
		}

		if (isMacOS()) { // remove icon
			menuItem.setIcon(null);
		}

		return menuItem;
	}

	public static void addButtons(JPanel panel, JButton button1, JButton button2) {
		// On Mac the buttons are added in reverse order, so button1 ends up last.
		if (isMacOS()) {
			panel.add(button2);
			panel.add(button1);
		} else {
			panel.add(button1);
			panel.add(button2);
		}
	}

	public static void addButtons(JPanel panel, JButton button1, JButton button2, JButton button3) {
		if (isMacOS()) {
			panel.add(button3);
			panel.add(button2);
			panel.add(button1);
		} else {
			panel.add(button1);
			panel.add(button2);
			panel.add(button3);
		}
	}
	
	/**
	 * Wraps buttons by reserved panel in the correct order acording to target OS.
	 * Returned panel is in form of simple-aligned box {firstPanel, horizontalGlue, butonsPanel} 
	 * where buttonsPanel holds the buttons in the correct order
	 * to target OS, for OSX it's {button3, button2, button1} and for others {button1, button3, button2}
	 * NOTE: Buttons are always wrapped to the right-side of returned panel.
	 * @param button1 usually OK button
	 * @param button2 usually Apply button
	 * @param button3 usually Cancel button
	 * @param additionalButton optional button placed in firstPanel, may be null
	 * @return the reserved panel
	 */
	public static OrientablePanel buildButtonsPanel(JButton button1, JButton button2, JButton button3, JButton additionalButton) {
		return buildButtonsPanel(button1, button2, button3, additionalButton == null ? null : new JButton[] {additionalButton});
	}
	
	/**
	 * Wraps buttons by reserved panel in the correct order acording to target OS.
	 * Returned panel is in form of simple-aligned box {firstPanel, horizontalGlue, butonsPanel} 
	 * where buttonsPanel holds the buttons in the correct order
	 * to target OS, for OSX it's {button3, button2, button1} and for others {button1, button3, button2}
	 * NOTE: Buttons are always wrapped to the right-side of returned panel.
	 * @param button1 usually OK button
	 * @param button2 usually Apply button
	 * @param button3 usually Cancel button
	 * @param additionalButtons An array of buttons to be inserted within firstPanel to be wrapped in the fashion:
	 * firstPanel {etc, specialButton1, specialButton2}  horizontalGlue buttonsPanel; may be null
	 * @return the reserved panel
	 */
	public static OrientablePanel buildButtonsPanel(JButton button1, JButton button2, JButton button3, JButton[] additionalButtons) {
		
		// Any one or two of the buttons may be null and are then skipped; only all three null is
		// rejected.
		if (button1 == null && button2 == null && button3 == null) {
			throw new IllegalArgumentException("no button provided");
		}
		
		JButton[] buttons;
		if (isMacOS()) {
			buttons = new JButton[]{button3, button2, button1};
		} else {
			// Outside Mac, button3 sits between button1 and button2, e.g. OK, Cancel, Apply.
			buttons = new JButton[]{button1, button3, button2};
		}
		
		int h = 12;
		int osxRight = 24;
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		
		OrientablePanel firstPanel = null;
		if (additionalButtons != null) {
			firstPanel = new OrientablePanel();
			firstPanel.setLayout(new GridBagLayout());
			// A right inset of 0 keeps consecutive extra buttons 12 pixels apart instead of 24.
			gbc.insets = new Insets(h, h, h, 0);
			for (JButton jb : additionalButtons) {
				firstPanel.add(jb, gbc);
				// The same constraints object is reused for buttonsPanel, so gridx there continues
				// from the value reached here.
				gbc.gridx++;
			}
		}
		
		OrientablePanel buttonsPanel = new OrientablePanel();
		buttonsPanel.setLayout(new GridBagLayout());
		// add OK, Cancel, Apply buttons
		gbc.insets = new Insets(h, h, h, h);
		if (buttons[0] != null) {
			if (isMacOS() && (buttons[1] != null || buttons[2] != null)) {
				gbc.insets.right = osxRight;
			}
			buttonsPanel.add(buttons[0], gbc);
			gbc.insets.right = h;
			gbc.gridx++;
		}
		if (buttons[1] != null) {
			buttonsPanel.add(buttons[1], gbc);
			gbc.gridx++;
		}
		if (buttons[2] != null) {
			buttonsPanel.add(buttons[2], gbc);
		}

		OrientablePanel reservedPanel = new OrientablePanel();
		reservedPanel.setLayout(new BoxLayout(reservedPanel, BoxLayout.LINE_AXIS));
		if (firstPanel != null) {
			reservedPanel.add(firstPanel);
		}
		// The glue takes all spare width, pushing buttonsPanel to the right edge and any extra
		// buttons to the left.
		reservedPanel.add(Box.createHorizontalGlue());
		reservedPanel.add(buttonsPanel);
		
		return reservedPanel;
	}
	
	/**
	 * Return major version of the java. For example 1.
	 * 
	 * @return major version of the java
	 */
	public static int getJavaVersionMajor() {
		// Returns -1 if java.version could not be parsed, and 11 for "11.0.2".
		return javaVersionMajor;
	}

	/**
	 * Return minor version of the java. For example 6. Returns -1 if the
	 * java.version property could not be parsed.
	 * 
	 * @return minor version of the java
	 */
	public static int getJavaVersionMinor() {
		return javaVersionMinor;
	}

	public static int getjavaVersionBuild() {
		// Returns 3 for "1.6.0_03", and -1 when java.version carries no numeric build.
		return javaVersionBuild;
	}

	/**
	 * Returns known Java vendor.
	 * 
	 * @return JavaVendor
	 */
	public static JavaVendor getJavaVendor() {
		return javaVendor;
	}

	public static boolean isTrayIconSupported() {
		boolean result = false;
		// An unparsed version (major -1) yields false; any parsed version of 1.6 or later yields
		// true.
		if (getJavaVersionMajor() > 1 || (getJavaVersionMajor() == 1 && getJavaVersionMinor() >= 6)) {
			if (isLinuxOS() && OS.isKDESession() && javaVersion.compareTo("1.6.0_03") >= 0) {
				// KDE
				// javaVersion >= 1.6.0_03
				result = true;
			} else {
				result = true;
			}
		}
		return result;
	}

	public static String getOsVersion() {
		return osVersion;
	}

}
