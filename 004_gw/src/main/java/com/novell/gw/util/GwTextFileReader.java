/*
 * Loads a whole text file into memory at construction, then serves its lines in order through a
 * read cursor or by searching for a "name=value" line. If the read fails, no lines are kept, and
 * every later lookup returns null.
 */
package com.novell.gw.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Vector;

public
class
GwTextFileReader {
  private Vector vec;
  private File file;
  private int index;


public
GwTextFileReader(File file) {
  this.file = file;
  index = 0;
  try {
    BufferedReader br;
    String str;
    FileReader fr = new FileReader(file);
    br = new BufferedReader(fr);
    vec = new Vector(100,100);
    while ( (str = br.readLine()) != null) {
      vec.addElement(str);
    }
    br.close();
    fr.close();
  } catch (Exception ex) {
    // A null list, rather than an empty one, marks the failed read, and readLine, getValueOfAttr
    // and toString each check for it first.
    vec = null;
    Debug.trace("GwTextFileReader: ex= " + ex);
    Debug.traceException(ex);
  }
}



public String
readLine() {
  String str=null;
  if (vec == null) {
    return null;
  }
  // Past the last line the cursor stays where it is and null is returned, with a debug trace.
  if (index < vec.size()) {
    str = (String)vec.elementAt(index);
    index++;
  } else {
    Debug.traceDlg("GwTextFileReader.readLine: index too large: " + index + " vec.size= " + vec.size());
  }
  return str;
}


// e.g. "version=1.00456"
public String getValueOfAttr (String attrName) {
  String val = null;
  if (vec == null) {
    return null;
  }
  for (int idx=0; idx<vec.size(); idx++) {
    String ele = (String)vec.elementAt(idx);
    // The name must be followed directly by '=', so "versionX=1" does not match "version"; only
    // the first matching line is used.
    if (ele.startsWith(attrName + '=')) {
      val = ele.substring( ele.indexOf("=") +1);
      return val;
    }
  }
  Debug.traceDlg("ZZZ GwTextFileReader.getValueOfAttr: returning NULL for "+attrName);
  return null;
}






public String
toString() {
  String s = "GwTextFileReader: file= " + file;
  if (vec==null) {
    s+= "\n NULL";
    return s;
  }
  if (vec.size()==0) {
    s += "\n <empty>";
  }
  for (int i=0;i<vec.size();i++) {
    s += "\n" + (String) vec.elementAt(i);
  }
  return s;
}




}
