/*
 * Holds a shared permission-name array, currently empty, as a public constant.
 */
package com.dorvavo.enums;

public class KEY {
    public static final String[] PERMISSIONS = new String[]{
    };
}
