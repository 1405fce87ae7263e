package com.novell.gw.admin.widgets;

import com.novell.application.console.shell.D;
import com.novell.application.console.shell.ShellStubs;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.testing.C1Automation;
import com.novell.application.console.testing.C1Hooks;
import com.novell.application.console.widgets.NDialog;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.gw.util.Debug;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.ImageObserver;
import java.awt.image.ImageProducer;
import java.net.URL;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

/**
 * GWMsgBox provides a variety of message dialog boxes to look like the specified type of message.
 */
public class GWMsgBox extends NDialog
	implements ActionListener, KeyListener, ImageObserver, C1Automation
{
    /**
     * Shared by every button made in getButton; currentButton holds the button that last lost
     * focus, and the next focusGained adjusts that button's accessible name.
     */
    class buttonFocusListener implements FocusListener
    {
        public void focusGained(FocusEvent evt)
        {
            Object obj = evt.getSource();
            if (obj instanceof GWButton)
            {
                if (currentButton != null)
                {
                    // Focus came back to the button that lost it, so its accessible name again
                    // starts with the message text; any other target resets the previous button to
                    // its plain name.
                    if (currentButton.equals((GWButton) obj))
                    {
                        NConeFactory.novellJButton(
                            currentButton,
                            msg + "   " + currentButton.getName(), "");
                    }
                    else
                    {
                        NConeFactory.novellJButton(
                            currentButton,
                            currentButton.getName(), "");
                    }
                }
            }
            
        }

        public void focusLost(FocusEvent evt)
        {
            Object obj = evt.getSource();
            if (!(obj instanceof GWButton))
            {
                return;
            }
            currentButton = (GWButton) obj;
        }


    }
    /**
     * Checked only when the box is being shown; setBeeping(false) silences it.
     */
    private boolean doBeep = true;
	
		// Different types of messages
		public static final int CONFIRM = 0;
		/**
		 * Type codes pick the icon and button set in getButtonFlags; a value not listed there is
		 * shown as INFO.
		 */
		public static final int INFO = 1;
		public static final int WARN = 2;
		public static final int ERR = 3;
		public static final int WARN_ALL = 4;
		public static final int WARN_WITH_CANCEL = 5;
		public static final int WARN_ALL_WITH_CANCEL = 6;
		public static final int WARN_PROMPT_WITH_CANCEL = 7;
		public static final int ERROR_IGNORE = 8;
		public static final int ERROR_WITH_CANCEL = 9;
		public static final int CONFIRM_ALL = 10;
		public static final int WARN_OK = 11;
		public static final int WARN_OK_WITH_CANCEL = 12;
		public static final int CONFIRM_CONTINUE = 13;

		// Different types of buttons
		public static final int OK = 0x01;
		/**
		 * Each button flag is a distinct bit so flags can be ORed into a set; pressedButton and
		 * launch report exactly one of them.
		 */
		public static final int CANCEL = 0x02;
		public static final int CLOSE = 0x04;
		public static final int YES = 0x08;
		public static final int NO = 0x10;
		public static final int DETAILS = 0x20;
		public static final int YES_ALL = 0x40;
		public static final int NO_ALL = 0x80;
		public static final int PROMPT = 0x100;
		public static final int IGNORE = 0x200;
		public static final int IGNORE_ALL = 0x400;
		public static final int CONTINUE = 0x800;

		private static final String errorImageKey = "ErrorAnim.gif";
		private static final String warnImageKey = "WarnAnim.gif";
		private static final String infoImageKey = "InfoAnim.gif";
		private static final String confirmImageKey = "ConfirmAnim.gif";
		/**
		 * Absolute resource path, so createImageLabel resolves it from the class-path root
		 * whatever the owner's package.
		 */
		private static final String imageLocationKey = "/com/novell/utility/nmsgbox/images/";

		private Frame parentFrame;
		  /**
		   * Final and set by the constructors before setup, because getButtonFlags reads it to
		   * decide whether to add the DETAILS button.
		   */
		  private final String helpSetName;;
		  private String helpID;
		  private boolean useHelpInsteadOfDetails = false;
		private String msg;
		private JPanel zpanel;	// the panel contained within this box
		private GWButton okButton;
		protected GWButton cancelButton;
		private GWButton closeButton;
		private GWButton continueButton;
		
		protected GWButton yesButton;
		protected GWButton noButton;
		
		private GWButton yesAllButton;
		private GWButton noAllButton;
		private GWButton detailsButton;
		private GWButton ignoreButton;
		private GWButton ignoreAllButton;
		private GWButton promptButton;
		private GWButton defaultButton = null;
		/**
		 * Button that most recently lost focus; null until the first focus change.
		 */
		private GWButton currentButton = null;
		private JPanel buttonsPanel;

		private Image image;
		/**
		 * Placeholder shown only when createImageLabel fails; a successful load replaces this
		 * label.
		 */
		private JLabel imageLabel = new JLabel("@");

		private boolean requestedFocus = false;

		private boolean internalSetVisibleCachedState;
		private int setupCachedType;
		/**
		 * Stays CANCEL if the dialog closes without one of its own buttons, so launch then returns
		 * CANCEL.
		 */
		private int pressedButton = CANCEL;
		/**
		 * Set by getButtonFlags: true only for a lone OK or CLOSE button with no helpset.
		 */
		private boolean singleButton = false;

		/**
		 * Captured at construction; a later setTitle does not change what automation reports.
		 */
		private String sTitle;		/* title kept for automation api */

		/**
		 * Constructor for GWMsgBox
		 * @param parent parent frame
		 * @param title title of the dialog
		 * @param msg message text in the dialog
		 * @param type message type
		 */
		public GWMsgBox(Component parent, String title, String msg, int type)
		{
			 this(parent, title, msg, type, null, null, false);
		}

		/**
		 * Constructor for GWMsgBox
		 * @param parent parent frame
		 * @param title title of the dialog
		 * @param msg message text in the dialog
		 * @param type message type
		 * @param helpsetString name of the helpset to attach a details button
		 */
		public GWMsgBox(Component parent, String title, String msg, int type, String helpsetString)
		 {
		    this(parent, title, msg, type, helpsetString, null, false);
		  }
		
		/**
		 * Constructor for GWMsgBox
		 * @param parent parent frame
		 * @param title title of the dialog
		 * @param msg message text in the dialog
		 * @param type message type
		 * @param helpsetString name of the helpset to attach a details button
		 * @param helpid of the help page to launch for the below error message
		 */
		public GWMsgBox(Component parent, String title, String msg, int type,
						String helpsetString, String helpid)
		 {
		    this(parent, title, msg, type, helpsetString, helpid, false);
		  }
		
		/**
		 * Constructor for GWMsgBox
		 * @param parent parent frame
		 * @param title title of the dialog
		 * @param msg message text in the dialog
		 * @param type message type
		 * @param helpsetString name of the helpset to attach a help button or details button
		 * @param helpid of the help page to launch for the below error message
		 * @param useHelp when true show help button not details
		 */
		public GWMsgBox(Component parent, String title, String msg, int type,
		                String helpsetString, String helpid, boolean useHelp)
		 {
		    super(parent, title, true);
		    helpSetName = helpsetString;
		    helpID = helpid;
		    useHelpInsteadOfDetails = useHelp;
		    setup(parent, title, msg, type, null);
		}
		
		/**
		 * Constructor for GWMsgBox
		 * @param parent parent frame
		 * @param title title of the dialog
		 * @param panel panel to be added to this dialog
		 * @param type message type
		 */
		public GWMsgBox(Component parent, String title, JPanel panel, int type)
		{
		   // helpsetString is null here, so no help or details button appears and useHelp has no
		   // visible effect.
		   this(parent, title, panel, type, null, null, true);
		}

		/**
		 * Constructor for GWMsgBox
		 * @param parent parent frame
		 * @param title title of the dialog
		 * @param panel panel to be added to this dialog
		 * @param type message type
		 * @param helpsetString name of the helpset to attach a details button
		 * @param helpid of the help page to launch for the below error message
		 * @param useHelp when true show help button not details
		 */
		public GWMsgBox(Component parent, String title, JPanel panel, int type,
						String helpsetString, String helpid, boolean useHelp)
		 {
		    super(parent, title, true);
		    helpSetName = helpsetString;
		    helpID = helpid;
			useHelpInsteadOfDetails = useHelp;
		    setup(parent, title, null, type, panel);
		}

		/**
		 * Common initializations 
		 * @param parent parent frame
		 * @param title title of the dialog
		 * @param msg message text in the dialog
		 * @param type message type
		 * @param panel an optional panel shown instead of the message text
		 */
		private void setup(Component parent, String title, String msg, int type, JPanel panel)
		{

			//called from constructors
		  setupCachedType = type;
			if (parent instanceof Frame)
				parentFrame = (Frame)parent;
			// Null text becomes empty so the wrap label and the accessible names built from msg
			// never see null.
			if (msg == null)
				msg = "";
			this.msg = msg;
			zpanel = panel;
			C1Hooks.registerWindow(this);
			setName("GWMsgBox");

			sTitle = title;

			// All Swing construction happens in this runnable so that it runs on the event
			// dispatch thread.
			Runnable run = new Runnable()
			{
				public void run()
				{
			    // take care of the border layout manager to fill the whole window
					JPanel mainPanel;
			    mainPanel = new JPanel(new BorderLayout());
			    
					getContentPane().setLayout(new GridLayout(1,1));
			    getContentPane().add(mainPanel);
			    
			    // Must run before imageLabel is used below: it loads the icon, replaces imageLabel
			    // and sets singleButton.
			    int buttonFlags = getButtonFlags(setupCachedType);

          JPanel panel = zpanel;
					if (panel != null)
					{
					    // getButtonFlags, which sets singleButton, has already run above in this
					    // block.
					    if (!singleButton)
					        panel.setBorder(new EmptyBorder(0,0,0,8));
						mainPanel.add(BorderLayout.CENTER, panel);
					}
					else
					{
						mainPanel.add(BorderLayout.CENTER, new NWrapLabel(GWMsgBox.this.msg, false));
					}

			    imageLabel.setBorder(new EmptyBorder(0,0,5,10));
					mainPanel.add(BorderLayout.WEST, imageLabel);

					mainPanel.add(BorderLayout.SOUTH,
						getButtonPanel(buttonFlags));

					// Size is fixed from pack, which uses the overridden getPreferredSize.
					pack();
					setResizable(false);

				}
			};

			// invokeAndWait throws when called on the dispatch thread itself, so that case runs
			// directly; otherwise the constructor waits until the layout is built.
			if (SwingUtilities.isEventDispatchThread())
			    run.run();
			else
			{
		    	// If the wait fails the constructor still returns, possibly with an empty content
		    	// pane.
		    	try
		    	{
				    SwingUtilities.invokeAndWait(run);
		    	}

		    	catch (Exception e)
		    	{
		    	    D.out("+++GWMsgBox: Error -- Couldn't invokeAndWait the setup");
		    	}
			}

		}

		/**
		 * Repaints the buttons panel (if you change it).
		 */
		public void repaintButtonsPanel()
		{
			// Synchronous repaint; buttonsPanel exists once setup has run getButtonPanel.
			Dimension size = buttonsPanel.getSize();
			buttonsPanel.paintImmediately(0, 0, size.width, size.height);
		}

		/**
		 * Maps a message type to its button flags and, as a side effect, loads the matching icon.
		 * Example: WARN with a helpset gives YES|NO|DETAILS = 0x08|0x10|0x20 = 0x38.
		 */
		private int getButtonFlags(int type)
		{
		int buttonFlags = 0;

			switch (type) {
				case ERROR_IGNORE:
					createImageLabel(this, errorImageKey);
					buttonFlags = IGNORE | IGNORE_ALL | CANCEL;
					break;

				case ERROR_WITH_CANCEL:
					createImageLabel(this, errorImageKey);
					buttonFlags = CONTINUE | CANCEL;
					break;

				case ERR:
					createImageLabel(this, errorImageKey);
					buttonFlags = CLOSE;
					break;

				case WARN:
					createImageLabel(this, warnImageKey);
					buttonFlags = YES | NO;
					break;

				case WARN_ALL:
					createImageLabel(this, warnImageKey);
					buttonFlags = YES | YES_ALL | NO | NO_ALL;
					break;

				case WARN_OK:
					createImageLabel(this, warnImageKey);
					buttonFlags = OK;
					break;

				case WARN_WITH_CANCEL:
					createImageLabel(this, warnImageKey);
					buttonFlags = YES | NO | CANCEL;
					break;

				case WARN_OK_WITH_CANCEL:
					createImageLabel(this, warnImageKey);
					buttonFlags = OK | CANCEL;
					break;

				case WARN_ALL_WITH_CANCEL:
					createImageLabel(this, warnImageKey);
					buttonFlags = YES | YES_ALL | NO | NO_ALL | CANCEL;
					break;

				case WARN_PROMPT_WITH_CANCEL:
					createImageLabel(this, warnImageKey);
					buttonFlags = YES | NO | PROMPT | CANCEL;
					break;

			    case CONFIRM_CONTINUE:
    				createImageLabel(this, confirmImageKey);
	    			buttonFlags = CONTINUE | CANCEL;
		    		break;

				case CONFIRM:
					createImageLabel(this, confirmImageKey);
					buttonFlags = YES | NO;
					break;

				case CONFIRM_ALL:
					createImageLabel(this, confirmImageKey);
					buttonFlags = YES | YES_ALL | NO | CANCEL;
					break;

				// Unknown type codes fall through to the info icon with a single OK button.
				case INFO:
				default:
					createImageLabel(this, infoImageKey);
					buttonFlags = OK;
					break;
			}

			if (helpSetName != null)
			{
				buttonFlags |= DETAILS;
			}

			singleButton = ((helpSetName == null)
					&& ((buttonFlags == CLOSE) || (buttonFlags == OK)));

			return buttonFlags;
		}

		/**
		 * Adds the given component to the buttons panel.
		 * @param comp component to add
		 */
		public Component add(Component comp)
		{
			  // Components added to this dialog go into the button row, not the content pane.
			  return buttonsPanel.add(comp);
		}

		/**
		 * Returns the preferred size, widened so that the title fits.
		 */
		public Dimension getPreferredSize()
		{
			// Widens the packed size so the title fits beside the window decorations.
			Dimension prefSize = super.getPreferredSize();
			Dimension imageDim = null;
			Dimension buttonsDim = null;
			Dimension titleDim = null;
			int titleWidth = 0;
			// some reasonable number of characters of titles
			int factor = 48;

			String title = getTitle();
			if (title != null)
			{
				Font font = getFont();
				// Bold italic, two points larger, is the font used to measure the title.
				Font titleFont = new Font(font.getName(),  Font.BOLD | Font.ITALIC,  font.getSize()+2);
				FontMetrics fm = getFontMetrics(titleFont);
				int stringWidth = fm.stringWidth(getTitle());
				int characterWidth = fm.stringWidth(getString("WidestCharacterKey"));
				// Title width is capped at 48 widest characters; with a 9-pixel widest character a
				// 600-pixel title counts as 432 pixels.
				titleWidth = Math.min(characterWidth * factor, stringWidth);
			}

			// Throwaway dialog holding an empty label; its preferred width is the fixed overhead
			// added to the title width. It is created and disposed on every call.
			JDialog d = new JDialog((Frame)null, " ");
			Container container = d.getContentPane();
			container.setLayout(new BorderLayout());
			container.add(BorderLayout.CENTER, new JLabel(""));
			d.setResizable(false);
			d.pack();
			int w = d.getPreferredSize().width;
			d.dispose();

			if (titleWidth + w > prefSize.width)
			{
				prefSize.width = titleWidth + w;
			}

			return prefSize;
		}

		/**
		 * It creates an image label for the appropriate icon to be added to the
		 * message panel.
		 * @param c owner object
		 * @param name name of the image file
		 */
		private void createImageLabel(Object c, String name)
		{

			// Cleared first so a failed load leaves image null and dispose has nothing to flush.
			image = null;
			String imageLocation = imageLocationKey;
			// Colons in the name become underscores before lookup.
			String imageName = name.replace(':', '_');
			String imageToFetch = new String(imageLocation+imageName);


			// getResource returns null for a missing file; the resulting exception is caught
			// below, so the placeholder label stays.
			URL iconURL = c.getClass().getResource(imageToFetch);
			try
			{
				Toolkit toolkit = Toolkit.getDefaultToolkit();
			  image = toolkit.createImage((ImageProducer)iconURL.getContent());
			  imageLabel = new JLabel(new ImageIcon(image));
			}

			catch(Exception e)
			{
				Debug.traceDlg("+++GWMsgBox: Error -- Couldn't create image " + imageName + "...");
			}
		}

		/**
		 * Returns a string from the resource bundle.
		 * @param key key to retrieve the string from resource bundle
		 */
		static String getString(String key)
		{
			return RB.getString(key);
		}

		/**
		 * Creates a GWButton with the given label.
		 * @param name label of the GWButton
		 */
		private GWButton getButton(String name)
		{
			// name may hold a hot-character marker; the stripped form becomes the component name
			// and accessible name.
			GWButton button = new GWButton(name);
			String shortName = Loc.removeHotChar(name);
			button.setName(shortName);
			Loc.setText(button, name);
		        // Each button gets its own listener, but all share this dialog's currentButton.
		        button.addFocusListener(new buttonFocusListener());
			NConeFactory.novellJButton(button, shortName, "");
			return button;
		}

		/**
		 * Sets the beeping flag. Beeping is on by default.
		 * @param doBeep TRUE to set beeping on; FALSE to set it off
		 */
		public void setBeeping(boolean doBeep)
		{
			this.doBeep = doBeep;
		}
		
		public int launch()
		{
			// The dialog is modal, so this blocks until a button disposes it, then returns that
			// button's flag.
			setVisible(true);
			return getPressedButton();
		}

		/**
		 * Shows or hides the component depending on the boolean flag b.
		 * @param b  if true, shows the component; otherwise, hide the component
		 */
		public void setVisible(boolean b)
		{
			// Beeps only when showing, and before the thread check, so it happens on any thread.
			if (b)
			{
				// Beep:
				if (doBeep)
					getToolkit().beep();
			}
			if (SwingUtilities.isEventDispatchThread())
			    super.setVisible(b);
			else
			{
			    // The runnable reads this field when it runs, not the argument.
			    internalSetVisibleCachedState = b;

				Runnable run = new Runnable()
				{
					public void run()
					{
					    internalSetVisible(internalSetVisibleCachedState);
					}
				};

			    // A modal show must block the caller until the dialog closes, so wait; a non-modal
			    // one is only queued.
			    if (isModal())
			    {
				try
				{
				    SwingUtilities.invokeAndWait(run);
				}

				catch (Exception e)
				{
				    D.out("+++GWMsgBox: Error -- Couldn't invokeAndWait " +
					      "with setVisible method");
				}
			    }

			    else
			    {
				SwingUtilities.invokeLater(run);
			    }
			}

		}

		private void internalSetVisible(boolean b)
		{
		    super.setVisible(b);
		}

		/**
		 * Gives the default button the focus on first paint, then paints.
		 * @param g Graphics object
		 */
		public void paint(Graphics g)
		{
		    // Runs once, on the first paint: the default button takes focus and its accessible
		    // name is prefixed with the message. The flag is set even without a default button.
		    if (requestedFocus == false)
		    {
                if (defaultButton != null)
                {
                    NConeFactory.novellJButton(defaultButton,msg + "   " + defaultButton.getName(), "");
                    defaultButton.requestFocus();
                }
                requestedFocus = true;
            }
		    
			super.paint(g);
		}

		/**
		 * Returns the last pressed button.
		 * @return  an integer representing the current pressed button
		 */
		public int getPressedButton()
		{
			return pressedButton;
		}

		/**
		 * It builds the panel that will be displayed at the bottom of the
		 * dialog. It contains all the buttons that will be displayed.
		 * @param  buttonFlags an integer representing the flags for all the
		 * required buttons of the panel.
		 */
		private JPanel getButtonPanel(int buttonFlags)
		{
			JPanel panel = new JPanel();
			panel.setLayout(new GridBagLayout());

			buttonsPanel = new JPanel();
			// One row, any number of equal-width columns, 5 pixels apart; the add order below is
			// the left-to-right order.
			buttonsPanel.setLayout(new GridLayout(1,0,5,0));

			// Later matches overwrite defaultButton, so the default is the last present of YES,
			// OK, CLOSE, CONTINUE and IGNORE; CONTINUE|CANCEL defaults to Continue.
			if ((buttonFlags & YES) == YES)
			{
				yesButton = getButton(getString("yesKey"));
				buttonsPanel.add(yesButton);
				yesButton.addActionListener(this);
				yesButton.addKeyListener(this);
				defaultButton = yesButton;
			}
			if ((buttonFlags & YES_ALL) == YES_ALL)
			{
				yesAllButton = getButton(getString("yesAllKey"));
				buttonsPanel.add(yesAllButton);
				yesAllButton.addActionListener(this);
				yesAllButton.addKeyListener(this);
			}
			if ((buttonFlags & NO) == NO)
			{
				noButton = getButton(getString("noKey"));
				buttonsPanel.add(noButton);
				noButton.addActionListener(this);
				noButton.addKeyListener(this);
			}
			if ((buttonFlags & NO_ALL) == NO_ALL)
			{
				noAllButton = getButton(getString("noAllKey"));
				buttonsPanel.add(noAllButton);
				noAllButton.addActionListener(this);
				noAllButton.addKeyListener(this);
			}
			if ((buttonFlags & OK) == OK)
			{
				okButton = getButton(getString("okKey"));
				buttonsPanel.add(okButton);
				okButton.addActionListener(this);
				okButton.addKeyListener(this);
				defaultButton = okButton;
			}
			
			if ((buttonFlags & CLOSE) == CLOSE)
			{
				closeButton = getButton(getString("closeKey"));
				buttonsPanel.add(closeButton);
				closeButton.addActionListener(this);
				closeButton.addKeyListener(this);
				defaultButton = closeButton;
			}

			if ((buttonFlags & CONTINUE) == CONTINUE)
			{
				continueButton = getButton(getString("continueKey"));
				buttonsPanel.add(continueButton);
				continueButton.addActionListener(this);
				continueButton.addKeyListener(this);
				defaultButton = continueButton;
			}

			if ((buttonFlags & PROMPT) == PROMPT)
			{
				promptButton = getButton(getString("promptKey"));
				buttonsPanel.add(promptButton);
				promptButton.addActionListener(this);
				promptButton.addKeyListener(this);
			}

			if ((buttonFlags & IGNORE) == IGNORE)
			{
				ignoreButton = getButton(getString("ignoreKey"));
				buttonsPanel.add(ignoreButton);
				ignoreButton.addActionListener(this);
				ignoreButton.addKeyListener(this);
				defaultButton = ignoreButton;
			}
			if ((buttonFlags & IGNORE_ALL) == IGNORE_ALL)
			{
				ignoreAllButton = getButton(getString("ignoreAllKey"));
				buttonsPanel.add(ignoreAllButton);
				ignoreAllButton.addActionListener(this);
				ignoreAllButton.addKeyListener(this);
			}

			if ((buttonFlags & CANCEL) == CANCEL)
			{
				cancelButton = getButton(getString("cancelKey"));
				buttonsPanel.add(cancelButton);
				cancelButton.addActionListener(this);
				cancelButton.addKeyListener(this);
			}

			if ((buttonFlags & DETAILS) == DETAILS)
			{
				if (useHelpInsteadOfDetails)
					detailsButton = getButton(getString("helpKey"));
				else
					detailsButton = getButton(getString("detailsKey"));
				buttonsPanel.add(detailsButton);
				detailsButton.addActionListener(this);
				detailsButton.addKeyListener(this);
			}

      // Fallback: the first button in the row becomes the default.
      if (defaultButton == null)
      {
          Component[] buttons = buttonsPanel.getComponents();
          if (buttons != null)
          {
              for (Component button : buttons)
              {
                if (button instanceof GWButton)
                {
                    defaultButton = (GWButton) button;
                    break;
                }
              }
          }
      }
      
			GridBagConstraints g = new GridBagConstraints();
			// 10 pixels above the button row; the GridBag cell keeps the row at its preferred
			// size.
			g.insets = new Insets(10, 0, 0, 0);
			panel.add(buttonsPanel, g);

			return panel;
		}


		/**
		 * Processes the action performed by the button.
		 * @param event object indicating which button was pressed
		 */
		public void actionPerformed(ActionEvent event)
		{
			// Records the button before the superclass handles the event.
			Object source = event.getSource();
			if (source instanceof GWButton)
			{
				buttonPressed((GWButton)source);
			}
			super.actionPerformed(event);
		}

		/**
		 * Calls super's dispose and frees resources.
		 */
		public void dispose()
		{
		    // The image is flushed only after the window is released.
		    super.dispose();

		    if (image != null)
		    {
			image.flush();
			image = null;
		    }
		}

		/**
		 * Records which button was pressed and closes the dialog;
		 * the details button launches help instead.
		 * @param  button object indicating which button was pressed
		 */
		private void buttonPressed(GWButton button)
		{
			// Compared by identity; fields for buttons not created stay null and never match the
			// non-null source.
			if (button == okButton)
			{
				pressedButton = OK;
				dispose();
			}
			else if (button == yesButton)
			{
				pressedButton = YES;
				dispose();
			}
			else if (button == noButton)
			{
				pressedButton = NO;
				dispose();
			}
			else if (button == yesAllButton)
			{
				pressedButton = YES_ALL;
				dispose();
			}
			else if (button == noAllButton)
			{
				pressedButton = NO_ALL;
				dispose();
			}
			else if (button == closeButton)
			{
				pressedButton = CLOSE;
				dispose();
			}
			else if (button == continueButton)
			{
				pressedButton = CONTINUE;
				dispose();
			}
			else if (button == cancelButton)
			{
				pressedButton = CANCEL;
				dispose();
			}
			else if (button == ignoreButton)
			{
				pressedButton = IGNORE;
				dispose();
			}
			else if (button == ignoreAllButton)
			{
				pressedButton = IGNORE_ALL;
				dispose();
			}
			else if (button == detailsButton)
			{
				// Details or Help opens help and leaves the dialog open with pressedButton
				// unchanged.
				help();
			}
			else if (button == promptButton)
			{
				pressedButton = PROMPT;
				dispose();
			}
		}

	 /**
   * Change the current help id. 
   *
   *@param helpId id for help topic to be shown when pressing the Help button
   */
  public void setHelpId(String helpId)
  {
    this.helpID = helpId;
  }

	  /**
	   * Launches Helpset Viewer and loads the help topic for this GWMsgBox.
	   */
	  protected void help()
	  {
	    Debug.trace("GWMsgBox.help: set,id= "+helpSetName+","+helpID);
		try
		{
		  ShellStubs.launchHelp(helpSetName, helpID, this);
		}
		catch(Exception e)
		{
		  // If help cannot launch an error box is shown; parentFrame is null when the parent was
		  // not a Frame.
		  new GWMsgBox(parentFrame, getString("helpErrorKey"),getString("helpConnectionKey"),GWMsgBox.ERR).setVisible(true);
		}
	  }

  public void keyReleased(KeyEvent e)
  {
  }

  public void keyPressed(KeyEvent e)
  {
  }

  public void keyTyped(KeyEvent e)
  {
    // Space is left to the button itself, which presses on it already; Enter it does not.
    if (e.getKeyChar() == '\n')
    {			
			Object source = e.getSource();
			if (source instanceof GWButton)
			{
			  buttonPressed((GWButton)source);
			}
    }
  }

    /**
     * params[0] is the API name, matched ignoring case; getTitle and getText each return one
     * element. An empty vector throws.
     */
    public Vector c1AutomationInvoke(Vector params) {
        Vector		retVec;
        String		apiName;
        
        apiName = (String)params.elementAt(0);
        retVec = new Vector();
        
        if (apiName.equalsIgnoreCase("getTitle")) {
            retVec.addElement(sTitle);
        } else if (apiName.equalsIgnoreCase("getText")) {
            retVec.addElement(msg);
        } else {
            
            // Unsupported names return -1 followed by a message.
            retVec.addElement( new Integer(-1) /* failure */ );
            retVec.addElement("NMSgBox::c1AutomationInvoke: Unsupported API: " + apiName);
            return retVec;
        }
        
        return retVec;
    }    
}
