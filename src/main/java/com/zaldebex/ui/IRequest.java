package com.zaldebex.ui;

public interface IRequest {
    /**
     * Signals that a request finished, with the request type passed as an Integer.
     */
    void complete(Integer requestType);
}
