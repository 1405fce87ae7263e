/*
 * Options panel that pairs a page selector on the leading side with a view pane showing the chosen
 * page; both share one OptionsController. Page IDs are the untranslated OPTION_ constants, and
 * currentPage records the ID that is shown. setPreferencesPage drives both widgets from outside.
 * OPTIONS_PAGE_SELECTED events reach setMVCModel through the controller, and that method only
 * records the ID.
 */
package com.novell.gw.jclient.application.frames.options;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.frames.options.compose.OptionsViewPane;
import com.novell.gw.jclient.application.frames.options.pageselector.OptionsPageSelector;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.util.LinkedHashMap;

import javax.swing.BorderFactory;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

public class Options extends OrientablePanel implements MVCView {
    private static Logger logger = Logger.getLogger(Options.class);

    public static final String OPTION_GENERAL = "General";//NOI18N
    public static final String OPTION_SEND = "Send";//NOI18N
    public static final String OPTION_SECURITY = "Security";//NOI18N
    public static final String OPTION_PRINTING = "Printing";//NOI18N
    public static final String OPTION_DATE_AND_TIME = "Date and Time";//NOI18N

    private MVCController controller;

    private OptionsPageSelector optionsPageSelector;
    private OptionsViewPane optionsViewPane;

	/**
	 * Both start at General, which the constructor then selects in the selector and in the pane.
	 */
	private String defaultOptionID = OPTION_GENERAL;
	private String currentPage = defaultOptionID;

    public Options(MVCController mainframeController, String accountName)
    {
        // The controller is created first because the selector and the pane each receive it.
        this.controller = new OptionsController(this, mainframeController);

       
        // LinkedHashMap keeps insertion order, so Printing comes after Date and Time here; that ID
        // is paired with the Calendar label and General with the Environment label.
        LinkedHashMap<String, String> optionNamesMap = new LinkedHashMap<String, String>();
        optionNamesMap.put(OPTION_GENERAL, StringResources.ENVIRONMENT);
        optionNamesMap.put(OPTION_SEND, StringResources.SEND);
        optionNamesMap.put(OPTION_SECURITY, StringResources.SECURITY);
        optionNamesMap.put(OPTION_DATE_AND_TIME, StringResources.CALENDAR);
        optionNamesMap.put(OPTION_PRINTING, StringResources.PRINTING);

        optionsPageSelector = new OptionsPageSelector(optionNamesMap, this.controller);
        optionsViewPane = new OptionsViewPane(this.controller, accountName);
        
        optionsViewPane.setBorder(new EmptyBorder(10, 10, 10, 10));

        optionsPageSelector.setSelectedOption(defaultOptionID);
        optionsViewPane.setSelectedPage(defaultOptionID);

        build();
    }

    private void build() {
        setLayout(new BorderLayout());
        add(optionsPageSelector, BorderLayout.BEFORE_LINE_BEGINS);
        add(optionsViewPane, BorderLayout.CENTER);
        setBorder(BorderFactory.createRaisedBevelBorder());
    }

    public void setPreferencesPage( String pageId ) {
        // A null ID or the ID already shown is ignored; otherwise both widgets switch and
        // currentPage follows.
        if ( pageId != null && !currentPage.equals(pageId) ) {
            optionsPageSelector.setSelectedOption(pageId);
            optionsViewPane.setSelectedPage(pageId);

            currentPage = pageId;
        }
    }
    
	public String getPreferencesPage() {
		return currentPage;
	}

	public void setController(MVCController controller) {
		this.controller = controller;
	}

	public MVCController getController() {
		return controller;
	}

	/**
	 * Records the page ID without touching the selector or the pane; the cast means the model must
	 * be a String.
	 */
	public void setMVCModel(Object model) {
		currentPage = (String) model;
	}

	public Object getMVCModel() {
		return currentPage;
	}
    
	public OptionsViewPane getOptionsViewPane() {
		return optionsViewPane;
	}// end-method: getOptionsViewPane
}
