/*
 * Prints the selected address book contacts as blocks of label and value lines, one block per
 * contact, and splits a block across pages when it does not fit. The printing system may call
 * print more than once for the same page index. On the first call for a page, print uses
 * refreshPrint to save its cursor; on each later call for that page it restores the cursor, so
 * every call draws the same content. printEntry draws one contact's checked items, starting from a
 * given item index, and records how far it got. onPrintBegin must run first, because it loads the
 * contacts, the checked items and the label column width.
 */
package com.novell.gw.jclient.application.printing.printingaddressbook.printforms;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.ab.IAddressable;
import com.novell.gw.jclient.api.interfaces.ab.IContact;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.printing.basicforms.AddressBookForm;
import com.novell.gw.jclient.application.printing.preview.PrintUtils;
import com.novell.gw.jclient.application.printing.printingaddressbook.ABItem;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;

import org.apache.log4j.Logger;

public class MultipleItems extends AddressBookForm 
{
    private static Logger logger = Logger.getLogger(MultipleItems.class);
    
    /**
     * Set back to true when print reports that no pages remain, and cleared in onPrintBegin.
     */
    protected boolean isPrintFirstTime = true;;
    /**
     * Highest page index seen so far. A call with a larger index is treated as a new page; any
     * other index counts as a repeat of a page already started.
     */
    protected int entryPageIndex = -1;
    /**
     * Index of the next contact to take up; print moves it forward and refreshPrint restores it
     * across page calls.
     */
    protected int firstEntryOnPage = 0;
    /**
     * Snapshot saved by refreshPrint when a new page starts and restored on repeat calls for that
     * page. The other Copy fields work the same way.
     */
    private int firstEntryOnPageCopy = 0;
    protected int lastEntryOnPage = -1;
    /**
     * True when no contact is partly printed, and false while a contact's items still spill onto
     * later pages.
     */
    protected boolean isPrintingEntryFinished = true;
    protected boolean isPrintingEntryFinishedCopy = true;
    /**
     * Set when the contact being continued is the last one, so print can step past the end after
     * drawing its remainder.
     */
    protected boolean isPrintingLastEntry = false;
    protected int entriesCount = 0;
    
    /**
     * Range of checked-item indexes drawn for the current contact on the current page; the next
     * page resumes at lastItemOnPage + 1.
     */
    protected int firstItemOnPage = 0;
    private int firstItemOnPageCopy = 0;
    protected int lastItemOnPage = -1;
    private int lastItemOnPageCopy = -1;
    
    /**
     * Checked items whose labels and values are printed for each contact; loaded in onPrintBegin.
     */
    protected ArrayList alPrintingItems;
    /**
     * Vertical offset of the next line within the page. It is reset to 0 at the start of every
     * print call and at page breaks.
     */
    protected int printingY = 0;
    /**
     * Width of the label column, set by findMaxKeyLength; values are drawn in the remaining page
     * width.
     */
    protected int printingX = 50;
    
    private IContact contact;
    private IContact contactCopy;
    
    protected IItemList entries;
    
    /**
     * When true, print ends the page as soon as the contact in progress is finished, so no two
     * contacts share a page.
     */
    private boolean isOneItemPerPage = false;
    
    /**
     * Leaves isOneItemPerPage false, so several contacts are packed onto each page.
     */
    public MultipleItems(List<IAddressable> list,MVCController controller)
    {
        super(list,controller);
    }
        
