/*
 * Mail-style rule-action dialog with From, To, CC, BC, Subject, Files and Message fields, plus an
 * address-book button. init must run before buildUI because it creates the Files field and the
 * three recipient fields that buildUI places. The recipient fields are also registered as property
 * views of propertyManager. getRecipients and setRecipients move recipients between the fields and
 * a distribution list, while getAttachments checks the comma-separated Files text. A drop listener
 * on the Files field inserts dropped paths at the caret.
 */
package com.novell.gw.jclient.application.dialogs.rules.actions;

import com.syreren.mvc.MVCController;
import com.novell.gw.ab.DistributionList;
import com.novell.gw.jclient.api.enums.RecipientCopyType;
import com.novell.gw.jclient.api.impl.ab.APIAbWrapperManager;
import com.novell.gw.jclient.api.interfaces.ab.IRecipient;
import com.novell.gw.jclient.application.controls.addressbook.DLSelectorDialog;
import com.novell.gw.jclient.application.controls.addressbook.dialogs.TitleValueContainer;
import com.novell.gw.jclient.application.controls.contactsearch.ContactSearchComboField;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextArea;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextField;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicButton;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.controls.popedit.StringParser;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.impl.dnd.GWFlavors;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.rules.Rule;
import com.novell.gw.rules.RuleAction;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.text.BadLocationException;

import org.apache.log4j.Logger;

abstract class AbstractMailActionDialog extends RuleActionDialog {

	private static final Logger logger = Logger.getLogger(AbstractMailActionDialog.class);

	protected ContactSearchComboField stfTO;
	private ContactSearchComboField stfCC;
	private ContactSearchComboField stfBC;

	protected JTextField tfFrom = new GWTextField();
	private JButton btnAddressBook = new JMnemonicButton(new ViewAddressSelectorAction());
	protected JTextArea taMessage = new GWTextArea();
	protected JTextField tfSubject = new GWTextField();
	protected JComponent lbTo;

	/**
	 * Cleared after the first componentShown, so initial focus is placed only once even if the
	 * dialog is shown again.
	 */
	private boolean isComponentShownFirstTime = true;
	protected JTextField tfFiles;

	/**
	 * Joins paths both when files are dropped and when getAttachments rebuilds the list.
	 */
	private static final String FILE_SEPARATOR = ", ";

	private String userGuid;

	AbstractMailActionDialog(JDialog owner, MVCController controller, RuleAction ruleAction, Rule rule, String userGuid) {
		super(owner, controller, ruleAction, rule);
		// Assigned before init(), which uses it to read the current user's ID into the From field.
		this.userGuid = userGuid;
		init();
		buildUI();
	}

	private void init() {
		// Moving the caret to 0 after any non-empty setText keeps the start of a long path list
		// visible rather than its end.
		tfFiles = new GWTextField() {
			@Override
			public void setText(String t) {
				super.setText(t);
				if(t != null && t.length() > 0){
					setCaretPosition(0);
				}
			}
		};
		stfTO = new ContactSearchComboField(getController(), RecipientCopyType.getTo());
		stfCC = new ContactSearchComboField(getController(), RecipientCopyType.getCc());
		stfBC = new ContactSearchComboField(getController(), RecipientCopyType.getBc());
		// Change logging is switched on before the three recipient fields are registered as
		// property views.
		propertyManager.setEnabledChangeLogger(true);

		propertyManager.addPropertyView(stfTO);
		propertyManager.addPropertyView(stfCC);
		propertyManager.addPropertyView(stfBC);

		lbTo = new JMnemonicLabel(StringResources.TO_C, stfTO);

		tfFrom.setText( GWCommandManager.getInstance(userGuid).getCurrentUserInfo().getID());
		addComponentListener(new ComponentAdapter() {
			@Override
			public void componentShown(ComponentEvent e) {
				if (isComponentShownFirstTime) {

					// Reply dialogs focus the message with the caret at its start; every other
					// subclass focuses the To field.
					if (AbstractMailActionDialog.this instanceof ReplyMailActionDialog) {
						taMessage.grabFocus();
						taMessage.setCaretPosition(0);// NB: put cursor to line start instead of select
					} else {
						stfTO.grabFocus();
					}
					isComponentShownFirstTime = false;
				}
			}
		});
	}

