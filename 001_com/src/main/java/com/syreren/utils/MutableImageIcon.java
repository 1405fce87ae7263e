package com.syreren.utils;

import com.novell.gw.jclient.application.controls.attachmentlist.TransFogRGBFilter;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.FilteredImageSource;

import javax.swing.GrayFilter;
import javax.swing.ImageIcon;

/**
 * An icon that swaps between its original image and a fogged copy made once in the constructor;
 * priority only affects createGreyScaleImage.
 */
public class MutableImageIcon extends ImageIcon {

	private boolean isGray = true;
	private Image originalImage;
	private Image grayImage;
	private int priority;

	/**
	 * Creates a MutableImageIcon and passes in the original ImageIcon. It also decides how to draw from the start.
	 * 
	 * @param image
	 *          The {@link ImageIcon} to use
	 * @param aGray
	 *          <code>true</code> to draw the image normally, <code>false</code> to draw it grayed immediately
	 */
	public MutableImageIcon(ImageIcon image, boolean aGray, int priority) {
		// Unlike setGray, the constructor flag is inverted: true stores isGray false and shows the
		// original image.
		isGray = !aGray;
		originalImage = image.getImage();
		this.priority = priority;
		// The fogged copy must exist before setupImage, which may select it.
		grayImage = createTransparentFogImage(originalImage);
		setupImage();
	}

	/**
	 * initializes the image depending on wether the icon is enabled or disabled.
	 */
	private void setupImage() {
		if (isGray) {
			setImage(grayImage);
		} else {
			setImage(originalImage);
		}
	}

	/**
	 * Grays or un-grays the icon.
	 * 
	 * @param aGray
	 *          <code>true</code> if the icon should be drawn grey, <code>false</code> if the icon should be drawn normal.
	 */
	public void setGray(boolean aGray) {

		// Don't do anything, if this state
		// is already there...
		if (isGray == aGray) {
			return;
		} else {
			isGray = aGray;
		}

		setupImage();
	}

	/**
	 * Creates a grayscale image from the image supplied. Works best with Images created with
	 * <code>new ImageIcon("...").getImage()</code>.
	 * 
	 * @param original
	 *          The original Image to "gray out".
	 */

	public Image createGreyScaleImage(Image original) {

		// Priority 4 uses 30 percent, priority 1 uses 70, every other value 50; GrayFilter takes 0
		// to 100.
		int perc = 50;
		if (priority == 4)
			perc = 30;
		else if (priority == 1)
			perc = 70;
		GrayFilter grayFilter = new GrayFilter(true, perc);
		FilteredImageSource produecer = new FilteredImageSource(original.getSource(), grayFilter);
		Image grayed = Toolkit.getDefaultToolkit().createImage(produecer);
		grayed.flush();
		return grayed;
	}

	/**
	 * we create a transparent grey image version
	 * 
	 * @param original
	 * @return the new image
	 */
	private Image createTransparentFogImage(Image original) {
		TransFogRGBFilter transfog = new TransFogRGBFilter();
		FilteredImageSource producer = new FilteredImageSource(original.getSource(), transfog);
		Image greyImage = Toolkit.getDefaultToolkit().createImage(producer); // create a new one in memory without modifying the first
		greyImage.flush();
		return greyImage;
	}

}
