/*
 * Abstract wizard page that shows progress text in three labels while a subclass's doWaitUpdate
 * runs on a new thread. It also holds a yes/no choice that nextPage reads. onActivate hides the
 * choice and disables help, Next and Back before starting the thread. The radio buttons switch the
 * Next button's text between the next and done labels.
 */
package com.novell.gw.admin.toolmenu.graft;

import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.widgets.RB;
import com.novell.gw.admin.widgets.WrapLabel;
import com.novell.gw.util.Debug;
import com.novell.utility.layouts.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Wizard page that runs a background update and then asks whether to graft more.
 */
public abstract class PleaseWaitPage extends BasePage implements ActionListener, Runnable {

   public WrapLabel  label1, label2,  label3;
   /**
    * 350 wide and three field heights tall; applied in the constructor and again in setLabels.
    */
   private Dimension LABEL3_SIZE = new Dimension(350,RB.FLD_HT*3);

   public WrapLabel  yesNoLabel;
   public JRadioButton yesRB, noRB;
   public GraftWizard gwizard;

   PleaseWaitPage(GraftWizard wizard, int seq) {
      super(wizard, seq,
      Resource2.getString("PleaseWait"));
      gwizard = wizard;
      Debug.trace("Please Wait Page");

      yesNoLabel = Resource.getWrapLabel("gsWouldGraftMore");
      yesRB = Resource.getRadioButton("gsYes");
      noRB = Resource.getRadioButton("gsNo");

      yesRB.setMnemonic(KeyEvent.VK_Y);
      noRB.setMnemonic(KeyEvent.VK_N);

      ButtonGroup bgroup = new ButtonGroup();

      bgroup.add(yesRB);
      bgroup.add(noRB);
      // Yes is the default, matching the next-key text that onActivate puts on the Next button.
      yesRB.setSelected(true);

      yesRB.addActionListener(this);
      noRB.addActionListener(this);

      label1 = new WrapLabel("");
      label2 = new WrapLabel("");
      label3 = new WrapLabel("");
      label3.setPreferredSize(LABEL3_SIZE);


      Container vfpanel = com.novell.gw.util.Misc.getVerticalLayoutPanel();

      vfpanel.add(label2);
      vfpanel.add(com.novell.gw.util.Misc.getBoxVerticalSpacing(10));
      vfpanel.add(label3);
      vfpanel.add(com.novell.gw.util.Misc.getBoxVerticalSpacing(130));

      JPanel ynPanel = new JPanel(new VerticalFlowLayout(false,5),true);
      ynPanel.add(yesNoLabel);

      Container rbPanel = Misc.getIndentingPanel();

      rbPanel.add(yesRB);
      rbPanel.add(noRB);

      ynPanel.add(rbPanel);

      JPanel p = new JPanel(new BorderLayout(),true);

      p.add(BorderLayout.NORTH, label1);
      p.add(BorderLayout.CENTER, vfpanel);
      p.add(BorderLayout.SOUTH, ynPanel);

      addPanel(p);

      Misc.setSmallFont(this);

   }

   /**
   * Hides the yes/no choice, disables navigation and starts the background update.
   */
   public int onActivate(int actionDirection) {

      setTitle2(Resource2.getString(
         "PleaseWait"));

      yesNoLabel.setVisible(false);
      yesRB.setVisible(false);
      noRB.setVisible(false);

      gwizard.hlpButton.setEnabled(false);
      Resource.setButtonText(gwizard.nxtButton, "gsNextKey");

      // Next and Back are disabled after super.onActivate returns, so these are the last button
      // settings applied before the thread starts.
      int ret = super.onActivate(actionDirection);
      gwizard.setNextButton(false);
      gwizard.setBackButton(false);
      // doWaitUpdate runs on this new thread, not on the calling thread, and onActivate returns
      // without waiting for it.
      Thread t = new Thread(this);
      t.start();
      return ret;
   } // end onActivate

   public void run() {
      doWaitUpdate();
   }


   public abstract void doWaitUpdate();


   public void actionPerformed(ActionEvent e) {
   Object source = e.getSource();
      if (source == yesRB) {
         Resource.setButtonText(gwizard.nxtButton, "gsNextKey");
      } else  if (source == noRB) {
         // Selecting no relabels Next with the done text, because nextPage then closes the wizard.
         Resource.setButtonText(gwizard.nxtButton, "gsDoneKey");
      } else Debug.traceDlg("PleaseWaitPage.actionPerformed: not handled obj= "+source);
   }

   public void setLabels(String lbl1, String lbl2, String lbl3) {
      Resource.setLabelText(label1, lbl1);
      Resource.setLabelText(label2, lbl2);
      Resource.setLabelText(label3, lbl3);

      label3.setPreferredSize(LABEL3_SIZE);

      // Repaints the wizard right away on the calling thread rather than waiting for a scheduled
      // repaint. The Graphics is disposed in finally, and only when getGraphics returned one.
      Graphics g = gwizard.getGraphics();
      try {
         gwizard.update(g);
      } finally {
         if (g != null) g.dispose();
      }
   }

   /**
   * Goes back to grafting when "yes" is selected, otherwise closes the wizard.
   */
   public int nextPage(){
      if (yesRB.isSelected()) return 1;
      gwizard.closeDlg();
      return -1;   //do nothing
   }   //end nextPage


}  // end class
