/*
 * Abstract tabbed pane that print managers extend to act as an MVC view. buildSelectionPanel adds
 * a tab with a list of items to print, a list of print forms and a bordered white preview label.
 * Subclasses supply buildContentPanel, fill the lists and store the chosen form in selectedForm.
 * getMVCModel returns null here, and getLstPrintingFormsItem casts each forms-list element to
 * PrintForm, so that list's model must hold only PrintForm objects.
 */
package com.novell.gw.jclient.application.printing;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableList;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.controls.orientable.OrientableTabbedPane;
import com.novell.gw.jclient.application.printing.basicforms.PrintForm;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

public abstract class BasicPrintManager extends OrientableTabbedPane implements MVCView
{

    protected Vector            vPrintingItems;
    protected JList             lstPrintingItems, lstPrintingForms;
    /**
     * Never assigned in this class; getSelectedForm returns whatever a subclass stores here, which
     * is null until then.
     */
    protected PrintForm         selectedForm;

    protected MVCController controller;
    protected JPanel             pnlListSelection;
    protected JLabel             lbPreview;
    /**
     * Only stored here; the value is for subclasses to read.
     */
    protected boolean            propertiesSelected;

    protected void buildSelectionPanel()
    {
        // The panel has two grid columns: column 0 holds the item label, item list, form label and
        // form list in rows 0 to 3, and column 1 holds the preview caption and the preview label
        // in rows 0 and 1.
        pnlListSelection = new OrientablePanel(new GridBagLayout());
        lbPreview = new OrientableLabel();
        lbPreview.setHorizontalAlignment(OrientableLabel.CENTER);
        lbPreview.setOpaque(true);
        lbPreview.setBackground(Color.white);
        lbPreview.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));

        lstPrintingItems = new OrientableList();
        lstPrintingItems.setCellRenderer(new ItemsCellRenderer()); // to maintain the same height of the cells in the case of empty string
        lstPrintingItems.setVisibleRowCount(5);
        lstPrintingForms = new OrientableList();
        lstPrintingForms.setVisibleRowCount(5);

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(0, 10, 0, 10);
        pnlListSelection.add(new OrientableLabel(StringResources.SELECT_ITEM_TO_BE_PRINTED), gbc);

        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridy = 1;
        gbc.weightx = 1;
        gbc.insets = new Insets(5, 10, 0, 10);
        // A fixed cell width keeps the list's preferred width from depending on the length of the
        // item text.
        lstPrintingItems.setFixedCellWidth(200);
        pnlListSelection.add(new OrientableScrollPane(lstPrintingItems), gbc);

        gbc.fill = GridBagConstraints.NONE;
        gbc.gridy = 2;
        // Spanning both columns puts the form label and list under the preview as well. Because
        // gbc is reused, the span carries over into row 3 as well.
        gbc.gridwidth = 2;
        gbc.weightx = 0;
        gbc.insets = new Insets(10, 10, 0, 10);
        pnlListSelection.add(new OrientableLabel(StringResources.SELECT_AVAILABLE_PRINT_FORM), gbc);

        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridy = 3;
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.insets = new Insets(5, 10, 10, 10);
        pnlListSelection.add(new OrientableScrollPane(lstPrintingForms), gbc);

        // The reused constraints are reset here; without this, the preview column would keep
        // gridwidth 2 and weightx/weighty 1 from the form list.
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridwidth = 1;
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.insets = new Insets(0, 20, 0, 10);
        pnlListSelection.add(new OrientableLabel(StringResources.PREVIEW), gbc);
        gbc.gridy = 1;
        gbc.insets = new Insets(5, 20, 0, 10);
        pnlListSelection.add(lbPreview, gbc);

        // The whole panel becomes one tab titled with StringResources.FORM.
        add(StringResources.FORM, pnlListSelection);
    } // protected void buildSelectionPanel()

    protected abstract void buildContentPanel();


    public PrintForm getSelectedForm()
    {
        return selectedForm;
    }

    // Implementation of MVCView interface
    public void setController(MVCController controller)
    {
        this.controller = controller;
    } // public void setController(MVCController)

    public MVCController getController()
    {
        return this.controller;
    } // public MVCController getController()

    public Object getMVCModel()
    {
        return null;
    } // public Object getMVCModel()

    private static class ItemsCellRenderer extends DefaultListCellRenderer 
    {
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
        {
            // Null and zero-length values both become a single space, so a blank entry renders
            // with the height of one text line.
            if ( (value == null) || (value.toString().length() == 0))
                value = " ";
            return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        }
    } // private static class ItemsCellRenderer


    public void setPropertiesSelected(boolean propertiesSelected)
    {
        this.propertiesSelected = propertiesSelected;
    }

    /**
     * i must be from 0 to getLstPrintingFormsSize() - 1.
     */
    public PrintForm getLstPrintingFormsItem(int i)
    {
        return (PrintForm) lstPrintingForms.getModel().getElementAt(i);
    }

    public int getLstPrintingFormsSize()
    {
        return lstPrintingForms.getModel().getSize();
    }

} // public abstract class BasicPrintManager extends OrientableTabbedPane implements MVCView
