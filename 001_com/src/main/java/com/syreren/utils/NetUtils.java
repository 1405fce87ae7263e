package com.syreren.utils;

import com.syreren.Tested;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/**
 * utilities for web and HTTP related operations
 * 
 */
public class NetUtils {

	private static Logger logger = Logger.getLogger(NetUtils.class);

	/** HTTP protocol prefix */
	public static final String PROTOCOL_PREFIX_HTTP = "http:";
	/** HTTPS protocol prefix */
	public static final String PROTOCOL_PREFIX_HTTPS = "https:";
	/** FILE protocol prefix */
	public static final String PROTOCOL_PREFIX_FILE = "file:";
	/**
	 * the jar protocol prefix, for instance, it can be used in the context of a JNLP loading <code>jar: http://server/path/to/file.jar ! /</code>
	 */
	public static final String PROTOCOL_PREFIX_JAR = "jar:";
	/** MAILTO protocol prefix */
	public static final String PROTOCOL_PREFIX_MAILTO = "mailto:";

	public final static ArrayList<String> ACCEPTABLE_PROTOCOL_PREFIXES = new ArrayList<String>();
	static {
		ACCEPTABLE_PROTOCOL_PREFIXES.add(PROTOCOL_PREFIX_HTTP);
		ACCEPTABLE_PROTOCOL_PREFIXES.add(PROTOCOL_PREFIX_HTTPS);
		ACCEPTABLE_PROTOCOL_PREFIXES.add(PROTOCOL_PREFIX_FILE);
		ACCEPTABLE_PROTOCOL_PREFIXES.add(PROTOCOL_PREFIX_JAR);
	}

	/**
	 * Each label must follow a dot and the whole string must match, so ".example.com" passes while
	 * "example.com" and an empty string fail.
	 */
	private static final Pattern DOMAIN_PATTERN = Pattern.compile("(\\.([a-zA-Z0-9-])+)+");

	public static URL createUrl(String url) throws MalformedURLException {
		if (Utils.isNullOrEmpty(url)) {
			throw new IllegalArgumentException("url is null or empty");
		}
		url = url.trim();
		logger.debug("url: " + url);

		boolean acceptable = false;
		int indexOfProtocolSeparator = url.indexOf(':'); // find protocol prefix
		if (indexOfProtocolSeparator > -1) {
			// e.g. http: or https: or docs: or mailto:
			String protocolPrefix = url.substring(0, indexOfProtocolSeparator + 1);
			logger.debug("protocol prefix: " + protocolPrefix);
			if (ACCEPTABLE_PROTOCOL_PREFIXES.contains(protocolPrefix)) {
				acceptable = true;
			} else {
				logger.warn("strange protocol: " + protocolPrefix);
			}
		} else {
			// there is not even a protocol prefix
			logger.debug("no protocol prefix");
		}

		if (acceptable == false) {
			/*
			 * default method for protocol prefix resolution is tricky, because a simple Linux or Mac OS file path starts with / but we'd like to prepend a FILE protocol
			 * then and not a HTTP protocol
			 */
			if (OS.isLinuxOS() || OS.isMacOS()) {
				if (url.startsWith("/")) {
					logger.debug("adding FILE protocol prefix");
					url = PROTOCOL_PREFIX_FILE + "//" + url;
				} else {
					logger.debug("adding HTTP protocol prefix");
					url = PROTOCOL_PREFIX_HTTP + "//" + url;
				}
			} else {
				logger.debug("adding HTTP protocol prefix");
				url = PROTOCOL_PREFIX_HTTP + "//" + url;
			}
		}
		return new URL(url);
	}

	public static void showInSystemBrowser(String url) {
		if (url == null) {
			throw new IllegalArgumentException("url is null");
		}
		logger.debug("url: " + url);

		// Stays true unless browse returns normally, so an unsupported desktop, a missing BROWSE
		// action or any exception falls through to the command line.
		boolean failed = true;

		try {
			if (ProxyDesktop.isDesktopSupported()) {
				logger.debug("Desktop is supported");
				ProxyDesktop desktop = ProxyDesktop.getDesktop();
				if (desktop.isSupported(ProxyDesktop.Action.BROWSE)) {
					logger.debug("BROWSE action is supported by desktop");
					desktop.browse(new URI(url));
					failed = false;
				}
			}

		} catch (IOException e) {
			logger.error(e);
			logger.debug(e, e);
		} catch (URISyntaxException e) {
			logger.error(e);
			logger.debug(e, e);
		} catch (Exception e) {
			logger.error(e);
			logger.debug(e, e);
		}

		if (failed) {
			logger.debug("Desktop API failed > trying command line");
			Utils.callExternal(url);
		}
	}

