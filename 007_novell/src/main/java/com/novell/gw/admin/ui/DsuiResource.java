package com.novell.gw.admin.ui;

import com.novell.gw.util.Resource;

import java.util.MissingResourceException;
import java.util.StringTokenizer;

public class DsuiResource {

  private final static Resource dsuiRes =
    Resource.getBundle("com.novell.gw.admin.ui.Dsui");

  public static final String COLON = dsuiRes.getString("colon");

  /**
  * Returns the display string from the resource bundle associated with the specified id.
  */
  public static String getString( int id ) {
    return getString( String.valueOf( id ) );
  }

  public static String getString( String key ) {
    return dsuiRes.getString( key );
  }

  public static String getNdsString( String key ) {
    // Spaces and colons in the name become underscores to form the key, e.g. "A B:C" looks up
    // "A_B_C".
    String id = key.replace(' ', '_');
    id = id.replace(':', '_');
    return dsuiRes.getString( id );
  }

  public static String getNdsAttrLabel( String nds ) {
    String label;
    try {
      // Spaces become dots and ".label" is appended; when no such key exists the raw name is used
      // as the label.
      label = nds.replace(' ', '.');
      label = dsuiRes.getString(label + ".label");
    } catch ( MissingResourceException mre ) {
      label = nds;
    }
    return label;
  }

  public static String getFlaimAttrLabel( int id ) {
    return getAttrLabel( String.valueOf( id ) );
  }

  public static String getAttrLabel( String attrName ) {
    String theString;
    try {
      theString = attrName.replace(' ', '.');
      theString = dsuiRes.getString(theString + ".label");
    } catch ( MissingResourceException mre ) {
      theString = attrName;
    }

    return theString;
  }

  public static String getAttrLabelWithColon( String attr ) {
    StringBuffer strbuf = new StringBuffer(getAttrLabel( attr ));
    // Only the attribute label has a fallback; a missing "colon" key is not caught here.
    strbuf.append(dsuiRes.getString( "colon" ));
    return strbuf.toString();
  }

  /**
   * Returns the key itself instead of failing when the bundle has no entry for it.
   */
  public static String getStringSafe( String key ) {
    String theString;
    try {
      theString = dsuiRes.getString( key );
    } catch ( MissingResourceException mre ) {
      theString = key;
    }

    return theString;
  }

  public static String getMappedLabel( int id, int value ) {
    return getMappedLabel( String.valueOf( id ), value );
  }

  /**
  * Returns the label paired with the given number in the attribute's
  * comma-separated "number,label" mapping, or null if there is none.
  */
  public static String getMappedLabel( String attrName, int number )  {
    String theString = null;
    try {
      // The mapping holds alternating number and label tokens, e.g. "1,Daily,7,Weekly" with 7
      // gives "Weekly". The first matching pair wins; a non-numeric number token or an unpaired
      // last token is not caught here.
      StringTokenizer st = new StringTokenizer(getString(attrName + ".mapping"), ",");
      int id;
      String label;
      while (st.hasMoreTokens()) {
        id = Integer.parseInt(st.nextToken());
        label = st.nextToken();
        if (id == number) {
          theString = label;
          break;
        }
      }
    } catch ( MissingResourceException mre ) {
      theString = null;
    }

    return theString;
  }

  /**
   * Returns the text box bounds of an attribute: spaces and colons in the name become
   * underscores, e.g. "A B:1" looks up "A_B_1.bounds".
   */
  public static String getAttrBounds( String attrId ) {
    return dsuiRes.getString(attrId.replace(' ', '_').replace(':', '_') + ".bounds");
  }

  /**
   * Like getAttrLabel(String), and with colon true a COLON is appended to a label found in the
   * bundle when it does not end with one already.
   */
  public static String getAttrLabel( String attrName, boolean colon ) {
    String label = getAttrLabel(attrName);
    if (colon && !label.equals(attrName) && !label.endsWith(COLON))
      label += COLON;
    return label;
  }

  /**
   * Returns the units label of an attribute ("id.units"), or null when there is none.
   */
  public static String getUnitsLabel( int id ) {
    try {
      return dsuiRes.getString(id + ".units");
    } catch ( MissingResourceException mre ) {
      return null;
    }
  }

}
