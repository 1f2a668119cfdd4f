/*
 * Callback pair: onResult delivers a q_2 and an object, and onChange delivers StyleHolder values
 * with an index.
 */
package app.util2;

import com.pelteno.insider.q_2;

import java.util.ArrayList;

public interface ResultListener {

    void onResult(q_2 card,  Object obj);

    void onChange(StyleHolder style, int index, ArrayList reasons, StyleHolder reasonList);
}
