/*
 * Shows the rules list dialog: a table of rules beside a single column of command buttons. Each
 * button's action hands its work to RulesTable, except New, which opens a CreateRuleDialog.
 * RulesDialogController listens for rule events and calls back into setMVCModel, setButtonsDisable
 * and refreshTable. In this way the enabled state of the buttons follows the current table
 * selection. Apart from New, and Refresh where it exists, every action starts disabled and becomes
 * enabled only once a Rule is selected.
 */
package com.novell.gw.jclient.application.dialogs.rules;

import com.syreren.ApplicationFrame;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.application.controls.ColoredScrollPane;
import com.novell.gw.jclient.application.controls.basicdialogs.ApplicationDialog;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.rules.Rule;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JPanel;

public class RulesDialog extends ApplicationDialog<RulesDialogController> {
    private RulesTable tableRules;

    private JButton    btnNew      = new JMnemonicButton(new NewAction());

    private JButton    btnEdit     = new JMnemonicButton(new EditAction());

    private JButton    btnCopy     = new JMnemonicButton(new CopyAction());

    private JButton    btnDelete   = new JMnemonicButton(new DeleteAction());

    private JButton    btnDisable  = new JMnemonicButton(new DisableAction());

    private JButton    btnRun      = new JMnemonicButton(new RunAction());

    /**
     * Stays null unless the current data store is caching, because only then does buildButtonsPane
     * create it.
     */
    private JButton    btnRefresh;

    private JButton    btnMoveUp   = new JMnemonicButton(new MoveUpAction());

    private JButton    btnMoveDown = new JMnemonicButton(new MoveDownAction());

    private String     userGuid;

    public RulesDialog(ApplicationFrame frame, AbstractFolder folder, IItem[] selectedItems) {
        super(frame, frame.getController(), true);
        setTitle(StringResources.RULES);
        userGuid = frame.getUserGuid();

        // The table has to exist before buildUI, because buildTablePane wraps it in a scroll pane;
        // it also receives btnDisable.
        tableRules = new RulesTable(getController(), btnDisable, folder, selectedItems, userGuid);
        buildUI();
        // Selects the first row only after the UI has been built.
        tableRules.selectRow(0);
    }

    @Override
    protected RulesDialogController createController(MVCController controller) {
        return new RulesDialogController(this, controller);
    }

    private void buildUI() {
        Container content = (JPanel) getContentPane();
        ((JPanel) content).setLayout(new BorderLayout(10, 10));
        ((JPanel) content).setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        content.add(buildButtonsPane(), BorderLayout.AFTER_LINE_ENDS);

        JPanel panel = new OrientablePanel(new BorderLayout(10, 10));
        panel.add(new OrientableLabel("<html>" + StringResources.RULES_ARE_EXECUTED_IN_THE_ORDER
                + "</html>"), BorderLayout.NORTH);
        panel.add(buildTablePane(), BorderLayout.CENTER);

        panel.setPreferredSize(new Dimension(350, 300));
        content.add(panel, BorderLayout.CENTER);

        // Makes Close, the relabelled cancel button, the default button, so Enter closes the
        // dialog.
        setDefaultButton(getBtnCancel());
    }

    private Container buildTablePane() {
        Container pane = new OrientablePanel(new BorderLayout());

        pane.add(new ColoredScrollPane(tableRules), BorderLayout.CENTER);
        pane.add(new OrientableLabel(StringResources.RULES_LIST_C), BorderLayout.NORTH);
        return pane;
    }

    private Container buildButtonsPane() {
        // One column with any number of rows and 10-pixel vertical gaps, so every button gets the
        // same size.
        Container panel = new OrientablePanel(new GridLayout(0, 1, 0, 10));

        getBtnCancel().setText(StringResources.CLOSE);
        panel.add(getBtnCancel());

        panel.add(btnNew);
        panel.add(btnEdit);
        panel.add(btnCopy);
        panel.add(btnDelete);
        panel.add(btnDisable);
        panel.add(btnRun);

        if (GWCommandManager.getInstance(userGuid).getCurrentDataStore().isCaching()) {
            btnRefresh = new JMnemonicButton(new RefreshAction());
            panel.add(btnRefresh);
        } else {
            // Fills the Refresh slot with a strut, so without caching the grid keeps an empty cell
            // there and the move buttons stay in the same rows.
            panel.add(Box.createHorizontalStrut(5));
        }

        panel.add(btnMoveUp);
        panel.add(btnMoveDown);

        JPanel topPanel = new OrientablePanel(new BorderLayout());
        // Placed at NORTH so the grid keeps its preferred height and its buttons are not stretched
        // down the whole side of the dialog.
        topPanel.add(panel, BorderLayout.NORTH);
        return topPanel;
    };

