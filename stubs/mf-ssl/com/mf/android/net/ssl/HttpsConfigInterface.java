// Stand-in for the maker's com.mf.android.net.ssl library (not served here): only the members this app calls.
package com.mf.android.net.ssl;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

/** Supplies the TLS pieces an OkHttp client is built with. */
public interface HttpsConfigInterface {
    SSLSocketFactory providerSSLSocketFactory();

    X509TrustManager providerTrustManager();

    HostnameVerifier providerHostNameVerifier();
}
