/*
 * Holds the image and two labels of one grid cell, looked up once by id when the cell view is
 * created, and attaches a click listener built from this holder to the whole cell.
 */
package app.gallery.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalbedex.urdughazals.R;

public class ImageViewHolder extends RecyclerView.ViewHolder{
    public ImageView imageView;
    public TextView pageLabel;
    public TextView collectionLabel;
    public ImageViewHolder(View itemView) {
        super(itemView);

        imageView = itemView.findViewById(R.id.image2);
        pageLabel = itemView.findViewById(R.id.text);
        collectionLabel = itemView.findViewById(R.id.type);
        itemView.setOnClickListener(new GridItemClickListener(this));
    }

}
