/*
 * Builds a header strip with a find label, a text field and a clear-filter icon, and keeps that
 * strip in step with a QuickFilterPanelModel. Input arrives through setFolder, setFilter,
 * panelSelected and quickFilterTextChanged. Each hands its data to the model first and then calls
 * adjustViewToModel, which reads the model's filter back to set the icon, tooltip, cursor and
 * field text. The panel creates its own controller and gives it to the model, so commands the
 * model fires go through that controller. Clicking the icon clears the model's filter and then
 * refreshes the view.
 */
package com.novell.gw.jclient.application.controls.filter;

import com.syreren.ApplicationFrameActionList;
import com.syreren.OrientableStringBuilder;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.LookAndFeelManager;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextField;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.panelviews.PanelView;
import com.novell.gw.jclient.application.controls.skinnable.SkinnablePanel;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.filter.Filter;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

public class QuickFilterPanel extends SkinnablePanel implements MVCView<QuickFilterPanelController, QuickFilterPanelModel> {

    private final static Logger logger = Logger.getLogger(QuickFilterPanel.class);

        private QuickFilterPanelController controller;
        private JTextField tfFind;
        private HeaderFindLabel lbFilter;
        private OrientableLabel lbClearFilter;
        private QuickFilterPanelModel model;

        /**
         * Paints nothing but reports the active-filter icon's width and height, so swapping it
         * with ICON_ACTIVE_FILTER keeps the label's size and the layout from shifting.
         */
        private final static Icon emptyIcon = new Icon() {

                    public void paintIcon(Component c, Graphics g, int x, int y) {}
                    public int getIconWidth() { return ImageResources.ICON_ACTIVE_FILTER.getIconWidth(); }
                    public int getIconHeight() { return ImageResources.ICON_ACTIVE_FILTER.getIconHeight(); }
        };

        public QuickFilterPanel(ApplicationFrameActionList actionList) {

                    super(new BorderLayout());
                    ControlsUtils.prepareHeaderPanel(this);

                // The controller has to exist before the model, because the model's constructor
                // throws on a null controller.
                controller = new QuickFilterPanelController(this, actionList);
                model = new QuickFilterPanelModel(controller);

                tfFind = new GWTextField(15);
                tfFind.addKeyListener(new QuickFilterKeyPressListener(this));
                tfFind.setBackground(Color.WHITE);
                tfFind.setForeground(Color.BLACK);
            // Outside the GTK look and feel the field drops its own border; the etched border set
            // on panFind below then frames the field and the icon together.
            if (!LookAndFeelManager.isGtkLookAndFeel())
            {
                tfFind.setBorder(BorderFactory.createEmptyBorder());
            }

                lbClearFilter = new OrientableLabel(emptyIcon);
                lbClearFilter.addMouseListener(new MouseAdapter() {

                                public void mousePressed(MouseEvent e) {

                                        // clearFilter nulls the filter and fires FILTER_CHANGED
                                        // with null data. The refresh then shows the blank icon
                                        // and empties the field, because a null filter is not a
                                        // QuickFilter.
                                        getMVCModel().clearFilter();
                                        adjustViewToModel();
                                }
                });

                lbFilter = new HeaderFindLabel(actionList);

                OrientablePanel panFind = new OrientablePanel();
                panFind.setLayout(new GridBagLayout());
                if (!LookAndFeelManager.isGtkLookAndFeel())
                {
                    panFind.setBackground(Color.WHITE);
                    panFind.setBorder(BorderFactory.createEtchedBorder());
                }

            // The text field sits in column 0 and takes all spare width (weightx 1, filling both
            // ways); the clear icon in column 1 keeps its natural size.
            GridBagConstraints gbc = new GridBagConstraints();
                gbc.gridx = 0;
                gbc.gridy = 0;
                gbc.weightx = 1;
                gbc.fill = GridBagConstraints.BOTH;
                panFind.add(tfFind, gbc);
                gbc.gridx++;
                gbc.weightx = 0;
                gbc.fill = GridBagConstraints.NONE;
                panFind.add(lbClearFilter, gbc);

                // BEFORE_LINE_BEGINS follows component orientation, so the label sits at the
                // leading edge in both left-to-right and right-to-left layouts.
                add(lbFilter, BorderLayout.BEFORE_LINE_BEGINS);
                add(panFind, BorderLayout.CENTER);
        }

        /**
         * The model decides whether this folder change drops the current filter, and the label
         * gets the folder as well; the refresh then shows whatever filter remains.
         */
        public void setFolder(AbstractFolder folder) {

                model.setFolder(folder);
                lbFilter.setFolder(folder);
                adjustViewToModel();
        }

        /**
         * Only stores the filter and refreshes; unlike quickFilterTextChanged it fires no
         * FILTER_CHANGED, so a filter received from the controller is not sent back out.
         */
        void setFilter(Filter filter) {

                model.setFilter(filter);
                adjustViewToModel();
        }

        public Filter getFilter() {

                return model.getFilter();
        }

        /**
         * The model replaces its filter with the one held by the selected panel's content, so the
         * field switches to that panel's quick-filter text or to empty.
         */
        void panelSelected(PanelView panel) {

                model.panelSelected(panel);
                adjustViewToModel();
        }

        /**
         * Sends the field's current text to the model, which creates, updates or drops the
         * QuickFilter and fires FILTER_CHANGED. The refresh that follows finds matching text and
         * leaves the field alone.
         */
        void quickFilterTextChanged() {

                model.quickFilterTextChanged(tfFind.getText());
                adjustViewToModel();
        }

        private void adjustViewToModel() {

                Filter filter = model.getFilter();
            // A null or empty filter gets the blank icon, no tooltip and the default cursor.
            // Otherwise the label gets the active icon, a hand cursor and a tooltip made of
            // FIND_C, a space and the filter's generated description.
            if (filter != null && !filter.isEmpty()) {

                        OrientableStringBuilder tooltip = new OrientableStringBuilder(getComponentOrientation());

                    tooltip.append(StringResources.FIND_C);
                    tooltip.append(' ');
                    tooltip.append(filter.getItemListFilter().generateDescription());

                    lbClearFilter.setIcon(ImageResources.ICON_ACTIVE_FILTER);
                    lbClearFilter.setToolTipText(tooltip.toString());
                    lbClearFilter.setCursor(new Cursor(Cursor.HAND_CURSOR));                      
            }
            else {

                    lbClearFilter.setIcon(emptyIcon);
                    lbClearFilter.setToolTipText(null);
                    lbClearFilter.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));                      
            }

                // Any filter that is not a QuickFilter, null included, empties the field.
                if (filter instanceof QuickFilter) {

                        String text = ((QuickFilter)filter).getText();
                        // Writes only when the text differs, so a refresh caused by the user's own
                        // typing leaves the field and its caret untouched.
                        if (!tfFind.getText().equals(text)) {

                                tfFind.setText(text);
                        }
                }
                else
                        tfFind.setText("");
        }

        public QuickFilterPanelController getController() {

                    logger.warn("setting new controller");
                return controller;
        }

        public void setController(QuickFilterPanelController controller) {

                this.controller = controller;
        }

        public QuickFilterPanelModel getMVCModel() {

                return model;
        }

        public void setMVCModel(QuickFilterPanelModel model) {

                // A null model is refused because adjustViewToModel and the other entry points use
                // the model without checking it.
                if (model == null)
                        throw new IllegalArgumentException("model is null");

                this.model = model;
        }
}
