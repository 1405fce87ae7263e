package com.novell.gw.jclient.application.controls.itemlisttable.renderers;

import com.syreren.utils.OS;
import com.novell.gw.jclient.api.enums.MessageSentItemStatus;
import com.novell.gw.jclient.api.interfaces.ICategory;
import com.novell.gw.jclient.api.interfaces.ICategoryList;
import com.novell.gw.jclient.api.interfaces.IGroupHeader;
import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.IViewDisplaySettings;
import com.novell.gw.jclient.api.interfaces.ab.IContact;
import com.novell.gw.jclient.api.interfaces.ab.IUserContact;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.api.interfaces.message.IMessage;
import com.novell.gw.jclient.application.controls.itemlisttable.level01.ItemListTable_Level01;
import com.novell.gw.jclient.application.controls.itemlisttable.level10.ItemListTable_Level10;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Color;
import java.awt.Font;
import java.awt.font.TextAttribute;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;

/**
 * A collection of static utility methods used by the renderers.
 */
public class TableRendererUtils {
	public static final Color ITEM_LIST_TABLE_BACKGROUND = Color.WHITE;
	public static final Color ITEM_LIST_TABLE_FOREGROUND = Color.BLACK;
	
	/**
	 * Used for even rows when the look-and-feel defines no Table.alternateRowColor.
	 */
	public static final Color ITEM_LIST_TABLE_ALTERNATE_BACKGROUND = 
		OS.isMacOS() ? new Color(237, 243, 254) : new Color(242, 242, 242);
	public static final Color ITEM_LIST_TABLE_ALTERNATE_SELECTION_BACKGROUND = 
		new Color(255, 255, 230);
	public static final Color ITEM_LIST_TABLE_ALTERNATE_SELECTION_BACKGROUND_DARK = 
		new Color(255, 255, 210);	
	public static final Color ITEM_LIST_TABLE_ALTERNATE_SELECTION_FOREGROUND = 
		Color.BLACK;
	public static final Color ITEM_LIST_TABLE_IGNORED_THREAD_COLOR = 
		Color.LIGHT_GRAY;
	
	public static final Color TASK_ITEM_COLOR = Color.BLUE;
	public static final Color TASK_FAILED_COLOR = Color.RED;
	
	/** The width of a cell's border. */
	private static final int BORDER_THICKNESS = 1;
	
	/** The empty border to use for a cell. */
	public static final Border EMPTY_BORDER = 
		BorderFactory.createEmptyBorder(BORDER_THICKNESS, BORDER_THICKNESS, 
			BORDER_THICKNESS, BORDER_THICKNESS);
	
	/**
	 * Gets the font for an {@link IItem}.
	 * 
	 * @param item The {@link IItem}.
	 * @param defaultFont The default font to use as a starting point.
	 */
	public static Font getFont(IItemList itemList, IItem item, Font defaultFont) {
		Font font;

		// Without an item list, a message falls through to the plain-font branch.
		if (item instanceof IMessage && itemList != null) {
			IMessage message = (IMessage) item;
			
			boolean read = message.isRead();
			
			/*
			 * The message may be read itself but the list may be collapsed and 
			 * there may be unread messages in the thread. The collapsed 
			 * thread header should be bolded in that case.
			 */
			if (read && itemList.isCollapsed(message)) 
				read = !itemList.hasUnreadItemInThread(message);
			
			/*
			 * A pending sent item is drawn bold as well.
			 */
			if (!read || (message.getBoxType() == 2 && message.getSentItemStatus() == MessageSentItemStatus.PENDING && defaultFont.getStyle() != Font.BOLD)) {
				font = defaultFont.deriveFont(Font.BOLD);
			}
			else {
				if (defaultFont.getStyle() != Font.BOLD) 
					font = defaultFont.deriveFont(Font.PLAIN);
				else
					font = defaultFont;
			}
		}
		else if (item instanceof IGroupHeader && defaultFont.getStyle() != Font.BOLD) {
			font = defaultFont.deriveFont(Font.BOLD);
		}
		else {
			if (defaultFont.getStyle() != Font.PLAIN) 
				font = defaultFont.deriveFont(Font.PLAIN);
			else
				font = defaultFont;
		}
		
		return font;
	}
	
