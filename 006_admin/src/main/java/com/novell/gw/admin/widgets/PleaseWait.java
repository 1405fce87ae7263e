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
 *	A "Wait" window that appears only if the operation takes a
 *	while.
 */
public class PleaseWait implements Runnable {

	/**
	 * Shown as the second line when no secondary text is given, and again after each incrementBy.
	 */
	private static final String DOT_STRING = "..." ;

	/**
	 * Exactly one of pw and c1pw is created, chosen by useC1; the other stays null.
	 */
	private PleaseWaitProgress pw     = null ;

	private NActivityBox c1pw = null ;

	private boolean useC1 = false ;

	/**
	 * The hidden owner made by getParentFrame, if any; disposed together with the window.
	 */
	private Frame ownedFrame = null ;
	
/**
******************************************************************************
CONSTRUCTOR(s)

	PleaseWait()
******************************************************************************
*/
/**
 * 	Constructor.
 *	@param c Window reference that is used to get the parent frame.
 *	@param msg text to be shown.
 */
	public PleaseWait( Window c, String msg, boolean useC1) {
		// Uses a 1000-step progress range by default.
		this( c, msg, "", 1000, useC1);
	} // PleaseWait()

/**
 * 	Constructor.
 *	@param comp Window reference that is used to get the parent frame.
 *	@param msg text to be shown.
 *	@param itemCnt number of items that might be processed.  This is used
 *			to make a progress meter.  If not known, use a large number to
 *				simulate it.
 */
	public PleaseWait( Window comp, String msg, String msg2, int itemCnt, boolean useC1) {
		this.init( comp, msg, msg2, itemCnt, useC1) ;
	} // PleaseWait()


/**
******************************************************************************
METHOD init()
******************************************************************************
*/
	/**
	 * 	Initializes the object and starts the thread that shows the window.
	 *	@param comp Window reference that is used to get the parent frame.
	 *	@param msg text to be shown.
	 *	@param itemCnt number of items that might be processed.  This is
				used to make a progress meter.  If not known, use a large
				number to simulate it.
	 */
	public void init( Window comp, String msg, String msg2, int itemCnt, boolean useC1) {
		// The window is built before the thread starts, so run() always finds the chosen window in
		// place.
		Frame parentWindow = this.getParentFrame( comp );
		this.useC1 = useC1;
		if (useC1) {
			c1pw = new NActivityBox( parentWindow, msg ) ;
		} else {
			pw = new PleaseWaitProgress( parentWindow, msg, msg2, itemCnt ) ;
		}
		// The window is shown from a separate thread after a short delay, so the caller can carry
		// on with its work at once.
		new Thread(this).start() ;
	} // init()


	/**
	 * Gets the parent Frame for a component.  This walks up the container
	 * hierarchy in case the caller's component is down in it.
 	 * @param comp
 	 */
 	private Frame getParentFrame( Component comp ) {
		// Walks up the parents until a Frame is found. A null or parentless component gets a new,
		// unshown Frame as owner, which dispose() disposes too.
		while( comp != null ) {
	 		if( comp instanceof Frame )
	 			return (Frame)comp ;
			comp = comp.getParent() ;
	 	}
		ownedFrame = new Frame() ;
		return ownedFrame ;
 	} // getParentFrame()

/**
******************************************************************************
METHOD getWindow()
******************************************************************************
*/
	/**
	 * Returns the underlying window, for parenting other windows.
	 * @return the underlying window
	 */
	public Window getWindow() {
		// Returns whichever window useC1 selected when this object was initialized.
		if (useC1)
			return c1pw;
		return pw ;
	} // getWindow()


/**
******************************************************************************
METHOD run()
******************************************************************************
*/
	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		// We should allow an opportunity for the action
		// to complete before showing this.
		try {
			// An operation that calls dispose() within these 250 ms never shows the window. An
			// interrupt only ends the wait early.
			Thread.sleep( 250 ) ;
		} catch( InterruptedException e ) {
			Debug.traceException( e ) ;
		}
		// Holds the same lock as dispose(), so the wasDisposed check and the showing cannot
		// interleave with disposal.
		synchronized( this ) {
			if( ! wasDisposed ) {
				wasShown = true ;
				if (useC1)
					c1pw.showImmediately();
				else
					pw.showImmediately();
			}
 		}
	} // run()


