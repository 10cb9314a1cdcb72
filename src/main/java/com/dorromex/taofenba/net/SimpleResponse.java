/*
 * Holds the status and info of a reply with no data; toLazyResponse copies both into a new raw
 * LazyResponse.
 */
package com.dorromex.taofenba.net;

import java.io.Serializable;

/**
 * 解析json的基类
 */
public class SimpleResponse implements Serializable {
    private static final long serialVersionUID = -1477609349345966116L;
    public String info;
    public int status;

    public LazyResponse toLazyResponse() {
        LazyResponse lzyResponse = new LazyResponse<>();
        lzyResponse.status = status;
        lzyResponse.info = info;
        return lzyResponse;
    }
}
