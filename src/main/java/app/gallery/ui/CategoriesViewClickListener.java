/*
 * Forwards a click on any view it is set on to CategoriesActivity.onCategoryClick, passing the
 * activity given at construction and the clicked view.
 */
package app.gallery.ui;

import android.view.View;

import com.jalbedex.urdughazals.CategoriesActivity;

public class CategoriesViewClickListener implements View.OnClickListener {
    public final CategoriesActivity activity;

    public CategoriesViewClickListener(CategoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CategoriesActivity.onCategoryClick(activity, view);
    }
}
