/*
 * Reads both extras from the holder's labels at click time, not at construction, so a holder
 * rebound to another cell sends that cell's values; the clicked view's own context starts
 * MainActivity.
 */
package app.gallery.ui;

import android.content.Intent;
import android.view.View;

import com.jalbedex.urdughazals.MainActivity;

/**
 * Opens the viewer on the holder's image: "type" is its collection and "id2" its "Image#N" label.
 */
public class GridItemClickListener implements View.OnClickListener {
    public final ImageViewHolder holder;

    public GridItemClickListener(ImageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(view.getContext(), MainActivity.class);
        intent.putExtra("type", holder.collectionLabel.getText().toString());
        intent.putExtra("id2", holder.pageLabel.getText().toString());
        view.getContext().startActivity(intent);
    }
}
