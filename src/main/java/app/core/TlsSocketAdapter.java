/*
 * Operations on an SSL socket for checking support, matching a socket, setting its protocols and
 * reading the selected protocol.
 */
package app.core;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;

public interface TlsSocketAdapter {

    boolean isSupported();

    String getSelectedProtocol(SSLSocket sslSocket) throws NoSuchMethodException;

    boolean matchesSocket(SSLSocket sslSocket);

    void setProtocols(SSLSocket sslSocket, String str, List<String> list) throws IOException, NoSuchMethodException;
}
