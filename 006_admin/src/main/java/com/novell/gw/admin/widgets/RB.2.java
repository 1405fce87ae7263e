package com.novell.gw.admin.widgets;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.util.Misc;
import com.novell.gw.util.Resource;
import com.novell.utility.localization.Loc;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * Static helpers over the widgets resource bundle: strings, standard sizes, icons and buttons.
 */
public class RB {

  public static final String IMG_PATH_DEF = "/com/novell/gw/admin/widgets/images/";
  /**
   * Used for getResource lookups; paths starting with "/" resolve from the classpath root.
   */
  private static final Class resourceClass  = new RB().getClass();

  private static final Resource rb = Resource.getBundle("com.novell.gw.admin.widgets.WidgetsRes");

  // intrinsic font constants for possible use by subclasses
  public static final Font DFLT_FONT  = new Font("Dialog", Font.PLAIN,12);
  public static final Font SMALL_FONT = new Font("Dialog", Font.PLAIN,11);

  // sizing constants for possible use by subclasses
  public static final int FLD_HT = rb.getResourceInt("wrStdFieldHt", 21);
  public static final int BTN_HT = rb.getResourceInt("wrStdButtonHeight", 24);
  public static final int BTN_WT = rb.getResourceInt("wrStdButtonWidth", 78);
  public static final Dimension STD_BTN_SIZE = new Dimension(BTN_WT, BTN_HT);

  private static RB thisRes;

  /**
   * Lazily creates one shared instance; synchronized so concurrent first calls get the same
   * object.
   */
  public static synchronized RB getInstance() {
    if (thisRes == null) {
      thisRes = new RB();
    }
    return thisRes;
  }

  public static String getString(String keyName) {
    return rb.getString2(keyName);
  }

  public static int getResourceInt(String keyName, int dflt) {
    return rb.getResourceInt(keyName,dflt);
  }

  /**
   * Read keys from resource bundle into an array. Values are assumed to be
   * comma delimited.
   *
   * @param keyName the key to seek in resource bundle
   * @return array of Strings
   */
  public static String[] getStringArray(String keyName) {

    Vector ds = new Vector(100,100);
    // Tokens are not trimmed, so "a, b" yields "a" and " b". Empty values between adjacent commas
    // are dropped.
    StringTokenizer st = new StringTokenizer(rb.getString(keyName),",");
    int ntokens = st.countTokens();
    int i;
    for (i = 0; i < ntokens; i++) {
      ds.addElement(st.nextToken());
    }
    ds.trimToSize();
    String[] displays = new String[ds.size()];
    for (i = 0; i < ds.size();i++) {
      displays[i] = (String)ds.elementAt(i);
    }
    return displays;
  }

  public static JButton getButton(String keyName) {
    String desc = getString(keyName);

    JButton jb = new JButton(desc);
    NConeFactory.novellJButton(jb, Loc.removeHotChar(desc), "");
    Loc.setText(jb,desc);
    // Zero margins let the text fit the fixed STD_BTN_SIZE, 78x24 by default.
    jb.setMargin(new Insets(0,0,0,0));
    Misc.setAbsoluteSize(jb,STD_BTN_SIZE);
    return jb;
  }

  public static JButton getUnsizedButton(String keyName) {
    String desc = getString(keyName);

    JButton jb = new JButton(desc);
    jb.getAccessibleContext().setAccessibleName(Loc.removeHotChar(desc) );
    Loc.setText(jb,desc);
    return jb;
  }

  public static JButton getIconButton(String imgName) {
    return getIconButton(IMG_PATH_DEF, imgName);
  }
  
  public static JButton getIconButton(String imgPath, String imgName) {
    JButton jb = NConeFactory.novellJButton(new JButton(getIcon(imgPath, imgName)), getString("EditImageKey"), "This is a button");

    // Width 24 and height BTN_HT, matching the standard button height.
    jb.setSize(new Dimension(24, BTN_HT));
    return jb;
  }

  public static ImageIcon getIcon(String imgName) {
    return getIcon(IMG_PATH_DEF, imgName);
  }
  
  public static ImageIcon getIcon(String imgPath, String imgName) {
     String path = imgPath + imgName;
     return new ImageIcon(resourceClass.getResource(path));
  }

  public static ToolBarToggleButton getToolBarToggleButton(String imgName) {
    return new ToolBarToggleButton(getIcon(imgName));
  }

  public static ToolBarButton getToolBarButton(String imgName) {
    return new ToolBarButton(getIcon(imgName));
  }


  /**
   * Sets the font on every descendant recursively. A DontChangeMyFont component is skipped along
   * with all of its children, because the loop continues before recursing.
   */
  public static void setFontOfContainer(java.awt.Container cont, Font font) {
    Component comp;

    for (int i = 0; i < cont.getComponentCount(); i++) {
      comp = cont.getComponent(i);
      if (comp instanceof DontChangeMyFont)
        continue;
      // if there is a titled border on the object, change it's font, since
      // that's not covered by the next two lines
      if (comp instanceof JComponent) {
        Border b = ((JComponent)comp).getBorder();
        if (b != null && b instanceof TitledBorder) {
          ((TitledBorder)b).setTitleFont(font);
        }
      }

      comp.setFont(font);
      if (comp instanceof java.awt.Container) {
        setFontOfContainer(((java.awt.Container)comp), font);
      }
    }
  }
}
