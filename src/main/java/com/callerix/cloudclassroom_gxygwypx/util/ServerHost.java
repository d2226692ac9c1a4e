/*
 * Redirects a written URL to the server named in the app.server system property; an unset or empty
 * property leaves the URL unchanged.
 */
package com.callerix.cloudclassroom_gxygwypx.util;

import java.net.URI;

/**
 * 服务器地址设置：代码里写定的服务器地址（https://www.learning-portal.example/... 等）默认保持原样；
 * 设置 app.server（系统属性，例如 http://127.0.0.1:8080）后，这些地址的协议与主机改指向该服务器。
 */
public class ServerHost {

    public static String url(String written) {
        String server = System.getProperty("app.server");
        if (server == null || server.isEmpty()) {
            return written;
        }
        URI uri = URI.create(written);
        String rest = uri.getRawPath() + (uri.getRawQuery() != null ? "?" + uri.getRawQuery() : "");
        // Trailing slashes are trimmed from the server, and the written URL keeps only its raw
        // path and query.
        return server.replaceAll("/+$", "") + rest;
    }
}
