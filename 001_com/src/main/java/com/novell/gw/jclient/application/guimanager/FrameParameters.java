/*
 * Holds one window's saved layout: a bounds rectangle, an integer state, two divider locations and
 * four flags for the quick preview, the attachment window and the quick viewer toolbar. Plain
 * getters and setters read and write these fields, and the x, y, width and height getters all
 * derive from the one bounds rectangle. Equality compares every field, so two instances are equal
 * only when all their layout values match.
 */
package com.novell.gw.jclient.application.guimanager;

import java.awt.Rectangle;

import org.apache.log4j.Logger;

/**
 * Container for main window size, position and state
 */
public class FrameParameters {

    private static Logger logger = Logger.getLogger(com.novell.gw.jclient.application.guimanager.FrameParameters.class);

    private int winState = 0;
    /**
     * Starts as an empty rectangle at 0,0 with zero size, so a fresh instance reports x, y, width
     * and height of 0 until setBounds replaces it. It must stay non-null, because the four bound
     * getters and equals dereference it.
     */
    private Rectangle bounds = new Rectangle();
    /**
     * Both divider locations start at 200 until a setter overrides them.
     */
    private int quickViewerDividerLocation = 200;
    private boolean quickPreviewVisible = true;
    private boolean quickPreviewFullSized = true;
    private int treeDividerLocation = 200;
    private boolean showAttachmentWindow = true;
    private boolean showQuickViewerToolbar = true;

    /**
     * Main window x-position
     * @return int
     */
    public int getWinX() {
        // Rectangle keeps integer coordinates and getX returns them as a double, so the cast back
        // to int loses nothing; for a rectangle at (120, 80) this returns 120.
        return (int) bounds.getX();
    }

    /**
     * Main window y-position
     * @return int
     */
    public int getWinY() {
        return (int) bounds.getY();
    }

    /**
     * Main window width
     * @return int
     */
    public int getWinWidth() {
        return (int) bounds.getWidth();
    }

    /**
     * Main window height
     * @return int
     */
    public int getWinHeight() {
        return (int) bounds.getHeight();
    }

    /**
     * Main window state
     * @return int
     */
    public int getWinState() {
        return winState;
    }

    /**
     * set main window state
     * @param winState int
     */
    public void setWinState(int winState) {
        this.winState = winState;
    }

    /**
     * @return Rectangle
     */
    public Rectangle getBounds() {
        // Returns the stored rectangle itself, so changing it from outside alters these parameters
        // and the result of equals.
        return bounds;
    }

    /**
     * @param bounds Rectangle
     */
    public void setBounds(Rectangle bounds) {
        // Keeps the caller's reference rather than a copy, so later changes to that rectangle show
        // through getWinX and the other bound getters.
        this.bounds = bounds;
    }

    /**
     * @return int
     */
    public int getQuickViewerDividerLocation() {
        return quickViewerDividerLocation;
    }

    /**
     * @param quickViewerDividerLocation int
     */
    public void setQuickViewerDividerLocation(int quickViewerDividerLocation) {
        this.quickViewerDividerLocation = quickViewerDividerLocation;
    }

    /**
     * @return int
     */
    public int getTreeDividerLocation() {
        return treeDividerLocation;
    }

    /**
     * @param treeDividerLocation  int
     */
    public void setTreeDividerLocation(int treeDividerLocation) {
        this.treeDividerLocation = treeDividerLocation;
    }

    public void setQuickPreviewVisible(boolean quickPreviewVisible) {
        this.quickPreviewVisible = quickPreviewVisible;
    }

    public boolean isQuickPreviewVisible() {
        return quickPreviewVisible;
    }

    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        // Also returns false for null, since instanceof is false for null.
        if (!(obj instanceof FrameParameters))
            return false;
        FrameParameters frameParameters = (FrameParameters) obj;
        // Bounds are compared with Rectangle.equals, that is by position and size, and every other
        // field is compared by value; any single difference, such as a divider at 200 against one
        // at 210, makes the result false.
        return (this.getBounds().equals(frameParameters.getBounds())
                && (this.winState == frameParameters.getWinState())
                && (this.quickPreviewVisible == frameParameters.quickPreviewVisible)
                && (this.quickPreviewFullSized == frameParameters.quickPreviewFullSized)
                && (this.treeDividerLocation == frameParameters.treeDividerLocation)
                && (this.showAttachmentWindow == frameParameters.showAttachmentWindow)
                && (this.showQuickViewerToolbar == frameParameters.showQuickViewerToolbar)
                && (this.treeDividerLocation == frameParameters.treeDividerLocation)
                && (this.quickViewerDividerLocation == frameParameters.quickViewerDividerLocation));
    }

    /**
     * @return boolean
     */
    public boolean isQuickPreviewFullSized() {
        return quickPreviewFullSized;
    }

    /**
     * @param quickPreviewFullSized boolean
     */
    public void setQuickPreviewFullSized(boolean quickPreviewFullSized) {
        this.quickPreviewFullSized = quickPreviewFullSized;
    }

    /**
     * @return boolean
     */
    public boolean isShowAttachmentWindow() {
        return showAttachmentWindow;
    }

    /**
     * @param showAttachmentWindow boolean
     */
    public void setShowAttachmentWindow(boolean showAttachmentWindow) {
        this.showAttachmentWindow = showAttachmentWindow;
    }

    /**
     * @return boolean
     */
    public boolean isShowQuickViewerToolbar() {
        return showQuickViewerToolbar;
    }

    /**
     * @param showQuickViewerToolbar boolean
     */
    public void setShowQuickViewerToolbar(boolean showQuickViewerToolbar) {
        this.showQuickViewerToolbar = showQuickViewerToolbar;
    }

}
