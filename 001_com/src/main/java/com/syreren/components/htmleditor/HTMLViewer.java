package com.syreren.components.htmleditor;

import java.net.URL;

import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

/**
 * 
 *The H(yper)T(ext)M(arkup)L(anguage) items viewer that can be used to view
 * 	a simple ('simple' in this package means a non-joined 'page') HTML pages
 * 	or 'simple' styled text (see javax.swing.text.StyledDocument class).
 */
public abstract class HTMLViewer extends JComponent implements SimpleHTMLViewer{

    /**
     * Sets the display mode of the viewer.
     */
    public abstract void setMode(int mode);
    
    /**
     * Returns the display mode of the viewer.
     */
    public abstract int getMode();
    
    /**
     * Loads the HTML page at the given URL.
     * @param url of html page to load
     */
    public abstract void setPage(URL url);
    
    /**
     * Sets a plaintext document for the viewer to display.
     *
     * @param plainText    the plaintext document
     */
    public abstract void setPlainText(String plainText);
    
    /**
     * Sets styled content for the viewer to display.
     * @param styledText the content to load
     */
    public abstract void setStyledText(String styledText);
    
    /**
     * Adds or removes the ability to initiate Drag, which empowers
     * the user to drag content from the viewer.
     */
    public abstract void setDragEnabled(boolean dragEnabled);
    
    /**
     * Sets the caret position to the specified value.
     *
     * @param position Position in number of characters.
     */
    public abstract void setCaretPosition(int position);

    /**
     * Returns the actual JTextComponent being fronted by this
     * class.
     *
     * @return the componet used for editing.
     */
    public abstract JTextComponent getTextComponent();
    
    /**
     * Zooms the font in or out.
     * @param in if zoom in font
     */
    public abstract void zoom(boolean in);

    /**
     * Sets the font to its initial size.
     */
    public abstract void resetZoom();
    
    /**
	 * Enables/Disables the possibility to download embedded images in emails.
	 * <br>- enabling restores possibility to load images embedded into emails' mime body.
	 * <br>- disabling prohibits loading images.
	 * 
	 * @param enableImgs if enabling the downloading of images
	 */
	public abstract void enableImages(boolean enableImgs);
}
