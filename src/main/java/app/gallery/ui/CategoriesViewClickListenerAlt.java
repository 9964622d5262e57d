/*
 * Behaves exactly like CategoriesViewClickListener: each click goes, with the stored activity and
 * the clicked view, to CategoriesActivity.onCategoryClick.
 */
package app.gallery.ui;

import android.view.View;

import com.jalbedex.urdughazals.CategoriesActivity;

public class CategoriesViewClickListenerAlt implements View.OnClickListener {
    public final CategoriesActivity activity;

    public CategoriesViewClickListenerAlt(CategoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CategoriesActivity.onCategoryClick(activity, view);
    }
}
