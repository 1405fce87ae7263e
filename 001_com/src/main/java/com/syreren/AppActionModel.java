package com.syreren;

import com.syreren.utils.OS;
import com.novell.gw.jclient.application.resources.StringResources;

import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

/**
 * TODO: Currently a container for such action properties as description, caption,
 * toolTipText, mnemonic and other. Find the way not to use this class.
 * */
@Deprecated
public class AppActionModel 
{
	/**
	 * Holder of display properties for an action. The type is one of the NORMAL, CHECKABLE or
	 * RADIO constants below.
	 */
	private String name;
    private String description                        = StringResources.NO_DESCRIPTION;
    private String caption;
    private String toolTipText;
    private KeyStroke mnemonic						  = null;
    /**
     * -1 and a null mnemonic mean "none". On macOS both keep these values because the constructor
     * skips them.
     */
    private int mnemonicIndex 						  = -1;
    private ImageIcon icon;
    private int type                                  = NORMAL;
    public static final int NORMAL 					  = 1;
    public static final int CHECKABLE 				  = 2;
    public static final int RADIO 					  = 3;
    /**
     * Constructor creates <code>AppActionModel</code> instance for usual action.
     * 
     * @param theName instance name
     * @param theCaption text used as action caption and tool tip
     * @param theIcon icon that represents action
     * @param theDescription text describes action
     */
    public AppActionModel( final String theName, final String theCaption, final ImageIcon theIcon, final String theDescription ) {
    	// The caption doubles as the tool tip, and the type is NORMAL.
    	this(theName, theCaption, theCaption, theIcon, NORMAL, theDescription);
    }
    /**
     * Constructor creates <code>AppActionModel</code> instance.
     * 
     * @param theName instance name
     * @param theCaption text used as action caption
     * @param theToolTipText text used as action tool tip
     * @param theIcon icon that represents action
     * @param theType action type
     * @param theDescription text describes action
     */
    public AppActionModel( final String theName, final String theCaption, final String theToolTipText, 
    					final ImageIcon theIcon, int theType, final String theDescription ) { 
       	name = theName;
        if (!OS.isMacOS()) {
        	// The mnemonic and its index come from the caption, not the name.
        	mnemonicIndex = StringResources.getDisplayedMnemonicIndex(theCaption);
        	mnemonic = KeyStroke.getKeyStroke(StringResources.getMnemonic(theCaption));
        }
    	caption = theCaption;
       	toolTipText = theToolTipText;
        icon 	= theIcon;
        type = theType;
        // The NO_DESCRIPTION default is always overwritten, even by a null argument.
        description = theDescription;
    }
    /**
     * @return action description.
     */
    public String getDescription(){ return description; }
    /**
     * @return action name.
     */
    public String getName(){ return name; }
    /**
     * @return action caption.
     */
    public String getCaption(){ return caption; }
    /**
     * @param caption action caption
     */    
    public void setCaption(String caption) { this.caption = caption; }
    /**
     * @return action tool tip.
     */
    public String getToolTipText(){ return toolTipText; }
    /**
     * @return icon.
     */
    public ImageIcon getIcon(){ return icon; }
    
    public void setName(String name) {
    	this.name = name;
    }
}
