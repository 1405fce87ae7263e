/*
 * Edits a multi-line string attribute in a word-wrapping text area inside a scroll pane, with a
 * label aligned to its top. Empty text is returned as null. The editor listens to its own text
 * area's focus, and on focus gain it passes the label text without its hot character, followed by
 * the content, to NConeFactory.novellJTextArea.
 */
package com.novell.gw.admin.ui;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.util.Debug;
import com.novell.utility.localization.Loc;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class TextAreaEditor
extends DsuiView
implements FocusListener
{
    JTextArea textArea;
    JLabel label;
    JScrollPane scrollPane;

    public TextAreaEditor()
    {
        this(new DsuiLayout());
    }

    public TextAreaEditor(DsuiLayout layout)
    {
        // This sets preferredHeight on the layout before installing it, so a layout passed in by
        // the caller is changed as well.
        layout.preferredHeight = 46;
        setLayout(layout);
        initComponents();
    }

    private void initComponents()
    {
        label = new JLabel();        
        label.setVerticalAlignment(SwingConstants.TOP);
        add(label, DsuiLayout.LABEL);

        textArea = new JTextArea();
        textArea.addFocusListener(this);        
        // Borrows a text field's font so the area matches the single-line editors.
        textArea.setFont((new JTextField()).getFont());
        textArea.setLineWrap(true);        
        textArea.setWrapStyleWord(true);
        scrollPane = new JScrollPane(textArea);
        add(scrollPane, DsuiLayout.FIELD);
    }

    public Object getEventDispatcher()
    {
        return textArea;
    }

    public void setLabel(String s)
    {
        label.setText(s);
        NConeFactory.makeRelation(label, textArea);
    }

    public void setLabelEnabled(boolean flag)
    {
        label.setEnabled(flag);
    }

    public Object getValue()
    {
        String s = textArea.getText();
        if(s.equals(""))
            return null;
        else
            return s;
    }

    public void setValue(Object obj)
    {
        // A null value leaves the current text in place.
        if(obj != null)
        {
            String s = null;
            try
            {
                s = (String)obj;
            }
            catch(ClassCastException e)
            {
                // Non-string values fall back to their toString text and are traced with the
                // attribute name and the value's class.
                s = obj.toString();
                Debug.trace((new StringBuffer()).append("STRINGEDITOR: cast exception:attr id=").append(descriptor.getAttributeName()).append("|value=").append(s).append("|value class=").append(obj.getClass().getName()).toString());
            }
            textArea.setText(s);
            // Moving the caret to the start makes the scroll pane show the top of long text.
            textArea.setCaretPosition(0);
        }
    }

    public void setEnabled(boolean flag)
    {
        textArea.setEnabled(flag);
    }

    public void focusLost(FocusEvent event)
    {
    }

    public void focusGained(FocusEvent event)
    {
        // Only events from this editor's text area are handled.
        if(event.getSource() == textArea)
        {
            NConeFactory.novellJTextArea(textArea, (new StringBuffer()).append(Loc.removeHotChar(label.getText())).append(textArea.getText()).toString(), "");
        }
    }
}
