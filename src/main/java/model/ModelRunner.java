/*
 * Shapes a model's input into the tensors that it runs on.
 */
package model;

public interface ModelRunner {
    Object[] preprocess(Object input);
}
