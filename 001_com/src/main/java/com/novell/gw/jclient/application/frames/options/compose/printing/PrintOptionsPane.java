/*
 * Hosts the printing options as four tabs (General, Message, Calendar and Address Book), each a
 * panel inside a scroll pane. All four share this pane's changesListener and one working copy of
 * PrintingOptions, which putOptionValuesIntoFields takes from OptionManager. save pulls values
 * from every prepared panel and writes the copy back, but only when the listener reports a change.
 * build must run first, because putOptionValuesIntoFields and collectValues use the panel fields
 * it creates.
 */
package com.novell.gw.jclient.application.frames.options.compose.printing;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.controls.orientable.OrientableTabbedPane;
import com.novell.gw.jclient.application.frames.options.compose.AbstractOptionPanel;
import com.novell.gw.jclient.application.frames.options.compose.ComposeOption;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.bl.om.options.PrintingOptions;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class PrintOptionsPane extends ComposeOption
{
	//-------------------------------------------------------------------------
	public static final String HEADER_FONT = "header";
	public static final String SUBHEADER_FONT = "subheader";
	public static final String PLAINHEADER_FONT = "plain";
	public static final String PAGE_SETUP = "page setup";
	//-------------------------------------------------------------------------
	private AbstractOptionPanel generalPane;
	private AbstractOptionPanel messagePane;
	private AbstractOptionPanel calendarPane;
	private AbstractOptionPanel addressBookPane;
	private PrintingOptions printingOptions;
	//-------------------------------------------------------------------------
	public PrintOptionsPane(String uiName, MVCController controller)
	{
		super(uiName,controller);
	}
	
	//-------------------------------------------------------------------------
	public void prepareForShow()
	{
		// Rebuilds the tabs each time the pane is shown, which also reloads the working copy from
		// OptionManager.
		build();
	}
	
	//-------------------------------------------------------------------------
	protected void build()
	{
		super.build();
		
		setLayout(new BorderLayout());
		JTabbedPane tabsPane = new OrientableTabbedPane();
		generalPane = new PrintingGeneralPanel(changesListener, controller);
		messagePane = new PrintingMessagePanel(changesListener, controller);
		calendarPane = new PrintingCalendarPanel(changesListener, controller);
		addressBookPane = new PrintingAddressBookPanel(changesListener, controller);
		
		tabsPane.add(generalPane.getName(), new OrientableScrollPane(generalPane));
		tabsPane.add(messagePane.getName(), new OrientableScrollPane(messagePane));
		tabsPane.add(calendarPane.getName(), new OrientableScrollPane(calendarPane));
		tabsPane.add(addressBookPane.getName(), new OrientableScrollPane(addressBookPane));
		
		tabsPane.addChangeListener(new ChangeListener(){
			public void stateChanged(ChangeEvent e)
			{
				// Relies on each tab being a scroll pane whose view is an option panel, as built
				// above.
				AbstractOptionPanel optionsPanel = (AbstractOptionPanel)((JScrollPane)((JTabbedPane)e.getSource()).getSelectedComponent()).getViewport().getComponent(0);
				// The dirty flag is read before prepareForShow, which may report changes while it
				// fills the newly shown panel. If nothing was pending, the flag is reset, so
				// opening a tab is not counted as an edit.
				boolean changed = changesListener.valueHasChanged();
				optionsPanel.prepareForShow();
				if (!changed)
				{
					changesListener.setValueSaved();
				}
			}
		});
		
		add(tabsPane, BorderLayout.CENTER);
		putOptionValuesIntoFields();
	}
	
	//-------------------------------------------------------------------------
	public void save()
	{
		if (changesListener.valueHasChanged())
		{
			collectValues();
			// Stores a clone so that later edits to the working copy do not reach the saved
			// options.
			OptionManager.getInstance().setPrintingOptions((PrintingOptions)printingOptions.clone());
			changesListener.setValueSaved();
		}
	}
	public void putOptionValuesIntoFields()
	{
		// Edits go to a clone. All four panels get this same object, and each writes its own
		// fields into it.
		printingOptions = (PrintingOptions)OptionManager.getInstance().getPrintingOptions().clone();
		generalPane.setOptions(printingOptions);
		messagePane.setOptions(printingOptions);
		calendarPane.setOptions(printingOptions);
		addressBookPane.setOptions(printingOptions);
		// Loading values into the widgets is not an edit, so the pane starts clean.
		changesListener.setValueSaved();
	}
	public void collectValues()
	{
		// Panels that were never prepared are skipped, since their widgets may not exist; the copy
		// still holds the loaded values for them.
		if (generalPane.isPrepared) generalPane.collectValues();
		if (messagePane.isPrepared) messagePane.collectValues();
		if (calendarPane.isPrepared) calendarPane.collectValues();
		if (addressBookPane.isPrepared) addressBookPane.collectValues();
	}
	//-------------------------------------------------------------------------
}
