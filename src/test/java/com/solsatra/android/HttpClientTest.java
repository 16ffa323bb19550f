package com.solsatra.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class HttpClientTest extends Variants {
    @Test
    public void bodyComesBackWithEachStepTimedAndCloseDisconnects() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "news of the day".getBytes(StandardCharsets.US_ASCII);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            Object client = newInstance("HttpClient");
            InputStream in = (InputStream) invoke(client, "getInputStream", "http://127.0.0.1:" + server.getAddress().getPort() + "/news");
            assertEquals("news", new String(in.readNBytes(4), StandardCharsets.US_ASCII));
            List<ShadowLog.LogItem> timers = ShadowLog.getLogsForTag("Utils");
            assertEquals(3, timers.size());
            assertTrue(timers.get(0).msg.startsWith("Open Connection: "));
            assertTrue(timers.get(1).msg.startsWith("connected time: "));
            assertTrue(timers.get(2).msg.startsWith("Load time: "));

            invoke(client, "close");
            assertNull(get(client, "conn"));
            assertThrows(IOException.class, () -> in.readAllBytes());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aPortWhereNothingListensThrows() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Object client = newInstance("HttpClient");
        assertThrows(IOException.class, () -> invoke(client, "getInputStream", "http://127.0.0.1:" + port + "/"));
    }
}
