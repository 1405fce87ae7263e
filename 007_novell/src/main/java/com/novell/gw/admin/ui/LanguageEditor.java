/*
 * Lets the user pick a language from a combo box filled from two parallel resource lists,
 * "languageIndexes" with ids and "languages" with names, converting between an id and a list
 * position. setLabel must run before setValue or getValue, because it builds langID.
 */
package com.novell.gw.admin.ui;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.admin.widgets.GWComboBox;

import java.util.StringTokenizer;

import javax.swing.JLabel;

/**
* This is a DsuiView for an integer value.
*/
public class LanguageEditor extends DsuiView {
  private JLabel label;
  private GWComboBox cb;
  private Integer valueCache;
  private int[] langID;

  public LanguageEditor() {
    setLayout(new DsuiLayout());

    label = new JLabel();
    cb = new GWComboBox();
     cb.setLightWeightPopupEnabled( false );
    add(label, DsuiLayout.LABEL);
    add(cb, DsuiLayout.FIELD);
  }

  public Object getEventDispatcher() {
    return cb;
  }

  public void setLabel(String value) {
    label.setText(value);
    NConeFactory.makeRelation(label, cb);
    buildList();
  }

  public void setEnabled(boolean state) {
    cb.setEnabled(state);
  }

  public void setValue(Object value) {
    if (value != null) {
      // Index selected when no langID entry equals the value.
      int id = 13;
      if (value instanceof Integer) {
        valueCache = (Integer)value;
        for (int i = 0; i < langID.length; i++) {
          if (langID[i] == valueCache.intValue()) id = i;
        }
      } else {
        try {
          valueCache = new Integer(value.toString());
          for (int i = 0; i < langID.length; i++) {
            if (langID[i] == valueCache.intValue()) id = i;
          }
        } catch (Exception e) {
          // A non-numeric value returns without touching the selection.
          return;
        }
      }
      cb.setSelectedIndex(id);
    }
  }

  public Object getValue() {
    // Relies on position i of the names naming id langID[i]; if languageIndexes were "1,5",
    // selecting the second name returns 5.
    return new Integer(langID[cb.getSelectedIndex()]);
  }

  //put in the available languages
  private void buildList() {
    StringTokenizer st = new StringTokenizer(DsuiResource.getString("languageIndexes"), ",");
    int num = st.countTokens();
    langID = new int[num];
    for (int i = 0; i < num; i++) {
      langID[i] = Integer.parseInt(st.nextToken());
    }

    st = new StringTokenizer(DsuiResource.getString("languages"), ",");
    num = st.countTokens();
    for (int i = 0; i < num; i++) {
      cb.addItem(st.nextToken());
    }
  }
}
