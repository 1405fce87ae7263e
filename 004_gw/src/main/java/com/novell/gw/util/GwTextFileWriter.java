/*
 * Collects lines in memory and writes them all to the file in one pass when close is called,
 * ending each with CR LF. close runs at most once, and later calls only trace.
 */
package com.novell.gw.util;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.Vector;

public
class
GwTextFileWriter {
  private Vector vec;  
  private File file;  
  private int totalBytesWritten;
  public static final String EOL = "\r\n";
  private boolean alreadyClosed=false;

public
GwTextFileWriter (File file) 
{
  this.file = file;
  vec = new Vector(100,100);
  totalBytesWritten = 0;
}

public void
writeLine(String s) {
  vec.addElement(s);
}

public void
close() 
{
  if (alreadyClosed) {
    Debug.trace("GwTextFileWriter.close: ALREADY CLOSED");
    return;
  }
  try {
    BufferedWriter bw;
    int len=0;
    String s;
    int off=0;
    FileWriter fw = new FileWriter(file);
    bw = new BufferedWriter(fw);
    for (int i=0;i<vec.size();i++) {
      // Each line gets EOL appended, so "abc" adds 5 to the total, which counts chars rather than
      // encoded bytes.
      s = (String) vec.elementAt(i) + EOL;
      len = s.length();
      bw.write(s, off, len);
      totalBytesWritten += len;
    }
    bw.close();
    fw.close();
  } catch (Exception ex) {
    Debug.trace("GwTextFileWriter: ex= " + ex);
    Debug.traceException(ex);
    // The writer is marked closed before the exception is rethrown, so a second close does
    // nothing, and the total keeps whatever was counted before the failure.
    alreadyClosed = true;
    throw new RuntimeException("GwTextFileWriter: could not write " + file, ex);
  }
  alreadyClosed = true;
}

public int
getTotalBytesWritten() {
  return totalBytesWritten;
}


public String
toString() {
  String s = "GwTextFileWriter: " + file;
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
