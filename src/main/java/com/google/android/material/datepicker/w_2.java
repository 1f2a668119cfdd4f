/*
 * The date picker's year grid adapter as the code names it (package-private in the served
 * library): the adapter a year grid list holds.
 */
package com.google.android.material.datepicker;

import androidx.recyclerview.widget.RecyclerView;

public abstract class w_2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
