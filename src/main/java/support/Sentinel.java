/*
 * A marker object told apart only by its code: ExtractorOutput keeps one (code 23) as the value that
 * stands for "no output yet".
 */
package support;

public final class Sentinel {
    public final int code;

    public Sentinel(int code) {
        this.code = code;
    }
}