	private void buildUI() {
		JPanel pnContainer = (JPanel) getContentPane();
		pnContainer.removeAll();
		pnContainer.setPreferredSize(new Dimension(510, 220));
		pnContainer.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		pnContainer.setLayout(new BorderLayout(10, 5));

		JPanel pnButtonsHolder = new OrientablePanel(new BorderLayout());

		JPanel panel = new OrientablePanel(new GridLayout(0, 1, 0, 10));
		panel.add(getBtnOk());
		panel.add(getBtnCancel());
		panel.add(btnAddressBook);
		panel.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
		pnButtonsHolder.add(panel, BorderLayout.NORTH);

		pnContainer.add(pnButtonsHolder, BorderLayout.LINE_END);

		JPanel pnFields = new OrientablePanel(new GridBagLayout());

		// The four rows are indexes 0 to 3; rows 0 to 2 each pair two label/field sets, and row 3
		// holds only the message area.
		TitleValueContainer row = new TitleValueContainer(pnFields);

		JPanel pnTmp = new OrientablePanel(new BorderLayout(5, 0));
		// tfFiles sits alone in a wrapper panel, and the Files label is bound to that wrapper
		// rather than to the field.
		pnTmp.add(tfFiles, BorderLayout.CENTER);
		row.buildRow(new JMnemonicLabel(StringResources.FROM_C, tfFrom), tfFrom, new JMnemonicLabel(StringResources.CC_C, stfCC), stfCC, 0);
		row.buildRow(lbTo, stfTO, new JMnemonicLabel(StringResources.BC_C, stfBC), stfBC, 1);
		row.buildRow(new JMnemonicLabel(StringResources.SUBJECT_C, tfSubject), tfSubject, new JMnemonicLabel(StringResources.FILES_C, pnTmp), pnTmp, 2);
		row.buildRow(new JMnemonicLabel(StringResources.MESSAGE_C, taMessage), new OrientableScrollPane(taMessage), 3, true);

		pnContainer.add(pnFields, BorderLayout.CENTER);

		// Drops onto the Files field accept copy or move and are handled by MADDropTargetListener.
		tfFiles.setDropTarget(new DropTarget(tfFiles, DnDConstants.ACTION_COPY_OR_MOVE, new MADDropTargetListener()));

	}

	@Override
	public void readInitialProperties() {
		super.readInitialProperties();
		// OK starts disabled each time the initial properties are read, after the superclass has
		// loaded them.
		getBtnOk().setEnabled(false);
	}

	/**
	 * Recipients are collected in To, CC, BC order with no duplicate removal.
	 */
	List<IRecipient> getRecipients() {
		List<IRecipient> result = new ArrayList<IRecipient>();
		result.addAll(stfTO.getRecipients());
		result.addAll(stfCC.getRecipients());
		result.addAll(stfBC.getRecipients());
		return result;
	}

	/**
	 * Splits the trimmed Files text on commas and trims each token. A token is kept as is when it
	 * names an existing file or occurs as a substring of original. Otherwise
	 * ValidateAttachmentDialog asks the user, and its file name is kept only if that dialog
	 * completes. For example, "a.txt, gone.doc" with only a.txt present and the dialog cancelled
	 * gives "a.txt".
	 */
	String getAttachments(String original) {
		String value = tfFiles.getText().trim();
		StringBuilder realValue = new StringBuilder();
		if (value.length() > 0) {
			List list = StringParser.getTokens(value, new char[] { ',' });
			int size = list.size();
			for (int i = 0; i < size; i++) {
				String token = ((String) list.get(i)).trim();
				File file = new File(token);
				if (file.isFile() || (original != null && original.indexOf(token) != -1)) {
					realValue.append(token).append(FILE_SEPARATOR);
				} else {
					ValidateAttachmentDialog dialog = new ValidateAttachmentDialog(this, token);
					dialog.showMe();
					if (dialog.isActionCompleteSuccessfully()) {
						realValue.append(dialog.getFileName()).append(FILE_SEPARATOR);
					}
				}
			}
		}
		// Drops the separator appended after the last kept token: "a.txt, b.txt, " (14 chars)
		// loses its last 2 and becomes "a.txt, b.txt".
		int realValueLength = realValue.length();
		if (realValueLength > FILE_SEPARATOR.length())
			realValue.delete(realValueLength - FILE_SEPARATOR.length(), realValueLength);

		return realValue.toString();
	}

	/**
	 * dl must be non-null. Each field is filtered independently, so a recipient whose copy type
	 * matches several types appears in each matching field.
	 */
	void setRecipients(DistributionList dl) {
		stfTO.setRecipients(getRecipientsByCopyType(RecipientCopyType.getTo(), dl));
		stfCC.setRecipients(getRecipientsByCopyType(RecipientCopyType.getCc(), dl));
		stfBC.setRecipients(getRecipientsByCopyType(RecipientCopyType.getBc(), dl));
	}

