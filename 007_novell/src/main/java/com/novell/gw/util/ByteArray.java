/*
 * Reads or writes a packed binary record, depending on the constructor: the array form fills bis
 * for the get methods, and the no-argument form fills bos for the set methods. The other stream
 * stays null, so mixing kinds throws NullPointerException. Multi-byte values go through Swap, and
 * strings are fixed-width fields padded with zero bytes.
 */
package com.novell.gw.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/** 
 * This class provides a handy interface to a byte array.
 *
 * 
 */
public class ByteArray
{
  private ByteArrayInputStream  bis = null;
  private ByteArrayOutputStream bos = null;

  public ByteArray(byte [] array)
  {
    this.bis = new ByteArrayInputStream(array,0,array.length);
  }

  public ByteArray()
  {
    this.bos = new ByteArrayOutputStream();
  }

  public Object getStream()
  {
    return((bis != null) ? bis : bos);
  }

  public void close()
    throws IOException
  {
    if (bis != null) bis.close();
    if (bos != null) bos.close();
  }

  public int getInt()
  {
    byte [] bits = new byte[4];

    int len = bis.read(bits,0,bits.length);

    // Fewer than 4 bytes left returns -1.
    return((len != bits.length) ? -1 : Swap.bits32ToInt(bits));
  }

  public int getWord()
  {
    byte [] bits = new byte[2];

    int len = bis.read(bits,0,bits.length);

    return((len != bits.length) ? -1 : Swap.bits16ToShort(bits));
  }

  public int getByte()
  {
    // Returns -1 once the array is used up.
    return(bis.read());
  }
 
  public String getString(int len)
  {
    String str = null;

    if (len > 0)
    {
      byte [] buf = new byte[len];

      // A short read leaves str null. For len 6 over the bytes 'a','b','c',0,0,0 the loop stops at
      // i=3 and returns "abc".
      if (bis.read(buf,0,buf.length) == buf.length)
      {
	int i=0;
	for(; (i < buf.length) && (buf[i] != 0); i++);

	str = new String(buf,0,i);
      }
    }

    return(str);
  }
  
  public void setInt(int num)
  {
    byte [] bits = Swap.intTo32Bits(num);
    bos.write(bits,0,bits.length);
  }
  
  public void setWord(short num)
  {
    byte [] bits = Swap.shortTo16Bits(num);
    bos.write(bits,0,bits.length);
  }
  
  public void setByte(int num)
  {
    bos.write(num);
  }
  
  public void setString(String s, int len)
  {
    if (len > 0)
    {
      byte [] buf = new byte[len];

      // The encoded string must be no longer than len, since each of its bytes is copied into buf.
      byte [] bytes = s.getBytes();
      for (int i=0; i < bytes.length; i++)
      {
	buf[i] = bytes[i];
      }
      // Zero padding lets getString cut the field at the first 0; "ab" with len 4 writes
      // 'a','b',0,0.
      for (int i=bytes.length; i < len; i++)
      {
	buf[i] = 0;
      }
      bos.write(buf,0,buf.length);
    }
  }
}
