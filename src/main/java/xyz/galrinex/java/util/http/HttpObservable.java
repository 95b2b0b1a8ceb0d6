package xyz.galrinex.java.util.http;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import xyz.galrinex.java.util.Log;

/**
 * Fluent wrapper around one HttpURLConnection: get or post opens it, subscribe sets the consumer,
 * and execute sends it. Each get or post replaces the connection, so the setters must come after
 * it.
 */
public class HttpObservable {
    public static final String GET = "GET";
    public static final String POST = "POST";
    public static final String HEAD = "HEAD";
    public static final String OPTIONS = "OPTIONS";
    public static final String PUT = "PUT";
    public static final String DELETE = "DELETE";
    public static final String TRACE = "TRACE";
    private static int logLevel = Log.DEBUG;
    private Log log;

    private HttpConsumer mConsumer;
    private HttpURLConnection mConnection;
    private String method = GET;
    /**
     * Per instance: subscribeOn changes the scheduler used by this instance's execute only.
     */
    private Scheduler subscribeScheduler = Scheduler.New_Thread;
    private Scheduler observeScheduler = Scheduler.Main_Thread;
    private HashMap<String, String> postData;

    private static final String TAG = "HttpObservable";

    public HttpObservable() {
        log = new Log(logLevel);
    }

    /**
     * Set default read and connect timeouts of HttpURLConnection.
     *
     * @throws ProtocolException
     */
    @Deprecated
    private void setDefaultConfig() throws ProtocolException {
        // HttpURLConnection timeouts are in milliseconds, so both are one second.
        mConnection.setReadTimeout(1000);
        mConnection.setConnectTimeout(1000);
    }

    /**
     * consumer
     *
     * @param consumer
     * @return
     */
    public HttpObservable subscribe(HttpConsumer consumer) {
        this.mConsumer = consumer;
        return this;
    }

