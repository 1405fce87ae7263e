package com.novell.gw.admin.xml;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Where the XML editor reads its document from and writes it to. xmlDocWritten is called once the
 * document has been written to the latest output stream, to store it; it returns whether that
 * worked.
 */
public interface XmlIO
{
	public InputStream getXmlInputStream();
	public OutputStream getXmlOutputStream();
	public boolean xmlDocWritten();
}