    public MultipleItems(List<IAddressable> list,boolean isOneItemPerPage, MVCController controller)
    {
        super(list,controller);
        this.isOneItemPerPage = isOneItemPerPage;
    }
    
    
    /**
     * Returns NO_SUCH_PAGE only when a new page index is requested, the previous contact is
     * complete and no contacts are left. Otherwise it draws from the saved cursor and returns
     * PAGE_EXISTS.
     */
    public int print(Graphics graphics, PageFormat pf, int pageIndex) throws PrinterException 
    {
        super.print(graphics, pf, pageIndex);
        
        int xMargin=0;

        // The cursor moves to the next contact only on the first call for a new page index, and
        // only when no contact is half printed; repeat calls rely on refreshPrint to restore the
        // cursor.
        if (pageIndex > entryPageIndex && isPrintingEntryFinished == true)
        {
            firstEntryOnPage = lastEntryOnPage+1;
            if (firstEntryOnPage >= entriesCount)
            {
                isPrintFirstTime = true;
                System.gc();
                return NO_SUCH_PAGE;
            }
        }
        
        // Must run after the end-of-job check and before any drawing. It resets printingY and
        // either saves or restores the cursor for this page index.
        refreshPrint(pageIndex);
        
        //get next
        if (!isPrintingEntryFinished && firstEntryOnPage == entriesCount)
        {
            firstEntryOnPage --;
            isPrintingLastEntry = true;
        }
        
        // the index only advances when a new entry is taken up
        for (int i = firstEntryOnPage; i < entriesCount; ) 
        {
            // A new contact is taken up only when the previous one is complete. Otherwise contact
            // still holds the one being continued, and i already points past it.
            if (isPrintingEntryFinished)
            {
                contact=(IContact)selectedContacts.get(i);
                lastEntryOnPage=i;
                firstEntryOnPage = lastEntryOnPage+1;
    
                isPrintingEntryFinished=false;
                
                lastItemOnPage=-1;
                firstItemOnPage=0;
                
                i++;
            }

            // Pushes i to entriesCount so the loop ends once the last contact's remainder is
            // drawn.
            if ( isPrintingLastEntry)
            {
                ++firstEntryOnPage;
                i=firstEntryOnPage;
            }
            
            // A true result while the contact is still unfinished means the page filled up, so the
            // rest goes on the next page.
            if (printEntry(graphics,contact) && !isPrintingEntryFinished)
            {
                //next item NOT finished and next page
                return PAGE_EXISTS;
            }

            //for next
            if (isOneItemPerPage && isPrintingEntryFinished)
                return PAGE_EXISTS;
        }

        // Reached when the contacts run out on this page. The next call for a new page index then
        // finds none left and ends the job.
        isPrintingEntryFinished=true;
        
        return PAGE_EXISTS;
    }
    
    public void onPrintBegin()
    {
        // Must be called before the first print call. alPrintingItems is loaded before
        // findMaxKeyLength because that method reads it.
        entriesCount=selectedContacts.size();
        alPrintingItems = addressBookChecksPanel.getCheckedItems();

        findMaxKeyLength();
        
        // The value -1 makes page 0 count as a new page, and a lastEntryOnPage of -1 makes print
        // start at contact 0.
        entryPageIndex = -1;
        firstEntryOnPage = -1;
        lastEntryOnPage = -1;
        
        firstItemOnPage = -1;
        lastItemOnPage = -1;
        
        isPrintingEntryFinished = true;
        isPrintingLastEntry = false;
        isPrintFirstTime = false;
    }
    
