/*
 * Lays out a tool bar's children in as many rows as its width needs, and grows the container's
 * preferred height to fit them. Visible children are grouped into segments, each ending at a
 * CustomizableToolBarSeparator. Whole segments are placed in a row until the next one does not
 * fit, and that row is then written out with moveComponents. A segment wider than a row is split
 * button by button. Between rows a full-width JSeparator is inserted into the container, and the
 * next layout removes these separators before it starts again.
 */
package com.novell.gw.jclient.application.controls.toolbars.ext;

import com.syreren.CustomizableToolBarSeparator;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JSeparator;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

public class MultilineToolBarLayout extends FlowLayout
{
	private static final Logger logger = Logger.getLogger(MultilineToolBarLayout.class);

    public MultilineToolBarLayout(int horizontalGap, int verticalGap)
    {
        // LEADING matches none of the cases in moveComponents, so rows start at the left edge
        // unless setAlignment changes this.
        super(FlowLayout.LEADING, horizontalGap, verticalGap);
    }

    public MultilineToolBarLayout()
    {
        this(5,5);
    }


    public void layoutContainer(Container container)
    {
        synchronized(container.getTreeLock())
        {
            Insets i = container.getInsets();
            int hGap = getHgap();
            int vGap = getVgap();

            //Removes JSeparators that are added when this method is called
            for (int ii = container.getComponentCount()-1; ii >= 0; ii--)
            {
                // Only exact JSeparator instances are removed, so subclasses such as the tool
                // bar's own separators are kept. The loop runs backwards so that removing a child
                // does not shift the indices still to be checked.
                if (container.getComponent(ii).getClass().getName().equals("javax.swing.JSeparator"))
                    container.remove(ii);
            }

            boolean ctrOrient = container.getComponentOrientation().isLeftToRight();


            // A row's usable width excludes both insets and a horizontal gap on each side.
            int wrapWidth = container.getWidth() - (i.left + i.right + hGap*2);

            int maxRowHeight = 0;
            int compCount = container.getComponentCount();

            int curX = 0;
            int curY = i.top + vGap;
            int curColComp = 0;
            // colHeight adds up the total height the container needs, insets included; curY is the
            // top of the row being built.
            int colHeight = i.top + i.bottom + vGap;

            int numComps = compCount;


            //First the separators are detected
            List separatorsList = new ArrayList();
            Segment currentSegment = new Segment();
            for (int ii = 0; ii < numComps; ii++)
            {
                Component component = container.getComponent(ii);
                if (component.isVisible())
                {
                    // moveComponents centers components using getWidth and getHeight, so each
                    // visible child is first sized to its preferred size here.
                    component.setSize(component.getPreferredSize());
                    currentSegment.components.add(component);
                    // A separator belongs to the segment it closes, so it stays on the same row as
                    // the buttons before it.
                    if (component instanceof CustomizableToolBarSeparator)
                    {
                        separatorsList.add(currentSegment);
                        currentSegment.initSegmentSize(hGap);
                        currentSegment = new Segment();
                    }
                }
            }
            // The segment after the last separator is always added, even when it is empty, and its
            // width is then just hGap.
            separatorsList.add(currentSegment);
            currentSegment.initSegmentSize(hGap);

            //Segments are placed in rows; a segment that doesn't fit in the
            //current row starts a new one
            int lastIndex = 0;
            int numSegments = separatorsList.size();


            for (int segmentIndex = 0; segmentIndex < numSegments; segmentIndex++)
            {
                Segment seg = (Segment) separatorsList.get(segmentIndex);
                int segWidth = seg.getMaxWidth();
                // curX counts segment widths only. Each width already holds its own gaps: with
                // hGap 5 and buttons 20 and 30 wide, the width is 5 + 25 + 35 = 65.
                if (curX+segWidth <= wrapWidth)
                {
                    curX += segWidth;
                    maxRowHeight = Math.max(maxRowHeight, seg.getMaxHeight());
                }
                else
                {
                    // Segments from lastIndex up to the current one are waiting in this row. They
                    // are written out, and the current segment is tried again on a fresh row.
                    if (segmentIndex > lastIndex)
                    {
                        //Move all the components from the last segment added to this point
                        int widthToMove = 0;
                        int compToMove = 0;
                        for (int ii = lastIndex; ii < segmentIndex; ii++)
                        {
                            Segment s = (Segment) separatorsList.get(ii);
                            maxRowHeight = Math.max(maxRowHeight, s.getMaxHeight());
                            widthToMove += s.getMaxWidth();
                            if (s.components.size() > 0)
                                compToMove = countThrough(container, s.components.get(s.components.size()-1), curColComp);
                        }
                        moveComponents(container, i.left+hGap, curY,
                                widthToMove,
                                maxRowHeight, curColComp, curColComp+compToMove, ctrOrient);
                        lastIndex = segmentIndex;
                        segmentIndex--; //Do this so the next cycle do not change the segment number
                        //since we are doing this in order to create a new row in the bar
                        curColComp += compToMove;
                        colHeight += vGap + maxRowHeight;
                        curY += vGap + maxRowHeight;
                        curX = 0;
                        maxRowHeight = 0;
                    }
                    else //A single segment wider than the row is split over several rows
                    {
                        // The segment does not fit even on an empty row, so its components are
                        // walked one by one, and a row is written out each time the next component
                        // would pass wrapWidth.
                        lastIndex = segmentIndex+1;
                        int componentsInSegment = seg.components.size();

                        if (componentsInSegment > 0)
                        {
                            int segmentWidth = 0;
                            int sizeComp = 0;
                            curX = 0;
                            for (int comp = 0; comp < componentsInSegment; comp++)
                            {
                                Component last = (Component) seg.components.get(comp);
                                Dimension lastDim = last.getPreferredSize();

                                // The curX != 0 test puts a component wider than the row on a row
                                // of its own instead of looping on it.
                                if (curX != 0 && curX + lastDim.width > wrapWidth)
                                {
                                    //Si el componente a agrupar es un separador y es el último
                                    //de un grupo de botones agruparlo con el anterior, o quitarlo
                                    //del grupo de botones actual.
                                    if (comp == componentsInSegment-1 && last instanceof CustomizableToolBarSeparator)
                                    {
                                        // When more than one component is on the row, the row ends
                                        // one button earlier, so that button moves down together
                                        // with the closing separator. sizeComp is then recomputed
                                        // from container order.
                                        if (sizeComp > 1) //Separador último de grupo de botones
                                        {
                                            sizeComp--;
                                            comp--;
                                            segmentWidth -= ((Component) seg.components.get(comp)).getPreferredSize().width;
                                        }
                                        else if (sizeComp == 1) //El último separador que se añade
                                        {
                                            // When only one component is on the row, comp is moved
                                            // past the separator, so the separator joins that row.
                                            // The loop then ends, and sizeComp, reset to 0, skips
                                            // the final write-out.
                                            sizeComp++;
                                            comp++;
                                            segmentWidth += last.getPreferredSize().width;
                                        }
                                    }
                                    sizeComp = countThrough(container, seg.components.get(comp-1), curColComp);
                                    moveComponents(container, i.left+hGap, curY,
                                        segmentWidth,
                                        maxRowHeight, curColComp, curColComp+sizeComp, ctrOrient);
                                    colHeight += vGap + maxRowHeight;
                                    curY += vGap + maxRowHeight;
                                    curColComp += sizeComp;
                                    sizeComp = 0;
                                    // comp steps back so the component that did not fit becomes
                                    // the first one on the next row.
                                    comp--;
                                    curX = 0;
                                    segmentWidth = 0;
                                }
                                else
                                {
                                    // Gaps are added only between components, never before the
                                    // first one in a row.
                                    if (curX > 0)
                                    {
                                        curX += hGap;
                                        segmentWidth += hGap;
                                    }
                                    curX += lastDim.width;
                                    segmentWidth += lastDim.width;
                                    maxRowHeight = Math.max(maxRowHeight, lastDim.height);
                                    sizeComp++;
                                }
                            }
                            // The components left over from the split segment form their own row.
                            if (sizeComp > 0)
                            {
                                sizeComp = countThrough(container, seg.components.get(componentsInSegment-1), curColComp);
                                moveComponents(container, i.left+hGap, curY, segmentWidth,
                                    maxRowHeight, curColComp, curColComp+sizeComp, ctrOrient);
                                colHeight += vGap + maxRowHeight;
                                curY += vGap + maxRowHeight;
                                curColComp += sizeComp;
                                curX = 0;
                                maxRowHeight = 0;
                            }
                        }
                    }
                    // After a wrap, a separator spanning the row is added only when more segments
                    // and unplaced children remain. It is inserted at curColComp so that container
                    // order keeps matching row order, and compCount grows to count it.
                    if (segmentIndex < numSegments-1 &&
                        curColComp < container.getComponentCount()) //Voy a ir añadiendo separadores, si hay.
                    {
                        JSeparator separator = new JSeparator();
                        Dimension dim = new Dimension(wrapWidth-hGap,separator.getPreferredSize().height+vGap);
                        separator.setSize(dim);
                        container.add(separator, curColComp);
                        moveComponents(container, i.left+hGap,
                                curY, wrapWidth,
                                dim.height+vGap,
                                curColComp, curColComp+1, ctrOrient);

                        compCount++;
                        colHeight += vGap + dim.height;
                        curY += vGap + dim.height;
                        curColComp++;
                    }
                }
            }
            
            // Any children not yet placed form the last row.
            if (curColComp < compCount)
            {
                colHeight += vGap + maxRowHeight;
                moveComponents(container, i.left+hGap,
                    curY, wrapWidth-curX, maxRowHeight,
                    curColComp, compCount, ctrOrient);
            }

            // The preferred size and the window are updated only when the height changed, so a
            // layout that leaves the height unchanged does not trigger another validation.
            if (container.getPreferredSize().height != colHeight)
            {
                container.setPreferredSize(new Dimension(container.getWidth(), colHeight));
                Window window = SwingUtilities.getWindowAncestor(container);
                if (window != null)
                    window.validate();
            }
        }
    }

