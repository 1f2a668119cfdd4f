/*
 * Lists the documents a KYC step accepts (its versions) on the document selection screen, one
 * row with each document's title.
 */
package kyc.document.adapter

import android.os.Parcelable
import android.view.LayoutInflater
import app.kyc.document.adapter.DocumentViewHolder
import app.zentabex.ClickHandler
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.meltenia.R
import datamanager.model.config.Version
import kyc.document.selection.KycDocumentSelectionFragment

class DocumentAdapter : RecyclerView.Adapter<DocumentViewHolder>() {
    var items: List<Parcelable> = emptyList()
    var fragment: KycDocumentSelectionFragment? = null
    var host: FragmentActivity? = null

    val versions: List<Parcelable>
        get() = items

    // A tap on a row routes its version (ClickHandler action 14).
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        DocumentViewHolder(this, LayoutInflater.from(parent.context).inflate(R.layout.document_row, parent, false))
            .apply { itemView.setOnClickListener(ClickHandler(this, 14)) }

    override fun onBindViewHolder(holder: DocumentViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.document_title).text = (items[position] as Version).title
    }

    override fun getItemCount() = items.size
}
