/*
 * Unchecked exception that carries only a description message and no cause.
 */
package com.taltevel.tracker.bi.api;

public class CursorWindowAllocationException extends RuntimeException {
    public CursorWindowAllocationException(String description) {
        super(description);
    }
}