/**
******************************************************************************
METHOD setText1()
******************************************************************************
*/
	/**
	 *	Sets the first text message.
	 *	@param msg
	 */
	public void setText1( String msg ) {
		// Text, progress and limit calls do nothing for the activity box; only the progress window
		// supports them.
		if (!useC1)
			pw.setText1( msg ) ;
	} // setText1()


/**
******************************************************************************
METHOD setText2()
******************************************************************************
*/
	/**
	 *	Sets the text for a secondary message.
	 *	@param msg
	 */
	public void setText2( String msg ) {
		if (!useC1)
			pw.setText2( msg ) ;
	} // setText2()


/**
******************************************************************************
METHOD incrementBy()
******************************************************************************
*/
	/**
	 *	Increments the progress meter.
	 *	@param cnt
	 */
	public void incrementBy( int cnt ) {
		if (!useC1)
			pw.incrementBy( cnt ) ;
	} // incrementBy()

/**
******************************************************************************
METHOD setProgressLimit()
******************************************************************************
*/
	/**
	 * Sets the progress limit for the progress meter.
	 * @param cnt
	 */
	public void setProgressLimit( int cnt) {
		if (!useC1)
			pw.setProgressLimit( cnt ) ;
	} // setProgressLimit()

/**
******************************************************************************
METHOD dispose()
******************************************************************************
*/
	/**
	 *	Disposes and clean up the window.
	 */
	public void dispose() {
		synchronized( this ) {
			// The window is disposed whether or not it was shown. Setting wasDisposed stops run()
			// from showing one later.
			if( ! wasDisposed ) {
				if (useC1)
					c1pw.dispose();
				else
					pw.dispose() ;
				if( ownedFrame != null )
					ownedFrame.dispose() ;
			}
			wasDisposed = true ;
		}
	} // dispose()

	/**
	 * Read and written under the object lock, and also volatile because the caller's thread and
	 * the display thread both use them.
	 */
	private volatile boolean wasDisposed = false ;
	private volatile boolean wasShown = false ;

	class PleaseWaitProgress extends Window {

		private JLabel  msg1Label = null ;
		private JLabel  msg2Label = null ;
		private JProgressBar pbar = null ;
		/**
		 * Running progress value; setText1, setText2 and incrementBy all add to it.
		 */
		private int pbarCount = 0 ;
		private int items ;
		private JPanel mainPanel ;

	/**
	******************************************************************************
	******************************************************************************
	The CONTRUCTOR
	******************************************************************************
	******************************************************************************
	*/
		/**
		 *	Constructor.
		 *	@param frame the parent frame.
		 *	@param msg text to be shown.
		 *	@param itemCnt maximum count of items to be shown.
		 */
		public PleaseWaitProgress( Frame frame, String msg, String msg2, int itemCnt ) {
			super( frame ) ;
			items = itemCnt ;

			// Everything is placed in one panel rather than directly in the window.
			mainPanel = Misc.getVerticalLayoutPanel() ;
			mainPanel.setBorder(
					 new CompoundBorder(
					 	new CompoundBorder(
						   new BevelBorder(BevelBorder.RAISED),
						   new EtchedBorder()),
								new EmptyBorder(10, 10, 10, 10))) ;

// Placeholder text used when no secondary message is given.
			if( msg2 == null ) msg2 = DOT_STRING ;
			msg1Label = NConeFactory.novellJLabel( new JLabel( msg), msg, "" );;
			msg2Label = NConeFactory.novellJLabel( new JLabel( msg2), msg2, "" );;

			// A positive count gives a 0..itemCnt range; otherwise the bar keeps the default
			// 0..100 range.
			if( itemCnt > 0 )
				pbar = new JProgressBar( 0, itemCnt ) ;
			else
				pbar = new JProgressBar() ;
			pbar.setStringPainted( true ) ;

			msg1Label.setAlignmentX( JLabel.CENTER_ALIGNMENT ) ;
			msg2Label.setAlignmentX( JLabel.CENTER_ALIGNMENT ) ;
			pbar.setAlignmentX( JLabel.CENTER_ALIGNMENT ) ;
			msg1Label.setHorizontalAlignment( JLabel.CENTER ) ;
			msg2Label.setHorizontalAlignment( JLabel.CENTER ) ;

			mainPanel.add( msg1Label ) ;
			mainPanel.add( msg2Label ) ;
			mainPanel.add( Box.createRigidArea( new Dimension( 300, 10 ) ) ) ;
			mainPanel.add( pbar ) ;

			add( mainPanel, BorderLayout.CENTER ) ;

			pack() ;
			int wt = getWidth() ;
			// Adds 20 pixels of height over the packed size.
			int ht = getHeight() + 20 ;
			this.setSize( wt, ht ) ;

			Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
			// Centers the window on the screen. With a 1024x768 screen and a 320x120 window, it is
			// placed at (352, 324).
			setLocation( (d.width/2) - (wt/2), (d.height/2) - (ht/2) ) ;

			// Make the callers message and my message the same size so that
			// they stay centered when one or both are longer than normal.
			Dimension lblD = msg1Label.getPreferredSize() ;
			// Both labels get the window width less 10, so a long text in either one does not push
			// the other off center.
			lblD.width = wt - 10 ;
			Misc.setAbsoluteSize( msg1Label, lblD ) ;
			Misc.setAbsoluteSize( msg2Label, lblD ) ;
		} // PleaseWaitProgress()

	/**
	 * 	Displays it immediately.
	 */
		public void showImmediately() {
			setVisible( true ) ;
			forceRepaint() ;
		}


		// Paints the panel synchronously so that updates show at once.
		private void forceRepaint() {
			Dimension d = mainPanel.getSize();
			mainPanel.paintImmediately( 0, 0, d.width, d.height );
		}

		/**
		 * 	Sets the first caption string. Used to indicate a general statement of
		 *	operation, such as "Processing".
		 */
		public void setText1( String msg) {
			msg1Label.setText( msg ) ;
			// Each text change also advances the bar by one step.
			pbar.setValue( ++pbarCount ) ;
			forceRepaint() ;
		}

		/**
		 * 	Sets the second caption string. Used to show individual elements being
		 *	processed.
		 */
		public void setText2( String msg) {
			msg2Label.setText( msg ) ;
			pbar.setValue( ++pbarCount ) ;
			forceRepaint() ;
		}

		/**
		 * 	Increments the progress bar and resets the substring.
		 */
		public void incrementBy( int cnt ) {
			Debug.trace( "PleaseWaitProgress.incrementBy: " + cnt ) ;
			// Each call accepts 0 up to the current limit; anything else is only traced. The
			// running total may pass the limit, and the bar then stays full.
			if( cnt >= 0 && cnt <= items ) {
				msg2Label.setText( DOT_STRING ) ;
				pbarCount += cnt ;
				pbar.setValue( pbarCount ) ;
				forceRepaint() ;
			}
			else {
				Debug.trace( "\n\n      **** PleaseWaitProgress.incrementBy: BOGUS value="+cnt ) ;
			}
		} // incrementBy()


		/**
		 * Sets the progress limit.  This can be called if one was not initially
		 * supplied. The minimum is 1.
		 */
		public void setProgressLimit( int cnt) {
			// Values below 1 become 1. The new limit also bounds what incrementBy accepts.
			if( cnt < 1 ) cnt = 1 ;
			items = cnt ;
			pbar.setMaximum( cnt ) ;
		} // setProgressLimit()

	} // class PleaseWaitProgress

} // class PleaseWait