	/**
	 * Sets the font and necessary rendering hints onto {@link component} 
	 * according to the bold and strikeout properties of {@link item}.
	 * 
	 * @param component The {@link JComponent} on which to set the font.
	 * @param table The {@link JTable}.
	 * @param item The {@link IItem}.
	 */
	public static void applyFontAndRenderingHints(JComponent component, JTable table, IItem item) {
		IItemList itemList = null;
		
		// Only ItemListTable_Level01 supplies an item list. On other tables messages are drawn
		// plain, whether read or not.
		if (table instanceof ItemListTable_Level01) 
			itemList = ((ItemListTable_Level01) table).getItemList();
		
		Font defaultFont = table.getFont();
		
		Font font = getFont(itemList, item, defaultFont);
		
		// apply individual rendering hints for an {@link IMessage}
		if (item instanceof IMessage) {
			IMessage message = (IMessage) item;
			
			// apply the strike through rendering hint
			applyRenderingHintsForMessage(component, message, font);
		}
		else {
			component.setFont(font);
		}
	}
	
	/**
	 * Applies the necessary rendering hints for an {@link IMessage}.
	 * 
	 * @param component The {@link JComponent}.
	 * @param message The {@link IMessage} for which to apply the rendering hints.
	 * @param font The current {@link Font} for {@link component}.
	 */
	private static void applyRenderingHintsForMessage(JComponent component, IMessage message, Font font) {
		boolean strike = message.isIMAPDeleted();
		
		// the strike through font attribute is used from Java 1.6 on
		if (((OS.getJavaVersionMajor() == 1 && OS.getJavaVersionMinor() > 5) || OS.getJavaVersionMajor() > 1)) {
			
			// create the rendering hash table
			Hashtable map = new Hashtable();
			
			if (strike) 
				map.put(TextAttribute.STRIKETHROUGH, TextAttribute.STRIKETHROUGH_ON);
			else
				// set it to false (important if the font has been changed to true but the current message is not struck out)
				map.put(TextAttribute.STRIKETHROUGH, !TextAttribute.STRIKETHROUGH_ON);
			
			// apply the rendering hash table onto the font
			font = font.deriveFont(map);
		}
		// Java 1.5 or less
		else {
			// we must apply the strike through font using HTML
			setHTMLFormat(strike, component);
		}

		// Both branches reach this line, so the bold or plain choice from getFont is always
		// applied.
		component.setFont(font);
	}
	
	/**
	 * Gets the category color for the specified {@link ICategoryList}.
	 * 
	 * @param categoryList The category list.
	 * @param getForegroundColor Whether to return the foreground color.
	 * @return the category color.
	 */
	public static Color getCategoryColor(ICategoryList categoryList, boolean getForegroundColor) {
		Color color = null;
				
		if (categoryList != null) {
			ICategory primary = categoryList.getPrimary();
	
			if (primary != null) {
				if (getForegroundColor)
					color = primary.getTextColor();
				else
					color = primary.getBackgroundColor();
			}
		}
		
		return color;
	}
	
	/**
	 * Gets the category color for the specified {@link IItem}.
	 * 
	 * @param item The {@link IItem}.
	 * @param getForegroundColor Whether to return the foreground color.
	 * @return the category color.
	 */
	public static Color getCategoryColor(IItem item, boolean getForegroundColor) {
		ICategoryList categoryList = null;
		
		if (item instanceof IMessage)
			categoryList = ((IMessage)item).getCategories();
		else if (item instanceof IContact)
			categoryList = ((IContact)item).getCategories();
		
		return TableRendererUtils.getCategoryColor(categoryList, getForegroundColor);
	}
	
