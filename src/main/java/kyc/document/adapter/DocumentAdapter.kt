/*
 * Lists the documents a KYC step accepts (its versions) on the document selection screen, one
 * row with each document's title.
 */
package kyc.document.adapter

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.meltenia.R
import datamanager.model.config.Version
import kyc.document.selection.KycDocumentSelectionFragment

class DocumentAdapter : RecyclerView.Adapter<DocumentAdapter.Row>() {
    var items: List<Parcelable> = emptyList()
    var fragment: KycDocumentSelectionFragment? = null
    var host: FragmentActivity? = null

    val versions: List<Parcelable>
        get() = items

    class Row(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Row(LayoutInflater.from(parent.context).inflate(R.layout.document_row, parent, false))

    override fun onBindViewHolder(holder: Row, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.document_title).text = (items[position] as Version).title
    }

    override fun getItemCount() = items.size
}
