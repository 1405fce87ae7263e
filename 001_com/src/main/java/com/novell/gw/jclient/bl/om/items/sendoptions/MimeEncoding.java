/*
 * Defines a fixed set of MIME encoding options, each with a display name from StringResources and
 * an integer code. There are two lookup paths. getEncoding maps a stored code back to its shared
 * constant. getIndexOfEncoding maps a constant to its position in MIME_ENC_LIST, which is ordered
 * by group and not by code. Code and list position differ for most entries, so callers must not
 * mix them. Adding an encoding means adding a constant, a list entry and a switch case together,
 * or the lookups disagree.
 */
package com.novell.gw.jclient.bl.om.items.sendoptions;

import com.novell.gw.jclient.application.resources.StringResources;

public class MimeEncoding extends NameValueEnum {
  /**
   * The constructor is public, so extra instances can be made. Such instances are not in
   * MIME_ENC_LIST, and getIndexOfEncoding, which compares references, returns -1 for them even
   * when the name and code match a constant.
   */
  public MimeEncoding(String name, int value) {
    super(name, value);
  }

  /**
   * The codes are not contiguous (1 to 3, then from 6 upward), and within a group the list order
   * does not follow the codes. For example, ENCODING_ARABIC_WIN1256 has code 7 but comes before
   * code 6 in the list.
   */
  public final static MimeEncoding ENCODING_SYSTEM = new MimeEncoding(StringResources.SYSTEM_DEFAULT, 1);
  public final static MimeEncoding ENCODING_ISO = new MimeEncoding(StringResources.ISO_DEFAULT, 2);
  public final static MimeEncoding ENCODING_UTF8 = new MimeEncoding(StringResources.UTF_8, 3);

  public final static MimeEncoding ENCODING_ARABIC_WIN1256 = new MimeEncoding(StringResources.ARABIC_WIN1256, 7);
  public final static MimeEncoding ENCODING_ARABIC_ISO8859_6 = new MimeEncoding(StringResources.ARABIC_ISO8859_6, 6);

  public final static MimeEncoding ENCODING_BALTIC_WIN1257 = new MimeEncoding(StringResources.BALTIC_WIN1257, 9);
  public final static MimeEncoding ENCODING_BALTIC_ISO8859_4 = new MimeEncoding(StringResources.BALTIC_ISO8859_4, 8);

  public final static MimeEncoding ENCODING_CENTRAL_EURO_WIN1250 = new MimeEncoding(StringResources.CENTRAL_EURO_WIN1250, 12);
  public final static MimeEncoding ENCODING_CENTRAL_EURO_ISO8859_2 = new MimeEncoding(StringResources.CENTRAL_EURO_ISO8859_2, 11);

  public final static MimeEncoding ENCODING_CHINESE_SIMP_GB2312 = new MimeEncoding(StringResources.CHINESE_SIMP_GB2312, 13);
  public final static MimeEncoding ENCODING_CHINESE_TRAD_BIG5 = new MimeEncoding(StringResources.CHINESE_TRAD_BIG_5, 15);

  public final static MimeEncoding ENCODING_CYRILLIC_KOI8_R = new MimeEncoding(StringResources.CYRILLIC_KOI8_R, 18);
  public final static MimeEncoding ENCODING_CYRILLIC_KOI8_U = new MimeEncoding(StringResources.CYRILLIC_KOI8_U, 19);
  public final static MimeEncoding ENCODING_CYRILLIC_ISO8859_5 = new MimeEncoding(StringResources.CYRILLIC_ISO8859_5, 17);

  public final static MimeEncoding ENCODING_HEBREW_WIN1255 = new MimeEncoding(StringResources.HEBREW_WIN1255, 27);
  public final static MimeEncoding ENCODING_HEBREW_ISO8859_8 = new MimeEncoding(StringResources.HEBREW_ISO8859_8, 24);

  public final static MimeEncoding ENCODING_JAPANESE_ISO2022JP = new MimeEncoding(StringResources.JAPANESE_ISO2022JP, 29);
  public final static MimeEncoding ENCODING_JAPANESE_SHIFTJIS = new MimeEncoding(StringResources.JAPANESE_SHIFTJIS, 30);

  public final static MimeEncoding ENCODING_KOREAN_EUC = new MimeEncoding(StringResources.KOREAN_EUC, 32);

  public final static MimeEncoding ENCODING_THAI_WIN874 = new MimeEncoding(StringResources.THAI_WIN874, 33);

  public final static MimeEncoding ENCODING_TURKISH_WIN1254 = new MimeEncoding(StringResources.TURKISH_WIN1254, 35);
  public final static MimeEncoding ENCODING_TURKISH_ISO8859_9 = new MimeEncoding(StringResources.TURKISH_ISO8859_9, 34);

  public final static MimeEncoding ENCODING_WESTERN_EURO_WIN1252 = new MimeEncoding(StringResources.WESTERN_EURO_WIN1252, 40);
  public final static MimeEncoding ENCODING_WESTERN_EURO_ISO8859_1 = new MimeEncoding(StringResources.WESTERN_EURO_ISO8859_1, 41);
  public final static MimeEncoding ENCODING_WESTERN_EURO_ISO8859_15 = new MimeEncoding(StringResources.WESTERN_EURO_ISO8859_15, 39);

