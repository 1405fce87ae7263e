/*
 * Lets the user save a mail item and its attachments to disk from a dialog. showSaveAsDialog
 * creates the dialog and calls setItem, which fills a list with ListItem wrappers: the item
 * itself, then its attachments, with embedded messages expanded in place. A selection listener
 * keeps the file name field and the extension combo in step with the selection. It also switches
 * the OK button between the Save and Retrieve actions, based on the download state of the selected
 * attachments. Save writes each selected entry, marks it saved, moves the selection to the next
 * unsaved entry and stores the folder under LAST_ITEM_SAVING_PATH. setItem relies on buildUI
 * having already created the list, the field and the folder panel.
 */
package com.novell.gw.jclient.application.dialogs.saveasdialog;

import com.syreren.ApplicationFrame;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.syreren.utils.Utils;
import com.novell.gw.jclient.api.enums.AttachmentDownloadState;
import com.novell.gw.jclient.api.interfaces.message.IAttachment;
import com.novell.gw.jclient.api.interfaces.message.IMessage;
import com.novell.gw.jclient.api.interfaces.message.IMessageAttachment;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.basicdialogs.OkCancelDialog;
import com.novell.gw.jclient.application.controls.filechoser.FileChooserPanel;
import com.novell.gw.jclient.application.controls.filechoser.GWFileChooser;
import com.novell.gw.jclient.application.controls.filechoser.GWMacFileChooser;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextField;
import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableComboBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableList;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.application.options.OptionsDefaults;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.GWItemFactory;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.exceptions.GWException;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.DocumentItem;
import com.novell.gw.jclient.bl.om.items.GWAttachment;
import com.novell.gw.jclient.bl.om.items.MessageUtils;
import com.novell.gw.jclient.bl.store.GWItemSerializer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.log4j.Logger;

public class SaveAsDialog extends OkCancelDialog {
	private static final Logger logger = Logger.getLogger(SaveAsDialog.class);

	private JTextField tfSaveAs;

	private FileChooserPanel fileChooserPanel;

	/**
	 * Starts as the last saved folder from the options. The browse action updates it and the
	 * folder panel, but the options are rewritten only after a successful save.
	 */
	private String currentDir = ApplicationOptions.getInstance().getString(
			"LAST_ITEM_SAVING_PATH",
			OptionsDefaults.LAST_ITEM_SAVING_PATH);

	private AbstractItem item;

	private JList itemsList;
	
	private JComboBox cmbMailExtension;

	private JCheckBox cbReportConflict;

	/**
	 * Set by setModelToList. When true, the item entry is left out of the list, the name field
	 * stays read-only and the renderer drops the attachment marker and indent.
	 */
	private boolean isDocument;

	private String userGuid;

	/**
	 * Both actions are swapped onto the OK button by ItemsListSelectionListener, so the button
	 * shows Save or Retrieve depending on what is selected.
	 */
	private final Action actionRetrieve = new ActionRetrieve();
	private final Action actionSave = new ActionSave();

	/**
	 * Wraps either an AbstractItem or a GWAttachment with a saved flag. The renderer reads the
	 * flag to add the saved marker, and setSelectionToNextUnsaved reads it to skip entries already
	 * written.
	 */
	static class ListItem {
		private boolean isSaved = false;

		private Object object;

		public ListItem(Object theObject) {
			object = theObject;
		}

		public boolean isSaved() {
			return isSaved;
		}

		public void setSaved(boolean saved) {
			isSaved = saved;
		}

		public Object getObject() {
			return object;
		}
	}

	/**
	 * Private, so dialogs are built only through showSaveAsDialog. The cancel button is relabeled
	 * Close.
	 */
	private SaveAsDialog(ApplicationFrame theParent) {
		super(theParent);
		userGuid = theParent.getUserGuid();
		getBtnCancel().setText(StringResources.CLOSE);
		buildUI();
	}

