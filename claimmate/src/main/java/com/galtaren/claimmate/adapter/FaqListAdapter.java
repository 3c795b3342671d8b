/*
 * Feeds a list view with FAQ rows. Both string arrays are loaded once in the constructor, and
 * getView pairs the question and the answer at the same index in a new or recycled layout_faq row.
 */
package com.galtaren.claimmate.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galtaren.claimmate.R;

/**
 * Lists the questions and answers kept in the faq_questions and faq_answers arrays.
 */
public class FaqListAdapter extends BaseAdapter {

    Context context;
    String[] questions, answers;

    public FaqListAdapter(Context context) {
        this.context = context;
        questions = context.getResources().getStringArray(R.array.faq_questions);
        // getCount uses only the questions array, so answers must have at least as many entries,
        // or getView throws ArrayIndexOutOfBoundsException.
        answers = context.getResources().getStringArray(R.array.faq_answers);
    }

    @Override
    public int getCount() {
        return questions.length;
    }

    @Override
    public String getItem(int position) {
        return questions[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing the parent with attachToRoot false gives the row the parent's layout params
            // without adding it to the parent, which the list view does itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_faq, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_question)).setText(questions[position]);
        ((TextView) convertView.findViewById(R.id.tv_answer)).setText(answers[position]);
        return convertView;
    }
}
