/*
 * Stand-in for com.google.firebase.ml.common.FirebaseMLException (Firebase ML), which no registry
 * here serves: an error from a Firebase ML detector (the status code is not kept).
 */
package com.google.firebase.ml.common;

public class FirebaseMLException extends Exception {
    public FirebaseMLException(String message, int code) {
        super(message);
    }
}
