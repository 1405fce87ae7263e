/*
 * A panel that shows a check box with a text label and keeps two independent states. Checked lives
 * in the check box; selected is a highlight drawn by turning the panel opaque over a dark blue
 * background with white text. Item events from the check box are re-sent to this panel's own
 * listeners with the panel as their source. The label can be set directly or from any model
 * object's toString.
 */
package com.novell.gw.admin.widgets;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.utility.localization.Loc;

import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** A list checkbox, for displaying items that have checked/unchecked status and
  * enabled/disabled status.
  */
public class ListCheckBox extends JPanel
                          implements ItemSelectable, ItemListener
{
   //-----------------------------------------------------------------------------
   // static data
   //-----------------------------------------------------------------------------

   private static final Color HIGHLIGHT = Color.blue.darker().darker();

   //-----------------------------------------------------------------------------
   // event data
   //-----------------------------------------------------------------------------

   private ItemListener itemListener;

   //-----------------------------------------------------------------------------
   // data members
   //-----------------------------------------------------------------------------

   private boolean selected = false;
   private boolean enabled = true;

   private JCheckBox check;
   private JLabel text;

   private Object model;

   //-----------------------------------------------------------------------------
   // constructor
   //-----------------------------------------------------------------------------

   public ListCheckBox()
   {
      initComponents();
      setOpaque(false);
      setBackground(HIGHLIGHT);
   }

   //-----------------------------------------------------------------------------
   // initComponents
   //-----------------------------------------------------------------------------

   private void initComponents()
   {
      // set layout

      setLayout(new GridBagLayout());

      // create the check box

      this.check = new JCheckBox();
      this.check.setOpaque(false);
      this.check.addItemListener(this);
      GridBagConstraints g = new GridBagConstraints();
      g.gridy = 0;
      g.weighty = 1.0;
      g.fill = GridBagConstraints.VERTICAL;
      add(this.check, g);

      // create the label

      this.text = new JLabel();
      this.text.setOpaque(false);
      g = new GridBagConstraints();
      g.gridy = 0;
      g.weightx = 1.0;
      g.weighty = 1.0;
      g.fill = GridBagConstraints.BOTH;
      add(this.text, g);
   }

   //-----------------------------------------------------------------------------
   // interface: ItemSelectable
   //-----------------------------------------------------------------------------

   // add an item listener

   public synchronized void addItemListener(ItemListener l)
   {
      // AWTEventMulticaster chains listeners into one field, which stays null when there are none.
      this.itemListener = AWTEventMulticaster.add(this.itemListener, l);
   }

   // remove an item listener

   public synchronized void removeItemListener(ItemListener l)
   {
      this.itemListener = AWTEventMulticaster.remove(this.itemListener, l);
   }

   // return the selected object(s)

   public Object[] getSelectedObjects()
   {
      // Reports the highlight state, not the check mark: it returns the label text while selected
      // and null otherwise.
      return this.selected ? new Object[] { this.text.getText() }
                           : (Object[]) null;
   }

   public JCheckBox getCheckBox()
   {
      return this.check;
   }

   public JLabel getLabel()
   {
      return this.text;
   }
   
   public boolean isEnabled()
   {
      // setEnabled keeps this field in step with the enabled state.
      return this.enabled;
   }

   public void setEnabled(boolean enabled)
   {
      // Changing enablement always clears the highlight first, so a disabled item is never shown
      // as selected.
      if (this.selected)
         setSelected(false);

      super.setEnabled(enabled);
      this.enabled = enabled;
      this.check.setEnabled(enabled);
      this.text.setEnabled(enabled);
   }

   //-----------------------------------------------------------------------------
   // public methods
   //-----------------------------------------------------------------------------

   public String getText()
   {
      return this.text.getText();
   }

   public Object getModel()
   {
      return this.model;
   }

   public void setModel(Object o)
   {
      this.model = o;
      this.text.setText(o.toString());
      // The check box's accessible text has the hotkey marker removed by Loc.removeHotChar, while
      // the visible label keeps the raw toString.
      NConeFactory.novellJCheckBox(check,Loc.removeHotChar(o.toString()), "");
   }

   public void setText(String t)
   {
      this.text.setText(t);
      NConeFactory.novellJCheckBox(check,Loc.removeHotChar(t), "");
   }

   public void updateLabel()
   {
      // Requires setModel to have been called first, since it calls toString on the model; use it
      // after the model object changes.
      this.text.setText(this.model.toString());
   }

   public boolean isChecked()
   {
      return this.check.isSelected();
   }

   public void setChecked(boolean state)
   {
      this.check.setSelected(state);
   }

   public boolean isSelected()
   {
      return this.selected;
   }

   public void setSelected(boolean selected)
   {
      this.selected = selected;

      if (selected)
      {
         // The background is only painted while opaque, so turning opacity on is what shows the
         // highlight; white text stays readable on it.
         setOpaque(true);
         this.text.setForeground(Color.white);
      }
      else
      {
         setOpaque(false);
         this.text.setForeground(Color.black);
      }

      repaint();
   }

   //-----------------------------------------------------------------------------
   // ItemListener implementation
   //-----------------------------------------------------------------------------

   public void itemStateChanged(ItemEvent e)
   {
      if (this.itemListener != null)
      {
         // The event is rebuilt with this panel as its source, so listeners see the ListCheckBox
         // rather than the inner JCheckBox.
         ItemEvent event = new ItemEvent(this, e.getID(), e.getItem(), e.getStateChange());
         this.itemListener.itemStateChanged(event);
      }
   }
}