	private static List<IRecipient> getRecipientsByCopyType(RecipientCopyType type, DistributionList dl) {
		List<IRecipient> result = new ArrayList<IRecipient>();
		for (int i = 0, j = dl.getSize(); i < j; i++) {
			IRecipient recipient = APIAbWrapperManager.getRecipient(dl.getRecipient(i));
			if (recipient.getCopyType().hasRecipientCopyType(type))
				result.add(recipient);
		}
		return result;
	}

	/**
	 * Opens the distribution-list selector with the current recipients. After setVisible returns,
	 * all three fields are replaced only if OK was processed; otherwise they are left unchanged.
	 */
	private class ViewAddressSelectorAction extends AbstractAction {
		public ViewAddressSelectorAction() {
			super(StringResources.ADDRESS_BOOK_D);
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			DLSelectorDialog dialog = new DLSelectorDialog(AbstractMailActionDialog.this, getRecipients(), getController());
			dialog.setVisible(true);
			if (dialog.isOkActionProcessed()) {
				stfTO.setRecipients(dialog.getToRecipients());
				stfCC.setRecipients(dialog.getCCRecipients());
				stfBC.setRecipients(dialog.getBCRecipients());
			}
		}
	}

	private class MADDropTargetListener extends DropTargetAdapter {
		@Override
		public void dragOver(DropTargetDragEvent dtde) {
			// Every drag is accepted with whatever actions the source offers.
			dtde.acceptDrag(dtde.getSourceActions());
		}

		@Override
		public void drop(DropTargetDropEvent dtde) {
			// The drop is accepted before reading the data. Flavors are tried in order: URI list,
			// then Java file list, then plain string.
			dtde.acceptDrop(dtde.getDropAction());
			Transferable t = dtde.getTransferable();
			StringBuilder sb = new StringBuilder();
			try {

				if (dtde.getCurrentDataFlavorsAsList().contains(GWFlavors.uriListFlavor)) {
					String uriListString = (String) t.getTransferData(GWFlavors.uriListFlavor);
					// strip a trailing NUL character
					if (uriListString.length() > 0 && uriListString.charAt(uriListString.length() - 1) == '\0')
						uriListString = uriListString.substring(0, uriListString.length() - 1);
					// %xx escapes in each path are decoded after the line is parsed as a URL.
					// A URI list has one entry per CRLF-terminated line.
					List items = StringParser.getTokens(uriListString, "\r\n");
					int size = items.size();
					for (int i = 0; i < size; i++) {
						String item = (String) items.get(i);
						URL url;
						try {
							// Empty lines, such as the one after a final CRLF, are skipped.
							if(!"".equals(item)){
								url = new URL(item);
								// A literal "+" is escaped to %2B first so URLDecoder does not
								// turn it into a space. For example, "/tmp/a+b%20c.txt" decodes to
								// "/tmp/a+b c.txt".
								String path = URLDecoder.decode(url.getPath().replace("+", "%2B"));
								sb.append(path).append(FILE_SEPARATOR);
							}
						} catch (MalformedURLException ex) {
							// A malformed line is logged and skipped, and the remaining lines are
							// still processed.
							logger.error(ex, ex);
						}
					}
				} else if (dtde.getCurrentDataFlavorsAsList().contains(DataFlavor.javaFileListFlavor)) {

					// Absolute paths are used, each followed by the separator.
					List files = (List) t.getTransferData(DataFlavor.javaFileListFlavor);
					int size = files.size();
					for (int i = 0; i < size; i++) {
						File file = (File) files.get(i);
						String filePath = file.getAbsolutePath();
						sb.append(filePath).append(FILE_SEPARATOR);
					}
				} else if (dtde.getCurrentDataFlavorsAsList().contains(DataFlavor.stringFlavor)) {
					{
						// Plain text is inserted exactly as given, with no separator added.
						sb.append((String) t.getTransferData(DataFlavor.stringFlavor));
					}
				}
				// Text is inserted at the caret so existing entries stay; the trailing separator
				// from the URI and file branches remains in the field.
				try {
					if (sb.length() > 0)
						tfFiles.getDocument().insertString(tfFiles.getCaretPosition(), sb.toString(), null);
				} catch (BadLocationException exception) {
					exception.printStackTrace();
				}
				// Success is reported whenever no flavor or I/O error occurred, including when
				// nothing was inserted.
				dtde.dropComplete(true);
			} catch (UnsupportedFlavorException ufe) {
				// The flavor list may change between the check and getTransferData, and in that
				// case the drop is reported as failed.
				logger.error(ufe, ufe);
				dtde.dropComplete(false);
			} catch (IOException ioe) {
				logger.error(ioe, ioe);
				dtde.dropComplete(false);
			}
		}
	}

}
