/*
 * Holds three long counters, each zero until set or parsed.
 */
package com.teldanor.qhtowner.mode;

public class BidCountMode {



    public long waitingCount;
    public long bidingCount;
    public long historyCount;

}
