/*
 * Public class with no fields or methods.
 */
package com.taltevel.tracker.bi.api;

public class ApiDefaults {
}
