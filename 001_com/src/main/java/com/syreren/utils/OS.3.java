package com.syreren.utils;

import com.syreren.AppAction;
import com.syreren.components.customizedbutton.ToolBarColorButton;
import com.syreren.components.customizedbutton.ToolBarColorToggleButton;
import com.syreren.components.multyactionlabel.CombinedCheckedIcon;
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
 * Platform facts are computed once, when the class loads, and the getters just return them. Only
 * myLocale can change later, through setMyLocale.
 */
public final class OS
{
	private  static Logger logger = Logger.getLogger(OS.class); //NOPMD
	
	private static boolean MacOS = false; //NOPMD
	
	private static boolean WinOS = false; //NOPMD

	private static boolean LinuxOS = false; //NOPMD

	private static boolean i386Arch = true; //NOPMD
	
	private static boolean AquaLAF = false; //NOPMD
	
	private static boolean KDESession = false; //NOPMD
	private static boolean GNOMESession = false; //NOPMD
	
	private static int MetaKey;
		
	private static  Locale myLocale;
	
	private static String javaVersion;
	private static int javaVersionMajor = -1; //NOPMD
	private static int javaVersionMinor = -1; //NOPMD
	private static int javaVersionRevision = -1; //NOPMD
	private static int javaVersionBuild = -1; //NOPMD
	private static JavaVendor javaVendor;
	private static String osVersion = null;
	static
	{
		// find out OS
		final String osArch = System.getProperty("os.arch");
		final String osName = System.getProperty("os.name");
		// The OS name must be exactly "Mac OS X" or "Linux"; Windows is any name containing "Win".
		if (osName.equals("Mac OS X"))
		{
			MacOS = true;
			if (osArch.equals("ppc"))
			{
				i386Arch = false;
			}
			// Mac preferences are applied before the look and feel name is read, and only on Mac.
			setMacPreferences();
			// AquaLAF reflects the look and feel at class-load time; a later change is not picked
			// up.
			final LookAndFeel lookAndFeel = UIManager.getLookAndFeel();
			final String currentLAFName = lookAndFeel.getName();
			if (currentLAFName.equals("Mac OS X Aqua"))
			{
				AquaLAF = true;
			}
		}
		else if (osName.indexOf("Win") != -1)
		{
			WinOS = true;
		}
		else if (osName.equals("Linux"))
		{
			LinuxOS = true;
			KDESession = Utils.isKDESession();
			GNOMESession = Utils.isGNOMESession();
		}
		osVersion = System.getProperty("os.version");
		logger.debug("os.version: " + osVersion);
		
		final Toolkit defaultToolkit = Toolkit.getDefaultToolkit();
		// The menu shortcut modifier, e.g. Command on Mac and Ctrl elsewhere.
		MetaKey = defaultToolkit.getMenuShortcutKeyMask();
		myLocale = Locale.getDefault();
		
		javaVersion = System.getProperty("java.version"); 
		logger.debug("java.version: " + javaVersion);
		// "1.6.0_03" gives major 1, minor 6, revision 0 and build 3 (group 5 is "03").
		// "1.6.0-b105" leaves build at -1 because group 5 is empty. A version without three dotted
		// numbers, e.g. "9", does not match, so every field stays -1.
		final Pattern pattern = Pattern.compile("(\\d+)\\.(\\d+)\\.(\\d+)\\p{Punct}*((\\d*)\\w*)\\p{Punct}*((\\d*)\\w*)");
		final Matcher m = pattern.matcher(javaVersion);
		if(m.matches())
		{
			javaVersionMajor = Integer.parseInt(m.group(1));
			javaVersionMinor = Integer.parseInt(m.group(2));
			javaVersionRevision = Integer.parseInt(m.group(3));
			if(m.group(5) != null && m.group(5).length() > 0)
			{
				javaVersionBuild = Integer.parseInt(m.group(5));
			}			
		}
		final String propertyVendor = System.getProperty("java.vendor");
		logger.debug("java.vendor: " + propertyVendor);
		javaVendor = JavaVendor.getVendor(propertyVendor);
		
	}
	private static void setMacPreferences()
	{
		UIManager.put("JFileChooser.appBundleIsTraversable", "never");
		UIManager.put("JFileChooser.packageIsTraversable", "never");
		System.setProperty("apple.awt.use-file-dialog-packages", "true");
		System.setProperty("com.apple.eawt.CocoaComponent.CompatibilityMode", "false");
		System.setProperty("apple.laf.useScreenMenuBar", "true");
	}
	public static void setMyLocale(Locale myLocale)
	{
		OS.myLocale = myLocale;
	}
	
