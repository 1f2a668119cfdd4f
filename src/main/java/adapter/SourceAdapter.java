/*
 * Base of image stages that sit on another stage and take its image geometry from it (source).
 */
package adapter;

public class SourceAdapter {
    public Object source;
}
