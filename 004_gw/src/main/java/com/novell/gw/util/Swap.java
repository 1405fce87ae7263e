/*
 * Converts between int, short and char values and little-endian byte arrays, with index 0 holding
 * the least significant byte. The bytes {0x78, 0x56, 0x34, 0x12} give 0x12345678, and intTo32Bits
 * reverses this. Each byte is masked with 0xFF before combining because Java bytes are signed and
 * would otherwise sign-extend over the higher bits.
 */
package com.novell.gw.util;

/**
* A collection of static methods for swapping byte arrays.
*/

public class Swap {

   public static int bits32ToInt(byte[] bytes) {
      return bits32ToInt(bytes, 0);
   }

   /**
    * Reads bytes offset through offset+3, so the array needs at least offset+4 elements.
    */
   public static int bits32ToInt(byte[] bytes, int offset) {
      return (
         ((bytes[3 + offset] << 24) & 0xFF000000) |
         ((bytes[2 + offset] << 16) & 0xFF0000) |
         ((bytes[1 + offset] << 8) & 0xFF00) |
         (bytes[0 + offset] & 0xFF)
      );
	}

   static public byte[] intTo32Bits(int value) {
      byte[] bytes = new byte[4];
      intTo32Bits(value, bytes, 0);
      return bytes;
   }

   static public void intTo32Bits(int value, byte[] bytes, int offset) {
      bytes[3 + offset] = (byte) ((value >> 24) & 0xFF);
      bytes[2 + offset] = (byte) ((value >> 16) & 0xFF);
      bytes[1 + offset] = (byte) ((value >> 8) & 0xFF);
      bytes[0 + offset] = (byte) (value & 0xFF);
   }

   public static short bits16ToShort(byte[] bytes) {
		// Reads only indexes 0 and 1; unlike the 32-bit form, there is no offset variant.
		return (short)(
         (
            ((bytes[1] << 8) & 0xFF00) |
            (bytes[0] & 0xFF)
         ) & 0xFFFF
      );
	}

   static public byte[] shortTo16Bits(short value) {
		byte[] bytes = new byte[2];
		bytes[1] = (byte) ((value >> 8) & 0xFF);
		bytes[0] = (byte) (value & 0xFF);
		return bytes;
	}

   public static char bits16ToChar(byte[] bytes) {
		return (char)bits16ToShort(bytes);
	}

   static public byte[] charTo16Bits(char value) {
		return shortTo16Bits((short)value);
	}
}
