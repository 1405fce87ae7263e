package com.novell.gw.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;

/*  
 *  class used to handle various file-related tasks
 *
 */
public class FileHandler {

  // static to allow for public access
  public static int MAX_BYTE_ARRAY_SIZE = 4096;
  
  /**
   * Used to copy a disk file from one place to another.
   * 
   * @param srcFile		The source file		
   * @param dstFile		The destination file
   * 
   * throws FileNotFoundException, IOException
   */
  public void copyFile(File srcFile, File dstFile) throws FileNotFoundException, IOException {
  
	int numRead = 0;
	FileInputStream is = null;
	FileOutputStream os = null;
	// The size is read on each call and must be positive. With a zero-length buffer, read returns
	// 0 and the loop never ends.
	byte[]buffer = new byte[MAX_BYTE_ARRAY_SIZE];
	
	// is the source valid?
	if (!srcFile.exists() || !srcFile.isFile())
	{
	  // != file
	  Debug.trace("Source File: " + srcFile + " isn't a file");
	  throw new FileNotFoundException(EngineResource.getString("FileNotExist") + " " + srcFile);
	}
		
	//
	// check to see if dest file exists
	if (dstFile.exists())
	{
	  // An existing destination is only traced, then overwritten.
	  Debug.trace("Dest File: " + dstFile + " already exists!!");
	}
	 		
	// open source to read from
	is = new FileInputStream( srcFile );
	try
	{
	  // open dest to write to
	  os = new FileOutputStream( dstFile );
	
	  //
	  // copy the file contents to dest file, always overwritten
	  while( (numRead = is.read(buffer)) != -1 )
	  {
		os.write(buffer, 0, numRead);
	  }
	}
	finally
	{
	  // release the streams
	  try
	  {
		is.close();
	  }
	  finally
	  {
		if (os != null)
		{
		  os.close();
		}
	  }
	}
	
	// ta da.  set the file last updated time
	dstFile.setLastModified(srcFile.lastModified());
	
  	return;
  }
  
  /**
   * Used to recursively copy a directory heirarchy
   * 
   * @param srcDir					the source directory
   * @param dstDir					the destination directory
   * @param createIfNot				boolean - if true, create the destination if it doesn't exist
   * 
   * throws FileNotFoundException, IOException
   */
  public void copyDirectory (File srcDir, File dstDir, boolean createIfNot) throws FileNotFoundException, IOException
  {
	String children[];
	
	// make sure we have the source directory
	if (!srcDir.isDirectory())
	{
	  throw new FileNotFoundException("Source Directory: " + srcDir + " doesn't exist");
	}

	// make sure we have the dest dir
	if (!dstDir.isDirectory())
	{
	  // need to create it?
	  if (!createIfNot)
	  {
		throw new FileNotFoundException("Destination Directory: " + dstDir + "doesn't exist");
	  }
	  else
	  {
		// yes, create it
		Debug.trace("Making Directory " + dstDir.getCanonicalPath());
		// The mkdir result is not checked and parent directories are not created. A missing parent
		// shows up later, when the files are written.
		dstDir.mkdir();
	  }
	}
	
	// array of children
	children = srcDir.list();
	
	// loop through children and copy each one
	for (int i=0; i<children.length; i++)
	{
	  File child = new File(srcDir, children[i]);
	  
	  if (child.isDirectory())
	  {
		// child is a directory
		Debug.trace("child: " + child.getCanonicalPath() + " is a directory");
		
		// make a directory in the dest
		File newChildDir = new File(dstDir, children[i]);
		// Returns false when the directory already exists. The copy goes on either way, because
		// the recursive call passes createIfNot as true.
		boolean success = newChildDir.mkdir();
		Debug.trace("Made Directory? " + success);
		
		// now recursively copy the contents
		copyDirectory (child, newChildDir, true);
	  }
	  else
	  {
		// child is a file, so copy it
		File newChildFile = new File(dstDir, children[i]);
		copyFile (child, newChildFile);
	  }	// if child = file or directory
	}
	
  }

  /**
   * Check to see if a file contains a line starting with a given string
   * 
   * @param searchFile	The file to search
   * @param searchStr	The string to search for
   * @param startline   The line to start the search
   * 
   * throws FileNotFoundException, IOException
   * 
   * @return int - the line number containing searchStr, or -1 if the string is not found
   */
  public int containsLine(File searchFile, String searchStr, int startline) throws FileNotFoundException, IOException
  	{
	FileReader fr;
	LineNumberReader lnr;
	int expressionIndex = -1;

	fr = new FileReader(searchFile);
	lnr = new LineNumberReader( fr );
	
	// Allow for the search to start on any line.  To turn off, pass a 1 as the startline, which is the
	// default for lnr
	String line = "";
	
	// A null searchStr throws NullPointerException. A startline of 1 or less searches from the
	// first line.
	try
	{
	  // compare case-insensitively
	  searchStr = searchStr.toUpperCase();
	
	  // start where we want to start, become 1-based versus 0-based
	  for( int i=1; i<startline; i++)
	  {
		// Past the end, readLine just returns null, so a startline beyond the file gives -1.
		lnr.readLine();
	  }
	  
	  while( (line=lnr.readLine()) != null)
	  {
		// get rid of the spaces		 		
		line = line.trim();
		// The match is a prefix of the trimmed, upper-cased line, not a whole word, so "key" also
		// matches "KEYS=1".
		line = line.toUpperCase();
		
		// is the "key" we are searching for the first word?
		if (line.startsWith (searchStr))
		{
		  // found it 
		  expressionIndex = lnr.getLineNumber();
		  break;
		}
	  }

	  // done with the reader
	  lnr.close();
	  fr.close();
	} // try
	catch (IOException e)
	{
	  // Got an error
	  throw new IOException ("" + searchFile);
	}
	finally
	{
	  lnr.close();
	}

	// The line number is 1-based and counts the skipped lines, so it refers to the file, not to
	// startline.
	return (expressionIndex);
  }

  /**
   * Get the contents of a line from a file
   * 
   * @param srchFile	The file to search
   * @param lineNbr	The number of the line to get
   * 
   * throws FileNotFoundException, IOException
   * 
   * @return String - the string within the line, or an empty string
   */
  public String getLine(File srchFile, int lineNbr) throws FileNotFoundException, IOException
  {
	FileReader fr;
	LineNumberReader lnr = null;
	String line = "";
	
	// A lineNbr of 0 or less returns "". A lineNbr past the end returns null. Read errors are
	// rethrown carrying only the file name.
	try
	{

	  fr = new FileReader(srchFile);
	  lnr = new LineNumberReader( fr );
	
	  // read up to the requested (1-based) line
	  for( int i=0; i<lineNbr; i++)
	  {
		line = lnr.readLine();
	  }
		
	  lnr.close();
	  fr.close();
	} // try
	catch (IOException e)
	{
	  // Got an error
	  throw new IOException ("" + srchFile);
	}
	finally
	{
	  if (lnr != null)
	  {
		lnr.close();
	  }
	}
	
	return line;
  }
}
