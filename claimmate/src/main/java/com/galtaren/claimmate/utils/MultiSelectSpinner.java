/*
 * Shows a multi-choice list behind a one-row spinner. After each refresh the adapter holds a
 * single string, built from the selected flags. setItems sizes those flags from the items, and the
 * dialog's onClick writes ticks straight into them. Confirming redraws the row and then hands the
 * listener the picked indices and strings, both read from the same flags.
 */
package com.galtaren.claimmate.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;

import java.util.ArrayList;
import java.util.List;

/**
 * A spinner whose tap opens a multi-choice dialog; it shows the picked items, or the title when
 * none is picked, and reports the picks to its listener when the dialog is confirmed.
 */
public class MultiSelectSpinner extends AppCompatSpinner implements DialogInterface.OnMultiChoiceClickListener {

    /**
     * Both callbacks are made one after the other on each confirm, indices first, from the same
     * picks.
     */
    public interface OnMultipleItemsSelectedListener {
        void selectedIndices(List<Integer> indices);

        void selectedStrings(List<String> strings);
    }

    /**
     * The title heads the dialog and fills the row whenever nothing is picked.
     */
    String title = "";
    String[] items = new String[0];
    /**
     * Runs parallel to items; setItems and setSelection both make it items.length long.
     */
    boolean[] selected = new boolean[0];
    ArrayAdapter<String> adapter;
    OnMultipleItemsSelectedListener listener;

    public MultiSelectSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item);
        // Calls super.setAdapter so the spinner shows this one-row adapter.
        super.setAdapter(adapter);
    }

    public void setListener(OnMultipleItemsSelectedListener listener) {
        this.listener = listener;
    }

    public void setItems(String title, String[] items) {
        this.title = title;
        this.items = items;
        // New items clear every earlier pick.
        selected = new boolean[items.length];
        refresh();
    }

    /**
     * Picks the given indices only; indices outside the items (such as -1) are skipped.
     */
    public void setSelection(int[] indices) {
        // Replaces the picks instead of adding to them. With 3 items and indices {2, 5, -1}, only
        // index 2 stays picked.
        selected = new boolean[items.length];
        for (int index : indices) {
            if (index >= 0 && index < items.length)
                selected[index] = true;
        }
        refresh();
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        // The tick is stored as it happens, but the row text changes only when OK runs refresh.
        selected[which] = isChecked;
    }

    @Override
    public boolean performClick() {
        // Returns true so the tap counts as handled and the plain spinner dropdown never opens.
        showChoices();
        return true;
    }

    public void showChoices() {
        new AlertDialog.Builder(getContext())
                .setTitle(title)
                .setMultiChoiceItems(items, selected, this)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The row is redrawn before the listener runs, so it already matches the
                        // picks it is told.
                        refresh();
                        if (listener != null) {
                            listener.selectedIndices(getSelectedIndices());
                            listener.selectedStrings(getSelectedStrings());
                        }
                    }
                })
                .show();
    }

    public List<Integer> getSelectedIndices() {
        List<Integer> indices = new ArrayList<>();
        for (int i = 0; i < items.length; i++) {
            if (selected[i])
                indices.add(i);
        }
        return indices;
    }

    public List<String> getSelectedStrings() {
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < items.length; i++) {
            if (selected[i])
                strings.add(items[i]);
        }
        return strings;
    }

    /**
     * The picked items joined with ", ", e.g. "Fire, Hail".
     */
    public String getSelectedItemsAsString() {
        return TextUtils.join(", ", getSelectedStrings());
    }

    /**
     * The picked items joined with "_", e.g. "Monday_Friday"; "" when none is picked.
     */
    public String getSelectedItemsJoinedWithUnderscore() {
        return TextUtils.join("_", getSelectedStrings());
    }

    void refresh() {
        String text = getSelectedItemsAsString();
        adapter.clear();
        // With no picks the row shows the title; with Fire and Hail picked it shows "Fire, Hail".
        adapter.add(text.isEmpty() ? title : text);
    }
}
