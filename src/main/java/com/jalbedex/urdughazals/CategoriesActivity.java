/*
 * Each collection view gets its own listener class; onCategoryClick then puts a new GridAdapter,
 * built from the clicked view's text, on the one grid in the layout.
 */
package com.jalbedex.urdughazals;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.ui.CategoriesViewClickListener;
import app.gallery.ui.CategoriesViewClickListenerAlt;
import app.gallery.ui.GridAdapter;

/**
 * The launcher: one view per collection, and a grid that shows the collection last clicked.
 */
public class CategoriesActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categories);
        findViewById(R.id.collection1).setOnClickListener(new CategoriesViewClickListener(this));
        findViewById(R.id.collection2).setOnClickListener(new CategoriesViewClickListenerAlt(this));
    }

    /**
     * The clicked view's text is the collection's name, the type that GridAdapter takes.
     */
    public static void onCategoryClick(CategoriesActivity activity, View view) {
        RecyclerView grid = activity.findViewById(R.id.grid);
        // The cast requires the clicked view to be a TextView; replacing the adapter, rather than
        // updating it, drops the previous collection's cells entirely.
        grid.setAdapter(new GridAdapter(((TextView) view).getText().toString(), activity));
    }
}