    protected void findMaxKeyLength()
    {
        // Measures the label of every non-null checked item in the plain font and keeps the
        // widest. It then adds the width of "ww" as a gap between the label and value columns.
        printingX = 0;
        int max = 0;
        
        //get PrintAttributeSet
        PageFormat pf = PrintUtils.getPageFormatFromPrintAttributes (
                OptionManager.getInstance().getPrintingOptions().getPrintAttributeSet());
        // The image exists only to supply a Graphics for font measurement. Math.max keeps each
        // side at least 1 pixel, because BufferedImage rejects a size of zero.
        Graphics g = new BufferedImage(Math.max(1, (int)pf.getImageableX()), Math.max(1, (int)pf.getImageableY()),
                                    BufferedImage.TYPE_INT_ARGB).getGraphics();
       
        g.setFont(FNT_PLAIN);
        FontMetrics fm = g.getFontMetrics();
        
        int size = alPrintingItems.size();
        for(int i = 0; i < size; i++)
        {
            ABItem abItem = (ABItem)alPrintingItems.get(i);

            if (abItem == null)
                continue;
                    
            Rectangle2D strRect = fm.getStringBounds(abItem.toString(), g);
            max =(int)strRect.getWidth();
    
            if (printingX < max)
                printingX = max;
        }
               
        printingX += (int)fm.getStringBounds("ww", g).getWidth();
        
        g = null;
    }
    
    
    /**
     * 
     * refresh values for printing from back page number
     * 
     * @param pageIndex
     */
    protected void refreshPrint(int pageIndex)
    {
        // A new page index saves the current cursor and works out which item of an unfinished
        // contact comes first. An index already seen restores that saved state, so a page printed
        // twice draws the same lines.
        printingY = 0;
        
        // next page
        if (pageIndex > entryPageIndex)
        {
            entryPageIndex = pageIndex;
            
            //keep last value in case , no more items to print,
            //so reach configs of last item for this page on next print this page 
            firstEntryOnPageCopy=firstEntryOnPage;
            isPrintingEntryFinishedCopy=isPrintingEntryFinished;
            contactCopy=contact;
            
            //find first item on this page on next print this page 
            if (isPrintingEntryFinished)
            {
                firstItemOnPage=0;
                lastItemOnPage=-1;
            }
            else
                firstItemOnPage=lastItemOnPage + 1;
            
            //keep values
            firstItemOnPageCopy=firstItemOnPage;
            lastItemOnPageCopy=lastItemOnPage;
        } //back page
        else
        {
            //restore values
            firstEntryOnPage=firstEntryOnPageCopy;
            isPrintingEntryFinished=isPrintingEntryFinishedCopy;
            contact=contactCopy;
            
            firstItemOnPage = firstItemOnPageCopy;
            lastItemOnPage = lastItemOnPageCopy;
        }
    }
    
    
    /**
     * 
     * print one entry with items name and contact
     * 
     * @param graphics
     * @param contact
     * @return false if the entry was already finished before this call
     */
    protected boolean printEntry(Graphics graphics, IContact contact)
    {
        // The header font's height is used as the line height for every row, even though rows are
        // drawn in the plain font.
        graphics.setFont(FNT_HEADER);
        FontMetrics fm = graphics.getFontMetrics();
        int fontSize = fm.getHeight();
 
        // Usable height below the common header, measured from printingY 0.
        int printingHeight = pageHeight-commonHeaderH;
        
        //check is this entry already printed
        if(isPrintingEntryFinished==true) //yes
            return false;
                
        //check has next page  
        if (printingY+(fontSize*3)>printingHeight)
        {
            // A contact starts only if three line heights fit. With printingHeight 700, fontSize
            // 14 and printingY 690, 690 + 42 > 700, so nothing is drawn and the true result makes
            // the caller start the next page.
            printingY=0;
            return true;
        }
       
        graphics.setFont(FNT_PLAIN);

        
        int size = alPrintingItems.size();
        
        // Resumes at firstItemOnPage and stops at the first line that would cross printingHeight,
        // leaving lastItemOnPage on the last item drawn.
        for(int i = firstItemOnPage; i < size; i++)
        {
            //check is next page
            if ((printingY + (fontSize)) > printingHeight)
            {
                printingY=0;
                break;
            }
            
            lastItemOnPage=i;
            ABItem abItem = (ABItem)alPrintingItems.get(i);
            
            // Right-to-left layouts put the label column at the right edge and the value in the
            // space to its left.
            int nXPos = (isLeftToRight) ? 0 : pageWidth - printingX;
            drawAlignedString(graphics, abItem.toString()  , nXPos, printingY, printingX);
            drawAlignedString(graphics,contact.getStringValue(abItem.getAbConst())  , isLeftToRight ? printingX : 0,printingY, pageWidth - printingX);

            printingY+=(fontSize);
        }
        
        // An empty item list leaves lastItemOnPage at -1, which equals size - 1, so the contact
        // counts as finished at once.
        if (lastItemOnPage >= (size-1))
            isPrintingEntryFinished = true;
 
        // Leaves a 12-pixel gap before the next contact block.
        printingY+=12;
        return true;
    }
    
    /**
     * Returns the one-per-page or the multiple-per-page label according to isOneItemPerPage;
     * getIcon chooses its image the same way.
     */
    public String toString()
    {
        return isOneItemPerPage ? StringResources.ONE_ITEM_PER_PAGE : StringResources.MULTIPLE_ITEMS_PER_PAGE;
    }
    
    
    public ImageIcon getIcon()
    {   
        return isOneItemPerPage ? ImageResources.PRINT_FRM_ONE_ITEM: ImageResources.PRINT_FRM_MULTIPLE_ITEM;
    }
}
