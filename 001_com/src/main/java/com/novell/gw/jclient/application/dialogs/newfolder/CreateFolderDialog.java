/*
 * Runs a multi-step folder creation wizard: a card-layout panel holds the type, name and sharing
 * panes, the Prev and Next buttons move between them, and currentPane records which card is
 * showing. The single Next button swaps its action to Finish when the shown card is the last step
 * for the chosen type. Finish runs createFolder, which reads the name, description, parent and
 * position from the name pane and creates a plain or shared folder through the command manager. It
 * then asks the main frame to reopen the parent when that is the folder on show, and closes the
 * dialog.
 */
package com.novell.gw.jclient.application.dialogs.newfolder;

import com.syreren.mvc.Command;
import com.syreren.mvc.GlobalCommand;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.basicdialogs.ApplicationDialog;
import com.novell.gw.jclient.application.controls.basicdialogs.ApplicationDialogController;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.dialogs.folderproperties.SharingPropertyPane;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.impl.cache.FoldersCache;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.ItemListsCache;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;

import org.apache.log4j.Logger;

public class CreateFolderDialog extends ApplicationDialog<ApplicationDialogController> {
    private static Logger logger = Logger.getLogger(CreateFolderDialog.class);

    public static final String FOLDER_TYPE_PANE = "FolderTypePane";
    public static final String FOLDER_NAME_PANE = "FolderNamePane";
    public static final String FOLDER_PROPERTIES_PANE = "FolderPropertiesPane";
    public static final String FOLDER_SHARING_PANE = "FolderSharingPane";

    /**
     * Holds the wizard cards under the pane-name constants; only showPane switches them, which
     * keeps currentPane in step with the visible card.
     */
    private JPanel pnlPanes = new OrientablePanel(new CardLayout());
    /**
     * nextAction and finishAction are each created once and swapped on btnNext, so the button
     * keeps its place while its label and behaviour change.
     */
    private AbstractAction nextAction = new NextAction();
    private AbstractAction finishAction = new FinishAction();
    private AbstractButton btnNext = new JMnemonicButton(nextAction);
    private AbstractButton btnPrev = new JMnemonicButton(new PrevAction());

    private FolderTypePane folderTypePane;
    private SharingPropertyPane sharingPropertyPane;
    private FolderNamePane folderNamePane;

    /**
     * Starts on the type card, which matches what CardLayout shows first because the type pane is
     * the first card added in buildUI.
     */
    private String currentPane = FOLDER_TYPE_PANE;

    public CreateFolderDialog(final JFrame owner, final MVCController parentControl, final AbstractFolder parentFolder) {
        // When no parent controller is given, the owner frame must itself be an MVCView, or this
        // cast fails.
        super(owner, parentControl == null ? ((MVCView) owner).getController() : parentControl);
        sharingPropertyPane = new SharingPropertyPane(this, getController());
        // The name pane is built before the type pane because the type pane's constructor takes
        // it; it also receives btnNext so its name field can act on that button.
        folderNamePane = new FolderNamePane(getController(), parentFolder, btnNext);
        folderTypePane = new FolderTypePane(getController(), folderNamePane);
        buildUI();
        // The personal type is selected only after buildUI has placed all the panes.
        folderTypePane.setPersonalFolderType();
    }

    @Override
    protected ApplicationDialogController createController(final MVCController parentControl) {
        return new ApplicationDialogController(this, parentControl);
    }

