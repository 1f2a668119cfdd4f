/*
 * Stands for the Flutter embedding's engine start arguments (not served): the argument strings.
 */
package io.flutter.embedding.engine;

public class FlutterShellArgs {
    public final String[] args;

    public FlutterShellArgs(String[] args) {
        this.args = args;
    }
}
