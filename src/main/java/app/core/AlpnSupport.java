/*
 * Negotiates the HTTP protocol over TLS with the ALPN API of the standard SSLSocket and
 * SSLParameters. The static block decides once whether that API can be used.
 * configureTlsExtensions writes the offered protocol names into the socket's parameters, so it has
 * to run before the handshake. getSelectedProtocol reads the negotiated name afterwards and gives
 * null when none was agreed.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class AlpnSupport extends Platform {
    public static final boolean SUPPORTS_ALPN;

    static {
        String property = System.getProperty("java.specification.version");
        // A version such as "17" parses to 17 and gives true, while "1.8" does not parse as an
        // integer and so goes to the reflection probe below.
        Integer version = property != null ? StringsKt.toIntOrNull(property) : null;
        boolean supported = true;
        if (version != null) {
            supported = version.intValue() >= 9;
        } else {
            // Without a readable version, probe for the Java 9 ALPN API directly.
            try {
                SSLSocket.class.getMethod("getApplicationProtocol");
            } catch (NoSuchMethodException e) {
                supported = false;
            }
        }
        SUPPORTS_ALPN = supported;
    }

    @Override
    public final String getSelectedProtocol(SSLSocket socket) {
        try {
            String applicationProtocol = socket.getApplicationProtocol();
            // An empty string means the handshake chose no protocol, and it is reported the same
            // way as null.
            if (applicationProtocol == null || applicationProtocol.equals("")) {
                return null;
            }
            return applicationProtocol;
        } catch (UnsupportedOperationException e) {
            return null;
        }
    }

    @Override
    public final void configureTlsExtensions(SSLSocket socket, String hostname, List protocols) {
        SSLParameters sslParameters = socket.getSSLParameters();
        ArrayList supportedProtocols = new ArrayList();
        for (Object protocol : protocols) {
            // HTTP/1.0 is dropped, so it is never offered in the ALPN list.
            if (((Protocol) protocol) != Protocol.HTTP_1_0) {
                supportedProtocols.add(protocol);
            }
        }
        ArrayList protocolNames = new ArrayList(CollectionsKt.collectionSizeOrDefault(supportedProtocols, 10));
        Iterator it = supportedProtocols.iterator();
        while (it.hasNext()) {
            protocolNames.add(((Protocol) it.next()).protocol);
        }
        sslParameters.setApplicationProtocols((String[]) protocolNames.toArray(new String[0]));
        // Changes to the parameters object only take effect once it is written back to the socket.
        socket.setSSLParameters(sslParameters);
    }
}
