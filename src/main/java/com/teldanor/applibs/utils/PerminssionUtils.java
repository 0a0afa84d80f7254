/*
 * Declares an empty utility class with no members.
 */
package com.teldanor.applibs.utils;

public class PerminssionUtils {
}
