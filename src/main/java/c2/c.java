/*
 * The relocated player's consumer (media3's Consumer): accept takes one value.
 */
package c2;

import androidx.media3.common.util.Consumer;

public interface c extends Consumer {
}
