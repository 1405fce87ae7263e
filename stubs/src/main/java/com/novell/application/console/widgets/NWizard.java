// Plain stand-in of the console host's API: a wizard dialog: pages numbered from 1 in the order added, with Back, Next, Finish, Cancel and Help.
package com.novell.application.console.widgets;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.util.Stack;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class NWizard extends NDialog
{
    protected JButton backButton = new JButton("< Back");
    protected JButton nextButton = new JButton("Next >");
    protected JButton finishButton = new JButton("Finish");
    protected JButton cancelButton = new JButton("Cancel");
    protected JButton helpButton = new JButton("Help");

    private final CardLayout cards = new CardLayout();
    private final JPanel pagePanel = new JPanel(cards);
    private final Vector pages = new Vector();
    private final Stack history = new Stack();
    private int current = -1;

    public NWizard(JFrame parent, String title, Image image, boolean modal)
    {
        super(parent, title, modal);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton[] all = { backButton, nextButton, finishButton, cancelButton, helpButton };
        for (int i = 0; i < all.length; i++) {
            all[i].addActionListener(this);
            buttons.add(all[i]);
        }
        getContentPane().setLayout(new BorderLayout());
        if (image != null)
            getContentPane().add(new JLabel(new ImageIcon(image)), BorderLayout.WEST);
        getContentPane().add(pagePanel, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
    }

    public void addPage(NWizardPage page)
    {
        pages.addElement(page);
        pagePanel.add(page, String.valueOf(pages.size()));
    }

    int numberOf(NWizardPage page) { return pages.indexOf(page) + 1; }
    int pageCount() { return pages.size(); }

    private void showPage(int number, boolean back)
    {
        if (number < 1 || number > pages.size())
            return;
        int last = current;
        if (!back && current > 0)
            history.push(new Integer(current));
        current = number;
        cards.show(pagePanel, String.valueOf(number));
        ((NWizardPage)pages.elementAt(number - 1)).onActivate(last);
    }

    public void show()
    {
        if (current < 0 && pages.size() > 0)
            showPage(1, false);
        pack();
        setLocationRelativeTo(getOwner());
        super.show();
    }

    public void setBackButton(boolean enabled) { backButton.setEnabled(enabled); }
    public void setNextButton(boolean enabled) { nextButton.setEnabled(enabled); }

    public void closeDialog() { dispose(); }

    public void actionPerformed(ActionEvent e)
    {
        Object src = e.getSource();
        if (src == nextButton && current > 0)
            showPage(((NWizardPage)pages.elementAt(current - 1)).nextPage(), false);
        else if (src == backButton && !history.isEmpty())
            showPage(((Integer)history.pop()).intValue(), true);
        else if (src == finishButton || src == cancelButton)
            closeDialog();
    }
}
