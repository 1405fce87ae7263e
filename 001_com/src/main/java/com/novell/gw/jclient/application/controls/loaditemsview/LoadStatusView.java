/*
 * Shows the animated earth icon centered in a borderless panel as a loading indicator, with one
 * background color shared by the panel and its label.
 */
package com.novell.gw.jclient.application.controls.loaditemsview;

import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.resources.ImageResources;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.apache.log4j.Logger;

/**
 * Panel showing an animated loading image.
 */
public class LoadStatusView extends JPanel {

    private static Logger logger = Logger.getLogger(LoadStatusView.class);
    /**
     * Created in build and left package-visible.
     */
    JLabel imageLabel = null;
    private Color backgrColor;

    /**
     * Defaults the background to white.
     */
    public LoadStatusView() {
        this(Color.WHITE);
    }

    /**
     * @param backgrColor background color of the panel and image label
     */
    public LoadStatusView(Color backgrColor) {
        this.backgrColor = backgrColor;
        build();
    }

    /**
     * The label fills the BorderLayout center and is centered on both axes, so the icon stays in
     * the middle as the panel resizes.
     */
    private void build() {
        imageLabel = new OrientableLabel();

        imageLabel.setIcon(ImageResources.ICON_ANIMATED_EARTH);
        imageLabel.setBackground(backgrColor);
        imageLabel.setBorder(null);
        imageLabel.setHorizontalAlignment(SwingConstants.CENTER);
        imageLabel.setVerticalAlignment(SwingConstants.CENTER);

        setLayout(new BorderLayout());

        setBackground(backgrColor);
        add(imageLabel, BorderLayout.CENTER);
        setBorder(null);

    }
}
