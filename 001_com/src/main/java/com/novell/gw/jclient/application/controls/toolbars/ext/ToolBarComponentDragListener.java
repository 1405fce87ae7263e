/*
 * Makes a toolbar component draggable and handles the drag from the source side. The constructor
 * attaches a drag gesture recognizer to the component and, recursively, to the children of any
 * JPanel inside it. It keeps every recognizer so clear() can detach them. A recognized gesture
 * starts a drag of the given Transferable, and while it runs the cursor shows move, copy or a
 * trash image. When a move-capable drag ends without a successful drop, the dragged component is
 * removed from its ApplicationFrameToolBar parent.
 */
package com.novell.gw.jclient.application.controls.toolbars.ext;

import com.novell.gw.jclient.application.controls.toolbars.ApplicationFrameToolBar;
import com.novell.gw.jclient.application.resources.ImageResources;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragGestureRecognizer;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

public class ToolBarComponentDragListener implements DragGestureListener, DragSourceListener {
    private static Logger logger = Logger.getLogger(ToolBarComponentDragListener.class);
    private JComponent dragSource;

    /**
     * Bit mask of DnDConstants actions allowed from this source. Gestures with none of these bits
     * are ignored, and a failed drop removes the component only when ACTION_MOVE is set.
     */
    private int sourceDndActions;
    private Transferable transferable;
    private List<DragGestureRecognizer> dragGestureRecognizerList = new ArrayList();

    /**
     * Custom cursor built when the class loads, with its hot spot at the top-left corner; it is
     * shown when a movable component is dragged off a drop target.
     */
    public final static Cursor THROW_OUT_CURSOR = Toolkit.getDefaultToolkit().createCustomCursor(ImageResources.CURSOR_MOVE_ITEM_TO_TRASH.getImage(), new Point(0, 0), "THROW_OUT_CURSOR");
    public final static String STR_THROW_OUT_CURSOR_NAME = "THROW_OUT_CURSOR";

    public ToolBarComponentDragListener(JComponent dragSource, int sourceDndActions, Transferable transferable) {
        this.dragSource = dragSource;
        this.sourceDndActions = sourceDndActions;
        this.transferable = transferable;
        init();
    }

    private void init() {
        createDefaultDragGestureRecognizer(dragSource);
    }

    /**
     * Recurses only into JPanel containers: each child of a JPanel gets its own recognizer, and
     * any child that is itself a JPanel is searched further.
     */
    private void createDefaultDragGestureRecognizer(Component c) {
        DragGestureRecognizer dragGestureRecognizer = DragSource.getDefaultDragSource().
                createDefaultDragGestureRecognizer(
                        c,
                        sourceDndActions,
                        this);
        dragGestureRecognizerList.add(dragGestureRecognizer);

        Component[] componentSet;
        if (c instanceof JPanel) {
            componentSet = ((JPanel) c).getComponents();
            for (Component component : componentSet) {
                createDefaultDragGestureRecognizer(component);
            }
        }
    }

    /**
     * Returns the payload for the component flavor, or null when the flavor is not supported or
     * reading it throws; the exception is logged as a warning.
     */
    private static Object getTransferData(Transferable transferable) {
        Object object = null;
        if (transferable.isDataFlavorSupported(TransferableToolBarComponent.componentFlavor)) {

            try {
                object = transferable.getTransferData(TransferableToolBarComponent.componentFlavor);
            } catch (Exception ufe) {
                logger.warn("Exception: " + ufe);
            }
        }
        return object;
    }

    // DragGestureListener

    public void dragGestureRecognized(DragGestureEvent dge) {
        // With sourceDndActions set to ACTION_MOVE (2), a copy gesture (1) gives 1 & 2 = 0 here,
        // so no drag starts.
        if ((dge.getDragAction() & sourceDndActions) == 0)
            return;

        // A null cursor lets the drag source determine the cursor
        dge.startDrag(null, transferable, this);

        logger.debug("drug started...........");
    }

    // DragSourceListener

    public void dragOver(DragSourceDragEvent dsde) {
        // Move takes precedence over copy when the drop action has both bits; with neither bit
        // set, the cursor is left unchanged.
        if ((dsde.getDropAction() & DnDConstants.ACTION_MOVE) != 0) {
            dsde.getDragSourceContext().setCursor(DragSource.DefaultMoveDrop);
        } else if ((dsde.getDropAction() & DnDConstants.ACTION_COPY) != 0) {
            dsde.getDragSourceContext().setCursor(DragSource.DefaultCopyDrop);
        }
    }

    public void dragEnter(DragSourceDragEvent dsde) {

        if ((dsde.getDropAction() & DnDConstants.ACTION_MOVE) != 0) {
            dsde.getDragSourceContext().setCursor(DragSource.DefaultMoveDrop);
        } else if ((dsde.getDropAction() & DnDConstants.ACTION_COPY) != 0) {
            dsde.getDragSourceContext().setCursor(DragSource.DefaultCopyDrop);
        }
    }

    public void dragExit(DragSourceEvent dse) {
        // Leaving a drop target checks the source's allowed actions, not the current drop action:
        // a movable component shows the trash cursor, a copy-only one the no-drop cursor.
        if ((dse.getDragSourceContext().getSourceActions() & DnDConstants.ACTION_MOVE) != 0) {
            dse.getDragSourceContext().setCursor(THROW_OUT_CURSOR);
        } else if ((dse.getDragSourceContext().getSourceActions() & DnDConstants.ACTION_COPY) != 0) {
            dse.getDragSourceContext().setCursor(DragSource.DefaultCopyNoDrop);
        }
    }

    public void dragDropEnd(DragSourceDropEvent dsde) {
        processDropEvent(dsde);
    }

    public void dropActionChanged(DragSourceDragEvent dsde) {
        logger.warn("drop action changed");
    }

    /* @see DragSourceListener#dragDropEnd(java.awt.dnd.DragSourceDropEvent) */
    private void processDropEvent(DragSourceDropEvent e) {
        // A failed move means the component was dropped outside any toolbar, so it is removed
        if (!e.getDropSuccess() && (sourceDndActions & DnDConstants.ACTION_MOVE) != 0) {
            logger.debug("removind component from drag source");
            logger.debug("drop succeeded: " + e.getDropSuccess());
            ToolBarComponentTransferData toolBarComponentTransferData = (ToolBarComponentTransferData) getTransferData(transferable);
            // The toolbar is taken from the dragged component's current parent, so the cast needs
            // the component to sit directly in an ApplicationFrameToolBar; this local shadows the
            // dragSource field.
            ApplicationFrameToolBar dragSource = (ApplicationFrameToolBar) toolBarComponentTransferData.getComponent().getParent();
            logger.debug("drag source: " + dragSource.getName());
            dragSource.removeToolBarComponent(toolBarComponentTransferData.getComponent());
            dragSource.validate();
            ((JComponent) dragSource.getParent()).updateUI();
        }

        // Uses the dragSource field and runs on every drop end, successful or not.
        dragSource.updateUI();
    }

    /**
     * Detaches every recognizer from its component and empties the list, after which this listener
     * starts no more drags.
     */
    public void clear() {
        for (DragGestureRecognizer dragGestureRecognizer : dragGestureRecognizerList) {
            dragGestureRecognizer.setComponent(null);
        }
        dragGestureRecognizerList.clear();
    }
}
