/*
 * Edits a single string attribute in a validating text field beside a label. setValue accepts
 * plain strings, NDS case-ignore strings or any object's toString text. getValue returns null for
 * empty text, so an empty field reads as no value.
 */
package com.novell.gw.admin.ui;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.admin.widgets.ValidatingTextField;
import com.novell.gw.admin.widgets.WC;
import com.novell.service.nds.NdsCaseIgnoreString;

import javax.swing.JLabel;

public class StringEditor
extends DsuiView
{
    ValidatingTextField textf;
    JLabel label;

    public StringEditor()
    {
        this(new DsuiLayout());
    }

    /**
     * The caller's layout is used as given; the no-argument constructor supplies a fresh
     * DsuiLayout.
     */
    public StringEditor(DsuiLayout layout)
    {
        setLayout(layout);
        initComponents();
    }

    private void initComponents()
    {
        label = new JLabel();
        textf = new ValidatingTextField();
        textf.setMargin(WC.JTXT_FLD_MARGIN);
        add(label, DsuiLayout.LABEL);
        add(textf, DsuiLayout.FIELD);
    }

    /**
     * The characters are handed to ValidatingTextField, which controls how they are rejected.
     */
    public void setInvalidChars(String s)
    {
        textf.setInvalidChars(s);
    }

    public Object getEventDispatcher()
    {
        return textf;
    }

    public void setLabel(String s)
    {
        label.setText(s);
        NConeFactory.makeRelation(label, textf);
    }

    public void setLabelEnabled(boolean flag)
    {
        label.setEnabled(flag);
    }

    public Object getValue()
    {
        String s = textf.getText();
        // Because empty text maps to null, an empty string is never returned as a value.
        if(s.equals(""))
            return null;
        else
            return s;
    }

    public void setValue(Object obj)
    {
        String s = null;
        if(obj instanceof String)
            s = (String)obj;
        else
        if(obj instanceof NdsCaseIgnoreString)
            s = ((NdsCaseIgnoreString)obj).stringValue();
        else
        if(obj != null)
            s = obj.toString();
        // A null obj leaves s null, which clears the field.
        textf.setText(s);
        NConeFactory.makeRelation(label, textf);
    }

    public void setEnabled(boolean flag)
    {
        textf.setEnabled(flag);
    }

    public void setEditable(boolean flag)
    {
        textf.setEditable(flag);
        // A read-only field is also drawn non-opaque, so the container's background shows through
        // it.
        textf.setOpaque(flag);
    }

    public void requestFocus()
    {
        textf.requestFocus();
    }
}