	private void buildUI() {
		setTitle(StringResources.SAVE);

		JComponent content = (JComponent) getContentPane();
		content.setLayout(new BorderLayout());

		content.setBorder(BorderFactory.createEmptyBorder(16, 16, 16, 16));

		content.add(buildMainPanel(), BorderLayout.CENTER);

		content.add(buildButtonsPanel(), BorderLayout.LINE_END);

		// Replaces the OK button's action, so the button takes the Save label and runs
		// saveSelectedItems.
		getBtnOk().setAction(actionSave);
	}

	/**
	 * selectedIndices index the flattened list built by findAllAttachmentsAndItems, not the item's
	 * own attachment array. For a non-document item, index 0 is the item itself, so attachment n
	 * sits one position further on. With null, the index 0 selection made by setModelToList stays.
	 */
	public static void showSaveAsDialog(AbstractItem theItem,
			ApplicationFrame parent, int[] selectedIndices) {
		SaveAsDialog dialog = new SaveAsDialog(parent);
		dialog.setItem(theItem);
		if (selectedIndices != null) {
			dialog.selectAttachments(selectedIndices);
		}
		dialog.pack();
		dialog.setLocationRelativeTo(parent);
		dialog.setVisible(true);
	}

	private void selectAttachments(int[] selectedIndices) {
		itemsList.setSelectedIndices(selectedIndices);
	}

	/**
	 * The steps run in a fixed order: fill the list (which selects row 0), derive the name and
	 * extension, then attach the listener. The listener is added after the first selection so that
	 * selection does not fire it, and it is then called once by hand so the OK button and combo
	 * match the starting selection.
	 */
	private void setItem(AbstractItem item) {
		this.item = item;
		fileChooserPanel.setText(currentDir);
		setModelToList();
		setSaveAsText();
		setSaveAsExtension();
		ItemsListSelectionListener listener = new ItemsListSelectionListener();
		itemsList.addListSelectionListener(listener);
		listener.valueChanged(new ListSelectionEvent(itemsList, 0, 0, false));
	}
	
    private void setModelToList()
    {
        Vector<ListItem> vector = new Vector<ListItem>();
        isDocument = item instanceof DocumentItem;
        if (isDocument)
        {
            cmbMailExtension.setEnabled(false);
        }
        
        findAllAttachmentsAndItems(item, vector);
        
        itemsList.setListData(vector);
        itemsList.setSelectedIndex(0);
    }

	/**
	 * Flattens the item depth first. Take message M with a file attachment A and an embedded
	 * message E that holds attachment B: the list becomes M, A, the item built from E, B. Every
	 * element of getAttachments is cast to GWAttachment.
	 */
	private static void findAllAttachmentsAndItems(AbstractItem item,
			Vector<ListItem> vector) {
		if (!(item instanceof DocumentItem)) {
			vector.add(new ListItem(item));
		}

		for (Object attachment : item.getAttachments()) {
			IAttachment nativeAttachment = ((GWAttachment) attachment)
					.getNativeAttachment();

			// handles the case when the attachment is embedded email
			if (nativeAttachment instanceof IMessageAttachment) {
				try {
					IMessage message = ((IMessageAttachment) nativeAttachment)
							.getMessage();
					AbstractItem newItem = GWItemFactory
							.gwObjectToItem(message);

					findAllAttachmentsAndItems(newItem, vector);
				} catch (GWCommandException e) {
					logger.error(e);
					ErrorDialog.processGWException(e);
					vector.add(new ListItem(attachment));
				}

			} else { // if it is not an embedded email
				vector.add(new ListItem(attachment));
			}
		}
	}

