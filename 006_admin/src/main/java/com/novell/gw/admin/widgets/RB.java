package com.novell.gw.admin.widgets;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.util.Misc;
import com.novell.gw.util.Resource;
import com.novell.utility.localization.Loc;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/*
 * RB provides ResourceBundle access
 * and has optional predefined Swing constructs such as JButton
 * with accessibility strings pre-loaded.
 */

public class RB {

	/**
	 * This class is used to look up images with getResource. The image paths are absolute, so they
	 * resolve from the class path root.
	 */
	final static private Class resourceClass = (new RB()).getClass() ;
	/**
	 * The bundle is loaded when the class is first used; the getters below read from it.
	 */
	final static private Resource rb = Resource.getBundle( "com.novell.gw.admin.widgets.WidgetsRes" ) ;

	static public final Font		DFLT_FONT		= new Font( "Dialog", Font.PLAIN, 12 ) ;
	static public final Font		SMALL_FONT		= new Font( "Dialog", Font.PLAIN, 11 ) ;
	
	// Used to provide a common height for components like combo boxes.
	static public final int FLD_HT			= rb.getResourceInt( "wrStdFieldHt", 21 ) ;
	/**
	 * Button height and width come from the bundle and fall back to 24 and 108, giving a default
	 * standard size of 108x24.
	 */
	static public final int BTN_HT			= rb.getResourceInt( "wrStdButtonHeight", 24 ) ;
	static public final int BTN_WT			= rb.getResourceInt( "wrStdButtonWidth", 108 ) ;
	static public final Dimension STD_BTN_SIZE			= new Dimension( BTN_WT, BTN_HT ) ;
	
	public static final String IMG_PATH_DEF = "/com/novell/gw/admin/widgets/images/" ;

	private static RB thisRes = null ;
	
	/**
	 * Created lazily as one shared instance; synchronized so concurrent first calls build only
	 * one.
	 */
	static public synchronized RB getInstance() {
		if( thisRes == null ) {
			thisRes = new RB(); 
		}
		return thisRes ;
	} // getInstance()
	
	
	/**
	 * @param key
	 * @return the ResourceBundle string associated with this key.
	 */
	static public String getString( String key ) {
		return rb.getString2( key ) ;
	} // getString()

	/**
	 * @param key
	 * @param def
	 * @return the resource integer associated with this key, or def.
	 */
	static public int getResourceInt( String key, int def ) {
		return rb.getResourceInt( key, def ) ;
	} // getResourceInt()


	/**
	 * @param key 
	 * @return an array of strings given a key to a comma separated 
	 * list of tokens.  The comma, obviously, is not needed in the output.
	 */
	static public String[] getStringArray(String key) {
		Vector v = new Vector(100,100);
		// Splits on commas only. Spaces are kept and empty fields vanish, so "a, b,,c" gives "a",
		// " b" and "c".
		StringTokenizer strtok = new StringTokenizer(rb.getString(key), ",");
		int n = strtok.countTokens();
		for (int i=0; i<n; i++ )  {
		v.addElement( strtok.nextToken() );
		}
		v.trimToSize();
		String[] s = new String[ v.size()];
		for (int i=0; i<v.size(); i++ ) {
			s[i]=(String) v.elementAt(i);
		}
		return s;
	}


/**
******************************************************************************
METHOD getButton()
******************************************************************************
*/
	/**
	 * Creates and returns a JButton of the standard size.  If a mnemonic is
	 * supplied, it is indicated in the caption by the "&" character preceding
	 * the character used for the mnemonic; the accessibility string omits it.
	 * @param mnemonic
	 * @return the new button
	 */
	public static JButton getButton( String mnemonic) {
		String btnStr = getString( mnemonic ) ;
		// The caption keeps the "&" marker so Loc.setText can set the mnemonic; the accessible
		// name uses the text without it.
		JButton btn = new JButton( btnStr);
		NConeFactory.novellJButton( btn, Loc.removeHotChar( btnStr ), "");
		// Sets the mnemonic if any exists
		Loc.setText( btn, btnStr ) ;
		// No margins, so the caption fits inside the fixed standard size.
		btn.setMargin( new Insets( 0, 0, 0, 0) ) ;
		Misc.setAbsoluteSize( btn, STD_BTN_SIZE ) ;
		return btn ;
	} // getButton()


