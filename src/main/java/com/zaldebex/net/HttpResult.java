package com.zaldebex.net;

/**
 * Reply wrapper of every request: code 200 means success, message is shown to the user.
 */
public class HttpResult<T> {
    /**
     * There are no setters, so the fields are filled only by reflective parsing of the reply.
     */
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