    /**
     * set observable Schedule and run the request on the main thread
     * or on a new thread
     *
     * @param scheduler
     * @return
     */
    @Deprecated
    public HttpObservable subscribeOn(Scheduler scheduler) {
        // Sends the request immediately, so get or post and subscribe must be called first. doGet
        // also covers POST because it checks method itself.
        subscribeScheduler = scheduler;
        if (subscribeScheduler == Scheduler.Main_Thread) {
            log.d("subscribeOn: " + Thread.currentThread().getName());
            doGet();
        } else if (subscribeScheduler == Scheduler.New_Thread) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    doGet();
                    log.d("subscribeOn: " + Thread.currentThread().getName());
                }
            }).start();
        }
        return this;
    }

    /**
     * Execute request
     *
     * @return
     */
    public HttpObservable execute() {
        // Only New_Thread sends anything; with any other scheduler this returns without making a
        // request.
        if (subscribeScheduler == Scheduler.New_Thread) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Any other method, POST or one set through setRequestMethod, goes through
                    // doPost, which hands it to doGet.
                    if (method.equals(GET)) {
                        doGet();
                    } else {
                        doPost();
                    }
                    log.d("subscribeOn: " + Thread.currentThread().getName());
                }
            }).start();
        }
        return this;
    }

    /**
     * consumer is processed on New_Thread or Main_Thread
     *
     * @param scheduler
     * @return
     */
    public HttpObservable observeOn(Scheduler scheduler) {
        // New_Thread hands the consumer to a fresh thread; any other value calls it on the thread
        // that ran the request. A request that gets no response fails on that thread either way.
        observeScheduler = scheduler;
        return this;
    }

    /**
     * get
     *
     * @param url
     * @return
     */
    public final HttpObservable get(String url) {
        try {
            // MalformedURLException is an IOException, so a bad URL is caught here too, and it
            // leaves no connection, so the previous request is not sent again.
            mConnection = (HttpURLConnection) new URL(url).openConnection();
            method = GET;
            mConnection.setRequestMethod(GET);
        } catch (IOException e) {
            mConnection = null;
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Send the request, writing post data first for POST,
     * and pass the result to the consumer
     */
    private void doGet() {
        try {
            // The body must be written before the response is read. getOutputStream already opens
            // the connection, so the later connect() has no further effect.
            if (method.equals(POST)) {
                OutputStream output = mConnection.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(output, "UTF-8"));
                writer.write(convertPostDataToString(postData));
                writer.flush();
                writer.close();
                output.close();
            }
            mConnection.connect();
            int code = mConnection.getResponseCode();
            log.d(GET + code);
            // The stream is read only for 200, because getInputStream throws for error statuses.
            // Any other code, 2xx included, goes to failed.
            String body = code == HttpURLConnection.HTTP_OK ? convertStreamToString(mConnection.getInputStream()) : null;
            try {
                //Choose thread
                if (observeScheduler == Scheduler.New_Thread) {
                    // The new thread needs its own catch, since exceptions thrown in it never
                    // reach the outer one. code and body are effectively final locals, which lets
                    // the inner class read them.
                    new Thread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        log.d("observeOn: " + Thread.currentThread().getName());

                                        if (code == HttpURLConnection.HTTP_OK) {
                                            mConsumer.succeed(body);
                                        } else {
                                            // Status and reason on separate lines, e.g. 404, a
                                            // line break, then Not Found.
                                            mConsumer.failed(mConnection.getResponseCode()
                                                    + "\n" + mConnection.getResponseMessage());
                                        }
                                    } catch (Exception e) {
                                        // mConsumer is null until subscribe runs, so a
                                        // NullPointerException is logged as a missing consumer.
                                        if (e instanceof NullPointerException) {
                                            log.e("Consumer can not be " + e.getMessage());
                                        } else {
                                            log.e(e.getMessage());
                                        }
                                        e.printStackTrace();
                                    }
                                }
                            }
                    ).start();
                } else {
                    log.d("observeOn: " + Thread.currentThread().getName());
                    if (code == HttpURLConnection.HTTP_OK) {
                        mConsumer.succeed(body);
                    } else {
                        mConsumer.failed(mConnection.getResponseCode()
                                + "\n" + mConnection.getResponseMessage());
                    }
                }
            } catch (Exception e) {
                if (e instanceof NullPointerException) {
                    log.e("Consumer can not be " + e.getMessage());
                } else {
                    log.e(e.getMessage());
                }
                e.printStackTrace();
            }
        } catch (IOException e) {
            log.e(e.getLocalizedMessage());
            e.printStackTrace();
            // A request that gets no response, refused or timed out, fails here, on this thread.
            try {
                mConsumer.failed(e.toString());
            } catch (Exception ex) {
                log.e(ex.getMessage());
                ex.printStackTrace();
            }
        }
    }

    /**
     * POST method
     *
     * @param url
     * @return
     */
    public final HttpObservable post(String url, HashMap<String, String> params) {
        postData = params;
        try {
            mConnection = (HttpURLConnection) new URL(url).openConnection();
            method = POST;
            mConnection.setRequestMethod(POST);
            mConnection.setDoInput(true);
            mConnection.setDoOutput(true);
        } catch (IOException e) {
            mConnection = null;
            e.printStackTrace();
        }
        return this;
    }

    /**
     * POST method
     * Post data is written to the request body by doGet.
     */
    private void doPost() {
        // doGet already writes postData when method is POST, so this only delegates.
        doGet();
    }


    /**
     * InputStreamTransfer to String
     *
     * @param input is http response
     * @return converted input
     * @throws IOException
     */
    private static String convertStreamToString(InputStream input) throws IOException {
        // Always decoded as UTF-8, whatever charset the response declares. readLine drops line
        // endings and each line gets \n, so "a\r\nb" becomes "a\nb\n" and an empty body gives "".
        BufferedReader reader = new BufferedReader(new InputStreamReader(input, "UTF-8"));
        StringBuffer sb = new StringBuffer();
        String line = null;
        while ((line = reader.readLine()) != null) {
            sb.append(line).append("\n");
        }
        input.close();
        return sb.toString();
    }

    /**
     * Form-encodes the pairs joined by &, in HashMap iteration order: {q=a b, x=1&2} gives q=a+b
     * and x=1%262 in some order. An empty map gives an empty string.
     */
    private static String convertPostDataToString(HashMap<String, String> params) throws UnsupportedEncodingException {
        StringBuilder result = new StringBuilder();
        boolean first = true;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (first) first = false;
            else result.append("&");
            result.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return result.toString();
    }

    /**
     * set method of http connection, user have to write in string like as 'GET', but the library will
     * check the format passed.
     *
     * @param method
     * @return
     */
    @Deprecated
    public HttpObservable setRequestMethod(String method) {
        // method changes only if the connection accepts the name, which keeps execute's branch in
        // step with the connection. An earlier get or post is required.
        try {
            mConnection.setRequestMethod(method);
            this.method = method;
        } catch (ProtocolException e) {
            log.e("Illegal request method");
            e.printStackTrace();
        }
        return this;
    }
    /**
     * Milliseconds, and 0 means no limit. It applies to the current connection only, so call it
     * after get or post.
     */
    public HttpObservable setReadTimeout(int timeout){
    	mConnection.setReadTimeout(timeout);
    	return this;
    }
    public HttpObservable setConnectTimeout(int timeout){
    	mConnection.setConnectTimeout(timeout);
    	return this;
    }
    /**
     * Must be set before the request is sent; headers cannot change once the connection is open.
     */
    public HttpObservable setRequestProperty(String key,String value) {
    	mConnection.setRequestProperty(key,value);
    	return this;
    }
}
