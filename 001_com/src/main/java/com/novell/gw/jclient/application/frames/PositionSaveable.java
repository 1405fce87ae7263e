package com.novell.gw.jclient.application.frames;

import java.awt.Rectangle;

/**
 * Interface which labels Frames to keep there position and size and
 * frame name across different frame instances.<br>
 * Frames which need to save their last known position, size a frame name
 * across different frame instances mus implement this interface
 * <ul>
 * <li>
 * <code>getFrameName</code> must return a unique and fixed (!) name for
 * this frame.  This name will be used as key in
 * <code>GUIManager</code>.
 * </li>
 * <li>
 * <code>getBounds</code> must return the bounds of this instance
 * of the implementing <code>Frame</code>.  Normally it returns
 * <code>this.getBounds()</code><br>
 * Note: <code>getSize</code> does <b>not</b> work.  It returns only the dimension
 * and nor position
 * </li>
 * </ul>
 */
public interface PositionSaveable
{
    /**
     * Returns the unique name for this <code>Frame</code>
     */
    public abstract String getFrameName();

    /**
     * Return the current bounds of <code>this</code> instance
     */
    public abstract Rectangle getBounds();
}
