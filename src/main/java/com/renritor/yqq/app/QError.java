/*
 * Wraps any failure as an exception whose numeric kind is derived from the cause's Volley error
 * class.
 */
package com.renritor.yqq.app;

import com.android.volley.AuthFailureError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;

/**
 * A failed request. The code tells the kind: 2 is "no connection".
 */
public class QError extends Exception {

    public static final int UNKNOWN = 0;
    public static final int TIMEOUT = 1;
    public static final int NO_CONNECTION = 2;
    public static final int SERVER = 3;
    public static final int PARSE = 4;

    private int errorCode;

    public QError(Throwable e) {
        super(e);
        // Wrapping a QError keeps its code rather than falling to UNKNOWN, so repeated wrapping
        // keeps the kind.
        if (e instanceof QError) {
            errorCode = ((QError) e).getErrorCode();
        } else if (e instanceof NoConnectionError) {
            errorCode = NO_CONNECTION;
        } else if (e instanceof TimeoutError) {
            errorCode = TIMEOUT;
        } else if (e instanceof ServerError || e instanceof AuthFailureError) {
            errorCode = SERVER;
        } else if (e instanceof ParseError) {
            errorCode = PARSE;
        } else {
            // Any other cause, including null, gives UNKNOWN; e.g. a plain IOException gives 0.
            errorCode = UNKNOWN;
        }
    }

    public int getErrorCode() {
        return errorCode;
    }
}