	public static boolean isMailtoUrl(String url) {
		if (url == null) {
			throw new IllegalArgumentException("url is null");
		}
		// Leading whitespace is ignored, but the prefix match is case-sensitive.
		return url.trim().startsWith(PROTOCOL_PREFIX_MAILTO);
	}

	/**
	 * Checks wether url is valid or not.
	 * 
	 * @param url
	 * @return <code>true</code> if url is a valid URL, <code>false</code> otherwise
	 * @throws IllegalArgumentException
	 *           if url is <code>null</code> or empty
	 */
	@Tested
	public static boolean isUrlValid(String url) {
		if (Utils.isNullOrEmpty(url)) {
			throw new IllegalArgumentException("url is null or empty");
		}
		url = ensureProtocolForUrl(url);
		boolean result = true;
		try {
			new URL(url);
		} catch (MalformedURLException e) {
			result = false;
		}
		return result;
	}

	/**
	 * Checks wether domain is valid or not. It does only basic checking of the domain format, it does not check against
	 * top-level domains.
	 * 
	 * @param domain
	 * @return <code>true</code> if domain is a valid domain, <code>false</code> otherwise
	 * @throws IllegalArgumentException
	 *           if domain is <code>null</code>
	 */
	@Tested
	public static boolean isDomainValid(String domain) {
		if (domain == null) {
			throw new IllegalArgumentException("domain is null");
		}
		return DOMAIN_PATTERN.matcher(domain).matches();
	}

	/**
	 * Ensures that an url has a 'http://' or other protocol prefix.
	 * 
	 * @param url
	 * @return a url with a protocol prefix, never <code>null</code>
	 */
	private static String ensureProtocolForUrl(String url) {
		// The assert runs only with assertions enabled; callers check for null or empty first.
		assert !Utils.isNullOrEmpty(url);
		if (url.indexOf(':') < 0) {
			url = PROTOCOL_PREFIX_HTTP + "//" + url;
		}
		return url;
	}

	/**
	 * Checks wether two urls are equals ignoring the request parameters of the other url.
	 * 
	 * Returns true if both urls are equal, or if url contains the part of otherUrl before its '?'. Example: for
	 * http://localhost:8080/index.html and http://localhost:8080/index.html?parameter=ignoreme this method will return true.
	 * 
	 * @param url
	 * @param otherUrl
	 * @return
	 */
	public static boolean areURLEqualsIgnoringRequestParams(String url, String otherUrl) {
		// Either argument being null throws NullPointerException.
		if (url.startsWith(PROTOCOL_PREFIX_FILE)) {
			url = fixFileProtocolPrefix(url);
		}

		if (otherUrl.startsWith(PROTOCOL_PREFIX_FILE)) {
			otherUrl = fixFileProtocolPrefix(otherUrl);
		}

		if (url.equals(otherUrl)) {
			return true;
		}

		int parameterIndex = otherUrl.indexOf('?');
		// Only otherUrl's query is cut off, and url may contain the remaining part anywhere.
		// Without a '?' after the first character, only exact equality returns true.
		return parameterIndex > 0 && url.indexOf(otherUrl.substring(0, parameterIndex)) >= 0;
	}

	/**
	 * File urls without a host are reduced to a single '/' after 'file:'
	 * 
	 * Example: file:///C:/ => file:/C:/
	 * 
	 * @param url
	 * @return
	 */
	private static String fixFileProtocolPrefix(final String url) {
		if (!url.startsWith(PROTOCOL_PREFIX_FILE)) {
			throw new IllegalArgumentException("Illegal file url: " + url);
		}

		// if the two characters after 'file:/' are '//' (as in file:///) only one '/' is kept
		if (url.startsWith("//", 6))
			return PROTOCOL_PREFIX_FILE + url.substring(7, url.length());

		return url;
	}
}
