/*
 * Converts page settings between a stored float array, Java print request attribute sets and AWT
 * PageFormat objects, and runs the print and print-dialog flow. The array holds paper width, paper
 * height, printable x, printable y, printable width and printable height in millimetres, followed
 * by an orientation code. getValuesFromPrintAttributes produces this array, and
 * getAttributeFromArray reads it back, replacing invalid sizes with locale defaults. PageFormat
 * objects are built at 72 dpi for printing or at screen resolution for preview. print checks the
 * form, job, attributes and file rights, then prints and sends a printing-finished command.
 */
package com.novell.gw.jclient.application.printing.preview;

import com.syreren.ActionList;
import com.syreren.mvc.Command;
import com.syreren.utils.OS;
import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.printing.PrintInformation;
import com.novell.gw.jclient.application.printing.basicforms.PrintForm;
import com.novell.gw.jclient.application.printing.printingcalendar.printforms.CalendarForm;
import com.novell.gw.jclient.application.printing.printingcalendar.printforms.CalendarFormBox;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.options.PrintingOptions;

import java.awt.BasicStroke;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.Toolkit;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.Attribute;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Destination;
import javax.print.attribute.standard.Media;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSize;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.OrientationRequested;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class PrintUtils
{
	/**
	 * Points per inch, used as the resolution for printer page formats.
	 */
	private static final int DEFAULT_RESOLUTION = 72;

	private static Logger logger = Logger.getLogger(PrintUtils.class);

	/**
	 * Fallback values in the array layout that getAttributeFromArray reads. The margins fit the
	 * paper (25.4 + 159.2 = 184.6 ≤ 210), and the orientation value 1 matches neither landscape
	 * code, so it yields portrait.
	 */
	public static final float[] 	DEFAULT_PRINTING_ATTRIBUTES		= new float[]{210, 297, 25.4f, 25.4f, 159.2f, 246.2f, 1.0f};
	public static final float[] 	DEFAULT_PRINTING_ATTRIBUTES_US= new float[]{215.9f, 279.4f, 25.4f, 25.4f, 165.1f, 228.6f, 1.0f};

	/**
	 * Checks the first six slots together and, if any check fails, replaces all six with the
	 * locale defaults. An array whose paper width is 0 fails this way. An array shorter than seven
	 * values throws ArrayIndexOutOfBoundsException.
	 */
	public static HashPrintRequestAttributeSet getAttributeFromArray(float[] fs)
	{
		HashPrintRequestAttributeSet aset = new HashPrintRequestAttributeSet();

		double fw = fs[0];
		double fh = fs[1];
		double fx = fs[2];
		double fy = fs[3];
		double fwidth = fs[4];
		double fheight = fs[5];

		boolean isInvalid = false;

		if ( fw <= 0 || fh <= 0 ||
			 fwidth <= 0 || fheight <= 0 ||
			 fwidth > fw || fheight > fh ||
			 fx < 0 || fy < 0 ||
			 fx + fwidth > fw ||
			 fy + fheight > fh)
		{
			isInvalid = true;
		}

		if (isInvalid)
		{
			float[] defaults;
			if ("US".equalsIgnoreCase(EngineCommandManager.getLocale().getCountry()))
				defaults = DEFAULT_PRINTING_ATTRIBUTES_US;
			else
				defaults = DEFAULT_PRINTING_ATTRIBUTES;
			fw = defaults[0];
			fh = defaults[1];
			fx = defaults[2];
			fy = defaults[3];
			fwidth = defaults[4];
			fheight = defaults[5];
			logger.warn(StringResources.INVALID_PRINTING_ATTRIBUTES);
		}

		OrientationRequested oReq = OrientationRequested.PORTRAIT;

		// Orientation is read from the caller's array even when the sizes were replaced; any code
		// other than the landscape or reverse-landscape value gives portrait.
		if ((int)fs[6] == OrientationRequested.LANDSCAPE.getValue())
		oReq = OrientationRequested.LANDSCAPE;
		else if ((int)fs[6] == OrientationRequested.REVERSE_LANDSCAPE.getValue())
		oReq = OrientationRequested.REVERSE_LANDSCAPE;

		aset.add(oReq);

		// Looks up the standard media name for the given size. When none is found the media falls
		// back to US letter, while the printable area still uses the millimetres given.
		MediaSizeName mediaName = MediaSize.findMedia((float)fw, (float)fh, MediaPrintableArea.MM);

    if (mediaName == null)
      mediaName = MediaSizeName.NA_LETTER;
		
		aset.add(mediaName);

		MediaPrintableArea myArea = new MediaPrintableArea((float)fx,(float)fy, (float)fwidth, (float)fheight, MediaPrintableArea.MM);

		aset.add(myArea);
		return aset;
	}

	/**
	 * @param  setMedia  PrintRequestAttributeSet for Document.
	 *
	 * @return PageFormat class constructed from PrintRequestAttributeSet.
	 */
	public static PageFormat getPageFormatFromPrintAttributes(PrintRequestAttributeSet setMedia)
	{
		return getPageFormatFromPrintAttributes(setMedia, DEFAULT_RESOLUTION);
	}

	/**
	 * @param  setMedia  PrintRequestAttributeSet for Document.
	 *
	 * @return PageFormat class constructed from PrintRequestAttributeSet for preview on current screen.
	 */
	public static PageFormat getScreenPageFormatFromPrintAttributes(PrintRequestAttributeSet setMedia)
	{
		int screenResolution = Toolkit.getDefaultToolkit().getScreenResolution();
		return getPageFormatFromPrintAttributes(setMedia, screenResolution);
	}

	/**
	 * Converts media size and printable area from inches to units at the given resolution: an
	 * 8.5-inch-wide letter page is 612 units wide at 72 dpi and 816 pixels wide on a 96 dpi
	 * screen. Any attribute that is absent leaves the Paper and PageFormat defaults in place.
	 */
	private static PageFormat getPageFormatFromPrintAttributes(PrintRequestAttributeSet setMedia, int resolution)
	{
		PageFormat pf = new PageFormat();

		Paper paper = new Paper();
		Media media = (Media)setMedia.get(Media.class);

		if (media instanceof MediaSizeName)
		{
			MediaSize mediaSize = MediaSize.getMediaSizeForName((MediaSizeName)media);
			if (mediaSize != null)
				paper.setSize((double)resolution * mediaSize.getX(MediaSize.INCH), (double)resolution * mediaSize.getY(MediaSize.INCH));
			else
				logger.debug("Invalid MediaSizeName detected: [" + media + "]. Default media size will be used.");
		}

		MediaPrintableArea printArea = (MediaPrintableArea)setMedia.get(MediaPrintableArea.class);

		if (printArea != null)
			paper.setImageableArea(resolution * printArea.getX(MediaSize.INCH),
								   resolution * printArea.getY(MediaSize.INCH),
								   resolution * printArea.getWidth(MediaSize.INCH),
								   resolution * printArea.getHeight(MediaSize.INCH));

		OrientationRequested orientation = (OrientationRequested)setMedia.get(OrientationRequested.class);
		if (orientation != null)
		{
			if (orientation == OrientationRequested.PORTRAIT)
				pf.setOrientation(PageFormat.PORTRAIT);
			else if (orientation == OrientationRequested.LANDSCAPE)
				pf.setOrientation(PageFormat.LANDSCAPE);
			else if (orientation == OrientationRequested.REVERSE_LANDSCAPE)
				pf.setOrientation(PageFormat.REVERSE_LANDSCAPE);
		}

		pf.setPaper(paper);
		return pf;
	}

	/**
	 * Returns false only when a file destination's parent directory is not writable; a set with no
	 * Destination, or with only non-file destinations, returns true.
	 */
	public static boolean canPrintingToFile(PrintRequestAttributeSet setMedia)
	{
		Attribute[] copy = setMedia.toArray();
		for (int k = 0, cnt = copy.length; k < cnt; k++)
		{
			if (!(copy[k] instanceof Destination))
				continue;
			Destination dest = (Destination)copy[k];
			if (dest.getURI().getScheme().equals("file")) // Printing to file
			{
				if (!new File(dest.getURI().getPath()).getParentFile().canWrite())
					return false;
			}
		}
		return true;
	}

	/**
	 * Slots with no matching attribute stay 0, so a set without media or printable area gives an
	 * array that getAttributeFromArray treats as invalid. Orientation stores the attribute's enum
	 * value, which getAttributeFromArray compares against the same values.
	 */
	public static float[] getValuesFromPrintAttributes(HashPrintRequestAttributeSet paSet)
	{
		float[] fs = new float[7];
		Attribute[] copy = paSet.toArray();
		for (int k = 0, cnt = copy.length; k < cnt; k++)
		{
			if (copy[k] instanceof MediaSizeName)
			{
				MediaSizeName mediaName = (MediaSizeName)copy[k];
				if (mediaName != null)
				{
					MediaSize media = MediaSize.getMediaSizeForName(mediaName);
					fs[0] = media.getX(MediaPrintableArea.MM);
					fs[1] = media.getY(MediaPrintableArea.MM);
				}
			}
			else if (copy[k] instanceof MediaPrintableArea)
			{
				MediaPrintableArea printArea = (MediaPrintableArea)copy[k];
				fs[2] = printArea.getX(MediaPrintableArea.MM);
				fs[3] = printArea.getY(MediaPrintableArea.MM);
				fs[4] = printArea.getWidth(MediaPrintableArea.MM);
				fs[5] = printArea.getHeight(MediaPrintableArea.MM);
			}
			else if (copy[k] instanceof OrientationRequested)
			{
				OrientationRequested orientation = (OrientationRequested)copy[k];

				fs[6] = orientation.getValue();
			}
		}
		return fs;
	}

	/**
	 * Falls back to a default printer job and to the stored printing options when PrintInformation
	 * lacks them; if the form is missing, it just returns. Printer errors show a message and are
	 * not rethrown.
	 */
	public static void print(PrintInformation printInformation, ActionList actionList)
	{
    try
    {
			PrintForm printForm = printInformation.getPrintForm();

			if (printForm == null)
			{
				logger.debug("Print form is not set");
				return;
			}

			PrinterJob printerJob = printInformation.getPrinterJob();

			if (printerJob == null)
			{
				logger.debug("Print job is not set. Creating default print job.");
				printerJob = PrinterJob.getPrinterJob();
			}

			PrintRequestAttributeSet attributeSet = printInformation.getPrintAttributes();

			if (attributeSet == null)
				attributeSet = OptionManager.getInstance().getPrintingOptions().getPrintAttributeSet();

			if (!PrintUtils.canPrintingToFile(attributeSet))
			{
				JOptionPane.showMessageDialog(actionList.getOwnerComponent(),
											  StringResources.YOU_HAVE_NO_RIGHT);
				return;
			}

      // On macOS the native dialog is shown without the attribute set, and a cancel returns before
      // the finished command is sent. Elsewhere printing uses the attribute set directly and needs
      // a configured print service.
      if (OS.isMacOS())
      {
        if (printerJob.printDialog())
        {
          printForm.onPrintBegin();

          printerJob.setPrintable(getPrintable(printForm));
          printerJob.print();
        }
        else
          return;
      }
      else
      {
        if (printerJob.getPrintService() == null)
          throw new PrinterException(StringResources.PRINTER_IS_NOT_CONFIGURED);
			  printForm.onPrintBegin();

        printerJob.setPrintable(getPrintable(printForm));
			  printerJob.print(attributeSet);
      }

			// After a completed print, a print object that is an AbstractItem is marked open, and
			// the finished command is sent with the print object.
			Object printObject = printInformation.getPrintObject();

			if (printObject instanceof AbstractItem)
				((AbstractItem)printObject).markOpen();

			// 295: printing finished
			actionList.processCommand(new Command(Commands.PRINTING_FINISHED, printObject));
		}
    catch (PrinterException e)
    {
			logger.debug("printer exception! ");
			JOptionPane.showMessageDialog(actionList.getOwnerComponent(),
                                    StringResources.PROBLEM_WITH_PRINTERK__PRINTING_FAI);
		}
    catch (EngineException e)
    {
			logger.error(e);
		}
	}

  /**
   * Calendar forms are wrapped in CalendarFormBox for printing; any other form is printed as it
   * is.
   */
  private static Printable getPrintable(PrintForm printForm)
  {
    if (printForm instanceof CalendarForm)
      return new CalendarFormBox((CalendarForm)printForm);
    return printForm;
  }

	/**
	 * Prefers the system default service, otherwise takes the first service found, and returns
	 * null if there are none.
	 */
	public static PrintService getDefaultPrintService() {
		PrintService[] services = PrintServiceLookup.lookupPrintServices(null, null);
		PrintService defaultService = PrintServiceLookup.lookupDefaultPrintService();

		if (defaultService == null)
			if (services != null && services.length > 0)
				defaultService = services[0];
		return defaultService;
	}

	/**
	 * Makes sure the job has a print service, showing an error and returning false when none can
	 * be found. A null attribute set is replaced by a copy of the stored options, so the dialog's
	 * edits reach those options only through the save step; printDialog writes the user's choices
	 * into the set it is given.
	 */
	public static boolean showPrintDialog(PrinterJob printerJob, PrintRequestAttributeSet printRequestAttributeSet, boolean saveAttributesOnOk) {
		if (printerJob == null)
			printerJob = PrinterJob.getPrinterJob();

		if (printerJob.getPrintService() == null) {
			PrintService defaultService = getDefaultPrintService();
      try
      {
			  if (defaultService == null)
          throw new PrinterException(StringResources.PRINTER_IS_NOT_CONFIGURED);
  			printerJob.setPrintService(defaultService);
      }
			catch (PrinterException e)
      {
        logger.error(e);
        logger.debug(e,e);

        JOptionPane.showMessageDialog(null, StringResources.PROBLEM_WITH_PRINTERK__PRINTING_FAI);
        return false;
      }
		}

		if (printRequestAttributeSet == null)
			printRequestAttributeSet = new HashPrintRequestAttributeSet(
				OptionManager.getInstance().getPrintingOptions().getPrintAttributeSet());

		boolean result = printerJob.printDialog(printRequestAttributeSet);

		// Stores a copy on OK, so later changes to the caller's set do not alter the saved
		// options.
		if (result && saveAttributesOnOk)
		{
			PrintingOptions prOptions = OptionManager.getInstance().getPrintingOptions();
			prOptions.setPrintAttributeSet(new HashPrintRequestAttributeSet(printRequestAttributeSet));
			OptionManager.getInstance().setPrintingOptions(prOptions);
		}

		return result;
	}

	/**
	 * Calculates cell height for specified graphics
	 * @param g - graphics
	 * @param font - font
	 * @return cell height
	 */
	public static int getPrintCellHeight(Graphics g, Font font) {
		// Adds the stroke width to the font height: a height of 14 with a 1.5 stroke gives 15,
		// because the compound assignment truncates back to int.
		int h = g.getFontMetrics(font).getHeight();

		if (g instanceof Graphics2D)
		{
			Graphics2D g2 = (Graphics2D)g;
			Stroke stroke = g2.getStroke();
			if (stroke instanceof BasicStroke)
			{
				BasicStroke bStroke = (BasicStroke)stroke;
				h += bStroke.getLineWidth();
			}
		}
		return h;
	}
}
