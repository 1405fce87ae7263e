/*
 * Undecorated dialog that hosts a selector's MonthlyCalendar and closes when the calendar loses
 * focus, when the calendar itself is clicked, or when Space or Escape is pressed there. Its focus
 * policy returns the calendar for every query, so focus cannot move to another component inside
 * the dialog. The content pane and the dialog are sized to the calendar's preferred size when the
 * popup is built.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector;

import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.MonthlyCalendar;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.LayoutFocusTraversalPolicy;

public class DateSelectorPopup extends JDialog {

	private MonthlyCalendar calendar;

	public DateSelectorPopup(JDialog owner, MonthlyCalendar calendar) {
		super(owner);
		init(calendar);
	}

	public DateSelectorPopup(JFrame owner, MonthlyCalendar calendar) {
		super(owner);
		init(calendar);
	}
	
	/**
	 * Only a negative x is clamped to 0; y and the right edge are passed through unchanged.
	 */
	public void setLocation(int x, int y) {
		if (x < 0) {
			x=0;
		}
		super.setLocation(x, y);
	}
	
	private void init(MonthlyCalendar calendar) {
		setFocusable(true);
		setFocusTraversalPolicy(new FocusPolicy());
		setUndecorated(true);
		this.calendar = calendar;
		// The close listeners are attached to the calendar, not to the dialog, so they react to
		// events that reach the calendar component itself.
		this.calendar.addFocusListener(new CloseFocusListener());
		this.calendar.addKeyListener(new CloseKeyListener());
		this.calendar.addMouseListener(new CloseMouseListener());
		JPanel pane = (JPanel)getContentPane();
		Dimension size = this.calendar.getPreferredSize();
		// Copies are passed so that later changes to the calendar's cached size object cannot
		// resize the pane.
		pane.setPreferredSize(new Dimension(size));
		pane.setMinimumSize(new Dimension(size));
		pane.add(this.calendar, BorderLayout.CENTER);
		setSize(size);
	}

	private void handleKey(int keyCode) {
		switch(keyCode) {
			case KeyEvent.VK_SPACE:
				hide();
				break;
			case KeyEvent.VK_ESCAPE:
				hide();
				break;
		}
	}
	
	private class CloseFocusListener extends FocusAdapter {
		public void focusLost(FocusEvent e) {
			hide();
		}
	}
	
	private class CloseKeyListener extends KeyAdapter {
		public void keyPressed(KeyEvent e) {
			int keyCode = e.getKeyCode();
			handleKey(keyCode);
		}
	}
	
	private class CloseMouseListener extends MouseAdapter{
		@Override
		public void mouseClicked(MouseEvent e) {
			hide();
		}
	}
	
	/**
	 * Every query returns the calendar, so Tab and Shift+Tab keep focus on it rather than
	 * triggering the focus-lost close.
	 */
	private class FocusPolicy extends LayoutFocusTraversalPolicy {
		@Override
		public Component getComponentAfter(Container container, Component component) {
			return calendar;
		}

		@Override
		public Component getComponentBefore(Container container, Component component) {
			return calendar;
		}

		@Override
		public Component getDefaultComponent(Container container) {
			return calendar;
		}

		@Override
		public Component getFirstComponent(Container container) {
			return calendar;
		}
	}
}
