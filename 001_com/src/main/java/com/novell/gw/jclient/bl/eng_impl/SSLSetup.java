/*
 * Builds a TLS context whose only trust manager is a MyTrustManager, then makes that context's
 * socket factory the default for HttpsURLConnection instances created after the call.
 */
package com.novell.gw.jclient.bl.eng_impl;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class SSLSetup {
	
	public static void overrideTrustManager() {
		
		X509TrustManager tm = new MyTrustManager();

		// Null lets the installed provider supply its default key managers.
		KeyManager km[] = null;
		TrustManager tma [] = {tm};
		try {
			SSLContext sslContext = SSLContext.getInstance("TLS");
			sslContext.init(km, tma, new SecureRandom());

			SSLSocketFactory sf1 = sslContext.getSocketFactory();

			// set the default used by https
			HttpsURLConnection.setDefaultSSLSocketFactory(sf1);
		} catch (NoSuchAlgorithmException e) {
			// Failures are only printed, so the previous default factory remains in effect.
			e.printStackTrace();
		} catch (KeyManagementException e) {
			e.printStackTrace();
		}
	}
}
