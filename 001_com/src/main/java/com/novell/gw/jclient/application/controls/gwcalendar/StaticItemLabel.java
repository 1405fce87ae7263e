/*
 * Base multiline label for a calendar item whose status cannot be changed from the label. The
 * constructor stores the item wrapper, uses the passed text color as the unselected background and
 * builds the display text. It then calls init, which picks the font from the item's type and its
 * read or accepted state. init also sets the foreground color, collects the status icons and
 * installs the tooltip through GWToolTipManager. Selection is a flag that triggers a repaint only
 * when it changes. Two labels are equal when their wrapped items are equal.
 */
package com.novell.gw.jclient.application.controls.gwcalendar;

import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.CalendarConstants;
import com.novell.gw.jclient.application.controls.gwtooltips.GWToolTipManager;
import com.novell.gw.jclient.application.options.ColorsOptions;
import com.novell.gw.jclient.application.options.fonts.FontOptions;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.bl.om.items.AbstractCalendarItem;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;
import com.novell.gw.jclient.bl.om.items.ItemAndItemListInfo;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * Defines graphical representation for item which doesn't allow status
 * changes.
 */
public abstract class StaticItemLabel extends MultilineLabel
{
   private static Logger logger = Logger.getLogger(StaticItemLabel.class);
      
   private boolean selected = false;
   
   private ItemAndItemListInfo itemAndItemListInfo;
   private Color selectedColor = ColorsOptions.CALENDAR_ITEM_SELECTED_COLOR;
   private Color unselectedColor = ColorsOptions.CALENDAR_ITEM_UNSELECTED_BACKGROUND;
   
   private boolean checkAlignIcons;
   
   public StaticItemLabel(boolean isMultiLine, ItemAndItemListInfo item, 
      Color textColor, boolean checkAlignIcons)
   {
      super();
      this.itemAndItemListInfo = item;
      this.isMultiLine = isMultiLine;
      this.checkAlignIcons = checkAlignIcons;
      // The textColor argument replaces the default unselected color, and that value becomes the
      // background.
      this.unselectedColor = textColor;
      
      setBackground(unselectedColor);

      //modifying subject text, so if appointment has place specified
      //this text will be shown at the end of subject text
      AbstractItem logicItem = getItem();
      if (logicItem instanceof AppointmentItem)
      {
         String place = ((AppointmentItem)logicItem).getPlace();
         
         // A place such as "Room 4" becomes the suffix " (Room 4)". An empty place stays empty, so
         // nothing is appended. getPlace is expected to return a non-null string here.
         if (place.length() != 0)
         {
            place = " (" + place + ')';
         }
         
         //checking for SendOptionConcealSubject
         if (logicItem.getNativeItem().getSendOptionConcealSubject())
         {
            // With a concealed subject only the place suffix is shown, so the text is empty when
            // no place is set.
            setText(place);
         }
         else
         {
            setText(logicItem.getSubject() + place);
         }
      }
      else
         setText(logicItem.getSubject());
      
      // init runs last because it reads the item for the font, color and icons. A subclass
      // override of init runs before that subclass's own constructor body.
      init();
   }
   
   public String getName()
   {
      AbstractItem item = getItem();
      // Gives the runtime class name, '@' and the subject, for example "...TaskItemLabel@Lunch",
      // or "null" in place of the subject when there is no item.
      return this.getClass().getName() + '@' + ((item == null) ? "null" : item.getSubject());
   }
   
   protected int getStatusIconWidth()
   {
      // When icons are aligned, every label reserves the same ICON_PLACE_WIDTH; alignIcons here
      // returns false, so the inherited width is used.
      if (alignIcons())
         return CalendarConstants.ICON_PLACE_WIDTH;
      return super.getStatusIconWidth();
   }
   
   protected void init()
   {
      setFont();
      doSetForegroundColor();
      
      // Icons are added in a fixed order: group (neither personal nor sent), private, sent, then
      // alarm, which applies to appointments only. A private sent item gets the private icon
      // followed by the sent icon.
      ArrayList icons = new ArrayList();
      AbstractItem item = getItem();
      
      if (!item.isPersonal() && !item.isSentItem())
         icons.add(ImageResources.ICON_GROUP_APPOINTMENT);
      
      if (item.isPrivate())
         icons.add(ImageResources.ICON_CALENDAR_PRIVATE);
      
      if (item.isSentItem())
         icons.add(ImageResources.ICON_CALENDAR_SENT);
      
      if (item instanceof AppointmentItem && ((AppointmentItem)item).isAlarmSet())
      {
         icons.add(ImageResources.ICON_STATUS_ALARM);
      }
      
      setStatusIcon(icons);
      
      setToolTipText("");
   }
   