	/**
	 * Uses the last element of getSelectedValues, which is the selected row with the highest
	 * index. Nothing changes when the selection is empty.
	 */
	private void setSaveAsText() {
		int selected = itemsList.getSelectedValues().length;
		if (selected <= 0) {
			return;
		}
		
		Object object = ((ListItem) itemsList.getSelectedValues()[selected - 1])
				.getObject();

		if (object instanceof AbstractItem) {
			tfSaveAs.setText(getFileNameFromSubject(((AbstractItem) object)
					.getSubject()));
		} else if (object instanceof GWAttachment) {
			tfSaveAs.setText(getFileNameFromSubject(((GWAttachment) object)
					.getName()));
		}

		// Typing a name is allowed only for a single selection outside a document. Otherwise the
		// save methods build each name from the entry's own subject or file name.
		tfSaveAs.setEditable(selected == 1 && !isDocument);
	}

	/**
	 * For each known extension the name ends with, cuts at that extension minus one character,
	 * which removes the dot too. For example, "report.eml" with extension "eml" gives x = 7 and
	 * substring(0, 6) = "report". Extensions are checked in list order, so stacked ones can all be
	 * removed. A name equal to an extension is left unchanged, because x is then 0.
	 */
	private static String removeAttachmentExtension(String fileName, String otherExtension) {
		String result;
		
		String[] extensions = GWItemSerializer.getPosibleFileExtensions();
		int nLen = extensions.length;
		
		for (int i = 0; i < nLen; i++) {
			if (fileName.endsWith(extensions[i])) {
				int x = fileName.lastIndexOf(extensions[i]);
				fileName = x > 0 ? fileName.substring(0, x - 1) : fileName;
			}
		}
		
		if (otherExtension != null && fileName.endsWith(otherExtension)) {
			int x = fileName.lastIndexOf(otherExtension);
			fileName = x > 0 ? fileName.substring(0, x - 1) : fileName;
		}
		
		result = fileName;
		
		return result;
	}

	private void setSaveAsExtension() {
		String text = tfSaveAs.getText();
		
		// The single-row, row-0 case is the top item. It gets the combo's extension unless the
		// name already ends with it, as in "Minutes" becoming "Minutes.msg" when "msg" is
		// selected.
		if ((itemsList.getSelectedIndices().length == 1) && (itemsList.getSelectedIndex() == 0)) {
			if (!text.endsWith(cmbMailExtension.getSelectedItem().toString()) && !isDocument) {
				text = removeAttachmentExtension(text, null);//delete former extensions
				tfSaveAs.setText(text + '.' + cmbMailExtension.getSelectedItem());
			}
		} else {
			int selected = itemsList.getSelectedValues().length;
			if (selected <= 0) {
				return;
			}

			Object object = ((ListItem) itemsList.getSelectedValues()[selected - 1])
					.getObject();

			if (object instanceof GWAttachment) {
				GWAttachment attachment = (GWAttachment) object;

				// An embedded message gets its known extensions and "doc" stripped before the
				// combo's extension is appended. The combo is enabled here so its value can be
				// changed for this entry.
				if (attachment.isMessageAttachment()) {
					cmbMailExtension.setEnabled(true);
					
					//case of embedded message
					text = removeAttachmentExtension(text, "doc");
					tfSaveAs.setText(text + '.' + cmbMailExtension.getSelectedItem());//set default
				}
			}
		}
	}
	