	/**
	 * Creates and returns a JButton without size constraints.
	 * If a mnemonic is supplied, it is present in the caption ("&" character 
	 * before the character to be used as the mnemonic), however not in the
	 * accessibility string.
	 */
	public static JButton getUnsizedButton( String mnemonic) {
		String btnStr = getString( mnemonic ) ;
		JButton btn = new JButton( btnStr);
		btn.getAccessibleContext().setAccessibleName( Loc.removeHotChar( btnStr ) ) ;
		// Sets the mnemonic if any exists
		Loc.setText( btn, btnStr ) ;
		return btn ;
	} // getUnsizedButton()


	/**
	 * Makes an icon button
	 * 
	 * @param mnemonic the icon file name
	 * @return        JButton  
	 */
	public static JButton getIconButton( String mnemonic) {
		return getIconButton( IMG_PATH_DEF, mnemonic ) ;
	} // getIconButton()


	/**
	 * Makes an icon button
	 * @param imgPath the image directory
	 * @param mnemonic the icon file name
	 * @return        JButton  
	 */
	public static JButton getIconButton( String imgPath, String mnemonic) {
		JButton btn = new JButton( getIcon( imgPath, mnemonic));
		btn = NConeFactory.novellJButton( btn, getString( "EditImageKey" ), "This is a button");
		btn.setSize( new Dimension( 24, BTN_HT ) ) ;
		return btn ;
	} // getIconButton()


/**
******************************************************************************
METHOD getIcon()
******************************************************************************
*/
	/**
	 * Gets an icon from the standard icon directory.
	 * @param iconName
	 * @return the icon
	 */
	public static ImageIcon getIcon( String iconName) {
		return getIcon( IMG_PATH_DEF, iconName ) ;
	}

	/**
	 * Gets an icon from the class path.
	 * @param path
	 * @param iconName
	 * @return the icon
	 */
	public static ImageIcon getIcon( String path, String iconName) {
		String fName = path + iconName ;
		// Path and file name are joined directly, so the path must end with "/", as IMG_PATH_DEF
		// does.
		return new ImageIcon( resourceClass.getResource( fName ) ) ;
	} // getIcon()


/**
******************************************************************************
METHOD getToolBarToggleButton()
******************************************************************************
*/
	/**
	 * Gets an icon button that can toggle.  The icon is stored in the standard
	 * icon directory.
	 *
	 * @param iconName
	 * @return the toggle button
	 */
	public static ToolBarToggleButton getToolBarToggleButton( String iconName) {

		return new ToolBarToggleButton( RB.getIcon( iconName ) ) ;
	} // getToolBarToggleButton()


/**
******************************************************************************
METHOD getToolBarButton()
******************************************************************************
*/
	/**
	 * Gets an icon button.  The icon is that is used is from the standard
	 * icon directory.
	 * @param iconName
	 * @return            ToolBarButton
	 */
	public static ToolBarButton getToolBarButton( String iconName) {

		return new ToolBarButton( RB.getIcon( iconName ) ) ;
	} // getToolBarButton()


/**
******************************************************************************
METHOD setFontOfContainer()
******************************************************************************
*/
	/**
	 * Set the font for components in a container.  Traversing the hiearchy
	 * checks for children that are also containers.
	 * @param container
	 * @param f
	 */
	public static void setFontOfContainer( Container container, Font f) {
		for( int i=0; i<container.getComponentCount(); i++) {
			Component c = container.getComponent(i);
			// Components marked DontChangeMyFont are skipped along with all their children.
			if(  c instanceof DontChangeMyFont ) {
				// DO NOT change the font for this component
			}
			else {
				// Try to change a title font
				if( c instanceof JComponent ) {
					Border b = ((JComponent)c).getBorder();
					// Titled borders get the font too, because their title is not drawn with the
					// component's own font.
					if( b != null  && b instanceof TitledBorder ) {
						((TitledBorder)b).setTitleFont( f ) ;
					}
				}

				c.setFont( f ) ;
				if( c instanceof Container ) {
					// Recurses into nested containers so the whole tree gets the font.
					setFontOfContainer( (Container)c, f);
				}
			}
		}
	}


} // class RB
