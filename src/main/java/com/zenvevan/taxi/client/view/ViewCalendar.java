package com.zenvevan.taxi.client.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvevan.taxi.client.R;
import com.zenvevan.taxi.client.adapter.listener.ReserveListAdapterListener;
import com.zenvevan.taxi.client.databinding.ViewCalendarBinding;
import com.zenvevan.taxi.client.decorators.CircleSpan;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Month calendar shown above the reservation list. Days are keyed "yyyy-MM-d" (day not
 * zero-padded), the same keys the reservation list groups by: marked days get a CircleSpan, and a
 * tapped day is reported with its key.
 */
public class ViewCalendar extends RelativeLayout implements View.OnClickListener {
	
	private Context context;
	private ReserveListAdapterListener listener;
	private LayoutInflater vi = null;
	private ViewCalendarBinding binding = null;
	private Calendar month = null;
	private String selected_date = "";
	private List<String> events = new ArrayList<>();
	private SimpleDateFormat key_format = new SimpleDateFormat("yyyy-MM-d", Locale.getDefault());
	
	public ViewCalendar(Context context, ReserveListAdapterListener listener) {
		super(context);
		
		this.context = context;
		this.listener = listener;
		
		vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		binding = DataBindingUtil.inflate(vi, R.layout.view_calendar, null, false);
		binding.getRoot().setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		
		// Starts on the current month with today selected.
		month = Calendar.getInstance();
		selected_date = key_format.format(month.getTime());
		month.set(Calendar.DAY_OF_MONTH, 1);
		
		binding.viewCalendarBtnPrevious.setOnClickListener(this);
		binding.viewCalendarBtnNext.setOnClickListener(this);
		
		render();
		
		addView(binding.getRoot());
	}
	
	/**
	 * Marks the given "yyyy-MM-d" days; a null array clears the marks.
	 */
	public void setEventMarker(String[] dates) {
		events = (dates != null) ? new ArrayList<>(Arrays.asList(dates)) : new ArrayList<String>();
		render();
	}
	
	/**
	 * Rebuilds the title and the day rows of the shown month: a row of weekday names, then one row
	 * per week, with empty cells before the first and after the last day.
	 */
	private void render() {
		
		binding.viewCalendarTitle.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(month.getTime()));
		binding.viewCalendarDays.removeAllViews();
		
		LinearLayout row = newRow();
		String[] weekdays = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
		for(int i = 0; i < 7; i++) {
			row.addView(newCell(weekdays[(month.getFirstDayOfWeek() - 1 + i) % 7 + 1]));
		}
		
		int offset = (month.get(Calendar.DAY_OF_WEEK) - month.getFirstDayOfWeek() + 7) % 7;
		int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
		Calendar day = (Calendar) month.clone();
		
		for(int cell = 0; cell < offset + days || cell % 7 != 0; cell++) {
			if(cell % 7 == 0) {
				row = newRow();
			}
			int d = cell - offset + 1;
			if(d < 1 || d > days) {
				row.addView(newCell(""));
			} else {
				day.set(Calendar.DAY_OF_MONTH, d);
				String key = key_format.format(day.getTime());
				
				SpannableString text = new SpannableString(String.valueOf(d));
				if(events.contains(key)) {
					text.setSpan(new CircleSpan(ContextCompat.getColor(context, R.color.yellow)), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				TextView cell_view = newCell(text);
				cell_view.setTag(key);
				cell_view.setOnClickListener(this);
				if(key.equals(selected_date)) {
					cell_view.setBackgroundColor(ContextCompat.getColor(context, R.color.blue));
					cell_view.setTextColor(Color.WHITE);
				}
				row.addView(cell_view);
			}
		}
	}
	
	private LinearLayout newRow() {
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		binding.viewCalendarDays.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		return row;
	}
	
	private TextView newCell(CharSequence text) {
		TextView cell = new TextView(context);
		cell.setText(text);
		cell.setGravity(Gravity.CENTER);
		cell.setPadding(0, 16, 0, 16);
		cell.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		return cell;
	}
	
	@Override
	public void onClick(View view) {
		
		switch (view.getId()) {
		
			case R.id.view_calendar_btn_previous:
			case R.id.view_calendar_btn_next:
				month.add(Calendar.MONTH, view.getId() == R.id.view_calendar_btn_next ? 1 : -1);
				render();
				// Reports the first day of the new month.
				if(listener != null) {
					listener.onReserveItemMonthChanged(key_format.format(month.getTime()));
				}
				break;
				
			default:
				// A day cell: its tag is its "yyyy-MM-d" key.
				selected_date = String.valueOf(view.getTag());
				render();
				if(listener != null) {
					listener.onReserveItemDateChanged(selected_date);
				}
				break;
		}
	}
}
