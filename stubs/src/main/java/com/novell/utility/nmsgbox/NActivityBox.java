// Small working replacement of the console's "please wait" box: a modeless window with the message and
// a running progress bar, shown and painted at once by showImmediately, removed by dispose.
package com.novell.utility.nmsgbox;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Window;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

public class NActivityBox extends JDialog
{
	private final Component parent;

	public NActivityBox(Component parent, String msg)
	{
		super(parent instanceof Window ? (Window) parent : parent == null ? null : SwingUtilities.getWindowAncestor(parent), msg);
		this.parent = parent;
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		JComponent content = (JComponent) getContentPane();
		content.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
		content.add(new JLabel(msg), BorderLayout.CENTER);
		JProgressBar bar = new JProgressBar();
		bar.setIndeterminate(true);
		content.add(bar, BorderLayout.SOUTH);
		pack();
	}

	public void showImmediately()
	{
		setLocationRelativeTo(parent);
		setVisible(true);
		JComponent content = (JComponent) getContentPane();
		content.paintImmediately(0, 0, content.getWidth(), content.getHeight());
	}
}
