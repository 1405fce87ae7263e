/*
 * Sub-calendar folder whose icon is the colour square with FOLDER_SHARED_TO_OVERLAY drawn over it;
 * the result is cached in imageIcon until refreshIcon clears it.
 */
package com.novell.gw.jclient.bl.om.folders;

import com.novell.gw.jclient.application.resources.ImageResources;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.Image;

import javax.swing.ImageIcon;

public class SharedSubCalendarFolder extends SubCalendarFolder
{

  public String getType()
  {
      return "SharedSubCalendarFolder";
  }
  
  public ImageIcon getColorSquare()
  {
    if (imageIcon == null)
    {
      Graphics2D g2 = colorSquare.createGraphics();
      
      paintColorSquare(g2);
      
      Image overlayImage = ImageResources.FOLDER_SHARED_TO_OVERLAY.getImage();
      
      g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
      	      (float) 1));

      // Offset x -8 hides the overlay's first 8 columns and y -2 hides its top two rows, so the
      // rest lands at the square's top-left corner.
      g2.drawImage(overlayImage, -8, -2, null);
     
      imageIcon = new ImageIcon(colorSquare);
    }
    
    return imageIcon;
  }
  
}
