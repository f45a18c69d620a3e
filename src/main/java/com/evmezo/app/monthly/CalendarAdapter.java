/*
 * Fills a month grid whose first seven cells show weekday abbreviations and whose later cells show
 * dates coloured by a per-day code from lookupDays. Each cell is styled in a one-shot
 * global-layout callback, so the corner markers can be sized from the measured cell. Tapping a
 * date moves the scrim highlight from the previously highlighted cell to the tapped one and
 * updates the activity's selected-date text. It then tells MonthlyViewActivity that the swipe flag
 * is now false and hands the date to the DateChanger. currentHighlight is shared between binding
 * and click handlers, and -1 there means there is no earlier scrim to clear.
 */
package com.evmezo.app.monthly;

import android.content.Context;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.evmezo.app.Constants;
import com.evmezo.app.R;
import com.evmezo.app.genericUtils.DateProvider;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class CalendarAdapter extends ArrayAdapter<Date> {
    private LayoutInflater inflater;
    /**
     * Indexed by day of month minus one, so it needs an entry for every day the dates fall on.
     * Each entry is a day code, possibly multiplied by Constants.OVULATION_PRIME to also show the
     * pearl.
     */
    private int[] lookupDays;
    /**
     * Adapter position of the cell whose scrim is shown, or -1 when the next tap has nothing to
     * clear. Binding and clicks both write it, and clicks read it.
     */
    private int currentHighlight = 0;
    /**
     * Day of month compared against each date cell to decide which cell starts highlighted.
     */
    private int mReceivedDay;
    /**
     * While true, the received day is bound without a scrim. Any tap sets it false and reports
     * that to MonthlyViewActivity.
     */
    private boolean mNewSwipe = false;
    private Context context;
    private DateChanger mDateChanger;

    /**
     * Receives each tapped date after the highlight and the date label have been updated.
     */
    protected interface DateChanger {
        void changeDates(Date date);
    }

    public CalendarAdapter(Context context, ArrayList<Date> calendarDays, int[] lookupDays, DateChanger dateChanger, boolean newSwipe, int receivedDay) {
        super(context, R.layout.custom_calendar_day, calendarDays);
        this.lookupDays = lookupDays;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        mDateChanger = dateChanger;
        mNewSwipe = newSwipe;
        mReceivedDay = receivedDay;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        final View view;
        if (convertView == null) {
            view = inflater.inflate(R.layout.custom_calendar_day, parent, false);

        } else {
            view = convertView;
        }

        final TextView cell = view.findViewById(R.id.calendar_grid_cell);
        // A new listener is registered on every bind and removes itself on its first run, so each
        // registration styles the cell once, after measurement has given it a real width and
        // height.
        cell.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // removeOnGlobalLayoutListener exists only from API 16; older releases
                        // need the deprecated removeGlobalOnLayoutListener.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            cell.getViewTreeObserver()
                                    .removeGlobalOnLayoutListener(this);
                        } else {
                            cell.getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this);
                        }
                        int width = cell.getMeasuredWidth();
                        int height = cell.getMeasuredHeight();
                        Calendar cal = Calendar.getInstance();
                        // Positions 0 to 6 form the header row and index day_abbreviations
                        // directly, so that array needs at least seven entries.
                        if (position < 7) {
                            String[] days = context.getResources()
                                    .getStringArray(R.array.day_abbreviations);
                            cell.setText(days[position]);
                            cell.setBackground(context.getResources()
                                    .getDrawable(R.drawable.calendar_default_day));
                        } else {
                            Date adapterDate = getItem(position);
                            if (adapterDate == null) {
                                cell.setText("");
                                // A reused date cell loses its colour, marks and tap.
                                cell.setBackground(context.getResources().getDrawable(R.drawable.calendar_default_day));
                                view.findViewById(R.id.calendar_grid_cell_pearl).setVisibility(View.INVISIBLE);
                                view.findViewById(R.id.calendar_grid_cell_scrim).setVisibility(View.INVISIBLE);
                                cell.setOnClickListener(null);
                            } else {
                                cal.setTime(adapterDate);

                                LayerDrawable layerDrawable;
                                // The 31st, for example, reads lookupDays[30].
                                int day = lookupDays[cal.get(Calendar.DAY_OF_MONTH) - 1];
                                // A code divisible by OVULATION_PRIME shows the pearl and is
                                // divided once, so the colour switch sees the remaining factor.
                                if (day % Constants.OVULATION_PRIME == 0) {
                                    day = day / Constants.OVULATION_PRIME;
                                    view.findViewById(R.id.calendar_grid_cell_pearl).setVisibility(View.VISIBLE);
                                } else {
                                    view.findViewById(R.id.calendar_grid_cell_pearl).setVisibility(View.INVISIBLE);
                                }
                                // Day codes: 1 plain, 3 red, 7 blue, 21 both; other codes keep the current background
                                switch (day) {
                                    case 3:
                                        layerDrawable = (LayerDrawable) context.getResources()
                                                .getDrawable(R.drawable.calendar_red_day);
                                        // For an 80 by 70 cell the insets are -10, 60, 70, -10,
                                        // giving a 20 by 20 marker at the bottom-left corner that
                                        // overhangs the left and bottom edges by 10.
                                        layerDrawable.setLayerInset(1, -(width / 8), height - (height / 7), width - width / 8, -(height / 7));
                                        view.findViewById(R.id.calendar_grid_cell).setBackground(layerDrawable);
                                        break;
                                    case 7:
                                        layerDrawable = (LayerDrawable) context.getResources()
                                                .getDrawable(R.drawable.calendar_blue_day);
                                        // The mirrored insets put the marker at the top-right
                                        // corner instead; for the same 80 by 70 cell they are 70,
                                        // -10, -10, 60.
                                        layerDrawable.setLayerInset(1, width - width / 8, -(height / 7), -(width / 8), height - (height / 7));
                                        view.findViewById(R.id.calendar_grid_cell).setBackground(layerDrawable);
                                        break;
                                    case 21:
                                        layerDrawable = (LayerDrawable) context.getResources()
                                                .getDrawable(R.drawable.calendar_both_day);
                                        // Layer 1 gets the top-right marker and layer 2 the
                                        // bottom-left one, using the same insets as the
                                        // single-colour cases.
                                        layerDrawable.setLayerInset(1, width - width / 8, -(height / 7), -(width / 8), height - (height / 7));
                                        layerDrawable.setLayerInset(2, -(width / 8), height - (height / 7), width - width / 8, -(height / 7));
                                        view.findViewById(R.id.calendar_grid_cell).setBackground(layerDrawable);
                                        break;
                                    case 1:
                                        view.findViewById(R.id.calendar_grid_cell)
                                                .setBackground(context.getResources()
                                                        .getDrawable(R.drawable.calendar_default_day));
                                        break;
                                }

                                cell.setText(String.valueOf(cal.get(Calendar.DAY_OF_MONTH)));
                                // Only the received day can start highlighted. On a new swipe it
                                // records -1, so the first tap has no earlier scrim to hide.
                                if ((cal.get(Calendar.DAY_OF_MONTH) == mReceivedDay)) {
                                    if (!mNewSwipe) {
                                        view.findViewById(R.id.calendar_grid_cell_scrim).setVisibility(View.VISIBLE);
                                        currentHighlight = position;
                                    } else {
                                        currentHighlight = -1;
                                    }
                                } else {
                                    // Hides any scrim a recycled view kept from the date it showed
                                    // before.
                                    view.findViewById(R.id.calendar_grid_cell_scrim).setVisibility(View.INVISIBLE);
                                }

                                cell.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        view.findViewById(R.id.calendar_grid_cell_scrim).setVisibility(View.VISIBLE);
                                        // Casts the context to MonthlyViewActivity, so the adapter
                                        // must be built with that activity as its context.
                                        TextView currDate = ((MonthlyViewActivity) context).findViewById(R.id.current_selected_date_text);
                                        currDate.setText(DateProvider.getFullDate(adapterDate));
                                        if (currentHighlight != -1) {
                                            // The adapter position is used as the grid's child
                                            // index to find the cell highlighted before.
                                            View currentHighlightView = parent.getChildAt(currentHighlight);
                                            currentHighlightView.findViewById(R.id.calendar_grid_cell_scrim).setVisibility(View.INVISIBLE);
                                        }
                                        mNewSwipe = false;
                                        MonthlyViewActivity.setNewSwipe(mNewSwipe);
                                        currentHighlight = position;
                                        // The listener is called last, after the highlight state
                                        // and the swipe flag are updated.
                                        mDateChanger.changeDates(adapterDate);
                                    }
                                });
                            }
                        }
                    }
                });

        return view;
    }
}
