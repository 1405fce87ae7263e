package com.novell.gw.jclient.bl.om.options;

/**
 * ComponentInfo wrapper for separator component. Separator component value is
 * SEPARATOR.
 * 
 */
public class SeparatorInfo extends ComponentInfo {
  /**
   * Constructor.
   */
  SeparatorInfo() {
    // Only code in this package can create it. The fixed value "SEPARATOR" marks the component as
    // a separator.
    super("SEPARATOR");
  }
}
