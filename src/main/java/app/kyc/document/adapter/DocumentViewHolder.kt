/*
 * A row of the document picker: the adapter it belongs to (its versions and the picker screen),
 * so that a tap can route the chosen version (ClickHandler action 14).
 */
package app.kyc.document.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kyc.document.adapter.DocumentAdapter

class DocumentViewHolder(val adapter: DocumentAdapter, view: View) : RecyclerView.ViewHolder(view)
