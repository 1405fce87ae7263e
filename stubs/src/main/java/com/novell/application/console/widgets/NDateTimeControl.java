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
    /** The control's date: the moment it was made until a date is set or typed. */
    private final GregorianCalendar calendar = new GregorianCalendar();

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
            public void insertUpdate(DocumentEvent e) { typed(); fire(); }
            public void removeUpdate(DocumentEvent e) { typed(); fire(); }
            public void changedUpdate(DocumentEvent e) { }
        });
    }

    /** A date typed becomes the control's date. */
    private void typed()
    {
        try {
            calendar.setTime(format.parse(field.getText().trim()));
        } catch (ParseException e) {
            // no date (yet): the control keeps its date
        }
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
        if (d != null)
            calendar.setTime(d);
        field.setText(d == null ? "" : format.format(d));
    }

    /** The control's date: the one typed, else the one set last, else the moment it was made. */
    public Date getDate()
    {
        return calendar.getTime();
    }

    public void setCalendar(Calendar c) { setDate(c == null ? null : c.getTime()); }

    /** The control's date as the calendar it holds. */
    public GregorianCalendar getCalendar()
    {
        return calendar;
    }

    /** Whether the text is a date. */
    public boolean isDataValid()
    {
        try {
            format.parse(field.getText().trim());
            return true;
        } catch (ParseException e) {
            return false;
        }
    }

    public void clear() { field.setText(""); }

    /** Back to the date last set. */
    public void reset() { setDate(lastSet); }

    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        field.setEnabled(enabled);
    }
}
