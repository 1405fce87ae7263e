/*
 * Draws each recipient as a row with a title label on the left and a name label with an icon on
 * the right, reusing one set of components for every cell. The copy-type title shows only on the
 * first row of a run of equal copy types. The last row of a run gets a blank gap below it, so the
 * list reads as grouped sections.
 */
package com.novell.gw.jclient.application.controls.addressbook;

import com.novell.gw.jclient.api.enums.RecipientCopyType;
import com.novell.gw.jclient.api.interfaces.ab.IAddressable;
import com.novell.gw.jclient.api.interfaces.ab.IRecipient;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

import org.apache.log4j.Logger;

public class DistributionListRenderer implements ListCellRenderer
{
   private static Logger logger = Logger.getLogger(DistributionListRenderer.class);
   private JLabel lbTo;
   private JLabel lbCc;
   private JLabel lbBc;
   private int titleWidth;
   private JLabel lbLeft;
   private JPanel pnlItem;
   private JPanel pnlContent;
   private JLabel lbRight;

   public DistributionListRenderer()
   {
      lbTo= new OrientableLabel(StringResources.TO_C);
      lbCc= new OrientableLabel(StringResources.CC_C);
      lbBc= new OrientableLabel(StringResources.BC_C);

      // The title column width is the widest of the three titles plus 5. With widths 20, 22 and 24
      // it is 29, so names line up whether or not a row shows a title.
      titleWidth= Math.max(lbTo.getPreferredSize().width, lbCc.getPreferredSize().width);
      titleWidth= Math.max(titleWidth, lbBc.getPreferredSize().width);
      // Don't glue!
      titleWidth+= 5;

      lbLeft= new OrientableLabel();
      pnlItem= new OrientablePanel(new GridBagLayout());
      pnlItem.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
      
      pnlContent= new OrientablePanel(new BorderLayout());
      lbRight= new OrientableLabel();
   }

   public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
   {
      IRecipient recipient= (IRecipient)value;
      setTitle(recipient, index, list);
      lbLeft.setPreferredSize(new Dimension(titleWidth, lbLeft.getPreferredSize().height));
      setText(recipient);
      
      setIcon(value);

      // The same panel serves every cell, so its children are removed and added again on each
      // call.
      pnlItem.removeAll();

      GridBagConstraints gbc = new GridBagConstraints();
      gbc.anchor = GridBagConstraints.LINE_START;
      gbc.fill = GridBagConstraints.NONE;
      pnlItem.add(lbLeft, gbc);
      
      gbc.gridx = 1;
      gbc.weightx = 1;
      pnlItem.add(lbRight, gbc);
      
      if (isSelected)
      {
         pnlItem.setBackground(list.getSelectionBackground());
         pnlItem.setForeground(list.getSelectionForeground());
      }
      else
      {
         pnlItem.setBackground(list.getBackground());
         pnlItem.setForeground(list.getForeground());
      }

      // When the next row has a different copy type, the row is wrapped in a panel with an empty
      // bottom border as tall as the row, leaving a gap in the list background. The last row never
      // gets this gap.
      if (index + 1 < list.getModel().getSize() && !hasSameCopyType(getRecipientAt(list, index + 1), recipient))
      {
         pnlContent.removeAll();

         pnlContent.add(pnlItem, BorderLayout.CENTER);

         // Add spacer
         pnlContent.setBorder(BorderFactory.createEmptyBorder(0, 0, pnlItem.getPreferredSize().height, 0));
         pnlContent.setBackground(list.getBackground());

         return pnlContent;
      }
      return pnlItem;
   }

   private void setTitle(IRecipient recipient, int index, JList list)
   {
      lbLeft.setText("");
      // Cleared first because the label is reused. A row whose previous row has an equal copy type
      // keeps the blank title.
      if (index != 0 && hasSameCopyType(getRecipientAt(list, index - 1), recipient))
         return;

      // When a copy type reports more than one kind, To wins over Cc and Cc wins over Bc.
      if(recipient.getCopyType().hasTo())
         lbLeft.setText(StringResources.TO_C);
      else if(recipient.getCopyType().hasCc())
         lbLeft.setText(StringResources.CC_C);
      else if(recipient.getCopyType().hasBc())
         lbLeft.setText(StringResources.BC_C);
   }
   
   private void setText(IRecipient recipient)
   {
      String rName = ControlsUtils.recipientToString(recipient);
      lbRight.setText(rName);
   }

   /**
    * Compares the whole copy types with equals, not the separate To, Cc and Bc checks used for the
    * title.
    */
   private static boolean hasSameCopyType(IRecipient item1, IRecipient item2)
   {
      RecipientCopyType copyType1= item1.getCopyType();
      RecipientCopyType copyType2= item2.getCopyType();

      return copyType1.equals(copyType2);
   }

   private static IRecipient getRecipientAt(JList list, int index)
   {
      return (IRecipient)list.getModel().getElementAt(index);
   }

   private void setIcon(Object recipient)
   {
      IAddressable item= ((IRecipient)recipient).getAddressable();
      lbRight.setIcon(ABUtils.getIcon(item));
   }
}
