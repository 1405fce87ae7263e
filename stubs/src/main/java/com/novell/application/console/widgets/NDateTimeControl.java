// Plain stand-in of the console host's API: a field for a date and time, in the short form of the default locale.
package com.novell.application.console.widgets;

import com.novell.application.console.widgets.events.TimeControlEvent;
import com.novell.application.console.widgets.events.TimeControlListener;

import java.awt.BorderLayout;
import java.awt.Component;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class NDateTimeControl extends JPanel
{
    private final DateFormat format = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
    private final JTextField field = new JTextField(16);
    private final Vector listeners = new Vector();
    private Date lastSet;

    public NDateTimeControl(Date date, Component parent)
    {
        this(parent);
        setDate(date);
    }

    public NDateTimeControl(Component parent)
    {
        super(new BorderLayout());
        format.setLenient(false);
        add(field, BorderLayout.CENTER);
        field.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) { fire(); }
            public void removeUpdate(DocumentEvent e) { fire(); }
            public void changedUpdate(DocumentEvent e) { }
        });
    }

    private void fire()
    {
        TimeControlEvent e = new TimeControlEvent(this);
        for (int i = 0; i < listeners.size(); i++)
            ((TimeControlListener)listeners.elementAt(i)).timeControlChanged(e);
    }

    public void addTimeControlListener(TimeControlListener l) { listeners.addElement(l); }

    public JTextField getTextField() { return field; }

    public void setDate(Date d)
    {
        lastSet = d;
        field.setText(d == null ? "" : format.format(d));
    }

    /** The date typed, or null when the text is no date. */
    public Date getDate()
    {
        try {
            return format.parse(field.getText().trim());
        } catch (ParseException e) {
            return null;
        }
    }

    public void setCalendar(Calendar c) { setDate(c == null ? null : c.getTime()); }

    /** The date typed as a calendar, or null when the text is no date. */
    public GregorianCalendar getCalendar()
    {
        Date d = getDate();
        if (d == null)
            return null;
        GregorianCalendar c = new GregorianCalendar();
        c.setTime(d);
        return c;
    }

    public boolean isDataValid() { return getDate() != null; }

    public void clear() { field.setText(""); }

    /** Back to the date last set. */
    public void reset() { setDate(lastSet); }

    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        field.setEnabled(enabled);
    }
}
