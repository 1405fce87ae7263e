/*
 * Counts the commands each AbstractMVCController subclass receives, to check that re-parenting a
 * child detaches it from its former parent.
 */
package com.syreren.mvc;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Commands travel the controller tree (AbstractMVCController over MVCControllerAdapter). */
public class CommandRoutingTest {
  private static class Counting extends AbstractMVCController {
    int commands;

    /**
     * Counts every command that reaches this controller; the test reads the count field directly.
     */
    protected void doCommand(Command command) {
      commands++;
    }
  }

  @Test
  public void aControllerMovedToAnotherParentNoLongerGetsTheOldParentsCommands() {
    Counting oldParent = new Counting(), newParent = new Counting(), child = new Counting();
    child.setParenController(oldParent);
    child.setParenController(newParent);
    // Only the old parent processes a command, so a child still wired to it would count 1.
    oldParent.processCommand(new Command(1));
    assertEquals(0, child.commands);
  }
}
