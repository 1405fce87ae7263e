package com.novell.gw.jclient.application.controls.gwcalendar;

import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;

import java.awt.Component;

import org.apache.log4j.Logger;

/**
 * <p>Title: UnfocusableScrollPane.java</p>
 * <p>Description: This class is sublass of OrientablePaneScroll and
 * its main purpose is set Scroll bar to unfocusable.
 * This is important for moving scrolling wit arrows up and down because
 * setting this make such stuff possible.
 * </p>
 */

public class UnfocusableScrollPane extends OrientableScrollPane
{
	private static Logger logger = Logger.getLogger(UnfocusableScrollPane.class);

	public UnfocusableScrollPane()
	{
		init();
	}

	public UnfocusableScrollPane(Component view)
	{
		super(view);
		init();
	}

	public UnfocusableScrollPane(Component view, int vsbPolicy, int hsbPolicy)
	{
		super(view,vsbPolicy,hsbPolicy);
		init();
	}
	
	/**
	 * The bars are made unfocusable so focus stays with the view and the arrow keys scroll it.
	 * Every constructor calls this after super, once the bars exist.
	 */
	private void init()
	{
		getVerticalScrollBar().setFocusable(false);
		getHorizontalScrollBar().setFocusable(false);
	}
}
