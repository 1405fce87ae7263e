package com.novell.gw.jclient.application.controls.itemlisttable.renderers.collapsable;

import com.novell.gw.jclient.application.controls.itemlisttable.IconsFactory;
import com.novell.gw.jclient.application.controls.orientable.OrientableToggleButton;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.ref.WeakReference;

import javax.swing.AbstractButton;
import javax.swing.plaf.metal.MetalToggleButtonUI;

/**
 * This is the control that is used in rendering the Split Control in a table cell
 * which has a parent cell.
 * 
 * @see CollapsableCell
 */
public class CollapsableButton extends OrientableToggleButton implements
		ActionListener {

	/**
	 * This stores a weak reference to the collapsable object that this control
	 * is bound to. It is weak so that the collapsable object can be collected.
	 */
	private WeakReference<Collapsable> collapsable;
	
	/**
	 * This stores whether or not this button should actually render the icon or
	 * just render the background color.
	 */
	private boolean paintIcon = true;

	/**
	 * This constructor creates an Collapsable button, setting it's defaults and
	 * does the installation of icons. The button will only work if setCollapsable
	 * is called with a Collapsable object that can be used to perform the
	 * collapsing and expanding.
	 */
	public CollapsableButton() {
		// The pressed-state fill is turned off so a click shows only the icon change over the
		// cell's background color, with no Metal highlight.
		super();
		setUI(new MetalToggleButtonUI() {
			protected void paintButtonPressed(Graphics g, AbstractButton b) {
				// Do nothing, to disable the default color fill on press
			}
		});
		setOpaque(true);
		setBorder(null);
		setBackground(Color.WHITE);
		setBorderPainted(false);
		setFocusPainted(false);
		// The unselected state shows the expanded icon and the selected state the collapsed one,
		// so "selected" means "collapsed". actionPerformed passes isSelected() straight to
		// collapse on that basis.
		setIcon(IconsFactory.getExpandedIcon());
		setSelectedIcon(IconsFactory.getCollapsedIcon());
		// The button listens to itself. The toggle has already flipped its selection when the
		// action fires, so isSelected() is the state the user asked for.
		addActionListener(this);
	}

	/**
	 * This method is an override and actually paints the button only if the
	 * icon should be painted.
	 * 
	 * @param g the graphics context to paint to.
	 * @see javax.swing.JToggleButton#paint(java.awt.Graphics)
	 */
	@Override
	public void paint(Graphics g) {
		// When false the whole paint is skipped, so no background, border or icon is drawn by this
		// component.
		if (isPaintIcon()) {
			super.paint(g);
		}
	}

	/**
	 * This method is used to retrieve the collapsable object that this button
	 * is bound to. If it returns null, the button is not bound to any Collapsable
	 * object and it should do nothing.
	 * 
	 * @return The Collapsable object being handled.
	 */
	public Collapsable getCollapsable() {
		return collapsable == null ? null : collapsable.get();
	}
	
	/**
	 * This method actually sets whether to render the icon or not. This can be
	 * called by renderers to ensure that the button is painted as a solid
	 * block of color.
	 * 
	 * @param val <code>true</code> if the icon should be painted.
	 */
	public void setPaintIcon(boolean val) {
		paintIcon = val;
	}
	
	/**
	 * This method returns whether the icon should be painted or not.
	 * 
	 * @return <code>true</code> if the icon is painted.
	 */
	public boolean isPaintIcon() {
		return paintIcon;
	}

	/**
	 * This method is called by users of this class on all the instances of
	 * this class to define the Collapsable object that this object will get 
	 * state information from and perform whatever actions are made on it. When
	 * this object is set selected or not properly based on the state of the
	 * field collapsable.
	 * 
	 * @param o The Collapsable object to handle.
	 */
	public void setCollapsable(Collapsable o) {
		// A null argument is still wrapped. getCollapsable therefore returns null both before any
		// call and after setCollapsable(null).
		collapsable = new WeakReference<Collapsable>(o);
		if (o != null) {
			// setSelected does not fire an ActionEvent, so syncing the button to the model here
			// never calls collapse back on it.
			setSelected(o.isCollapsed());
		} else {
			setSelected(false);
		}
	}

	/**
	 * This performs the actual toggling of the current row. It sets the collapsable 
	 * for the clicked row to what the button value is after the click is performed.
	 * 
	 * @see com.novell.gw.jclient.application.controls.itemlisttable.renderers.collapsable.Collapsable#collapse(boolean)
	 */
	public void actionPerformed(ActionEvent e) {
		Collapsable o = collapsable == null ? null : collapsable.get();
		// A cleared weak reference or a Collapsable that refuses to collapse makes the click do
		// nothing to the model.
		if (o != null && o.canCollapse()) {
			o.collapse(isSelected());
		}
	}
}
