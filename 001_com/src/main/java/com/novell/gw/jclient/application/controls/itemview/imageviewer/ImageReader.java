/*
 * Loads an image into a JAI PlanarImage, reading the given path when a file exists there and
 * otherwise treating the path as a bundled resource name fetched through ImageResources. The
 * JAI_IMAGE_READER_USE_CODECS system property chooses between JAI operators and explicit codec
 * decoding. Indexed-colour results are expanded to three RGB bands before returning. On any
 * failure the file at the path is deleted and an ImageLoadException is thrown. getDefaultImage
 * copies the bundled default picture into the temp folder once and then reads it through
 * readImage.
 */
package com.novell.gw.jclient.application.controls.itemview.imageviewer;

import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.bl.om.PathManager;
import com.sun.media.jai.codec.ByteArraySeekableStream;
import com.sun.media.jai.codec.FileSeekableStream;
import com.sun.media.jai.codec.ImageCodec;
import com.sun.media.jai.codec.ImageDecoder;
import com.sun.media.jai.codec.SeekableStream;

import java.awt.image.IndexColorModel;
import java.awt.image.RenderedImage;
import java.io.File;
import java.io.FileOutputStream;

import javax.media.jai.JAI;
import javax.media.jai.LookupTableJAI;
import javax.media.jai.PlanarImage;

import org.apache.log4j.Logger;

public class ImageReader
{
  private static Logger logger = Logger.getLogger( ImageReader.class );
  
  private static String DEFAULT_IMAGE_FILE = "images/ci.png";
  
  /**
	 * reads given file (or image resource if no such file exists) and returns a planar image
	 * that can be used by jai framework
	 * @param filepath - path to the file containing binary image data
	 * @return planarImage
	 * @throws ImageLoadException if the image cannot be read
	 */
	public static PlanarImage readImage( String filepath )
	throws ImageLoadException
	{
		PlanarImage image = null;
		SeekableStream _seekableStream = null;
		try
		{
			boolean fileExists = ( new File(filepath) ).exists();
			
			// Any value of the property, even an empty one, selects the codec branch; only an
			// unset property uses the JAI operators.
			if( System.getProperty("JAI_IMAGE_READER_USE_CODECS") == null )
			{
				if( fileExists )
				{
					image = JAI.create( "fileload", filepath );
				}
				else
				{
					// With no file on disk, the path is passed to ImageResources as a resource
					// name and its bytes are decoded from memory.
					image = JAI.create("stream", new ByteArraySeekableStream( ImageResources.loadImageStream( filepath ) ));
				}
			}
			else
			{
				if( fileExists )
				{
					_seekableStream = new FileSeekableStream( filepath );
				}
				else
				{
					_seekableStream = new ByteArraySeekableStream( ImageResources.loadImageStream( filepath ) );
				}
				// The first matching decoder is used; an empty name array throws here, and the
				// catch below turns that into ImageLoadException.
				String[] names = ImageCodec.getDecoderNames( _seekableStream );
				ImageDecoder _imageDecoder = ImageCodec.createImageDecoder
					( names[0], _seekableStream, null );
				RenderedImage _originalImage = _imageDecoder.decodeAsRenderedImage();
				// Converting to a BufferedImage pulls all decoded pixels into memory, so the
				// stream can be closed on the next line without losing data.
				image = PlanarImage.wrapRenderedImage( PlanarImage.wrapRenderedImage( _originalImage ).getAsBufferedImage() );
				closeStream( _seekableStream );
			}
			
			// expand indexed colors to plain RGB bands
			if( image.getColorModel() instanceof IndexColorModel )
			{
				IndexColorModel indexCM =
					(IndexColorModel) image.getColorModel();
				// One row per colour band, sized to the palette; for a 256-entry map, a pixel of
				// index 5 becomes (red[5], green[5], blue[5]), and palette alpha is not carried
				// over.
				byte[][] lut = new byte[3][indexCM.getMapSize()];
				indexCM.getReds( lut[0] );
				indexCM.getGreens( lut[1] );
				indexCM.getBlues( lut[2] );

				image = JAI.create( "lookup",
					image, new LookupTableJAI(lut) );
			}
		}
		catch( Exception e )
		{
			logger.debug( e, e );
			logger.error( e );
			closeStream( _seekableStream );

			// Delete the unreadable file
			File f = new File( filepath );
			// A failed read removes the file, so the default image's temp copy is also deleted and
			// re-extracted on the next getDefaultImage call.
			if( f.exists() ) f.delete();

			throw new ImageLoadException("Error opening image [" + filepath + "] :" + e.getMessage());
		}
    
    return image;
	}

  /**
   * Accepts null and logs close failures only at debug level, so cleanup never throws.
   */
  private static void closeStream( SeekableStream stream )
  {
    if( stream == null ) return;
    try
    {
      stream.close();
    }
    catch( Exception e )
    {
      logger.debug( e, e );
    }
  }
  
  /**
   * 
   * @return default image as planarimage, or null if it cannot be loaded
   */
  public static PlanarImage getDefaultImage()
  {
    PlanarImage img = null;
    try
    {
      // Builds <temp folder>/ci.png.
      StringBuilder filename = new StringBuilder( PathManager.getTempFolderPath() );
      filename.append( File.separator );
      filename.append( "ci.png" );
      File defImgtempFile = new File( filename.toString() );
      // The resource is written only when the temp copy is missing, so later calls reuse the file
      // on disk.
      if( !defImgtempFile.exists() )
      {
        byte[] imageData = ImageResources.loadImageStream( DEFAULT_IMAGE_FILE );
        
        FileOutputStream fout = new FileOutputStream( defImgtempFile );
        fout.write( imageData );
        fout.flush();
        fout.close();
      }
      // Any exception, including readImage's ImageLoadException, falls to the catch below and
      // leaves null as the result.
      img = readImage( filename.toString() );
    }
    catch( Exception e )
    {
    	logger.debug( e, e );
    }
    return img;
  }
}
