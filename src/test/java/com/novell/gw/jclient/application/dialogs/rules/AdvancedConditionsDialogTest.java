package com.novell.gw.jclient.application.dialogs.rules;

import static com.novell.gw.engine.EngineLoginTest.loginClient;
import static com.syreren.ComponentFinder.find;
import static org.junit.Assert.assertEquals;

import java.awt.Window;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.Test;

import com.novell.gw.engine.DataStore;
import com.novell.gw.engine.Filter;
import com.novell.gw.jclient.application.notify.NotifyActionList;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.syreren.level.Level;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

/** The Define Conditions dialog of a rule keeps its groups joined as the user edits them (through the engine stand-in). */
public class AdvancedConditionsDialogTest {
  @Test
  public void deletingTheOnlyRowOfAMiddleGroupKeepsTheNextGroup() throws Exception {
    String guid = loginClient("alice" + System.nanoTime());
    DataStore alice = EngineCommandManager.getInstance(guid).getCurrentDataStore().getNativeDataStore();
    // three groups of one row each: subject contains "a", then "b", then "c"
    Filter filter = new Filter(alice, true);
    for (String word : new String[] {"a", "b", "c"}) {
      if (!word.equals("a"))
        filter.addRowGroup(Filter.GROUP_OP_AND);
      Filter.FilterValue value = filter.new FilterValue();
      value.setStringValue(word);
      filter.addRow(116, 1, Filter.VALUE_TYPE_STRING, value, word.equals("c") ? Filter.ROW_OP_END : Filter.ROW_OP_NEW_GROUP);
    }
    final AdvancedConditionsDialog dialog = new AdvancedConditionsDialog(null, new NotifyActionList(null,
        new MVCController<MVCView>((Level) null) {
        }), filter, guid); // as a rule's dialog opens it, under a frame's actions
    SwingUtilities.invokeAndWait(() -> {
      dialog.setModal(false);
      dialog.pack();
      dialog.setVisible(true);
      // the operator button of the middle group's row, then Delete Row in the menu it opens
      List<GroupPane> groups = find(dialog.getContentPane(), GroupPane.class);
      for (OperatorButton c : find(groups.get(1), OperatorButton.class))
        if (c.getParent() instanceof RowPane)
          dialog.processRowSelection(c);
      for (Window w : Window.getWindows())
        for (JMenuItem c : find(w, JMenuItem.class))
          if (c.isShowing() && StringResources.DELETE_ROW.equals(c.getText()))
            c.doClick();
      dialog.processOkAction(null);
    });
    Filter conditions = dialog.getFilter();
    assertEquals(3, conditions.getRowCount()); // "a", the group, "c"
    assertEquals(Filter.ROW_OP_NEW_GROUP, conditions.getRow(0).getRowOperator());
    assertEquals(Filter.ROW_OP_END, conditions.getRow(2).getRowOperator());
    dialog.dispose();
  }
}
