/*
 * Fills a RecyclerView with daily-entry rows from a list of DailyItem, picking one of four row
 * layouts from each item's type string, and records the user's answers in a shared UserDaily.
 * Every bind reads the current answer from the UserDaily input map, keyed by item header or by the
 * journal string resource, and installs listeners that write edits back into that same map.
 * Callers supply earlier answers with setPreviousSelections, supply rows with setItems, and read
 * the filled UserDaily back with getUserDailyToSave.
 */
package com.evmezo.app.daily.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmezo.app.Constants;
import com.evmezo.app.R;
import com.evmezo.app.models.DailyItem;
import com.evmezo.app.models.UserDaily;

import java.util.HashMap;
import java.util.List;

public class DailyItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<DailyItem> mItems;
    private UserDaily mUserDaily;
    /**
     * Loaded once from assets in the constructor and applied to every header text on bind.
     */
    private Typeface typeface;

    public DailyItemsAdapter(Context context) {
        mContext = context;
        typeface = Typeface.createFromAsset(mContext.getAssets(), "Muli.ttf");
        mUserDaily = new UserDaily(mContext);  // Replaced by setPreviousSelections when earlier selections exist.
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        // The type numbers come from getItemViewType; any value other than 0, 1 or 2 gets the
        // spinner layout, so type 3 lands in default.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(mContext).inflate(R.layout.daily_item_header, parent, false);
                return new SectionHeaderViewHolder(view);

            case 1:
                view = LayoutInflater.from(mContext).inflate(R.layout.daily_item_large_edit, parent, false);
                return new LargeEditViewHolder(view);

            case 2:
                view = LayoutInflater.from(mContext).inflate(R.layout.daily_item_edit, parent, false);
                return new SmallEditViewHolder(view);

            default:
                view = LayoutInflater.from(mContext).inflate(R.layout.daily_item_spinner, parent, false);
                return new SpinnerViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {

        // Each case casts to the holder created for the same type number in onCreateViewHolder, so
        // the two switches must stay in step.
        switch (viewHolder.getItemViewType()) {
            case 0:
                {
                    SectionHeaderViewHolder sectionHeaderViewHolder = (SectionHeaderViewHolder) viewHolder;
                    sectionHeaderViewHolder.itemHeader.setText(mItems.get(position).getHeader());
                    sectionHeaderViewHolder.itemHeader.setTypeface(typeface);
                    break;
                }

            case 1:
                {
                    final LargeEditViewHolder largeEditViewHolder = (LargeEditViewHolder) viewHolder;
                    // Four lines tall, with text wrapping instead of scrolling sideways.
                    largeEditViewHolder.editText.setLines(4);
                    largeEditViewHolder.editText.setHorizontallyScrolling(false);
                    largeEditViewHolder.header.setText(mItems.get(position).getHeader());
                    largeEditViewHolder.header.setTypeface(typeface);

                    // The journal text is kept under the journal string resource, not under the
                    // item header; a stored "!" counts as no text and shows an empty box.
                    String prev = mUserDaily.getInputMap().get(mContext.getResources().getString(R.string.journal));
                    if (prev.equals("!")) {
                        prev = "";
                    }
                    // The watcher from the last bind goes first, so neither copies the restored text
                    // back into the map.
                    largeEditViewHolder.editText.removeTextChangedListener(largeEditViewHolder.watcher);
                    largeEditViewHolder.editText.setText(prev);

                    // The new watcher is kept in the holder so the next bind of this recycled
                    // holder can remove it; each edit copies the full text into the map.
                    largeEditViewHolder.watcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            HashMap<String, String> inputMap = mUserDaily.getInputMap();
                            inputMap.put(mContext.getResources().getString(R.string.journal), s.toString());
                            mUserDaily.setInputMap(inputMap);
                        }
                    };
                    largeEditViewHolder.editText.addTextChangedListener(largeEditViewHolder.watcher);
                    break;
                }

            case 2:
                {
                    break;
                }

            default:
                {
                    final SpinnerViewHolder spinnerViewHolder = (SpinnerViewHolder) viewHolder;
                    spinnerViewHolder.header.setText(mItems.get(position).getHeader());
                    spinnerViewHolder.header.setTypeface(typeface);

                    // A new adapter over this item's options is built on every bind, so the
                    // spinner's shown selection starts over and is restored below.
                    final ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_dropdown_item, mItems.get(position).getOptions());
                    spinnerViewHolder.spinner.setAdapter(spinnerArrayAdapter);

                    // Replaces the listener from any earlier bind and captures this bind's
                    // position, writing the chosen option text under the item header. Because it
                    // is set before the setSelection calls below, those calls can also fire it and
                    // write the same value again.
                    spinnerViewHolder.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int newPos, long id) {
                            HashMap<String, String> inputMap = mUserDaily.getInputMap();
                            inputMap.put(mItems.get(position).getHeader(),
                                    mItems.get(position).getOptions().get(newPos)
                            );
                            mUserDaily.setInputMap(inputMap);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });

                    String selection = mUserDaily.getInputMap().get(mItems.get(position).getHeader());
                    // With no stored answer ("!" or empty) a default is written into the map: the
                    // row at adapter position 12 takes option index 8 and moves the spinner there,
                    // while every other row takes index 0, which the new adapter already shows
                    // first.
                    if (selection.equals("!") || selection.isEmpty()) {
                        HashMap<String, String> inputMap = mUserDaily.getInputMap();
                        if (position == 12) {
                            spinnerViewHolder.spinner.setSelection(8);
                            inputMap.put(mItems.get(position).getHeader(), mItems.get(position).getOptions().get(8));
                        } else {
                            inputMap.put(mItems.get(position).getHeader(), mItems.get(position).getOptions().get(0));
                        }
                        mUserDaily.setInputMap(inputMap);
                    } else {
                        // The stored option text is matched back to its index in this row's
                        // options.
                        int index = spinnerArrayAdapter.getPosition(selection);
                        spinnerViewHolder.spinner.setSelection(index);
                    }
                    break;
                }
        }

    }

    @Override
    public int getItemCount() {
        // Zero until setItems supplies a list, so nothing is drawn before then.
        return (mItems == null) ? 0 : mItems.size();
    }

    @Override
    public int getItemViewType(int pos) {
        // Header maps to 0, large edit to 1, edit to 2; any other type string becomes 3, the
        // spinner row.
        String type = mItems.get(pos).getType();
        if (type.equals(Constants.DAILY_ITEM_SECTION_HEADER)) {
            return 0;
        } else if (type.equals(Constants.DAILY_ITEM_LARGE_EDIT)) {
            return 1;
        } else if (type.equals(Constants.DAILY_ITEM_EDIT)) {
            return 2;
        }
        return 3;
    }

    /**
     * The list is held as given and all rows are redrawn; binding indexes into it by adapter
     * position.
     */
    public void setItems(List<DailyItem> items) {
        mItems = items;
        notifyDataSetChanged();
    }

    /**
     * Swaps in the UserDaily that binds read from and listeners write to; no redraw is triggered,
     * so calling it before setItems lets the first bind show these answers.
     */
    public void setPreviousSelections(UserDaily userDaily) {
        mUserDaily = userDaily;
    }

    /**
     * Returns the object the listeners have been filling, so it holds every edit plus the defaults
     * written while binding spinner rows, even for rows never touched.
     */
    public UserDaily getUserDailyToSave() {
        return mUserDaily;
    }

    public class SmallEditViewHolder extends RecyclerView.ViewHolder {
        public SmallEditViewHolder(View v) {
            super(v);

        }
    }

    public class SpinnerViewHolder extends RecyclerView.ViewHolder {
        final TextView header;
        final Spinner spinner;

        public SpinnerViewHolder(View view) {
            super(view);
            header = view.findViewById(R.id.daily_item_spinner_header);
            spinner = view.findViewById(R.id.daily_item_spinner_spinner);

        }
    }

    public class LargeEditViewHolder extends RecyclerView.ViewHolder {
        final EditText editText;
        final TextView header;
        /**
         * Not final: replaced on each bind after the old one is removed, so only one watcher is
         * attached at a time.
         */
        TextWatcher watcher;

        public LargeEditViewHolder(View view) {
            super(view);

            editText = view.findViewById(R.id.daily_item_large_edit);
            header = view.findViewById(R.id.daily_item_large_edit_header);
        }
    }

    public class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
        final TextView itemHeader;

        public SectionHeaderViewHolder(View view) {
            super(view);
            itemHeader = view.findViewById(R.id.daily_item_header);
        }
    }


}
