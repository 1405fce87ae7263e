package com.novell.gw.jclient.application.controls.standardgwitemtable;

import com.novell.gw.jclient.application.controls.attachmentlist.TransFogRGBFilter;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageProducer;

import javax.swing.GrayFilter;
import javax.swing.ImageIcon;

/**
 * Implements images used in the ItemListTable that are used
 *  to switch between grey and color images.
 *  
 *
 */
public class MutableImageIcon extends ImageIcon {

	private boolean isGray = true;
	private Image originalImage;
	private Image grayImage;
	private int priority;

	/**
	 * constructs a mutableImage
	 * @param theImageIcon  original Image
	 * @param noGray  {@code true} to show the original image, {@code false} to show it in gray
	 * @param thePriority  priority used when computing the gray level
	 */
	public MutableImageIcon(ImageIcon theImageIcon, boolean noGray, int thePriority) {
		
		// The constructor flag has the opposite sense of the field: noGray=true means the colour
		// image is shown.
		isGray = !noGray;
		originalImage = theImageIcon.getImage();
		priority = thePriority;

		// The gray variant is built once, up front, with the transparent fog filter; priority is
		// used only by createGreyScaleImage.
		grayImage = createTransparentFogImage(this.originalImage);
		// This must follow the assignments above, since it picks between originalImage and
		// grayImage.
		setupImage();
	}

	private void setupImage() {
		if (this.isGray) 
			setImage(grayImage);
		else 
			setImage(originalImage);		
	}

	/**
	 * used to set the gray state of the image	
	 * @param b gray or not
	 */
	public void setGray(boolean b) {
		if (b == this.isGray)
			return;
		
		this.isGray = b;
		setupImage();
	}

	/**
	 * @param theImage original image to create grey scale for
	 * @return gray scale image from that passed in 
	 */
	public Image createGreyScaleImage(Image theImage) {
		
		// Priority 4 uses 30, priority 1 uses 70, and every other priority keeps 50.
		int darkenPercentage 	= 50;
		
		/* use a lighter gray for priority 4 and a darker gray for priority 1 */
		if (priority == 4)
			darkenPercentage = 30;
		else if (priority == 1)
			darkenPercentage = 70;
		
		GrayFilter filter = new GrayFilter(true, darkenPercentage);
		ImageProducer prod = new FilteredImageSource(theImage.getSource(), filter);
		Image rolloverImage = Toolkit.getDefaultToolkit().createImage(prod);
		// Flushing drops any cached pixel data, so the image is rebuilt from the filtered producer
		// when it is next drawn.
		rolloverImage.flush();
		return rolloverImage;
	}
	
	
	/**
	 * @param theOriginalImage original image
	 * @return transparent fogged image from that passed in 
	 */
	private Image createTransparentFogImage(Image theOriginalImage) {

		TransFogRGBFilter filter = new TransFogRGBFilter();

		ImageProducer prod = new FilteredImageSource(theOriginalImage.getSource(), filter);
		Image rolloverImage = Toolkit.getDefaultToolkit().createImage(prod);
		rolloverImage.flush();
		return rolloverImage;
	}

}
