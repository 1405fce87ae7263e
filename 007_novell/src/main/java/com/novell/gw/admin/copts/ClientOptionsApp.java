/*
 * Shows a single shared dialog with four buttons, one for each group of client options, plus Close
 * and Help buttons. The constructor decides between shell mode and standalone mode from whether a
 * directory context was passed. It then creates the GlueObject that every option dialog reaches
 * through getGlueObject. Each group button stores a group number (0 to 3) in that glue object and
 * then constructs the matching dialog, passing it the shared instance. In shell mode, closeApp
 * disposes the dialog and clears the shared instance so that the next getApp builds a new one; in
 * standalone mode it exits the JVM.
 */
package com.novell.gw.admin.copts;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NDialog;
import com.novell.gw.admin.common.MsgDisplayer;
import com.novell.gw.admin.directory.GwDirContext;
import com.novell.gw.admin.widgets.GWDialog;
import com.novell.gw.util.Debug;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

public class ClientOptionsApp
{
  /**
   * These icons are loaded once in the constructor, and getLockedIcon and getUnlockedIcon choose
   * among them.
   */
  public ImageIcon lockedIconUser = null;
  public ImageIcon lockedIconPO = null;
  public ImageIcon lockedIconDomain = null;
  public ImageIcon unlockedIcon = null;
  /**
   * This is the shared instance that getApp returns and the button listeners pass to each option
   * dialog. closeApp resets it to null only in shell mode.
   */
  private static ClientOptionsApp optsApp = null;
  /**
   * A style value of 0 is Font.PLAIN.
   */
  public static final Font SMALL_FONT = new Font("Dialog", 0, 11);
  public static final Font COMMON_FONT = new Font("Dialog", 0, 12);
  private Frame parent = null;
  private GlueObject glueObj = null;
  private GWDialog dlg = null;
  private boolean inConsole = false;
  private String domPath = null;
  // Keeps a second click from opening another group dialog while one is open
  private boolean btnBusyFlag = false;

  /**
   * This is a field because the windowOpened handler moves focus to it. It is assigned in
   * getPanel, which the constructor runs before adding that handler.
   */
  JButton closeBtn;

  /**
   * inConsole is set first because the later steps call inConsoleOne(). glueObj must exist before
   * getName is traced and before getPanel builds the buttons that use it.
   */
  private ClientOptionsApp(Frame parent, GwDirContext context)
  {
    // A directory context is only supplied when running inside ConsoleOne
    this.inConsole = (context != null);

    Debug.trace("");

    if (inConsoleOne())
    {
      Debug.trace("========================================================================");
      Debug.trace("================== GroupWise Client Options ============================");
      Debug.trace("========================================================================");

      Debug.trace(System.getProperty("java.class.path"));
    }

    Debug.trace(Debug.dumpString() + "\n");

    this.parent = parent;
    // Since inConsole is true exactly when context is non-null, consoleContext ends up equal to
    // context in both modes.
    GwDirContext consoleContext = null;

    if (inConsoleOne())
    {
      consoleContext = context;
    }

    MsgDisplayer.initErrorHandler(Resource.getString("osAppName"));
    this.glueObj = new GlueObject(this, consoleContext);
    Debug.assert_(parent != null, "NULL parent.");

    // The system look and feel is applied only when running standalone. If it fails, the exception
    // is traced and the default look stays.
    if (!inConsoleOne())
    {
      try {
        UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
      } catch (Exception e) {
        Debug.traceException(e);
        Debug.traceDlg("ClientOptionsApp.ClientOptionsApp: UI Exception = " + e);
      }
    }

    Debug.trace("\nName = " + this.glueObj.getName());

    this.lockedIconUser = getIcon("lockusr.gif");
    this.lockedIconPO = getIcon("lockpo.gif");
    this.lockedIconDomain = getIcon("lockdom.gif");
    this.unlockedIcon = getIcon("locknone.gif");

    this.dlg = new GWDialog(parent, Resource.getString("osAppName"), true);
    this.dlg.add(getPanel());
    // The size comes from resource keys, falling back to 290 by 182 when they are absent.
    this.dlg.setSize(Resource.getResourceInt("orMainDialog_width", 290), Resource.getResourceInt("orMainDialog_height", 182));

    this.dlg.addWindowListener(new WindowAdapter()
    {
      // Closing the window takes the same path as the Close button, so shell mode clears the
      // shared instance here too.
      public void windowClosing(WindowEvent event)
      {
        ClientOptionsApp.this.closeApp(0);
      }

      public void windowOpened(WindowEvent event)
      {
        ClientOptionsApp.this.closeBtn.requestFocus();
      }
    });
  }

  /**
   * Only the first call uses frame and context. Later calls return the existing instance and
   * ignore both arguments until closeApp clears it in shell mode.
   */
  public static ClientOptionsApp getApp(Frame frame, GwDirContext context)
  {
    if (optsApp == null)
      optsApp = new ClientOptionsApp(frame, context);
    Debug.assert_(optsApp != null, "ClientOptionsApp.getClientOptionsApp: NULL optsApp");
    return optsApp;
  }

