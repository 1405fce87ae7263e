package com.novell.gw.jclient.application.controls.timepicker;

import java.awt.Component;
import java.awt.Insets;
import java.util.Dictionary;
import java.util.Enumeration;

import javax.swing.JSlider;

/**
 * Maps the values of a vertical slider to y positions and back, for the slider's current size.
 * The track runs between the centres of the thumb at its two ends, as in the basic slider UI.
 */
public class SliderGeometry {
	private static final int THUMB_HEIGHT = 11;

	private final JSlider slider;
	private final int trackTop;
	private final int trackBottom;

	private SliderGeometry(JSlider slider) {
		this.slider = slider;
		Insets insets = slider.getInsets();
		trackTop = insets.top + THUMB_HEIGHT / 2;
		trackBottom = Math.max(trackTop, slider.getHeight() - insets.bottom - THUMB_HEIGHT / 2 - 1);
	}

	public static SliderGeometry getInstance(JSlider slider) {
		return new SliderGeometry(slider);
	}

	public int yPositionForValue(int value) {
		int min = slider.getMinimum();
		int max = slider.getMaximum();
		value = Math.max(min, Math.min(max, value));
		double pixelsPerValue = (max == min) ? 0 : (double) (trackBottom - trackTop) / (max - min);
		int offset = (int) Math.round((slider.getInverted() ? value - min : max - value) * pixelsPerValue);
		return trackTop + offset;
	}

	public int valueForYPosition(int y) {
		int min = slider.getMinimum();
		int max = slider.getMaximum();
		if (trackBottom == trackTop) {
			return min;
		}
		y = Math.max(trackTop, Math.min(trackBottom, y));
		int delta = (int) Math.round((double) (y - trackTop) * (max - min) / (trackBottom - trackTop));
		return slider.getInverted() ? min + delta : max - delta;
	}

	public int getWidthOfWidestLabel() {
		int widest = 0;
		Dictionary labels = slider.getLabelTable();
		if (labels != null) {
			for (Enumeration e = labels.elements(); e.hasMoreElements();) {
				widest = Math.max(widest, ((Component) e.nextElement()).getPreferredSize().width);
			}
		}
		return widest;
	}
}
