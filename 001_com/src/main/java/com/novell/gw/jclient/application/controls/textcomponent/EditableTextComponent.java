/*
 * Wraps an editor component in a BorderLayout container and wires up the listeners that report
 * focus, selection, drops and edits for its text component. The text component is the component
 * itself or, for a SingleDateSelector, its inner text component; other types are laid out but get
 * no listeners. HTML panes sit in a scroll pane, while everything else fills the center directly.
 * A null dirty state manager leaves edits untracked.
 */
package com.novell.gw.jclient.application.controls.textcomponent;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ApplicationFrame;
import com.syreren.components.htmleditor.DirtyStateManager;
import com.syreren.components.htmleditor.HTMLTextPane;
import com.syreren.components.htmleditor.MultipleFieldsDirtyStateManager;
import com.syreren.mvc.Command;
import com.novell.gw.jclient.application.controls.Borders;
import com.novell.gw.jclient.application.controls.contactsearch.ContactSearchComboField;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.SingleDateSelector;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;

import java.awt.BorderLayout;
import java.awt.LayoutManager;
import java.awt.Window;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.JTextComponent;

import org.apache.log4j.Logger;

/**
 * Wraps a component and attaches edit listeners to its text component.  Only checks the component
 * argument for null.
 */
public class EditableTextComponent extends JComponent
{
	private static Logger logger = Logger.getLogger(EditableTextComponent.class);

	public EditableTextComponent(JComponent component, DirtyStateManager dirtyStateManager)
	{
	  super();

		// A null dirty state manager is allowed and only disables edit tracking, but a null
		// component is rejected here.
		if (component == null)
		{
			throw new IllegalArgumentException("Component can not be NULL");
		}
		addListeners(component, dirtyStateManager);
		setDoubleBuffered(true);

		LayoutManager lm = new BorderLayout();
		setLayout(lm);
		// HTML panes get their own scroll pane with an empty text-component border, and other
		// components are expected to handle scrolling themselves.
		if (component instanceof HTMLTextPane)
		{
			JScrollPane scrollPane = new OrientableScrollPane(component);
			scrollPane.setBorder(Borders.getEmptyTextComponentBorder(false));
			add(scrollPane, BorderLayout.CENTER);
		}
		else
		{
			add(component, BorderLayout.CENTER);
		}
		setBorder(BorderFactory.createEmptyBorder());
	}

	private static void addListeners(final JComponent component, final DirtyStateManager dirtyStateManager)
	{
		JTextComponent txtComponent = null;
		if (component instanceof JTextComponent)
		{
			txtComponent = (JTextComponent)component;
		}
		else if (component instanceof SingleDateSelector)
		{
			txtComponent = ((SingleDateSelector)component).getTextComponent();
		}

		if (txtComponent != null)
		{
			txtComponent.addFocusListener(new EditableFocusListener(txtComponent));
			txtComponent.addCaretListener(new ETCCaretListener(txtComponent));

			// The test is on the wrapped component, not the text component, so a
			// SingleDateSelector's inner field still gets the drop target, while HTML panes and
			// contact search combos do not get the replacing or appending drop behavior.
			if (!(component instanceof HTMLTextPane) && (!(component instanceof ContactSearchComboField)))
			{
				txtComponent.setDropTarget(new DropTarget(txtComponent, (DnDConstants.ACTION_COPY |
																															DnDConstants.ACTION_MOVE),
																													 new EditableDropListener(txtComponent)));
			}
			if (dirtyStateManager != null)
			{
				txtComponent.getDocument().addDocumentListener(
					new EditableDocumentListener(txtComponent, dirtyStateManager));
			  // A multiple-fields manager keeps dirtiness per field, so the text component is
			  // registered with it, and the document listener then updates that field's entry on
			  // each change.
			  if (dirtyStateManager instanceof MultipleFieldsDirtyStateManager)
			  {
			  	((MultipleFieldsDirtyStateManager)dirtyStateManager).addComponent(txtComponent);
			  }
			}
		}
	}

  /**
   * Posts EDITABLE_COMPONENT_SELECTED only when the text switches between having a selection and
   * having none. For example, selecting from 2 to 5 gives dot 5 and mark 2, which turns isSelected
   * from false to true and sends one command, while extending the selection to 7 keeps it true and
   * sends nothing.
   */
  private static class ETCCaretListener implements CaretListener
  {
    /**
     * Starts false, which matches a caret with no selection.
     */
    private boolean wasSelected;
    private JTextComponent textComponent;

    public ETCCaretListener(JTextComponent textComponent)
    {
      this.textComponent = textComponent;
    }

    public void caretUpdate(CaretEvent e)
    {
      boolean isSelected = e.getDot() != e.getMark();
      if (isSelected != wasSelected)
      {
        Window wnd = SwingUtilities.getWindowAncestor(textComponent);
        if (wnd instanceof ApplicationFrame)
        {
          ((ApplicationFrame)wnd).getAppActionList().processCommand(
            new Command(Commands.EDITABLE_COMPONENT_SELECTED, textComponent));
        }
        // Updated even when no ApplicationFrame is found, so that toggle tracking stays in step
        // with the caret.
        wasSelected = isSelected;
      }
    }
  }
}
