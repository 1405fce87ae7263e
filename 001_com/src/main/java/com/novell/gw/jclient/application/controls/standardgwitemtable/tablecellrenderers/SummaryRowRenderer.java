/*
 * Renders one table cell as a two-line summary: a subject label on top and an info label beneath,
 * stacked in a transparent bordered panel built once by the constructor. For each cell, the render
 * method picks the label texts from the inherited tableItem by its runtime type, then colours the
 * labels and the panel from the cell colours and the selection state. One instance is returned for
 * every cell, so each call must reset every property it changes.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable.tablecellrenderers;

import com.novell.gw.jclient.api.impl.APIWrapperManager;
import com.novell.gw.jclient.api.interfaces.IViewDisplaySettings;
import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.api.interfaces.message.IMessage;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.standardgwitemtable.Colors;
import com.novell.gw.jclient.application.controls.standardgwitemtable.GWTableCellRendererUtils;
import com.novell.gw.jclient.application.controls.standardgwitemtable.ItemListTable;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.UnknownTableItem;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTable;

import org.apache.log4j.Logger;

public class SummaryRowRenderer extends AbstractPanelBasedTableCellRenderer
{
    private static Logger logger = Logger.getLogger(SummaryRowRenderer.class);
    /**
     * Subject line, placed in the panel's CENTER so it takes the space left above the info line.
     */
    public OrientableLabel lblSubject = new OrientableLabel();
    private OrientableLabel lblInfo = new OrientableLabel();
    public SummaryRowRenderer(ItemListTable itemListTable)
    {
        super(itemListTable);

            setLayout(new java.awt.BorderLayout());
            setOpaque(false);

            JPanel panel = new OrientablePanel(new BorderLayout());
            panel.setOpaque(false);

            // One pixel of empty space above and below keeps the two lines off the row edges.
            panel.setBorder(BorderFactory.createEmptyBorder(1, 0, 1, 0));

            panel.add(lblSubject, BorderLayout.CENTER);
            panel.add(lblInfo, BorderLayout.PAGE_END);

            add(panel);

    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
   {

      // This default text stays only when an UnknownTableItem has no native object; every other
      // branch overwrites it.
      lblSubject.setText(tableItem.getSubject());
      // Reset on every call because the shared component may still carry the hidden state from a
      // folder row.
      lblInfo.setVisible(true);
      // Passing isSelected && table.hasFocus() means a selected row only gets selection colours
      // while the table has focus.
      Colors colors = GWTableCellRendererUtils.getCellColors(tableItem, table, isSelected && table.hasFocus(), true, row);
      IViewDisplaySettings displaySettings = APIWrapperManager.getPanelDisplaySettings(
                this.table.getModel().getDisplaySettings());
      // Folders show just their name on a single line; items and messages fill both lines from
      // summary values 0 and 1.
      if (tableItem instanceof AbstractFolder)
      {
        AbstractFolder abstractFolder = (AbstractFolder) tableItem;
        lblSubject.setText(abstractFolder.getName());
        lblInfo.setVisible(false);
      }
      else if (tableItem instanceof AbstractItem)
      {
            AbstractItem item = (AbstractItem) tableItem;

            lblSubject.setText(item.getSummaryValue(0, displaySettings));
            lblInfo.setText(item.getSummaryValue(1, displaySettings));
        } else if (tableItem instanceof UnknownTableItem) {
            UnknownTableItem item = (UnknownTableItem)tableItem;
            IItem nativeObject = item.getNativeObject();

            // With no native object the subject keeps its getSubject text and the info line is
            // blanked.
            if (nativeObject == null) {
                logger.debug("nativeObject = null!!!");
                lblInfo.setText("");
            } else if (nativeObject instanceof IMessage) {
                IMessage msg = (IMessage) nativeObject;
                lblSubject.setText(msg.getSummaryValue(0, msg.getFolder(), displaySettings));
                lblInfo.setText(msg.getSummaryValue(1, msg.getFolder(), displaySettings));

            }
            else
            {
                lblSubject.setText(nativeObject.getNativeItem().getClass().toString());
                lblInfo.setText(tableItem.getType());
            }

      } else
      {
            lblSubject.setText(tableItem.getClass().toString());
            lblInfo.setText(tableItem.getType());
        } 

      Color bkClr = colors.getBackgroundColor();
      Color frClr = colors.getForegroundColor();

      // Opaque painting is needed for the computed background to show, since the constructor left
      // everything transparent.
      setOpaque(true);
      setBackground(bkClr);
      lblSubject.setOpaque(true);
      lblInfo.setOpaque(true);

      lblSubject.setBackground(bkClr);
      lblSubject.setForeground(frClr);

      if(isSelected)
      {
        lblInfo.setForeground(frClr);
        lblInfo.setBackground(bkClr);

        // A line border one shade darker than the cell background marks the selected row.
        setBorder(BorderFactory.createLineBorder(getBackground().darker()));
      } else
      {
        // When the row uses the table's own background, the info line is drawn in the muted
        // DEFAULT_SUMMARY colour; a coloured row keeps the row's foreground for contrast.
        if(bkClr.equals(this.table.getBackground()) )
        {
              lblInfo.setBackground(bkClr);
              lblInfo.setForeground(ItemListTable.DEFAULT_SUMMARY);
        } else
        {
              lblInfo.setBackground(bkClr);
              lblInfo.setForeground(frClr);
        }

        // The border is cleared here so a border set for a selected row does not carry over to
        // later cells.
        setBorder(null);
      }

      // Fonts and tooltips are applied to each label separately, both taking the inherited
      // imapDeleted flag.
      GWTableCellRendererUtils.setFontsAndToolTips(tableItem, table, imapDeleted, lblSubject);
      GWTableCellRendererUtils.setFontsAndToolTips(tableItem, table, imapDeleted, lblInfo);

      return this;
   }

}
