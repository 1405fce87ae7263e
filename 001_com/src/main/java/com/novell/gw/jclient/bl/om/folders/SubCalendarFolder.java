/*
 * Calendar sub-folder model whose colour is stored in the native folder and shown as a 12 by 12
 * filled square icon. Each instance registers a SubCalendarFolderColorChangeListener on
 * MainGWFoldersTree's shared ColorChooserButton when built and removes it in finalize. The
 * listener calls setColor, which writes the native colour and then repaints the cached icon
 * through refreshIcon. Showing or hiding the sub-calendar posts CALENDAR_ITEM_LIST_INVALIDATED for
 * the user's calendar folder.
 */
package com.novell.gw.jclient.bl.om.folders;

import com.syreren.mvc.GlobalCommand;
import com.novell.gw.jclient.api.enums.AppointmentAcceptLevel;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.folderstree.MainGWFoldersTree;
import com.novell.gw.jclient.application.dialogs.folderproperties.ColorChooserButton;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

import org.apache.log4j.Logger;

public class SubCalendarFolder extends NormalFolder
{
  private static Logger logger = Logger.getLogger(CalendarFolder.class);
  
  public static final int ICON_WIDTH = 12;
  public static final int ICON_HEIGHT = 12;
  
  /**
   * A single image reused for every repaint; each paint overwrites all its pixels, and subclasses
   * draw their overlays into it as well.
   */
  protected BufferedImage colorSquare = new BufferedImage(ICON_WIDTH,
      ICON_HEIGHT, BufferedImage.TYPE_INT_RGB);

  /**
   * Null means getColorSquare must paint the square again before returning an icon.
   */
  protected ImageIcon imageIcon = null;
  
  /**
   * Field initialisers run before the constructor body, so the listener exists by the time it is
   * registered.
   */
  private SubCalendarFolderColorChangeListener colorChangeListener = 
    new SubCalendarFolderColorChangeListener(this);
  
  public SubCalendarFolder()
  {
    super();
    
    // Requires MainGWFoldersTree.colorChooser to be set before any folder of this type is
    // constructed.
    getMainGWFoldersTreeColorChooserButton().addPropertyChangeListener(
	      colorChangeListener);
  }
  
  public SubCalendarFolder(String folderId, String posterGuid)
  {
    super(folderId, posterGuid);
    
    getMainGWFoldersTreeColorChooserButton().addPropertyChangeListener(
	      colorChangeListener);
    
  }

  public String getType()
  {
      return "CalendarFolder";
  }
  
  public String getTypeString()
  {
    return StringResources.PERSONAL_FOLDER;
  }
  
  public boolean canHaveChildren()
  {
		return false;
  }
  
	public void setColor(Color color)
	{
	  logger.debug(">>>>>>>> color: " +
        color + " (" + System.identityHashCode(this) + ")");
		
    // The native folder holds the colour; getColor reads it back from there, so the repaint below
    // uses the new value.
    getNativeFolder().setCalendarColor(color);
    refreshIcon();
	}
	
	public Color getColor()
	{
	  return getNativeFolder().getCalendarColor();
	}
	
  public void setSubCalendarShown(boolean shown)
  {
    getNativeFolder().setSubCalendarShown(shown);
    
    try
    {
      // If the calendar folder lookup fails, the native flag is already set; the exception is
      // logged and rethrown unchecked.
      CalendarFolder calFolder = EngineCommandManager.getInstance(getUserGuid()).getCalendarFolder();
      GWClient.getApplication().processCommand(
          new GlobalCommand(Commands.CALENDAR_ITEM_LIST_INVALIDATED, calFolder));
    } 
    catch (GWCommandException e)
    {
      logger.error(e);
      throw new RuntimeException(e);
    }
    
  }
  

  /**
   * Clearing imageIcon first makes getColorSquare repaint and wrap a new icon instead of returning
   * the old one.
   */
  public void refreshIcon()
  {
    imageIcon = null;
    getColorSquare();
  }
  
  public ImageIcon getColorSquare()
  {
    if (imageIcon == null)
    {
      // The same colorSquare is repainted, so an ImageIcon handed out earlier wraps the same image
      // and shows the new pixels.
      paintColorSquare(colorSquare.createGraphics());
      imageIcon = new ImageIcon(colorSquare);
    }
    return imageIcon;
  }
  
  protected void paintColorSquare(Graphics2D g2)
  {	  
	  Color color = getColor();
	  // A folder with no colour set is painted in the colour of AppointmentAcceptLevel.BUSY.
	  if (color == null)
	  {
		  color = AppointmentAcceptLevel.BUSY.getColor();
	  }
	  
  	g2.setColor(color);
  	g2.fillRect(0, 0, ICON_WIDTH, ICON_HEIGHT);
    
  }
  
  private ColorChooserButton getMainGWFoldersTreeColorChooserButton()
  {
    return MainGWFoldersTree.colorChooser;
  }

  /**
   * Unregisters the listener so the shared button stops holding it; the listener only holds this
   * folder weakly, so that reference does not keep the folder alive.
   */
  protected void finalize() throws Throwable
  {
    ColorChooserButton ccb = getMainGWFoldersTreeColorChooserButton();
    if (ccb != null)
    {
      ccb.removePropertyChangeListener(colorChangeListener);
    }
    
    colorChangeListener = null;
    
    super.finalize();
  }
}
