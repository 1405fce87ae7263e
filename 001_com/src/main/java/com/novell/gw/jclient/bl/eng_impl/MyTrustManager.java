/*
 * Acts as the X509 trust manager for TLS connections. It hands each client or server chain check
 * to the JVM's default trust manager and keeps the last chain it was shown.
 */
package com.novell.gw.jclient.bl.eng_impl;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

// Records the presented certificate chain and validates it against the platform's default trust store.
class MyTrustManager implements X509TrustManager {

  private X509Certificate[] m_cchain;

  public void checkClientTrusted( X509Certificate[] cchain, String authType)
  throws CertificateException {

    // The chain is stored before validation, so it is kept even when the check below throws.
    m_cchain = cchain;
    platformTrustManager().checkClientTrusted( cchain, authType );

  }

  public void checkServerTrusted( X509Certificate[] cchain, String authType )
  throws CertificateException {
    m_cchain = cchain;
    platformTrustManager().checkServerTrusted( cchain, authType );
  }

  /**
   * Builds a new factory on every call. Init with a null KeyStore loads the default trust store,
   * and the first X509TrustManager found is used. Lookup failures are rethrown as
   * CertificateException, so callers see a single exception type.
   */
  private static X509TrustManager platformTrustManager() throws CertificateException {
    try {
      TrustManagerFactory tmf = TrustManagerFactory.getInstance( TrustManagerFactory.getDefaultAlgorithm() );
      tmf.init( (KeyStore) null );
      TrustManager[] tms = tmf.getTrustManagers();
      for ( int i = 0; i < tms.length; i++ ) {
        if ( tms[i] instanceof X509TrustManager ) return (X509TrustManager) tms[i];
      }
    } catch ( GeneralSecurityException e ) {
      throw new CertificateException( e.toString() );
    }
    throw new CertificateException( "No X509TrustManager available" );
  }

  public X509Certificate[] getAcceptedIssuers() {

    // Returns an empty array until a check has run, and otherwise the most recently recorded
    // chain.
    if ( m_cchain == null) return new X509Certificate[]{};
    else return m_cchain;

  }

}
