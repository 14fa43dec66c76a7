/*
 * Holds only an empty nested class; neither class declares any fields or methods.
 */
package com.galtavik.happy.module.mlkit;

public final class ConstantsHolder {

    public static final class InnerHolder {}
}
