/*
 * Computes the colours, fonts and icon slots that the item-table renderers apply. getCellColors
 * builds colours in layers, each able to override the one before: table defaults or the calendar
 * colour, then selection, focus and platform, then NNTP thread ignore and watch state, and finally
 * the item's category colours. setFontsAndToolTips sets bold or plain from read and pending state
 * and marks deleted IMAP items with strikethrough, either as a font attribute or, on older Java,
 * as HTML markup in the label text. setItemIcons fills fixed slots of an ImagesColumnPanel. The
 * group-header helpers return fixed colours and borders, plus tree icons from the look and feel.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable;

import com.syreren.utils.OS;
import com.novell.gw.account.AccountSettings;
import com.novell.gw.jclient.api.enums.MessageSentItemStatus;
import com.novell.gw.jclient.api.impl.APIWrapperManager;
import com.novell.gw.jclient.api.interfaces.ICategory;
import com.novell.gw.jclient.api.interfaces.ICategoryList;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.api.interfaces.message.IMessage;
import com.novell.gw.jclient.application.controls.ColorUtils;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.categories.CategoryUtils;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.CalendarFolder;
import com.novell.gw.jclient.bl.om.folders.TrashFolder;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.TableItem;
import com.novell.gw.jclient.bl.om.options.EnvironmentOptions;

import java.awt.Color;
import java.awt.Font;
import java.awt.font.TextAttribute;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.table.TableModel;

import org.apache.log4j.Logger;

/**
 * Shared colour, font and icon helpers for the item table cell renderers.
 */
public class GWTableCellRendererUtils
{
    private static Logger logger = Logger.getLogger(GWTableCellRendererUtils.class);
    
    /**
     * Used only on macOS, as the focused-selection text and background and as the alternating row
     * stripes.
     */
    public static Color whiteColor = new Color(254,254,254);
    public static Color lightColor = new Color(237,243,254);
    public static Color selectedColor = new Color(61,128,223);
    
    /**
     * Returns a new Colors pair for one cell. Only AbstractItem rows get calendar, thread and
     * category handling; other TableItems keep the table or selection colours.
     */
    public static Colors getCellColors(TableItem theItem, JTable table, boolean isSelected, boolean isFocused, int row)
    {
        
        Boolean isCalendar = false;
        IFolder calFolder = null;
        
        if(theItem instanceof AbstractItem)
        {
            calFolder = ((AbstractItem)theItem).getFolder();
            
            if (calFolder != null && calFolder.isCalendarFolder())
                isCalendar = true;
        }
        
        Color bgColor = table.getBackground();
        Color fgColor;
        
        if (isCalendar) {
            // Calendar items take their folder's calendar colour as text colour, even when
            // unselected.
            fgColor = calFolder.getCalendarColor();
        }
        else {
            fgColor = table.getForeground();
        }
        
        if (isSelected) {
            EnvironmentOptions environmentOptions = OptionManager.getInstance().getEnvironmentOptions();

            // Focused selection on macOS gives white text on the calendar colour, falling back to
            // selectedColor. Elsewhere it uses the table's selection colours, with the calendar
            // colour as background when set. Unfocused selection always uses the inactive colours
            // from the environment options and ignores the calendar colour.
            if (isFocused) {
                if (OS.isMacOS()) {
                    fgColor = whiteColor;
                    
                    if (isCalendar)
                    {
                        bgColor = calFolder.getCalendarColor();
                        if (bgColor ==  null) bgColor = selectedColor;
                    }
                    else bgColor = selectedColor;
                } else {
                    fgColor = table.getSelectionForeground();
                    if (isCalendar)
                    {
                        bgColor = calFolder.getCalendarColor();
                        if (bgColor ==  null) bgColor = table.getSelectionBackground();
                    }
                    else bgColor = table.getSelectionBackground();
                }
            } else {
                fgColor = environmentOptions.getColorOptions().getInactiveSelectionForeground();
                bgColor = environmentOptions.getColorOptions().getInactiveSelectionBackground();
            }
        }
        else if(OS.isMacOS())
        {
            // Unselected rows on macOS are striped by view row: row 0 gets lightColor, row 1 gets
            // whiteColor, row 2 gets lightColor again.
            if ((row % 2) == 0)
                bgColor = lightColor;
            else
                bgColor = whiteColor;
        }
        
        if (theItem instanceof AbstractItem)
        {
        	IMessage message = ((AbstractItem) theItem).getNativeItem();
        	
        	if ((message.isNNTPHeader() || message.isNNTPMessage())) 
        	{
        		
        		TableModel tableModel = table.getModel();
        		// Thread state is only available from an ItemListTableModel, and the row index is
        		// passed straight to its item list.
        		if (tableModel instanceof ItemListTableModel)
        		{
        			IItemList tableItemList = ((ItemListTableModel) tableModel).getItemList();
        		
        			if (tableItemList.isThreadIgnored(row)) 
        			{
        				// Ignored threads get a lighter foreground colour.
        				fgColor = ColorUtils.halveColor(fgColor);
        			}
        			
        			// Checked after the ignore step. Because getWatchedThreadColors keeps input
        			// colours the category leaves null, a halved foreground can survive. On a
        			// selected row the pair is swapped, so the category background becomes the
        			// text colour.
        			if (tableItemList.isThreadWatched(row)) 
        			{
        				// Watched threads take the watch category's colours, swapped when selected.
        				Colors colors = new Colors(fgColor, bgColor);
        				colors = getWatchedThreadColors(colors, ControlsUtils.getUserGuid(table));
        				fgColor = isSelected ? colors.getBackgroundColor() : colors.getForegroundColor();
        				bgColor = isSelected ? colors.getForegroundColor() : colors.getBackgroundColor();
        			}
        		}
        	}
        	
        	// Categories are applied last, so a category colour replaces the calendar, selection
        	// and watched-thread colours chosen above.
        	Colors categoryColors = getCategoryColors(((AbstractItem) theItem).getCategories(), fgColor, bgColor, isSelected, isFocused);
        	fgColor = categoryColors.getForegroundColor();
        	bgColor = categoryColors.getBackgroundColor();
        }
        
        return new Colors(fgColor, bgColor);
    }
    