	public static boolean isMacOS()
	{
		return MacOS ;
	}
	public static boolean isWinOS()
	{
		return WinOS ;
	}
	public static boolean is_i386Arch()
	{
		return i386Arch;		
	}
	public static boolean isKDESession()
	{
		return KDESession;		
	}
	public static boolean isGNOMESession()
	{
		return GNOMESession;		
	}
	public static boolean isAquaLAF()
	{
		return AquaLAF;
	}
	public static boolean isLinuxOS()
	{
		return LinuxOS;
	}
	public static int getMetaKey()
	{
		return MetaKey;
	}
	// like: en
	public static String getLanguage()
	{
		String language = myLocale.getLanguage();
		logger.debug("language = " + language);
		return language;
	}
	// like: en-US
	public static String getDictLanguage()
	{
		// "en" plus "US" gives "en-US". A country equal to the language ignoring case, e.g.
		// "de"/"DE", gives just "de". An empty country gives the language alone, and the variant
		// is only logged.
		String language = myLocale.getLanguage();
		String country = myLocale.getCountry();
		String variant = myLocale.getVariant();
		if(!(country == null || country.length() == 0))
		{
			if( !language.equalsIgnoreCase(country))
			{
				language = new StringBuffer().append(language).append('-').append(country).toString();
			}
		}
		logger.debug("country = " + country);
		logger.debug("variant = " + variant);
		logger.debug("language = " + language);
		return language;
	}
	
	public static boolean isLeftMouseButton(MouseEvent anEvent)
	{
		final boolean rv;
		// On Mac, Ctrl+click acts as a right click, so a left press with Control down is not
		// counted.
		if (isMacOS())
		{
			rv = (SwingUtilities.isLeftMouseButton(anEvent) && !anEvent.isControlDown());
		}
		else
		{
			rv = SwingUtilities.isLeftMouseButton(anEvent);
		}
		return rv;
	}
	public static boolean isDoubleClick(MouseEvent event)
	{
		// Exactly two clicks; a triple click returns false.
		return SwingUtilities.isLeftMouseButton(event) && event.getClickCount() == 2;
	}
	/**
	 * 
	 * @todo mnemonic key isn't set for Mac!!!
	 */
	public static JMenuItem createMenuItem(final AppAction appAction)
	{
		// Checkable actions use the factory check box, unless custom ones are allowed; then a
		// plain item carries a CombinedCheckedIcon.
		final JMenuItem menuItem;
		if (appAction.isCheckable())
		{
			if (!MenuItemFactory.isCustomCheckBoxMenuItemAllowed())
			{
				menuItem = MenuItemFactory.createCkeckBoxMenuItem(appAction);
			}
			else
			{
				menuItem =new OrientableMenuItem(appAction);
				menuItem.setIcon(new CombinedCheckedIcon(appAction.getIcon()));
			}
		}
		else if (appAction.isRadio())
		{
			menuItem = new OrientableRadioButtonMenuItem(appAction);
		}
		else
		{
			menuItem = new OrientableMenuItem(appAction);
		}
		// Mac menu items carry no icon. Off Mac, the mnemonic index is set only when both key and
		// index are non-null and the index is not -1.
		if (MacOS)
		{
			menuItem.setIcon(null);
		}
		else
		{
			final Integer mnemonic = appAction.getMnemonicKey();
			
			final Integer mnemonicIndex = appAction.getMnemonicIndex();
			if (mnemonic != null && mnemonicIndex != null)
			{
				if (mnemonicIndex.intValue() != -1)
				{
					menuItem.setDisplayedMnemonicIndex(mnemonicIndex);
				}
			}
		}

		return menuItem;
	}
	public static AbstractButton createToolBarButton(final AppAction appAction)
	{
		final AbstractButton button;
		if (appAction.isCheckable())
		{
			button = new ToolBarColorToggleButton(appAction);
		}
		else
		{
			button = new ToolBarColorButton(appAction);
		}
		return button;
	}
	public static JMenuItem createMenuItemForAction(Action theAction)
	{
		return createMenuItemForAction(theAction, false);
	}
	public static JMenuItem createMenuItemForAction(Action theAction, boolean checkBox)
	{
		
		final JMenuItem menuItem;
		if(checkBox)
		{
			if (MenuItemFactory.isCustomCheckBoxMenuItemAllowed())
			{
				menuItem =new OrientableMenuItem(theAction);
				menuItem.setIcon(new CombinedCheckedIcon());
			}
			else
			{
				menuItem = MenuItemFactory.createCkeckBoxMenuItem(theAction);
			}			
		}
		else
		{
			menuItem = new OrientableMenuItem(theAction);
		}
		if (MacOS)
		{
			menuItem.setIcon(null);
		}
		return menuItem;
	}