    private void buildUI() {
        pnlPanes.add(folderTypePane, FOLDER_TYPE_PANE);
        pnlPanes.add(buildSharingPane(), FOLDER_SHARING_PANE);
        pnlPanes.add(folderNamePane, FOLDER_NAME_PANE);
        JPanel pnl = (JPanel) getContentPane();
        // With a non-positive row count, GridLayout derives the rows from the two columns, so Prev
        // and Next sit side by side at equal width.
        final JPanel btnPanel = new OrientablePanel(new GridLayout(-1, 2));
        btnPanel.add(btnPrev);
        btnPanel.add(btnNext);
        JPanel pnlButtons = new OrientablePanel(new FlowLayout(FlowLayout.TRAILING, 0, 0));
        pnlButtons.add(btnPanel);
        final JPanel cancelBtnPanel = new OrientablePanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
        cancelBtnPanel.add(getBtnCancel());
        // Left padding separates Cancel from the Prev/Next pair.
        cancelBtnPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
        pnlButtons.add(cancelBtnPanel);
        JPanel pnlControl = new OrientablePanel(new BorderLayout());
        pnlControl.add(new JSeparator(), BorderLayout.NORTH);
        pnlControl.add(pnlButtons, BorderLayout.SOUTH);
        pnlButtons.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
        pnlControl.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));
        pnl.add(pnlPanes, BorderLayout.CENTER);
        pnl.add(pnlControl, BorderLayout.SOUTH);
    }

    private JPanel buildSharingPane() {
        JPanel pnl = new OrientablePanel(new BorderLayout(0, 10));
        pnl.add(new OrientableLabel(StringResources.ENTER_THE_NAMES_OF_PEOPLE), BorderLayout.NORTH);
        pnl.add(sharingPropertyPane, BorderLayout.CENTER);
        pnl.setBorder(BorderFactory.createEmptyBorder(10, 20, 40, 40));
        return pnl;
    }

    /**
     * From the type card this always goes to the name card. For a non-sharing type the name card
     * is the last step, so Next becomes Finish there. From the name card only a sharing type goes
     * on, to the sharing card, which is then last. Prev becomes usable after any forward step.
     */
    private void next() {
        String nextPane = "";
        if (currentPane.equals(FOLDER_TYPE_PANE)) {
            nextPane = FOLDER_NAME_PANE;
            if (!folderTypePane.isSharingFolderType()) {
                btnNext.setAction(finishAction);
            }
        } else {
            if (folderTypePane.isSharingFolderType()) {
                nextPane = FOLDER_SHARING_PANE;
                btnNext.setAction(finishAction);
            }
        }
        showPane(nextPane);
        btnPrev.setEnabled(true);
    }

    /**
     * From the sharing card this goes back to the name card. From any other card it goes to the
     * type card and disables Prev, since no earlier step exists. Next is restored in both cases
     * because neither target is the final step: with a sharing type the sharing card still follows
     * the name card.
     */
    private void prev() {
        String prevPane;
        if (currentPane.equals(FOLDER_SHARING_PANE)) {
            prevPane = FOLDER_NAME_PANE;

        } else {
            prevPane = FOLDER_TYPE_PANE;
            btnPrev.setEnabled(false);
        }
        btnNext.setAction(nextAction);
        showPane(prevPane);
    }

    /**
     * Shows the card registered under this name in buildUI and records it; next and prev read the
     * recorded name to choose the following step.
     */
    private void showPane(final String selectedPane) {
        ((CardLayout) pnlPanes.getLayout()).show(pnlPanes, selectedPane);
        currentPane = selectedPane;
    }

    /**
     * The values are read before the try block so the retry in the catch block can reuse them. The
     * position is the sequence number computed by FolderNamePane.getFolderPosition, not a tree
     * index.
     */
    private void createFolder() {
        final String name = folderNamePane.getFolderName();
        final String description = folderNamePane.getFolderDescription();
        final AbstractFolder parentFolder = folderNamePane.getParentFolder();
        final int position = folderNamePane.getFolderPosition();
		String userGuid = ControlsUtils.getUserGuid(getController());
		try {

			// flush
			FoldersCache.clear();	
			// Both caches are emptied before the create call, so later reads fetch fresh folder
			// data.
			ItemListsCache.clear();

			// create the folder
			AbstractFolder newFolder = null;
			if (folderTypePane.isSharingFolderType()) {
            	newFolder = GWCommandManager.getInstance(userGuid).createSharedFolder(name, description,
            			parentFolder, position, sharingPropertyPane.getFolderSharedAccessList());
			} else {
				newFolder = GWCommandManager.getInstance(userGuid).createFolder(name,
                    description, parentFolder, position);
			}
			
			// A null result leaves the dialog open and shows no message.
			if (newFolder == null) {
				return;
			}           

			// request the main frame to synch
			AbstractFolder currentFolder = GWClient.getGWMainAppFrame().getFolder();
			// The parent is matched by reference or by ID, so a different object for the same
			// folder still counts. Only then is a forced OPEN_FOLDER sent, so the frame shows the
			// new child.
			if(( currentFolder == parentFolder) || 
					(currentFolder.getID().equals(parentFolder.getID()))) {
				Command refreshCommand =
					new GlobalCommand(Commands.OPEN_FOLDER,
							parentFolder);
				refreshCommand.setAttribute("FORCE_REFRESH", (Boolean.TRUE));
				getController().processCommand(refreshCommand);
			}
			
        	// The dialog is disposed only after a successful create.
        	this.dispose();
		} catch (EngineException e) {
			logger.error(e);
			// the share list is empty: offer to create an unshared folder instead
			if (e.getErrorCode() == 53331) {
				// Declining leaves the dialog open on its current card. Accepting retries as a
				// plain folder with the same values and closes the dialog only if that call
				// succeeds.
				if (JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog(
						this, StringResources.YOU_SHARE_LIST_IS_EMPTY,
	                	StringResources.NOVELL_GROUPWISE, JOptionPane.YES_NO_OPTION)) {
						try {
				            GWCommandManager.getInstance(userGuid).createFolder(name,
			                        description, parentFolder, position);
				            this.dispose();
						} catch (EngineException e2) {
							logger.error(e2);
							JOptionPane.showMessageDialog(this, e2.getMessage(),
									StringResources.NOVELL_GROUPWISE, JOptionPane.ERROR_MESSAGE);
						}
					
				}
			} else {
				// Any other engine error is shown with its message, and the dialog stays open for
				// another try.
				JOptionPane.showMessageDialog(this, e.getMessage(),
						StringResources.NOVELL_GROUPWISE, JOptionPane.ERROR_MESSAGE);
			}
		}		
	}

    /**
     * Bound to btnNext until next() swaps in finishAction; prev() puts it back.
     */
    private class NextAction extends AbstractAction {
        public NextAction() {
            super(StringResources.NEXT_G);
        }

        public void actionPerformed(final ActionEvent e) {
            next();
        }
    }

    private class FinishAction extends AbstractAction {
        public FinishAction() {
            super(StringResources.FINISH);
        }

        public void actionPerformed(final ActionEvent e) {
            createFolder();
        }
    }

    private class PrevAction extends AbstractAction {
        public PrevAction() {
            super(StringResources.PREV);
            // Starts disabled because the wizard opens on the first card.
            setEnabled(false);
        }

        public void actionPerformed(final ActionEvent e) {
            prev();
        }
    }
}
