/*
 * Dialog for composing a search filter: a FilterPanel fills the centre, a column of Open, Save,
 * Advanced and Reset buttons sits on the trailing side, and OK/Cancel runs along the bottom.
 * Public constructors build the UI at once with isContact false. Protected constructors only
 * create the dialog, so a subclass can work out its own state before calling buildUI itself. Open
 * loads a saved filter into the panel, and Save passes the filter from getFilter to
 * SaveFilterDialog. The title names the folder, panel or view the search runs in.
 */
package com.novell.gw.jclient.application.controls.filter;

import com.syreren.ApplicationFrame;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.GWMainAppFrame;
import com.novell.gw.jclient.application.GWMainAppFrameActionList;
import com.novell.gw.jclient.application.controls.basicdialogs.ApplicationDialog;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicButton;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.panelviews.PanelView;
import com.novell.gw.jclient.application.frames.calendar.FrameCalendarActionList;
import com.novell.gw.jclient.application.frames.search.FrameItemSearchActionList;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.filter.Filter;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class FilterDialog extends ApplicationDialog<FilterDialogController>
{
    /**
     * Created at field initialisation, before any constructor body runs, so both buttons exist
     * when buildButtonsPane adds them.
     */
    private JButton btnOpen = new JMnemonicButton(new OpenAction());

	private JButton btnSave = new JMnemonicButton(new SaveAction());

	/**
	 * Set by buildUI; buildButtonsPane and getFilter read it, so it is null until buildUI has run.
	 */
	protected FilterPanel pnlLeft;

	protected FilterDialog(JDialog parent, MVCController controller)
	{
		super(parent, controller);
	}

	public FilterDialog(JDialog parent, MVCController controller, Filter filter)
	{
		this(parent, controller);
		buildUI(filter, false);
		setTitle(guessTitleFromMVCController(controller));
	}

	protected FilterDialog(ApplicationFrame frame)
	{
		super(frame, frame.getController());
	}

	public FilterDialog(ApplicationFrame frame, Filter filter)
	{
		this(frame);
		buildUI(filter, false);
		setTitle(guessTitleFromMVCController(frame.getController()));
	}

	/**
	 * Falls back to the plain FIND title for any other controller. Example: in multi-panel view
	 * with a panel selected, the panel's name fills FIND_IN_PANEL; with none selected, or outside
	 * multi-panel view, the current folder's name fills FIND_IN_FOLDER.
	 */
	protected String guessTitleFromMVCController(MVCController controller)
	{
		String title = StringResources.FIND;
		if (controller instanceof GWMainAppFrameActionList)
		{
			GWMainAppFrame mainAppFrame = ((GWMainAppFrameActionList)controller).getMVCView();
			boolean isMultiPanelView = mainAppFrame.isMultiPanelView();
			PanelView panelView = null;
			if (isMultiPanelView)
			{
				panelView = mainAppFrame.getMultiPanelView().getSelectedPanel();
				if (panelView != null)
				{
					String panelName = panelView.getPanelName();
					title = StringResources.formatString(StringResources.FIND_IN_PANEL, panelName);
				}
				else
				{
					String folderName = ((GWMainAppFrameActionList)controller).getMVCView().getFolder().getName();
					title = StringResources.formatString(StringResources.FIND_IN_FOLDER, folderName);
				}
			}
			else
			{
				String folderName = ((GWMainAppFrameActionList)controller).getMVCView().getFolder().getName();
				title = StringResources.formatString(StringResources.FIND_IN_FOLDER, folderName);
			}
		}
		else if (controller instanceof FrameItemSearchActionList)
		{
			title = StringResources.formatString(StringResources.IN_SOME_FOLDER_D, StringResources.FIND_RESULTS);
		}
		else if (controller instanceof FrameCalendarActionList)
		{
			title = StringResources.formatString(StringResources.IN_SOME_FOLDER_D, StringResources.CALENDAR);
		}
		return title;
	}

	protected void buildUI(Filter filter, boolean isContact)
	{

		// The panel must exist before buildButtonsPane, whose Reset and Advanced actions are inner
		// classes created on it.
		pnlLeft = new FilterPanel(this, getController(), filter, isContact);
		JPanel cp = (JPanel)getContentPane();
        cp.setLayout(new BorderLayout(10, 10));
        cp.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        cp.add(pnlLeft, BorderLayout.CENTER);
        cp.add(buildButtonsPane(), BorderLayout.LINE_END);
        cp.add(buildOKCancel(), BorderLayout.PAGE_END);
        // pack and positioning come after all parts are added, so the computed size includes them.
        pack();
        setLocationRelativeTo(getParent());
    }

	private OrientablePanel buildOKCancel()
	{
		OrientablePanel ret = new OrientablePanel(new BorderLayout());
		ret.add(createOkCancelButtonsPanel(), BorderLayout.LINE_END);
		return ret;
	}

	private JPanel buildButtonsPane()
	{
		// One column with any number of rows and 10 pixels between them; the empty panel leaves a
		// gap between the Open/Save pair and Advanced/Reset.
		OrientablePanel left = new OrientablePanel(new GridLayout(0, 1, 0, 10));
		JMnemonicButton btnReset = new JMnemonicButton(pnlLeft.new ActionReset());
		JMnemonicButton btnAdvanced = new JMnemonicButton(pnlLeft.new ActionAdvanced());
		left.add(btnOpen);
		left.add(btnSave);
		left.add(new OrientablePanel());
		left.add(btnAdvanced);
		left.add(btnReset);

		JPanel ret = new OrientablePanel(new FlowLayout(FlowLayout.TRAILING, 0, 20));

		ret.add(Box.createVerticalStrut(0));
		ret.add(left);

		return ret;
	}

	public Filter getFilter()
	{
		return pnlLeft.getFilter();
	}

	protected FilterDialogController createController(MVCController actionList)
	{
		return new FilterDialogController(this, actionList);
	}


    private class OpenAction extends AbstractAction
    {
        public OpenAction()
        {
            super(StringResources.OPEN);
        }

        public void actionPerformed(ActionEvent e)
        {
            // The panel's filter is replaced only when the open dialog reports success and returns
            // a non-null filter; otherwise the current criteria stay.
            OpenFilterDialog openDialog = new OpenFilterDialog(FilterDialog.this);
            openDialog.showMe();
            if (openDialog.isActionCompleteSuccessfully())
            {
                Filter filter = openDialog.getFilter();
                if (filter != null)
                {
                    pnlLeft.setFilter(filter);
                }
            }
        }
    }

	private class SaveAction extends AbstractAction
    {
        public SaveAction()
        {
            super(StringResources.SAVE);
        }

        public void actionPerformed(ActionEvent e)
        {
			// Uses the possibly overridden getFilter, so when ContactFilterDialog returns null for
			// an empty filter, no save dialog appears.
			Filter filter = getFilter();
			if (filter != null)
			{
				SaveFilterDialog saveDlg = new SaveFilterDialog(FilterDialog.this, filter);
				saveDlg.showMe();
			}
        }
    }
}
