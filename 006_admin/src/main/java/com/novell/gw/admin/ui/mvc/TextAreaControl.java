/*
 * Text control that edits its model through a word-wrapping GwTextArea inside a scroll pane. The
 * constructor builds the area and sets textComp before calling init, which attaches the document
 * listener from TextControl. The label is linked to the area for accessibility. In the layout, the
 * label is placed at the top left beside the stretching scroll pane.
 */
package com.novell.gw.admin.ui.mvc;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.admin.widgets.GwTextArea;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class TextAreaControl
	extends TextControl
{
	private JScrollPane scrollPane;
	
	public TextAreaControl(MvcModel model)
	{
		super(model);
		
		GwTextArea area = new GwTextArea();
		// Uses the default JTextField font so the area matches single-line fields.
		area.setFont(new JTextField().getFont());
		area.setLineWrap(true);
		area.setWrapStyleWord(true);
		scrollPane = new JScrollPane(area);
		
		// Make the scroll pane about two lines high.
		Dimension dim = area.getPreferredSize();
		// For example, a preferred height of 16 px gives a pane 42 px high.
		dim.height = dim.height * 2 + 10;
		scrollPane.setPreferredSize(dim);
				
		// Must be set before init, which reads and listens to textComp.
		textComp = area;
		
		init();
	}
	
	public JComponent getControl()
	{
		return scrollPane;
	}
	
	public JLabel getLabel()
	{
        if(label == null)
        {
			label = new JLabel(model.getLabel());
			GwTextArea area = (GwTextArea)textComp;
			NConeFactory.makeRelation((JComponent)label, (JComponent)area);
			
        	label.setEnabled(textComp.isEnabled());
        }
        
        return label;
	}
	
    public void addToContainer(Container panel, int row, int marginTop, int marginLeft)
    {
        // Add the label.
        GridBagConstraints cons = new GridBagConstraints();
        // NORTHWEST keeps the label level with the first line of the taller text area.
        cons.anchor = GridBagConstraints.NORTHWEST;
        cons.gridy = row;
        cons.insets = new Insets(marginTop, marginLeft, 0, 0);
        panel.add(getLabel(), cons);

        // Add the text area.
        cons = new GridBagConstraints();
        cons.fill = GridBagConstraints.HORIZONTAL;
        cons.gridy = row;
        cons.insets = new Insets(marginTop, 10, 0, 0);
        cons.weightx = 1.0;
        panel.add(getControl(), cons);
    }
}
