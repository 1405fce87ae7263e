/*
 * Shows a modal preview of a print form by drawing each page into an off-screen image at screen
 * resolution and stacking up to ten of these images in a scrollable container. The constructor
 * builds the toolbar and scroll pane. refreshUI then renders the window of pages that starts at
 * firstPage, and scalePage resizes the previews already rendered when the scale combo changes.
 * Previous and Next move the window by MAX_PAGES and render again. The chosen scale is kept in a
 * static field, so later dialogs open at the last scale used.
 */
package com.novell.gw.jclient.application.printing.preview;

import com.syreren.ActionList;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.controls.basicdialogs.ApplicationDialog;
import com.novell.gw.jclient.application.controls.orientable.OrientableComboBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.controls.toolbars.GWToolBarPanel;
import com.novell.gw.jclient.application.printing.PrintInformation;
import com.novell.gw.jclient.application.printing.basicforms.PrintForm;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.apache.log4j.Logger;

public class PrintPreviewDialog extends ApplicationDialog<PrintPreviewDialogActionList> {

  private static Logger logger = Logger.getLogger(PrintPreviewDialog.class);

  /**
   * Number of pages shown at once, and also the step the Previous and Next buttons move by.
   */
  private static final int MAX_PAGES = 10;

  private static final String[] SCALES = new String[]
  {
    "10 %",
    "25 %",
    "50 %",
    "100 %"
  };

  /**
   * Static, so every dialog instance shares it and it is kept between openings; it starts at "100
   * %".
   */
  private static String defaultScale = SCALES[3];

  private JPanel toolBar;
  private PageFormat pageFormat;
  /**
   * wPage and hPage are the page size in screen pixels; w and h are the size at 100 %, which each
   * new PagePreview gets before any rescale.
   */
  private int wPage, hPage, w, h;
  /**
   * Index of the first page in the shown window; it starts at 0 and only moves in steps of
   * MAX_PAGES.
   */
  private int firstPage = 0;
  private Rectangle rMargin;
  private JComboBox cbScale;
  private PreviewContainer previewContainer;
  private JButton btnPrevious, btnNext, btnPrint;
  /**
   * Lets the Previous and Next buttons go onto the toolbar at most once, on the first refresh.
   */
  private boolean isRefreshFirstTime = true;

  private PrintInformation printInformation;

  public PrintPreviewDialog(JDialog owner, MVCController controller, PrintInformation printInformation) {
    super(owner, controller);

    this.printInformation = printInformation;

    setTitle(StringResources.PRINT_PREVIEW);
    setModal(true);

    pageFormat = PrintUtils.getScreenPageFormatFromPrintAttributes(this.printInformation.getPrintAttributes());

    rMargin = new Rectangle();
    buildUI();
    // The listener is attached only after buildUI has selected the saved scale, so that selection
    // does not run scalePage before any page exists; refreshUI applies the scale itself.
    cbScale.addActionListener(new CbScaleAction());
    // The width matches the page width in pixels, because the page format was built at screen
    // resolution.
    setSize((int)pageFormat.getWidth(), 600);
    refreshUI();

    setLocationRelativeTo(getParent());
  }

  protected PrintPreviewDialogActionList createController(MVCController controller) {
    return new PrintPreviewDialogActionList(this, controller);
  }

  private void buildUI() {
    toolBar = new GWToolBarPanel();
    toolBar.setLayout(new FlowLayout(FlowLayout.LEADING));

    ActionList controller = (ActionList) getController();
    // The print action gets the same PrintInformation as the preview, so printing from here uses
    // the form and attributes being previewed.
    controller.getAction(ActionKey.PRINT_FORM).setMVCModel(printInformation);
    btnPrint = new JButton(controller.getAction(ActionKey.PRINT_FORM));

    cbScale = new OrientableComboBox(SCALES);
    cbScale.setMaximumSize(cbScale.getPreferredSize());
    cbScale.setEditable(false);
    cbScale.setSelectedItem(getDefaultScale());

    toolBar.add(btnPrint);
    getBtnCancel().setText(StringResources.CLOSE);
    toolBar.add(getBtnCancel());
    toolBar.add(cbScale);

    getContentPane().add(toolBar, BorderLayout.NORTH);

    previewContainer = new PreviewContainer();

    // With a zero page size there is nothing to lay out, so the scroll pane and the paging buttons
    // are not created.
    if (pageFormat.getHeight() == 0 || pageFormat.getWidth() == 0)
    {
      logger.debug("Unable to determine default page size");
      return;
    }

    int percent = 100;
    wPage = (int)pageFormat.getWidth();
    hPage = (int)pageFormat.getHeight();
    // With percent fixed at 100, w and h equal the page size; any other scale is applied later in
    // scalePage.
    w = (wPage * percent) / 100;
    h = (hPage * percent) / 100;

    rMargin.x = (int)((pageFormat.getImageableX() * percent) / 100.0);
    rMargin.y = (int)((pageFormat.getImageableY() * percent) / 100.0);
    rMargin.width = (int)((pageFormat.getImageableWidth() * percent) / 100.0);
    rMargin.height = (int)((pageFormat.getImageableHeight() * percent) / 100.0);

    JScrollPane ps = new OrientableScrollPane(previewContainer);
    ps.getVerticalScrollBar().setUnitIncrement(10);
    getContentPane().add(ps, BorderLayout.CENTER);

    btnPrevious = new JButton(StringResources.PREVIOUS);
    btnPrevious.addActionListener(new BtnPreviousAction());
    btnNext = new JButton(StringResources.NEXT);
    btnNext.addActionListener(new BtnNextAction());

    getRootPane().setDefaultButton(btnPrint);
  }

