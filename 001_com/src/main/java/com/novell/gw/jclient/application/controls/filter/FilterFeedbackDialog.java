/*
 * Modal dialog shown when a filter matched no items, asking whether to modify the filter. Its
 * behaviour depends on whether a controller was supplied. With one, Yes runs the controller's
 * create-filter action and the third button sends a filter-changed command. Without one, the owner
 * frame is treated as an item search frame: Yes reopens its filter for editing and restarts the
 * search, and the third button closes both the dialog and the frame.
 */
package com.novell.gw.jclient.application.controls.filter;

import com.syreren.ApplicationFrame;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.BasicDialog;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.frames.search.FrameItemSearch;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;

public class FilterFeedbackDialog extends BasicDialog
{

  /**
   * Field initializers run before the constructor body, so btnClear always starts as a ClearAction
   * and is replaced only when the controller is null.
   */
  private JButton btnYes = new JMnemonicButton( new YesAction() );
  private JButton btnNo = new JMnemonicButton( new NoAction() );
  private JButton btnClear = new JMnemonicButton( new ClearAction() );
  
  private ApplicationFrame frame;
  private MVCController controller;

  public FilterFeedbackDialog (ApplicationFrame frame, MVCController controller) throws HeadlessException
  {
    super(frame);
    setModal(true);
    this.frame = frame;
    this.controller = controller;
    // Without a controller the third button cancels the find instead of clearing the filter
    if ( this.controller==null )
    {
      btnClear = new JMnemonicButton( new CancelFindAction() );
    }
    setTitle(StringResources.FILTER_FEEDBACK);
    
    // Enter triggers Yes; btnNo is handed to BasicDialog as the cancel button.
    getRootPane().setDefaultButton(btnYes);
    setCancelButton(btnNo);
    // Built last so buildButtonsPane adds btnClear only after the constructor may have replaced
    // it.
    buildUI();
  }

  private void buildUI()
  {
    JPanel msgPanel = new OrientablePanel ( new BorderLayout(5, 5) );
    msgPanel.add( new OrientableLabel( StringResources.NO_ITEMS_WERE_FOUND), BorderLayout.NORTH );
    msgPanel.add( new OrientableLabel( StringResources.MODIFY_YOUR_FILTER), BorderLayout.CENTER );
    
    JPanel contentPane = (JPanel)getContentPane();
    contentPane.setLayout ( new BorderLayout(10, 10) );
    contentPane.setBorder ( BorderFactory.createEmptyBorder( 10, 10, 10, 10 ));
    contentPane.add ( new OrientableLabel( ImageResources.ICON_FILTER_FEEDBACK ), BorderLayout.LINE_START );
    contentPane.add ( msgPanel, BorderLayout.CENTER );
    contentPane.add ( buildButtonsPane(), BorderLayout.SOUTH );
    
    this.pack();
  }

  private JPanel buildButtonsPane()
  {
    JPanel btnPanel = new OrientablePanel (new FlowLayout(FlowLayout.RIGHT, 10, 10 ) );
    
    btnPanel.add( btnYes );
    btnPanel.add( btnNo );
    btnPanel.add( btnClear );
    
    return btnPanel;
  }

  private class YesAction extends AbstractAction
  {
    public YesAction()
    {
      super(StringResources.FILTER_FEEDBACK_YES );
    }

    public void actionPerformed(ActionEvent e)
    {
      // The dialog is disposed before either branch runs, so it is already closed when the filter
      // action or filter dialog opens.
      dispose();
      if ( controller!=null )
      {
        controller.getActionList().getAction ( ActionKey.CREATE_GWITEM_FILTER ).actionPerformed ( e );
      }
      else
      {
        // This cast requires the owner to be a FrameItemSearch whenever no controller was given;
        // any other frame type throws ClassCastException here.
        FrameItemSearch searchFrame = (FrameItemSearch)frame; 
        FilterDialog filterDialog = new FilterDialog ( searchFrame, searchFrame.getFilterForModify () );
        filterDialog.setVisible ( true );
        // The search restarts only when the filter dialog reports its OK action was processed, so
        // dismissing the filter dialog leaves the previous results.
        if ( filterDialog.isOkActionProcessed () )
        {
          searchFrame.startSearch ( filterDialog.getFilter () );
        }
      }
    }
  }

  private class NoAction extends AbstractAction
  {
    public NoAction()
    {
      super(StringResources.FILTER_FEEDBACK_NO );
    }

    public void actionPerformed(ActionEvent e)
    {
      dispose();    
    }
  }
  
  private class ClearAction extends AbstractAction
  {
    public ClearAction()
    {
      super(StringResources.FILTER_FEEDBACK_CLEAR );
    }

    public void actionPerformed(ActionEvent e)
    {
      if ( controller!=null )
      {
        // The command carries a null payload and is sent before dispose, so the controller acts
        // while the dialog still exists.
        controller.processCommand ( new Command ( Commands.FILTER_CHANGED, null) );
      }
      dispose();    
    }
  }
  
  private class CancelFindAction extends AbstractAction
  {
    public CancelFindAction()
    {
      super(StringResources.CANCEL_FIND );
    }

    public void actionPerformed(ActionEvent e)
    {
      dispose();   
      // Closing the owner frame as well ends the whole search window, not just this prompt.
      frame.dispose();
    }
  }
}
