/*
 * Holds a label together with the text field it describes, and ties the two together through
 * NConeFactory.makeRelation when built.
 */
package com.novell.gw.admin.widgets;

import com.novell.application.console.snapin.NConeFactory;

import javax.swing.JLabel;
import javax.swing.JTextField;

//-----------------------------------------------------------------------------
// class LabelFieldPair
//-----------------------------------------------------------------------------

public class LabelFieldPair
{
   public LabelFieldPair( JLabel label, JTextField field )
   {
      this.label = label;
      this.field = field;
      NConeFactory.makeRelation(label,field);
   }

   public JLabel getLabel()
   {
      return label;
   }

   public JTextField getTextField()
   {
      return field;
   }

   private JLabel label;
   private JTextField field;
}
