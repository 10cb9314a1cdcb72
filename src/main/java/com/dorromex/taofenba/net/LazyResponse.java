/*
 * Generic envelope for each server reply: a status code, a message text, and a payload whose type
 * T the caller chooses.
 */
package com.dorromex.taofenba.net;

import java.io.Serializable;

/**
 * 服务器返回的数据：{"status":1,"info":"...","data":...}
 */
public class LazyResponse<T> implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;
    public int status;
    public String info;
    public T data;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public T getData() {
        return data;
    }
}
