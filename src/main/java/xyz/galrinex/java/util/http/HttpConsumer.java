package xyz.galrinex.java.util.http;

/**
 * succeed receives a 200 response's body; failed receives status and message for any other code,
 * or the error of a request that got no response.
 */
public interface HttpConsumer {
      void succeed(String body) throws Exception;
      void failed(String errorInfo) throws Exception;
 }