	/**
	 * Returns the summary text of a message, wrapped into at most two lines.
	 * 
	 * @param message
	 * @param folder
	 * @param viewDisplaySettings
	 * @param parentComponent
	 * @return An array of the lines of the wrapped summary text of a message.
	 *         If there is no summary text, an empty array is returned.
	 */
	public static String[] getSummaryValues(IMessage message, IFolder folder, 
		IViewDisplaySettings viewDisplaySettings, JComponent parentComponent, 
		int targetWidth) {
		// reduce performance impact as summary values become too long
		final int MAX_SUMMARY_LENGTH = 1000;
		// the text is only wrapped if the target width is at least 
		// this fraction of the width of the text
		final double MIN_SUMMARY_PERCENTAGE = 0.1; 
		
		List summaries = new ArrayList();

		String value = message.getSummaryValue(2, 
		                                       folder, 
		                                       viewDisplaySettings);
		
		// nothing to show if null or empty
		if (value != null && !value.equals("")) {
			// put the summary on a single line
			value = value.trim().replace("\n", " ");
			
			// truncate summary if necessary for performance
			if (value.length() > MAX_SUMMARY_LENGTH) 
				value = value.substring(0, MAX_SUMMARY_LENGTH);

			// Width is measured with the parent's font after trimming, flattening and truncation.
			int valueWidth = parentComponent.getFontMetrics(parentComponent.getFont()).
				stringWidth(value);

			// A zero width adds nothing, so the caller gets an empty array.
			if (valueWidth != 0) {
				// if value is wider than targetWidth split it at a space into two lines
				if (valueWidth > targetWidth) {
					float widthPercentage = targetWidth / (float)valueWidth;
					// Below 10%, such as a 40 px target for 500 px of text, no split is made and
					// the whole text is added as one line.
					if (widthPercentage >= MIN_SUMMARY_PERCENTAGE) {
						// Cuts the text at the same fraction of its length as targetWidth is of
						// its pixel width. For example, 100 characters measuring 500 px with a 200
						// px target give 0.4, so the first guess is 40 characters.
						String truncated = value.substring(0, (int)(value.length() * widthPercentage));
						
						// seek left for a space
						int i = truncated.length() - 1;
						// Scans back for a space whose prefix fits the target. A space at index 0
						// is never tried, and if no space fits, nothing is added and an empty
						// array is returned.
						while (i > 0) {
							char c = truncated.charAt(i);
							if (c == ' ') {
								String firstLine = truncated.substring(0, i);
								valueWidth = parentComponent.getFontMetrics(parentComponent.getFont()).
									stringWidth(firstLine);
								if (valueWidth <= targetWidth) {
									// create a second summary line with the remaining summary text
									summaries.add(firstLine);
									// The second line starts with the space at the split and is
									// not measured, so it can be wider than targetWidth.
									summaries.add(value.substring(firstLine.length(), value.length()));
									break;
								}
							}
							i--;
						}
					} else {
						// too narrow to wrap, show the whole text
						summaries.add(value);
					}
				} else {
					summaries.add(value);
				}
			}
		}
		
		return (String[])summaries.toArray(new String[summaries.size()]);
	}
	
	/**
	 * Gets the string value for use in a cell.
	 * 
	 * @param item
	 * @param table
	 * @param column
	 * @return
	 */
	public static String getString(IItem item, JTable table, int column) {
		// Tables other than Level01 have no field mapping, so their cells stay empty.
		if (item == null || table == null || !(table instanceof ItemListTable_Level01)) 
			return "";
		
		ItemListTable_Level01 table2 = (ItemListTable_Level01) table;
		
		int viewFieldID = table2.getModel().getColumnFieldID(column);
		
		if (item instanceof IFolder) {
			// A field ID of -1 marks a column without a field, so field info is only read for
			// mapped columns.
			if (viewFieldID != -1 && table2.getColumnModel().getColumnFieldInfoForColumn(column).getName().equals("Item Type")) 
				return StringResources.FOLDER;
			else if (column == table2.getFirstColumn())
				return ((IFolder) item).getName();				
		}
		else if (item instanceof IGroupHeader) {
			if (column == table2.getFirstColumn()) {
				int sortFieldID = table2.getColumnModel().getSortedColumnFieldInfo().getFieldID();
				
				// A group header shows its value for the currently sorted field.
				return ((IGroupHeader) item).getValue(sortFieldID, table2.getFolder());
			}
		}
		
		if (viewFieldID != -1) {
			if (item instanceof IMessage) 
				return ((IMessage)item).getValue(viewFieldID, table2.getFolder());
			else if (item instanceof IContact) 
				return ((IContact)item).getStringValue(viewFieldID);
		}
		
		return "";
	}
	
