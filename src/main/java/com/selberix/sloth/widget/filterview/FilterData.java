package com.selberix.sloth.widget.filterview;

/**
 * One choice of a FilterView: the name it shows and the value it stands for.
 */
public class FilterData {

    /** Type of an entry that can be chosen. */
    public static final int VALUE = 0;

    private String name;
    private String value;
    private int type;

    public FilterData(String name, String value) {
        this(name, value, VALUE);
    }

    public FilterData(String name, String value, int type) {
        this.name = name;
        this.value = value;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
