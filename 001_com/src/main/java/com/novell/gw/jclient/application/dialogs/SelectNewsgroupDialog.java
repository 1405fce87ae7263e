/*
 * Shows a picker where folder names move between an available list and a selected list. Radio
 * buttons switch between showing subscribed or all folders, and between editing the newsgroup list
 * or the follow-up list. All data lives in a SelectNewsgroupDialogModel: the two Swing list models
 * read straight from it, and the actions and radio listener call into it. After each change the
 * model calls back handleAvailableListChanged or handleSelectedListChanged, which refresh the
 * lists and clear their selections. The caller reads the result through getFollowupFolders and
 * getNewsgroupFolders after OK or Cancel disposes the dialog.
 */
package com.novell.gw.jclient.application.dialogs;

import com.syreren.resources.GWIcons;
import com.novell.gw.account.NntpAccount;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableList;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableRadioButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.log4j.Logger;

/**
 * A dialog for selecting the newsgroup settings of a posting. The user can select the folders that should be used for a
 * follow-up and the folders that should be used for a new posting, also known as newsgroups.
 */

public class SelectNewsgroupDialog extends GWDialog
{
	private static Logger logger = Logger.getLogger(SelectNewsgroupDialog.class);

	private OrientableList listAvaliableNews;
	private OrientableList listSelectedNews;
	private OrientableButton btnAdd;
	private OrientableButton btnRemove;
	private OrientableRadioButton rbtnListSubscribed;
	private OrientableRadioButton rbtnListAll;
	private OrientableRadioButton rbtnNewsgroups;
	private OrientableRadioButton rbtnFollowup;
	private OrientableButton btnOk;
	private OrientableButton btnCancel;

	/**
	 * Neither list model stores data of its own; both read size and elements from the dialog model
	 * on each call, so a refresh needs only a change event.
	 */
	private AvalibleNewsListModel avalibleNewsListModel;
	private SelectedNewsListModel selectedNewsListModel;

	/**
	 * Created in the constructor before initUI, because the list models query it as soon as they
	 * are attached.
	 */
	private SelectNewsgroupDialogModel model;

	public SelectNewsgroupDialog(JFrame frame, NntpAccount account, List<String> followupList,
										List<String> newsgroupList, boolean newsgroups)
	{
		super(frame);

		// The flag picks which list the dialog starts editing; initUI selects the matching radio
		// button so the UI and the model agree.
		NewsgroupMessageMode mode = (
										newsgroups) ? (NewsgroupMessageMode.NEWSGROUP) : (NewsgroupMessageMode.FOLLOWUP);
		model = new SelectNewsgroupDialogModel(this, mode, true, account, newsgroupList, followupList);

		// initUI must run first: it creates the lists, buttons and radio buttons that
		// buildNewsgroupsUI places, which would otherwise still be null.
		initUI( newsgroups );
		buildNewsgroupsUI();
	}

	private SelectNewsgroupDialogModel getModel()
	{
		return model;
	}

