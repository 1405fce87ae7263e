// Plain stand-in of the console host's API: one page of a wizard.
package com.novell.application.console.widgets;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JPanel;

public class NWizardPage extends JPanel implements KeyListener
{
    protected NWizard wizard;

    public NWizardPage(NWizard wizard) { this.wizard = wizard; }

    /** Called when the page is shown; returns the page's own number. */
    public int onActivate(int lastPageIndex)
    {
        int number = wizard.numberOf(this);
        wizard.setBackButton(number > 1);
        wizard.setNextButton(number < wizard.pageCount());
        return number;
    }

    /** The number of the page that Next goes to, or -1 to stay. */
    public int nextPage()
    {
        int number = wizard.numberOf(this);
        return number < wizard.pageCount() ? number + 1 : -1;
    }

    public void keyPressed(KeyEvent e) { }
    public void keyReleased(KeyEvent e) { }
    public void keyTyped(KeyEvent e) { }
}
