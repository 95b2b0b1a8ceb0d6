/*
 * Runs HttpObservable against a local HttpServer started once for the class and checks what each
 * request hands its HttpConsumer: the body for a 200, status and reason for a 404, and the
 * exception text when the connection is refused. The server handler writes the method, X-Test
 * header and request body of the latest request into seen, which the tests read after the consumer
 * has answered. Recorder waits on a latch for the single callback and notes whether it ran inside
 * doGet, which tells the default delivery apart from observeOn(New_Thread).
 */
package xyz.galrinex.java.util.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Scanner;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class HttpObservableTest {
    private static HttpServer server;
    private static String url;
    /**
     * The server's handler thread writes this and the test thread reads it, hence volatile.
     */
    private static volatile String seen;

    /** Serves "one\r\ntwo" at /ok and 404 elsewhere; records method, X-Test header and body. */
    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 lets the system pick a free port; url is built from the one actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                // The \A delimiter makes the whole body one token; an empty body has none, so the
                // empty string is used.
                Scanner in = new Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A");
                seen = ex.getRequestMethod() + " " + ex.getRequestHeaders().getFirst("X-Test") + " "
                        + (in.hasNext() ? in.next() : "");
                byte[] body = "one\r\ntwo".getBytes("UTF-8");
                boolean ok = ex.getRequestURI().getPath().equals("/ok");
                // Length -1 tells HttpServer that no body follows the 404.
                ex.sendResponseHeaders(ok ? 200 : 404, ok ? body.length : -1);
                if (ok) ex.getResponseBody().write(body);
                ex.close();
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    /** Keeps what the consumer got and whether it ran on the thread that sent the request. */
    private static class Recorder implements HttpConsumer {
        final CountDownLatch done = new CountDownLatch(1);
        volatile String got;
        volatile boolean onSender;

        @Override
        public void succeed(String body) {
            record(body);
        }

        @Override
        public void failed(String errorInfo) {
            record("failed " + errorInfo);
        }

        private void record(String s) {
            for (StackTraceElement frame : Thread.currentThread().getStackTrace())
                onSender |= frame.getMethodName().equals("doGet");
            got = s;
            done.countDown();
        }

        String await() throws InterruptedException {
            // Ten seconds bounds the wait, so a lost callback fails the test instead of hanging
            // it.
            assertTrue("no answer", done.await(10, TimeUnit.SECONDS));
            return got;
        }
    }

    @Test
    public void getPassesBodyStatusOrErrorToConsumer() throws Exception {
        Recorder ok = new Recorder();
        new HttpObservable().get(url + "/ok").subscribe(ok).execute();
        // The server sends one\r\ntwo; the consumer gets each line ended by \n.
        assertEquals("one\ntwo\n", ok.await());
        assertTrue(ok.onSender);

        Recorder missing = new Recorder();
        new HttpObservable().get(url + "/missing").subscribe(missing).execute();
        assertEquals("failed 404\nNot Found", missing.await());

        // Binding and then closing a socket yields a port with no listener, so the request is
        // refused.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        closed.close();
        Recorder refused = new Recorder();
        new HttpObservable().get("http://127.0.0.1:" + closed.getLocalPort()).subscribe(refused).execute();
        assertTrue(refused.await().startsWith("failed java.net.ConnectException"));
    }

    @Test
    public void postSendsFormEncodedParams() throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("k", "a b&c");
        Recorder rec = new Recorder();
        new HttpObservable().post(url + "/ok", params).subscribe(rec).execute();
        assertEquals("one\ntwo\n", rec.await());
        // Form encoding turns the space into + and & into %26; seen shows null because no X-Test
        // header was set.
        assertEquals("POST null k=a+b%26c", seen);
    }

    @Test
    public void observeOnNewThreadLeavesSender() throws Exception {
        Recorder rec = new Recorder();
        new HttpObservable().get(url + "/ok").observeOn(Scheduler.New_Thread).subscribe(rec).execute();
        assertEquals("one\ntwo\n", rec.await());
        assertFalse(rec.onSender);
    }

    @Test
    public void subscribeOnMainThreadAnswersBeforeReturning() throws Exception {
        Recorder main = new Recorder();
        // There is no execute call here: subscribeOn(Main_Thread) runs the request before
        // returning, so got is read without await.
        new HttpObservable().get(url + "/ok").subscribe(main).subscribeOn(Scheduler.Main_Thread);
        assertEquals("one\ntwo\n", main.got);

        Recorder other = new Recorder();
        new HttpObservable().get(url + "/ok").subscribe(other).execute();
        assertEquals("one\ntwo\n", other.await());
    }

    @Test
    public void settingsAndMethodReachServerAndBadMethodKeepsGet() throws Exception {
        PrintStream err = System.err;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // Standard error is captured to catch the message for the illegal method, and it is
        // restored in finally even if a call throws.
        System.setErr(new PrintStream(buf, true));
        HttpObservable observable = new HttpObservable().get(url + "/ok");
        try {
            observable.setRequestProperty("X-Test", "yes").setRequestMethod("BREW");
        } finally {
            System.setErr(err);
        }
        assertTrue(buf.toString().contains("Illegal request method"));

        Recorder rec = new Recorder();
        observable.subscribe(rec).execute();
        assertEquals("one\ntwo\n", rec.await());
        // BREW was refused, so the request still went as GET, carrying the header and an empty
        // body.
        assertEquals("GET yes ", seen);

        Recorder put = new Recorder();
        new HttpObservable().get(url + "/ok").setRequestMethod(HttpObservable.PUT).subscribe(put).execute();
        assertEquals("one\ntwo\n", put.await());
        assertEquals("PUT null ", seen);
    }
}
