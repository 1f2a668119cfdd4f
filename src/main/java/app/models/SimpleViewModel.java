/*
 * A view model that holds nothing of its own.
 */
package app.models;

import androidx.lifecycle.c0_2;

public class SimpleViewModel extends c0_2 {
}
