/*
 * Stand-in for the Flutter embedding's MessageCodec: the type of a platform-view factory's
 * creation-argument codec (the stand-in hands creation arguments over already decoded).
 */
package io.flutter.plugin.common;

public interface MessageCodec<T> {
}
