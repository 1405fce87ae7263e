/*
 * Small Swing window that exercises PropertyManager by hand. Its annotated fields are picked up by
 * readProperties at the end of the constructor. The buttons then take a baseline snapshot, log the
 * differences from it, and toggle the manager's logging listener. Pressing Read Initial Properties
 * before editing gives Print Changes a baseline; without it every view with a non-null value
 * counts as changed.
 */
package com.novell.gw.jclient.application.controls.propertymanager;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.Arrays;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SpinnerNumberModel;

import org.apache.log4j.Logger;

public class PropertyManagerTest extends JFrame {

    public static void main(final String[] args) {
        final JFrame frame = new PropertyManagerTest();
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.pack();
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }

    private static final Logger logger = Logger
            .getLogger(PropertyManagerTest.class);

    /**
     * Protected fields in the same package can be read reflectively by PropertyManager, so these
     * are tracked.
     */
    @PropertyView
    protected JTextField tf = new JTextField();

    @PropertyView
    protected JTextField tf1 = new JTextField();

    /**
     * Private, so the reflective read in readProperties fails with a logged warning and this field
     * is not tracked.
     */
    @PropertyView
    private JTextField tf2 = new JTextField();

    @PropertyView
    protected JComboBox cmb = new JComboBox(new String[] { "aa", "bb", "cc",
            "dd", "ee" });

    /**
     * Starts at 15 within 0..20, stepping by 2, so the up arrow gives 17 and then 19; 21 is past
     * the maximum.
     */
    @PropertyView
    protected JSpinner spn = new JSpinner(new SpinnerNumberModel(15, 0, 20, 2));

    private PropertyManager manager;

    @PropertyView
    protected JCheckBox cb = new JCheckBox("cb");

    @PropertyView
    protected JRadioButton rb = new JRadioButton("rb");

    @PropertyView
    protected JList list = new JList(new String[] { "aa", "bb", "cc", "dd",
            "ee" });

    private GWPropertyChangeListener changeListener = new ChangeListener();

    public PropertyManagerTest() {
        super();
        // Eight rows of label and component pairs, two columns.
        final JPanel contentPane = new JPanel(new GridLayout(8, 2));
        contentPane.add(new JLabel("tf"));
        contentPane.add(this.tf);
        contentPane.add(new JLabel("tf1"));
        contentPane.add(this.tf1);
        contentPane.add(new JLabel("tf2"));
        contentPane.add(this.tf2);
        contentPane.add(new JLabel("cmb"));
        contentPane.add(this.cmb);
        contentPane.add(new JLabel("spn"));
        contentPane.add(this.spn);
        contentPane.add(new JLabel("rb"));
        contentPane.add(this.rb);
        contentPane.add(new JLabel("cb"));
        contentPane.add(this.cb);
        contentPane.add(new JLabel("list"));
        // The list is wrapped in a scroll pane for display, but the list itself is what gets
        // tracked.
        contentPane.add(new JScrollPane(this.list));

        add(contentPane, BorderLayout.CENTER);

        // Must exist before readProperties below; all annotated fields are already set because
        // field initializers run before the constructor body.
        this.manager = new PropertyManager();

        final JPanel buttonsPane = new JPanel();
        buttonsPane.add(new JButton(new ActionRead()));
        buttonsPane.add(new JButton(new ActionPrintChanges()));
        buttonsPane.add(new JCheckBox(new ActionEnabledListeners()));
        add(buttonsPane, BorderLayout.PAGE_END);

        // Registers the annotated fields of this frame; no baseline is read yet.
        this.manager.readProperties(this);
    }

    private class ActionRead extends AbstractAction {

        private ActionRead() {
            super("Read Initial Properties");

        }

        @Override
        public void actionPerformed(final ActionEvent e) {
            PropertyManagerTest.this.manager.readInitialProperties();
        }
    }

    private class ActionPrintChanges extends AbstractAction {

        private ActionPrintChanges() {
            super("Print Changes");
        }

        @Override
        public void actionPerformed(final ActionEvent e) {
            PropertyManagerTest.this.manager.printChanges();
        }
    }

    private class ActionEnabledListeners extends AbstractAction {

        private ActionEnabledListeners() {
            super("Enable Listeners");
        }

        @Override
        public void actionPerformed(final ActionEvent e) {
            // The event source is the check box created in the constructor, a JToggleButton, so
            // its selected state turns the logging listener on or off.
            PropertyManagerTest.this.manager.setEnabledChangeLogger(((JToggleButton) e.getSource()).isSelected());
        }
    }

    private class ChangeListener implements GWPropertyChangeListener {

        @Override
        public void propertyChanged(final GWPropertyChangeEvent event) {
            logger.debug("PropertyWrapper: " + event.getPropertyWrapper());
            logger.debug("Source " + event.getSource());
            logger.debug("InitialProperty: " + event.getInitialProperty());
            // Array properties are printed element by element instead of by their identity string.
            if (event.getProperty() instanceof Object[]) {
                logger.debug("property: "
                        + Arrays.toString((Object[]) event.getProperty()));
            } else {
                logger.debug("Property: " + event.getProperty());
            }
        }

    }

}
