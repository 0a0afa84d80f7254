/* Stand-in for the Baidu map SDK's CoordType; only the type the app sets (no conversion is done). */
package com.baidu.mapapi;

public enum CoordType {
    BD09LL
}
