package com.renlerex.feedback.retrofit.network;

import Utils.NoSSLv3Factory;

import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Socket factory over the platform trust store that turns on TLS 1.1 and 1.2 on every socket,
 * since older Android versions support them without enabling them by default.
 */
public class TLSSocketFactory extends NoSSLv3Factory {

    public TLSSocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
        super(tlsContextFactory());
    }

    private static SSLSocketFactory tlsContextFactory() throws KeyManagementException, NoSuchAlgorithmException {
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, null, null);
        return context.getSocketFactory();
    }

    /**
     * Adds TLSv1.1 and TLSv1.2 to the enabled protocols where the socket supports them.
     */
    @Override
    protected Socket configure(Socket socket) {
        if (socket instanceof SSLSocket) {
            SSLSocket sslSocket = (SSLSocket) socket;
            List<String> supported = Arrays.asList(sslSocket.getSupportedProtocols());
            List<String> enabled = new ArrayList<>(Arrays.asList(sslSocket.getEnabledProtocols()));
            for (String protocol : new String[]{"TLSv1.1", "TLSv1.2"}) {
                if (supported.contains(protocol) && !enabled.contains(protocol)) {
                    enabled.add(protocol);
                }
            }
            sslSocket.setEnabledProtocols(enabled.toArray(new String[0]));
        }
        return socket;
    }
}