    public static Color getGroupHeaderBackgroundColor()
    {
        return Color.white;
    }
    
    public static Color getGroupHeaderForegroundColor()
    {
        return Color.lightGray;
    }

    public static Border getGroupHeaderBorder(boolean isExpanded)
    {
        if (isExpanded)
            return BorderFactory.createLineBorder(Color.lightGray);
        else
            return BorderFactory.createMatteBorder(0, 0, 1, 0, Color.gray);
    }
    
    public static Icon getTreeExpandedIcon() 
    {
        return (Icon) UIManager.get("Tree.expandedIcon");
    }
    
    public static Icon getTreeCollapsedIcon() 
    {
        return (Icon) UIManager.get("Tree.collapsedIcon");
    }
    
    /**
     * Looks up the NNTP watch category named in the account settings. If none is found, the input
     * pair is returned unchanged; otherwise each null category colour falls back to its input
     * colour on its own. The assert only runs when assertions are enabled.
     */
    private static Colors getWatchedThreadColors(Colors initialColors, String userGuid)
    {
    	assert initialColors != null && userGuid != null;
    	
    	AccountSettings accountSettings = EngineCommandManager.getAccountSettings();
    	
        ICategory category = APIWrapperManager.getCategory(accountSettings.getNNTPWatchCategory());
        if (category == null)
        {	
            return initialColors;
        }
        
        Color foregroundColor = category.getTextColor();
        if (foregroundColor == null)
            foregroundColor = initialColors.getForegroundColor(); 
        
        Color backgroundColor = category.getBackgroundColor();
        if (backgroundColor == null)
            backgroundColor = initialColors.getBackgroundColor(); 
        
        return new Colors(foregroundColor, backgroundColor);
    }
    
