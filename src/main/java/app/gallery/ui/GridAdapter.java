/*
 * Feeds a RecyclerView grid from one of two image arrays in resources. The constructor picks the
 * array once by collection name. Each bound cell loads the image at its position through Glide and
 * shows two labels: Image# followed by the position, and the collection name.
 */
package app.gallery.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalbedex.urdughazals.R;

public class GridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public String collectionName;
    public TypedArray images;

    public GridAdapter(String type, Context context) {
        this.collectionName = type;
        this.context = context;
        // Any name other than collection2, including collection1 itself, ends up on collection1.
        if (type.equals("collection1")) {
            images = this.context.getResources().obtainTypedArray(R.array.collection1);
        } else if (type.equals("collection2")) {
            images = this.context.getResources().obtainTypedArray(R.array.collection2);
        } else {
            images = this.context.getResources().obtainTypedArray(R.array.collection1);
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.grid_item_layout, parent, false);

        return new ImageViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ImageViewHolder) holder).pageLabel.setText("Image#" + position, TextView.BufferType.NORMAL);
        ((ImageViewHolder) holder).collectionLabel.setText(collectionName);
        // The position is both the label number and the array index, so cell 3 shows Image#3 and
        // the entry at index 3. getResourceId yields -1 if that entry is not a resource.
        Glide.with(context).load(images.getResourceId(position, -1)).into(((ImageViewHolder) holder).imageView);
    }

    @Override
    public int getItemCount() {
        return images.length();
    }
}
