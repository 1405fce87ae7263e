/*
 * Builds a card-layout panel that holds five compose option pages, stored in a map keyed by each
 * page's option ID, which is also its card name. The constructor creates an OptionsPaneController
 * first, because every page is built with that controller and the current user GUID; each page's
 * own controller is then given this controller as its parent. setSelectedPage shows a card,
 * records its ID and sends command 404. showPage asks about unsaved changes before switching, and
 * saveOptions saves only the visible page and sends command 403.
 */
package com.novell.gw.jclient.application.frames.options.compose;

import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.frames.options.compose.extension.ExtensionsOptionsPane;
import com.novell.gw.jclient.application.frames.options.compose.general.GeneralOptionPane;
import com.novell.gw.jclient.application.frames.options.compose.printing.PrintOptionsPane;
import com.novell.gw.jclient.application.frames.options.compose.security.SecurityOptionsPane;
import com.novell.gw.jclient.application.frames.options.compose.send.SendOptionsPane;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.CardLayout;
import java.awt.Insets;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JOptionPane;

/**
 *
 * Implements GUI and internal  logic for Options window.
 */
public class OptionsPane extends OrientablePanel implements MVCView {
	
    private MVCController controller;
    private GeneralOptionPane optionGeneral;
    private ExtensionsOptionsPane optionExtension;
    private SendOptionsPane optionSend;
    private SecurityOptionsPane optionSecurity;
    private PrintOptionsPane optionPrinting; 
    
    /**
     * ID of the visible page and the key into mapOptions. It stays null until setSelectedPage
     * runs, and both showPage and saveOptions dereference it, so a page must be selected first.
     */
    private String selectedPageID;
    /**
     * The same option ID string is the CardLayout card name, so one key selects both the card and
     * the page object. If two pages returned the same ID, the later put would replace the earlier
     * page, and that page would never be added as a card.
     */
    private HashMap mapOptions;

    public OptionsPane() {
    	super();
        // The controller must exist before build() because every page constructor receives
        // getController().
        setController( new OptionsPaneController( this, null ) );
        build();
    }

    /**        
     * (non-Javadoc)
     * @see javax.swing.JComponent#getInsets()
     */
    public Insets getInsets()
    {
        // Returns a new object on each call, giving a fixed 10-pixel border on all four sides.
        return new Insets( 10, 10, 10, 10 );
    }

    private void build()
    {
        setLayout( new CardLayout() );
        String userGuid = EngineCommandManager.getUserGuid();
        optionGeneral = new GeneralOptionPane( "General", getController(), userGuid );
        optionExtension = new ExtensionsOptionsPane( "Extension", getController() );
        optionSend = new SendOptionsPane( "Send", getController(), userGuid );
        optionSecurity = new SecurityOptionsPane( "Security", getController(), userGuid );
        optionPrinting = new PrintOptionsPane( "Printing", getController() );
        mapOptions = new HashMap();
        mapOptions.put( optionGeneral.getOptionID(), optionGeneral );
        mapOptions.put( optionExtension.getOptionID(), optionExtension );
        mapOptions.put( optionSend.getOptionID(), optionSend );
        mapOptions.put( optionSecurity.getOptionID(), optionSecurity );
        mapOptions.put( optionPrinting.getOptionID(), optionPrinting );

        // HashMap order is unspecified, so the cards are added in an arbitrary order. CardLayout
        // shows the first card added until setSelectedPage picks one.
        Iterator iter = mapOptions.values().iterator();
        ComposeOption option;
        while( iter.hasNext() )
        {
            option =  (ComposeOption) iter.next();
            option.getController().setParenController( getController() );
            add( option, option.getOptionID() );
        }
    }
    
    /**
     * pageName must be one of the option IDs. CardLayout ignores an unknown name, but
     * selectedPageID would still be set to it, and later map lookups would return null.
     */
    public void setSelectedPage( String pageName )
    {
        ( (CardLayout) getLayout() ).show( this, pageName );
        selectedPageID = pageName;
        // Passes the newly shown page name to the controller as command 404.
        Command cmd = new Command( 404, pageName );
        getController().processCommand( cmd );
    }

    /**
     * @see com.syreren.mvc.MVCView#setController(com.syreren.mvc.MVCController)
     */
    public void setController( MVCController controller ) {
        this.controller = controller;
    }

    /**
     * @see com.syreren.mvc.MVCView#getController()
     */
    public MVCController getController() {
        return this.controller;
    }

    /**
     * @see com.syreren.mvc.MVCView#setMVCModel(java.lang.Object)
     */
    public void setMVCModel( Object o ) {
    }

    /**
     * @see com.syreren.mvc.MVCView#getMVCModel()
     */
    public Object getMVCModel() {
        // The only model this view exposes is the selected page ID; setMVCModel ignores its
        // argument.
        return selectedPageID;
    }
    
    public void saveOptions()
    {
        // Only the visible page is saved; unsaved edits on other pages are not touched here.
        ComposeOption selectedOptionPage = (ComposeOption) mapOptions.get( selectedPageID );
        selectedOptionPage.save( getController() );
        Command cmd = new Command( 403 );
        getController().processCommand( cmd );
    }        

    /**
     * Show options page.
     */
    protected void showPage( String pageName )
    {
        // Choosing the page that is already shown does nothing and shows no prompt.
        if( ! selectedPageID.equals( pageName ) )
        {
            ComposeOption selectedOptionPage = (ComposeOption) mapOptions.get( selectedPageID );

            // The prompt appears only when the page being left has unsaved changes; otherwise the
            // switch happens at once.
            if ( selectedOptionPage.needSaving() )
            {
                int answer = JOptionPane.showConfirmDialog(
                        this, StringResources.SOME_OPTIONS_HAVE_BEEN_MODIFIEDK_DO,
                        StringResources.SAVE_DIALOG, JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE );
                if( answer == JOptionPane.YES_OPTION )
                {
                   processYesAnswer(selectedOptionPage, pageName);
                }
                else if( answer == JOptionPane.NO_OPTION )
                {
                   processNoAnswer(selectedOptionPage, pageName);
                }
                // else answer = cancel option. We decide do nothing
            }
            else
            {
                setSelectedPage( pageName );
            }

        }
    }

	/**
	 * User clicks yes to save option
	 * @param selectedOptionPage
	 * @param pageName
	 */
	private void processYesAnswer(ComposeOption selectedOptionPage,
			String pageName) {
		// Saves before switching, so the edits are stored by the page being left rather than the
		// new one.
		selectedOptionPage.save( getController() );
		Command cmd = new Command( 403 );
		getController().processCommand( cmd );
		setSelectedPage( pageName );
	}

	/**
	 * @param selectedOptionPage
	 * @param pageName
	 */
	private void processNoAnswer(ComposeOption selectedOptionPage,
			String pageName) {
		// Discards the edits by reloading the stored values into the fields and marking the change
		// listener as saved. Command 403 is then sent, just as after a real save.
		selectedOptionPage.putOptionValuesIntoFields();
		selectedOptionPage.changesListener.setValueSaved();
		Command cmd = new Command( 403 );
		getController().processCommand( cmd );
		setSelectedPage( pageName );
	}
}
