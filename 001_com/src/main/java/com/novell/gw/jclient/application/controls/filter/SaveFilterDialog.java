/*
 * Dialog that names the current filter and saves it to the native data store, optionally putting
 * it on the menu. init builds a name field tied to the OK button's action, a read-only description
 * generated from the filter, and the layout. btnOK, cbPutOnMenu, listFilters, talistDescription,
 * dataStore and panCenterPanel must already be set when init runs. On OK, performOkAction saves
 * the filter's ItemListFilter under the typed name.
 */
package com.novell.gw.jclient.application.controls.filter;

import com.syreren.components.ActionEnablerTextField;
import com.novell.gw.jclient.application.controls.addressbook.dialogs.GridBagAdapter;
import com.novell.gw.jclient.application.controls.basicdialogs.ApplicationDialog;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.filter.Filter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.log4j.Logger;

/**
 * Title:  SaveFilterDialog
 * Description:  For saving a filter as a saved filter.
 */
public class SaveFilterDialog extends AbstractViewFiltersDialog {

        private static Logger logger = Logger.getLogger(SaveFilterDialog.class);

        private JTextField tfName;
        private Filter filter;
        private JTextArea taDescription;

        /**
         * Takes no parent and runs the no-argument superclass constructor before init.
         */
        public SaveFilterDialog(CustomFilter filter) {

                init(filter);
        }

        public SaveFilterDialog(GWDialog parent, Filter filter) {

                super(parent);
                init(filter);
        }

        public SaveFilterDialog(ApplicationDialog parent, Filter filter) {

                super(parent);
                init(filter);
        }
        
        private void init(Filter filter) {

                // Built with the OK button's action, so btnOK must exist before init runs.
                tfName = new ActionEnablerTextField(btnOK.getAction());
            this.filter = filter;
                setTitle(StringResources.SAVE_FILTER);
                
            // Read-only area, two rows high, wrapping lines and painted in the dialog's background
            // colour, so it reads as a label rather than an input.
            taDescription = new JTextArea(2, 1);
            taDescription.setEditable(false);
            taDescription.setBackground(getBackground());
            taDescription.setLineWrap(true);

            // The description is generated once, when the dialog opens, by wrapping the filter's
            // ItemListFilter in an engine Filter over the native data store.
            String desc = new com.novell.gw.engine.Filter(dataStore.getNativeDataStore(), this.filter.getItemListFilter(), false).generateDescription();
            taDescription.setText(desc);

            buildUI();
                // Putting the saved filter on the menu is preselected.
                cbPutOnMenu.setSelected(true);

                // Each selection change in the saved-filter list calls valueChanged with false.
                listFilters.addListSelectionListener(new FilterListSelectionListener());
        }
    
        JTextField getTfName() { return tfName; }

        /**
         * Two columns, with column 1 resizable. The top part holds the name and description
         * labels, then the name field (ipadx 140) beside the description area, which spans two
         * rows, then the menu checkbox. Below a two-column separator come the saved-list labels
         * and then the saved filter list beside its description, added after setWidthY(100).
         */
        private void buildUI() {

                JPanel panFields = new OrientablePanel(new GridBagLayout());
                GridBagAdapter gba = new GridBagAdapter(panFields);

                gba.setColumnCount(2);
                gba.setResizableColumn(1);
                // new row
                gba.setInsets(new Insets(0, 5, 0, 5));
                gba.addComponent(new OrientableLabel(StringResources.SAVE_AS_C));

                gba.setInsets(new Insets(0, 5, 0, 5));
                gba.addComponent(new OrientableLabel(StringResources.DESCRIPTION_C));

                // new row
                gba.setIpadx(140);
                gba.addComponent(tfName);

                gba.setGridHeight(2);
                gba.addComponent(new OrientableScrollPane(taDescription));
                // new row
                gba.addComponent(cbPutOnMenu);
                gba.endRow();

                JLabel separator = new OrientableLabel();
                separator.setBorder(BorderFactory.createEtchedBorder());

                gba.setGridWidth(2);
                gba.addComponent(separator);

                // new row
                gba.setInsets(new Insets(0, 5, 0, 5));
                gba.addComponent(new OrientableLabel(StringResources.NAME_C));

                gba.setInsets(new Insets(0, 5, 0, 5));
                gba.addComponent(new OrientableLabel(StringResources.DESCRIPTION_C));

                // new row
                gba.setWidthY(100);
                gba.addComponent(new OrientableScrollPane(listFilters));
                gba.addComponent(new OrientableScrollPane(talistDescription));


                panCenterPanel.add(panFields, BorderLayout.CENTER);
                panCenterPanel.add(buildButtonsPane(), BorderLayout.LINE_END);

                // The centre panel prefers 500 by 260 pixels.
                panCenterPanel.setPreferredSize(new Dimension(500, 260));
        }
        
        protected void performOkAction() {

                // Saves using the name field's text, the checkbox state for menu placement and the
                // native data store.
                filter.getItemListFilter().save(
                                tfName.getText(),
                                cbPutOnMenu.isSelected(),
                                dataStore.getNativeDataStore()
                );
        }

        /**
         * Buttons stack in one column at the NORTH edge of a BorderLayout panel, which gives them
         * only their preferred height, so they stay at the top and do not stretch when the dialog
         * grows taller.
         */
        private JPanel buildButtonsPane() {

                JPanel panButtons = new OrientablePanel(new GridBagLayout());
                GridBagAdapter gba = new GridBagAdapter(panButtons);

                    gba.setColumnCount(1);

                    gba.addComponent(btnOK);
                    gba.addComponent(btnCancel);

                JPanel panVerticalPane = new OrientablePanel(new BorderLayout());
                    panVerticalPane.add(panButtons, BorderLayout.NORTH);

            return panVerticalPane;
        }

        private class FilterListSelectionListener implements ListSelectionListener {

                public void valueChanged(ListSelectionEvent e) {

                        SaveFilterDialog.this.valueChanged(false);
                }
        }
}
