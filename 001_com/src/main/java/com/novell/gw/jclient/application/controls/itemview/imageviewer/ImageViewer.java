/*
 * Displays one image inside a scroll pane and lets the user resize, rotate and zoom it from a
 * right-click popup menu and pan it by dragging with the left button. setImage loads the source
 * through ImageReader, falling back to the default image. The view state lives in fitScale,
 * zoomScale and rotationAngle. Every change funnels through applyTransformation, which rebuilds a
 * scale, scale, rotate chain from the untouched source and installs the result as a fresh icon on
 * the label. The menu action classes call fitImage, rotateImage and zoomImage. The mouse listeners
 * cooperate through the shared pressedMouseButton and pressPoint fields.
 */
package com.novell.gw.jclient.application.controls.itemview.imageviewer;

import com.syreren.utils.OS;
import com.novell.gw.jclient.application.controls.gwcomponent.GWPopupMenu;
import com.novell.gw.jclient.application.controls.menus.GWMenu;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.resources.ImageResources;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.image.renderable.ParameterBlock;

import javax.media.jai.InterpolationBilinear;
import javax.media.jai.InterpolationNearest;
import javax.media.jai.JAI;
import javax.media.jai.PlanarImage;
import javax.media.jai.RenderedOp;
import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

public class ImageViewer extends JComponent
{
  /**
   * Byte capacity given in the constructor to the tile cache of JAI's shared default instance, so
   * it applies process-wide, not only to this viewer.
   */
  public static final int MEMORY_IMAGE_CACHE = 8000000;
  // image size types supported by this component
  // SIZE_ORIGINAL - displays the image as is
  // SIZE_FIT_BOTH - forces image to fit in the window width and height
  // SIZE_FIT_HEIGHT - forces image to fit in window height
  // SIZE_FIT_WIDTH - forces image to fit in window width
  public static final int SIZE_ORIGINAL = 0, SIZE_FIT_BOTH = 1,
    SIZE_FIT_HEIGHT = 2, SIZE_FIT_WIDTH = 3;
  
  /**
   * Apart from ROTATION_NONE, which resets the angle, these are relative steps added to the
   * current angle.
   */
  public static final int ROTATION_NONE = 0, ROTATION_90 = 1, ROTATION_180 = 2, ROTATION_270 = 3;
  
  public static final int ZOOM_IN = 0, ZOOM_OUT = 1, ZOOM_RESET = 2;
  
  /**
   * Bounds for currentZoom, which moves in steps of 10 and so takes values from -40 to 90.
   */
  private static final int MAX_ZOOM = 90;
  private static final int MIN_ZOOM = -40;
  
  ImageViewIcon imageIcon = null;
  /**
   * The unscaled, unrotated source; each transformation starts from it, so repeated operations do
   * not compound resampling.
   */
  PlanarImage image  = null;
  
  //represents the image size, but has no bearing on the true size of the image
  float fitScale = 1.0f;
  
  //represents the size wrt the fit, used for zooming
  float zoomScale = 1.0f;
  /**
   * Radians, accumulated without wrapping; two 270 steps give 3π, which displays the same as a 180
   * rotation.
   */
  float rotationAngle = 0.0f;
  
  ImageViewLabel imageLabel = null;
  JScrollPane scrollPane = null;
  ImageViewPopupMenu popup;
  
  /**
   * Signed zoom step count, 0 meaning no zoom; zoomImage derives zoomScale from it.
   */
  int currentZoom = 0;
  
