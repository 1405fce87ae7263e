// Plain stand-in of the console host's API: prepares the console's Swing components for screen readers (accessible name and description, label relations).
package com.novell.application.console.snapin;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRelation;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class NConeFactory
{
    private static void name(AccessibleContext ac, String name, String description)
    {
        if (name != null && name.length() > 0)
            ac.setAccessibleName(name);
        if (description != null && description.length() > 0)
            ac.setAccessibleDescription(description);
    }

    private static <T extends JComponent> T named(T c, String name, String description)
    {
        name(c.getAccessibleContext(), name, description);
        return c;
    }

    public static <T extends JButton> T novellJButton(T c, String name, String desc) { return named(c, name, desc); }
    public static <T extends JCheckBox> T novellJCheckBox(T c, String name, String desc) { return named(c, name, desc); }
    public static <T extends JCheckBoxMenuItem> T novellJCheckBoxMenuItem(T c, String name, String desc) { return named(c, name, desc); }
    public static <T extends JComboBox> T novellJComboBox(T c, String name, String desc) { return named(c, name, desc); }
    public static <T extends JEditorPane> T novellJEditorPane(T c, String name, String desc) { return named(c, name, desc); }
    public static <T extends JFileChooser> T novellJFileChooser(T c, String name, String desc) { return named(c, name, desc); }
    public static <T extends JLabel> T novellJLabel(T c, String name, String desc) { return named(c, name, desc); }
    public static <T extends JList> T novellJList(T c, String name, String desc) { return named(c, name, desc); }
    public static <T extends JMenu> T novellJMenu(T c, String name, String desc) { return named(c, name, desc); }
    public static <T extends JMenuBar> T novellJMenuBar(T c, String name, String desc) { return named(c, name, desc); }
    public static <T extends JMenuItem> T novellJMenuItem(T c, String name, String desc) { return named(c, name, desc); }
    public static <T extends JPanel> T novellJPanel(T c, String name, String desc) { return named(c, name, desc); }
    public static <T extends JPasswordField> T novellJPasswordField(T c, String name, String desc) { return named(c, name, desc); }
    public static <T extends JRadioButton> T novellJRadioButton(T c, String name, String desc) { return named(c, name, desc); }
    public static <T extends JRadioButtonMenuItem> T novellJRadioButtonMenuItem(T c, String name, String desc) { return named(c, name, desc); }
    public static <T extends JScrollPane> T novellJScrollPane(T c, String name, String desc) { return named(c, name, desc); }
    public static <T extends JTabbedPane> T novellJTabbedPane(T c, String name, String desc) { return named(c, name, desc); }
    public static <T extends JTable> T novellJTable(T c, String name, String desc) { return named(c, name, desc); }
    public static <T extends JTextArea> T novellJTextArea(T c, String name, String desc) { return named(c, name, desc); }
    public static <T extends JTextField> T novellJTextField(T c, String name, String desc) { return named(c, name, desc); }

    public static <T extends JDialog> T novellJDialog(T c, String name, String desc)
    {
        name(c.getAccessibleContext(), name, desc);
        return c;
    }

    public static <T extends JFrame> T novellJFrame(T c, String name, String desc)
    {
        name(c.getAccessibleContext(), name, desc);
        return c;
    }

    /** Makes the label the label of the component (a JComponent or NJTextField), for the mnemonic and for screen readers. */
    public static void makeRelation(JComponent label, Object field)
    {
        JComponent target = (JComponent)field;
        if (label instanceof JLabel)
            ((JLabel)label).setLabelFor(target);
        label.getAccessibleContext().getAccessibleRelationSet().add(new AccessibleRelation(AccessibleRelation.LABEL_FOR, target));
        target.getAccessibleContext().getAccessibleRelationSet().add(new AccessibleRelation(AccessibleRelation.LABELED_BY, label));
    }
}
