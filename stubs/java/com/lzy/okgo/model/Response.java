// Stand-in for OkGo's Response: a small result holder written from this app's callers.
package com.lzy.okgo.model;

/**
 * What a request callback receives: the parsed body (may be null on an error) and, on an error,
 * the exception whose message is shown to the user.
 */
public final class Response<T> {
    private final T body;
    private final Throwable exception;

    private Response(T body, Throwable exception) {
        this.body = body;
        this.exception = exception;
    }

    public static <T> Response<T> success(T body) {
        return new Response<T>(body, null);
    }

    public static <T> Response<T> error(T body, Throwable exception) {
        return new Response<T>(body, exception);
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }
}
