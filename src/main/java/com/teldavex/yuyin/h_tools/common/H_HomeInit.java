/*
 * Declares an empty class with no fields or methods.
 */
package com.teldavex.yuyin.h_tools.common;

public class H_HomeInit {
}
