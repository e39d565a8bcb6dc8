/*
 * HTTP method names, plus connect and read timeouts in milliseconds (15 s and 10 s).
 */
package com.ixronix.ramadan.networkmodule.network;

public class NetworkConstants {

    public static final String REQUEST_METHOD_GET = "GET";
    public static final String REQUEST_METHOD_POST = "POST";

    public static final int CONNECT_TIMEOUT = 15000;
    public static final int READ_TIMEOUT = 10000;
}
