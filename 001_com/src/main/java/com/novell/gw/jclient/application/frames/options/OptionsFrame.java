/*
 * Modal options dialog kept as one shared instance. getInstance builds it lazily, and freeInstance
 * or doDispose disposes it and clears the static reference, so the next call builds a fresh one.
 * The buttons and the window close box turn into numeric Command objects sent to the dialog's
 * controller, which decides what each one does. The controller reports back through setMVCModel
 * with an OptionsFrameModel, and its applied flag drives whether the Apply button is enabled.
 */
package com.novell.gw.jclient.application.frames.options;

import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;

public class OptionsFrame extends GWDialog {
    private Options optionsPane;
    private JButton btnOk;
    private JButton btnCancel;
    private JButton btnApply;
    private int top = 10;
    private int left = 10;
    private int bottom = 10;
    private int right = 10;

    /**
     * Starts as applied, which matches Apply being disabled in createButtonsPanel; setMVCModel
     * compares incoming models against this one.
     */
    private OptionsFrameModel model = new OptionsFrameModel(true);

    //Construct the frame
    private OptionsFrame() {
        setTitle(StringResources.OPTIONS);
        this.setName("Frame Options");
        setModal(true);

        // The controller must exist before buildUI, because buildUI hands getController() to the
        // Options pane and the button actions read it on every press.
        OptionsFrameActionList actionList = new OptionsFrameActionList(this);
        this.controller = actionList;

        actionList.setParenController(GWClient.getApplication());
        // Closing never disposes the window directly; OptionWindowAdapter turns the close into
        // command 400 instead.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        buildUI();
    }

    private static OptionsFrame FRAME_INSTANCE = null;

    public static OptionsFrame getInstance() {
        if (FRAME_INSTANCE == null) FRAME_INSTANCE = new OptionsFrame();
        return FRAME_INSTANCE;
    }

    public static void freeInstance() {
        // Detaches the frame's controller from its parent before disposing, then clears the static
        // reference so getInstance builds a new frame next time.
        if (FRAME_INSTANCE != null) {
            if (FRAME_INSTANCE.getController() != null) {
                MVCController parent = FRAME_INSTANCE.getController().getParentController();
                if (parent != null) {
                    parent.removeChildController(FRAME_INSTANCE.getController());
                }
                FRAME_INSTANCE.getController().setParenController(null);
            }
            FRAME_INSTANCE.dispose();
            FRAME_INSTANCE = null;
        }
    }

    //Build frame GUI
    private void buildUI() {
        // Drops any listeners already registered, so OptionWindowAdapter is the only window
        // listener added here.
        removeWindowListeners();

        addWindowListener(new OptionWindowAdapter(this));

        optionsPane = new Options(getController(), EngineCommandManager.getUserGuid());
        // Links the pane's controller under this frame's controller, so the pane's commands join
        // the frame's controller chain.
        optionsPane.getController().setParenController(this.getController());
        optionsPane.setPreferencesPage("General");
        appendEmptyBorder(optionsPane);

        getContentPane().add(optionsPane, BorderLayout.CENTER);
        getContentPane().add(createButtonsPanel(), BorderLayout.SOUTH);

        UIUtils.centerWindowOnScreen(this);
    }

    private void appendEmptyBorder(JPanel panel) {
        // An existing border is kept by wrapping the padding outside it in a compound border; for
        // example, 10 pixels of empty space are added on each side.
        if (panel.getBorder() == null) {
            panel.setBorder(new EmptyBorder(top, left, bottom, right));
        } else {
            panel.setBorder(BorderFactory.createCompoundBorder(
                    new EmptyBorder(top, left, bottom, right),
                    panel.getBorder()));
        }
    }

    /**
     * Each press builds a new Command with the fixed ID and passes it to the frame's current
     * controller; the title becomes the button text.
     */
    private static class CommandAction extends AbstractAction {
        private int commandID;
        private final OptionsFrame optionsFrame;

