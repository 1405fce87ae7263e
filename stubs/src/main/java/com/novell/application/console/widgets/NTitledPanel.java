// Plain stand-in of the console host's API: a panel with a titled border.
package com.novell.application.console.widgets;

import java.awt.FlowLayout;
import java.awt.LayoutManager;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class NTitledPanel extends JPanel
{
    public NTitledPanel(String title) { this(title, new FlowLayout(FlowLayout.LEFT)); }

    public NTitledPanel(String title, LayoutManager layout)
    {
        super(layout);
        setBorder(BorderFactory.createTitledBorder(title));
    }
}