	/**
	 * Gets the {@link Color} for a cell item. This is either the ignored thread color,
	 * the category color, a highlight color or the default color of the table.
	 * 
	 * @param item The {@link IItem} for the cell.
	 * @param getForegroundColor Whether to get the foreground color.
	 * @param forceFocus Whether the cell has focus; only counts if the table itself has focus.
	 * @param noAlternateColor Whether to skip the highlight colors for a focused cell.
	 * @return The {@link Color} for the cell.
	 */
	public static Color getCellColor(IItem item, boolean forceFocus, boolean noAlternateColor, boolean getForegroundColor, int row, JTable table) {
		Color cellColor = null;
						
		// forceFocus has no effect while the table itself lacks focus.
		boolean hasFocus = (forceFocus && table.hasFocus());
		
		ICategoryList categoryList = null;
		
		if (item instanceof IMessage) 
			categoryList = ((IMessage) item).getCategories();
		else if (item instanceof IContact) 
			categoryList = ((IContact) item).getCategories();

		if (table instanceof ItemListTable_Level10) {
			ItemListTable_Level10 table2 = (ItemListTable_Level10) table;
			
			if (getForegroundColor) {
				// The ignored-thread color takes precedence over category and selection colors,
				// but only for the foreground of a Level10 table in conversation view.
				if (table2.isConversationView() && table2.getItemList().isThreadIgnored(item)) 
					return ITEM_LIST_TABLE_IGNORED_THREAD_COLOR;
			}
		}

		// A focused cell swaps the category colors. The text color is looked up for the background
		// and the background color for the foreground.
		Color categoryColor = TableRendererUtils.getCategoryColor(categoryList, hasFocus ? !getForegroundColor : getForegroundColor);
		
		if (categoryColor != null) 
			cellColor = categoryColor;
		// no matching category
		else {
			if (hasFocus && !noAlternateColor) {
				if (getForegroundColor) {
					// Here the swapped background lookup found nothing. If the category still has
					// a text color, cellColor stays null and the default color below is used
					// instead of black.
					if (getCategoryColor(categoryList, true) == null) 
						cellColor = ITEM_LIST_TABLE_ALTERNATE_SELECTION_FOREGROUND;
				}
				else {
					// luminous yellow
					if (row % 2 == 0) {
						cellColor = ITEM_LIST_TABLE_ALTERNATE_SELECTION_BACKGROUND_DARK;
					}
					else {
						cellColor = ITEM_LIST_TABLE_ALTERNATE_SELECTION_BACKGROUND;
					}
				}
			}
			
			if (cellColor == null) {
				cellColor = getDefaultTableCellColor(table, row, hasFocus, getForegroundColor);
			}
		}
		
		return cellColor;
	}
	
	/**
	 * Gets the summary value for an item.
	 * 
	 * @param item The {@link IItem}.
	 * @param columnIndex The column index.
	 * @param folder The folder from which the {@link IItem} was retrieved.
	 * @param viewDisplaySettings The folder's view display settings.
	 * @return The summary value for an item. 
	 */
	public static String getSummaryValue(IItem item, int columnIndex, IFolder folder, IViewDisplaySettings viewDisplaySettings) {
		if (item instanceof IFolder && columnIndex == 0) { 
			return ((IFolder)item).getName();
		}
			
		if (item instanceof IMessage) 
			return ((IMessage)item).getSummaryValue(columnIndex, folder, viewDisplaySettings);
		else if (item instanceof IContact) {
			IContact contact = (IContact) item;

			if (columnIndex == 0) 
				return contact.getDisplayName();
			else if (columnIndex == 1) {
				String emailAddress = contact.getEmailAddress();
				
				if (contact instanceof IUserContact) {
					IUserContact userContact = (IUserContact) contact;
					
					String phoneNumber = userContact.getDefaultPhone();
					
					// Both getDefaultPhone and getEmailAddress are dereferenced here, so neither
					// may return null.
					if (!phoneNumber.equals("") && !emailAddress.equals(""))
						return phoneNumber + " (" + emailAddress + ")";
					else if (!phoneNumber.equals("")) 
						return phoneNumber;
				}
				
				return emailAddress;
			}
		}
		
		return "";
	}
	
