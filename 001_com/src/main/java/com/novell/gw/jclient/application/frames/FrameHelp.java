package com.novell.gw.jclient.application.frames;

import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.HeadlessException;

import javax.help.resources.Constants;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.ListCellRenderer;
import javax.swing.tree.TreeCellRenderer;

/**
 * The online help frame.
 * <p>
 * This frame takes care about the online help components orientation.
 * 
 * @see javax.swing.JFrame
 * @see javax.help.JHelp
 */
@Deprecated
public class FrameHelp extends JFrame 
{
    /** The orientation used by the help components. */
    private ComponentOrientation orientation;

	/**
	 * Holds the last split pane whose sides were swapped.
	 */
	JSplitPane splitPane;
   
    /**
     * Main constructor.
     * @param content the JComponent that acts as the help content.
     * @throws java.awt.HeadlessException
     */
    public FrameHelp(JComponent content) throws HeadlessException {
        super();
        
        this.setTitle(StringResources.GROUPWISE_HELP);
        
        /*
         * Set orientation.
         */
        orientation = UIUtils.getComponentOrientation();
        getContentPane().setComponentOrientation(orientation);
        setComponentOrientation(orientation);
        
        /*
         * Update components.
         */
        content.setComponentOrientation(orientation);
        getContentPane().add(content, BorderLayout.CENTER);
        
        // The component tree is walked only for right-to-left orientation. In left-to-right mode
        // the help content is used as it is.
        if (!this.orientation.isLeftToRight()) 
           initComponentsTree(content);
        pack();
    }

    /**
     * Update a component orientation.
     * @param component the component to be updated.
     */
    private void initComponentsTree(JComponent component) {
        
        // Cell renderers reached through recursion may be null.
        if (component != null) {
            updateContainer(component);
            
            // if the component is a list, then get the cell renderer
            if (component instanceof JList) {
                ListCellRenderer renderer = ((JList)component).getCellRenderer();
                if (renderer instanceof JComponent) {
                    initComponentsTree((JComponent)renderer);
                }
            }
            // if the component is a tree, then get the cell renderer
            else if (component instanceof JTree) {
                TreeCellRenderer renderer = ((JTree)component).getCellRenderer();
                if (renderer instanceof Container) {
                    initComponentsTree((JComponent)renderer);
                }
            }
            // swap the two sides of the split pane
            else if (component instanceof JSplitPane) {
            	// Both sides are removed before being set again, so each one is detached before it
            	// goes into the opposite slot. This walk runs once per frame, so the swap is not
            	// undone. Both sides must be JComponents for the casts to work.
            	splitPane = (JSplitPane) component;        	
            	JComponent right = (JComponent) splitPane.getRightComponent();
            	JComponent left = (JComponent) splitPane.getLeftComponent();
            	splitPane.remove(right);
            	splitPane.remove(left);
            	splitPane.setRightComponent(left);
            	splitPane.setLeftComponent(right);	
            }
            // If the component is a Find Label, then change it to Find:
            else if (component instanceof javax.swing.JLabel) 
            {
                JLabel lbFind =  (JLabel) component;
                // Only a label whose text is exactly "Find: ", trailing space included, gets the
                // localized text.
                if (lbFind.getText().equals("Find: "))
                    lbFind.setText(StringResources.FIND_C);
            }
            
            String toolTipText = component.getToolTipText();
            if (toolTipText != null) 
            {
                // Tooltips are matched against the JavaHelp default resource strings. Only these
                // four actions get localized tooltips, and all others stay unchanged.
                Constants constants = new Constants();
                if (toolTipText.equals(constants.getString("tooltip.BackAction")))
                    component.setToolTipText(StringResources.PREVIOUS_PAGE);
                else if (toolTipText.equals(constants.getString("tooltip.ForwardAction")))
                    component.setToolTipText(StringResources.NEXT_PAGE);
                else if (toolTipText.equals(constants.getString("tooltip.PrintAction")))
                    component.setToolTipText(StringResources.PRINT);
                else if (toolTipText.equals(constants.getString("tooltip.PrintSetupAction")))
                    component.setToolTipText(StringResources.PAGE_SETUP);
            }
            // if the component has children, repeat for each child
            int nCount = component.getComponentCount();
            // Recursion reaches the children after the split pane swap, so they get the same
            // orientation and text handling.
            for (int i=0; i<nCount; ++i) 
            {
                if (component.getComponent(i) instanceof JComponent) {
                    initComponentsTree((JComponent) component.getComponent(i));
                }
            }
        }
    }
        
    /**
     * Methods that set the container orientation.
     * @param container the container to be updated.
     */
    private static void updateContainer(Container container) {
        // use a line axis, which follows the component orientation
        if (container.getLayout() instanceof BoxLayout
                && ((BoxLayout) container.getLayout()).getAxis() == BoxLayout.X_AXIS) {
            // A horizontal BoxLayout becomes LINE_AXIS, which lays children out in the
            // direction of the component orientation. Vertical layouts are kept.
            container.setLayout(new BoxLayout(container, BoxLayout.LINE_AXIS));
        }
        // This sets only this container's orientation. Its children are handled by the recursion
        // in initComponentsTree.
        container.setComponentOrientation(UIUtils.getComponentOrientation());
    }

}
