/*
 * Image filter that makes a disabled-looking icon by blending each opaque pixel toward the
 * parent's background color, or toward the look-and-feel panel background. Pixels whose alpha high
 * bit is clear become fully transparent. createDisabledImage wires the filter to a component's
 * parent and returns the filtered image.
 */
package com.syreren.components.customizedbutton;

import java.awt.Color;
import java.awt.Container;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageProducer;
import java.awt.image.RGBImageFilter;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.UIManager;

public class SmartFilter extends RGBImageFilter
{
    public final static String PANEL_BACKGROUND = "Panel.background"; //$NON-NLS-1$

    private Container parent;
    
    /**
     * The weight is clamped to the range 0 to 1; for example, 1.5 becomes 1.0 and -0.2 becomes
     * 0.0.
     */
    public SmartFilter(double filterWeight)
    {
        if (filterWeight > 1.0)
        {
            filterWeight = 1.0;
        } else if (filterWeight < 0.0)
        {
            filterWeight = 0.0;
        }
        this.filterWeight = filterWeight;
        canFilterIndexColorModel = true;
    }
    
    public static Image createDisabledImage(JComponent c, ImageIcon icon)
    {
        double filterWeight = 0.7;
        SmartFilter smartFilter = new SmartFilter(filterWeight);
        smartFilter.parent = c.getParent();
        ImageProducer imageProd = new FilteredImageSource(icon.getImage().getSource(), smartFilter);
        return Toolkit.getDefaultToolkit().createImage(imageProd);
    }
    
    /**
     * This initializer runs before the constructor body, so the constructor's clamped value
     * replaces it.
     */
    private double filterWeight = 0.7;

    public int filterRGB(int x, int y, int rgb)
    {
        // A non-negative int means the alpha high bit is clear (alpha below 128), and such pixels
        // become fully transparent.
        if (rgb >= 0)
        {
            return 0;
        } else
        {
            // The masks pull out the blue, green and red bytes; the results always have full alpha
            // because Color(r, g, b) is opaque.
            int originalBlue = rgb & 255;
            int originalGreen = (rgb & 65280) >> 8;
            int originalRed = (rgb & 16711680) >> 16;

            Color panelBackgroundColor = null;
            if (parent != null)
            {
                // Getting color of parent component
                panelBackgroundColor = parent.getBackground();
            }
            
            if (panelBackgroundColor == null)
            {
                // trying to get default panel background 
                panelBackgroundColor = UIManager.getColor(PANEL_BACKGROUND);
            }

            // getting components of the background color
            int red = panelBackgroundColor.getRed();
            int green = panelBackgroundColor.getGreen();
            int blue = panelBackgroundColor.getBlue();
            
            // creating linear combination of colors
            red = (int)(originalRed * (1 - filterWeight) + red * filterWeight);
            green = (int)(originalGreen * (1 - filterWeight) + green * filterWeight);
            blue = (int)(originalBlue * (1 - filterWeight) + blue * filterWeight);
            
            Color ret = new Color(red, green, blue);
            return ret.getRGB();
        }
    }
}
