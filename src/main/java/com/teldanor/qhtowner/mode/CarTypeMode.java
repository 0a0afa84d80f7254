/*
 * Holds one option row; Gson leaves out the transient isCheked flag when it reads or writes JSON.
 */
package com.teldanor.qhtowner.mode;

public class CarTypeMode {
    public long id;
    public long optionType;

    public long optionOrder;
    public String optionTypeDesc;
    public long optionValue;
    public String optionShowValue;

    public transient boolean isCheked;

}