  /**
   * Renders pages from 0 upward until the form reports no more pages, so count ends as the total
   * page count. Only pages with an index in [firstPage, firstPage + MAX_PAGES) are added, so a
   * firstPage of 10 keeps pages 10 to 19.
   */
  private void refreshUI() {
    PrintForm form = printInformation.getPrintForm();
    int count = 0;

    form.onPrintBegin();
    try
    {
      while (true)
      {
        // Each page gets a fresh white image of the full page size, which its PagePreview then
        // holds.
        BufferedImage img = new BufferedImage(wPage, hPage, BufferedImage.TYPE_INT_RGB);
        Graphics g = img.getGraphics();
        g.setColor(Color.white);
        g.fillRect(0, 0, wPage, hPage);
        form.setPreview(true);
        if (form.print(g, pageFormat, count) != Printable.PAGE_EXISTS)
          break;

        if (count >= firstPage && count < firstPage + MAX_PAGES)
        {
          // Add the rendered page image as a preview
          PagePreview pagePreview = new PagePreview(w, h, rMargin, img);
          previewContainer.add(pagePreview);
        }

        count++;
      }
    }
    catch (PrinterException e)
    {
      logger.error(e);
      logger.debug(e,e);
    }

    // New previews are always built at 100 %, so any other selected scale has to be applied to
    // them again.
    if (!cbScale.getSelectedItem().toString().equals("100 %"))
      scalePage();

    previewContainer.updateUI();

    if (isRefreshFirstTime)
    {
      isRefreshFirstTime = false;

      // The paging buttons are only needed when there are more pages than fit in one window.
      if (count > MAX_PAGES)
        addPrevNextButtons();
    }

    btnPrevious.setEnabled(firstPage > 0);
    // Next stays enabled while pages remain past the window: 25 pages with firstPage 10 gives 25 >
    // 20, so it is enabled.
    btnNext.setEnabled(count > firstPage + MAX_PAGES);
  }

  /**
   * Flushes each preview's images before removing the previews from the container.
   */
  private void releaseResources() {
    Component[] comps = previewContainer.getComponents();
    for (Component comp : comps)
    {
      if (comp instanceof PagePreview)
        ((PagePreview)comp).flushImages();
    }

    previewContainer.removeAll();
  }

  /**
   * Strips the percent sign and spaces from the selected item and parses the rest, so "50 %"
   * becomes 50; text that does not parse leaves everything unchanged. It then recomputes the page
   * and margin sizes (wPage 816 at 50 % gives 408) and resizes every existing preview.
   */
  private void scalePage() {
    String at = cbScale.getSelectedItem().toString();
    if (at.endsWith("%"))
      at = at.substring(0, at.length() - 1);
    at = at.trim();

    int percent;

    try
    {
      percent = Integer.parseInt(at);
      // The scale is remembered only after a successful parse, and the next dialog opens at it.
      setDefaultScale(cbScale.getSelectedItem().toString());
    }
    catch (NumberFormatException e)
    {
      return;
    }

    int w = (wPage * percent) / 100;
    int h = (hPage * percent) / 100;

    // rMargin is a single Rectangle, updated here and passed to every preview.
    rMargin.x = (int)((pageFormat.getImageableX() * percent) / 100.0);
    rMargin.y = (int)((pageFormat.getImageableY() * percent) / 100.0);
    rMargin.width = (int)((pageFormat.getImageableWidth() * percent) / 100.0);
    rMargin.height = (int)((pageFormat.getImageableHeight() * percent) / 100.0);

    Component[] comps = previewContainer.getComponents();
    for (int k = 0; k < comps.length; k++) {
      if (!(comps[k] instanceof PagePreview))
        continue;
      ((PagePreview)comps[k]).setScaledSize(w, h, rMargin);
    }
    // Lays out the resized previews and revalidates the dialog so the scroll pane picks up the new
    // size.
    previewContainer.doLayout();
    validate();
  }

  private void addPrevNextButtons() {
    toolBar.add(btnPrevious);
    toolBar.add(btnNext);
  }

  private static String getDefaultScale() {
    return defaultScale;
  }

  private static void setDefaultScale(String defaultScale) {
    PrintPreviewDialog.defaultScale = defaultScale;
  }

  protected void processCancelAction(ActionEvent e) {
    super.processCancelAction(e);
    releaseResources();

    dispose();
  }

  protected void processCloseAction(WindowEvent e) {
    super.processCloseAction(e);
    releaseResources();

    dispose();
  }

  class CbScaleAction extends AbstractAction {
    public void actionPerformed(ActionEvent e) {
      scalePage();
    }
  }

  class BtnPreviousAction extends AbstractAction {
    public void actionPerformed(ActionEvent e) {
      // Moves the window back by one page set, removes the old previews and renders the pages
      // again from page 0.
      firstPage -= MAX_PAGES;
      previewContainer.removeAll();
      refreshUI();
    }
  }

  class BtnNextAction extends AbstractAction {
    public void actionPerformed(ActionEvent e) {
      firstPage += MAX_PAGES;
      previewContainer.removeAll();
      refreshUI();
    }
  }
}
