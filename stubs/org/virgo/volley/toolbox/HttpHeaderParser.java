/*
 * org.virgo.volley.toolbox.HttpHeaderParser (charset and cache headers of a response) of the
 * Volley fork org.virgo.volley. This file is a stand-in: the fork is not served anywhere, so its API is written from the callers and
 * hands the work on to the served Volley (com.android.volley:volley:1.2.1).
 * parseCharset and parseCacheHeaders are Volley's.
 */
package org.virgo.volley.toolbox;

public class HttpHeaderParser extends com.android.volley.toolbox.HttpHeaderParser {
}
