package com.novell.gw.jclient.application.printing.printingcalendar.printforms;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.syreren.utils.UIUtils;
import com.syreren.utils.Utils;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.ColorConstants;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.CalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.DayCell;
import com.novell.gw.jclient.application.frames.options.compose.printing.PrintingCalendarPanel;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.printing.basicforms.PrintForm;
import com.novell.gw.jclient.application.printing.preview.PrintUtils;
import com.novell.gw.jclient.application.printing.printingcalendar.CalendarOptionsPanel;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.categories.CategoryUtils;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.CalendarFolder;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;
import com.novell.gw.jclient.bl.om.items.ReminderNote;
import com.novell.gw.jclient.bl.om.items.TaskItem;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.font.LineMetrics;
import java.awt.font.TextAttribute;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.text.AttributedCharacterIterator;
import java.text.AttributedString;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * Parent draw helper class for all Calendar forms.
 */
public abstract class CalendarForm extends PrintForm implements MVCView {

    //=================================================================
    //=== Public and protected fields


    /**
     * A constant used instead of filled circle symbol in subjects of notes
     */
    private static char FILLED_CIRCLE_SYMBOL = '\u25CF';

    /**
     * A constant used instead of empty square symbol in subjects of tasks
     */
    private static char EMPTY_SQUARE_SYMBOL = '\u25A1';


    /**
     * The long literal 24l keeps the product in long arithmetic; a day is 86,400,000 ms.
     */
    protected static long DAY_IN_MILLISECONS = 1 * 24l * 60 * 60 * 1000;

    protected static long WEEK_IN_MILLISECONDS = 7 * DAY_IN_MILLISECONS;

    /**
     * This is a fixed 28 days, 2,419,200,000 ms, which is larger than the int maximum, not a
     * calendar month.
     */
    protected static long MONTH_IN_MILLISECONDS = 4 * WEEK_IN_MILLISECONDS;

    /**
     * Font used to display the small monthly calendar.
     */
    private static final Font DEFAULT_CALENDAR_FONT = new Font(PrintForm.FNT_PLAIN.
            getFontName(), Font.PLAIN, 10);

