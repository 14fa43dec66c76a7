package com.taltevel.ads;

import java.util.concurrent.ExecutionException;

/**
 * A failed ad load or show. errorCode tells the kind: 10000 no network, 20000 missing or disabled
 * policy, 30000 bad argument or a network's own failure, 0 when not given.
 */
public class AdException extends ExecutionException {

    public int errorCode;

    public AdException(String message) {
        super(message);
    }

    public AdException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public AdException(Throwable cause) {
        super(cause);
    }
}
