/*
 * Builds a six-month calendar grid that starts on the first of today's month, lets the user tap
 * days and hands the chosen range back to the caller through setResult. initView reads the intent,
 * seeds any earlier selection, fills cells with month titles, blank cells and day timestamps, and
 * sets up a seven-column grid in which titles fill a whole row. The adapter draws every cell from
 * the shared today, startDay and endDay fields. A tap goes to onDayClick, which either updates
 * those fields and redraws or finishes with a result.
 */
package com.renrador.sharedhousing.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrador.sharedhousing.R;
import com.renrador.sharedhousing.entity.DayTimeEntity;
import com.renrador.sharedhousing.utils.DayTimeSelector;

import presenter.BasePresenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Calendar of the coming months. With flag "zd" (hourly room) one tap picks the day and returns
 * result 3 with "select_time_start"; otherwise a first tap picks check-in, a later day check-out,
 * and result 2 returns "select_time_start" and "select_time_end" (the check-out day is
 * select_time_end's getlStart). Days before today cannot be picked.
 */
public class TimeSelectActivity extends BasePActivity {
    /**
     * Months shown, counted from today's month; no later date can be picked.
     */
    private static final int MONTHS = 6;

    @BindView(R.id.rv_time)
    RecyclerView rvTime;
    @BindView(R.id.tv_start_day)
    TextView tvStartDay;
    @BindView(R.id.tv_end_day)
    TextView tvEndDay;

    /**
     * True only for flag "zd": one tap finishes, and the check-out label is hidden.
     */
    private boolean hourly;
    /**
     * Start of today as DayTimeSelector.range gives it; earlier cells are grey with no listener,
     * and a passed-in selection starting before it is ignored.
     */
    private long today;
    /**
     * Local midnights of the picked days; 0 while not picked.
     */
    private long startDay, endDay;
    /**
     * A String is a month title, a Long a day, null an empty cell before the first of a month.
     */
    private final List<Object> cells = new ArrayList<>();
    private DayAdapter adapter;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_select);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // A missing flag extra gives null, which matches no literal, so two-day mode is the
        // default.
        hourly = "zd".equals(getIntent().getStringExtra("flag"));
        setTitle(hourly ? "选择入住日期" : "选择入住和离店日期");
        today = DayTimeSelector.range(System.currentTimeMillis(), System.currentTimeMillis()).getlStart();
        DayTimeEntity current = (DayTimeEntity) getIntent().getSerializableExtra("data");
        // A selection that starts before today is dropped, so the grid opens with nothing picked
        // instead of marking a day that cannot be tapped.
        if (current != null && current.getlStart() >= today) {
            // Normalised to local midnights, as the cells are.
            DayTimeEntity days = DayTimeSelector.range(current.getlStart(), current.getlEnd());
            startDay = days.getlStart();
            // The end is kept only in two-day mode and only when it is after the start, so a
            // same-day range keeps just the check-in.
            if (!hourly && days.getlEnd() > startDay) {
                endDay = days.getlEnd();
            }
        }
        buildCells();
        GridLayoutManager layoutManager = new GridLayoutManager(this, 7);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Month titles take all seven spans, so each month starts on a fresh row and its
                // blank cells push day 1 under its weekday column.
                return cells.get(position) instanceof String ? 7 : 1;
            }
        });
        rvTime.setLayoutManager(layoutManager);
        adapter = new DayAdapter();
        rvTime.setAdapter(adapter);
        // Fills the labels from the seeded selection before any tap.
        showSelection();
    }

    private void buildCells() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(today);
        // Starts from the first of the current month, so days already past in it are drawn greyed.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        for (int m = 0; m < MONTHS; m++) {
            cells.add(calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月");
            // Sunday is the first column.
            int blanks = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
            for (int i = 0; i < blanks; i++) {
                cells.add(null);
            }
            // getActualMaximum gives the month's real length, for example 29 for a leap-year
            // February.
            int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            for (int d = 1; d <= days; d++) {
                // Only the date changes, so each day cell keeps the time of day taken from today.
                calendar.set(Calendar.DAY_OF_MONTH, d);
                cells.add(calendar.getTimeInMillis());
            }
            // Going back to the 1st before adding a month matters: from the 31st, adding a month
            // would land on the next month's last day, and the blank count for that month would
            // come out wrong.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.add(Calendar.MONTH, 1);
        }
    }

    /**
     * Called only for today or later, since past cells get no listener.
     */
    private void onDayClick(long day) {
        if (hourly) {
            startDay = day;
            Intent intent = new Intent();
            intent.putExtra("select_time_start", DayTimeSelector.range(day, day));
            setResult(3, intent);
            finish();
            return;
        }
        // A new check-in is started when none is picked, when a full range is already picked, or
        // when the tap is on or before the current check-in; with check-in on the 10th, a tap on
        // the 8th makes the 8th the check-in and clears the check-out.
        if (startDay == 0 || endDay != 0 || day <= startDay) {
            // A new check-in day; the check-out day is picked next.
            startDay = day;
            endDay = 0;
            adapter.notifyDataSetChanged();
            showSelection();
            return;
        }
        // Any later day completes the range and closes the screen at once, so a check-out is drawn
        // in the grid only when it was seeded from the intent.
        endDay = day;
        Intent intent = new Intent();
        // select_time_start spans the whole stay, while select_time_end covers only the check-out
        // day.
        intent.putExtra("select_time_start", DayTimeSelector.range(startDay, endDay));
        intent.putExtra("select_time_end", DayTimeSelector.range(endDay, endDay));
        setResult(2, intent);
        finish();
    }

    private void showSelection() {
        // 0 stands for "not picked", so the label then asks the user to choose.
        tvStartDay.setText(startDay == 0 ? "入住：请选择" : "入住：" + DayTimeSelector.range(startDay, startDay).getStartDay());
        if (hourly) {
            tvEndDay.setVisibility(View.GONE);
        } else {
            tvEndDay.setText(endDay == 0 ? "离店：请选择" : "离店：" + DayTimeSelector.range(endDay, endDay).getStartDay());
        }
    }

    /**
     * Every cell uses the same plain TextView holder, so onBindViewHolder has to reset the
     * listener and colours before styling; otherwise a recycled selected day would keep its green
     * or its tap handler in a title or blank slot.
     */
    private class DayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return cells.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            float density = parent.getResources().getDisplayMetrics().density;
            // Fixed height of 52dp turned into pixels by the density, for example 52 × 3.0 = 156
            // px on a 3.0 density screen.
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (52 * density)));
            textView.setGravity(Gravity.CENTER);
            return new RecyclerView.ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView textView = (TextView) holder.itemView;
            Object cell = cells.get(position);
            textView.setOnClickListener(null);
            textView.setBackgroundColor(Color.TRANSPARENT);
            textView.setTextColor(Color.BLACK);
            if (cell instanceof String) {
                textView.setText((String) cell);
                textView.setBackgroundColor(Color.parseColor("#F2F2F2"));
                return;
            }
            if (cell == null) {
                textView.setText("");
                return;
            }
            final long day = (Long) cell;
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(day);
            String text = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
            // Past days are drawn in grey and return before the listener is set, so they cannot be
            // picked.
            if (day < today) {
                textView.setText(text);
                textView.setTextColor(Color.LTGRAY);
                return;
            }
            if (day == startDay) {
                text += "\n入住";
                textView.setBackgroundColor(Color.parseColor("#2BBF8A"));
                textView.setTextColor(Color.WHITE);
            } else if (day == endDay) {
                text += "\n离店";
                textView.setBackgroundColor(Color.parseColor("#2BBF8A"));
                textView.setTextColor(Color.WHITE);
            } else if (day > startDay && day < endDay) {
                textView.setBackgroundColor(Color.parseColor("#D5F2E8"));
            }
            textView.setText(text);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDayClick(day);
                }
            });
        }
    }
}
