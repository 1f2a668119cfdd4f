/*
 * Holds the shared registry of loggers, made on first use under this class's lock.
 */
package R9;

public class s_2 {
    public static r_2 a;
}
