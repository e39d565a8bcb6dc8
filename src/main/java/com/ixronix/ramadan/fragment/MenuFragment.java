/*
 * Shows one text on a panel filled with one colour. newInstance puts the text and colour into the
 * fragment arguments. onViewCreated reads them back from the saved state if there is one,
 * otherwise from the arguments, and applies them to the inflated layout. onSaveInstanceState
 * writes the current pair under the same keys, so a recreated fragment shows what it showed
 * before.
 */
package com.ixronix.ramadan.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixronix.ramadan.R;

public class MenuFragment extends Fragment {

    private View mContent;
    private TextView mTextView;
    private static final String ARG_TEXT = "arg_text";
    private String mText;
    private static final String ARG_COLOR = "arg_color";
    private int mColor;


    /**
     * Create the fragment through this factory rather than the constructor: on first creation
     * onViewCreated reads both keys from the arguments and expects them to be there.
     */
    public static Fragment newInstance(String text, int color) {
        Fragment f = new MenuFragment();
        Bundle b = new Bundle();
        b.putString(ARG_TEXT, text);
        b.putInt(ARG_COLOR, color);
        f.setArguments(b);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_menu, container, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(ARG_TEXT, mText);
        outState.putInt(ARG_COLOR, mColor);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A recreated fragment takes the saved pair, so the arguments are read only on first
        // creation.
        if (null == savedInstanceState) {
            Bundle b = getArguments();
            mText = b.getString(ARG_TEXT);
            mColor = b.getInt(ARG_COLOR);
        } else {
            mText = savedInstanceState.getString(ARG_TEXT);
            mColor = savedInstanceState.getInt(ARG_COLOR);
        }

        mContent = view.findViewById(R.id.fragment_content);
        mTextView = (TextView) view.findViewById(R.id.text);
        mTextView.setText(mText);
        mContent.setBackgroundColor(mColor);
    }
}
