/*
 * Static helpers shared by Swing UI and directory code: box-layout panels and rigid spacers, fixed
 * sizing, space padding, frame lookup, recursive disabling, lenient parsing with defaults, and
 * closing of JNDI enumerations and contexts that traces and drops NamingException.
 */
package com.novell.gw.util;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.ds.ExtendedDirContext;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.LayoutManager;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public
class
Misc {

  public static final EmptyBorder EMPTY_BORDER_5 =  new EmptyBorder(5,5,5,5);
  public static final EmptyBorder EMPTY_BORDER_10 = new EmptyBorder(10,10,10,10);
  public static final EmptyBorder EMPTY_BORDER_20 = new EmptyBorder(20,20,20,20);
  public static final boolean     DBL_BUF = true;


  /**
   * Each type constant is a distinct single bit, so sets of types can be combined with | and
   * tested with &.
   */
  public static final int M_TYPE_UNKNOWN         = 0x00000001;
  public static final int M_TYPE_SYS_REC         = 0x00000002;
  public static final int M_TYPE_USER            = 0x00000004;
  public static final int M_TYPE_RESOURCE        = 0x00000008;
  public static final int M_TYPE_PO              = 0x00000010;
  public static final int M_TYPE_EXT_PO          = 0x00000020;
  public static final int M_TYPE_DOMAIN          = 0x00000040;
  public static final int M_TYPE_EXT_DOM         = 0x00000080;
  public static final int M_TYPE_LIB             = 0x00000100;
  public static final int M_TYPE_EXT_ENT         = 0x00000200;
  public static final int M_TYPE_GATEWAY         = 0x00000400;
  public static final int M_TYPE_MTA             = 0x00000800;
  public static final int M_TYPE_POA             = 0x00001000;
  public static final int M_TYPE_DL              = 0x00002000;   // distribution list
  public static final int M_TYPE_LDAP_DOMAIN     = 0x00004000;
  public static final int M_TYPE_EXT_USER        = 0x00008000;   // external user
  public static final int M_TYPE_EXT_MTA         = 0x00010000;   // external mta
  public static final int M_TYPE_EXT_POA         = 0x00020000;   // external POA

  public static final int M_TYPE_ORG             = 0x10000000;   // 268435456
  public static final int M_TYPE_ORG_UNIT        = 0x20000000;
  public static final int M_TYPE_NDS_TREE        = 0x40000000;
  /**
   * Bit 31 is the sign bit, so this value is negative as an int; test it with & and !=, not with <
   * or >.
   */
  public static final int M_TYPE_DSFW_CONTAINER  = 0x80000000;


  public
  Misc() {}

// ****************************************************************
// ************* UTIL METHODS *************************************
// ****************************************************************

public static JPanel
getVerticalLayoutPanel() {
  JPanel panel = new JPanel(DBL_BUF);
  // Returning 0 for both alignments places the panel at the left and top edge when it sits inside
  // another BoxLayout, whatever its children's alignment.
  panel.setLayout( new BoxLayout(panel, BoxLayout.Y_AXIS) {
    public float getLayoutAlignmentX(Container target) {
      return 0.0f;
    }
    public float getLayoutAlignmentY(Container target) {
      return 0.0f;
    }
  });

  return panel;
}

public static JPanel
getHorizontalLayoutPanel() {
  JPanel panel = new JPanel(DBL_BUF);
  panel.setLayout( new BoxLayout(panel, BoxLayout.X_AXIS) {
    public float getLayoutAlignmentX(Container target) {
      return 0.0f;
    }
    public float getLayoutAlignmentY(Container target) {
      return 0.0f;
    }
  });
  NConeFactory.novellJPanel(panel, "", "a panel");
  return panel;
}

public static JPanel
setHorizontalPair(JComponent jc1, JComponent jc2, int gap) {
  JPanel panel = getHorizontalLayoutPanel();
  panel.add(jc1);
  // A gap of zero or less places the two components directly side by side.
  if (gap>0) {
    panel.add(getBoxHorizontalSpacing(gap));
  }
  panel.add(jc2);  
  return panel;
}

public static Component
getBoxVerticalSpacing(int gap) {
  // The rigid area is 2 pixels across the layout axis and gap pixels along it.
  Dimension size = new Dimension(2,gap);
  return Box.createRigidArea(size);
}

public static Component
getBoxHorizontalSpacing(int gap) {
  Dimension size = new Dimension(gap, 2);
  return Box.createRigidArea(size);
}


public static void
setAbsoluteSize(JComponent comp, Dimension size) 
{
  // Setting minimum, maximum and preferred to the same size keeps layout managers from stretching
  // or shrinking the component.
  comp.setMinimumSize(size);
  comp.setMaximumSize(size);
  comp.setPreferredSize(size);
}

public static String
padStringWithSpaces(String s, boolean rightAlign, int len, boolean truncate)
{
  StringBuffer sb = new StringBuffer(80);
  // The padding is cut from this 80-space template, so len must not exceed 80; a larger len makes
  // substring throw after the debug trace.
  String stat = "                                                                                ";
  String in = s;

  if (in==null) {
    in="";
  }
  if (in.length() > len) {
    // too long: truncated if requested, otherwise left empty
    if (truncate) {
      sb.append(in.substring(0, len));
    }
  } else {    // len not too big
    sb.append(in);
    if (Debug.trace && len > stat.length()) {
      Debug.traceDlg("Misc.padStringWithSpaces: len passed is to large: "+len);
    }
    // For "ab" and len 5, right alignment gives "   ab" and left alignment gives "ab   ".
    if (rightAlign) {
      sb.insert(0, stat.substring(in.length(), len));
    }  else {  // left align
      sb.append(stat.substring(in.length(), len));
    }
  }

  return sb.toString();
}

public static String
padStringWithSpaces(String s, int len) {
  return padStringWithSpaces(s,false,len,false);
}


public static Frame
getFrame(Component c, Frame parent) {
  Frame f = null;
  if (c==null) {
    f = parent;
  } else if (c instanceof Frame) {
    f = (Frame) c;
  } else {  // walk up the parents to find the enclosing frame
    Component comp = null;
    Component parentComp = c.getParent();
    // The first Frame ancestor is returned at once; if there is none, the given parent is used,
    // and if that is null too, a new Frame is created below.
    while (parentComp != null) {
      if (parentComp instanceof Frame) {
        return (Frame) parentComp;
      }
      parentComp = parentComp.getParent();
    }
    if (f==null) {
      f = parent;
    }
  }

  if (f==null) {
    f = new Frame();
  }

  return f;
}

public static void
forceRepaint(Component comp) {
  Dimension size = comp.getSize();
  // Resizing to 9x9 and back changes the size twice, each time followed by a repaint request, and
  // ends at the saved size.
  comp.setSize(new Dimension(9,9));
  comp.repaint();
  comp.setSize(size);
  comp.repaint();
}

/*
 * Utility method to get a panel.
 */
public static JPanel
getPanel(LayoutManager lm) {
  JPanel panel;
  panel = new JPanel(DBL_BUF);
  if (lm!=null) {
    panel.setLayout(lm);
  }
  NConeFactory.novellJPanel(panel, "", "a panel");
  return panel;
}



public static void
disableEntireContainer( Container cont) {
  Component comp=null;
  for (int i=0;i<cont.getComponentCount();i++) {
    comp = cont.getComponent(i);
    // Only Swing components are disabled, but every container, AWT ones included, is searched, so
    // Swing controls nested inside AWT containers are reached too.
    if (comp instanceof JComponent) {
      comp.setEnabled(false);
    }
    if (comp instanceof Container) {
      disableEntireContainer((Container)comp);
    }
  }
}


public static int
parseInt2(String s, int defaultVal) {
  // Null or unparseable input returns defaultVal: "12" gives 12, while "x" gives defaultVal with a
  // trace.
  int val=defaultVal;
  if (s==null) {
    return defaultVal;
  }    
  try {
    val = Integer.parseInt(s);
  } catch (NumberFormatException nfe) {
    Debug.trace("BOGUS value in Misc.parseInt: " + s);
  }
  return val;
}

public static boolean
parseBoolean(String s, boolean defaultVal) {
  boolean val=defaultVal;
  if (s==null) {
    return defaultVal;
  }    
  try {
    // The Boolean constructor yields true only for "true" in any case and never throws, so "yes"
    // or "1" gives false rather than defaultVal; only null returns the default.
    val = (new Boolean(s)).booleanValue();
  } catch (NumberFormatException nfe) {
    Debug.trace("BOGUS value in Misc.parseBoolean: " + s);
  }
  return val;
}


public static void
closeEnum(NamingEnumeration ne) {
  if (ne == null) {
    Debug.trace("Misc.closeEnum: NULL closeEnum");
    return;
  }
  try {
    // A close failure is traced and swallowed, so callers can use this in cleanup code without a
    // catch.
    ne.close();
  } catch (NamingException ex) {
    Debug.trace("\n Misc.closeEnum: ignore this ex= " + ex);
  }      
}



public static void
closeCtx(ExtendedDirContext edc) {
  try {
    if (edc != null) {
      edc.close();
    }
  } catch (NamingException ex) {
    Debug.trace("\n Misc.closeCtx: ignore this ex= " + ex);
  }    
}




}