    /**
     * Sets only the renderer font here, and no tooltip is set. A new font is derived only when the
     * bold style has to change; otherwise the current font is reused before strikethrough is
     * applied.
     */
    public static void setFontsAndToolTips(TableItem tableItem, JTable table, boolean imapDeleted, JComponent renderer)
    {
        Font oldFont = renderer.getFont();
        Font newFont = null;
        
        if(tableItem instanceof AbstractItem)
        {
            AbstractItem item = (AbstractItem)tableItem;
            // Only an ItemListTable provides the item list needed below.
            if (!(table instanceof ItemListTable))
                return;
            // Returning just above leaves the font untouched, including any strikethrough state
            // from a previous cell.
            IItemList itemList = ((ItemListTable) table).getItemList();
            
            IMessage message = item.getNativeItem();
            boolean isReaditem = message.isRead();
            
            if (isReaditem && itemList.isCollapsed(message)) {
                // A read message heading a collapsed thread counts as unread if any message in the
                // thread is unread, so the collapsed row shows bold.
                isReaditem = !itemList.hasUnreadItemInThread(message);
            }
            
            // Bold the item if the item is unread or is a pending item 
            // in sent items folder
            if (!isReaditem || (item.isSentItem() && item.getSentItemStatus() == MessageSentItemStatus.PENDING)) {
                // Deriving only when the style differs keeps newFont null when nothing changes,
                // and the null check below then reuses oldFont.
                if((oldFont.getStyle() & Font.BOLD) == 0)
                    newFont = oldFont.deriveFont(Font.BOLD);
            }
            else {
                if((oldFont.getStyle() & Font.BOLD) != 0)
                    newFont = oldFont.deriveFont(Font.PLAIN);
            }
        }
		else if(tableItem instanceof AbstractFolder)
		{
		    // Folder rows are always plain.
		    newFont = oldFont.deriveFont(Font.PLAIN);
		}
		else if((oldFont.getStyle() & Font.BOLD) != 0)
        {
            // Any other item type loses bold if the reused font carries it.
            newFont = oldFont.deriveFont(Font.PLAIN);
        }
        
        if(newFont == null)
            newFont = oldFont;
        
		// On newer Java, strikethrough is a font attribute. When the item is not deleted, an
		// explicit false (the negation of STRIKETHROUGH_ON, which is Boolean.TRUE) is put in, so
		// strikethrough carried on the reused font is cleared.
		if (OS.getJavaVersionMinor() > 5)
		{
			Hashtable<TextAttribute, Object> map =  new Hashtable<TextAttribute, Object>();
			if(imapDeleted)
				map.put(TextAttribute.STRIKETHROUGH, TextAttribute.STRIKETHROUGH_ON);
			else
				map.put(TextAttribute.STRIKETHROUGH, !TextAttribute.STRIKETHROUGH_ON);
			newFont = newFont.deriveFont(map);
		}
		else
			setHTMLFormat(imapDeleted, renderer);
        
        renderer.setFont(newFont);
    }
    
    /**
     * Only acts when the item is deleted. A JLabel renderer has its own text wrapped; a JPanel has
     * each direct JLabel child wrapped, and other children are skipped.
     */
    private static void setHTMLFormat(boolean imapDeleted, JComponent renderer)
    {
		// Delete will be displayed by putting <S></S> tags in the item
    	if(imapDeleted)
    	{
    		if(renderer instanceof JLabel)
    			((JLabel)renderer).setText("<html><S><NOBR>" + getCorrectString(((JLabel)renderer).getText()) + "</NOBR></S></html>");
    		else if(renderer instanceof JPanel)
    		{
    			JPanel panel = (JPanel)renderer;
    			int n = panel.getComponentCount();
    			for(int i=0; i < n; i++)
    			{
    				if(!(panel.getComponent(i) instanceof JLabel))
    					continue;
    				JLabel lbl = (JLabel)(panel.getComponent(i));
    				lbl.setText("<html><S><NOBR>" + getCorrectString(lbl.getText()) + "</NOBR></S></html>");
    			}
    		}
    	}
    }
    
    /**
     * Escapes text for HTML. Spaces become &nbsp; so runs of spaces survive, e.g. "a<b c" becomes
     * "a&lt;b&nbsp;c". A null s throws NullPointerException.
     */
    private static String getCorrectString(String s)
    {
    	String res = "";
    	// Each character is replaced on its own, so an input that is already escaped gets escaped
    	// again: "&lt;" becomes "&amp;lt;".
    	for(int i=0; i < s.length(); i++)
    	{
    		String ch = s.substring(i, i+1);
    		if(ch.equals("<"))
    			res += "&lt;";
    		else if(ch.equals(">"))
    			res += "&gt;";
    		else if(ch.equals(" "))
    			res += "&nbsp;";
    		else if(ch.equals("&"))
    			res += "&amp;";
    		else
    			res += ch;
    	}
    	return res;
    }

