package com.novell.gw.jclient.application;

import java.awt.AlphaComposite;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Window;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceAdapter;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceMotionListener;
import java.util.LinkedList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

/**
 * This is a drag source which uses  ghost painting
 */
public class GhostComponent
{
    // the ghost image icon
    private ImageIcon icon;

    // the Component we want to paint
    private Component component;

    // the component on which drag gestures are recognized
    private Component dndTarget;

    // a custom JComponent which paints the ghost image
    private JComponent painter;

    // the JLayerdPane we paint the ghost image on
    private JLayeredPane layeredPane;

    // coordinate of point where drag started rel to component
    private Point dragOrigin;

    //Double buffering
    private List<Component> bufferedComponents = new LinkedList<Component>();

    private Transferable transferData;
    private int dnDActions;

    // the drag motion listener
    private DragSourceMotionListener dragSourceMotionListener = new DSListener();

    /**
     * Constructs an GhostComponent object where the dnd target is the painted component itself.
     *
     * @param component  The Component that will be painted.
     * @param transferData Data to be transfered in dnd operation
     * @param dndAction Symbolic constants defined in java.awt.dnd.DnDConstants
     */
    public GhostComponent (Component component, Transferable transferData, int dndAction)
    {
         // The painted component itself recognizes the drag gesture.
         this(component, transferData, dndAction, component);
    }

    /**
     * Constructs an GhostComponent object where the dnd target is a subcomponent of <code>component</code>.
     *
     * @param component  The Component that will be painted.
     * @param transferData Data to be transfered in dnd operation
     * @param dndAction Symbolic constants defined in java.awt.dnd.DnDConstants
     * @param dndTarget Component that will be used as the drag source
     */
    public GhostComponent (Component component, Transferable transferData, int dndAction, Component dndTarget)
    {
        this.transferData = transferData;
        this.dnDActions = dndAction;
        this.component = component ;
        this.dndTarget = dndTarget;

        // The icon paints the live component, so the ghost shows its state and size at paint time.
        icon = new ImageIcon(this.component);
        init();
    }


    /**
     * Must run after the fields are set, because the recognizer uses dndTarget and dnDActions. It
     * is registered once per instance.
     */
    private void init() {

        painter = new JComponent() {

            // Draws the component at 30% opacity over whatever lies beneath.
            public void paint(Graphics g)
            {
                ((Graphics2D)g).setComposite(
                    AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.3f));
                icon.paintIcon(this, g, 0, 0);
            }
        };

         // create the default DragSource instance
        DragSource dragSource = DragSource.getDefaultDragSource();

         // the DragGestureRecognizer
        dragSource.createDefaultDragGestureRecognizer(
            dndTarget,
            dnDActions,
            new DGListener());
    }

    /**
     * Recursively switches double buffering. Turning it off records each JComponent that had it
     * on; turning it on restores only the recorded ones, so components that were never buffered
     * stay unbuffered. Non-container leaves are not visited.
     */
    private void setDoubleBuffered(Component comp, boolean doublebuffer)
    {
        if (comp instanceof Container){
            final Component[] children = ((Container)comp).getComponents();
            for (int i = 0; i < children.length; i++) {
                setDoubleBuffered(children[i], doublebuffer);
            }

            if (comp instanceof JComponent)
            {
                boolean isBuffered = comp.isDoubleBuffered();
                if (doublebuffer) {
                    if (bufferedComponents.contains(comp))
                    {
                        ((JComponent)comp).setDoubleBuffered(doublebuffer);
                        bufferedComponents.remove(comp);
                    }
                }
                else
                {
                    if (isBuffered)
                    {
                        ((JComponent)comp).setDoubleBuffered(doublebuffer);
                        bufferedComponents.add(comp);
                    }
                }
            }
        }
    }

    /**
     * It implements:
     * <UL>
     * <LI>a DragSourceListener which moves the ghost image with the mouse and removes it when the drag ends.
     * </UL>
     *
     */
    private class DSListener
        extends DragSourceAdapter
    {
        int x, y;

        public void dragMouseMoved(DragSourceDragEvent dsde)
        {
            Point p = layeredPane.getLocationOnScreen();

            // Screen position minus the pane's screen origin gives pane coordinates, and
            // subtracting dragOrigin keeps the grabbed point under the cursor. For example, mouse
            // x 500, pane x 100 and origin x 20 give painter x 380.
            x = dsde.getX() - p.x - dragOrigin.x;
            y = dsde.getY() - p.y - dragOrigin.y;

            painter.setLocation(x, y);
            // The size is refreshed on every move, so a resized component is followed.
            painter.setSize(component.getWidth(), component.getHeight());
            painter.repaint();
        }

        /**
         * Undoes everything dragGestureRecognized set up: it hides and removes the painter,
         * removes the motion listener and restores buffering.
         */
        public void dragDropEnd(DragSourceDropEvent dsde)
        {
                painter.setSize(0, 0);

                layeredPane.repaint();
                // remove the motion listener from the DragSource
                dsde.getDragSourceContext().getDragSource().removeDragSourceMotionListener(
                    dragSourceMotionListener);

                // remove the JComponent from the JLayeredPane
                layeredPane.remove(painter);

                setDoubleBuffered(component, true);
                // Cleared so the next drag starts with an empty record.
                bufferedComponents.clear();
        }
    }

    /**
     * Finds the layeredPane for the specified Component.
     */
    private void initLayeredPane()
    {
        // layeredPane is only updated when the window is a RootPaneContainer.
        Window window = SwingUtilities.getWindowAncestor(
            component);

        if (window instanceof RootPaneContainer)
            layeredPane = ((RootPaneContainer)window).getLayeredPane();


        // add the painter to the drag layer
        // (z index of 0)
        layeredPane.add(painter,
            JLayeredPane.DRAG_LAYER,
            0);
    }

    /**
     * It implements:
     * <UL>
     * <LI>a DragGestureListener which initializes the drag operation
     * </UL>
     *
     */
    private class DGListener
        implements DragGestureListener
    {
        public void dragGestureRecognized(DragGestureEvent dge)
        {
            // Recorded on every gesture; dragMouseMoved offsets the ghost by it.
            dragOrigin = SwingUtilities.convertPoint(dndTarget, dge.getDragOrigin(), component);

            // A drag starts only when the gesture's action is among the allowed actions.
            if ((dge.getDragAction() & dnDActions) != 0) {
                    initLayeredPane();
                    // Buffering stays off for the whole drag until dragDropEnd restores it.
                    setDoubleBuffered(component, false);
                     // begin the drag
                    dge.startDrag(
                        DragSource.DefaultCopyNoDrop,
                        transferData,
                        new DSListener());

                    // Added once per drag and removed again in dragDropEnd.
                    dge.getDragSource().addDragSourceMotionListener(
                        dragSourceMotionListener);
            }
        }
    }

    /**
     * Icon the size of the component that paints the component as it currently looks.
     */
    private static class ImageIcon
        implements Icon
    {
        private Component component;

        public ImageIcon(Component component)
        {
            this.component = component;
        }

        public void paintIcon(Component c, Graphics g, int x, int y) {
            // Clips painting to the icon's bounds at the given offset.
            Graphics gr = g.create(x, y, getIconWidth(), getIconHeight());
            component.paint(gr);
            gr.dispose();
        }

        public int getIconWidth() {
            return component.getWidth();
        }

        public int getIconHeight() {
            return component.getHeight();
        }
    }
}
