// Small working replacement of the console's message box, over JOptionPane. Types: 0 confirm (yes/no),
// 1 information (OK), 2 warning (yes/no), 3 error (close), 5 warning (yes/no/cancel), others information.
// Pressed-button codes: OK 1, CANCEL 2 (also when closed otherwise), CLOSE 4, YES 8, NO 16.
package com.novell.utility.nmsgbox;

import com.novell.application.console.widgets.NDialog;
import java.awt.Component;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

public class NMsgBox extends NDialog
{
	private int pressedButton = 2;

	public NMsgBox(Component parent, String title, String msg, int type)
	{
		super(parent, title, true);
		String yes = UIManager.getString("OptionPane.yesButtonText"), no = UIManager.getString("OptionPane.noButtonText"),
			ok = UIManager.getString("OptionPane.okButtonText"), cancel = UIManager.getString("OptionPane.cancelButtonText");
		final String[] labels;
		final int[] codes;
		int kind;
		switch (type)
		{
			case 0: kind = JOptionPane.QUESTION_MESSAGE; labels = new String[] {yes, no}; codes = new int[] {8, 16}; break;
			case 2: kind = JOptionPane.WARNING_MESSAGE; labels = new String[] {yes, no}; codes = new int[] {8, 16}; break;
			case 3: kind = JOptionPane.ERROR_MESSAGE; labels = new String[] {"Close"}; codes = new int[] {4}; break;
			case 5: kind = JOptionPane.WARNING_MESSAGE; labels = new String[] {yes, no, cancel}; codes = new int[] {8, 16, 2}; break;
			default: kind = JOptionPane.INFORMATION_MESSAGE; labels = new String[] {ok}; codes = new int[] {1};
		}
		final JOptionPane pane = new JOptionPane(msg, kind, JOptionPane.DEFAULT_OPTION, null, labels, labels[0]);
		pane.addPropertyChangeListener(JOptionPane.VALUE_PROPERTY, e -> {
			for (int i = 0; i < labels.length; i++)
				if (labels[i].equals(pane.getValue())) pressedButton = codes[i];
			setVisible(false);
		});
		getContentPane().add(pane);
		pack();
		setLocationRelativeTo(parent);
	}

	/** Shows the box until a button is pressed and returns that button's code. */
	public int launch()
	{
		setVisible(true);
		return pressedButton;
	}

	public int getPressedButton() { return pressedButton; }
}