	/**
	 * On Mac, Cancel precedes OK, so OK is rightmost; elsewhere OK comes first.
	 */
	public static void addButtons(JPanel thePanel, JButton btnOk, JButton btnCancel)
	{
		if (isMacOS())
		{
			thePanel.add(btnCancel);
			thePanel.add(btnOk);
		}
		else	
		{
			thePanel.add(btnOk);
			thePanel.add(btnCancel);
		}
	}
	public static void addButtons(JPanel thePanel, JButton btnOk, JButton btnCancel, JButton btnThree)
	{
		if (isMacOS())
		{
			thePanel.add(btnThree);
			thePanel.add(btnCancel);
			thePanel.add(btnOk);
		}
		else	
		{
			thePanel.add(btnOk);
			thePanel.add(btnCancel);
			thePanel.add(btnThree);
		}
	}
	public static OrientablePanel buildButtonsPanel(JButton actionButton, JButton cancelButton,	JButton dataLossButton,	JButton changeContentButton)
	{
		return buildButtonsPanel(actionButton, cancelButton, dataLossButton, (changeContentButton == null) ? null : new JButton[] { changeContentButton });
	}
	public static OrientablePanel buildButtonsPanel(JButton actionButton, JButton cancelButton, JButton dataLossButton, JButton[] changeContentButtons)
	{
		// At least one of the three main buttons is required; changeContentButtons may be null.
		if(actionButton == null && cancelButton == null && dataLossButton == null)
		{
			throw new IllegalArgumentException("no button provided");
		}
		JButton[] buttons;
		// Mac order is data loss, cancel, action; elsewhere it is action, data loss, cancel. Null
		// entries are skipped below.
		if(isMacOS())
		{
			buttons = new JButton[]{dataLossButton, cancelButton, actionButton};
		}
		else
		{
			buttons = new JButton[]{actionButton, dataLossButton, cancelButton};
		}
		final int regularInterval = 12;
		final int dataLossInterval = 24;
		// One constraints object is reused for every add; GridBagLayout copies the constraints on
		// add, so changing them afterwards leaves earlier buttons untouched.
		GridBagConstraints constraints = new GridBagConstraints();

		OrientablePanel leftPanel = null;
		if(changeContentButtons != null)
		{
			leftPanel = new OrientablePanel();
			leftPanel.setLayout(new GridBagLayout());
			constraints.insets = new Insets(regularInterval, regularInterval, regularInterval, 0);
			for (JButton button : changeContentButtons)
			{
				leftPanel.add(button, constraints);
				constraints.gridx++;
			}
		}
		
		OrientablePanel rightPanel = new OrientablePanel();
		rightPanel.setLayout(new GridBagLayout());
		constraints.insets = new Insets(regularInterval, regularInterval, regularInterval, regularInterval);
		if(buttons[0] != null)
		{
			// on Mac the data loss button is set apart from the others
			if(isMacOS() && !(buttons[1] == null && buttons[2] == null))
			{
				// Any following button gets a 24-pixel gap after the data-loss button instead of
				// 12.
				constraints.insets.right = dataLossInterval;
			}
			rightPanel.add(buttons[0], constraints);
			// The inset is reset so only the first button gets the wider gap.
			constraints.insets.right = regularInterval;
			constraints.gridx++;
		}
		if(buttons[1] != null)
		{
			rightPanel.add(buttons[1], constraints);
			constraints.gridx++;
		}
		if (buttons[2] != null)
		{
			rightPanel.add(buttons[2], constraints);
		}
		OrientablePanel boxPanel = new OrientablePanel();
		boxPanel.setLayout(new BoxLayout(boxPanel, BoxLayout.LINE_AXIS));
		if(leftPanel != null)
		{
			boxPanel.add(leftPanel);
		}
		// The glue pushes the main buttons to the trailing edge and keeps the change-content
		// buttons at the leading edge.
		boxPanel.add(Box.createHorizontalGlue());
		boxPanel.add(rightPanel);
		return boxPanel;
	}

	public static int getJavaVersionMajor()
	{
		return javaVersionMajor;
	}
	public static int getJavaVersionMinor()
	{
		return javaVersionMinor;
	}
	public static JavaVendor getJavaVendor()
	{
		return javaVendor;
	}
	public static boolean isTrayIconSupported()
	{
		boolean supported = false;
		// An unparsed version (major -1) always yields false.
		if(getJavaVersionMajor() > 1 || (getJavaVersionMajor() == 1 && getJavaVersionMinor() >= 6))
		{
			if(isLinuxOS() && isKDESession() && (javaVersion.compareTo("1.6.0_03") >= 0))
			{
				supported = true;
			}
			else
			{
				supported = true;
			}
		}
		if(supported)
		{
			logger.debug(
					"Tray icon is supported for: java vendor (" 
					+ getJavaVendor() + ") / version (" + javaVersion + ")");
		}
		else
		{
			logger.debug(
					"Tray icon is NOT supported for: java vendor (" 
					+ getJavaVendor() + ") / version (" + javaVersion + ")");
		}		
		return supported;
	}
	public static String getOsVersion()
	{
		return osVersion;
	}
}
