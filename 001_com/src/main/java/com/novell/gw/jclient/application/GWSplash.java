package com.novell.gw.jclient.application;

import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.plaf.PLAFChanger;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StartupImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.apache.log4j.Logger;

/**
 * A very simple window class which just displays a message.
 */
@SuppressWarnings("serial")
public class GWSplash extends JFrame {

    /**
     * Splash frame, undecorated, showing an image with a text line below it. During connecting, a
     * dot is added to the text every second.
     */
    private static Logger logger = Logger.getLogger(GWSplash.class);

    /**
     * The Singleton instance.
     */
    private static GWSplash instance = null;

    /**
     * The instance without localized strings.
     */
    private static GWSplash m_nonLocalizedInst = null;


    /**
     * Image label instance variable.
     */
    private JLabel imageLabel;

    /**
     * Text label instance variable.
     */
    private JLabel textLabel;

    /**
     * Timer instance variable.
     */
    private Timer pointsTimer;

    /**
     * The text of the label to be shown.
     */
    private String text;

    /**
     * The points added to the text of the label.
     */
    private StringBuffer textBuffer = new StringBuffer(100);

    /**
     * String Orientation.
     */
    private boolean isLeftToRight = true;


    /**
     * The Singleton instance getter.
     * @return the singleton instance
     */
    public static GWSplash getInstance() {
        // Lazy creation of the shared instance. Every call after the first returns the same frame,
        // and its texts are read once, when it is first created.
        if (instance == null) {
            instance = new GWSplash();
        }
        return instance;
    }


    /**
     * Returns an instance which doesn't have any non-English strings.
     */
    public static GWSplash getNonLocalizedInstance()
    {
        // This is a second lazy instance, separate from getInstance, with an empty title and the
        // non-localized image.
        if ( m_nonLocalizedInst == null )
            m_nonLocalizedInst = new GWSplash ( "", true );

        return m_nonLocalizedInst;
    }

    /**
     * Creates a splash with the given title, optionally using the non-localized image.
     */
    public GWSplash ( String title, boolean nonLocalized )
    {
        // Frames made by this constructor never create pointsTimer. Only an instance from the
        // private constructor may call startConnecting or stopConnecting.
        super ( title );

        setUndecorated ( true );
        setIconImage ( ImageResources.GW_ICON.getImage() );
        String myImage;
        try {
            if ( nonLocalized )
                myImage = "GW_Splash-nonlocalized";
            else
                myImage = "GW_Splash";
            // The image name is a base name, and ".png" is added to it. If the load fails with
            // IOException, the exception is ignored and imageLabel stays unset.
            imageLabel = new JLabel ( StartupImageResources.getIcon ( myImage + ".png" ) );
        } catch (IOException ioe) {
        }

        textLabel = new JLabel();
        textLabel.setPreferredSize(new Dimension(15, 15));
        textLabel.setBackground(Color.WHITE);

        JPanel contentPane = (JPanel) getContentPane();
        contentPane.setLayout ( new BorderLayout() );
        contentPane.setBackground ( Color.WHITE );

        contentPane.add ( imageLabel, BorderLayout.CENTER );
        contentPane.add ( textLabel, BorderLayout.SOUTH );
    }


    /**
     * Private constructor.  Using the Singleton pattern.
     */
    private GWSplash ( )
    {
        super( StringResources.GROUPWISE_CLIENT + " " );

        setUndecorated(true);
        setIconImage(ImageResources.GW_ICON.getImage());



        ComponentOrientation orientation =
                UIUtils.getComponentOrientation();
        isLeftToRight = orientation.isLeftToRight();

        imageLabel = new OrientableLabel( ControlsUtils.getSplashImage() );
        textLabel = new OrientableLabel();
        textLabel.setComponentOrientation(orientation);

        // The label is 3 pixels taller than the theme font size, and its text is drawn 2 points
        // smaller. A theme size of 12, for example, gives a height of 15 and a 10 point font.
        textLabel.setPreferredSize(new Dimension(15, PLAFChanger.getFontSize() + 3));
        textLabel.setFont(new Font(PLAFChanger.getFontName(), Font.PLAIN, PLAFChanger.getFontSize() - 2));
        textLabel.setBackground(Color.WHITE);
        textLabel.setForeground(Color.RED);

        JPanel contentPane = (JPanel) getContentPane();
        contentPane.setLayout(new BorderLayout());
        contentPane.setBackground(Color.WHITE);

        contentPane.add(imageLabel, BorderLayout.CENTER);
        contentPane.add(textLabel, BorderLayout.SOUTH);

        // The timer fires every 1000 ms, and each tick adds one dot to the connecting text.
        pointsTimer = new Timer(1000, new TimerListener());
    }

    /**
     * Sets the text message and starts the progress timer.
     */
    public void startConnecting() {
        // invokeAndWait throws an Error when called from the event dispatch thread, so on that
        // thread the runner is called directly. On any other thread it waits, so the text is set
        // before the timer starts.
        if (SwingUtilities.isEventDispatchThread()) {
            new GWSplash.SetTextRunner().run();
        } else {
            try {
                SwingUtilities.invokeAndWait(new GWSplash.SetTextRunner());
            } catch (Exception e) {
                logger.debug(e, e);
            }
        }
        pointsTimer.start();
    }

    /**
     * Stops the progress timer.
     */
    public void stopConnecting() {
        pointsTimer.stop();
    }

    /**
     * Initializes textLabel. Just for saving strings.
     */
    private synchronized void initTextLabel() {
        // The dot buffer is cleared, so the text starts over as the bare connecting message.
        textBuffer.delete(0, textBuffer.length());
        text = StringResources.CONNECTING;
        textLabel.setText(text);
    }

    /**
     * Adds a point to the string of points, at the end or, for right-to-left text, at the start.
     */
    private synchronized void addPoint() {
        // Each call adds three characters, a space, a dot and a space. For right-to-left text they
        // are put at the front of the buffer.
        if (isLeftToRight) {
            textBuffer.append(' ');
            textBuffer.append('.');
            textBuffer.append(' ');
        } else {
            textBuffer.insert(0, ' ');
            textBuffer.insert(0, '.');
            textBuffer.insert(0, ' ');
        }
    }

    /**
     * Adds points to textLabel.
     */
    private synchronized void updateProgressLabel() {
        addPoint();

        FontMetrics fm = textLabel.getFontMetrics(textLabel.getFont());

        String pointsString = textBuffer.toString();
        String textToSet = text + pointsString;

        // When the text with dots no longer fits the label width, the text is reset to the bare
        // message, so the dots restart instead of being cut off.
        if (textLabel.getWidth() > fm.stringWidth(textToSet)) {
            textLabel.setText(textToSet);
        } else {
            initTextLabel();
        }
    }
    /**
     * Inner class for setting new text in splash.
     */
    private class SetTextRunner implements Runnable {
        @Override
        public void run() {
            initTextLabel();
        }
    }

    /**
     * Inner class for updating progress label timer listener.
     */
    private class TimerListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent event) {
            updateProgressLabel();
        }
    }

    /**
     * Finalizes and disposes this window.
     */
    @Override
    public void dispose() {
        // Any Throwable from finalize is logged and not rethrown, so super.dispose always runs.
        try {
            finalize();
        } catch (Throwable th) {
            logger.error(th, th);
        }
        super.dispose();

    }


}
