package com.novell.gw.jclient.application.actions;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * In frame shows the information the open item is in progress
 * Displays the icon for openning element, sting description for
 * openning element and progress 
 */
public class OpenProgressFrame extends JFrame {

	private JLabel lblAnimationLogo = null;
	private  JLabel lblDescription1 = null;
	private  JLabel lblDescription2 = null;
    protected JProgressBar infiniteProgress = null;

	private final int DELAY = 250;
	private final int MAX = 10;


	/**
	 * Class constructor. The frame shows the information the open item is in progress
	 * Displays the icon for openning element, sting description for
	 * openning element and progress 
	 * @param title - frame title
	 */
	public OpenProgressFrame(String title)
	{
		super(title);

		buildUI();

		this.setResizable(false);

		
		// Must follow buildUI, which creates infiniteProgress; an overriding buildUI has to create
		// it too.
		infiniteProgress.setMaximum(MAX);
		// do not paint the progress bar border
		infiniteProgress.setBorderPainted(false);

        progressRunner = new ProgressRunner(this, DELAY);
	}

    private ProgressRunner progressRunner;
	
    static class ProgressRunner extends Timer
    {
        private final OpenProgressFrame frame;
        public ProgressRunner( OpenProgressFrame frame, int delay )
        {
            // Each timer gets its own TikAction bound to this frame; it repeats every DELAY ms
            // until stopProgress.
            super(delay, frame.new TikAction());
            this.frame = frame;
            setRepeats(true);
        }
    }
    /**
	 * Sets the content of the frame
	 */
	protected void buildUI()
	{
		Container cp = getContentPane();
		
        JPanel imagePanel = new JPanel();
        GridBagLayout gl = new GridBagLayout();
        imagePanel.setLayout(gl);

        
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 1;
        // The logo spans both description rows; weightx 0 keeps its column from taking extra
        // width.
        c.gridheight = 2;
        c.weightx = 0;
        c.insets = new Insets(0,5,5,5);
        lblAnimationLogo = new JLabel();
        gl.setConstraints(lblAnimationLogo, c);
		imagePanel.add(lblAnimationLogo);

        c.gridx = 1;
        c.gridy = 0;
        c.gridwidth = 2;
        c.gridheight = 1;
        c.weightx = 2;
        c.insets = new Insets(10,0,5,5);
		lblDescription1 = new JLabel("some description", SwingConstants.CENTER);
        gl.setConstraints(lblDescription1, c);
		imagePanel.add(lblDescription1);

        
        c.gridx = 1;
        c.gridy = 1;
        c.gridwidth = 2;
        c.gridheight = 1;
        c.weightx = 2;
        c.insets = new Insets(10,0,5,5);
		lblDescription2 = new JLabel("", SwingConstants.CENTER);
        gl.setConstraints(lblDescription2, c);
		imagePanel.add(lblDescription2);

		
		
        c.gridx = 1;
        c.gridy = 2;
        c.gridwidth = 2;
        c.gridheight = 1;
        c.weightx = 2;
        c.insets = new Insets(0,0,5,5);
		infiniteProgress = new JProgressBar( JProgressBar.HORIZONTAL );
        gl.setConstraints(infiniteProgress, c);
		imagePanel.add(infiniteProgress);

		// Fixed preferred size, 220 by 65, sets the frame's content size when packed.
		imagePanel.setPreferredSize(new Dimension(220, 65));
		cp.add(imagePanel);
	}
	
	/**
	 * Sets the animated image into frame
	 * 
	 * @param imageIcon
	 */
	public void setAnimatedImage(ImageIcon imageIcon )
	{
		lblAnimationLogo.setIcon(imageIcon);
	}
	
	/**
	 * Sets sting description for label
	 * 
	 * @param text - label text
	 */
	public void setOperationDescription(String text )
	{
		lblDescription1.setText(text);
	}
	
	/**
	 * Sets sting description for label
	 * 
	 * @param text - label text
	 */
	public void setOperationDescription2(String text )
	{
		lblDescription2.setText(text);
	}
	
	
	/**
	 * Starts progress motion
	 */
	public void startProgress()
	{
        progressRunner.start();
	}

	/**
	 * Stops progress motion
	 */
	public void stopProgress()
	{
        progressRunner.stop();
	}
	
	/**
	 * Sets new position for progess
	 */
	class TikProgressRunner implements Runnable
	{
    	private int value;
    	public TikProgressRunner(int val) {
    		value = val;
    	}
    	public void run() {
    		infiniteProgress.setValue(value);
    	}
	}
	
	
	
	/**
	 * Timer action
	 */
	class TikAction implements ActionListener {
        /**
         * Direction survives stopProgress and startProgress, so motion resumes where it left off.
         */
        boolean forvard = true;
    	/**
    	 * Bounces the value between 0 and MAX, visiting each end once: 0,1..10,9..0,1... With MAX
    	 * 10 and DELAY 250 ms a full cycle is 20 ticks, about 5 seconds.
    	 */
    	public void actionPerformed(ActionEvent e) {
			OpenProgressFrame frame = OpenProgressFrame.this;
			int currentValue = frame.infiniteProgress.getValue();

			if(forvard)
			{
				currentValue = frame.infiniteProgress.getValue() + 1;
				if(currentValue > frame.infiniteProgress.getMaximum())
				{
					// Value passed the maximum: step back to MAX-1 and turn around.
					currentValue = frame.infiniteProgress.getMaximum()-1;
					forvard = false;
				}
			} 
			else
			{
				currentValue = frame.infiniteProgress.getValue() - 1;
				if(currentValue < 0)
				{
					// Value went below zero: step to 1 and turn around.
					currentValue = 1;
					forvard = true;
				}
			}
			// The new value is posted as a separate event rather than set inside this tick.
			SwingUtilities.invokeLater(new TikProgressRunner(currentValue));
        } 
    }

}
