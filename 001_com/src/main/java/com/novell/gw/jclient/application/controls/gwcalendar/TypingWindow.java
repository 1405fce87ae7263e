/*
 * Shows an undecorated text area for quick entry of an item subject. When typing ends, it posts a
 * QUICK_CREATE_POSTED_CALENDAR_ITEM command carrying the type, time and text. getInstance keeps
 * one shared instance per owner frame, and show must then be called to set the type, time,
 * controller and dialog bounds. Escape, Enter or Tab hides the dialog. Losing focus also hides it
 * and creates the item, unless the last such key was Escape; escPressed, shared by both listeners,
 * tracks this.
 */
package com.novell.gw.jclient.application.controls.gwcalendar;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextArea;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.HeadlessException;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Calendar;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import org.apache.log4j.Logger;

public class TypingWindow
{
	private static Logger logger = Logger.getLogger(TypingWindow.class);
	private static TypingWindow instance;

	public static TypingWindow getInstance(Window owner)
	{
		// A new instance is built the first time and whenever the requested owner differs from the
		// current dialog's owner. The old dialog is disposed only after its replacement exists, so
		// one dialog is kept at a time.
		if(instance==null || instance.typingDialog.getOwner()!=owner)
		{
			TypingWindow previous = instance;
			instance = new TypingWindow(owner);
			if(previous!=null)
				previous.typingDialog.dispose();
		}
		return instance;
	}

	public void show(String type,Calendar currentTime, String assume, Point location, Dimension size, MVCController controller)
	{
		this.type = type;
		this.currentTime = currentTime;
		this.controller = controller;
		typingDialog.setText(assume);
		typingDialog.setLocation(location);
		typingDialog.setSize(size);
		// Reset so that a dialog cancelled earlier with Escape still creates an item after this
		// show.
		this.escPressed = false;
		typingDialog.setVisible(true);
	}

	private TypingDialog typingDialog;
	private String type;
	/**
	 * Default used until show or setCurrentTime replaces it.
	 */
	private Calendar currentTime = GWCalendarUtils.getToday();
	private MVCController controller;
	private boolean escPressed = false;

	private TypingWindow(Window owner)
	{
		// Only a JFrame owner is accepted; any other window, including null, throws
		// IllegalArgumentException, which getInstance passes on to its caller.
		if(owner instanceof JFrame)
			typingDialog = new TypingDialog((JFrame)owner);
		else throw new IllegalArgumentException();
	}

	public String getText()
	{
		return typingDialog.getText();
	}

	public void setText(String text)
	{
		typingDialog.setText(text);
	}

	public Calendar getCurrentTime()
	{
		return currentTime;
	}

	public void setCurrentTime(Calendar currentTime)
	{
		this.currentTime = currentTime;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	private class TypingDialog extends JDialog
	{
		private JTextArea taText;
		public TypingDialog(JFrame owner) throws HeadlessException
		{
			super(owner);
			buildUI();
		}

		public TypingDialog(JDialog owner) throws HeadlessException
		{
			super(owner);
			buildUI();
		}

		private void buildUI()
		{
			// No title bar or border, so the text area sits alone at the position and size given
			// to show.
			setUndecorated(true);
			JPanel content = (JPanel)this.getContentPane();
			taText = new GWTextArea();
			taText.addFocusListener(new FrameFocusListener());
			taText.addKeyListener(new FrameKeyListener());
			content.add(taText,BorderLayout.CENTER);
		}

		public String getText()
		{
			return taText.getText();
		}

		public void setText(String text)
		{
			taText.setText(text);
		}
	}

	private void processCreateNewItem()
	{
		String text = getText();
		// A blank or whitespace-only subject sends nothing; otherwise the untrimmed text becomes
		// the subject.
		if(text.trim().length()>0)
			controller.processCommand(new Command(Commands.QUICK_CREATE_POSTED_CALENDAR_ITEM,
					new PostedItemInformation(type,currentTime,text)));
	}

	private void hideTypingFrame()
	{
		typingDialog.hide();
	}

	/**
	 * Payload of the quick-create command: the item type, the time it was typed for and the
	 * subject text.
	 */
	public static class PostedItemInformation
	{
		private String type;
		private Calendar currentTime;
		private String subject;

		public PostedItemInformation(String type, Calendar currentTime, String subject)
		{
			this.type = type;
			this.currentTime = currentTime;
			this.subject = subject;
		}

		public String getType()
		{
			return type;
		}

		public void setType(String type)
		{
			this.type = type;
		}

		public Calendar getCurrentTime()
		{
			return currentTime;
		}

		public void setCurrentTime(Calendar currentTime)
		{
			this.currentTime = currentTime;
		}

		public String getSubject()
		{
			return subject;
		}

		public void setSubject(String subject)
		{
			this.subject = subject;
		}
	}

	private class FrameKeyListener extends KeyAdapter
	{
		public FrameKeyListener()
		{
		}

		public void keyPressed(KeyEvent e)
		{
			if(e.getKeyCode()==KeyEvent.VK_ESCAPE ||
					e.getKeyCode()==KeyEvent.VK_ENTER ||
					e.getKeyCode()==KeyEvent.VK_TAB)
			{
				// Only Escape marks the typing as cancelled; Enter and Tab leave the flag false,
				// so the next focus loss creates the item.
				escPressed = (e.getKeyCode()==KeyEvent.VK_ESCAPE);
				e.consume(); // the key ends the typing and is not typed into the subject
				hideTypingFrame();
			}
			else
				super.keyPressed(e);
		}
	}

	private class FrameFocusListener implements FocusListener
	{
		public FrameFocusListener()
		{
		}

		public void focusGained(FocusEvent e)
		{
		}

		public void focusLost(FocusEvent e)
		{
			hideTypingFrame();
			// Focus loss on its own, such as clicking elsewhere, also creates the item because
			// escPressed is still false.
			if(!escPressed)
				processCreateNewItem();
		}
	}

}
