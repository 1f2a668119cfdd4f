/*
 * Binding of the document selection layout: the header, its description and the document list.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meltenia.R;
import com.meltenia.widget.AmaniTextView;

/**
 * This is a plain holder, not a ViewDataBinding. It resolves its views once by id and keeps no
 * rebind state.
 */
public final class DocumentSelectionBinding {
    public final View root;
    public final View headerLayout;
    public final AmaniTextView descriptionView;
    public final RecyclerView documentList;

    private DocumentSelectionBinding(View root) {
        this.root = root;
        this.headerLayout = root.findViewById(R.id.header_layout);
        this.descriptionView = root.findViewById(R.id.description_view);
        this.documentList = root.findViewById(R.id.document_list);
    }

    /**
     * When attach is true, inflate adds the layout to container and returns container itself
     * rather than the layout's top view. In that case root is the container, and the three lookups
     * search all of it.
     */
    public static DocumentSelectionBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attach) {
        return new DocumentSelectionBinding(inflater.inflate(R.layout.document_selection, container, attach));
    }

}
