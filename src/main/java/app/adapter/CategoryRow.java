package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentato.videobannerad.advideointromaker.R;

/**
 * One dashboard row: the category's name over the horizontal list of its templates.
 */
public class CategoryRow extends RecyclerView.ViewHolder {
    public TextView name;
    public RecyclerView templateList;

    public CategoryRow(View itemView) {
        super(itemView);
        name = itemView.findViewById(R.id.name);
        templateList = itemView.findViewById(R.id.templateList);
    }
}
