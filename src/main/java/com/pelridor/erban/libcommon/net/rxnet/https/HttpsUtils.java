/*
 * Builds an SSLContext socket factory and a matching X509 trust manager from an optional BKS
 * client key store and optional certificate streams. createSslParams loads key managers and pinned
 * trust managers, then either wraps the pinned X509 manager in MyTrustManager, which tries the
 * system store first and the pinned certificates second, or uses the system store alone. Helper
 * failures are logged and yield null, while algorithm and key-store errors in createSslParams
 * become AssertionError.
 */
package com.pelridor.erban.libcommon.net.rxnet.https;

import com.dalvenix.core.log.L;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class HttpsUtils {


    /**
     * Both inputs are optional: a null bksFile or password means no client key managers, and null
     * or empty certificates means system trust only. The certificate streams are closed before
     * returning.
     */
    public static SSLParams createSslParams(InputStream bksFile, String
            password, InputStream[] certificates) {
        SSLParams sslParams = new SSLParams();
        try {
            // A null result is passed to SSLContext.init as is, which then uses its provider's
            // default key managers.
            KeyManager[] keyManagers = createKeyManagers(bksFile, password);
            TrustManager[] trustManagers = createTrustManagers(certificates);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            X509TrustManager trustManager;
            // trustManagers is also null when parsing any certificate failed, so a bad stream
            // falls back to the system store with only a logged warning instead of an exception.
            if (trustManagers != null) {
                trustManager = new MyTrustManager(findX509TrustManager(trustManagers));
            } else {
                // no pinned certificates: fall back to the system trust store
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init((KeyStore) null);
                trustManager = findX509TrustManager(trustManagerFactory.getTrustManagers());
            }
            // Only the one chosen X509 manager is installed; a null SecureRandom uses the default
            // source.
            sslContext.init(keyManagers, new TrustManager[]{trustManager}, null);
            sslParams.socketFactory = sslContext.getSocketFactory();
            sslParams.trustManager = trustManager;

            return sslParams;
        } catch (NoSuchAlgorithmException e) {
            // MyTrustManager's constructor can also throw these, so they surface here as an
            // unchecked AssertionError.
            throw new AssertionError(e);
        } catch (KeyManagementException e) {
            throw new AssertionError(e);
        } catch (KeyStoreException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Loads every stream as an X.509 certificate into an empty in-memory key store of the default
     * type and builds trust managers from it. Returns null for null or empty input and for any
     * failure, after logging it.
     */
    private static TrustManager[] createTrustManagers(InputStream... certificates) {
        TrustManager[] trustManagers = null;
        if (certificates != null && certificates.length > 0) {
            try {
                CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
                KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                keyStore.load(null);
                int index = 0;
                for (InputStream certificate : certificates) {
                    // Aliases are positions in the array: three streams become entries "0", "1"
                    // and "2", so no two entries share an alias.
                    String certificateAlias = Integer.toString(index++);
                    keyStore.setCertificateEntry(certificateAlias, certificateFactory.generateCertificate(certificate));
                    // Each stream is closed as soon as it is parsed; the finally block below
                    // closes them again, including any the loop did not reach.
                    if (certificate != null) {
                        try {
                            certificate.close();
                        } catch (IOException exception) {
                            L.warn(exception.getMessage());
                        }
                    }

                }
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init(keyStore);
                trustManagers = trustManagerFactory.getTrustManagers();
            } catch (NoSuchAlgorithmException e) {
                L.warn(e.getMessage());
            } catch (CertificateException e) {
                L.warn(e.getMessage());
            } catch (KeyStoreException e) {
                L.warn(e.getMessage());
            } catch (Exception e) {
                L.warn(e.getMessage());
            } finally {
                // Streams left open by a failed parse are closed here as well.
                for (InputStream certificate : certificates) {
                    if (certificate != null) {
                        try {
                            certificate.close();
                        } catch (IOException exception) {
                            L.warn(exception.getMessage());
                        }
                    }
                }
            }
        }
        return trustManagers;
    }

    /**
     * Loads a BKS key store with the password and uses the same password to unlock its private
     * keys. Returns null if either argument is null or any step fails; failures are only logged.
     */
    private static KeyManager[] createKeyManagers(InputStream bksFile, String password) {
        KeyManager[] keyManagers = null;
        if (bksFile != null && password != null) {
            try {
                KeyStore clientKeyStore = KeyStore.getInstance("BKS");
                clientKeyStore.load(bksFile, password.toCharArray());
                KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                keyManagerFactory.init(clientKeyStore, password.toCharArray());
                keyManagers = keyManagerFactory.getKeyManagers();
            } catch (KeyStoreException e) {
                L.warn(e.getMessage());
            } catch (NoSuchAlgorithmException e) {
                L.warn(e.getMessage());
            } catch (UnrecoverableKeyException e) {
                L.warn(e.getMessage());
            } catch (CertificateException e) {
                L.warn(e.getMessage());
            } catch (IOException e) {
                L.warn(e.getMessage());
            } catch (Exception e) {
                L.warn(e.getMessage());
            }
        }
        return keyManagers;
    }

    /**
     * Returns the first X509TrustManager in array order, or null when none is present.
     */
    private static X509TrustManager findX509TrustManager(TrustManager[] trustManagers) {
        for (TrustManager trustManager : trustManagers) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        return null;
    }

    /**
     * Carries the socket factory together with the trust manager installed in its SSLContext, so
     * the two stay consistent.
     */
    public static class SSLParams {
        public SSLSocketFactory socketFactory;
        public X509TrustManager trustManager;
    }

    /**
     * Combines the system trust manager with one built from the pinned certificates.
     */
    private static class MyTrustManager implements X509TrustManager {
        private X509TrustManager defaultTrustManager;
        private X509TrustManager localTrustManager;

        public MyTrustManager(X509TrustManager localTrustManager) throws NoSuchAlgorithmException, KeyStoreException {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            defaultTrustManager = findX509TrustManager(trustManagerFactory.getTrustManagers());
            this.localTrustManager = localTrustManager;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            try {
                // A chain accepted by the system store returns here; otherwise the pinned manager
                // decides, and its CertificateException propagates as the rejection.
                defaultTrustManager.checkServerTrusted(chain, authType);
            } catch (CertificateException e) {
                localTrustManager.checkServerTrusted(chain, authType);
            }
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            // Reports no accepted issuers, returning a new empty array on each call.
            return new X509Certificate[0];
        }
    }
}
