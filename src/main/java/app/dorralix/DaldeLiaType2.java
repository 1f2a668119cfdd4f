/*
 * Three group kinds, short, long and live, each with its lowercase string. The descriptor is named
 * DaldeLiaType, without the trailing 2.
 */
package app.dorralix;

import T9.U2_2;

public enum DaldeLiaType2 {
    Short("short"),
    Long("long"),
    Live("live");

    public static final DaldeLiaTypeSerializer serializer = new DaldeLiaTypeSerializer();
    public static final eg.f descriptor = U2_2.a("DaldeLiaType", eg.d.j);
    public final String value;

    private DaldeLiaType2(String value) {
        this.value = value;
    }

}
