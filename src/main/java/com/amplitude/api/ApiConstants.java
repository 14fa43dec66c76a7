/*
 * Empty class in the API package that declares no constants or members.
 */
package com.amplitude.api;

public class ApiConstants {
}
