/*
 * Static helpers that look up text in the graft resource bundle and build or relabel Swing widgets
 * with it. Most helpers take a bundle key and fetch the text with getString. They register the
 * component through NConeFactory with the hot character removed, then set the full text through
 * Loc. The two setLabelText methods differ from the rest: they take the text itself, not a key.
 */
package com.novell.gw.admin.toolmenu.graft;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.admin.widgets.GWButton;
import com.novell.gw.admin.widgets.RB;
import com.novell.gw.admin.widgets.WrapLabel;
import com.novell.utility.localization.Loc;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;

/**
* This class defines the Resource object used to retrieve the resource strings used
* in the wizard
*/
public class Resource  {

   /**
    * Shared by every helper and loaded once, when the class is initialized.
    */
   private static final com.novell.gw.util.Resource rb =
      com.novell.gw.util.Resource.getBundle("com.novell.gw.admin.toolmenu.graft.Graft");

   /**
   * This is the default constructor
   */

   public Resource() {
   }

   public static String getString( String key ) {
      return rb.getString2(key);
   }

   public static String putStringInFormat(String key, String s0, String s1, String s2 )
   {
      return rb.putStringInFormat(key, s0, s1, s2);
   }

   public static String putStringInFormat(String key, String s0)
   {
      // Passes null for the second and third arguments.
      return putStringInFormat(key, s0, null, null);
   }

   public static int parseInt(String key, int dft) {

      return rb.parseInt(key, dft);
   }

   public static int getResourceInt(String key, int dft) {
      return rb.getResourceInt(key, dft);
   }

   /**
    * Sets the given text directly, with no bundle lookup.
    */
   public static void setLabelText(WrapLabel lbl, String parm) {
      lbl.setText(parm);
   }

   /**
    * Also takes literal text, but unlike the WrapLabel version it registers the JLabel with
    * NConeFactory.
    */
   public static void setLabelText( JLabel lbl, String parm0 )
   {
      lbl.setText(parm0);
      NConeFactory.novellJLabel(lbl, Loc.removeHotChar(parm0), "");
   }

   /**
    * Unlike setLabelText, parm0 here is a bundle key.
    */
   public static void setButtonText (JButton btn, String parm0) {
      String s = getString(parm0);
      NConeFactory.novellJButton(btn, Loc.removeHotChar(s), "");
      Loc.setText(btn, s);
   }

   public static GWButton getButton(String parm) {
      String s = getString(parm);
      return new GWButton(s);
   }

   public static void setMenuItem( JMenuItem mnu, String key ) {
      String s = getString(key);
      NConeFactory.novellJMenuItem(mnu, s, "");
      Loc.setText(mnu, s);
   }




   public static WrapLabel getWrapLabel(String s) {
   WrapLabel lbl = new WrapLabel(getString(s));
   // Width is fixed at 350 and height at one field height.
   lbl.setPreferredSize(new Dimension(350,RB.FLD_HT));
   return lbl;
   }

   public static JLabel getLabel(String s) {
      String text = getString(s);
      JLabel lbl = new JLabel(text);
      return NConeFactory.novellJLabel(lbl, Loc.removeHotChar(text), "");
   }


   public static JLabel getLabel(String resKey, Component comp) {
      JLabel b = getLabel(resKey);
      // Without a component, the label is returned exactly as getLabel built it.
      if (comp != null) {
         Loc.setText(b, comp, b.getText());
      }
      return b;
   }

   public static JLabel getBulletLabel(String s) {
      String text = getString(s);
      JLabel lbl = new JLabel(text,Misc.bulletIcon,SwingConstants.CENTER);
      NConeFactory.novellJLabel(lbl, Loc.removeHotChar(text), "");
      return lbl;
   }


   public static JCheckBox getCheckBox(String s) {
      String text = getString(s);
      JCheckBox cb = NConeFactory.novellJCheckBox(new JCheckBox(),
                                            Loc.removeHotChar(text),"");
      Loc.setText(cb,text);

      return cb;
   }

   public static JRadioButton getRadioButton(String s) {
      String text = getString(s);
      // The local rb shadows the bundle field within this method.
      JRadioButton rb = NConeFactory.novellJRadioButton(new JRadioButton(text),
                                            Loc.removeHotChar(text),"");
      Loc.setText(rb,text);

      return rb;
   }



}
