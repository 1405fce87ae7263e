package com.novell.gw.admin.widgets;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * A class used internally by TimeEditor
 */
class TimeEditorFocusAdapter extends FocusAdapter
{
  /**
   * The corresponding TimeEditor
   */
  private final TimeEditor timeEditor;

  /**
   * Constructs this object
   */
  TimeEditorFocusAdapter( TimeEditor te )
  {
    timeEditor = te;
  }

  /**
   * The focus was lost from a component. In
   * this case, the time field(s)
   */
  public void focusLost( FocusEvent evt )
  {
    // This adapter must only be added to GWTextField sources, or the cast throws. The text is
    // parsed again on every focus loss.
    GWTextField field = ( GWTextField ) evt.getSource();

    timeEditor.parseTimeString( field.getText() );
  }
}
