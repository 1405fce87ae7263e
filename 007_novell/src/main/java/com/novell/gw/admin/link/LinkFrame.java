package com.novell.gw.admin.link;

import com.novell.gw.util.Debug;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyVetoException;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

/**
 * Main link tool window. The desktop pane and focus window are static, so the static helpers only
 * see the pane of the most recently constructed LinkFrame.
 */
public class LinkFrame
extends JFrame
{
	/**
	 * Default width for internal frames
	 */
    public static final int JIF_WIDTH = Resource.getShellInt("LCT.InternalFrame.Width",500);
	/**
	 * Default height for internal frames
	 */
    public static final int JIF_HEIGHT = Resource.getShellInt("LCT.InternalFrame.Height",400);
	
    /**
     * Null until a LinkFrame is constructed, so createWindow and setFocusWindow must not run
     * before then.
     */
    private static JDesktopPane dtp = null;

	// reference to the active internal frame.
    // Also, there may not be any internal frames in which case focusWindow *should* be null.
    private static myJInternalFrame focusWindow = null;
                   
    public LinkFrame()
    {
        super();
        // Each construction replaces the shared desktop pane and clears the focus window, so
        // frames on an earlier pane are no longer seen by the static methods.
        dtp = new JDesktopPane();   		 
       	focusWindow = null;
    }
	///////////////////////////////////////////////////////////////////////////
	// setupFrame
	///////////////////////////////////////////////////////////////////////////
    public void setupFrame()
    {
        // set the title 
        setTitle(Resource.putStringInFormat("lsAppName",DomainSet.getPath()));
        
        // set the size of this frame.
        setSize(Resource.getShellInt("LCT.LinkFrame.Width",750),
                Resource.getShellInt("LCT.LinkFrame.Height",500));
        
        // set the icons
        setIconImage(LinkApp.appIcon.getImage());

        // handle the close via the X. We want to call LinkApp.closeLinkTool.
        addWindowListener
        (
	        new WindowAdapter()
        	{
            	public void windowClosing(WindowEvent e)
            	{
            		// Closing from the title bar goes through the same shutdown call as File,
            		// Exit, but passes false where the menu passes true.
            		LinkApp.closeLinkTool(0,false,null);
            	}
            }
        );

        // add the menu bar to the frame
        setJMenuBar(new LinkMenuBar());

        // add the main panel
        getContentPane().add(getMainPanel());
    }

	///////////////////////////////////////////////////////////////////////////
	// getMainPanel
	///////////////////////////////////////////////////////////////////////////
	private JPanel getMainPanel()
	{
        JPanel   panel;

        panel = new JPanel(new BorderLayout(), true);
        
        // add the desk top pane to the container with "Center"
        panel.add("Center", getDesktopPanel());
        
        // add the toolbar
        JPanel myPane = new JPanel(new GridLayout(0,1), true);
        // A zero-row, one-column grid lets more toolbars stack vertically above the desktop.
        myPane.add(new LinkToolBar());
        panel.add("North", myPane);

        return panel;
    }


	///////////////////////////////////////////////////////////////////////////
	// getDesktopPanel
	///////////////////////////////////////////////////////////////////////////
    private JPanel getDesktopPanel()
    {
		JPanel   panel;

    	// main panel
        panel = new JPanel(new BorderLayout(), true);
        panel.setBorder(new BevelBorder(BevelBorder.LOWERED));

		// desktop pane
        dtp.setBackground(Color.lightGray);
        // With opaque off, the pane does not paint its own background, so the light gray set above
        // is not drawn by the pane itself.
        dtp.setOpaque(false);
        panel.add("Center", dtp);

        return panel;
    }

	///////////////////////////////////////////////////////////////////////////
	// getDesktopPane
	///////////////////////////////////////////////////////////////////////////
	public static JDesktopPane getDesktopPane()
	{
		return dtp;
	}

	///////////////////////////////////////////////////////////////////////////
	// closeAllWindows
	///////////////////////////////////////////////////////////////////////////
    public void closeAllWindows()
    {
        // close and dispose of all of the internal frames
        JInternalFrame[] fArray = dtp.getAllFrames();
        for(int fp=0; fp<fArray.length; ++fp)
        {
        	fArray[fp].dispose();
        }
        dtp.removeAll();
        dtp.repaint();
        // With no frames left, this blanks the domain combo box, clears the focus window and
        // signals the state change.
        setFocusWindow(null);
    }


	///////////////////////////////////////////////////////////////////////////
	// cascadeWindows
	///////////////////////////////////////////////////////////////////////////
    public void cascadeWindows()
    {
        JInternalFrame[] fArray = dtp.getAllFrames();
        int cj = 0;
        
        // Walking from the end of getAllFrames puts the last element at (0,0). Offsets step 20
        // pixels and wrap every 10 frames, so cj=12 lands at (40,40). Every frame is reset to the
        // default size.
        for(int fp=fArray.length-1; fp>=0; --fp, ++cj)
        {
        	fArray[fp].reshape(
        		(20*(cj%10)),(20*(cj%10)), JIF_WIDTH,JIF_HEIGHT);
        }
        dtp.repaint();
    }

    
	///////////////////////////////////////////////////////////////////////////
	// tileWindows
	///////////////////////////////////////////////////////////////////////////
    public void tileWindows()
    {
        JInternalFrame[] fArray = dtp.getAllFrames();
        int fSize = fArray.length;
        int dx=0, dy=0;	
        
        // avoid / by zero exception
        if (fSize == 0)
        {
            return;
        }
        // Each frame gets an equal share of the width and the full height. Integer division drops
        // the remainder, so 750 pixels over 4 frames gives 187 each with 2 left unused.
        int Xsize = dtp.getWidth() / fSize;
        int Ysize = dtp.getHeight();
        
        for(int fp=fSize-1; fp>=0; --fp)
        {
        	fArray[fp].reshape(dx, dy, Xsize, Ysize);
        	dx += Xsize;
        }
        dtp.repaint();
    }

    public static void createWindow(Domain dom)
    {
        createWindow(dom, 0, "");
    }
    
    public static void createWindowPO(Domain dom)
    {
        createWindow(dom, 1, "");
    }

    public static void createWindowLinkPath(DomLinkRecord rec)
    {
        createWindow(rec, 2, "");
    }

    public static void createWindowHop(Domain dom)
    {
        createWindow(dom, 3, "");
    }

    public static void createWindowHopG(Domain dom, String group)
    {
        createWindow(dom, 3, group);
    }

	///////////////////////////////////////////////////////////////////////////
	// createWindow
	///////////////////////////////////////////////////////////////////////////
    private static void createWindow( Object domObj, int fType, String group)
	{
		// Frame type codes: 0 DomInternalFrame, 1 POInternalFrame, 2 LinkPathInternalFrame, 3
		// HopInternalFrame.
		myJInternalFrame    rc = null;
		myJInternalFrame    freeFrame = null;
		// group must not be null. An empty string means the hop title is built from the domain
		// instead of the group.
		boolean				haveGroup = !group.equals("");

		if (domObj == null)
		{
			Debug.traceDlg("LinkFrame.createWindow: NULL domObj.");
			return;
		}
		
        // Look for an already open internal frame of the same kind; activate it if found.
        JInternalFrame[] fArray = dtp.getAllFrames();
        for(int fp=0; fp<fArray.length; ++fp)
        {
        	int    iftype;
            
            // Every desktop frame is assumed to be a myJInternalFrame; any other kind throws
            // ClassCastException here and in setFocusWindow.
            rc = (myJInternalFrame)fArray[fp];
            switch(fType)
            {
            case 0:
            case 1: 
                iftype = fType;
            	Domain dom = (Domain) domObj;
				// Matching uses both domain name and frame type, so one domain can have a domain
				// frame and a post office frame open together.
				if (   (rc.getDomainName().compareTo(dom.getName())==0)
					&& (rc.getIFType()==iftype))
				{
					dtp.getDesktopManager().activateFrame(rc);
					return;
                }
                break;

            case 2:
            	if (rc instanceof LinkPathInternalFrame)
				{
            		DomLinkRecord rec = (DomLinkRecord) domObj;
					// Link path and hop frames match on a title recomputed from the request, so
					// requests giving the same title reuse one window.
					if (((LinkPathInternalFrame)rc).getTitleFrom(rec)
						.compareTo(rc.getTitle())==0)
					{
						dtp.getDesktopManager().activateFrame(rc);
						return;
					}
                }
            	break;

            case 3:
            	if (rc instanceof HopInternalFrame)
				{
            		String name1;
						
					if (haveGroup)
					{
						name1 = ((HopInternalFrame)rc).getTitleFrom(group);
					}
					else
					{
						name1 = ((HopInternalFrame) rc).getTitleFrom((Domain) domObj);
					}
					if (name1.compareTo(rc.getTitle())==0)
					{
						dtp.getDesktopManager().activateFrame(rc);
						return;
					}
                }
            	break;
            	
            default:
            	break;
            }
        }
        
        
        // fType must be 0 to 3; any other value leaves freeFrame null here.
        switch(fType)
        {
        case 0:
        	freeFrame = new DomInternalFrame((Domain)domObj);
        	break;
        	
        case 1:
        	freeFrame = new POInternalFrame((Domain)domObj);
        	break;

        case 2:
        	freeFrame = new LinkPathInternalFrame((DomLinkRecord)domObj);
        	break;

        case 3:
        	freeFrame = new HopInternalFrame((Domain)domObj, haveGroup, group);
        	break;
        }

        // Add the panels for which the internal frames are built upon.
        freeFrame.addPanels();

        // The offset uses the count of frames open before this one, with the same 20-pixel step
        // and wrap at 10 as cascadeWindows; with 3 open it lands at (60,60).
        int nDoms = fArray.length;
        freeFrame.reshape( 
        	(20*(nDoms%10)), (20*(nDoms%10)), JIF_WIDTH, JIF_HEIGHT );
        
        // add the frame to the Link Tool; an internal frame starts hidden
        dtp.add(freeFrame,JLayeredPane.DEFAULT_LAYER);
        freeFrame.setVisible(true);

        // activate the internal frame
        try
		{
        	// A vetoed selection is only traced; the frame is still added and activated below.
        	freeFrame.setSelected(true);
		}
        catch(PropertyVetoException e)
		{
        	Debug.traceException(e);
		}
        
        freeFrame.validate();
        dtp.getDesktopManager().activateFrame(freeFrame);
        dtp.repaint();
	}

	///////////////////////////////////////////////////////////////////////////
	// getFocusWindow
	///////////////////////////////////////////////////////////////////////////
	public myJInternalFrame getFocusWindow()
	{
		return focusWindow;
	}

	///////////////////////////////////////////////////////////////////////////
	// setFocusWindow
	///////////////////////////////////////////////////////////////////////////
	public static void setFocusWindow(myJInternalFrame window)
	{
		// On null, the last DomInternalFrame or POInternalFrame in getAllFrames order is used. If
		// there is none, window stays null and the focus is cleared.
		if (window==null)
		{
			// With no window given, use the last internal frame that is
			// a type of frame that the domain combo box represents.

		    JInternalFrame[] fArray = dtp.getAllFrames();
		    for (int index=fArray.length-1;index>=0;--index)
		    {
		    	myJInternalFrame frame = (myJInternalFrame) fArray[index];
				if (   (frame instanceof DomInternalFrame)
					|| (frame instanceof POInternalFrame)
				   )
				{
					window = frame;
					break;
				}
		    }
		}
		
		// if this is a domain or post office window, we change
		// the selection in the domain combo box.
		if (   (window instanceof DomInternalFrame)
			|| (window instanceof POInternalFrame))
		{
			LinkToolBar.setComboBoxItem(window.getDomainName());
		}
		else
			
		// if this is not a domain or post office type window, we want
		// to look to see if there is one of these types of windows open.
		// We are looking for any such frames so we can blank out the combo
		// box if no such frames are opened.
		{
		    JInternalFrame[] fArray = dtp.getAllFrames();
		    int cFrames = 0;
		    for (int index=0;index<fArray.length;++index)
		    {
		    	myJInternalFrame frame = (myJInternalFrame) fArray[index];
				if (   (frame instanceof DomInternalFrame)
					|| (frame instanceof POInternalFrame))
				{
					++cFrames;
				}
		    }
		    
		    // The combo box is blanked only when no domain or post office frame is open; otherwise
		    // its selection is left unchanged.
		    if (cFrames==0)
		    {
		    	LinkToolBar.setComboBoxItem(null);
		    }
		}
		
		// store the window passed in
		LinkFrame.focusWindow = window;

		// go no further if there is no window to be activated
		if (LinkFrame.focusWindow != null)
		{
			// activate the frame
			dtp.getDesktopManager().activateFrame(LinkFrame.focusWindow);
		}
		
		// fire off to the action manager to indicate that the state has changed.
		ActionMgr.stateChanged();
	}
}
