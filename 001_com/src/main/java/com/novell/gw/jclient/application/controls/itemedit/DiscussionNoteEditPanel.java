/*
 * Builds the edit panel for a discussion note: a subject row sits above a split pane, with the
 * message editor on top and the attachment list below, all inside the inherited content panel.
 * While editing, the subject lives only in the text field. setGWItemComposition copies the item's
 * subject into the field, and getGWItemComposition writes it back before delegating to the
 * superclass. A focus policy installed from the constructor puts initial focus on the subject
 * field for drafts and on the message editor otherwise.
 */
package com.novell.gw.jclient.application.controls.itemedit;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.textcomponent.EditableTextComponent;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

public class DiscussionNoteEditPanel extends ItemEditPanel
{
	private static Logger logger = Logger.getLogger(DiscussionNoteEditPanel.class );

	public DiscussionNoteEditPanel(MVCController controller,
			ComposeMode composeMode) {
		super(controller, "ATTACHLIST_SPLITPOS_DISCNOTE_EDIT", composeMode);
		// init runs only after the superclass constructor has returned, so focusTraversalPolicy is
		// replaced once the base panel exists.
		init();
	}

	@Override
	protected ItemEditPanelController createController(MVCController controller) {
		return new ItemEditPanelController<ItemEditPanel>(
				this, controller);
	}

	public JComponent getComponentForFocus() {
		// Drafts start with focus on the subject, and any other item starts in the message body.
		if (newItem.isDraft()) {
			return tfSubject;
		}
		return messageEditor.getComponent();
	}

	public AbstractItem getGWItemComposition() {
		// The typed subject is stored on newItem before the superclass assembles the result, so it
		// is included in what is returned.
		newItem.setSubject(tfSubject.getText());
		return super.getGWItemComposition();
	}

	public void setGWItemComposition(AbstractItem newItem) {
		super.setGWItemComposition(newItem);
		// Reads the subject from this.newItem, the item as the superclass stored it, rather than
		// from the parameter.
		tfSubject.setText(this.newItem.getSubject());
	}

	protected void build() {
		// The superclass build runs first, and the rest of this method replaces contentPanel's
		// layout and fills it.
		super.build();
		contentPanel.setLayout(new BorderLayout());

		JPanel subjectPanel = new OrientablePanel();
		subjectPanel.setLayout(new GridBagLayout());
		subjectPanel.setBorder(BorderFactory.createEmptyBorder());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.HORIZONTAL;

		// The label is bound to tfSubject, and column 1 has weightx 1, so the field takes all
		// extra horizontal width in the row.
		lbSubject = new JMnemonicLabel(StringResources.SUBJECT_C, tfSubject);
		c.insets = new Insets(10, 10, 0, 10);
		c.weightx = -1;
		c.gridx = 0;
		c.gridy = 0;
		c.ipadx = 0;

		subjectPanel.add(lbSubject, c);

		tfSubject.setName("Subject");

		c.insets = new Insets(10, 0, 0, 10);
		c.weightx = 1;
		c.gridx = 1;
		c.gridy = 0;
		// The field is added wrapped together with dirtyStateManager rather than on its own.
		subjectPanel.add(new EditableTextComponent(tfSubject,
				dirtyStateManager), c);

		JPanel messagePanel = new OrientablePanel();
		messagePanel.setLayout(new BorderLayout());
		messagePanel.setBorder(new EmptyBorder(10, 10, 0, 10));

		messagePanel.add(messageEditor, BorderLayout.CENTER);

		JPanel attachmentPanel = new OrientablePanel();
		attachmentPanel.setLayout(new BorderLayout());
		attachmentPanel.setBorder(new EmptyBorder(0, 10, 0, 10));

		attachmentPanel.add(attachmentList, BorderLayout.CENTER);

		// The message goes on top and attachments go below in the split, while the subject row is
		// placed north of the split in contentPanel.
		messageSplit.setBottomComponent(attachmentPanel);
		messageSplit.setTopComponent(messagePanel);
		contentPanel.add(messageSplit, BorderLayout.CENTER);
		contentPanel.add(subjectPanel, BorderLayout.NORTH);
	}

	private void init() {
		focusTraversalPolicy = new DiscussionNoteFocusPolicy();
	}

	private class DiscussionNoteFocusPolicy extends
			ItemComposerTraversalPolicy {

		public Component getComponentAfter(Container aContainer,
				Component aComponent) {
			return super.getComponentAfter(aContainer, aComponent);
		}

		public Component getComponentBefore(Container aContainer,
				Component aComponent) {
			return super.getComponentBefore(aContainer, aComponent);
		}

		/**
		 * Only the default component differs from the inherited policy; the two other overrides
		 * just delegate.
		 */
		public Component getDefaultComponent(Container focusCycleRoot) {
			return getComponentForFocus();
		}

	}

}