   protected void setFont()
   {
      Font font;
      AbstractItem item = getItem();
      
      // The three calendar types are cast to AbstractCalendarItem. An accepted item gets the read
      // font whatever its read flag is. An unaccepted item gets the unaccepted or
      // unread-unaccepted font depending on whether it has been read. All other types choose only
      // between the read and unread fonts.
      if ("Appointment".equals(item.getType()) ||
         "Note".equals(item.getType()) ||
         "Task".equals(item.getType()))
      {
         AbstractCalendarItem calItem = (AbstractCalendarItem)item;
         if (calItem.isAccepted())
         {
            //item is accepted
            font = FontOptions.getFontFor(FontOptions.ITEMS_TABLE_READ_ITEMS);
         }
         else
         {
            //item is not accepted
            if (item.isStatusRead())
               font = FontOptions.getFontFor(FontOptions.ITEMS_TABLE_UNACCEPTED_ITEMS);
            else
               font = FontOptions.getFontFor(FontOptions.ITEMS_TABLE_UNREAD_UNACCEPTED_ITEMS);
         }
      }
      else
      {
         if (item.isStatusRead())
            font = FontOptions.getFontFor(FontOptions.ITEMS_TABLE_READ_ITEMS);
         else
            font = FontOptions.getFontFor(FontOptions.ITEMS_TABLE_UNREAD_ITEMS);
      }
      
      setFont(font);
   }
   
   /**
    * Check if item is processing and sets color to gray in this case
    */
   private void doSetForegroundColor()
   {
      // The processing state takes priority, so a subclass color from setForegroundColor is never
      // applied while the item is processing.
      if (getItem().isProcessing())
      {
         setForeground(Color.GRAY);
      }
      else
      {
         setForegroundColor();
      }
   }
   
   /**
    * Sets the color depenging of type of the <code>CalendarItemLabel</code>
    * This function is called only if an item is valid (not processing)
    */
   protected void setForegroundColor()
   {
      // The default does nothing and leaves the foreground as it is; subclasses supply the color.
      ;
   }
   
   /* (non-Javadoc)
    * @see javax.swing.JComponent#setToolTipText(java.lang.String)
    */
   public void setToolTipText(String text)
   {
      GWToolTipManager.setToolTipText(this, text);
   }

   
   
   /**
    * @return Returns the item.
    */
   public AbstractItem getItem()
   {
      // A null wrapper yields a null item; equals and init call methods on the result, so they
      // need a wrapper.
      return itemAndItemListInfo == null ? null : itemAndItemListInfo.getItem();
   }
   
   
   /* (non-Javadoc)
    * @see java.lang.Object#equals(java.lang.Object)
    */
   public boolean equals(Object obj)
   {
      if (obj == null)
         return false;
      
      if (obj instanceof StaticItemLabel)
      {
         StaticItemLabel itemLabel = (StaticItemLabel)obj;
         // Equality delegates to the items, so two labels showing the same item compare equal even
         // if they belong to different lists.
         return getItem().equals(itemLabel.getItem());
      }
      else 
         return false;
   }

   public IItemList getItemList()
   {
      // Unlike getItem, this has no null guard on the wrapper.
      return itemAndItemListInfo.getItemList();
   }
   
   /**
    * @return Returns the selected.
    */
   public boolean isSelected()
   {
      return selected;
   }
   /**
    * @param selected The selected to set.
    */
   public void setSelected(boolean selected)
   {
      // Repaint happens only on an actual change, so setting the same value repeatedly costs
      // nothing.
      if (!(this.selected == selected))
      {
         this.selected = selected;
         repaint();
      }
   }
   
   boolean isCheckAlighIcons()
   {
      return checkAlignIcons;
   }
   
   protected void paintSelection(Graphics g)
   {
      Color oldColor = g.getColor();
      boolean selected = this.selected;
            
      // When selected, the label is filled with selectedColor and given a black outline of width -
      // 1 by height - 1, so the outline stays inside the bounds.
      if (selected)
      {
         g.setColor(selectedColor);
         g.fillRect(0, 0, getWidth(), getHeight());
         g.setColor(Color.BLACK);
         g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);   
      }
      if (alignIcons())
      {
         if (!selected)
         {
            g.setColor(Color.LIGHT_GRAY);
            g.drawLine(0, 0, getWidth() - 1, 0);
            g.drawLine(0, getHeight() - 1, getWidth() - 1, getHeight() - 1);
         }
         
         // In aligned mode, a tinted strip one pixel wider than the status icon width is painted,
         // and a gray line closes it at the icon column edge.
         g.setColor(new Color(246, 238, 238));
         g.fillRect(getSelectionX(1), 1, getStatusIconWidth() + 1, 
            getHeight() - 2);
         
         g.setColor(Color.LIGHT_GRAY);
         int start = getSelectionX(getStatusIconWidth() + 2);
         g.drawLine(start, 1, start, getHeight() - 2);
      }
      
      g.setColor(oldColor);
   }
   
   protected static boolean alignIcons()
   {
      return false;
   }

   /**
    * @return Returns the selectedColor.
    */
   public Color getSelectedColor()
   {
      return selectedColor;
   }
   /**
    * @param selectedColor The selectedColor to set.
    */
   public void setSelectedColor(Color selectedColor)
   {
      this.selectedColor = selectedColor;
   }
   /**
    * @return Returns the unselectedColor.
    */
   public Color getUnselectedColor()
   {
      return unselectedColor;
   }
   /**
    * @param unselectedColor The unselectedColor to set.
    */
   public void setUnselectedColor(Color unselectedColor)
   {
      this.unselectedColor = unselectedColor;
   }
}