        public CommandAction(OptionsFrame theOptionsFrame, String title, int command) {
            super(title);
            optionsFrame = theOptionsFrame;
            commandID = command;
        }

        public void actionPerformed(ActionEvent evt) {
            Command cmd = new Command(commandID);
            optionsFrame.getController().processCommand(cmd);
        }
    }

    private JPanel createButtonsPanel() {
        // OK sends 400, Cancel 421 and Apply 420; OptionsFrameActionList decides what each ID
        // does.
        btnOk = new JButton(new CommandAction(this, StringResources.OK, 400));
        btnCancel = new JButton(new CommandAction(this, StringResources.CANCEL, 421));
        btnApply = new JButton(new CommandAction(this, StringResources.APPLY, 420));

        // Apply starts disabled to match the initial applied model; only setMVCModel enables it
        // later.
        btnApply.setEnabled(false);

        UIUtils.alignButtons(new JButton[]{
            btnOk, btnCancel, btnApply
        });

        // Escape anywhere in the focused window runs the Cancel button's action, the same as
        // clicking Cancel.
        btnCancel.registerKeyboardAction(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                btnCancel.getAction().actionPerformed(e);
            }

        }, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);

        // Enter in the dialog triggers OK.
        this.getRootPane().setDefaultButton(btnOk);

        JPanel buttonsPanel = new OrientablePanel(new FlowLayout(FlowLayout.TRAILING));
        // Top padding is zero because the options pane above already has bottom padding.
        buttonsPanel.setBorder(new EmptyBorder(0, left, bottom, right));
        buttonsPanel.add(btnOk);
        buttonsPanel.add(btnCancel);
        buttonsPanel.add(btnApply);
        return buttonsPanel;
    }

    private static class OptionWindowAdapter extends WindowAdapter {
        private final OptionsFrame optionsFrame;

        private OptionWindowAdapter(OptionsFrame theOptionsFrame) {
            optionsFrame = theOptionsFrame;
        }

        public void windowOpened(WindowEvent e) {
            optionsFrame.btnOk.grabFocus();
        }

        /**
         * Closing the window sends 400, the same ID as OK, so it is handled the same way as
         * pressing OK.
         */
        public void windowClosing(WindowEvent e) {
            Command cmd = new Command(400);
            optionsFrame.getController().processCommand(cmd);
        }
    }

    /**
     * Remove applied WindowListeners
     */
    private void removeWindowListeners() {
        WindowListener[] listeners = getWindowListeners();
        for (int i = 0; i < listeners.length; i++) {
            this.removeWindowListener(listeners[i]);
        }
    }

    public void setPreferencesPage(String pageID) {
        optionsPane.setPreferencesPage(pageID);
    }

    public void setMVCModel(Object model) {
        if (model instanceof OptionsFrameModel) {
            // Only a change of the applied flag is acted on; a model with the same flag is
            // dropped, and values of other types are ignored.
            if (this.model.isOptinsApplied() == ((OptionsFrameModel) model).isOptinsApplied()) return;
            this.model = (OptionsFrameModel) model;
            // Apply is enabled only while the flag is false, meaning changes are not yet applied.
            if (this.model.isOptinsApplied()) {
                btnApply.setEnabled(false);
            } else {
                btnApply.setEnabled(true);
            }
        }
    }

    /**
     * Unlike freeInstance, this leaves the controller linked to its parent controller.
     */
    public static void doDispose() {
        if (FRAME_INSTANCE != null) {
            FRAME_INSTANCE.dispose();
            FRAME_INSTANCE = null;
        }
    }

    /**
     * Value passed to setMVCModel; a true flag means nothing is waiting to be applied.
     */
    public static class OptionsFrameModel {
        private boolean optinsApplied;

        public OptionsFrameModel(boolean theOptinsApplied) {
            optinsApplied = theOptinsApplied;
        }

        public boolean isOptinsApplied() {
            return optinsApplied;
        }
    }
}
