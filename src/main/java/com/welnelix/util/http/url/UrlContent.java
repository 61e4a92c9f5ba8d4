/*
 * Builds endpoint constants from a fixed scheme and host prefix; URL_DOCTOR uses the HTTPS prefix,
 * while URL_USER is a full literal address.
 */
package com.welnelix.util.http.url;

public class UrlContent {
    private static final String HTTP = "http://";
    private static final String HTTPS = "https://";
    private static final String CENTER_CONTENT="203.0.113.10/";
    private static final String HTTP_URL=HTTP+CENTER_CONTENT;
    private static final String HTTPS_URL=HTTPS+CENTER_CONTENT;

    public static final String URL_DOCTOR = HTTPS_URL+"doctor";
    public static final String URL_USER = "https://service.example/pedometer";
}
