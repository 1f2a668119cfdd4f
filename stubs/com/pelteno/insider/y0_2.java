/*
 * Stand-in for the push/marketing SDK's preference file names (not served): a gives the file's name.
 */
package com.pelteno.insider;

public enum y0_2 {
    INSIDER_QUEUE("insider_queue"),
    INSIDER(PreferenceFile.INSIDER.key);

    private final String fileName;

    y0_2(String fileName) {
        this.fileName = fileName;
    }

    public String a() {
        return fileName;
    }
}
