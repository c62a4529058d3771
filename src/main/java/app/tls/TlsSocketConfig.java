/*
 * Turns on TLS session tickets for a socket through Android's SSLSockets helper.
 */
package app.tls;

import android.net.ssl.SSLSockets;

import javax.net.ssl.SSLSocket;

public abstract class TlsSocketConfig {
    public static void enableSessionTickets(SSLSocket socket) {
        SSLSockets.setUseSessionTickets(socket, true);
    }
}