    /**
     * The dash pattern is 20 units drawn and 5 skipped.
     */
    protected static final BasicStroke HALF_HOUR_LINE =
            new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER,
            10.0f, new float[]{20, 5}, 0f);

    /**
     * The dash pattern is 10 units drawn and 5 skipped.
     */
    protected static final BasicStroke QUARTER_HOUR_LINE =
            new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER,
            10.0f, new float[]{10, 5}, 0f);


    private static Logger logger = Logger.getLogger(CalendarForm.class);

    protected MVCController controller;

    /**
     * Panel providing the day to start printing from.
     */
    protected static PrintingCalendarPanel printingCalendarPanel;

    /**
     * GUI element used to get info about what to print.
     */
    protected CalendarOptionsPanel calendarOptionsPanel;

    /**
     * Translate value in x coordinate
     */
    protected int translateX;

    /**
     * Translate value in y coordinate
     */
    protected int translateY;

    /**
     * Day to start printing from
     */
    protected Calendar startingDay = GWCalendarUtils.getToday();

    /**
     * Holds font attributes used to print the small monthly calendar.
     */
    protected static FontCalendarDisplayAttributes monthlyCalendarFontAttributes;

    /**
     * Font used to print
     */
    protected static Font chosenFont;

    /**
     * Row cell height for the current font
     */
    protected static int chosenFontCellHeight;

    /**
     * Extra horizontal offset required for RTL displays
     */
    protected static int RTLOffset;

    protected static final Insets cellInsets = new Insets(1, 1, 1, 1);

    /**
     * Month value to display
     */
    protected String dateMonth;

    /**
     * Year value (as a string)
     */
    protected String dateYear;

    protected static final Color BORDER_COLOR = Color.BLACK;

    protected static final Color FILL_COLOR = Color.LIGHT_GRAY;

    protected Calendar currPrintDay = GWCalendarUtils.getToday();

    public static final int MESSAGE_TEXT_LENGTH = 50;

    protected int footerHeight;

    /**
     * A color to save the painting color when fill in shaded area.
     */
    private java.awt.Color oldColor;

    /** A list of items from selected calendar folders */
    protected List<IItemList> listOfItems = new ArrayList<IItemList>();

    //=================================================================
    //=== Constructors and other initialization methods


    public CalendarForm() {
    }

    public CalendarForm(MVCController aController) {
        this();
        setController(aController);
    }

    //=================================================================
    //=== Business methods

    /**
     * Returns the currently selected folder which supposed to be printed.
     *
     * @return selected folder to be printed by the user.
     */
    public AbstractFolder getSelectedCalendarFolder() {

        return GWClient.getGWMainAppFrame().getFoldersTree().getSelectedFolder();
    }

    /**-----------------------------------
     * Sets the size to be used in printing based on what font is used.
     * --------------------------------------
     * @param g
     */
    private void constructFontDependencies(Graphics g) {

        // These are static fields, so every form instance shares the font and cell height set by
        // the last print call.
        chosenFont =
                OptionManager.getInstance().getPrintingOptions().getCalendarContentFont();
        chosenFontCellHeight = PrintUtils.getPrintCellHeight(g, chosenFont);
        monthlyCalendarFontAttributes =
                new FontCalendarDisplayAttributes(DEFAULT_CALENDAR_FONT);
    }

    
    /** Gets a list of items depending on the decided view option */
    protected void getItems() 
    {
        // Clearing first keeps repeated calls from piling up lists; both view options are checked
        // independently, so the list may hold lists from both branches.
        this.listOfItems.clear();

        // if the Selected View is choosen
        if (this.isSelectedFolderPrintSelected()) 
        {
            AbstractFolder folder = getSelectedCalendarFolder();
            this.listOfItems.add( folder.getItemList() );
        }

        // if All Items View is choosen
        if ( this.isAllItemsPrintSelected() ) 
        {
            try 
            {
                // gets the root calendar of all calendar folders depending by
                // the user guid retrieved from the controller
                CalendarFolder defaultAppFolder =
                        EngineCommandManager.getCalendarFolder( ControlsUtils.getUserGuid(getController()));

                this.listOfItems.add( defaultAppFolder.getItemList() );

                // adds the child folders of the root calendar 
                for ( AbstractFolder folder : defaultAppFolder.getChildFolders() )
                {
                    // Only child folders whose isSubCalendarShown() is false are added.
                    if ( !folder.isSubCalendarShown() )
                        this.listOfItems.add( folder.getItemList() );
                }


            } 
            catch (Exception e)
            {
                // An exception is only printed, so the list keeps whatever was added before it,
                // such as the root calendar's list.
                e.printStackTrace();
            }
        }
    }


    /**
     * Hook for subclasses; does nothing by default.
     */
    protected void changeDateValues(Calendar day) {
    }

    /**
     * Composes note subject
     *
     * @param subject
     * @return one line public String
     */
    protected String composeNoteSubject(String subject) {

        String noteSubject = null;

        // Left-to-right puts the symbol before the subject, right-to-left after it; a null subject
        // is formatted as "null".
        if (isLeftToRight) {
            noteSubject = String.format("%c %s", FILLED_CIRCLE_SYMBOL, subject);
        } else {
            noteSubject = String.format("%s %c", subject, FILLED_CIRCLE_SYMBOL);
        }

        return noteSubject;
    }

    /**
     * Composes task subject
     *
     * @param subject
     * @return one line public String
     */
    protected String composeTaskSubject(String subject) {

        String taskSubject = null;

        if (isLeftToRight) {
            taskSubject = String.format("%c %s", EMPTY_SQUARE_SYMBOL, subject);
        } else {
            taskSubject = String.format("%s %c", subject, EMPTY_SQUARE_SYMBOL);
        }

        return taskSubject;
    }


    /**
     * Checks whether item color should be used and sets appropriate value.
     */
    void setColorItem(Graphics g, AbstractItem item) {

        // setColorItem and setColorFill share one saved colour, so calling either twice before
        // setOldColor loses the first saved colour.
        oldColor = g.getColor();

        if (calendarOptionsPanel.isUseCategoryColor()) {
            g.setColor(CategoryUtils.getPrimaryTextColor(item.getCategories()));
        }
    }

    /**---------------------------------------
     * Draws myString, with the given color if category colors are used.
     * ----------------------------------------
     * @param g
     * @param myString
     * @param x
     * @param y
     * @param c     color used when category colors are enabled
     */
    private void drawString(Graphics g, String myString, int x, int y, Color c) {

        // if the user has allowed the print/preview to use the category color
        if (calendarOptionsPanel.isUseCategoryColor()) {

            // The previous colour is restored so later drawing does not inherit the category
            // colour.
            Color oldC = g.getColor();      //Backsup old Graphic Color

            g.setColor(c);              //Setting to new color

            g.drawString(myString, x, y);

            g.setColor(oldC);               //Reseting back to old color.
        }
        // draws with default color withour setting to category color
        else
        {
            g.drawString(myString, x, y);
        }
    }

   public void fillFramedRectangle(Graphics g, Color categoryColor, Rectangle rect) {

        //Calculating Stroke Width and
        //Assigning to integer strkwidth.
        int strkWidth = (int)PrintCalendarUtils.getBasicStrokeLineWidth(g);

        // The stroke width is truncated to int, so strokes under 1 skip the outline and the fill
        // covers the whole rect.
        if (strkWidth >= 1) {

            g.drawRect(rect.x, rect.y, rect.width, rect.height);
        }

        //to handle anti aliasing.
        Rectangle innerRect = new Rectangle(rect.x + strkWidth, rect.y + strkWidth,
                rect.width - strkWidth, rect.height - strkWidth);

        // The inner rectangle starts one stroke in from the top-left but is narrowed by only one
        // stroke, so with a rect of (10,10,100,20) and stroke 1 it is (11,11,99,19) and still
        // reaches the outline's right and bottom edges.
        fillRectangle(g, categoryColor, innerRect);
    }

    /**-------------------------------------
     * Fills rect with default or category color.
     * -------------------------------------
     * @param g
     * @param categoryColor
     * @param rect
     */

    private void fillRectangle(Graphics g, Color categoryColor, Rectangle rect) {
        // Category colour overrides shading; without it the shading option picks light gray or
        // white.
        Color oldG = g.getColor();

        // if user selected "Use Category Color;
        if (calendarOptionsPanel.isUseCategoryColor()) {
            // sets the drawing color to the category color previously
            //   retrieved from the item
            g.setColor(categoryColor);
            g.fillRect(rect.x, rect.y, rect.width, rect.height);
        } else {
            // if "Shade unmarked days" is checked
            g.setColor(calendarOptionsPanel.isUseShading() ? FILL_COLOR : Color.WHITE);
            g.fillRect(rect.x, rect.y, rect.width, rect.height);
        }

        //sets the old color at the end of the filling task
        g.setColor(oldG);


    }

    /**
     * Restores the color saved by setColorFill or setColorItem.
     */
    void setOldColor(Graphics g) {

        g.setColor(oldColor);
    }

    /**
     * Saves the current color and sets the fill color according to the shading option.
     */
    void setColorFill(Graphics g) {

        oldColor = g.getColor();

        if (calendarOptionsPanel.isUseShading()) {
            g.setColor(FILL_COLOR);
        } else {
            g.setColor(Color.WHITE);
        }
    }

    /**
     * This method must be extended by subclasses in order to
     * check if there exists a page which number is 'index' for
     * currently printed data.
     *
     * @return true if page 'index' exists
     */
    abstract boolean pageExists(int index);

    public boolean isReplaceExtraText() {
        return calendarOptionsPanel.isUseExtraTextToNextPage();
    }

    public boolean isAllItemsPrintSelected() {
        // With no options panel the all-items view defaults to true and the selected-folder view
        // to false, so getItems loads all calendars.
        return (calendarOptionsPanel != null) ? calendarOptionsPanel.isAllItemsPrint() : true;
	}

    public boolean isSelectedFolderPrintSelected() {
        return (calendarOptionsPanel != null) ? calendarOptionsPanel.isSelectedFolderPrint() : false;
    }

    /**
     * Prints this panel according to print job information
     */
    @Override
    public int print(Graphics g, PageFormat pf, int page) throws PrinterException {
        // prepareToPrint must come first because it sets pageWidth, pageHeight and the scale used
        // by the footer; the footer is drawn before the header translate, so its y stays relative
        // to the page top. PAGE_EXISTS is returned for every page index.
        prepareToPrint(g, pf);

        printCommonFooter(g, page, pageWidth);

        if (ApplicationOptions.getInstance().getBoolean(
                "PRINT_HEADER", true))
        {
            commonHeaderH = printCommonHeader(g, page, pageWidth);
            g.translate(0, commonHeaderH);
            translateY += commonHeaderH;
        }

        return Printable.PAGE_EXISTS;
    }

    private void prepareToPrint(Graphics g, PageFormat pf) {
        // 0. Setup Graphics2D
        Graphics2D g2d = (Graphics2D) g;

        // Improve graphics
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        // 1. Set 0,0 point of the imageable area
        g2d.translate(pf.getImageableX(), pf.getImageableY());

        // Setup container width
        translateX = 0;
        // The preview flag is cleared after one use, so the next call takes the print path unless
        // it is set again. On that path the context is scaled down by SCALE_FACTOR and the page
        // sizes are scaled up, so with a factor of 2 a 540-unit imageable width becomes 1080
        // drawing units.
        if (!isPreview) {
            // 2. Ratio scaling
            g2d.scale(1.0 / SCALE_FACTOR, 1.0 / SCALE_FACTOR);
            translateY = (int) (pf.getImageableY() * SCALE_FACTOR);
            pageWidth = (int) (pf.getImageableWidth() * SCALE_FACTOR);
            pageHeight = (int) (pf.getImageableHeight() * SCALE_FACTOR);
        } else {
            translateY = (int) pf.getImageableY();
            pageWidth = (int) pf.getImageableWidth();
            pageHeight = (int) pf.getImageableHeight();
            isPreview = false;
        }
        g.setColor(Color.black);
        g.setClip(0, 0, pageWidth, pageHeight);
        // Fonts and the cell height are measured against this Graphics after scaling, so they are
        // recomputed on every page.
        constructFontDependencies(g);
    }

    private int drawCommonHeader(Graphics2D g2d, double width) {

        // Render text
        String cName = calendarOptionsPanel.getCalendarHeader();
        // Without a header text one FNT_PLAIN line height is reserved; with text twice the line
        // height is returned, leaving a blank line under the header.
        int yOffset = g2d.getFontMetrics(FNT_PLAIN).getHeight();
        if (!Utils.isNullOrEmpty(cName)) {
            FontRenderContext context = g2d.getFontRenderContext();

            GlyphVector vector = FNT_PLAIN.createGlyphVector(context, cName);

            // Each pass cuts four characters and appends "...", a net loss of one character, e.g.
            // "ABCDEFGHIJ" becomes "ABCDEF..." and then "ABCDE...", until the outline fits the
            // width.
            while (vector.getOutline().getBounds().getWidth() > width) {
                cName = cName.substring(0, cName.length() - 4);
                cName = String.format("%s...", cName);
                vector = FNT_PLAIN.createGlyphVector(context, cName);
            }

            AttributedString cAStr = new AttributedString(cName);
            cAStr.addAttribute(TextAttribute.FONT, FNT_PLAIN);
            AttributedCharacterIterator iter = cAStr.getIterator();

            LineMetrics lineMetrics = FNT_PLAIN.getLineMetrics(cName, g2d.getFontRenderContext());
            // Drawing at the ascent puts the top of the text at y = 0.
            g2d.drawString(iter, 0, lineMetrics.getAscent());

            yOffset = (int) (2 * lineMetrics.getHeight());
        }

        return yOffset;
    }

    @Override
    protected int printCommonHeader(Graphics g, int page, int width) {
        return drawCommonHeader((Graphics2D)g, width);
    }

    /**
     * Prints wrapper string given colors and preferred position.
     *
     * @param g
     * @param Text
     * @param font
     * @param x
     * @param y
     * @param width
     * @param height
     * @param tColor
     * @param bColor
     * @return the y coordinate below the last printed line
     */
    protected final int printBoxedString(Graphics g, String Text, Font font,
            int x, int y, int width, int height, Color tColor, Color bColor) {

        Font oldFont = g.getFont();

        g.setFont(font);

        int weight = g.getFontMetrics().getHeight();
        int descent = g.getFontMetrics().getDescent();
        int currY = y;
        int wSpaceWidth =
           SwingUtilities.computeStringWidth(g.getFontMetrics(), "  ");

        // Lines are broken at the width minus two spaces because each line is padded with one
        // space on each side before drawing.
        List<String> subStrings =
                UIUtils.breakStringIntoSubstrings(Text, g.getFontMetrics(), width - wSpaceWidth);

        fillFramedRectangle(g, bColor, new Rectangle(x, currY, width, height));

        // Lines are drawn only while they fit entirely in the box, e.g. a 40-high box with 12-high
        // lines shows 3 lines and drops the rest.
        for (int i = 0; (i < subStrings.size()) && ((i + 1) * weight <= height); i++) {
            String str = String.format(" %s ", subStrings.get(i)); 
                    int subStrWidth =
                            SwingUtilities.computeStringWidth(g.getFontMetrics(), str);
            // Right-to-left text is right-aligned inside the box; the baseline is the line top
            // plus the line height minus the descent.
            drawString(g, str, isLeftToRight ? x : (x + width - subStrWidth),
                                    currY + weight - descent, tColor);
            currY += weight;
        }
        g.setFont(oldFont);
        // The returned y is below the last drawn line, which can be above the box bottom.
        return currY;
    }

    protected int printStringLineByLine(Graphics g, String string,
                         int x, int y, int width, Color tColor, Color bColor) {

        FontMetrics chosenMetrics = g.getFontMetrics(chosenFont);
        List<String> subStrings = UIUtils.breakStringIntoSubstrings(string, chosenMetrics,
                width - SwingUtilities.computeStringWidth(chosenMetrics, "  "));
        // The box height is the line count times chosenFontCellHeight, e.g. 3 lines at 14 give 42;
        // the count is measured with chosenFont at the same width printBoxedString uses.
        return printBoxedString(g, string, chosenFont, x, y, width, subStrings.size() * chosenFontCellHeight,
                tColor, bColor);
    }

    @Override
    protected void printCommonFooter( Graphics g, int page, int width) {

        g.setFont(FNT_PLAIN);
        FontMetrics fontMetrics = g.getFontMetrics();

        // The footer takes one and a half times the font ascent; FNT_PLAIN stays set on the
        // Graphics afterwards.
        footerHeight = 3 * fontMetrics.getAscent() / 2;

        String nowTime =
                OptionManager.getInstance().getDateTimeOptions().getGeneralDateString(GWCalendarUtils.getToday().getTime());

        int developerInfoWidth =
                SwingUtilities.computeStringWidth(fontMetrics, nowTime);

        // Page indexes are zero-based, so one is added for display.
        String pageNum = String.valueOf(page + 1);

        // Division binds first, so with an ascent of 12 the footer height is 18 and the baseline
        // sits 18 / 4 = 4 units above the page bottom.
        int Y = pageHeight - footerHeight  /4;

        if (calendarOptionsPanel.hasFooterPageNumber()) {
            int pageNumWidth =
                 SwingUtilities.computeStringWidth(fontMetrics, pageNum);
            g.drawString(pageNum, pageWidth / 2 - pageNumWidth / 2, Y);
        }

        String userGuid = EngineCommandManager.getUserGuid();
        String userName =
           GWCommandManager.getInstance(userGuid).getCurrentUserInfo().getName();

        // Left-to-right puts the user name at the left edge and the date at the right;
        // right-to-left mirrors them.
        if (UIUtils.getComponentOrientation().isLeftToRight()) {
            if (calendarOptionsPanel.hasFooterName()) {
                g.drawString(GWCommandManager.getInstance(userGuid).getCurrentUserInfo().getName(),
                        1, Y);
            }
            if (calendarOptionsPanel.hasFooterDateAndTime()) {
                g.drawString(nowTime,
                        pageWidth - developerInfoWidth, Y);
            }
        } else {
            if (calendarOptionsPanel.hasFooterName()) {
                int userNameWidth = SwingUtilities.computeStringWidth(fontMetrics, userName);
                g.drawString(userName,
                        pageWidth - userNameWidth - 1, Y);
            }
            if (calendarOptionsPanel.hasFooterDateAndTime()) {
                g.drawString(nowTime, 1, Y);
            }
        }
    }

    @Override
    public void setController(MVCController controller) {
        this.controller = controller;
    }

    @Override
    public MVCController getController() {
        return controller;
    }

    @Override
    public void setMVCModel(Object model) {
        // model is a map containing PrintingCalendarPanel and CalendarOptionsPanel
        if (model instanceof Map) {
            Map modelMap = (Map) model;
            printingCalendarPanel = (PrintingCalendarPanel) modelMap.get(PrintingCalendarPanel.class);
            calendarOptionsPanel = (CalendarOptionsPanel) modelMap.get(CalendarOptionsPanel.class);
            // A Map model must hold a PrintingCalendarPanel under its class key, as its current
            // day is read without a null check; non-Map models are ignored. printingCalendarPanel
            // is static, so all forms share it.
            startingDay = printingCalendarPanel.getCurrentDay();
        }
    }

    @Override
    public Object getMVCModel() {
        // This always returns null.
        logger.warn("retirnung wrong model");
        return null;
    }

    void printItemIcon(AbstractItem item, Graphics g, int x1, int y1, int x2, int y2) {
        // Notes print as a filled oval and tasks as a square, crossed when completed; nothing is
        // drawn for appointments.
        if (item instanceof ReminderNote) {
            g.fillOval(x1, y1, x2 - x1, y2 - y1);
        } else if (item instanceof TaskItem) {
            if (item.isStatusCompleted()) {
                g.drawLine(x1, y1, x2, y2);
                g.drawLine(x1, y2, x2, y1);
            }
            g.drawRect(x1, y1, x2 - x1, y2 - y1);
        } else if (item instanceof AppointmentItem) {
            logger.warn("icon for appointment is not printed");
        }
    }

    protected int getFirstDayOfWeekIndex() {
        int i = (Integer) GWCommandManager.getInstance(ControlsUtils.getUserGuid(controller))
                .getCurrentDataStore().getSettings().getMonthCalendarFirstDay().getValue();
        // The result is one more than the stored setting, matching the +1 applied in
        // getCurrentPrintDay.
        i++;
        return i;
    }

    public PrintingCalendarPanel getPrintingCalendarPanel() {
        return printingCalendarPanel;
    }

    public void setStartingDay(Calendar startingDay) {
        this.startingDay = startingDay;
    }

    public Calendar getStartingDay() {
        return startingDay;
    }

    //=========================================================================
    //=== Protected inner classes

    /**
     * Contains size information for displaying cells according to
     * the assigned font. All calculations are done according to this
     * font only.
     */
    protected static class FontCalendarDisplayAttributes {

        private Font font;

        public FontCalendarDisplayAttributes(Font font) {
            this.font = font;
        }

        /**
         * For the 10-point default font the cell is 12 high and 18 wide, and with the 1-unit
         * insets 14 by 20.
         */
        public int calculateCellHeight() {
            return font.getSize() + 2;
        }

        public int calculateCellWidth() {
            return font.getSize() * 2 - 2;
        }

        public int calculateFullHeight() {
            return cellInsets.top + calculateCellHeight() + cellInsets.bottom;
        }

        public int calculateFullWidth() {
            return cellInsets.right + calculateCellWidth() + cellInsets.left;
        }

        public int calculateLabelsHeight() {
            return font.getSize() + 4;
        }

        public Font getFont() {
            return font;
        }

        /**
         * Six day rows plus the label row and a 1-unit border, e.g. 14 + 14 * 6 + 1 = 99 for a
         * 10-point font.
         */
        public int calculateMonthlyCalendarHeight() {
            return calculateLabelsHeight()
                    + (cellInsets.top + calculateCellHeight() + cellInsets.bottom) * 6 + 1;
        }

        /**
         * Seven columns plus a 1-unit border, e.g. 20 * 7 + 1 = 141 for a 10-point font.
         */
        public int calculateMonthlyCalendarWidth() {
            return (cellInsets.right + calculateCellWidth() + cellInsets.left) * 7 + 1;
        }
    }

    //=========================================================================
    //=== Utility methods

    protected void drawMonthlyCalendarCell(Graphics g, DayCell cell, int translateX) {

        final Rectangle bounds = cell.getBounds();

        final Calendar cellTime = cell.getTime();

        if (cellTime != null) {

            // Only the day of month is compared, and only DayOrganizerForm highlights the printed
            // day; cells with a null time are skipped entirely.
            if ((currPrintDay.get(Calendar.DAY_OF_MONTH) == cellTime.get(Calendar.DAY_OF_MONTH))
                    && (this instanceof DayOrganizerForm)) {

                int x =
                        isLeftToRight ? bounds.x : bounds.x + translateX - monthlyCalendarFontAttributes.calculateCellWidth() +
                        monthlyCalendarFontAttributes.calculateMonthlyCalendarWidth();

                setColorFill(g);
                g.fillRect(x, bounds.y, bounds.width, bounds.height);
                g.setColor(BORDER_COLOR);
                g.drawRect(x, bounds.y, bounds.width, bounds.height);
            }

            // Render cell text
            drawMonthlyCalendarString(g, cell.getText(), cell.getBounds(), cell.getForeground(),
                    monthlyCalendarFontAttributes.getFont(), translateX);
        }
    }

    protected void drawMonthlyCalendarString(Graphics g, String text, Rectangle bounds, Color color, Font font,
            int translateX) {

        // Metrics come from the font parameter, so centring is measured with that font.
        FontMetrics metrics = g.getFontMetrics(font);
        Rectangle r1 = new Rectangle(), r2 = new Rectangle();

        g.setFont(font);

        // All alignment arguments are 0, the SwingConstants value for CENTER, so the text
        // rectangle r1 is centred in the cell bounds; r2 receives the unused icon rectangle.
        SwingUtilities.layoutCompoundLabel(metrics, text, null, 0, 0, 0, 0, bounds, r2, r1, 0);

        // In right-to-left layout x is shifted by the calendar width minus one cell width, e.g.
        // 141 - 18 = 123 for a 10-point font.
        int x = isLeftToRight ? r1.x + translateX : r1.x + translateX - monthlyCalendarFontAttributes.calculateCellWidth() +
                monthlyCalendarFontAttributes.calculateMonthlyCalendarWidth();

        int y = r1.y + metrics.getAscent();

        g.setColor(color);
        g.drawString(text, x, y);
    }

    protected static void initMonthlyCalendarLabelCells(DayCell[] labelCells, Calendar targetCalendar) {

        // 1. Prepare calendar
        int firstDayOfWeek = targetCalendar.getFirstDayOfWeek();

        // 2. Configure days of week labels
        final int labelCellsCount = labelCells.length;

        for (int i = 0; i < labelCellsCount; i++) {
            // The label index wraps modulo 7, e.g. with firstDayOfWeek 2 the cell at i = 6 gets
            // index 7, which becomes 0.
            int index = i + firstDayOfWeek - 1;

            if (index >= 7) {
                index = index % 7;
            }

            DayCell labelCell = new DayCell();

            labelCell.setIndex(i);
            labelCell.setText(GWCalendarUtils.dayShortestNames[index]);
            labelCell.setForeground(ColorConstants.clrDaysWork);

            labelCells[i] = labelCell;
        }
    }

    /**
     * This relies on the static monthlyCalendarFontAttributes set by constructFontDependencies, so
     * print must have run on some form first; labelCells must hold at least 7 entries because the
     * first row sets their bounds.
     */
    protected static void initMonthlyCalendarDayCells(DayCell[] dayCells, DayCell[] labelCells, Calendar targetCalendar) {

        // Each cell advances the calendar one day before reading it, so the first cell shows the
        // day after the one initCalendar returns; cells outside the target month keep no text and
        // a null time.
        Calendar day = GWCalendarUtils.initCalendar(targetCalendar);

        int x = 0, y, dCellCount = dayCells.length;

        for (int i = 0; i < dCellCount; i++) {
            final DayCell dayCell = new DayCell();

            dayCell.setIndex(i);
            dayCells[i] = dayCell;

            day.add(Calendar.DAY_OF_MONTH, 1);
            if (day.get(Calendar.MONTH) == targetCalendar.get(Calendar.MONTH)) {
                dayCell.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
                dayCell.setTime(day);
            }
        }

        y = cellInsets.top + monthlyCalendarFontAttributes.calculateLabelsHeight();

        for (int i = 0; i < dCellCount; i++) {
            x = incDx(i, x, monthlyCalendarFontAttributes.calculateFullWidth());

            if (i / 7 == 0) {
                labelCells[i].setBounds(
                        x,
                        0,
                        monthlyCalendarFontAttributes.calculateCellWidth(),
                        monthlyCalendarFontAttributes.calculateCellHeight());
            }

            // A row break happens when i is a multiple of 7 but not of 6, so i = 7, 14, 21, 28 and
            // 35 move down a row while i = 0 and i = 42 do not; this lays out exactly 42 cells in
            // six rows, and any cell past 41 would overlap the sixth row.
            if ((i % 6 != 0) && (i % 7 == 0)) {
                y += monthlyCalendarFontAttributes.calculateFullHeight();
            }

            dayCells[i].setBounds(
                    x,
                    y,
                    monthlyCalendarFontAttributes.calculateCellWidth(),
                    monthlyCalendarFontAttributes.calculateCellHeight());
        }
    }

    private static int incDx(int i, int x, int offset) {

        // The first column of each row resets to cellInsets.right in left-to-right layout, giving
        // x = 1, 21, 41 up to 121 for a full width of 20; right-to-left starts at RTLOffset and
        // steps left.
        int newDx =
                (i % 7 == 0) ? (PrintForm.isLeftToRight ? cellInsets.right : RTLOffset) : (x + (PrintForm.isLeftToRight ? offset : (-offset)));

        return newDx;
    }

    public Calendar getCurrentPrintDay() {
        // Only year, month and day are copied from startingDay; the time fields keep the current
        // time from getInstance.
        Calendar day = Calendar.getInstance();
        day.setFirstDayOfWeek(CalendarUtils.getFirstDayOfWeek() + 1);
        day.set(Calendar.YEAR, startingDay.get(Calendar.YEAR));
        day.set(Calendar.MONTH, startingDay.get(Calendar.MONTH));
        day.set(Calendar.DAY_OF_MONTH, startingDay.get(Calendar.DAY_OF_MONTH));
        return day;
    }

    protected void drawMonth(Graphics g, String formattedMonthYear, int translateX,
            DayCell[] monthlyCalendarLabelCells, DayCell[] monthlyCalendarDayCells, Calendar cal) {

        // 1. Draw month name above the month calendar.
        int titleWidth =
               SwingUtilities.computeStringWidth(g.getFontMetrics(), formattedMonthYear);

        // The title is centred over the calendar at y = -3, above the origin, so the caller must
        // leave room above it.
        g.drawString(formattedMonthYear,
                monthlyCalendarFontAttributes.calculateMonthlyCalendarWidth() / 2
                - titleWidth / 2 + translateX, -3);

        // 2. Configure month calendar cells depending on the current data
        CalendarForm.this.initMonthlyCalendarLabelCells(monthlyCalendarLabelCells, cal);
        // Labels are initialised first because the day-cell layout sets the label bounds.
        CalendarForm.this.initMonthlyCalendarDayCells(monthlyCalendarDayCells, monthlyCalendarLabelCells, cal);

        DayCell cell;

        //Fill the calendar background color.
         setColorFill(g);

        //Fill the day labels area.
        g.fillRect(1 + translateX,
                1, monthlyCalendarFontAttributes.calculateMonthlyCalendarWidth() - 2, monthlyCalendarFontAttributes.calculateLabelsHeight() - 1);
        g.setColor(BORDER_COLOR);

        //printing monthly calendar plane around and horizontal line.
        g.drawRect(1 + translateX,
                1, monthlyCalendarFontAttributes.calculateMonthlyCalendarWidth() - 2, monthlyCalendarFontAttributes.calculateMonthlyCalendarHeight() - 1);

        g.drawLine(1 + translateX, monthlyCalendarFontAttributes.calculateLabelsHeight() - 1,
                monthlyCalendarFontAttributes.calculateMonthlyCalendarWidth() - 2 + translateX,
                monthlyCalendarFontAttributes.calculateLabelsHeight() - 1);

        // 4. Draw days week labels
        for (int pI = 0; pI < 7; pI++) {
            cell = monthlyCalendarLabelCells[pI];

            drawMonthlyCalendarString(g,
                    cell.getText(),
                    cell.getBounds(),
                    cell.getForeground(),
                    monthlyCalendarFontAttributes.getFont(), translateX);
        }

        // 5. Draw day cells
        for (DayCell dayCell : monthlyCalendarDayCells) {
            drawMonthlyCalendarCell(g, dayCell, translateX);
        }
    }

    /** Returns the list of items */
    public List<IItemList> getListOfItems() {
        // This returns the field itself, which getItems clears and refills.
        return this.listOfItems;
    }
}