	public static Color getDefaultTableCellColor(JTable table, int row, boolean hasFocus, boolean getForegroundColor) {
		Color color = null;
		
		if (getForegroundColor) {
			color = hasFocus ? table.getSelectionForeground() : table.getForeground(); 
		}
		else {
			color = hasFocus ? table.getSelectionBackground() : getDefaultTableCellBackground(table, row);
		}

		return color;
	}

	/**
	 * Returns the default alternate (grid) color for the {@link table}.
	 * 
	 * @param row
	 * @param table
	 */
	public static Color getDefaultTableCellBackground(JTable table, int row) {
		// Row 0 counts as even, so shading starts at the first row. A look-and-feel
		// Table.alternateRowColor overrides the built-in color.
		if (row % 2 == 0) {
			Color lookUpValue = UIManager.getColor("Table.alternateRowColor");
			
			return lookUpValue == null ? ITEM_LIST_TABLE_ALTERNATE_BACKGROUND : lookUpValue;	

		}
		
		return table.getBackground();
	}
	
	/**
	 * Returns the colored border.
	 * 
	 * @param table The JTable
	 * @param isSelected Is cell row selected?
	 * @param isOrientable Is cell orientable?
	 * @return colored border
	 */
	public static Border getBorder(JTable table, boolean isSelected, boolean isOrientable) {
		// Only an unfocused table outlines a selected orientable cell. The line uses
		// BORDER_THICKNESS like EMPTY_BORDER, so cell content does not shift between the two
		// borders.
		if (!table.hasFocus() && isSelected && isOrientable)
			return BorderFactory.createLineBorder(table.getSelectionBackground(), BORDER_THICKNESS);
		
		return EMPTY_BORDER;
	}
	
	public static void setHTMLFormat(boolean strike, JComponent component) {
		if (strike) {
			String startTags, endTags; 
			startTags = "<html><S><NOBR>"; 
			endTags = "</NOBR></S></html>";
			if (component instanceof JLabel) {
				JLabel label = (JLabel) component;
				
				label.setText(startTags + getCorrectString(label.getText()) + endTags);
			}
			else if (component instanceof JPanel) {
				JPanel panel = (JPanel)component;
				
				int componentCount = panel.getComponentCount();
				
				// Only direct JLabel children are rewritten; nested panels and other components
				// keep their text.
				for (int i = 0; i < componentCount; ++i) {
					JLabel label;
					if (panel.getComponent(i) instanceof JLabel) {
						label = (JLabel)panel.getComponent(i);
						label.setText(startTags + getCorrectString(label.getText()) + endTags);
					}
				}

			}				
		}
	}
	
	private static String getCorrectString(String inputString) {
		String returnString = "";
		// inputString must not be null.
		for (int i = 0; i < inputString.length(); ++i) {
			String currentString = inputString.substring(i, i+1);
			// Escapes markup characters so the text shows literally inside the HTML wrapper.
			// Spaces become &nbsp; so the line cannot break, and "a<b c" becomes "a&lt;b&nbsp;c".
			if (currentString.equals("<"))
				returnString += "&lt;";
			else if (currentString.equals(">"))
				returnString += "&gt;";
			else if (currentString.equals(" "))
				returnString += "&nbsp;";
			else if (currentString.equals("&"))
				returnString += "&amp;";
			else
				returnString += currentString;
		}
		
		return returnString;
	}
}