    /**
     * Items use panel slots 0 to 4: 0 sent status, 1 item type, 2 sent, 3 reply/forward/delegate,
     * draft or posted, 4 attachment. Slot 0 is written only when the status has an icon.
     */
    public static void setItemIcons(TableItem theItem, ImagesColumnPanel theColumnPanel)
    {
        if(theItem instanceof AbstractItem)
        {
            // index advances after each slot whether or not it was written, so every icon lands in
            // its fixed slot.
            int index = 0;
            AbstractItem gwItem = (AbstractItem)theItem;
            ImageIcon icon = null;
            if(gwItem.isSentItem())
            {
                // Statuses other than the four listed leave icon null, so slot 0 is not written.
                switch(gwItem.getSentItemStatus())
                {
                    case UNDELIVERABLE:
                        icon = ImageResources.ICON_ITEM_UNDELIVERABLE;
                        break;
                    case REJECTED:
                        icon = ImageResources.ICON_ITEM_REJECTED;
                        break;
                    case STATUS:
                        icon = ImageResources.ICON_ITEM_STATUS;
                        break;
                    case PENDING:
                        icon = ImageResources.ICON_ITEM_PENDING; 
                        break;    
                    default:
                        break;
                }
                if (icon!=null) theColumnPanel.setLabelImage(index, icon);
            }
            index++;
            
            theColumnPanel.setLabelImage(index, ControlsUtils.getImageForTableItem(theItem));
            index++;
            
            icon = null;
            // The combined states are tested first, so an item that is delegated, forwarded and
            // replied gets the three-way icon rather than a single one. Draft is used only when
            // none of these flags is set.
            if(gwItem.isDelegated() && gwItem.isForwarded() && gwItem.isReplied())
                icon = ImageResources.ICON_ITEM_DELEGATED_FORWARDED_REPLIED;
            else if(gwItem.isDelegated() && gwItem.isForwarded())
                icon = ImageResources.ICON_ITEM_DELEGATED_FORWARDED; 
            else if(gwItem.isDelegated() && gwItem.isReplied())
                icon = ImageResources.ICON_ITEM_DELEGATED_REPLIED; 
            else if(gwItem.isForwarded() && gwItem.isReplied())
                icon = ImageResources.ICON_ITEM_FORWARDED_REPLIED; 
            else if(gwItem.isReplied())
                icon = ImageResources.ICON_ITEM_REPLIED; 
            else if(gwItem.isForwarded())
                icon = ImageResources.ICON_ITEM_FORWARDED; 
            else if(gwItem.isDelegated())
                icon = ImageResources.ICON_ITEM_DELEGATED; 
            else if(gwItem.isDraft())
                icon = ImageResources.ICON_ITEM_DRAFT; 
            // Slot 2 is explicitly cleared for items that are not sent, so a marker from another
            // row does not stay.
            theColumnPanel.setLabelImage(index, gwItem.isSentItem() ? ImageResources.ITM_SENT : null);
            index++;
			// A personal item shows the posted icon in slot 3 instead of any reply, forward,
			// delegate or draft icon.
			if(gwItem.isPersonal())
				theColumnPanel.setLabelImage(index, ImageResources.ICON_POSTED);
			else
				theColumnPanel.setLabelImage(index, icon);
			index++;
            
            // Slot 4 is cleared when there is no paper-clip attachment.
            if(gwItem.hasPaperClipAttachments())
                theColumnPanel.setLabelImage(index, ImageResources.ICON_ATTACHMENT_SMALL);
            else
                theColumnPanel.setLabelImage(index, null);
        }
        else  if(theItem instanceof AbstractFolder)
        {
            AbstractFolder folder = (AbstractFolder)theItem;
            ImageIcon icon = null;
            
    		// Folders write only slot 1, the type icon, and sometimes slot 2. Slot 2 shows a clock
    		// for calendars with unopened items, and the unopened icon for other folders except
    		// trash.
    		theColumnPanel.setLabelImage(1, ControlsUtils.getImageForTableItem(theItem));
            
            if(folder instanceof CalendarFolder)
            {
                if (folder.hasUnopenedItems()) icon = ImageResources.ICON_CLOCK_CAL_ITEMS;
            }
            else if(folder.hasUnopenedItems() &&  !(folder instanceof TrashFolder))
                icon = ImageResources.ICON_UNOPENED_ITEMS_SMALL;
				
            if (icon != null)
				theColumnPanel.setLabelImage(2, icon);
        }
        else
            logger.debug("unknown item " + (theItem != null?theItem.getClass().toString():"NULL"));
    }

    
    /**
     * When both category colours exist they replace the pair, swapped on a focused selection. For
     * example, red text on yellow becomes yellow text on a red background. When only one colour
     * exists, it fills background or text on its own, on the opposite side when selected and
     * focused. Null categories, or no colours at all, return the inputs unchanged.
     */
    public static Colors getCategoryColors(ICategoryList categories, Color fgColor, Color bgColor, boolean isSelected, boolean isFocused) 
    {
        if (categories != null) {
            Color primaryColor = CategoryUtils.getPrimaryTextColor(categories);
            Color primaryColorBackground = CategoryUtils.getPrimaryBackgroundColor(categories);
            if (primaryColorBackground != null && primaryColor != null) {
                if (isSelected && isFocused) {
                    bgColor = primaryColor;
                    fgColor = primaryColorBackground;
                } else {
                    bgColor = primaryColorBackground;
                    fgColor = primaryColor;
                }
            } else {
                if (primaryColorBackground != null) {
                    if (isSelected && isFocused)
                        fgColor = primaryColorBackground;
                    else
                        bgColor = primaryColorBackground;
                }
                if (primaryColorBackground == null && primaryColor != null) {
                    if (isSelected && isFocused)
                        bgColor = primaryColor;
                    else
                        fgColor = primaryColor;
                }
            }
        }
        return new Colors(fgColor, bgColor);
    }
}