  /**
   * This array must stay below the constants. Static fields initialize in textual order, so moving
   * it above them would fill it with nulls. Positions here, from 0 to 24, are what
   * getIndexOfEncoding returns.
   */
  public static final MimeEncoding[] MIME_ENC_LIST = {
    ENCODING_SYSTEM,
    ENCODING_ISO,
    ENCODING_UTF8,
    ENCODING_ARABIC_WIN1256,
    ENCODING_ARABIC_ISO8859_6,
    ENCODING_BALTIC_WIN1257,
    ENCODING_BALTIC_ISO8859_4,
    ENCODING_CENTRAL_EURO_WIN1250,
    ENCODING_CENTRAL_EURO_ISO8859_2,
    ENCODING_CHINESE_SIMP_GB2312,
    ENCODING_CHINESE_TRAD_BIG5,
    ENCODING_CYRILLIC_KOI8_R,
    ENCODING_CYRILLIC_KOI8_U,
    ENCODING_CYRILLIC_ISO8859_5,
    ENCODING_HEBREW_WIN1255,
    ENCODING_HEBREW_ISO8859_8,
    ENCODING_JAPANESE_ISO2022JP,
    ENCODING_JAPANESE_SHIFTJIS,
    ENCODING_KOREAN_EUC,
    ENCODING_THAI_WIN874,
    ENCODING_TURKISH_WIN1254,
    ENCODING_TURKISH_ISO8859_9,
    ENCODING_WESTERN_EURO_WIN1252,
    ENCODING_WESTERN_EURO_ISO8859_1,
    ENCODING_WESTERN_EURO_ISO8859_15
  };

  /**
   * Returns the shared constant whose code matches. Any other code, including 0, 4, 5 or a
   * negative value, falls through to ENCODING_SYSTEM, so the method never returns null. For
   * example, 7 gives ENCODING_ARABIC_WIN1256 and 5 gives ENCODING_SYSTEM.
   */
  public static MimeEncoding getEncoding(int i) {
    MimeEncoding enc = null;
    switch (i) {
    case 1:
      enc = MimeEncoding.ENCODING_SYSTEM;
      break;
    case 2:
      enc = MimeEncoding.ENCODING_ISO;
      break;
    case 3:
      enc = MimeEncoding.ENCODING_UTF8;
      break;

    case 6:
      enc = MimeEncoding.ENCODING_ARABIC_ISO8859_6;
      break;
    case 7:
      enc = MimeEncoding.ENCODING_ARABIC_WIN1256;
      break;

    case 8:
      enc = MimeEncoding.ENCODING_BALTIC_ISO8859_4;
      break;
    case 9:
      enc = MimeEncoding.ENCODING_BALTIC_WIN1257;
      break;

    case 11:
      enc = MimeEncoding.ENCODING_CENTRAL_EURO_ISO8859_2;
      break;
    case 12:
      enc = MimeEncoding.ENCODING_CENTRAL_EURO_WIN1250;
      break;

    case 13:
      enc = MimeEncoding.ENCODING_CHINESE_SIMP_GB2312;
      break;
    case 15:
      enc = MimeEncoding.ENCODING_CHINESE_TRAD_BIG5;
      break;
    case 17:
      enc = MimeEncoding.ENCODING_CYRILLIC_ISO8859_5;
      break;
    case 18:
      enc = MimeEncoding.ENCODING_CYRILLIC_KOI8_R;
      break;
    case 19:
      enc = MimeEncoding.ENCODING_CYRILLIC_KOI8_U;
      break;
    case 24:
      enc = MimeEncoding.ENCODING_HEBREW_ISO8859_8;
      break;
    case 27:
      enc = MimeEncoding.ENCODING_HEBREW_WIN1255;
      break;
    case 29:
      enc = MimeEncoding.ENCODING_JAPANESE_ISO2022JP;
      break;
    case 30:
      enc = MimeEncoding.ENCODING_JAPANESE_SHIFTJIS;
      break;
    case 32:
      enc = MimeEncoding.ENCODING_KOREAN_EUC;
      break;

    case 33:
      enc = MimeEncoding.ENCODING_THAI_WIN874;
      break;

    case 34:
      enc = MimeEncoding.ENCODING_TURKISH_ISO8859_9;
      break;
    case 35:
      enc = MimeEncoding.ENCODING_TURKISH_WIN1254;
      break;

    case 39:
      enc = MimeEncoding.ENCODING_WESTERN_EURO_ISO8859_15;
      break;
    case 40:
      enc = MimeEncoding.ENCODING_WESTERN_EURO_WIN1252;
      break;
    case 41:
      enc = MimeEncoding.ENCODING_WESTERN_EURO_ISO8859_1;
      break;
    // Because of this fallback, an unknown stored code cannot be told apart from an explicit code
    // 1.
    default:
      enc = MimeEncoding.ENCODING_SYSTEM;
    }

    return enc;
  }

  /**
   * Linear search by reference over the 25 entries. For example, ENCODING_UTF8 gives 2,
   * ENCODING_ARABIC_ISO8859_6 (code 6) gives 4, and null or any instance outside the list gives
   * -1.
   */
  public static int getIndexOfEncoding(MimeEncoding encoding) {
    for (int i = 0; i < MIME_ENC_LIST.length; i++) {
      if (MIME_ENC_LIST[i] == encoding) {
        return i;
      }
    }
    return -1;
  }
}
