package com.novell.gw.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * This class is a friendly interface for dealing with Byte Arrays for writing
 * and obtaining input and output Streams. Then use the class for writing and
 * reading bytes, int, words.
 */

public class ByteArray
{
	/**
	 * The constructor sets exactly one of bis and bos. Read methods need bis and write methods
	 * need bos; otherwise they throw NullPointerException.
	 */
	private ByteArrayInputStream bis = null;
	private ByteArrayOutputStream bos = null;

	/**
	 * Constructs a byte array for reading the given bytes; the input
	 * stream is returned by the getStream() method.
	 * 
	 * @param bytes byte[]
	 **/
	public ByteArray( byte[] bytes )
	{
		// A null array throws NullPointerException.
		bis = new ByteArrayInputStream( bytes,0,bytes.length );
	}

	/**
	 * Constructs a empty byte array for writting; the output stream
	 * is returned by the getStream() method.
	 **/
	public ByteArray()
	{
		bos = new ByteArrayOutputStream( );
	}
	
	/**
	 * getStream()
	 * returns the ByteArray input or output stream depending on which 
	 * constructor was used.
	 *
	 * @return Object; either ByteArrayInputStream or ByteArrayOutputStream
	 **/
	public Object getStream()
	{
		if( bis != null )
		{
			return( (Object)bis );
		}

		return( (Object)bos );
	}

	/**
	 * close()
	 * closes the byte stream.
	 **/
	public void close() throws IOException
	{
		if( bis != null )
		{
			bis.close();
		}
		if( bos != null )
		{
			bos.close();
		}
	}

	/**
	 * getInt()
	 * retrieves an int from the input byte array and increases the index
	 * by the size if an int.
	 *
	 * @return int value, or -1 if fewer than 4 bytes remain
	 **/
	public int getInt()
	{
		int rInt = -1;;
		byte[] bInt = new byte[ 4 ];

		// Bytes are consumed even when fewer than 4 remain, so a short read still advances to the
		// end.
		int bytes_read = bis.read( bInt, 0, bInt.length );

		// The byte order is whatever Swap.bits32ToInt decodes.
		if ( bytes_read == 4 ) 
			rInt = Swap.bits32ToInt( bInt );

		return rInt;
	}

	/**
	 * getWord()
	 * retrieves an short from the input byte array and increases the index
	 * by the size if an short.
	 *
	 * @return short value, or -1 if fewer than 2 bytes remain
	 **/
	public int getWord()
	{
		short rWord = -1;;
		byte[] bWord = new byte[ 2 ];

		int bytes_read = bis.read( bWord, 0, bWord.length );

		if ( bytes_read == 2 ) 
			rWord = Swap.bits16ToShort( bWord );

		// A stored short of -1 returns the same -1 as a short read.
		return rWord;
	}

	/**
	 * getByte()
	 * retrieves a byte from the input byte array and increases the index
	 * by the size if an byte.
	 *
	 * @return byte value, or -1 at the end of the array
	 **/
	public int getByte()
	{
		// Returns 0-255 per byte, or -1 at the end.
		return bis.read();
	}
	
	/**
	 * getString()
	 * retrieves a String from the input byte array and increases the index
	 * by the size if an string. The string ends at the first zero byte.
	 *
	 * @param length the length of the string
	 *
	 * @return String value
	 **/
	public String getString( int length )
	{
		String rString = null;;
		int stringLength = 0;
		
		// A length of 0 or less, or fewer than length bytes left, returns null.
		if( length > 0 )
		{
			byte[] bString = new byte[ length ];

			if( bis.read( bString, 0, length ) == length ) 
			{
				// Stops at the first zero byte: bytes 'a','b',0,0 with length 4 give "ab", and the
				// padding is still consumed.
				while( ( stringLength < length ) && ( bString[ stringLength ] != 0 ) )
				{
					stringLength++;
				}
				// Bytes are decoded with the platform default charset.
				rString = new String( bString, 0, stringLength );
			}
		}

		return( rString );
	}

	/**
	 * setInt(int)
	 * sets an int in the output byte array and increases the index
	 * by the size if an int.
	 *
	 * @param iValue
	 **/
	public void setInt(int iValue)
	{
		byte[] bInt = Swap.intTo32Bits( iValue );
		bos.write( bInt,0,4 );
	}

	/**
	 * setWord(short)
	 * sets a word in the output byte array and increases the index
	 * by the size if an short.
	 *
	 * @param sValue
	 **/
	public void setWord( short sValue )
	{
		byte[] bWord = Swap.shortTo16Bits( sValue );
		bos.write(bWord,0,2);
	}

	/**
	 * setByte(int)
	 * sets a byte in the output byte array and increases the index
	 * by the size if an byte.
	 *
	 * @param bValue
	 **/
	public void setByte( int bValue )
	{
		// Only the low 8 bits are written, so 300 writes 44.
		bos.write( bValue );
	}

	/**
	 * setString(String)
	 * sets a String in the output byte array, zero padded or truncated
	 * to the given length, and increases the index by that length.
	 *
	 * @param sValue the string
	 * @param length the length of the string
	 **/
	public void setString( String sValue, int length )
	{
		if( length > 0 )
		{
			byte[] bString = new byte[ length ];
			// Encoded with the platform default charset. A null string throws
			// NullPointerException.
			byte[] sBytes = sValue.getBytes();

			// Longer input is truncated to length: "abcdef" with length 4 writes "abcd".
			for( int i = 0; i < sBytes.length && i < length; i++ )
			{
				bString[ i ] = sBytes[ i ];
			}

			// Zero fill: "ab" with length 4 writes 'a','b',0,0.
			for( int i = sBytes.length; i < length; i++ )
			{
				bString[ i ] = 0;
			}

			bos.write( bString, 0, length );
		}
	}
}
