package com.zaldebex.ui;

public interface IRequest {
    /**
     * Signals that a request finished, with the count passed as an Integer.
     */
    void complete(Integer len);
}
