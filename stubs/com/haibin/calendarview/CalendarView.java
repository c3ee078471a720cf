/*
 * One View draws either a month grid or a three-by-four grid of months, switched by yearMode; a
 * GestureDetector turns taps into onTap and horizontal flings into step, and both paths end in
 * select, which rebuilds the selected Calendar with any scheme from the schemes map and tells the
 * listener. Unlike the library's CalendarView, which holds separate pager views for months, weeks
 * and years, there is no paging animation, week view or range setting.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Working replacement of CalendarView's CalendarView, written for this app's calls: a month grid
 * (weeks start on Sunday) with scheme marks. A tap selects a day; a horizontal fling moves to the
 * next or previous month; showYearSelectLayout shows the twelve months of a year to pick from.
 */
public class CalendarView extends View {

    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int ROWS = 6;

    private final int curYear;
    private final int curMonth;
    private final int curDay;
    /**
     * Month shown, 1-12.
     */
    private int showYear;
    private int showMonth;
    private Calendar selected;
    private boolean yearMode;
    private int yearModeYear;
    private final Map<String, Calendar> schemes = new HashMap<>();

    private OnCalendarSelectListener onCalendarSelectListener;
    private OnYearChangeListener onYearChangeListener;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int textColor;
    private final int weekTextColor;
    private final int accentColor;
    private final float density;
    private final GestureDetector gestureDetector;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar today = java.util.Calendar.getInstance();
        curYear = today.get(java.util.Calendar.YEAR);
        curMonth = today.get(java.util.Calendar.MONTH) + 1;
        curDay = today.get(java.util.Calendar.DAY_OF_MONTH);
        showYear = curYear;
        showMonth = curMonth;
        selected = makeCalendar(curYear, curMonth, curDay);

        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.textColorPrimary,
                android.R.attr.textColorSecondary, android.R.attr.colorAccent});
        textColor = a.getColor(0, Color.DKGRAY);
        weekTextColor = a.getColor(1, Color.GRAY);
        accentColor = a.getColor(2, 0xFF00A0E9);
        a.recycle();
        density = getResources().getDisplayMetrics().density;
        textPaint.setTextAlign(Paint.Align.CENTER);

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTap(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                if (velocityX < 0) {
                    step(1);
                } else {
                    step(-1);
                }
                return true;
            }
        });
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.onCalendarSelectListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        this.onYearChangeListener = listener;
    }

    public int getCurYear() {
        return curYear;
    }

    public int getCurMonth() {
        return curMonth;
    }

    public int getCurDay() {
        return curDay;
    }

    /**
     * Replaces all scheme marks; each map value marks the day it holds.
     */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes.clear();
        if (schemeDates != null) {
            for (Calendar calendar : schemeDates.values()) {
                schemes.put(calendar.toString(), calendar);
            }
        }
        invalidate();
    }

    /**
     * Shows today's month with today selected, reported as not clicked.
     */
    public void scrollToCurrent() {
        yearMode = false;
        showYear = curYear;
        showMonth = curMonth;
        select(curDay, false);
    }

    /**
     * Shows the twelve months of the year; a tap on one opens that month.
     */
    public void showYearSelectLayout(int year) {
        yearMode = true;
        yearModeYear = year;
        invalidate();
    }

    private void step(int delta) {
        if (yearMode) {
            yearModeYear += delta;
            invalidate();
            if (onYearChangeListener != null) {
                onYearChangeListener.onYearChange(yearModeYear);
            }
            return;
        }
        int index = showYear * 12 + showMonth - 1 + delta;
        showYear = index / 12;
        showMonth = index % 12 + 1;
        select(Math.min(selected.getDay(), daysInMonth(showYear, showMonth)), false);
    }

    private void onTap(float x, float y) {
        float top = headerHeight();
        if (y < top) {
            return;
        }
        if (yearMode) {
            int col = (int) (x / (getWidth() / 3f));
            int row = (int) ((y - top) / ((getHeight() - top) / 4f));
            int month = Math.min(row, 3) * 3 + Math.min(col, 2) + 1;
            yearMode = false;
            showYear = yearModeYear;
            showMonth = month;
            select(Math.min(selected.getDay(), daysInMonth(showYear, showMonth)), false);
            return;
        }
        int col = Math.min((int) (x / (getWidth() / 7f)), 6);
        int row = (int) ((y - top) / rowHeight());
        int day = row * 7 + col - firstWeekday(showYear, showMonth) + 1;
        // Cells before the first and after the last day stay blank and ignore taps; the library's
        // default month view shows the neighbouring month's days there and selecting one moves to
        // that month.
        if (day >= 1 && day <= daysInMonth(showYear, showMonth)) {
            select(day, true);
        }
    }

    private void select(int day, boolean isClick) {
        selected = makeCalendar(showYear, showMonth, day);
        invalidate();
        if (onCalendarSelectListener != null) {
            onCalendarSelectListener.onCalendarSelect(selected, isClick);
        }
    }

    /**
     * A new Calendar for the day, carrying the scheme set for that day if any.
     */
    private Calendar makeCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        Calendar scheme = schemes.get(calendar.toString());
        if (scheme != null) {
            calendar.setScheme(scheme.getScheme());
            calendar.setSchemeColor(scheme.getSchemeColor());
        }
        return calendar;
    }

    private static int daysInMonth(int year, int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    /**
     * Column of the month's first day, 0 for Sunday.
     */
    private static int firstWeekday(int year, int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
    }

    private float headerHeight() {
        return 32 * density;
    }

    private float rowHeight() {
        return (getHeight() - headerHeight()) / ROWS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (headerHeight() + ROWS * 48 * density);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float top = headerHeight();
        textPaint.setTextSize(14 * density);
        if (yearMode) {
            textPaint.setColor(textColor);
            canvas.drawText(String.valueOf(yearModeYear), width / 2, top * 0.7f, textPaint);
            float cellW = width / 3f;
            float cellH = (getHeight() - top) / 4f;
            for (int m = 1; m <= 12; m++) {
                float cx = ((m - 1) % 3) * cellW + cellW / 2;
                float cy = top + ((m - 1) / 3) * cellH + cellH / 2;
                boolean current = yearModeYear == showYear && m == showMonth;
                textPaint.setColor(current ? accentColor : textColor);
                canvas.drawText(m + "月", cx, cy + textPaint.getTextSize() / 3, textPaint);
            }
            return;
        }
        float cellW = width / 7f;
        textPaint.setColor(weekTextColor);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK_NAMES[i], i * cellW + cellW / 2, top * 0.65f, textPaint);
        }
        float rowH = rowHeight();
        float radius = Math.min(cellW, rowH) / 2 - 2 * density;
        int offset = firstWeekday(showYear, showMonth);
        int days = daysInMonth(showYear, showMonth);
        for (int day = 1; day <= days; day++) {
            int cell = offset + day - 1;
            float cx = (cell % 7) * cellW + cellW / 2;
            float cy = top + (cell / 7) * rowH + rowH / 2;
            boolean isSelected = selected.isSameDay(showYear, showMonth, day);
            if (isSelected) {
                fillPaint.setColor(accentColor);
                canvas.drawCircle(cx, cy, radius, fillPaint);
            }
            // A scheme day gets only a coloured dot; neither the scheme text nor the lunar text is
            // drawn, unlike the library's default month view.
            Calendar scheme = schemes.get(makeKey(showYear, showMonth, day));
            if (scheme != null) {
                fillPaint.setColor(scheme.getSchemeColor());
                canvas.drawCircle(cx, cy + radius * 0.65f, 2.5f * density, fillPaint);
            }
            boolean isToday = showYear == curYear && showMonth == curMonth && day == curDay;
            textPaint.setColor(isSelected ? Color.WHITE : isToday ? accentColor : textColor);
            canvas.drawText(String.valueOf(day), cx, cy + textPaint.getTextSize() / 3, textPaint);
        }
    }

    private static String makeKey(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar.toString();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    /**
     * This view has no allowed range, so it never calls onCalendarOutOfRange.
     */
    public interface OnCalendarSelectListener {
        /**
         * A day outside the allowed range was tapped.
         */
        void onCalendarOutOfRange(Calendar calendar);

        /**
         * A day was selected; isClick tells a tap from a month change.
         */
        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }
}
