/*
 * Builds a wizard page laid out as a border layout, with a large title label on top and a
 * one-column grid of caller-added panels in the center. The page number given at construction is
 * kept for callers to read back.
 */
package com.novell.gw.admin.toolmenu.graft;

import com.novell.application.console.widgets.NWizard;
import com.novell.application.console.widgets.NWizardPage;
import com.novell.gw.admin.widgets.DontChangeMyFont;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.KeyEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class BasePage extends NWizardPage
{

    private int pageNum;
    private JPanel centerPanel;
    private TitleLabel titleLabel = null;

    BasePage(NWizard parent, int num, String title)
    {
        super(parent);
        pageNum = num;
        setLayout(new BorderLayout());
        // GridLayout(0, 1) allows any number of rows in a single column, so each panel passed to
        // addPanel stacks below the previous one.
        centerPanel = new JPanel(new GridLayout(0, 1), true);
        // This must run after centerPanel is created, because setTitle2 adds centerPanel to the
        // page.
        setTitle2(title);
    }

    static class TitleLabel extends JLabel implements DontChangeMyFont
    {
        private final BasePage page;

        public TitleLabel(BasePage page, String title)
        {
            super(title);
            this.page = page;
            setBorder(new EmptyBorder(0, 0, 8, 0));
            setFont(new Font("SansSerif", Font.PLAIN, 20));
        }
    }

    /**
     * The key handlers are empty, so a page ignores key events unless a subclass overrides them.
     */
    public void keyReleased(KeyEvent e)
    {
    }

    public void keyTyped(KeyEvent e)
    {
    }

    public void keyPressed(KeyEvent e)
    {
    }

    public int getPageNumber()
    {
        return pageNum;
    }

    public void addPanel(Container panel)
    {
        centerPanel.add(panel);
    }

    public void setTitle2(String title)
    {
        // Clearing and re-adding lets later calls replace the title. centerPanel is the same
        // object, so panels already added to it survive.
        if (getComponentCount() > 0)
        {
            removeAll();
        }

        titleLabel = new TitleLabel(this, title);
        add(BorderLayout.NORTH, titleLabel);
        add(BorderLayout.CENTER, centerPanel);
    }
}
