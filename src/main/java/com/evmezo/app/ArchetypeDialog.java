/*
 * Shows a dialog whose HTML-formatted text is picked from string resources by two int arguments,
 * and whose window is either full height or wraps its content. newInstance stores the caller's
 * bundle. onCreate copies its DIALOG_TYPE and DIALOG_CATEGORY ints into fields. onCreateView uses
 * both fields to choose and render the text, and onResume uses the category again to size the
 * window. The close button only dismisses the dialog.
 */
package com.evmezo.app;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

/**
 * This is shared by various archetypes so uses int types to pick the text
 */
public class ArchetypeDialog extends DialogFragment {
    /**
     * Selects which text appears: 1 to 4 and 11 have their own cases, and any other value shows
     * the same text as 1, including 0 when no arguments were set.
     */
    private int mType;
    /**
     * Besides choosing user or moon text, this sizes the window in onResume, where only 1 gives a
     * wrap-content height; so, for example, 2 shows moon text in a full-height window.
     */
    private int mCategory;

    public ArchetypeDialog() {
        // Empty constructor is required for DialogFragment
        // Make sure not to add arguments to the constructor
        // Use `newInstance` instead as shown below
    }

    /**
     * Arguments go through setArguments rather than the constructor so the framework can rebuild
     * the fragment with the same bundle; a key missing from it reads back as 0 in onCreate.
     */
    public static ArchetypeDialog newInstance(Bundle args) {
        ArchetypeDialog frag = new ArchetypeDialog();
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the type comes from the arguments bundle so it is kept across screen turns
        if (getArguments() != null) {
            mType = getArguments().getInt(Constants.DIALOG_TYPE);
            mCategory = getArguments().getInt(Constants.DIALOG_CATEGORY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.archetype_dialog_layout, container);

        TextView dialogText = view.findViewById(R.id.info_dialog_text);
        // The font is loaded from the app's assets each time the view is created, and it is
        // applied only to the text view.
        Typeface muli = Typeface.createFromAsset(getActivity().getAssets(), "Muli.ttf");
        dialogText.setTypeface(muli);
        String textString;
        // category 0 is the user, anything else the moon
        switch (mType) {
            case 2:
                if (mCategory == 0) {
                    textString = getActivity().getResources().getString(R.string.user_maiden_text);
                } else {
                    textString = getActivity().getResources().getString(R.string.moon_maiden_text);
                }
                break;
            case 3:
                if (mCategory == 0) {
                    textString = getActivity().getResources().getString(R.string.user_mother_text);
                } else {
                    textString = getActivity().getResources().getString(R.string.moon_mother_text);
                }
                break;
            case 4:
                if (mCategory == 0) {
                    textString = getActivity().getResources().getString(R.string.user_enchantress_text);
                } else {
                    textString = getActivity().getResources().getString(R.string.moon_enchantress_text);
                }
                break;
            case 1:
                if (mCategory == 0) {
                    textString = getActivity().getResources().getString(R.string.user_sage_text);
                } else {
                    textString = getActivity().getResources().getString(R.string.moon_sage_text);
                }
                break;
            // Type 11 ignores the category and always shows the same text.
            case 11:
                textString = getActivity().getResources().getString(R.string.subscription_support);
                break;
            // Types without a case fall back to the sage texts, so type 0 looks exactly like type
            // 1.
            default:
                if (mCategory == 0) {
                    textString = getActivity().getResources().getString(R.string.user_sage_text);
                } else {
                    textString = getActivity().getResources().getString(R.string.moon_sage_text);
                }
        }
        // From API 24 the two-argument fromHtml with compact mode is used; older releases only
        // have the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            dialogText.setText(Html.fromHtml(textString, Html.FROM_HTML_MODE_COMPACT));
        } else {
            dialogText.setText(Html.fromHtml(textString));
        }

        view.findViewById(R.id.info_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes();
        // Width always matches the parent; only the height depends on the category.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;

        if (mCategory == 1) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        // getAttributes returns a WindowManager.LayoutParams held here under its ViewGroup
        // supertype, so it is cast back before being written to the window.
        getDialog().getWindow().setAttributes((android.view.WindowManager.LayoutParams) params);
        // Keeps the soft keyboard hidden while this dialog's window has focus.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Adds nothing beyond the superclass call, like onViewCreated above.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