  public ImageViewer()
  {
    super();
    
    // Sets capacity on the shared default JAI instance, so each viewer construction overwrites the
    // same global setting.
    JAI.getDefaultInstance().getTileCache().setMemoryCapacity( MEMORY_IMAGE_CACHE );
    
    this.setBorder( null );
    this.setLayout( new BorderLayout());
    
    imageLabel = new ImageViewLabel();
    imageLabel.setVerticalAlignment( JLabel.CENTER );
    imageLabel.setHorizontalAlignment( JLabel.CENTER );
    
    scrollPane = new OrientableScrollPane( imageLabel, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
      ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    scrollPane.setBorder( null );
    add( scrollPane, BorderLayout.CENTER );
    
    // Both the popup listener and ImageMouseListener receive every press on the label; they act
    // independently.
    imageLabel.addMouseListener( new PopupListener() );
    imageLabel.addMouseListener( new ImageMouseListener() );
    imageLabel.addMouseMotionListener( new ImageDragListener() );
    
    popup = new ImageViewPopupMenu();
    // Lets the mouse wheel scroll horizontally while the pointer is over the horizontal bar.
    scrollPane.getHorizontalScrollBar().addMouseWheelListener( new HorizontalBarWheelMouseListener() );
  }
  
  /**
   * add the image to the component
   */
	public void setImage( String filepath )
	{
		// Disposes the previous source and resets fit, zoom and rotation, so the new image starts
		// at original size.
		if( image != null ) clear();
    
		try
		{
			image = ImageReader.readImage( filepath );
		}
		catch( ImageLoadException e )
		{
			// The default image may itself be null, in which case no icon is installed and the
			// label stays empty.
			image = ImageReader.getDefaultImage();
		}
    
    if( image != null )
    {
      setupImageIcon( image );
    }
	}
  
  /**
   * Each call wraps the given image in a new ImageViewIcon that uses the component's current
   * background colour.
   */
  private void setupImageIcon( PlanarImage image )
  {
    imageIcon  = new ImageViewIcon( image, getBackground() );
    imageLabel.setIcon( imageIcon );
    repaint();
    // Revalidation lets the scroll pane pick up the label's new preferred size and adjust its
    // scroll bars.
    revalidate();
  }
  
  /**
   * Releases the source image and returns all view state to its initial values; it does nothing
   * when no image is loaded.
   */
  public void clear()
  {
    if( image == null ) return;
    
    image.dispose();
    image = null;
    
    fitScale = 1.0f;
    zoomScale = 1.0f;
    currentZoom = 0;
    rotationAngle = 0.0f;
    imageLabel.setIcon( null );
    repaint();
  }
  
  /**
   * Computes fitScale from the scroll pane's visible area and the source's unrotated size; every
   * recognised fit type also cancels the zoom, and an unknown type still reapplies the current
   * transform.
   */
  public void fitImage( int fit_type )
  {
    if( image == null ) return;
    
    switch( fit_type )
    {
      case SIZE_ORIGINAL:
        fitScale = 1.0f;
        currentZoom = 0;
        zoomScale = 1.0f;
        break;
      case SIZE_FIT_BOTH:
        // Example: a 400x300 view and an 800x1200 image give 0.25 for height and 0.5 for width;
        // the minimum, 0.25, yields 200x300, which fits both ways.
        fitScale = Math.min(
          (float)scrollPane.getVisibleRect().getHeight()/image.getHeight(),
          (float)scrollPane.getVisibleRect().getWidth()/image.getWidth() );
        currentZoom = 0;
        zoomScale = 1.0f;
        break;
      case SIZE_FIT_HEIGHT:
        fitScale = (float)scrollPane.getVisibleRect().getHeight()/image.getHeight();
        currentZoom = 0;
        zoomScale = 1.0f;
        break;
      case SIZE_FIT_WIDTH:
        fitScale = (float)scrollPane.getVisibleRect().getWidth()/image.getWidth();
        currentZoom = 0;
        zoomScale = 1.0f;
        break;
      default:
        break;
    }
    applyTransformation();
  }
  
  
  /**
   * Reached only from RotateAction; steps accumulate, so ROTATION_90 twice gives π.
   */
  private void rotateImage( int rotation_type )
  {
    if( image == null ) return;
    
    switch( rotation_type )
    {
      case ROTATION_NONE:
        rotationAngle = 0.0f; 
        break;
      case ROTATION_90:
        rotationAngle += (float)( Math.PI / 2 );
        break;
      case ROTATION_180:
        rotationAngle += (float)Math.PI;
        break;
      case ROTATION_270:
        rotationAngle += (float)( 3 * Math.PI / 2 );
        break;
      default:
        break;
    }
    applyTransformation();
  }
  
  /**
   * After updating currentZoom, maps it to a multiplier layered on top of fitScale.
   */
  private void zoomImage( int zoom_type )
  {
    if( image == null ) return;
    
    switch( zoom_type )
    {
      case ZOOM_IN:
        zoomIn();
        break;
      case ZOOM_OUT:
        zoomOut();
        break;
      case ZOOM_RESET:
        currentZoom = 0;
        break;
      default:
        break;
    }
    
    // zoomScale = |currentZoom|/10 + 1; for example, 30 gives 4.0, and -20 gives 3.0, which is
    // inverted below to 1/3. The clamps limit the range to 1/5 (at -40) through 10x (at 90).
    zoomScale = ((float)Math.abs( currentZoom )/10.0f) + 1.0f;
    
    if( currentZoom < 0 )
    {
      zoomScale = 1/zoomScale;
    }
    
    applyTransformation();
  }
  
  private void zoomIn()
  {
    currentZoom += 10;
    // Clamps at MAX_ZOOM, so repeated zoom-ins past 90 leave the level unchanged.
    currentZoom = currentZoom >= MAX_ZOOM ? MAX_ZOOM : currentZoom;
  }
  
  private void zoomOut()
  {
    currentZoom -= 10;
    // Clamps at MIN_ZOOM in the same way.
    currentZoom = currentZoom <= MIN_ZOOM ? MIN_ZOOM : currentZoom;
  }
  
  /**
   * Requires a non-null image, which every caller checks. The fit and zoom factors are applied as
   * two bilinear scale steps, giving a total factor of fitScale*zoomScale. The rotation comes
   * last, about the origin, using nearest-neighbour sampling.
   */
  private void applyTransformation()
  {
    ParameterBlock param = new ParameterBlock();
    param.addSource( image );
    param.add( fitScale ); // x scale factor
    param.add( fitScale ); // y scale factor
    param.add( 0.0f );     // x translate
    param.add( 0.0f );     // y translate
    param.add( new InterpolationBilinear() );
    RenderedOp resizedImage = JAI.create("scale", param, null);
    
    param = new ParameterBlock();
    param.addSource( resizedImage );
    param.add( zoomScale ); // x scale factor
    param.add( zoomScale ); // y scale factor
    param.add( 0.0f);      // x translate
    param.add( 0.0f);     // y translate
    param.add( new InterpolationBilinear());
    RenderedOp zoomedImage = JAI.create("scale", param, null);
    
    param = new ParameterBlock();
    param.addSource( zoomedImage );
    param.add( 0.0f ); //x origin
    param.add( 0.0f ); //y origin
    param.add( rotationAngle ); //rotation angle
    param.add( new InterpolationNearest() ); //interpolation
    // The operation name is case-insensitive in JAI's registry; rotating after scaling means the
    // fit and zoom factors act on the unrotated dimensions.
    RenderedOp rotatedImage = JAI.create("Rotate", param, null);
    
    setupImageIcon( rotatedImage );
  }
  
  /**
   * popup menu to handle functionality for size, rotate, zoom
   */
  class ImageViewPopupMenu extends GWPopupMenu
  {
    public ImageViewPopupMenu()
    {
      super();
      
      GWMenu menu = new GWMenu("Size");
      menu.setIcon( ImageResources.ACT_FIT );
      FitAction a0, a1, a2, a3;
      a0 = new FitAction( SIZE_ORIGINAL );
      a1 = new FitAction( SIZE_FIT_BOTH );
      a2 = new FitAction( SIZE_FIT_HEIGHT );
      a3 = new FitAction( SIZE_FIT_WIDTH );
      
      menu.add( a0.getMenuItem() );
      menu.add( a1.getMenuItem() );
      menu.add( a2.getMenuItem() );
      menu.add( a3.getMenuItem() );
      
      this.add( menu );
      
      menu = new GWMenu("Rotation");
      menu.setIcon( ImageResources.ACT_ROTATION );
      RotateAction ra0, ra1, ra2, ra3;
      ra0 = new RotateAction( ROTATION_NONE );
      ra1 = new RotateAction( ROTATION_90 );
      ra2 = new RotateAction( ROTATION_180 );
      ra3 = new RotateAction( ROTATION_270 );
      
      menu.add( ra0.getMenuItem() );
      menu.add( ra1.getMenuItem() );
      menu.add( ra2.getMenuItem() );
      menu.add( ra3.getMenuItem() );
      
      this.add( menu );
      
      menu = new GWMenu("Zoom");
      menu.setIcon( ImageResources.ACT_ZOOM );
      ZoomAction za0, za1, za2;
      za0 = new ZoomAction( ZOOM_IN );
      za1 = new ZoomAction( ZOOM_OUT );
      za2 = new ZoomAction( ZOOM_RESET );
      
      menu.add( za0.getMenuItem() );
      menu.add( za1.getMenuItem() );
      menu.add( za2.getMenuItem() );
      
      this.add( menu );
     
    }
  }
  
  /**
   * Each instance owns its menu item, created through OS.createMenuItemForAction, and on
   * activation applies its fit type through fitImage.
   */
  class FitAction extends AbstractAction
  {
    int fit = SIZE_FIT_BOTH;
    JMenuItem item;
    boolean selected = false;
  
    public FitAction( int fit_type )
    {
      this.fit = fit_type;
      item = OS.createMenuItemForAction( this, false );
      // An unrecognised fit type leaves the item with empty text and no icon.
      String text = "";
      ImageIcon iconImage = null;
      switch( fit )
      {
        case ImageViewer.SIZE_ORIGINAL:
          text = "Original Size";
          iconImage = ImageResources.ACT_FIT_ORIGINAL;
          // Only the SIZE_ORIGINAL item is marked selected, and this is applied to the item once,
          // at construction.
          selected = true;
          break;
        case ImageViewer.SIZE_FIT_BOTH:
          text = "Fit to Window";
          iconImage = ImageResources.ACT_FIT_TOWINDOW;
          break;
        case ImageViewer.SIZE_FIT_HEIGHT:
          text = "Fit to Window Height";
          iconImage = ImageResources.ACT_FIT_TOHEIGHT;
          break;
        case ImageViewer.SIZE_FIT_WIDTH:
          text = "Fit to Window Width";
          iconImage = ImageResources.ACT_FIT_TOWIDTH;
          break;
        default:
          break;
      }
      
      item.setSelected( selected );
      putValue( NAME, text );
      putValue( SMALL_ICON, iconImage );
    }
    
    public void actionPerformed( ActionEvent ae )
    {
      fitImage( fit );
    }
    
    public JMenuItem getMenuItem()
    {
      return item;
    }
  }
  
  /**
   * Same pattern as FitAction but built on a plain JMenuItem; ROTATION_NONE is the item marked
   * selected.
   */
  class RotateAction extends AbstractAction
  {
    int rotation = ImageViewer.ROTATION_NONE;
    JMenuItem item;
    boolean selected = false;
    
    public RotateAction( int rotation )
    {
      this.rotation = rotation;
      item = new JMenuItem( this );
      String text = "";
      ImageIcon icon = null;
      
      switch( rotation )
      {
        case ImageViewer.ROTATION_NONE:
          text = "None";
          icon = ImageResources.ACT_ROTATE_NONE;
          selected = true;
          break;
        case ImageViewer.ROTATION_90:
          text = "90";
          icon = ImageResources.ACT_ROTATE_90;
          break;
        case ImageViewer.ROTATION_180:
          text = "180";
          icon = ImageResources.ACT_ROTATE_180;
          break;
        case ImageViewer.ROTATION_270:
          text = "270";
          icon = ImageResources.ACT_ROTATE_270;
          break;
        default:
          break;
      }
      
      item.setSelected( selected );
      putValue( NAME, text );
      putValue( SMALL_ICON, icon );
      
    }
    
    public void actionPerformed( ActionEvent ae )
    {
      rotateImage( rotation );
    }
    
    public JMenuItem getMenuItem()
    {
      return item;
    }
  }
  
  /**
   * Same pattern again; ZOOM_RESET is the item marked selected at construction.
   */
  class ZoomAction extends AbstractAction
  {
    int zoom = ImageViewer.ZOOM_IN;
    boolean selected = false;
    
    JMenuItem item;
    
    public ZoomAction( int zoom_lvl )
    {
      this.zoom = zoom_lvl;
      item = new JMenuItem( this );
      String text = "";
      ImageIcon icon = null;
      
      switch( zoom )
      {
        case ImageViewer.ZOOM_IN:
          text = "In";
          icon = ImageResources.ACT_ZOOM_IN;
          break;
        case ImageViewer.ZOOM_OUT:
          text = "Out";
          icon = ImageResources.ACT_ZOOM_OUT;
          break;
        case ImageViewer.ZOOM_RESET:
          text = "Reset";
          icon = ImageResources.ACT_ZOOM_RESET;
          selected = true;
          break;
        default:
          break;
      }
      item.setSelected( selected );
      putValue( NAME, text );
      putValue( SMALL_ICON, icon );
    }
    
    public void actionPerformed( ActionEvent ae )
    {
      zoomImage( zoom );
    }
    
    public JMenuItem getMenuItem()
    {
      return item;
    }
  }
  
  // shows the popup at rt. click pt
  class PopupListener extends MouseAdapter
	{
	  public void mousePressed( MouseEvent e ){ doPopup( e ); }
	  public void mouseReleased( MouseEvent e ){ doPopup( e ); }
	  
	  /**
	   * Checks both press and release because Swing reports the popup trigger on press on some
	   * platforms and on release on others.
	   */
	  private void doPopup( MouseEvent e )
	  {
	    if( e.isPopupTrigger() )
	    {
	      popup.show( e.getComponent(), e.getX(), e.getY() );
	    }
	  }
	}
	
	
	/**
	 * Shared with the drag listener: panning happens only while this holds BUTTON1, and a release
	 * resets it to NOBUTTON.
	 */
	private int pressedMouseButton = 0;
	
	private class ImageMouseListener extends MouseAdapter
	{
	  public void mousePressed( MouseEvent evt )
	  {
	    // Only the left button records pressPoint, which the drag listener needs as its starting
	    // point.
	    if( evt.getButton() == MouseEvent.BUTTON1 )
	    {
	      setCursor( new Cursor( Cursor.HAND_CURSOR ));
	      pressPoint = evt.getPoint();
	    }
	    pressedMouseButton = evt.getButton();
	  }
	  
	  public void mouseReleased( MouseEvent evt )
	  {
	    // Any button release restores the default cursor and ends panning.
	    setCursor( new Cursor( Cursor.DEFAULT_CURSOR ));
	    pressedMouseButton = MouseEvent.NOBUTTON;
	  }
	}
	
	/**
	 * The last point handled during a drag, advanced after each event so each step moves by the
	 * delta since the previous event.
	 */
	private Point pressPoint;
	
	private class ImageDragListener extends MouseMotionAdapter
	{
	  public void mouseDragged( MouseEvent evt )
	  {
	    if( pressedMouseButton == MouseEvent.BUTTON1 )
	    {
	      Point curPoint = evt.getPoint();
	      
	      setCursor( new Cursor( Cursor.HAND_CURSOR ));
	      
	      // Dividing by 1.5 damps the pan, and the int cast truncates toward zero; for example, a
	      // 30-pixel move right gives dx = 20.
	      int dx = (int)((curPoint.x - pressPoint.x)/1.5);
	      int dy = (int)((curPoint.y - pressPoint.y)/1.5);
	      
	      int xPos = scrollPane.getHorizontalScrollBar().getValue();
	      int yPos = scrollPane.getVerticalScrollBar().getValue();
	      
	      // Subtracting moves the view opposite to the pointer, so the image appears to follow the
	      // drag; the scroll bar model clamps out-of-range values.
	      xPos = xPos - dx;
	      yPos = yPos - dy;
	      
	      scrollPane.getHorizontalScrollBar().setValue( xPos );
	      scrollPane.getVerticalScrollBar().setValue( yPos );
	      
	      pressPoint = curPoint;
	    }
	  }
	}
	
	/**
	 * Each wheel notch moves the horizontal bar 3 units; for example, a rotation of 2 adds 6, and
	 * negative rotations scroll left.
	 */
	private class HorizontalBarWheelMouseListener implements MouseWheelListener
  {
    public void mouseWheelMoved( MouseWheelEvent evt )
    {
      int value = scrollPane.getHorizontalScrollBar().getValue();
      scrollPane.getHorizontalScrollBar().setValue( value + (3 * evt.getWheelRotation()) );
    }
  }
}
