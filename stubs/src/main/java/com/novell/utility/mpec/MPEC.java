// Small working replacement of the console's property book window (the dialog that holds an object's
// property pages): a modeless dialog whose button row is OK, Save and Cancel; the host puts the pages in
// the centre and wires OK and Save, Cancel closes the book.
package com.novell.utility.mpec;

import com.objectspace.jgl.Array;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class MPEC extends JDialog
{
	private final Array ownedComponents = new Array();

	public MPEC(Window owner, String title)
	{
		super(owner, title);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		for (String label : new String[] {"OK", "Save", "Cancel"})
			ownedComponents.add(buttons.add(new JButton(label)));
		((JButton) ownedComponents.at(2)).addActionListener(e -> dispose());
		getContentPane().add(buttons, BorderLayout.SOUTH);
	}

	/** The book's own buttons: OK, Save, Cancel. */
	public Array getOwnedComponents() { return ownedComponents; }
}
