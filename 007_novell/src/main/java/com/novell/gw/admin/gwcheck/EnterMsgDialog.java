/*
 * Dialog where the user types a message of up to 1024 characters. The text area is static, so its
 * text carries from one dialog to the next. The selected option is put into it only while it is
 * empty. OK closes the dialog and leaves the text for getText. Cancel clears the text first.
 */
package com.novell.gw.admin.gwcheck;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.admin.widgets.GWDialog;
import com.novell.gw.admin.widgets.TextAreaWithLimit;
import com.novell.gw.util.Misc;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class EnterMsgDialog extends GWDialog
{
	/**
	 * Created by the first dialog and reused by every later one.
	 */
	static TextAreaWithLimit textArea = null;

	public EnterMsgDialog (CheckApp ckApp, String optionSelected)
	{
		super(ckApp.getParentFrame(), Resource.getString("csEnterMessageToSend"), true);
		JPanel jp = new JPanel(new BorderLayout());
		jp.setBorder(Misc.EMPTY_BORDER_10);
		JPanel centerPanel = new JPanel(new GridLayout(1, 1));

		if (textArea == null)
		{
			textArea = new TextAreaWithLimit(1024) 
			{
				// Returning false lets Tab move focus out of the area instead of typing a tab
				// character.
				public boolean isManagingFocus() { return false;}
			};
		}
		// A message left by an earlier dialog is kept. The option text is used only when the
		// shared area holds nothing.
		String txt = getText();
		if (txt == null || txt.equals(""))
			setText(optionSelected);

		NConeFactory.novellJTextArea(textArea, Resource.getString("csEnterMessageToSend") + textArea.getText(), "");

		JScrollPane msgScrollPane = NConeFactory.novellJScrollPane(new JScrollPane(), "", "ScrollPane");
		msgScrollPane.getViewport().setView(textArea);
		centerPanel.add(msgScrollPane);

		jp.add("Center", centerPanel);
		jp.add("East", getButtonPanel());
		add(jp);

		// Focus is requested only once the window has opened, because a component that is not yet
		// showing cannot take focus.
		addWindowListener(new WindowAdapter() {
			public void windowOpened(WindowEvent we) {
				textArea.requestFocus();
			}
		});

		setSize(Resource.getResourceInt("crEnterMessageDialog_width", 500), Resource.getResourceInt("crEnterMessageDialog_height", 400));
		show();
	}
	private JPanel getButtonPanel()
	{
		JPanel verticalPanel = Misc.getVerticalLayoutPanel();
		verticalPanel.setBorder(Misc.EMPTY_BORDER_10);
		AbstractButton    btn;

		//.. for OK button.
		btn = Resource.getButton("OKKey");
		btn.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae) { EnterMsgDialog.this.dispose(); }
		});
		verticalPanel.add(btn);

		//... for space between buttons.
		verticalPanel.add(Box.createRigidArea(new Dimension(1,10)));

		//... for Cancel button.
		btn = Resource.getButton("CancelKey");
		btn.addActionListener(new ActionListener()
		{
			// Clearing the text tells the caller, through getText, that the message was dropped.
			public void actionPerformed(ActionEvent ae) { setText(null); EnterMsgDialog.this.dispose(); }
		});
		verticalPanel.add(btn);

		return verticalPanel;
	}
	
	public String getText()
	{
		return ((textArea != null) ? textArea.getText() : null);
	}

	public void setText(String s)
	{
		if (textArea != null)  textArea.setText(s);
	}
}
