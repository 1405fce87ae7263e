/*
 * A combo box whose renderer puts a fixed title in the cell drawn at index -1 and each item's text
 * in the list rows. It starts with no selection.
 */
package com.novell.gw.admin.widgets;

import com.novell.application.console.snapin.NConeFactory;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class TitledComboBox extends JComboBox

{

  private String title;

  public TitledComboBox(String title)
  {
     super();
     NConeFactory.novellJComboBox(this, title, "This is a ComboBox");
     this.title = new String(title);
     setRenderer(new MyCellRenderer(this));
     // Start with no selection so the title is shown.
     super.setSelectedIndex(-1);
  }

  public void setSelectedIndex(int index)
  {
     // Clearing the selection first means the model sees a change even when index equals the
     // current selection.
     super.setSelectedIndex(-1);
     super.setSelectedIndex(index);
  }

  static class MyCellRenderer
    extends JLabel
    implements ListCellRenderer
  {
    private final TitledComboBox comboBox;

    public MyCellRenderer(TitledComboBox comboBox)
    {
      this.comboBox = comboBox;
      setOpaque(true);
    }

    public Component getListCellRendererComponent(
      JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
    {
      // Index -1 is the cell Swing draws in the closed box, so the title replaces the value there.
      setText(index == -1 ? comboBox.title : value.toString());
      return this;
    }
  }

}
