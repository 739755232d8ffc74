package stub;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;

/**
 * Part of the stand-in server: the port that clients' http.proxyPort and https.proxyPort name, as a
 * proxy. A CONNECT (an https address) is tunnelled to the stub's TLS server, any other request to
 * its plain one; the bytes are copied both ways until either side closes.
 */
final class Front {

    private final ServerSocket socket;
    private final ExecutorService executor;
    private final int plainPort;
    private final int tlsPort;

    Front(int port, ExecutorService executor, int plainPort, int tlsPort) throws IOException {
        this.socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        this.executor = executor;
        this.plainPort = plainPort;
        this.tlsPort = tlsPort;
    }

    int port() {
        return socket.getLocalPort();
    }

    void start() {
        executor.execute(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket client = socket.accept();
                    executor.execute(() -> serve(client));
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        });
    }

    void stop() throws IOException {
        socket.close();
    }

    private void serve(Socket client) {
        try (Socket c = client) {
            InputStream in = c.getInputStream();
            byte[] head = readHead(in);
            boolean connect = new String(head, StandardCharsets.ISO_8859_1).startsWith("CONNECT ");
            try (Socket server = new Socket(InetAddress.getLoopbackAddress(), connect ? tlsPort : plainPort)) {
                if (connect) {
                    c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                } else {
                    server.getOutputStream().write(head);
                }
                executor.execute(() -> copy(server, c));
                copy(c, server);
            }
        } catch (IOException e) {
            // the client went away
        }
    }

    /** The request line and headers, up to and with the empty line. */
    private static byte[] readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int b;
        int last = 0;
        while (last != 0x0d0a0d0a && (b = in.read()) != -1) {
            head.write(b);
            last = (last << 8) | b;
        }
        return head.toByteArray();
    }

    private static void copy(Socket from, Socket to) {
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            byte[] buf = new byte[16384];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                out.flush();
            }
            to.shutdownOutput();
        } catch (IOException e) {
            // either side closed
        }
    }
}
