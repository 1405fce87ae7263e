/*
 * Dialog that asks for one internet address and reports it through the public OK and newAddress
 * fields, which callers read after it closes. The constructor puts the label and text field on the
 * left and a column of OK, Cancel and Help on the right, optionally prefilling the text from
 * domainName. Key events on the text field keep OK enabled only while the text is non-empty, and
 * both the OK button and Enter accept through processOk.
 */
package com.novell.gw.admin.gwac;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NJTextField;
import com.novell.application.console.widgets.NTextField;
import com.novell.gw.admin.widgets.GWButton;
import com.novell.gw.admin.widgets.GWDialog;
import com.novell.gw.admin.widgets.WC;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * <p>Dialog that prompts for a new internet address
 */
public class NewInternetAddressDlg1 extends GWDialog implements ActionListener, KeyListener
{

   /**
    * Stays false unless processOk runs; Cancel leaves it false and newAddress empty.
    */
   public boolean OK = false;
   public String newAddress = "";

   protected static final String dialogTitle = GwacRes.get("NewInternetAddressCaption");

   private JLabel addressLbl = new JLabel(GwacRes.get("Address"));
   private NTextField address = new NTextField("",25);

   // add a button to the dialog
   private GWButton okButton = new GWButton();
   private GWButton cancelButton = new GWButton();
   private GWButton helpButton = new GWButton();

   private Shell sh;

   /////////////////////////////////////////////////////////////////////
   // constructors
   /////////////////////////////////////////////////////////////////////

   public NewInternetAddressDlg1(
         Component parent,
         Shell shell,
         Object domainName)
   {
      super(parent, dialogTitle, true);
      sh = shell;

      JPanel domainPanel = new JPanel(new BorderLayout(5,0));
      domainPanel.add(addressLbl,BorderLayout.WEST);
      NConeFactory.makeRelation(addressLbl, (NJTextField) address);
      domainPanel.add(address,BorderLayout.EAST);

      // Set label for screen reader
      Loc.setText(addressLbl, address, GwacRes.get("Address"));

      JPanel mPanel = new JPanel(new BorderLayout());
      mPanel.add(domainPanel, BorderLayout.NORTH);

      address.setMargin(WC.JTXT_FLD_MARGIN);
      // A null domainName leaves the field empty; otherwise its toString text is shown.
      if (domainName!=null)
          address.setText(domainName.toString());
      // The dialog listens to its own field so it can toggle OK and catch Enter.
      address.addKeyListener(this);

      setLayout(new BorderLayout(5,0));
      setEmptyBorder(10);

      add(mPanel, BorderLayout.WEST);

      // Buttons go in the EAST region after the address panel is placed WEST, and pack then sizes
      // the dialog to fit both.
      addOkButtons();

      pack();

   }


   private void addOkButtons()
   {
      // sizes and spacing for buttons
      int extraGap = 5;

      // create the main container
      JPanel buttonPanel = new JPanel(new GridLayout(0,1,0,extraGap));
      // The button grid sits at the top of vglue with glue below taking any extra height, so the
      // buttons stay stacked at the top with 5-pixel gaps.
      JPanel vglue = new JPanel(new BorderLayout());
      vglue.add(buttonPanel, BorderLayout.NORTH);
      vglue.add(Box.createVerticalGlue(), BorderLayout.CENTER);

      // Place Ok button in layout
      buttonPanel.add(okButton);
      // OK starts disabled even when a domain name was prefilled; it is first checked again on a
      // key release in the address field.
      okButton.setEnabled(false);

      Loc.setText(okButton, GwacRes.get("Ok"));
      NConeFactory.novellJButton(okButton, Loc.removeHotChar(GwacRes.get("Ok")), "This is a button");
      okButton.addActionListener(this);

      // Place Cancel button in layout
      buttonPanel.add(cancelButton);
      Loc.setText(cancelButton, GwacRes.get("Cancel"));
      NConeFactory.novellJButton(cancelButton, Loc.removeHotChar(GwacRes.get("Cancel")), "This is a button");
      cancelButton.addActionListener(this);

      // Place Help button in layout
      buttonPanel.add(helpButton);
      Loc.setText(helpButton, GwacRes.get("Help"));
      NConeFactory.novellJButton(helpButton, Loc.removeHotChar(GwacRes.get("Help")), "This is a button");
      helpButton.addActionListener(this);

      // add the container to the dialog
      add(vglue, BorderLayout.EAST);

   }


   /////////////////////////////////////////////////////////////////////
   // event handling
   /////////////////////////////////////////////////////////////////////

   public void actionPerformed(ActionEvent e)
   {
      // The base dialog sees the event first, then the source picks the action; Cancel disposes
      // without touching OK or newAddress.
      super.actionPerformed(e);
      Object obj = e.getSource();
      if (obj == okButton)
      {
         processOk();
      }
      else if (obj == cancelButton)
      {
         dispose();
      }
      else if (obj == helpButton)
      {
         help();
      }
   }


   private boolean enableOk()
   {
      // Any non-empty text counts, including text of spaces only.
      return address.getText().length() > 0;
   }


   private void processOk()
   {
      // The result is stored before dispose, so it is already set by the time the dialog is gone.
      OK = true;
      newAddress = address.getText();
      dispose();
   }


   public void keyTyped(KeyEvent e)
   {
   }


   public void keyReleased(KeyEvent e)
   {
      if (e.getSource() == address)
      {
         if (enableOk())
         {
            okButton.setEnabled(true);
         }
         else
         {
            okButton.setEnabled(false);
         }
      }
   }


   public void keyPressed(KeyEvent e)
   {
      switch (e.getKeyCode())
      {
         // Enter accepts straight from the text field without going through the OK button, but
         // only when the text is non-empty.
         case KeyEvent.VK_ENTER:
            // treat like ok button
            if (enableOk())
            {
                processOk();
            }
            break;
         default:
            break;
      }
   }


   /**
    * Opens the help topic for this dialog through the console shell saved in the constructor.
    */
   public void help()
   {
       // Launch help for modal dialog
       sh.launchHelp("novellgwia","acenewinternetaddrinfopnl", this);
   }
}