	private void buildNewsgroupsUI()
	{
		// panel containing the main ui
        OrientablePanel mainPanel = new OrientablePanel( new GridBagLayout() );
        // One constraints object is reused for every cell, so each field set for one cell carries
        // over to later cells unless it is set again.
        GridBagConstraints constraints = new GridBagConstraints();

        // panels for the available list, the add/remove buttons and the selected list
        OrientablePanel pnlAvaliableNews = new OrientablePanel( new BorderLayout() );
        OrientablePanel pnlAddRemoveButtons = new OrientablePanel( new BorderLayout() );
        OrientablePanel pnlSelectedNews = new OrientablePanel( new BorderLayout() );

		// One column of two equal cells with 5 pixel gaps; putting this panel at NORTH of its
		// parent keeps the buttons at their preferred height instead of stretching them.
		OrientablePanel addRemoveButtonPanel = new OrientablePanel(new GridLayout(2, 1, 5, 5));

        // panels for the options and the actions
        OrientablePanel pnlFolderDisplayOptions = new OrientablePanel( new BorderLayout() );
		OrientablePanel newsgroupsRadioButtonsPanel = new OrientablePanel(new GridLayout(2, 1));
        OrientablePanel pnlGeneralActions = new OrientablePanel( new BorderLayout() );
        OrientablePanel pnlAction = new OrientablePanel( new BorderLayout() );
		OrientablePanel newsgroupOrFollowupRadioButtonsPanel = new OrientablePanel(new GridLayout(2, 1));

		OrientablePanel okCancelButtonPanel = new OrientablePanel(new GridLayout(2, 1, 5, 5));
		OrientablePanel okCancelPanel = new OrientablePanel(new BorderLayout());

		// labels above the two lists
        OrientableLabel lblAvaliableNews = new OrientableLabel( StringResources.AVALIABLE_NEWSGROUPS );
        OrientableLabel lblSelectedNews = new OrientableLabel( StringResources.SELECTED_NEWSGRUPS );

        // add both lists to scroll panes so their scroll bar will automatically show
        OrientableScrollPane pnlListHandler = new OrientableScrollPane( listSelectedNews );
        OrientableScrollPane pnlTreeHandler = new OrientableScrollPane( listAvaliableNews );

        // give both lists the same preferred size
        pnlTreeHandler.setPreferredSize( new Dimension( 250, 150 ) );
        pnlListHandler.setPreferredSize( new Dimension( 250, 150 ) );

        // place the scroll panes in their container panels
        pnlAvaliableNews.add( pnlTreeHandler, BorderLayout.CENTER );
        pnlSelectedNews.add( pnlListHandler, BorderLayout.CENTER );

		addRemoveButtonPanel.add(btnAdd);
		addRemoveButtonPanel.add(btnRemove);

		pnlAddRemoveButtons.add(addRemoveButtonPanel, BorderLayout.NORTH);

		newsgroupsRadioButtonsPanel.add(rbtnListSubscribed);
		newsgroupsRadioButtonsPanel.add(rbtnListAll);

        pnlFolderDisplayOptions.add( newsgroupsRadioButtonsPanel, BorderLayout.NORTH );

		newsgroupOrFollowupRadioButtonsPanel.add(rbtnNewsgroups);
		newsgroupOrFollowupRadioButtonsPanel.add(rbtnFollowup);

		pnlGeneralActions.add( newsgroupOrFollowupRadioButtonsPanel, BorderLayout.NORTH );

		okCancelButtonPanel.add(btnOk);
		okCancelButtonPanel.add(btnCancel);

		okCancelPanel.add(okCancelButtonPanel, BorderLayout.NORTH);

		// These relative positions follow component orientation: left to right puts the mode radio
		// buttons on the left and OK/Cancel on the right, and right to left swaps them.
		pnlAction.add( pnlGeneralActions, BorderLayout.BEFORE_LINE_BEGINS );
        pnlAction.add( okCancelPanel, BorderLayout.AFTER_LINE_ENDS );

        /*
         * Start adding panels to the mainPanel
         */

        // left column: label
        constraints.anchor = GridBagConstraints.FIRST_LINE_START;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.insets = new Insets( 10, 10, 5, 5 );
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.weightx = 1;
        // weighty 0 keeps the label row at its preferred height, so only row 1 takes extra height.
        constraints.weighty = 0;
        mainPanel.add( lblAvaliableNews, constraints );

        // right column: label
        constraints.insets = new Insets( 10, 5, 5, 10 );
        constraints.gridx = 2;
        constraints.gridy = 0;
        constraints.weightx = 1;
        constraints.weighty = 0;
        mainPanel.add( lblSelectedNews, constraints );

        // left column: content
        constraints.insets = new Insets( 0, 10, 5, 5 );
        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.weightx = 1;
        constraints.weighty = 1;
        mainPanel.add( pnlAvaliableNews, constraints );

        // middle column: add/remove buttons (no stretching)
        constraints.insets = new Insets( 0, 0, 5, 0 );
        constraints.gridx = 1;
        constraints.gridy = 1;
        // fill NONE with anchor PAGE_START keeps the buttons at their natural size at the top of
        // the middle column.
        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.anchor = GridBagConstraints.PAGE_START;
        mainPanel.add( pnlAddRemoveButtons, constraints );

        // right column: content (fill both horizontal and vertical space)
        constraints.insets = new Insets( 0, 5, 5, 10 );
        constraints.gridx = 2;
        constraints.gridy = 1;
        // fill must be set back to BOTH because the previous cell changed it; anchor stays
        // PAGE_START from that cell.
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 1;
        constraints.weighty = 1;
        mainPanel.add( pnlSelectedNews, constraints );

        // left column: controls
        constraints.insets = new Insets( 0, 10, 10, 5 );
        // Zero weights keep the option row at its preferred height; fill BOTH and anchor
        // PAGE_START are still in effect from the cell above.
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.gridx = 0;
        constraints.gridy = 2;
        mainPanel.add( pnlFolderDisplayOptions, constraints );

        // right column: controls
        constraints.insets = new Insets( 0, 5, 10, 10 );
        constraints.gridx = 2;
        constraints.gridy = 2;
        mainPanel.add( pnlAction, constraints );

		setContentPane(mainPanel);
		// pack sizes the dialog from the preferred sizes, including the 250 by 150 set on the
		// scroll panes.
		pack();
	}

