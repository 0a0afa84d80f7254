/*
 * Holds one option as id, value and display text behind getters and setters. optionValue is a
 * boxed Integer, so it can be null when the source leaves it out.
 */
package com.teldanor.qhtowner.mode;

public class CommonOptionsMode {

    private int id;
    private Integer optionValue;

    private String optionShowValue;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Integer getOptionValue() {
        return optionValue;
    }

    public void setOptionValue(Integer optionValue) {
        this.optionValue = optionValue;
    }

    public String getOptionShowValue() {
        return optionShowValue;
    }

    public void setOptionShowValue(String optionShowValue) {
        this.optionShowValue = optionShowValue;
    }
}
