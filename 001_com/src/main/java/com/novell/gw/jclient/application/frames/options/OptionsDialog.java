/*
 * Shows the options dialog, titled as preferences on macOS, with an options pane opened at its
 * General page and OK, Cancel and Apply buttons below it. OK and Apply save through the options
 * pane. OK first lets a visible password-change pane validate and save, and may keep the dialog
 * open. Apply is enabled or disabled by setMVCModel, which the controller calls with an applied
 * flag as options change or are saved. The dialog starts with Apply disabled and a model marked
 * applied, so the two agree.
 */
package com.novell.gw.jclient.application.frames.options;

import com.syreren.ApplicationFrame;
import com.syreren.mvc.MVCController;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.basicdialogs.ApplicationDialog;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.frames.options.compose.security.ChangePasswordPane;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

@SuppressWarnings("serial")
public class OptionsDialog extends ApplicationDialog<OptionsDialogController>
{

    private Options optionsPane;
    /**
     * A 5-pixel margin on each side, used around the options pane and, without the top edge,
     * around the button row.
     */
    private static final int     top             = 5;
    private static final int     left            = 5;
    private static final int     bottom          = 5;
    private static final int     right           = 5;
    /**
     * Starts as applied, so a later applied model is ignored until an unsaved one has arrived.
     */
    private OptionsFrameModel model = new OptionsFrameModel(true);

    private String userGuid;
    
    public OptionsDialog(ApplicationFrame applicationFrame,
                         MVCController mvcController)
    {
        super(applicationFrame,mvcController);
        
        if(OS.isMacOS()){
            setTitle(StringResources.PREFERENCES);            
        }
        else{
            setTitle(StringResources.OPTIONS);        
        }
        
        setName("Frame Options");
               
        // Fetched before buildUI because the options pane is constructed with it.
        userGuid = ControlsUtils.getUserGuid(this);
        
        getBtnApply().setEnabled(false);
        
        buildUI();
        // pack sizes the dialog to its content before setLocationRelativeTo(null) centres it on
        // screen.
        pack();
        setLocationRelativeTo(null);
    }

    protected void processOkAction(ActionEvent e) {

        final  ChangePasswordPane cpp = this.getOptionsPane().getOptionsViewPane().getSecurityPane().getPnlPassword();     
        // The password pane only takes part when it is on screen; otherwise OK saves and closes
        // directly.
        if(cpp != null && cpp.isShowing()){
        	   	
        	// With an accepted old password the new one is saved. On success the dialog hides,
        	// saves the other options and is disposed; on failure focus returns to the
        	// old-password field and the dialog stays open.
        	if(cpp.isOldPasswordValid()){
        		if(cpp.saveChanges()){  
        			setVisible(false);
        			save();
        			dispose();
        			return;
        		}
        		else{
        			cpp.setFocusOldPassword();
        			return;
        		}
        	}
        	else{
        		cpp.checkOldPassword();
        		// An old password typed but not yet accepted keeps the dialog open for the change;
        		// an empty one asks for no change.
        		if(cpp.getOldPassword().length() > 0){
        			return;
        		}
        	}        	      	 
        }
        	// Reached when no password pane is showing or its old password is empty. The dialog is
        	// hidden before saving and disposed afterwards.
        	setVisible(false);
        	save();
            dispose();
        
    }

    /**
     * Closing the window and Cancel both dispose the dialog without saving, after the superclass
     * has handled the event.
     */
    protected void processCloseAction(WindowEvent e) {
        super.processCloseAction(e);
        dispose();
    }
    
    @Override
    protected void processCancelAction(ActionEvent e) {
        super.processCancelAction(e);
        dispose();
    }

    public Options getOptionsPane()
    {
        return optionsPane;
    }

    private void buildUI()
    {
        optionsPane = new Options(getController(),userGuid);
        optionsPane.setPreferencesPage("General");
        appendEmptyBorder(optionsPane);

        getContentPane().add(optionsPane, BorderLayout.CENTER);
        getContentPane().add(createButtonsPanel(), BorderLayout.SOUTH);
    }

    /**
     * Adds an empty margin around the panel, keeping any existing border inside it.
     */
    private void appendEmptyBorder(final JPanel panel)
    {
        if (panel.getBorder() == null)
        {
            panel.setBorder(new EmptyBorder(top, left, bottom, right));
        } else
        {
            panel.setBorder(BorderFactory.createCompoundBorder(new EmptyBorder(
                    top, left, bottom, right), panel.getBorder()));
        }
    }

    /* (non-Javadoc)
     * @see com.novell.gw.jclient.application.controls.basicdialogs.ApplicationDialog#processApplyAction(java.awt.event.ActionEvent)
     */
    protected void processApplyAction(ActionEvent e) {
       // Apply saves but keeps the dialog open; the Apply button is disabled again only through
       // setMVCModel.
       save();
    }
    
    private JPanel createButtonsPanel()
    {
        final JPanel optionsButttonsPanel = new OrientablePanel(new FlowLayout(FlowLayout.TRAILING));        
        
        // The top edge is zero so the buttons sit directly under the options pane's bottom margin.
        optionsButttonsPanel.setBorder(new EmptyBorder(0, left, bottom, right));
        optionsButttonsPanel.add(createOkCancelApplyButtonsPanel());

        return optionsButttonsPanel;
    }
    
    

    public void setPreferencesPage(final String page)
    {
        optionsPane.setPreferencesPage(page);
    }
    
    protected OptionsDialogController createController(MVCController controller) {
        return new OptionsDialogController(this, controller);
    }
    @Override
    public void setMVCModel(Object mvcModel) {
        // Models of any other type are ignored.
        if(mvcModel instanceof OptionsFrameModel){
            // A flag equal to the current one changes nothing. For example, starting from true, a
            // value change sends false and enables Apply, a second false is ignored, and a save
            // sends true and disables Apply.
            if (model.isOptinsApplied() == ((OptionsFrameModel)mvcModel).isOptinsApplied()){
                return;
            }
            this.model = ((OptionsFrameModel)mvcModel);
            if(model.isOptinsApplied()){
                this.getBtnApply().setEnabled(false);
            }
            else{
                this.getBtnApply().setEnabled(true);
            }            
        }
    }
    public void save(){        
        optionsPane.getOptionsViewPane().saveOptions();        
    }
    
    /**
     * Holds only whether the current options are applied; false means there are unsaved changes.
     */
    public static class OptionsFrameModel{
        private boolean optinsApplied;

        public OptionsFrameModel(boolean optinsApplied){
            this.optinsApplied = optinsApplied;
        }
        public boolean isOptinsApplied() {
            return optinsApplied;
        }
    }
    public String getUserGuid(){
        return userGuid;
    }
}
