package com.galtavik.happy.utility;

/**
 * Marks classes whose names and fields must survive code shrinking, because they are read by name
 * (for example through JSON).
 */
public interface EscapeProguard {
}
