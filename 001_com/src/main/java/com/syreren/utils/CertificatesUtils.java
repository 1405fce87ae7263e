/*
 * Keeps X.509 certificates as files in a "certificates" folder under PathManager's base options
 * path. storeCertificate writes a certificate's encoded form there under a name taken from its
 * subject CN, and getStoredCertificates reads the files back, skipping any that fail to parse.
 * getFileNameForCertificate falls back to numbered unknown_certificate names when there is no CN,
 * scanning the folder for the next free number. Other helpers pull O, OU and CN values out of
 * issuer and subject names, or turn streams into certificates. Failures are logged and reported as
 * false, empty or null results rather than thrown.
 */
package com.syreren.utils;

import com.novell.gw.engine.EngineInputStream;
import com.novell.gw.jclient.bl.om.PathManager;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class CertificatesUtils {
	
	private static final Logger logger = Logger.getLogger(CertificatesUtils.class);
	
	private static final String UNKNOWN_CERTIFICATE = "unknown_certificate";
	
	public static String getCertificateDirPath(){
		StringBuilder builder = new StringBuilder();
		builder.append(PathManager.getBaseOptionsPath());
		builder.append(File.separator);
		builder.append("certificates");
		return builder.toString();
	}
	
	public static Certificate[] getStoredCertificates(){
		// listFiles returns null when the folder is missing or unreadable, and that case yields an
		// empty array.
		File[] files = new File(getCertificateDirPath()).listFiles();
		List<Certificate> certList = new ArrayList<Certificate>();
		if(files != null){
			for(File file: files){
				Certificate cert = null;
				InputStream certIn = null;
				try {
					certIn = new BufferedInputStream(new FileInputStream(file));
					// Only the first certificate in each file is read. A file that does not parse
					// is logged and skipped, so the result can be shorter than the file count.
					cert = CertificateFactory.getInstance("X.509").generateCertificate(certIn);
					certList.add(cert);
				} catch (CertificateException e) {
					logger.error(e);
				} catch (FileNotFoundException e) {
					logger.error(e);
				} finally {
					if (certIn != null) {
						try {
							certIn.close();
						} catch (IOException e) {
							logger.error(e);
						}
					}
				}
			}
		}	
		return certList.toArray(new Certificate[certList.size()]);
	}
	
	public static boolean storeCertificate(Certificate cert){
		String certDirPath = getCertificateDirPath(); 
		String certFileName = getFileNameForCertificate(cert);
		StringBuilder builder = new StringBuilder();
		builder.append(certDirPath);
		builder.append(File.separator);
		builder.append(certFileName);
		try {
			File saveFile = new File(builder.toString());
			// The target is resolved canonically and must lie under the canonical certificates
			// folder, because a CN containing path parts such as "../" would otherwise place the
			// file elsewhere. The trailing separator is appended so that a sibling such as
			// "certificatesX" fails the prefix test.
			String basePath = new File(certDirPath).getCanonicalPath();
			if (!basePath.endsWith(File.separator)) {
				basePath = basePath + File.separator;
			}
			if (!saveFile.getCanonicalPath().startsWith(basePath)) {
				logger.error("Certificate file name resolves outside of the certificates directory: " + certFileName);
				return false;
			}
			// The folder is created on the first store. If it cannot be created, the method
			// returns false.
			File certDir = new File(saveFile.getParent());
			if (!certDir.exists()) {
				if (!certDir.mkdirs())
					return false;
			}
			// An existing file with the same name is overwritten, so a certificate whose CN
			// matches a stored one replaces it.
			FileOutputStream fOS = new FileOutputStream(builder.toString());
			try {
				fOS.write(cert.getEncoded());
			} finally {
				fOS.close();
			}
			return true;
		} catch (FileNotFoundException e) {
			logger.error(e);
		} catch (IOException e) {
			logger.error(e);
		} catch (CertificateEncodingException e) {
			logger.error(e);
		}
		return false;
	}
	
	/**
	 * Finds the first case-insensitive occurrence of str and returns the text after it up to the
	 * next comma, or to the end if there is none, keeping the original case. Example: args
	 * "CN=Foo,O=Bar Inc,C=US" with "o=" gives "Bar Inc". Returns "" when str is absent and throws
	 * on null or empty inputs.
	 */
	private static String getParameter(String args,String str){
		if(args == null || args.equals("") || str == null || str.equals("")){
			throw new IllegalArgumentException();
		}
		int idx = args.toLowerCase().indexOf(str.toLowerCase());
		if(idx != -1){
			String result = args.substring(idx + str.length());
			int commaIdx = result.indexOf(",");
			if(commaIdx != -1){
				result = result.substring(0,commaIdx);
			}
			return result;
		}else{
			return "";
		}
	}
	
	public static String getIssuerAliasName(Certificate cert){
		if(cert instanceof X509Certificate){
			X509Certificate x509Cert = (X509Certificate)cert;
			String issuer = x509Cert.getIssuerX500Principal().getName();
			String orgValue = getParameter(issuer,"o=");
			String orgUnitValue = getParameter(issuer,"ou=");
			StringBuilder builder = new StringBuilder();
			builder.append(orgValue);
			// A space is added only when both parts are non-empty. For example, O "Bar Inc" with
			// no OU gives "Bar Inc".
			if(!orgValue.equals("") && !orgUnitValue.equals("")){
				builder.append(" ");
			}
			builder.append(orgUnitValue);
			return builder.toString();
		}
		return "";
	}
	
	public static String getSubjectAliasName(Certificate cert){
		if(cert instanceof X509Certificate){
			X509Certificate x509Cert = (X509Certificate)cert;
			String subject = x509Cert.getSubjectX500Principal().getName();
			return getParameter(subject,"cn=");
		}
		return "";
	}
	
	public static String getFileNameForCertificate(Certificate cert){
		String fileName = "";
		if(cert instanceof X509Certificate){
			X509Certificate x509Cert = (X509Certificate)cert;
			// Unlike getSubjectAliasName, this lowercases the subject, so file names are
			// lowercase. One leading dot is also dropped: CN ".Example.com" gives "example.com".
			String subject = x509Cert.getSubjectX500Principal().getName().toLowerCase();
			String parameter = "cn=";
			int idx = subject.indexOf(parameter);
			if(idx != -1){
				String result = subject.substring(idx + parameter.length());
				int commaIdx = result.indexOf(",");
				if(commaIdx != -1){
					result = result.substring(0,commaIdx);
				}
				if(result.startsWith(".")){
					result = result.substring(1,result.length());
				}
				fileName = result;
			}
		}
		// The fallback looks for folder entries containing unknown_certificate and parses the text
		// after that prefix's length as an integer. It uses one more than the highest number found
		// and ignores entries whose suffix is not a number. Example: unknown_certificate0 and
		// unknown_certificate3 give unknown_certificate4, and an empty or missing folder gives
		// unknown_certificate0.
		if(fileName.equals("")){
			File certDir = new File(getCertificateDirPath());
			int number = 0;
			File[] children = certDir.listFiles();
			if(children != null){
				for(File child: children){
					String childName = child.getName();
					if(childName.contains(UNKNOWN_CERTIFICATE)){
						int unknownCertLen = UNKNOWN_CERTIFICATE.length();
						int numberOfCert;
						try {
							numberOfCert = Integer.valueOf(childName.substring(unknownCertLen));
						} catch (NumberFormatException e) {
							continue;
						}
						if(numberOfCert >= number){
							number = numberOfCert + 1;
						}
					}
				}
			}
			fileName = UNKNOWN_CERTIFICATE + number;
		}
		
		return fileName;
	}

	/**
	 * Reads the engine stream byte by byte to its end, holds every byte in memory and returns them
	 * as a ByteArrayInputStream. The source stream is not closed here.
	 */
	public static InputStream convertEngineInputStream(EngineInputStream inputStream) throws IOException {
		List<Byte> list = new ArrayList<Byte>();
		int value;
		while((value = inputStream.read()) != -1){
			list.add((byte)value);
		}
		int size = list.size();
		byte[] bytes = new byte[size];
		for(int i=0;i<size;++i){
			bytes[i] = list.get(i);
		}
		return new ByteArrayInputStream(bytes);
	}
	
	public static Certificate[] extractCertificates(InputStream inputStream) throws CertificateException{
		CertificateFactory factory = CertificateFactory.getInstance("X.509");
		Certificate cert = null;
		try{
			cert = factory.generateCertificate(inputStream);
		} catch(CertificateException e){
			logger.error(e);
		}
		// Only the first certificate in the stream is parsed. A parse failure is logged and
		// returns null rather than an empty array, while a failure of getInstance still
		// propagates.
		return cert == null ? null : new Certificate[]{cert};
	}
}
