/*
 * Adapts an ExtendedDirContext to the DsuiModel interface, forwarding attribute values, rights
 * checks and listener registration to that context.
 */
package com.novell.gw.admin.ui;

import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.Debug;
import com.novell.gw.util.PropertyChangeObservable;

import java.beans.PropertyChangeListener;

import javax.naming.NamingException;

/**
* This is a Model for an EDC object.
*/
public class EdcModel implements DsuiModel {

  /**
   * May be null; reads then return null, writes are dropped, both rights checks give false and no
   * listener is attached.
   */
  private ExtendedDirContext edc;

  public EdcModel(ExtendedDirContext gwObj) {
    edc = gwObj;
  }

  public Object getAttrValue(String attrTag) {
    // A NamingException is traced and swallowed, so the caller gets null and DsuiView.updateValue
    // shows the descriptor's default value.
    if (edc != null) try {
      return edc.getAttrValue(attrTag);
    } catch (NamingException ne) {Debug.traceException(ne);}

    return null;
  }

  public void setAttrValue(String attrTag, Object value) {
    if (edc != null) try {
      edc.setAttrValue(attrTag, value);
    } catch (NamingException ne) {Debug.traceException(ne);}
  }

  public boolean canRead(String attrTag) {
    if (edc == null) return false;
    return edc.getAttrRights(attrTag).hasReadRights();
  }

  public boolean canWrite(String attrTag) {
    if (edc == null) return false;
    return edc.getAttrRights(attrTag).hasWriteRights();
  }

  /**
  * Only the GW objects listening for property changes need to do anything.
  */
  public void addPropertyChangeListener(PropertyChangeListener pcl) {
    // The context must also implement PropertyChangeObservable, otherwise this cast throws
    // ClassCastException.
    if (edc != null) ((PropertyChangeObservable)edc).addPropertyChangeListener(pcl);
  }
}
