/*
 * Turns item-list notifications into application commands run on the Swing event dispatch thread.
 * All four callbacks funnel into readItems, which picks a command from the event type and hands it
 * to safeProcessCommand. The listener keeps no state between events.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable;

import com.syreren.mvc.Command;
import com.syreren.mvc.GlobalCommand;
import com.novell.gw.engine.ItemListEvent;
import com.novell.gw.engine.ItemListListener;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.commands.Commands;

import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

public class QueryFolderDataListener implements ItemListListener {
   private static Logger logger = Logger.getLogger(QueryFolderDataListener.class);

   public void contentsChanged(ItemListEvent evt) {

      this.readItems(evt);
   }

   public void moreResultsAvailable(ItemListEvent evt) {

      this.readItems(evt);
   }

   public void queryResultsDone(ItemListEvent evt) {

      this.readItems(evt);
   }

   public void notifyEmptyList(ItemListEvent evt) {

      this.readItems(evt);
   }

   private void readItems(ItemListEvent evt) {

      GlobalCommand readAllItemsCommand;

      // Only an event of type 2 raises NUMBER_OF_UNREAD_ITEMS_CHANGED; any other type, from any of
      // the four callbacks, raises ITEM_LIST_VIEW_SELECTED.
      if (evt.getType() == 2) {
         readAllItemsCommand = new GlobalCommand(Commands.NUMBER_OF_UNREAD_ITEMS_CHANGED);
      } else {
         readAllItemsCommand = new GlobalCommand(Commands.ITEM_LIST_VIEW_SELECTED);
      }
      
      safeProcessCommand(readAllItemsCommand);
   }
   
   // commands must be processed on the event dispatch thread
   private void safeProcessCommand(final Command theCommand)
   {
       // On the dispatch thread the command runs at once, before this method returns. From any
       // other thread it is queued with invokeLater, so the caller does not wait and the command
       // runs after pending UI events.
       if (SwingUtilities.isEventDispatchThread())
       {
           GWClient.getApplication().processCommand(theCommand);
       }
       else
       {
           SwingUtilities.invokeLater(new Runnable()
           {
               public void run()
               {
                   GWClient.getApplication().processCommand(
                           theCommand);
               }
           });
       }
   }
}