	/**
	 * Stacks OK over Close in one column. The empty label in row 2 has weighty 1 and takes the
	 * spare height, which keeps both buttons at the top.
	 */
	private JComponent buildButtonsPanel()
    {
        JPanel result = new OrientablePanel(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        
        c.anchor = GridBagConstraints.LINE_START;
        c.fill = GridBagConstraints.BOTH;
        c.insets = new Insets(0, 10, 0, 0);
        result.add(getBtnOk(), c);
        
        c.gridy = 1;
        c.insets = new Insets(10, 10, 0, 0);
        result.add(getBtnCancel(), c);
        
        c.gridy = 2;
        c.weighty = 1;
        result.add(new OrientableLabel(), c);
        
        return result;
    }
    
    private JPanel buildMainPanel()
    {
        JPanel result = new OrientablePanel(new BorderLayout(0, 5));

        JLabel label = new OrientableLabel(StringResources.ITEMS_TO_SAVE_C);
        result.add(label, BorderLayout.NORTH);
        
        itemsList = new OrientableList()
        {
            
        };
        itemsList.setCellRenderer(new ListRenderer());
        result.add(new OrientableScrollPane(itemsList), BorderLayout.CENTER);
        result.add(buildSaveAsPanel(), BorderLayout.SOUTH);
        
        return result;
    }
    
    /**
     * gridx stays 0 while gridy keeps its default relative value, so each component lands on its
     * own row in a single column. Only the insets and fill change between rows.
     */
    private JPanel buildSaveAsPanel()
    {
        JPanel content = new OrientablePanel(new GridBagLayout());
        content.setBorder(BorderFactory.createCompoundBorder(
        		BorderFactory.createEtchedBorder(), BorderFactory.createEmptyBorder(5, 5, 5, 5)));
        GridBagConstraints c = new GridBagConstraints();
        
        cbReportConflict = new OrientableCheckBox(StringResources.REPORT_FILENAME_CONFLICTS);
        // Conflict reporting starts on, so canSaveToFile prompts before overwriting unless the
        // user clears the box.
        cbReportConflict.setSelected(true);

        String[] saveTo = { StringResources.SAVE_TO_DISK };
        // Holds one fixed choice and is not kept in a field, so no save path reads it.
        JComboBox cmbSaveTo = new OrientableComboBox(saveTo);
        
        cmbMailExtension = new OrientableComboBox(GWItemSerializer.getPosibleFileExtensions());
        cmbMailExtension.addActionListener(new CmbMailExtensionListenert());
        
        tfSaveAs = new GWTextField();

        fileChooserPanel = new FileChooserPanel(StringResources.CURRENT_DIRECTORY_C, "", 1);
        
        int space = 10;
        Insets spaced_insets = new Insets(space, 0, 0, 0);
        Insets empty_insets = new Insets(0, 0, 0, 0);
        
        c.anchor = GridBagConstraints.LINE_START;
        c.fill = GridBagConstraints.NONE;
        c.gridx = 0;
        c.insets = spaced_insets;
        c.weightx = 1;
        content.add(cbReportConflict, c);
        content.add(cmbSaveTo, c);
        
        c.fill = GridBagConstraints.NONE;
        content.add(new OrientableLabel(StringResources.SAVE_MAIL_AS_C), c);

        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = empty_insets;
        content.add(cmbMailExtension, c);

        c.fill = GridBagConstraints.NONE;
        c.insets = spaced_insets;
        content.add(new OrientableLabel(StringResources.SAVE_FILE_AS_C), c);

        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridwidth = 2;
        c.insets = empty_insets;
        content.add(tfSaveAs, c);
        // Sets the preferred width to 200 while keeping the field's natural height, so the field's
        // preferred size does not follow the length of its text.
        tfSaveAs.setPreferredSize(new Dimension(200, tfSaveAs.getPreferredSize().height));

        c.gridwidth = 1;
        c.insets = spaced_insets;
        content.add(fileChooserPanel, c);
    
        return content;
    }
    
    /**
     * True only for a GWAttachment that wraps a message. Such entries are saved as items rather
     * than as raw files.
     */
    private static boolean isEmbeddedItem(Object object)
    {
        if (object instanceof GWAttachment)
        {
            GWAttachment gwAttachment = (GWAttachment) object;
            return gwAttachment.isMessageAttachment();
        }
        return false;
    }
    
    /**
     * Returns true if at least one selected entry was written. Each entry's flag is overwritten on
     * every attempt, so re-saving a saved entry and declining the overwrite clears its saved
     * marker.
     */
    private boolean saveSelectedItems()
    {
        boolean isSaved = false;
        int selected = itemsList.getSelectedValues().length;
        for (int i = 0; i < selected; i++)
        {
            ListItem li = (ListItem)itemsList.getSelectedValues()[i];
            Object object = li.getObject();
            boolean isEmbeddedItem = isEmbeddedItem(object);

            if (object instanceof AbstractItem || isEmbeddedItem)
            {
                // An embedded message is first resolved to its enclosed item for this dialog's
                // user and then saved like any item. If resolving fails, the error is shown and
                // the entry stays unsaved.
                if (isEmbeddedItem)
                {
                    GWAttachment gwAttachment = (GWAttachment) object;
                    try
                    {
                        li.setSaved(saveGWItem(GWCommandManager.getInstance(
                            userGuid).getEnclosedItem(gwAttachment)));
                    }
                    catch (GWCommandException e)
                    {
                        logger.error(e, e);
                        ErrorDialog.processGWException(e);
                    }
                }
                else
                {
                    li.setSaved(saveGWItem((AbstractItem)object));
                }
            }
            else if (object instanceof GWAttachment)
            {
                li.setSaved(saveAttachment((GWAttachment)object));
            }
            isSaved |= li.isSaved();
            
            isEmbeddedItem = false;
        }

        // Only after a successful save does the selection move on. updateUI then repaints the rows
        // so the saved markers appear.
        if (isSaved)
        {
            setListSelection();
            itemsList.updateUI();
        }
        
        return isSaved;
    }

    /**
     * Starts from the highest selected index, searches forward for an unsaved entry, then wraps to
     * the top. If every entry is saved, the last selected row is selected again. For example, with
     * four rows where rows 0 and 1 were saved, row 2 becomes selected.
     */
    private void setListSelection()
    {
        if (itemsList.getSelectedIndices().length == 0)
        {
            return;
        }
        
        int selected = itemsList.getSelectedIndices()[itemsList.getSelectedValues().length - 1];
        // Clearing fires the selection listener, which disables OK. The selection set afterwards
        // re-enables it.
        itemsList.clearSelection();
        
        boolean isSelectionSet = setSelectionToNextUnsaved(selected+1);
        
        if (!isSelectionSet)
        {
            isSelectionSet = setSelectionToNextUnsaved(0);
        }
        
        if (!isSelectionSet)
        {
            itemsList.setSelectedIndex(selected);
        }
    }

    /**
     * Selects and scrolls to the first unsaved row at or after start. Returns false when start is
     * past the end or when every remaining row is saved.
     */
    private boolean setSelectionToNextUnsaved(int start)
    {
        boolean result = false;
        
        ListModel model = itemsList.getModel();
        int nSize = model.getSize();
        for (int i = start; i < nSize; i++)
        {
            ListItem li = (ListItem)model.getElementAt(i);
            if (!li.isSaved())
            {
                itemsList.setSelectedIndex(i);
                itemsList.ensureIndexIsVisible(i);
                result = true;
                break;
            }
        }
        
        return result;
    }
    
    private boolean saveGWItem(AbstractItem theItem)
    {
        // The typed name is used as entered, with whatever extension it has. Otherwise the name is
        // the cleaned subject plus the combo's extension. In both cases the combo's value, not the
        // file name, chooses the output format.
        String fileName = fileChooserPanel.getText() + Utils.FILE_SEPARATOR;
        if (tfSaveAs.isEditable())
        {
            fileName += tfSaveAs.getText();
        }
        else
        {
            fileName += getFileNameFromSubject(theItem.getSubject()) + '.' +
                cmbMailExtension.getSelectedItem();
        }
        
        if (!canSaveToFile(fileName))
        {
            return false;
        }
        
        try
        {
            GWItemSerializer
            .saveAs(fileName, cmbMailExtension.getSelectedItem().toString(), theItem, false, false);
            
            return true;
        }
        catch (GWException e)
        {
            JOptionPane.showMessageDialog(this, StringResources.UNKNOWN_FILE_EXTENSION);
            return false;
        }
    }
    
    private boolean saveAttachment(GWAttachment theGWAttachment)
    {
        String fileName = fileChooserPanel.getText() + Utils.FILE_SEPARATOR;
        if (tfSaveAs.isEditable())
        {
            fileName += tfSaveAs.getText();
        }
        else
        {
            // Uses the attachment's file name, which the list does not show; the list shows
            // getName.
            fileName += getFileNameFromSubject(theGWAttachment.getFileName());
        }
        
        if (!canSaveToFile(fileName))
        {
            return false;
        }

        // Only a declined overwrite makes this method return false. Once saveAttachment returns,
        // the entry counts as saved.
        MessageUtils.saveAttachment(theGWAttachment, fileName);
        
        return true;
    }

    /**
     * Asks only when conflict reporting is on and the file already exists. Only Yes allows
     * overwriting; No or closing the prompt keeps the file.
     */
    private boolean canSaveToFile(String fileName)
    {
        File file = new File(fileName);
        if (cbReportConflict.isSelected() && file.exists())
        {
            int res = JOptionPane.showConfirmDialog(this, StringResources.formatString(
                StringResources.FILE_ALREADY_EXISTS_OVERWRITE_Q, file.getPath()),
                StringResources.SAVE + ' ' + file.getName(),
                JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);

            return res == JOptionPane.YES_OPTION;
        }
        
        return true;
    }

    /**
     * Replaces forward slashes, backslashes and asterisks with underscores, so "Q1/Q2 *draft*"
     * becomes "Q1_Q2 _draft_". Other characters pass through unchanged.
     */
    private static String getFileNameFromSubject(String theSubject)
    {
        String fileName = theSubject;
        
        fileName = fileName.replaceAll("/", "_");
        fileName = fileName.replaceAll("\\\\", "_");
        fileName = fileName.replaceAll("\\*", "_");
        
        return fileName;
    }

    /**
     * One panel is reused for every row. The layout gap is set on each call, since a value left
     * over from the previous row would otherwise carry into the next.
     */
    private class ListRenderer extends OrientablePanel implements ListCellRenderer {
		private int attachmentMargin = 20;

		private JLabel label;


		public ListRenderer() {
			super(new FlowLayout(FlowLayout.LEADING, 0, 0));

			label = new OrientableLabel("", OrientableLabel.LEADING);
			add(label);
			// The label's height is taken from a one-space label, so rows keep the same height
			// even when a title is empty.
			label.setPreferredSize(new Dimension(200,
					new OrientableLabel(" ").getPreferredSize().height));
		}

		public Component getListCellRendererComponent(JList list, Object value,
				int index, boolean isSelected, boolean cellHasFocus) {
			if (isSelected) {
				setBackground(list.getSelectionBackground());
				setForeground(list.getSelectionForeground());
			} else {
				setBackground(list.getBackground());
				setForeground(list.getForeground());
			}

			String title = null;
			
			Object object = ((ListItem) value).getObject();

			if (object instanceof GWAttachment) {
				GWAttachment gwAttachment = (GWAttachment) object;
				title = gwAttachment.getName();
				// Attachments get a "+" on the reading-start side and a 20-pixel indent under
				// their message. Both are skipped for documents, where every row is an attachment.
				if (!isDocument) {
					if (getComponentOrientation().isLeftToRight()) {
						title = "+ " + title;
					} else {
						title += " +";
					}
					((FlowLayout) getLayout()).setHgap(attachmentMargin);
				}
			} else if (object instanceof AbstractItem) {
				title = ((AbstractItem) object).getSubject();
				((FlowLayout) getLayout()).setHgap(0);
			}
			
			// The saved marker takes precedence. The retrieving marker appears only on unsaved
			// attachments whose download is queued.
			if (((ListItem) value).isSaved()) {
				if (getComponentOrientation().isLeftToRight()) {
					title += ' ' + StringResources.D_SAVED;
				} else {
					title = StringResources.D_SAVED + ' ' + title;
				}
			} else if (object instanceof GWAttachment
					&& ((GWAttachment) object).getNativeAttachment()
							.getDownloadState() == AttachmentDownloadState.QUEUED_FOR_DOWNLOAD) {
				title = StringResources.D_RETRIEVING + ' ' + title;
			}

			label.setText(title);
			label.setEnabled(list.isEnabled());

			return this;
		}
	}
    
    private class ActionSave extends AbstractAction
    {
        public ActionSave()
        {
            super(StringResources.SAVE);
        }
        
        /**
         * The folder panel text, not currentDir, is stored as the next default. It is stored only
         * when at least one entry was written.
         */
        public void actionPerformed(ActionEvent e)
        {
            if (saveSelectedItems())
            {
                ApplicationOptions.getInstance().put(
                    "LAST_ITEM_SAVING_PATH", fileChooserPanel.getText());
            }
        }
        
    }
    
    private class BtnBrowseAction extends AbstractAction
    {
        public BtnBrowseAction()
        {
            super(StringResources.BROWSE);
        }

        public void actionPerformed(ActionEvent e)
        {
            // On macOS the native file dialog picks folders only while this system property is
            // true, so the property is set before the dialog opens and reset to false afterwards.
            if (OS.isMacOS())
            {
                Frame frame = ControlsUtils.getFrameForComponent(SaveAsDialog.this);
                if (frame == null)
                {
                    return;
                }
                System.setProperty("apple.awt.fileDialogForDirectories", "true"); //$NON-NLS-1$ //$NON-NLS-2$
    
                GWMacFileChooser fileChoser = new GWMacFileChooser(frame, StringResources.BROWSE_FOR_FOLDER, new File(
                    currentDir), FileDialog.LOAD);
                UIUtils.centerWindow(fileChoser, SaveAsDialog.this);
                fileChoser.setVisible(true);
    
                String selectedFile = fileChoser.getFile();
                String selecteddirectory = fileChoser.getDirectory();
                if (selectedFile != null)
                {
                    // The chosen folder becomes currentDir even if it does not exist. It is copied
                    // to the folder panel only when it exists.
                    currentDir = selecteddirectory + selectedFile;
                    if (new File(currentDir).exists())
                    {
                        fileChooserPanel.setText(currentDir);
                    }
                }
                System.setProperty("apple.awt.fileDialogForDirectories", "false"); //$NON-NLS-1$ //$NON-NLS-2$
            }
            else
            {
                GWFileChooser gwFileChooser = new GWFileChooser(SaveAsDialog.this,
                    StringResources.BROWSE_FOR_FOLDER, new File(currentDir),
                    1, 0, false);
    
                UIUtils.centerWindow(gwFileChooser, SaveAsDialog.this);
                gwFileChooser.getChooser().setApproveButtonText(StringResources.OK);
    
                gwFileChooser.setVisible(true);
    
                String[] fileNames = gwFileChooser.getResult();
    
                // The other branch takes the first returned path, and only when that path exists.
                if ((fileNames != null) && new File(fileNames[0]).exists())
                {
                    currentDir = fileNames[0];
                    fileChooserPanel.setText(currentDir);
                }
            }
        }
    }

	class ItemsListSelectionListener implements ListSelectionListener {
		int lastSelectedIndex = 0;

		public void valueChanged(ListSelectionEvent e) {
			// Adjusting events are skipped, so the work runs once per finished selection change.
			if (e.getValueIsAdjusting()) {
				return;
			}

			JButton btnOk = getBtnOk();
			if (itemsList.getSelectedIndices().length == 0) {
				btnOk.setEnabled(false);
				return;
			}
			btnOk.setEnabled(true);

			boolean isMultySelect = itemsList.getSelectedIndices().length > 1;
			tfSaveAs.setEditable(!isMultySelect);

			if (isMultySelect) {
				tfSaveAs.setText("");
				// Resetting to -1 makes the next single selection refresh the name, even when it
				// is the same row as before.
				lastSelectedIndex = -1;
			} else {
				// Refreshes the name only when the row changes, so a repeated event for the same
				// row keeps what the user typed.
				if (itemsList.getSelectedIndices()[0] != lastSelectedIndex) {
					setSaveAsText();
					setSaveAsExtension();
				}
				lastSelectedIndex = itemsList.getSelectedIndices()[0];
			}

			// The combo starts disabled and is re-enabled if any selected entry is a non-document
			// item or an embedded message.
			cmbMailExtension.setEnabled(false);
			boolean needRetrieving = false;
			boolean isEnabledRetrieving = false;
			boolean hasForSaving = false;
			for (Object o : itemsList.getSelectedValues()) {
				
				Object selectedObject = ((ListItem) o).getObject();
				if (selectedObject instanceof GWAttachment) {
					// Attachments not yet downloaded need retrieving and can be retrieved only if
					// they are not already queued. Downloaded attachments and all non-attachment
					// entries can be saved.
					if (!isDownloadedAttachments((GWAttachment) selectedObject)) {
						needRetrieving = true;
						if (!isQueuedForDownloadAttachments((GWAttachment) selectedObject)) {
							isEnabledRetrieving = true;
						}
					} else {
						// needed downloaded items
						hasForSaving = true;
					}
				} else {
					hasForSaving = true;
				}

				if ((selectedObject instanceof AbstractItem) || isEmbeddedItem(selectedObject)) {
					if (!(selectedObject instanceof DocumentItem)) {
						cmbMailExtension.setEnabled(true);
					}
				}
			}

			// setAction copies the action's enabled state onto the button, so setEnabled must come
			// after it. Any saveable entry selects Save, which stays disabled while a selected
			// attachment is undownloaded. For example, one downloaded and one queued attachment
			// give a disabled Save, while only queued attachments give a disabled Retrieve.
			if (hasForSaving) {
				getBtnOk().setAction(actionSave);
				getBtnOk().setEnabled(!needRetrieving);
			} else {
				getBtnOk().setAction(actionRetrieve);
				getBtnOk().setEnabled(isEnabledRetrieving);
			}
		}
	}
	
	private class CmbMailExtensionListenert extends AbstractAction {
		/**
		 * Reapplies the chosen extension to the name field whenever the combo value changes.
		 */
		public void actionPerformed(ActionEvent e) {
			setSaveAsExtension();
		}
	}
    
	private class ActionRetrieve extends AbstractAction {
		private ActionRetrieve() {
			super(StringResources.RETRIEVE);
		}

		/**
		 * Starts a download only for attachments neither downloaded nor queued, so repeated clicks
		 * do not queue twice. The button stays disabled until the selection listener next runs.
		 */
		public void actionPerformed(ActionEvent e) {
			for (Object o : itemsList.getSelectedValues()) {
				Object selectedObject = ((ListItem) o).getObject();
				if (selectedObject instanceof GWAttachment) {
					if (!isDownloadedAttachments((GWAttachment) selectedObject)
							&& !isQueuedForDownloadAttachments((GWAttachment) selectedObject)) {
						doDownload(selectedObject);
					}
				}
			}
			getBtnOk().setEnabled(false);
		}

	}
    
    //--- static helpers
    
	private static boolean isDownloadedAttachments(GWAttachment attachment) {
		return attachment.getNativeAttachment().getDownloadState() == AttachmentDownloadState.DOWNLOADED;
	}

	private static boolean isQueuedForDownloadAttachments(
			GWAttachment attachment) {
		return attachment.getNativeAttachment().getDownloadState() == AttachmentDownloadState.QUEUED_FOR_DOWNLOAD;
	}

	/**
	 * Checks the wrapper's download state, while the helpers above check the native attachment's
	 * state. Retrieval starts only when the wrapper does not report DOWNLOADED.
	 */
	private static void doDownload(Object o) {
		if (o instanceof GWAttachment
				&& ((GWAttachment) o).getDownloadState() != AttachmentDownloadState.DOWNLOADED) {
			((GWAttachment) o).getNativeAttachment()
					.checkDownloadStateAndStartRetrieve();
		}
	}


}
