/*
 * A scroll pane whose viewport takes its view's background color, so any area the view does not
 * cover matches the view.
 */
package com.novell.gw.jclient.application.controls;

import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;

import java.awt.Color;
import java.awt.Component;

import org.apache.log4j.Logger;

public class ColoredScrollPane extends OrientableScrollPane {
	private static Logger logger = Logger.getLogger(ColoredScrollPane.class);
	
	public ColoredScrollPane(final Component view) {
		super(view);
		init(view);
	}

	public ColoredScrollPane(final Component view, int vsbPolicy, int hsbPolicy) {
		super(view, vsbPolicy, hsbPolicy);
		init(view);
	}
	
	/**
	 * The color is copied once at construction through getRGB, which gives a plain Color rather
	 * than a UIResource. Later changes to the view's background are not followed.
	 */
	private void init(final Component view){
	  	// give the viewport the same background as the view
		getViewport().setBackground(new Color(view.getBackground().getRGB()));		
	}
}
