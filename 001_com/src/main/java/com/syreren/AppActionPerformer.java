package com.syreren;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/*************************************************************************************************
 * Runs an AppAction with the given model set as its MVC model for the duration of the call,
 * then restores the action's previous model.
 */
public class AppActionPerformer<T> extends AbstractAction
{
    /**
     * The action to perform
     */
    private final AppAction<T> appAction;

    /**
     * The model the action works on while it runs
     */
    private T                   model;


    public AppActionPerformer( AppAction<T> action, T model )
    {
        super( action.getName() );

        this.appAction = action;
        this.model     = model;
    }


    public AppActionPerformer( AppAction<T> action, 
                               T           model, 
                               String      name )
    {
        super( name );

        this.appAction = action;
        this.model     = model;
    }

    public AppActionPerformer( AppAction<T> appAction, T model, String name, Icon icon )
    {
        super( name, icon );

        this.appAction = appAction;
        this.model = model;
    }

    @SuppressWarnings("unchecked")
    public void actionPerformed(ActionEvent e)
    {
        // The action's own model is kept and put back after the call, so the performer can be
        // shared across models.
        Object originData  = appAction.getMVCModel();
        appAction.setMVCModel( model );
        // Runs only when the action is enabled, through AppAction.actionPerformed.
        appAction.actionPerformed(e);
        appAction.setMVCModel( (T)originData );
    }
}
