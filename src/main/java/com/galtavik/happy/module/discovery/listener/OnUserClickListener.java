/*
 * Declares a listener type for user-item clicks; it has no methods.
 */
package com.galtavik.happy.module.discovery.listener;

public interface OnUserClickListener {
}
