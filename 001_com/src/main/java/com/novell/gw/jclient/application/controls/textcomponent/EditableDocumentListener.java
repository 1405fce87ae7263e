/*
 * Marks an edit session dirty when the watched text component's document changes. Inserts,
 * removals and attribute changes all go through update, which ignores events from any other
 * document. For HTML panes it first sends DIRTY_SPELL_CHECK_COMPOSITION to the manager's
 * controller, then it updates the dirty state manager. A plain manager is set dirty only on the
 * first change after a clean state. A multiple-fields manager is updated on every event with this
 * field's flag and the combined result. On macOS the root pane's windowModified client property
 * mirrors the dirty flag.
 */
package com.novell.gw.jclient.application.controls.textcomponent;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.components.htmleditor.DirtyStateManager;
import com.syreren.components.htmleditor.HTMLTextPane;
import com.syreren.components.htmleditor.MultipleFieldsDirtyStateManager;
import com.syreren.mvc.Command;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.controls.contactsearch.ContactSearchComboField;
import com.syreren.components.htmleditor.HTMLConstants;

import javax.swing.JRootPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

import org.apache.log4j.Logger;

public class EditableDocumentListener implements DocumentListener
{
	private javax.swing.text.JTextComponent textCopmonent;
	private DirtyStateManager dirtyStateManager;
	private static Logger logger = Logger.getLogger(EditableDocumentListener.class);

	public EditableDocumentListener(JTextComponent textCopmonent, DirtyStateManager dirtyStateManager)
	{
		this.textCopmonent = textCopmonent;
		this.dirtyStateManager = dirtyStateManager;
	}

	private void update(DocumentEvent e)
	{
		// The component's document can be replaced after this listener was attached to the old
		// one, and the identity check drops events from a document the component no longer shows.
		if (e.getDocument() == textCopmonent.getDocument())
		{
			if (!(dirtyStateManager instanceof MultipleFieldsDirtyStateManager))
			{
				boolean html = false, wasClean = false, htmlPane = false;

				// Captured before any change so that the dirty flag and windowModified are set
				// only on the clean-to-dirty transition, not on every keystroke.
				wasClean = !dirtyStateManager.isDirty();
				if (textCopmonent instanceof HTMLTextPane)
				{
					htmlPane = true;
					// html is true only when the pane is in HTML view mode, and it is passed to
					// setDirty as its second argument.
					html = ((HTMLTextPane)textCopmonent).getMode() == HTMLConstants.MODE_HTML_VIEW;
				}
				if (htmlPane)
				{
					Command cmd = new Command(Commands.DIRTY_SPELL_CHECK_COMPOSITION, textCopmonent);
					dirtyStateManager.getController().processCommand(cmd);
				}
				if (wasClean)
				{
					// Set the "document has been modified" flag
					JRootPane rp;
					if (OS.isMacOS() &&
						(rp = textCopmonent.getRootPane()) != null)
					{
						rp.putClientProperty("windowModified", Boolean.TRUE);
					}
					dirtyStateManager.setDirty(true, html);
				}
			}
			else
			{
				MultipleFieldsDirtyStateManager multipleFieldsDirtyStateManager = (MultipleFieldsDirtyStateManager)dirtyStateManager;
				
				boolean wasDirty = multipleFieldsDirtyStateManager.isDirty();
				boolean html = false;
				boolean htmlPane = false;
				if (textCopmonent instanceof HTMLTextPane)
				{
					htmlPane = true;
					html = ((HTMLTextPane)textCopmonent).getMode() == HTMLConstants.MODE_HTML_VIEW;
				}
				if (htmlPane)
				{
					Command cmd = new Command(Commands.DIRTY_SPELL_CHECK_COMPOSITION, textCopmonent);
					dirtyStateManager.getController().processCommand(cmd);
				}
				// Other fields count as dirty on any document change, but a contact search combo
				// reports its own flag, so a change it does not treat as an edit can clear its
				// entry.
				boolean dirtyUpdate = true;
				if (textCopmonent instanceof ContactSearchComboField)
				{
					dirtyUpdate = ((ContactSearchComboField)textCopmonent).isDirty();
				}
				multipleFieldsDirtyStateManager.setDirty(textCopmonent, dirtyUpdate);
				// This ORs in the state from before the update, so this field reporting clean
				// never clears an already dirty state; for example, with wasDirty true and the
				// manager then false, resultDirty stays true.
				boolean resultDirty = (wasDirty | multipleFieldsDirtyStateManager.isDirty());
				// Set/clear the "document has been modified" flag
				JRootPane rp;
				if (OS.isMacOS() &&
					(rp = textCopmonent.getRootPane()) != null)
				{
					rp.putClientProperty("windowModified", resultDirty);
				}
				dirtyStateManager.setDirty(resultDirty, html);
			}
		}
	}

	/**
	 * All three DocumentListener callbacks share one path, so attribute-only changes count as
	 * edits just like typing.
	 */
	public void insertUpdate(DocumentEvent e)
	{
		update(e);
	}

	public void removeUpdate(DocumentEvent e)
	{
		update(e);
	}

	public void changedUpdate(DocumentEvent e)
	{
		update(e);
	}
}