  /**
   * Lays out a 2 by 2 grid of group buttons in the centre and a Close/Help column on the east
   * side. The four group listeners differ only in the group number and the dialog class: 0
   * Environment, 1 Send, 2 Security, 3 Date/Time.
   */
  private JPanel getPanel()
  {
    JPanel panel = Misc.getPanel(new BorderLayout());

    panel.setBorder(Misc.EMPTY_BORDER_10);

    Container buttonGrid = Misc.getPanel(new GridLayout(2, 2));

    WebButton envButton = new WebButton(Resource.getString("osEnvironment"), getIcon("environment.gif"));

    ActionListener envListener = new ActionListener()
    {
      public void actionPerformed(ActionEvent event)
      {
        if (!ClientOptionsApp.this.btnBusyFlag)
        {
          // The flag stays set while the dialog constructor runs and is cleared only after it
          // returns. The group is stored before construction so that the glue object already holds
          // the matching number while that dialog is built.
          ClientOptionsApp.this.btnBusyFlag = true;
          ClientOptionsApp.this.glueObj.setGroup(0);
          new EnvDialog(ClientOptionsApp.optsApp);
          ClientOptionsApp.this.btnBusyFlag = false;
        }
      }
    };
    envButton.requestFocus();
    // The accessible name gets the text stripped by Loc.removeHotChar, while Loc.setText receives
    // the raw resource string. The same pattern is repeated for each button.
    NConeFactory.novellJButton(envButton, Loc.removeHotChar(Resource.getString("osEnvironment")), "");
    Loc.setText(envButton, Resource.getString("osEnvironment"));
    envButton.addActionListener(envListener);
    buttonGrid.add(envButton);

    WebButton sendButton = new WebButton(Resource.getString("osSend"), getIcon("send.gif"));

    ActionListener sendListener = new ActionListener()
    {
      public void actionPerformed(ActionEvent event)
      {
        if (!ClientOptionsApp.this.btnBusyFlag)
        {
          ClientOptionsApp.this.btnBusyFlag = true;
          ClientOptionsApp.this.glueObj.setGroup(1);
          new SendDialog(ClientOptionsApp.optsApp);
          ClientOptionsApp.this.btnBusyFlag = false;
        }
      }
    };
    sendButton.requestFocus();
    NConeFactory.novellJButton(sendButton, Loc.removeHotChar(Resource.getString("osSend")), "");
    Loc.setText(sendButton, Resource.getString("osSend"));
    sendButton.addActionListener(sendListener);
    buttonGrid.add(sendButton);

    WebButton securityButton = new WebButton(Resource.getString("osSecurity"), getIcon("security.gif"));

    ActionListener securityListener = new ActionListener()
    {
      public void actionPerformed(ActionEvent event)
      {
        if (!ClientOptionsApp.this.btnBusyFlag)
        {
          ClientOptionsApp.this.btnBusyFlag = true;
          ClientOptionsApp.this.glueObj.setGroup(2);
          new SecurityDialog(ClientOptionsApp.optsApp);
          ClientOptionsApp.this.btnBusyFlag = false;
        }
      }
    };
    securityButton.requestFocus();
    NConeFactory.novellJButton(securityButton, Loc.removeHotChar(Resource.getString("osSecurity")), "");
    Loc.setText(securityButton, Resource.getString("osSecurity"));
    securityButton.addActionListener(securityListener);
    buttonGrid.add(securityButton);

    WebButton dateTimeButton = new WebButton(Resource.getString("osDateTime"), getIcon("date_time.gif"));

    ActionListener dateTimeListener = new ActionListener()
    {
      public void actionPerformed(ActionEvent event)
      {
        if (!ClientOptionsApp.this.btnBusyFlag)
        {
          ClientOptionsApp.this.btnBusyFlag = true;
          ClientOptionsApp.this.glueObj.setGroup(3);
          new DateTimeDialog(ClientOptionsApp.optsApp);
          ClientOptionsApp.this.btnBusyFlag = false;
        }
      }
    };
    dateTimeButton.requestFocus();
    NConeFactory.novellJButton(dateTimeButton, Loc.removeHotChar(Resource.getString("osDateTime")), "");
    Loc.setText(dateTimeButton, Resource.getString("osDateTime"));
    dateTimeButton.addActionListener(dateTimeListener);
    buttonGrid.add(dateTimeButton);

    JPanel buttonColumn = Misc.getVerticalLayoutPanel();
    buttonColumn.setBorder(new EmptyBorder(0, 10, 0, 0));
    this.closeBtn = Resource.getButton("CloseKey");

    ActionListener closeListener = new ActionListener()
    {
      public void actionPerformed(ActionEvent event)
      {
        ClientOptionsApp.this.closeApp(0);
      }
    };
    this.closeBtn.addActionListener(closeListener);
    buttonColumn.add(this.closeBtn);
    buttonColumn.add(Box.createRigidArea(new Dimension(1, 10)));
    AbstractButton helpButton = Resource.getButton("HelpKey");

    helpButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent event)
      {
        // Help is launched under the tag "clioptdlg" and attached to this dialog. showHelp does
        // nothing outside the shell.
        ClientOptionsApp.this.showHelp("clioptdlg", ClientOptionsApp.this.dlg);
      }
    });
    buttonColumn.add(helpButton);

    // The string constraints "Center" and "East" are the values of BorderLayout.CENTER and
    // BorderLayout.EAST.
    panel.add("Center", buttonGrid);
    panel.add("East", buttonColumn);

    return panel;
  }

  public void show()
  {
    if (this.dlg != null)
      this.dlg.show();
  }

  /**
   * Falls back to (100, 100) when dlg is null, which happens after closeApp in shell mode.
   */
  public Point getLocation()
  {
    if (this.dlg != null)
      return this.dlg.getLocation();
    Debug.trace("ClientOptionsApp.getLocation: returning bogus value");
    return new Point(100, 100);
  }

  public Frame getParentFrame()
  {
    return this.parent;
  }

  public GlueObject getGlueObject()
  {
    Debug.assert_(this.glueObj != null, "ClientOptionsApp.getGlueObject: NULL glueObj.");
    return this.glueObj;
  }

  public NDSNamespace getNamespace()
  {
    if (inConsoleOne())
    {
      // The namespace is looked up through the shell, so it is available only in shell mode.
      // Standalone callers receive null.
      return (NDSNamespace)getShell().getNamespaceSnapin(NDSNamespace.name);
    }
    return null;
  }

  /**
   * Returns MainShell's instance only in shell mode. Otherwise it returns null and emits a debug
   * dialog trace.
   */
  public Shell getShell()
  {
    Shell shell = null;
    if (inConsoleOne())
    {
      shell = MainShell.getInstance();
    }
    if (shell == null)
    {
      Debug.traceDlg("ClientOptionsApp.getShell: NULL shell.");
    }
    return shell;
  }

  public boolean inConsoleOne()
  {
    return this.inConsole;
  }

  public String getDomainPath()
  {
    if ((this.domPath == null) && (Debug.trace))
    {
      Debug.trace("\n...........ClientOptionsApp.getDomainPath returning NULL.");
    }
    return this.domPath;
  }

  /**
   * exitCode is used only in standalone mode. In shell mode the dialog is disposed and both dlg
   * and the shared instance are nulled, so a later show() does nothing.
   */
  public void closeApp(int exitCode)
  {
    Debug.trace("ClientOptionsApp.closeApp\n");
    if (inConsoleOne())
    {
      this.dlg.dispose();
      this.dlg = null;
      optsApp = null;
    }
    else
    {
      System.exit(exitCode);
    }
  }
  public int getCurrentLockLevel() {
    return this.glueObj.getObjectLockLevel();
  }
  public ImageIcon getUnlockedIcon() {
    return this.unlockedIcon;
  }

  // Level 0 means "use the current object's lock level"
  public ImageIcon getLockedIcon(int level) {
    if (level == 0)
      level = this.glueObj.getObjectLockLevel();
    // Thresholds are checked from highest to lowest. For example, level 6 fails the >= 7 test and
    // returns lockedIconPO. Any level below 5, including a stored level of 0 or a negative one,
    // returns the unlocked icon.
    if (level >= 7)
      return this.lockedIconDomain;
    if (level >= 6)
      return this.lockedIconPO;
    if (level >= 5) {
      return this.lockedIconUser;
    }
    Debug.traceDlg("ClientOptionsAp.getLockedIcon returning unlocked for level " + level);

    return this.unlockedIcon;
  }

  public ImageIcon getIcon(String fileName)
  {
    // The path is resolved relative to this class's package. Because ImageIcon waits for the image
    // to load, the width and height checked next are real values.
    Image image = Toolkit.getDefaultToolkit().getImage(getClass().getResource("images/" + fileName));

    ImageIcon icon = new ImageIcon(image);
    Debug.assert_((icon.getIconHeight() > 0) && (icon.getIconWidth() > 0), "Error loading icon file: " + fileName);
    return icon;
  }

  /**
   * Returns silently, apart from a trace, when not in shell mode or when no shell is available.
   */
  public void showHelp(String tag, GWDialog dialog)
  {
    Debug.trace("ClientOptionsApp.showHelp:  tag= " + tag);

    if (!inConsoleOne())
    {
      Debug.traceDlg("ClientOptionsApp.showHelp: No Help when running outside of shell - " + tag);
      return;
    }
    Shell shell = getShell();
    if (shell == null)
    {
      Debug.traceDlg("ClientOptionsApp.showHelp: NULL shell.");
      return;
    }
    shell.launchHelp("novellgwadmin", tag, dialog);
  }
}