	/**
	 * Each action object is both a button action and a list selection listener, so each button is
	 * enabled only while its list has a selection.
	 */
	private void initUI(final boolean newsgroups)
	{
		RemoveAction remove = new RemoveAction();
		AddAction add = new AddAction();
		listAvaliableNews = new OrientableList();
		avalibleNewsListModel = new AvalibleNewsListModel();
		listAvaliableNews.setModel(avalibleNewsListModel);
		listAvaliableNews.addListSelectionListener(add);
		listAvaliableNews.setCellRenderer( new Renderer() );

		listSelectedNews = new OrientableList();
		selectedNewsListModel = new SelectedNewsListModel();
		listSelectedNews.setModel(selectedNewsListModel);
		listSelectedNews.addListSelectionListener(remove);
		listSelectedNews.setCellRenderer( new Renderer() );

		btnAdd = new OrientableButton(add);
		btnRemove = new OrientableButton(remove);

		// Shared by all four radio buttons: it pushes both settings on every click, and the model
		// ignores whichever value did not change, so clicking All reloads only the available list.
		ActionListener listener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				getModel().setShowSubscribedOnly(rbtnListSubscribed.isSelected());
				getModel().setMode((rbtnNewsgroups.isSelected()) ? (NewsgroupMessageMode.NEWSGROUP) : (NewsgroupMessageMode.FOLLOWUP));
			}
		};

		rbtnListSubscribed = new OrientableRadioButton(StringResources.LIST_SUBSCRIBED);
		rbtnListSubscribed.addActionListener(listener);
		rbtnListAll = new OrientableRadioButton(StringResources.LIST_ALL);
		rbtnListAll.addActionListener(listener);
		rbtnNewsgroups = new OrientableRadioButton(StringResources.NEWSGROUPS);
		rbtnNewsgroups.addActionListener(listener);
		rbtnFollowup = new OrientableRadioButton(StringResources.FOLLOWUP_TO);
		rbtnFollowup.addActionListener(listener);

		btnOk = new OrientableButton(new OKAction());
		btnCancel = new OrientableButton(new CancelAction());

		// Two separate groups make each pair mutually exclusive without affecting the other pair.
		ButtonGroup newsgroupGroup = new ButtonGroup();
		newsgroupGroup.add(rbtnNewsgroups);
		newsgroupGroup.add(rbtnFollowup);

		ButtonGroup listGroup = new ButtonGroup();
		listGroup.add(rbtnListAll);
		listGroup.add(rbtnListSubscribed);

		// setSelected fires no action event, so these initial selections do not reach the
		// listener; the model already starts with the same mode and with subscribed-only true.
		if(newsgroups)
		{
			rbtnNewsgroups.setSelected(true);
		}
		else
		{
			rbtnFollowup.setSelected(true);
		}

		rbtnListSubscribed.setSelected(true);
	}

	/**
	 * Clearing the selection fires a selection event that disables Add until the user picks again;
	 * without it, stale indices would point at different names after the list changed.
	 */
	void handleAvailableListChanged()
	{
		avalibleNewsListModel.fireRefresh();
		listAvaliableNews.getSelectionModel().clearSelection();
	}

	/**
	 * Also called on a mode switch, because the selected list model then reads the other list.
	 */
	void handleSelectedListChanged()
	{
		selectedNewsListModel.fireRefresh();
		listSelectedNews.getSelectionModel().clearSelection();
	}

	/**
	 * Returns the model's own list, not a copy; Cancel does not undo edits, and only the flag set
	 * by OKAction or CancelAction tells the two outcomes apart.
	 */
	public List<String> getFollowupFolders()
	{
		return model.getFollowupList();
	}

	public List<String> getNewsgroupFolders()
	{
		return model.getNewsgroupList();
	}

	private class OKAction extends AbstractAction
	{
		public OKAction()
		{
			super(StringResources.OK);
		}

		public void actionPerformed(ActionEvent e)
		{
			// The flag is set before dispose so it is already in place when the dialog closes.
			SelectNewsgroupDialog.this.setActionCompleteSuccessfully( true );
			SelectNewsgroupDialog.this.dispose();
		}
	}

	private class CancelAction extends AbstractAction
	{
		public CancelAction()
		{
			super(StringResources.CANCEL);
		}

		public void actionPerformed(ActionEvent e)
		{
			SelectNewsgroupDialog.this.setActionCompleteSuccessfully( false );
			SelectNewsgroupDialog.this.dispose();
		}
	}

	private class AddAction extends AbstractAction implements ListSelectionListener
	{
		public AddAction()
		{
			// Starts disabled; valueChanged enables it once the available list has a selected row.
			super(">> " + StringResources.ADD + " >>");
			setEnabled(false);
		}

		public void actionPerformed(ActionEvent e)
		{
			// getSelectedIndices returns ascending indices, which addAvailableFolders walks
			// backwards while removing.
			getModel().addAvailableFolders(listAvaliableNews.getSelectedIndices());
		}

		public void valueChanged(ListSelectionEvent lse)
		{
			// Skips intermediate events while a selection is still being adjusted; only the final
			// state sets enabled.
			if(lse.getValueIsAdjusting())
			{
				return;
			}

			// getSelectedIndex is -1 when nothing is selected, including right after
			// handleAvailableListChanged clears the selection.
			setEnabled(listAvaliableNews.getSelectedIndex() >= 0);
		}
	}


	private class RemoveAction extends AbstractAction implements ListSelectionListener
	{
		public RemoveAction()
		{
			super("<< " + StringResources.REMOVE + " <<");
			setEnabled(false);
		}

		public void actionPerformed(ActionEvent e)
		{
			getModel().removeSelectedFolders(listSelectedNews.getSelectedIndices());
		}

		public void valueChanged(ListSelectionEvent lse)
		{
			if(lse.getValueIsAdjusting())
			{
				return;
			}

			// Same rule as for Add, applied to the selected list.
			setEnabled(listSelectedNews.getSelectedIndex() >= 0);
		}
	}

	/**
	 * getSize and getElementAt are overridden so the list shows the model's available list
	 * directly; the inherited storage is not read by them.
	 */
	private class AvalibleNewsListModel extends DefaultListModel
	{
		public int getSize()
		{
			return getModel().getAvailableList().size();
		}

		public String getElementAt(int index)
		{
			return getModel().getAvailableList().get(index);
		}

		public void fireRefresh()
		{
			// Reports the whole range as changed, so the list re-reads every row.
			this.fireContentsChanged(this, 0, getSize());
		}
	}

	private class SelectedNewsListModel extends DefaultListModel
	{
		public int getSize()
		{
			// Reads the selected list for the current mode, so after setMode the same model shows
			// the other list.
			return getModel().getSelectedList().size();
		}

		public String getElementAt(int index)
		{
			return getModel().getSelectedList().get(index);
		}

		public void fireRefresh()
		{
			this.fireContentsChanged(this, 0, getSize());
		}
	}

	/**
	 * One label instance paints every cell of a list; each call resets icon, text and colors so
	 * nothing carries over from the previous row.
	 */
	private class Renderer extends JLabel implements ListCellRenderer
	{
		public Renderer()
		{
			// A JLabel is transparent by default; it must be opaque for the selection background
			// to be painted.
			setOpaque(true);
		}

		public Component getListCellRendererComponent(JList list,
				  Object value,
				  int index,
				  boolean isSelected,
				  boolean cellHasFocus)
		{
			String text = (String) value;
			if(getModel().isFolderSubscribed(text))
			{
				setIcon(ImageResources.FLD_NNTP_NEWSGROUPS);
			}
			else
			{
				setIcon(GWIcons.EMPTY_ICON);
			}

			setText(text);

			if(isSelected)
			{
				setBackground(list.getSelectionBackground());
				setForeground(list.getSelectionForeground());
			}
			else
			{
				setBackground(list.getBackground());
				setForeground(list.getForeground());
			}

			return (this);
		}
	}
}
