/*
 * An empty class: it declares no fields or methods.
 */
package com.teldanor.qhtowner.mode;

public class OrderDetailMode {



}
