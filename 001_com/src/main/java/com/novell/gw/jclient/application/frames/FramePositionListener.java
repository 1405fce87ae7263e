package com.novell.gw.jclient.application.frames;

import com.novell.gw.jclient.application.guimanager.FrameParameters;
import com.novell.gw.jclient.application.guimanager.GUIManager;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Saves the tracked frame's bounds under its frame name on every move and resize, so it can be
 * restored in place.
 */
public class FramePositionListener extends ComponentAdapter {

  private PositionSaveable frame = null;

  /**
   * Constructor
   * @param frame Frame to track
   */
  public FramePositionListener(PositionSaveable frame) {
    this.frame = frame;
  }

  /**
   * Called when the windows is resized
   * @param e ComponentEvent
   */
  public void componentResized(ComponentEvent e) {
    notifyToSave();
  }

  /**
   * Called when the window is moved
   * @param e ComponentEvent
   */
  public void componentMoved(ComponentEvent e) {
    notifyToSave();
  }

  /**
   * Save frame parameters
   */
  private void notifyToSave() {
    // Read-modify-write keeps the other stored parameters.
    FrameParameters fp = GUIManager.getFrameParameters(frame.getFrameName());
    fp.setBounds(frame.getBounds());
    GUIManager.saveFrameParameters(frame.getFrameName(), fp);
  }
}
