package com.novell.gw.admin.widgets;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.util.Debug;
import com.novell.gw.util.Misc;
import com.novell.utility.nmsgbox.NActivityBox;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/**
 * A pop-up window which is shown whenever a long-running action is performed.
 * This class wraps up and hides the implementation of the window.
 */
public class PleaseWait
  implements Runnable {

  private static final String DOT_STRING = "...";  // 3 dots

  // Only one of these is created, depending on useC1
  private PleaseWaitProgress pw = null;
  private NActivityBox c1pw = null;
  private boolean useC1 = false;
  // The hidden owner made by getParentFrame, if any; disposed together with the window.
  private Frame ownedFrame = null;


  /**
   * Creates a new PleaseWait object.  The default number of increments is 1000 with
   * blank second text.
   * <p>
   * @param c The component whose parent Frame owns the window.
   * @param msg Text which will be displayed when first created
   * @param useC1Dialog If true, an NActivityBox is used; otherwise the
   * PleaseWaitProgress window is used.
   */
  public PleaseWait(Window c, String msg, boolean useC1Dialog) {
    init(c, msg, "", 1000, useC1Dialog);   // 1000 increments by default
  }

  /**
   * Creates a new PleaseWait object.
   * <p>
   * @param c The component whose parent Frame owns the window.
   * @param m Text which will be displayed on the first line when first created
   * @param m2 Text which will be displayed on the second line when first created
   * @param increments the maximum of the progress bar
   * @param useC1Dialog If true, an NActivityBox is used; otherwise the
   * PleaseWaitProgress window is used.
   */
  public PleaseWait(Window c, String m, String m2, int increments,
                    boolean useC1Dialog) {
    init(c, m, m2, increments, useC1Dialog);
  }

  /**
   * Initialize the object.
   *
   * @param c The component whose parent Frame owns the window.
   * @param m Text which will be displayed on the first line when first created
   * @param m2 Text which will be displayed on the second line when first created
   * @param increments the maximum of the progress bar
   * @param useC1Dialog If true, an NActivityBox is used; otherwise the
   * PleaseWaitProgress window is used.
   */
  public void init(Window c, String m, String m2, int increments,
                   boolean useC1Dialog) {

    Frame theFrame = getParentFrame(c);

    useC1 = useC1Dialog;

    if (useC1Dialog) {
      c1pw = new NActivityBox(theFrame, m);
    }
    else {
      pw = new PleaseWaitProgress(this, theFrame, m, m2, increments);
    }

    (new Thread(this)).start();
  }

  private Frame getParentFrame(Component c) {

    for (Component current = c; current != null; current = current.getParent()) {
      if (current instanceof Frame)
        return (Frame)current;
    }

    // When neither c nor any of its parents is a Frame, including when c is null, a new Frame is
    // used as the owner and is disposed together with the window.
    ownedFrame = new Frame();
    return ownedFrame;
  }

  /**
   * Returns the window which is being used.
   * <p>
   * @return The window which is being used.
   */
  public Window getWindow(){
    if (useC1)
      return c1pw;

    return pw;
  }

  public void run() {
    try {
      // The 250 ms delay means short actions that call dispose in time never flash a window. An
      // interrupt only cuts the wait short and still shows the window.
      Thread.currentThread().sleep(250);
    } catch (InterruptedException ie) {
      Debug.traceException(ie);
    }
    synchronized (this) {
      // This block shares this object's monitor with dispose. If dispose ran during the 250 ms
      // wait, the window is never shown. If it runs later, it closes the shown window.
      if (!wasDisposed) {
        if (useC1)
          c1pw.showImmediately();
        else
          pw.showImmediately();
      }
    }
  }

  /**
   * Set the top line of the dialog
   * <p>
   * @param text the Top line of the dialog
   */
  public void setText1(String text) {
    // With the NActivityBox these updates do nothing, because only PleaseWaitProgress has text
    // lines and a bar.
    if (!useC1)
      pw.setText1(text);
  }

  /**
   * Set the bottom line of the dialog
   * <p>
   * @param text Bottom line of the dialog
   */
  public void setText2(String text) {
    if (!useC1)
      pw.setText2(text);
  }

  /**
   * Increment the progress bar
   * <p>
   * @param size The amount to increment by.
   */
  public void incrementBy(int size) {
    if (!useC1)
      pw.incrementBy(size);
  }

  private volatile boolean wasDisposed = false;

  /**
   * Closing procedure.
   */
  public void dispose(){
    synchronized(this){
      // The window is disposed whether or not it was shown. wasDisposed also stops the pending
      // thread from showing it later.
      if (!wasDisposed) {
        if (useC1)
          c1pw.dispose();
        else
          pw.dispose();
        if (ownedFrame != null)
          ownedFrame.dispose();
      }
      wasDisposed = true;
    }
  }

  /***** NESTED CLASS PleaseWaitProgress *******/

  /**
   * A progress window which is used to display information to the
   * admin while something is happening out of their view.
   */
  static class PleaseWaitProgress extends Window {

    private JLabel msg1Label;     // Text labels
    private JLabel msg2Label;
    private JProgressBar pbar;     // Progress bar
    private int pbarCount;
    private int items;
    private JPanel mainPanel;
    private final PleaseWait owner;

    public PleaseWaitProgress(PleaseWait owner, Frame parent, String m1,
                              String m2, int increments) {
      super(parent);

      this.owner = owner;
      msg1Label=null;
      msg2Label=null;
      pbar=null;
      pbarCount=0;

      items = increments;

      mainPanel = Misc.getVerticalLayoutPanel();
      mainPanel.setBorder(
        new CompoundBorder(new CompoundBorder(new BevelBorder(BevelBorder.RAISED),
        new EtchedBorder()), new EmptyBorder(10,10,10,10)));

      // Only null falls back to the dots. The short constructor passes "", which stays blank.
      if (m2 == null)
        m2 = DOT_STRING;  // Default message 2...

      // Create the gui elements.
      msg1Label = NConeFactory.novellJLabel(new JLabel(m1), m1, "");
      msg2Label = NConeFactory.novellJLabel(new JLabel(m2), m2, "");

      // With a non-positive count the bar keeps JProgressBar's default range of 0 to 100.
      if (increments > 0)
        pbar = new JProgressBar(0, increments);
      else
        pbar = new JProgressBar();

      pbar.setStringPainted(true);

      msg1Label.setAlignmentX(Component.CENTER_ALIGNMENT);
      msg2Label.setAlignmentX(Component.CENTER_ALIGNMENT);
      pbar.setAlignmentX(Component.CENTER_ALIGNMENT);
      msg1Label.setHorizontalAlignment(JLabel.CENTER);
      msg2Label.setHorizontalAlignment(JLabel.CENTER);

      mainPanel.add(msg1Label);
      mainPanel.add(msg2Label);

      // The 300 pixel strut keeps the panel at least 300 pixels wide.
      mainPanel.add(Box.createRigidArea(new Dimension(300, 10)));
      mainPanel.add(pbar);

      add(mainPanel, BorderLayout.CENTER);

      pack();

      int w = getWidth();
      int h = getHeight();
      h += 20;  // A FEW EXTRA PIXELS PLEASE!

      setSize(w, h);

      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      // The window is centred on the screen using the enlarged height.
      setLocation((screenSize.width/2)-(w/2), (screenSize.height/2)-(h/2));

      Dimension labelSize = msg1Label.getPreferredSize();
      // Both labels are sized to the window width less 10 pixels, using the first label's
      // preferred height.
      labelSize.width = w - 10;
      com.novell.gw.util.Misc.setAbsoluteSize(msg1Label, labelSize);
      com.novell.gw.util.Misc.setAbsoluteSize(msg2Label, labelSize);

    }


    public void showImmediately() {
      // The window is painted straight after it is shown, so the text is on screen before the
      // caller's work continues.
      setVisible(true);
      forceRepaint();
    }

    private void forceRepaint() {
      // calling repaint() can be risky because we need to be sure
      // that our message gets to the screen right now.

      Dimension size = mainPanel.getSize();
      mainPanel.paintImmediately(0,0,size.width,size.height);
    }

    public void setText1(String msg) {
      msg1Label.setText(msg);
      // Each text change also advances the bar by one.
      pbar.setValue(++pbarCount);
      forceRepaint();
    }

    public void setText2(String msg) {
      msg2Label.setText(msg);
      pbar.setValue(++pbarCount);
      forceRepaint();
    }

    public void incrementBy(int numDone) {
      com.novell.gw.util.Debug.trace("PleaseWaitProgress.incrementBy: " + numDone);
      // Each call is checked on its own against items, not the running total. With items = 1000,
      // calls of 400 and then 700 are both accepted and push pbarCount to 1100. A call of 1500 or
      // -1 is only traced.
      if ((numDone >= 0) && (numDone <= items)) {
        // Every accepted increment resets the second line to the dots.
        msg2Label.setText(DOT_STRING);
        pbarCount += numDone;
        pbar.setValue(pbarCount);
        forceRepaint();
      }
      else {
        com.novell.gw.util.Debug.trace("\n\n      **** PleaseWaitProgress.incrementBy: BOGUS value=" + numDone);
      }
    }

  } // End CLASS PleaseWaitProgress
}
