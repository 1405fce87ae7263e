/*
 * Draws several icons side by side as one image, with a fixed horizontal gap between them and each
 * icon aligned to the top, centre or bottom. The combined width and height are computed on first
 * request and then cached. The constructor requests both, so the size is fixed from construction
 * on. Each paint draws every icon into a fresh off-screen ARGB image, stores it as this icon's
 * image, and then draws that image.
 */
package com.syreren.components;

import com.novell.gw.jclient.application.resources.ImageResources;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class ArrayIcon extends ImageIcon {
    public final static int ALIGN_CENTER = 0;
    public final static int ALIGN_TOP = 1;
    public final static int ALIGN_BOTTOM = 2;

    /**
     * Icons in left-to-right order. The array reference is kept as passed, and it must be
     * non-empty with sized icons, because BufferedImage rejects a zero or negative size.
     */
    private Icon[] icons;
    /**
     * The value -1 means the size is not yet computed; getIconWidth and getIconHeight fill these
     * fields lazily.
     */
    private int width = -1;
    private int height = -1;
    private int hgap;
    private int valign;
    private BufferedImage bufferedImage;

    public ArrayIcon(Icon[] icons)
    {
        this(icons, 1, ArrayIcon.ALIGN_BOTTOM);
    }

    public ArrayIcon(Icon[] icons, int hgap)
    {
        this(icons, hgap, ArrayIcon.ALIGN_BOTTOM);   
    }

    public ArrayIcon(Icon[] icons, int hgap, int valign)
    {
        this.icons = icons;
        this.hgap = hgap;
        this.valign = valign;
        bufferedImage = new BufferedImage(getIconWidth(), getIconHeight(), BufferedImage.TYPE_INT_ARGB);
        setImage(bufferedImage);
    }
    
    /**
     * 
     * @see javax.swing.ImageIcon#getIconHeight()
     */
    public int getIconHeight()
    {
        // The tallest icon sets the height, so icons 16 and 32 high give 32.
        if( height < 0 )
        {
            height = 0;
            for(int i = 0; i < icons.length; i++)
            {
                height = Math.max(height, icons[i].getIconHeight());
            }
        }
        return height;
    }

	/**
	 * 
	 * @see javax.swing.ImageIcon#getIconWidth()
	 */
    public int getIconWidth()
    {
        if( width < 0 )
        {
            // Gaps fall only between icons, so three icons 16 wide with hgap 15 give 2*15 + 48 =
            // 78.
            width = (icons.length - 1) * hgap;
            for(int i = 0; i < icons.length; i++)
            {
                width += icons[i].getIconWidth();
            }
        }
        return width;
    }

	/**
	 * 
	 * @see javax.swing.ImageIcon#paintIcon(java.awt.Component,java.awt.Graphics,int,int)
	 */
    public void paintIcon(Component component, Graphics graphics, int x, int y)
    {
	    // getIconHeight runs here, before the loop below reads the cached height field directly.
	    bufferedImage = new BufferedImage(getIconWidth(), getIconHeight(), BufferedImage.TYPE_INT_ARGB);
	    setImage(bufferedImage);
	    Graphics bufferedGraphics = bufferedImage.createGraphics();
	    bufferedGraphics.setColor(graphics.getColor());
        
        int currx = 0;
        int curry = 0;
        for(int i = 0; i < icons.length; i++)
        {
            // Any valign other than ALIGN_CENTER or ALIGN_TOP aligns to the bottom. With height
            // 32, a 16-high icon gets y 8 when centred and y 16 at the bottom.
            switch( valign )
            {
                case ALIGN_CENTER:
                    curry = (height - icons[i].getIconHeight()) / 2;
                    break;
                case ALIGN_TOP:
                    curry = 0;
                    break;
                default:
                    curry = height - icons[i].getIconHeight();
                    break;
            }
            icons[i].paintIcon(component, bufferedGraphics, currx, curry);  
            // Moves past this icon and one gap, matching the width sum in getIconWidth.
            currx += (icons[i].getIconWidth() + hgap);
        }
        
        bufferedGraphics.dispose();
        graphics.drawImage(getImage(), x, y, getImageObserver());
    }


    /**
     * Demo that shows seven resource icons with a 15-pixel gap; the image resources must be
     * initialised first.
     */
    public static void main(String[] args)
    {
        ImageResources.init();
        JFrame f = new JFrame();
        JLabel l = new JLabel();        
        l.setBackground(Color.green);
        
        Icon[] icons = {ImageResources.ICON_UPDATING_CACHING, ImageResources.ACT_CALENDAR_MONTHLY, ImageResources.ICON_ITEM_DELEGATED_FORWARDED, ImageResources.ICON_QUICKVIEWER, ImageResources.MSEXCEL_DOCUMENT, ImageResources.ICON_ITEM_DELEGATED_FORWARDED, ImageResources.ICON_STATUS_ALARM};
        Icon icon = ImageResources.ICON_UPDATING_CACHING;
        l.setIcon(icon);
        
        Icon ai = new ArrayIcon(icons, 15);
        l.setIcon(ai);
        f.getContentPane().add(l);
        
        f.setSize(840, 350);
        f.show();
        
    }
    

}
