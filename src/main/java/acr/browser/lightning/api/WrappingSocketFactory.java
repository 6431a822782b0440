/*
 * Wraps another SocketFactory so that every socket it makes passes through wrapSocket before being
 * returned. Each of the five createSocket overloads calls the delegate with the same arguments. If
 * the delegate throws IOException, wrapSocket is never reached. ApiClientFactory's subclass uses
 * this hook to tag traffic.
 */
package acr.browser.lightning.api;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.SocketFactory;

public class WrappingSocketFactory extends SocketFactory {
    /**
     * Does the actual socket creation. ApiClientFactory passes SocketFactory.getDefault().
     */
    private final SocketFactory delegate;

    public WrappingSocketFactory(SocketFactory delegate) {
        this.delegate = delegate;
    }

    /**
     * This is the unconnected form, so the caller connects the returned socket itself.
     */
    @Override public Socket createSocket() throws IOException {
        return wrapSocket(delegate.createSocket());
    }

    @Override public Socket createSocket(String host, int port)
            throws IOException {
        return wrapSocket(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost,
                               int localPort) throws IOException {
        return wrapSocket(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override public Socket createSocket(InetAddress host, int port)
            throws IOException {
        return wrapSocket(delegate.createSocket(host, port));
    }

    @Override public Socket createSocket(InetAddress address, int port,
                                         InetAddress localAddress, int localPort) throws IOException {
        return wrapSocket(delegate.createSocket(address, port, localAddress, localPort));
    }

    // Subclasses override this to adjust each created socket
    protected Socket wrapSocket(Socket socket) { throw null; }
}
