/*
 * Displays an integer attribute as text by looking its number up in the attribute's ".mapping"
 * resource, a comma-separated list of number,label pairs; nothing is editable.
 */
package com.novell.gw.admin.ui;

import com.novell.gw.util.Debug;

import java.util.MissingResourceException;
import java.util.StringTokenizer;

import javax.swing.JLabel;

/**
* This is a DsuiView for an integer value.
*/
public class MappedEditor extends DsuiView {
  private JLabel label;
  private JLabel lbl;
  private Integer valueCache;
  private String dataCache;

  public MappedEditor() {
    setLayout(new DsuiLayout());

    label = new JLabel();
    lbl = new JLabel();
    add(label, DsuiLayout.LABEL);
    add(lbl, DsuiLayout.FIELD);
  }

  /**
   * With a null dispatcher no controller finds a component to listen to.
   */
  public Object getEventDispatcher() {
    return null;
  }

  public void setLabel(String value) {
    label.setText(value);
  }

  public void setEnabled(boolean state) {
  }

  /**
   * Other types are parsed from their text; an unparsable value clears the cache and leaves the
   * shown text unchanged.
   */
  public void setValue(Object value) {
    if (value != null) {
      if (value instanceof Integer) {
        valueCache = (Integer)value;
      } else {
        try {
          valueCache = new Integer(value.toString());
        } catch (Exception e) {
          valueCache = null;
          return;
        }
      }
      readDisplayData();
      lbl.setText(dataCache);
    }
  }

  /**
   * Returns the displayed label text, not the Integer that was set.
   */
  public Object getValue() {
    return lbl.getText();
  }

  private void readDisplayData() {
    String data = null;
    try {
      // Seeded with the number itself, so a missing mapping or no match shows e.g. "7"; if several
      // pairs match, the last wins since the loop never stops early.
      dataCache = valueCache.toString();
      StringTokenizer st = new StringTokenizer(DsuiResource.getString(descriptor.getAttributeName() + ".mapping"), ",");
      while (st.hasMoreTokens()) {
        Integer firstToken = new Integer(st.nextToken());
        String secondToken = st.nextToken();
        if (firstToken.intValue() == valueCache.intValue()) {
          dataCache = secondToken;
        }
      }
    } catch( MissingResourceException mre ) {
      Debug.traceException(mre);
    }
  }
}
