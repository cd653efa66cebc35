/*
 * Holds one client configuration in final fields, all filled by the no-argument constructor from
 * fixed defaults and the current Platform. The constructor first sets the plain fields, then
 * checks whether any connection spec is TLS. If one is, it asks Platform.current for a trust
 * manager, an SSL socket factory and a certificate chain cleaner; if none is, those three stay
 * null. It ends by working out the same flag again and checking that the TLS fields agree with it,
 * so construction never finishes with them half set. clone returns a shallow field copy.
 */
package app.core;

import java.net.ProxySelector;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.net.SocketFactory;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import kotlin.jvm.internal.Intrinsics;

public final class OkHttpClient implements Cloneable, CallFactory {
    /**
     * Both default lists are shared by every instance, because the constructor assigns them
     * directly instead of copying them.
     */
    public static final List DEFAULT_PROTOCOLS = Util.immutableListOf(new Protocol[]{Protocol.HTTP_2, Protocol.HTTP_1_1});
    public static final List DEFAULT_CONNECTION_SPECS = Util.immutableListOf(new ConnectionSpec[]{ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT});
    public final ContentHub dispatcher;
    public final ConnectionPool connectionPool;
    public final List interceptors;
    public final List networkInterceptors;
    public final DrmSessionManagerProvider cache;
    public final boolean retryOnConnectionFailure;
    public final MediaUtils authenticator;
    public final boolean followRedirects;
    public final boolean followSslRedirects;

    public final X509TrustManager trustManager;
    public final MediaUtils proxyAuthenticator;
    public final IptvApi dns;
    public final ProxySelector proxySelector;
    public final MediaUtils defaultAuthenticator;
    public final SocketFactory socketFactory;
    public final SSLSocketFactory sslSocketFactory;
    public final CertificateChainCleaner certificateChainCleaner;
    public final List connectionSpecs;
    public final List protocols;
    public final CookieJar cookieJar;
    public final CertificatePinner certificatePinner;

    public final int connectTimeout;

    public final int readTimeout;

    public final int writeTimeout;

    public final DelegatingAdapter routeDatabase;

    public OkHttpClient() {
        this.dispatcher = new ContentHub(4);
        this.connectionPool = new ConnectionPool(11);
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        // Both lists are built from empty ArrayLists and wrapped as unmodifiable, so each instance
        // starts with no interceptors and nothing can be added through these fields.
        this.interceptors = Collections.unmodifiableList(new ArrayList(arrayList));
        this.networkInterceptors = Collections.unmodifiableList(new ArrayList(arrayList2));
        this.cache = new DrmSessionManagerProvider(15);
        this.retryOnConnectionFailure = true;
        this.authenticator = MediaUtils.TYPE_1;
        this.followRedirects = true;
        this.followSslRedirects = true;
        this.proxyAuthenticator = MediaUtils.TYPE_2;
        this.dns = IptvApi.fifthInstance;
        ProxySelector proxySelector = ProxySelector.getDefault();
        // ProxySelector.getDefault can return null when no default selector is set;
        // NullProxySelector.INSTANCE replaces it, so this field is never null.
        this.proxySelector = proxySelector == null ? NullProxySelector.INSTANCE : proxySelector;
        this.defaultAuthenticator = MediaUtils.TYPE_1;
        this.socketFactory = SocketFactory.getDefault();
        List list = DEFAULT_CONNECTION_SPECS;
        this.connectionSpecs = list;
        this.protocols = DEFAULT_PROTOCOLS;
        this.cookieJar = CookieJar.INSTANCE;
        this.connectTimeout = 10000;
        this.readTimeout = 10000;
        this.writeTimeout = 10000;
        this.routeDatabase = new DelegatingAdapter(13);
        boolean hasTlsSpec = false;
        // An empty spec list skips the loop and leaves the flag false. Otherwise the loop stops at
        // the first spec whose isTls is set. For example, with two specs where only the second is
        // TLS, it checks both and sets the flag on the second.
        if (list == null || !list.isEmpty()) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                if (((ConnectionSpec) it.next()).isTls) {
                    hasTlsSpec = true;
                    break;
                }
            }
        }
        // TLS is set up from the platform only when some connection spec uses it
        if (hasTlsSpec) {
            X509TrustManager platformTrustManager = Platform.current.platformTrustManager();
            this.trustManager = platformTrustManager;
            this.sslSocketFactory = Platform.current.newSslSocketFactory(platformTrustManager);
            CertificateChainCleaner chainCleaner = Platform.current.buildCertificateChainCleaner(platformTrustManager);
            this.certificateChainCleaner = chainCleaner;
            // The default pinner is reused when its chain cleaner equals the new one, and
            // Intrinsics.areEqual also counts two nulls as equal. Otherwise a new pinner takes the
            // default pins but uses this cleaner.
            this.certificatePinner = !Intrinsics.areEqual(CertificatePinner.DEFAULT.certificateChainCleaner, chainCleaner) ? new CertificatePinner(CertificatePinner.DEFAULT.pins, chainCleaner) : CertificatePinner.DEFAULT;
        } else {
            // With no TLS spec, every TLS field stays null and the default pinner is used, which
            // the checks below require.
            this.sslSocketFactory = null;
            this.certificateChainCleaner = null;
            this.trustManager = null;
            this.certificatePinner = CertificatePinner.DEFAULT;
        }
        // Rejects a null entry in either interceptor list and puts the whole list in the message.
        // The plain list is checked first, so if both lists hold nulls only its error is reported.
        if (this.interceptors.contains(null)) {
            StringBuilder sb = new StringBuilder("Null interceptor: ");
            sb.append(this.interceptors);
            throw new IllegalStateException(sb.toString());
        } else if (this.networkInterceptors.contains(null)) {
            StringBuilder sb2 = new StringBuilder("Null network interceptor: ");
            sb2.append(this.networkInterceptors);
            throw new IllegalStateException(sb2.toString());
        } else {
            X509TrustManager x509TrustManager = this.trustManager;
            CertificateChainCleaner certificateChainCleaner = this.certificateChainCleaner;
            SSLSocketFactory sslFactory = this.sslSocketFactory;
            boolean tls = false;
            List list2 = this.connectionSpecs;
            // The flag is worked out again from the assigned field, so the checks below test the
            // final connectionSpecs.
            if (list2 == null || !list2.isEmpty()) {
                Iterator it2 = list2.iterator();
                while (it2.hasNext()) {
                    if (((ConnectionSpec) it2.next()).isTls) {
                        tls = true;
                        break;
                    }
                }
            }
            // With TLS, all three platform-built objects must be present; the first null one found
            // decides the message.
            if (tls) {
                if (sslFactory == null) {
                    throw new IllegalStateException("sslSocketFactory == null");
                } else if (certificateChainCleaner == null) {
                    throw new IllegalStateException("certificateChainCleaner == null");
                } else if (x509TrustManager == null) {
                    throw new IllegalStateException("x509TrustManager == null");
                }
            } else {
                // Without TLS, any TLS object that is set, or a pinner other than the default,
                // fails with the same generic message.
                if (sslFactory != null) {
                    throw new IllegalStateException("Check failed.");
                } else if (certificateChainCleaner != null) {
                    throw new IllegalStateException("Check failed.");
                } else if (x509TrustManager != null) {
                    throw new IllegalStateException("Check failed.");
                } else if (!Intrinsics.areEqual(this.certificatePinner, CertificatePinner.DEFAULT)) {
                    throw new IllegalStateException("Check failed.");
                }
            }
        }
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
