package com.novell.gw.admin.link;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.utility.layouts.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * About dialog for the GWL Admin Tool.
 */
final public class AboutDialog extends JDialog
    implements ActionListener, KeyListener
{
    /**
     * Pixel geometry for the controls placed over the splash image. The header and the scroll pane
     * are each ABOUT_WIDTH - 98 = 302 pixels wide and ABOUT_HEIGHT = 160 tall, and the button
     * panel starts 134 pixels in.
     */
    private static final int ABOUT_HEIGHT = 160;
    private static final int ABOUT_WIDTH = 400;
    private static final int ABOUT_BUTTON_LEFT = 134;
    private static final int ABOUT_BUTTON_TOP = 286;
    private static final int ABOUT_TEXT_LEFT = 18;
    private static final int ABOUT_TEXT_TOP = 104;

    /**
     * Construct GWL About Dialog.
     * @param parent parent window
     */
    public AboutDialog(JFrame parent)
    {
        // The third argument makes the dialog modal, so the setVisible(true) call at the end of
        // this constructor blocks until the dialog is hidden.
        super(parent, Resource.getLinkString("lsAboutGroupWiseLinkConfiguration"), true);
        parentFrame = parent;
        // Controls must exist and pack() must run before showing, because setVisible uses
        // getSize() to centre the dialog and calls okBtn.requestFocus(), which needs okBtn to be
        // assigned.
        layoutControls();
        pack();
        setResizable(false);
        setVisible(true);
    }

    private void layoutControls()
    {
        Container cpane = getContentPane();
        cpane.setLayout(new BorderLayout());

        /*
         * Create header panel.
         */
        JPanel headerPanel = new JPanel(true);
        headerPanel.setLayout(new VerticalFlowLayout());
        headerPanel.setOpaque(false);
        // The header sits 28 pixels above the scroll pane (ABOUT_TEXT_TOP - 28 = 76 below the top
        // inset), so the bold title lands just above the details box.
        headerPanel.setBounds(getInsets().left + ABOUT_TEXT_LEFT,
                              getInsets().top + ABOUT_TEXT_TOP - 28,
                              ABOUT_WIDTH - 98,
                              ABOUT_HEIGHT);
        JLabel hl = new JLabel(Resource.getLinkString("lsNovellGroupWiseLinkConfigurationTool"));
        Font hlfont = hl.getFont();
        // Keeps the label's font name and size and ORs in BOLD, so a font that is already italic
        // stays italic as well.
        hl.setFont(new Font(hlfont.getName(), hlfont.getStyle() | Font.BOLD, hlfont.getSize()));
        headerPanel.add(hl, "Left");

        /*
         * Create text scroll pane.
         */
        JPanel scrollContainer = new JPanel(true);
        scrollContainer.setLayout(new VerticalFlowLayout());
        scrollContainer.setBackground(Color.white);
        // The labels go into scrollContainer, and the scroll pane wraps it so that content longer
        // than the fixed 302 by 160 box can be scrolled.
        JScrollPane spane = new JScrollPane(scrollContainer);
        spane.setBorder(BorderFactory.createEmptyBorder(0, 0, 1, 1));
        spane.setOpaque(false);
        spane.setBounds(getInsets().left + ABOUT_TEXT_LEFT,
                        getInsets().top + ABOUT_TEXT_TOP,
                        ABOUT_WIDTH - 98,
                        ABOUT_HEIGHT);
        scrollContainer.add(new JLabel(Resource.getLinkString("lsVersion")));
        scrollContainer.add(new JLabel(Resource.getLinkString("lsCopyright")));
        scrollContainer.add(new JLabel(Resource.getLinkString("lsAllRightsReserved")));
        scrollContainer.add(new JLabel(""));

        // The current domain comes from DomainSet. Its name and type, the shared domain path and
        // its version are each appended to the label text after two spaces.
        Domain d = DomainSet.getCurrentDomain();
        scrollContainer.add(new JLabel(Resource.getStringWithColon("lsCurrentDomain") + "  " + d.getNameAndType()));
        scrollContainer.add(new JLabel(Resource.getStringWithColon("lsDomainPath") + "  " + DomainSet.getPath()));
        scrollContainer.add(new JLabel(Resource.getStringWithColon("lsDomainVersion") + "  " + d.getVersion()));

        /*
         * Create buttons panel.
         */
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT), true);
        buttonPanel.setOpaque(false);
        buttonPanel.setBounds(getInsets().left + ABOUT_BUTTON_LEFT,
                              getInsets().top + ABOUT_BUTTON_TOP,
                              ABOUT_WIDTH,
                              ABOUT_HEIGHT);
        okBtn = Resource.getButton("OKKey");
        okBtn.addActionListener(this);
        okBtn.addKeyListener(this);
        // The accessible name joins the title and every label caption with no separator, but not
        // the domain values themselves, and is handed to the factory call below together with the
        // button.
        String okAccessibleName = new String(Resource.getLinkString("lsNovellGroupWiseLinkConfigurationTool") +
                                             Resource.getLinkString("lsVersion") +
                                             Resource.getLinkString("lsCopyright") +
                                             Resource.getLinkString("lsAllRightsReserved") +
                                             Resource.getStringWithColon("lsCurrentDomain") +
                                             Resource.getStringWithColon("lsDomainPath") +
                                             Resource.getStringWithColon("lsDomainVersion"));
        NConeFactory.novellJButton(okBtn, okAccessibleName, "");
        buttonPanel.add(okBtn);

        /*
         * Create splash panel.
         */
        JLabel splashPanel = new JLabel(LinkApp.getIcon("AboutSplash.gif"));
        // A null layout lets the three panels keep the absolute bounds set above, so they are
        // positioned over the image that the label paints.
        splashPanel.setLayout(null);
        splashPanel.add(headerPanel);
        splashPanel.add(spane);
        splashPanel.add(buttonPanel);

        /*
         * Add components to about dialog.
         */
        cpane.add(splashPanel, BorderLayout.CENTER);
    }

    /**
     * Method required in order to position this dialog relative to parent.
     */
    public void setVisible(boolean show)
    {
        Rectangle r = new Rectangle();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

        // The dialog is centred on the parent only when the parent is showing and has a non-zero
        // width and height; otherwise the whole screen is the reference rectangle.
        if (   parentFrame != null && parentFrame.isVisible()
            && parentFrame.getSize().width != 0
            && parentFrame.getSize().height != 0)
            r = parentFrame.getBounds();
        else
            r.setBounds(0, 0, screenSize.width, screenSize.height);

        // Example: a parent at (100, 50) sized 800x600 and a 400x300 dialog give x = 100 + 200 =
        // 300 and y = 50 + 150 = 200. Negative results clamp to 0, and the Math.min below pulls
        // the dialog back so its right and bottom edges stay on the screen.
        int x = Math.max(0, r.x + (r.width - getSize().width) / 2);
        int y = Math.max(0, r.y + (r.height - getSize().height) / 2);
        setLocation(Math.min(x, screenSize.width - getSize().width),
                    Math.min(y, screenSize.height - getSize().height));
        // Focus is requested on OK because the only key listener in the dialog is on that button.
        okBtn.requestFocus();
        super.setVisible(show);
    }

    /*
     * Actions when buttons are clicked.
     */
    public void actionPerformed(ActionEvent ev)
    {
        // Only the OK button has this dialog as its action listener, so the source check admits
        // just that button.
        if (ev.getSource() == okBtn)
        {
            setVisible(false);
            dispose();
        }
    }

    /*
     * Actions based on keyboard input.
     */
    public void keyTyped(KeyEvent e)
    {
    }

    public void keyPressed(KeyEvent ev)
    {
    }

    /**
     * Closes on the release, not the press, of Enter, Space or Escape while the OK button has
     * focus. Every released key is consumed, whether or not it closes the dialog.
     */
    public void keyReleased(KeyEvent e)
    {
        if (   e.getKeyCode() == KeyEvent.VK_ENTER
            || e.getKeyCode() == KeyEvent.VK_SPACE
            || e.getKeyCode() == KeyEvent.VK_ESCAPE)
        {
            // Hiding goes through the overridden setVisible, which recomputes the location before
            // calling super. dispose then frees the window's native resources.
            setVisible(false);
            dispose();
        }
        e.consume();
    }

    /**
     * Reference window for centring. It may be null, and in that case the screen is used.
     */
    private JFrame parentFrame;
    /**
     * Assigned in layoutControls. It is the focus target and the only source of the action and key
     * events handled here.
     */
    private JButton okBtn;
}
