/*
 * Progress dialog for database validation or recovery. It holds a status line chosen by the
 * validating flag, three read-only fields for phase, bytes examined and total bytes, and a Cancel
 * button. The constructor lays out the controls, calls readData, packs to the preferred size and
 * then disables the fields. launch shows the dialog and returns rval, and Cancel sets rval to
 * ID_CANCEL and disposes the dialog.
 */
package com.novell.gw.admin.gwac;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.gw.admin.widgets.GWButton;
import com.novell.gw.admin.widgets.GWDialog;
import com.novell.gw.admin.widgets.GWTextField;
import com.novell.utility.localization.Loc;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class AccessDBProgressDlg extends GWDialog implements ActionListener
{
   protected static final String dialogTitle = GwacRes.get("AccessDBManagementCaption");
   private JLabel statusLabel = new JLabel();
   private JLabel phaseLabel = NConeFactory.novellJLabel(new JLabel(GwacRes.get("Phase")), GwacRes.get("Phase"), "This is a label");
   private GWTextField phaseData = new GWTextField(20);
   private JLabel bytesLabel = NConeFactory.novellJLabel(new JLabel(GwacRes.get("BytesExamined")), GwacRes.get("BytesExamined"), "This is a label");
   private GWTextField bytesData = new GWTextField();
   private JLabel totalLabel = NConeFactory.novellJLabel(new JLabel(GwacRes.get("TotalBytes")), GwacRes.get("TotalBytes"), "This is a label");
   private GWTextField totalData = new GWTextField();
   private GWButton cancelButton = new GWButton();
   private GridBagConstraints gbc = new GridBagConstraints();

   private Shell sh;
   /**
    * Chooses the status text: true shows the validating message, false the recovering one.
    */
   private boolean validating;

   public static final int ID_CANCEL = 0;
   /**
    * Starts as ID_CANCEL and in this class is only ever set to ID_CANCEL, so launch returns 0.
    */
   private int rval = ID_CANCEL;

    public AccessDBProgressDlg(Component parent,
                               Shell _sh,
                               boolean _validating)
    {
        super(parent, dialogTitle, true);
        sh = _sh;
        validating = _validating;
        // pack runs after layout and readData so the dialog is sized to its finished contents;
        // enableControls then disables the data fields.
        layoutControls();
        readData();
        pack();
        enableControls();
    }

   private void layoutControls()
   {
       this.setEmptyBorder(20);
       JPanel mainPane = new JPanel(new GridBagLayout());

       statusLabel = NConeFactory.novellJLabel(statusLabel, validating ? GwacRes.get("ValidatingDB") : GwacRes.get("RecoveringDB"), "This is a label");
       statusLabel.setText(validating ? GwacRes.get("ValidatingDB") : GwacRes.get("RecoveringDB"));

       gbc.anchor = GridBagConstraints.NORTH;
       gbc.fill = GridBagConstraints.NONE;
       gbc.weightx = 0.0D;
       gbc.weighty = 0.0D;
       gbc.insets = new java.awt.Insets(0, 0, 20, 0);
       // Passing 0 as the third argument sets gridwidth to GridBagConstraints.REMAINDER, so the
       // status label spans both columns of the grid.
       addGBC(mainPane, statusLabel, 0, 0, 0, 1);

       gbc.anchor = GridBagConstraints.WEST;
       gbc.fill = GridBagConstraints.HORIZONTAL;
       gbc.weightx = 1.0D;
       // A right inset of 20 keeps the labels apart from their fields in column 1, and weightx 1.0
       // gives the label column the extra width.
       gbc.insets = new java.awt.Insets(0, 0, 5, 20);
       addGBC(mainPane, phaseLabel, 0, 1, 1, 1);
       addGBC(mainPane, bytesLabel, 0, 2, 1, 1);
       addGBC(mainPane, totalLabel, 0, 3, 1, 1);

       NConeFactory.makeRelation(phaseLabel, phaseData);
       NConeFactory.makeRelation(bytesLabel, bytesData);
       NConeFactory.makeRelation(totalLabel, totalData);

       gbc.fill = GridBagConstraints.HORIZONTAL;
       gbc.weightx = 0.0D;
       gbc.insets = new java.awt.Insets(0, 0, 5, 0);
       addGBC(mainPane, phaseData, 1, 1, 1, 1);
       addGBC(mainPane, bytesData, 1, 2, 1, 1);
       addGBC(mainPane, totalData, 1, 3, 1, 1);

       NConeFactory.novellJButton(cancelButton, Loc.removeHotChar(GwacRes.get("Cancel")), "This is a button");
       Loc.setText(cancelButton, GwacRes.get("Cancel"));
       cancelButton.addActionListener(this);

       gbc.anchor = GridBagConstraints.NORTH;
       gbc.fill = GridBagConstraints.NONE;
       gbc.insets = new java.awt.Insets(15, 0, 0, 0);
       // gridwidth is 0 again, which is REMAINDER, so Cancel spans the row below the fields and is
       // centred by the NORTH anchor.
       addGBC(mainPane, cancelButton, 0, 4, 0, 1);

       this.add(mainPane);
   }

   private void addGBC(Container connectionPage, Component item, int xPos, int yPos, int height, int width)
   {
       gbc.gridx = xPos;
       gbc.gridy = yPos;
       gbc.gridwidth = height;
       gbc.gridheight = width;
       connectionPage.add(item, gbc);
   }

   public int launch()
   {
       // rval is returned as it stands when show returns.
       super.show();
       return rval;
   }

   @Override
   public void actionPerformed(ActionEvent e)
   {
       // GWDialog's own handling runs first; then Cancel sets the result and disposes the dialog.
       super.actionPerformed(e);
       Object obj = e.getSource();

       if (obj == cancelButton) {
           rval = ID_CANCEL;
           this.dispose();
       }
   }

   private void readData()
   {
   }

   private void enableControls()
   {
       // The fields only display values; disabling them keeps the user from editing them.
       phaseData.setEnabled(false);
       bytesData.setEnabled(false);
       totalData.setEnabled(false);
   }   
}
