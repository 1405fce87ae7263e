/*
 * Reads a whole file as text and finds the src value of each img tag in it, mapping each distinct
 * relative src to its last path segment. If reading fails, the error is logged and whatever text
 * was read (possibly none) is still scanned.
 */
package com.novell.gw.jclient.bl.impl;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

public class StringFinder {

	private static Logger logger = Logger.getLogger(StringFinder.class);
	/**
	 * Extract the image urls from the given file. 
	 */
	public static HashMap getImgURL(String sFile){
		
		char[] c = new char[1024];
		int i;		
		StringBuffer buffer = new StringBuffer(); 
		
		FileReader fsFISTemp = null;
		
		try {
			File dataFile = new File(sFile); 
			FileReader fsFIS = new FileReader(dataFile);
			
			i = 0; 
			
			// read returns -1 at end of file, which ends the loop.
			while ((i = fsFIS.read(c)) > 0) { 
				buffer.append(c, 0, i); 				
			}			
			
			fsFIS.close(); 	
			
		} catch(FileNotFoundException e) {
			logger.error(e);
			logger.debug(e,e);
		} catch (IOException e) {
			logger.error(e);
			logger.debug(e,e);
		}
	
		return StringFinder.findSubstring(buffer);
	}
	
	public static HashMap findSubstring(StringBuffer sb) {
		HashMap mapRet = new HashMap(); 
		String strUrl = null;
		String strImgFileName = null;
		ArrayList alImageUrl = new ArrayList(); 
		 
		String matchRegObj           = null;   // the regular exp 
		String matchResult = null;

		Pattern pat = null;  
		Matcher matcher = null;  
		String inputString = null;
	  
	  
		inputString = new String(sb);   
		// Group 1 captures the src value up to whitespace, a quote or '>', allowing an optional
		// backslash and quote before it.
		matchRegObj = "\\<[Ii][Mm][Gg][^\\>]+[Ss][Rr][Cc]\\s*=\\s*\\\\?\\s*\"?\\s*([^\\>\\s\"]+)\"?"; 
	  
		pat = Pattern.compile(matchRegObj); 
		matcher = pat.matcher(inputString);  
					  
		while (matcher.find()) { 
			for (int i = 1; i <= matcher.groupCount(); i++) { 					
				matchResult = matcher.group(i);
				
				if(alImageUrl.indexOf(matchResult) < 0){ 
					// Any value containing "http:" is skipped, but "https:" is not.
					if(matchResult.indexOf("http:") >= 0){
						continue; //ignore absolute path;
					}
					strUrl = new String(matchResult);
					// "img/a.gif" gives "a.gif", while "/a.gif" keeps its leading slash because
					// the slash index is 0.
					if((strImgFileName = matchResult).lastIndexOf('/') > 0){
						strImgFileName = matchResult.substring(matchResult.lastIndexOf('/') + 1);
					}
						
					alImageUrl.add(matchResult);
					
					mapRet.put(strUrl, strImgFileName);
				}
			} 
		}
	   
		return mapRet;
	}
	
	
}