    @Override
    public void setMVCModel(Object model) {
        // Any model that is not a Rule, including null, makes this method throw
        // IllegalArgumentException.
        if (model instanceof Rule) {
            Rule rule = (Rule) model;

            btnEdit.setEnabled(true);
            btnCopy.setEnabled(true);
            btnDisable.setEnabled(true);
            btnRun.setEnabled(true);

            // For example, with 3 rows and row 0 selected, Move Up is disabled and Move Down is
            // enabled because 0 < 2. With row 2 selected it is the reverse. With one row, both
            // stay disabled.
            int selectedIndex = tableRules.getSelectedRow();
            int rowCount = tableRules.getRowCount();

            boolean enable = false;
            // if rule list have one item, disable move up and move down
            if (rowCount > 1) {
                // check whither rule is first one, if it is disable move up
                // otherwise enable
                enable = (selectedIndex != 0);
            }

            btnMoveUp.setEnabled(enable);

            // if it is not last rule, enable move down, otherwise disable it
            // if there are only 1 rule in the list, disable move down
            enable = false;
            if (rowCount > 1) {
                enable = (selectedIndex < (rowCount - 1));
            }
            btnMoveDown.setEnabled(enable);

            // The same button either disables or enables the rule, so its label is set from the
            // selected rule's current state.
            if (rule.isEnabled()) {
                btnDisable.setText(StringResources.DISABLE);
            } else {
                btnDisable.setText(StringResources.ENABLE);
            }

            // activate the buttons in the right panel of the dialog
            btnDelete.setEnabled(true);

        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Turns off every rule-specific button; New, Close and Refresh are not touched.
     */
    public void setButtonsDisable() {
        btnEdit.setEnabled(false);
        btnCopy.setEnabled(false);
        btnDisable.setEnabled(false);
        btnDelete.setEnabled(false);
        btnRun.setEnabled(false);
        btnMoveUp.setEnabled(false);
        btnMoveDown.setEnabled(false);
    }

    public void refreshTable() {
        // Guards against a call made before the constructor has assigned tableRules.
        if (tableRules != null) {
            tableRules.refreshTable();
        }
    }

    protected class NewAction extends AbstractAction {
        public NewAction() {
            super(StringResources.NEW_D);
        }

        public void actionPerformed(ActionEvent e) {
            // The null argument means no existing rule is passed in, and the dialog is disposed
            // once setVisible returns.
            CreateRuleDialog dlg = new CreateRuleDialog(RulesDialog.this, getController(), null,
                    userGuid);
            dlg.pack();
            dlg.setLocationRelativeTo(null);
            dlg.setVisible(true);
            dlg.dispose();
        }
    }

    protected class RefreshAction extends AbstractAction {
        public RefreshAction() {
            super(StringResources.REFRESH);
            // Unlike the other rule actions, Refresh is enabled from the start, since it does not
            // need a selected rule.
            setEnabled(true);
        }

        public void actionPerformed(ActionEvent e) {
            tableRules.refresh();
        }
    }

    protected class RunAction extends AbstractAction {
        public RunAction() {
            super(StringResources.RUN);
            setEnabled(false);
        }

        public void actionPerformed(ActionEvent e) {
            tableRules.executeRule();
        }
    }

    protected class DisableAction extends AbstractAction {
        public DisableAction() {
            super(StringResources.DISABLE);
            setEnabled(false);
        }

        public void actionPerformed(ActionEvent e) {
            tableRules.setSelectedRuleEnabled();
        }
    }

    protected class DeleteAction extends AbstractAction {
        public DeleteAction() {
            super(StringResources.DELETE);
            setEnabled(false);
        }

        public void actionPerformed(ActionEvent e) {
            tableRules.deleteSelectedRule();
        }
    }

    protected class EditAction extends AbstractAction {
        public EditAction() {
            super(StringResources.EDIT_D);
            setEnabled(false);
        }

        public void actionPerformed(ActionEvent e) {
            tableRules.editRule();
        }
    }

    protected class MoveUpAction extends AbstractAction {
        public MoveUpAction() {
            super(StringResources.MOVE_UP);
            setEnabled(false);
        }

        public void actionPerformed(ActionEvent e) {
            tableRules.moveUp();
        }
    }

    protected class MoveDownAction extends AbstractAction {
        public MoveDownAction() {
            super(StringResources.MOVE_DOWN);
            setEnabled(false);
        }

        public void actionPerformed(ActionEvent e) {
            tableRules.moveDown();
        }
    }

    protected class CopyAction extends AbstractAction {
        public CopyAction() {
            super(StringResources.COPY_D);
            setEnabled(false);
        }

        public void actionPerformed(ActionEvent e) {
            tableRules.copyRule();
        }
    };
}
