/*
 * Lets callers test whether an SSL socket is supported and obtain its adapter.
 */
package app.core;

import javax.net.ssl.SSLSocket;

public interface SocketAdapter {
    TlsSocketAdapter getCertificateChainCleaner(SSLSocket sslSocket) throws NoSuchMethodException;

    boolean matchesSocket(SSLSocket sslSocket);
}
