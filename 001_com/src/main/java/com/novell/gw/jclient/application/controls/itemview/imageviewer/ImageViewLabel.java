/*
 * Declares a JLabel subclass with no added fields or methods, so it behaves exactly like a plain
 * JLabel.
 */
package com.novell.gw.jclient.application.controls.itemview.imageviewer;

import javax.swing.JLabel;

public class ImageViewLabel extends JLabel {

}
