/*
 * Four digit-only text fields separated by dot labels edit an IPv4 address. Each field's document
 * reports every insert, removal or change to this panel. The panel passes each report on to its
 * change listeners as a ChangeEvent whose source is the panel. setValue spreads a dotted string
 * across the fields, getValue joins them back, and isValueValid checks each field against the 0 to
 * 255 range.
 */
package com.novell.gw.admin.widgets;

import com.novell.gw.util.Debug;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Editor of a dotted IPv4 address: four fields of up to three digits. Change listeners hear of
 * every edit.
 */
public class IPEditor extends JPanel implements DocumentListener
{
   private final JTextField[] fields = new JTextField[4];

   public IPEditor()
   {
      super(new FlowLayout(FlowLayout.LEFT, 0, 0));
      for (int i = 0; i < 4; i++)
      {
         if (i > 0)
            add(new JLabel("."));
         // OctetDocument is the model, so each field refuses input with any non-digit and input
         // that would make it longer than three characters.
         fields[i] = new JTextField(new OctetDocument(), "", 3);
         // The panel listens to every document, so setText calls from setValue notify change
         // listeners as well as typing does.
         fields[i].getDocument().addDocumentListener(this);
         add(fields[i]);
      }
   }

   /** Accepts digits only, at most three. */
   private static class OctetDocument extends PlainDocument
   {
      public void insertString(int offs, String str, AttributeSet a) throws BadLocationException
      {
         // One non-digit drops the whole insert, not only that character, so pasting "1a2" inserts
         // nothing.
         for (int i = 0; str != null && i < str.length(); i++)
            if (!Character.isDigit(str.charAt(i)))
               return;
         // The length check counts the text already present: "12" plus "34" gives 4, so nothing is
         // inserted rather than a truncated value; a null string inserts nothing.
         if (str != null && getLength() + str.length() <= 3)
            super.insertString(offs, str, a);
      }
   }

   /** Fills the fields from "a.b.c.d"; missing parts are left empty. */
   public void setValue(String value)
   {
      // The limit of -1 keeps trailing empty parts. With "10.0.0" the fourth field is cleared, and
      // with "1.2.3.4.5" the fifth part is ignored; a part the document refuses leaves its field
      // empty.
      String[] parts = value == null ? new String[0] : value.split("\\.", -1);
      for (int i = 0; i < 4; i++)
         fields[i].setText(i < parts.length ? parts[i] : "");
   }

   /** "a.b.c.d" as typed; empty when nothing is typed. */
   public String getValue()
   {
      String value = fields[0].getText() + "." + fields[1].getText() + "." + fields[2].getText() + "."
                     + fields[3].getText();
      // All four fields empty join to "...", which is reported as "".
      return value.equals("...") ? "" : value;
   }

   /** True when every field holds a number from 0 to 255. */
   public boolean isValueValid()
   {
      for (int i = 0; i < 4; i++)
      {
         String t = fields[i].getText();
         // The documents accept only digits, at most three, so parseInt gets a value from 0 to
         // 999: "300" fails and "007" passes.
         if (t.length() == 0 || Integer.parseInt(t) > 255)
            return false;
      }
      return true;
   }

   public void setEnabled(boolean enabled)
   {
      super.setEnabled(enabled);
      for (int i = 0; i < 4; i++)
         fields[i].setEnabled(enabled);
   }

   public void requestFocus()
   {
      fields[0].requestFocus();
   }

   /** Traces the current value. */
   public void print()
   {
      Debug.trace("IPEditor: " + getValue());
   }

   public void addChangeListener(ChangeListener l)
   {
      listenerList.add(ChangeListener.class, l);
   }

   private void fireStateChanged()
   {
      ChangeEvent e = new ChangeEvent(this);
      Object[] listeners = listenerList.getListenerList();
      // The listener list holds class and listener pairs, so the loop steps by two from the end,
      // and the last listener added is told first.
      for (int i = listeners.length - 2; i >= 0; i -= 2)
         if (listeners[i] == ChangeListener.class)
            ((ChangeListener) listeners[i + 1]).stateChanged(e);
   }

   public void insertUpdate(DocumentEvent e) { fireStateChanged(); }
   public void removeUpdate(DocumentEvent e) { fireStateChanged(); }
   public void changedUpdate(DocumentEvent e) { fireStateChanged(); }
}
