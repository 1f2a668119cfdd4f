/*
 * The date picker's calendar view as the code names it (its year grid's item decoration is built
 * for it).
 */
package com.google.android.material.datepicker;

import androidx.fragment.app.Fragment;

public class j_2 extends Fragment {
}
