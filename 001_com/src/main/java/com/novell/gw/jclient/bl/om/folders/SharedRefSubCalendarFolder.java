/*
 * Sub-calendar folder whose icon is the colour square with FOLDER_SHARED_FROM_OVERLAY drawn over
 * it, cached in imageIcon until refreshIcon clears it.
 */
package com.novell.gw.jclient.bl.om.folders;

import com.novell.gw.jclient.application.resources.ImageResources;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.Image;

import javax.swing.ImageIcon;

public class SharedRefSubCalendarFolder extends SubCalendarFolder
{

	public SharedRefSubCalendarFolder()
	{
		super();
	}
	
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
      
      Image overlayImage = ImageResources.FOLDER_SHARED_FROM_OVERLAY.getImage();
      
      // SRC_OVER at full alpha blends the overlay by its own pixel transparency onto the square.
      g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
      	      (float) 1));

      // Drawn at x 4, y -2 on the 12 by 12 square, so at most the overlay's left 8 columns show
      // and its top two rows fall outside.
      g2.drawImage(overlayImage, 4, -2, null);
     
      imageIcon = new ImageIcon(colorSquare);
    }
    
    return imageIcon;
  }
  

}