    /**
     * The number of the container's children from index first up to and including last, hidden
     * ones too, so that a row moves every child that lies between its visible buttons.
     */
    private static int countThrough(Container container, Object last, int first)
    {
        // getComponentZOrder gives the child's index in the container's list.
        return container.getComponentZOrder((Component) last) + 1 - first;
    }

    //Esta función se limita a mover los componentes de sitio.
    private void moveComponents(Container target, int x, int y, int width, int height,
                                int rowStart, int rowEnd, boolean ltr)
    {
        synchronized(target.getTreeLock())
        {
            // Alignment shifts the row's start by all or half of the width it was given, and a
            // right-to-left orientation reverses which side LEFT and RIGHT refer to.
            switch (getAlignment())
            {
                case FlowLayout.LEFT:
                    x += ltr ? 0 : width;
                    break;
                case FlowLayout.CENTER:
                    x += width / 2;
                    break;
                case FlowLayout.RIGHT:
                    x += ltr ? width : 0;
                    break;
                case FlowLayout.TRAILING:
                    x += width;
                    break;
            }
            int numComponents = target.getComponentCount();

            for (int i = rowStart; i < rowEnd && i < numComponents; i++)
            {
                Component m = target.getComponent(i);
                // Hidden children inside the range are skipped but still counted, and they take no
                // space.
                if (m.isVisible())
                {
                    if (ltr)
                    {
                        // Each component is centered vertically in the row: with a row height of
                        // 30 and a button 20 high, it sits 5 below y.
                        m.setLocation(x, y + (height - m.getHeight()) / 2);
                    }
                    else
                    {
                        // In right-to-left order x is measured from the right edge, so components
                        // mirror the left-to-right placement.
                        m.setLocation(target.getWidth() - x - m.getWidth(),
                                      y + (height - m.getHeight()) / 2);
                    }
                    x += m.getWidth() + getHgap();
                }
                // Tool bar separators are stretched to the full row height and aligned to the
                // row's top.
                if (m instanceof CustomizableToolBarSeparator)
                {
                    CustomizableToolBarSeparator dummy = (CustomizableToolBarSeparator) m;
                    dummy.setLocation(dummy.getX(), y);
                    dummy.setSize(dummy.getWidth(), height);
                }
            }
        }
    }
    
    /**
     * Holds the visible components between two separators, with the width and height computed once
     * the segment is closed.
     */
    private static class Segment
    {
    	List components;
    	int width;
    	int height;
    	
    	Segment()
    	{
    		components = new ArrayList();
    		width = 0;
    		height = 0;
    	}
    	
        void initSegmentSize(int hgap)
        {
            // Width starts with one gap and adds each preferred width plus a gap; height is the
            // tallest preferred height.
            int segmentWidth = hgap;
            int size = components.size();
            for (int i = 0; i < size; i ++)
            {
                Dimension dim = ((Component) components.get(i)).getPreferredSize();
                segmentWidth += (dim.width + hgap);
                
                height = Math.max(height,dim.height);
            }
            
            width = segmentWidth;
        }
        
        int getMaxHeight()
        {
        	return height;
        }
        
        int getMaxWidth()
        {
            return width;	
        }
    	
    }
}
