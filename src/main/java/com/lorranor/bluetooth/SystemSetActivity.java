/*
 * Lets the user give each of four spinners (top/bottom, left/right) one of four colour labels, and
 * returns the choice. The caller passes 1-based keys in extras "1" to "4", and onCreate loads them
 * into the spinners. After setup, picking a colour that another spinner already shows moves that
 * spinner to the first unused colour, so a change acts as a swap. The set button maps each label
 * back to a key, stores the keys as ints in the "tire" preferences, and returns them as string
 * extras with an OK result.
 */
package com.lorranor.bluetooth;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.lorranor.R;

import java.util.ArrayList;
import java.util.List;

public class SystemSetActivity extends Activity implements
		AdapterView.OnItemSelectedListener {

	private ArrayAdapter<String> adapter;
	/**
	 * The labels are added in a fixed order, and a label's position plus one is the key:
	 * listKeyValue returns it and initSpinnre expects it.
	 */
	private List<String> list = new ArrayList<String>();

	Spinner topLeft = null;
	Spinner topRight = null;
	Spinner bottomLeft = null;
	Spinner bottomRight = null;

	/**
	 * Stays false until onCreate has wired all four spinners; onItemSelected runs the duplicate
	 * exchange only when it is true.
	 */
	boolean isStart = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Cancelled is the default result, so leaving without pressing the set button returns no
		// data.
		setResult( Activity.RESULT_CANCELED );
		
		super.setContentView(R.layout.systemset);

		list.add("红");
		list.add("黄");
		list.add("银");
		list.add("蓝");

		topLeft = (Spinner) findViewById(R.id.tire_top_left);
		topRight = (Spinner) findViewById(R.id.tire_top_right);
		bottomLeft = (Spinner) findViewById(R.id.tire_bottom_left);
		bottomRight = (Spinner) findViewById(R.id.tire_bottom_right);

		// 将可选内容与ArrayAdapter连接起来
		adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, list);

		// 设置下拉列表的风格
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// 将ArrayAdapter加到控件
		topLeft.setAdapter(adapter);
		// All four spinners share one adapter, so positions 0 to 3 mean the same label in each.
		topRight.setAdapter(adapter);
		bottomLeft.setAdapter(adapter);
		bottomRight.setAdapter(adapter);

		Intent it = getIntent();

		initSpinnre(it.getStringExtra("1"), topLeft);
		initSpinnre(it.getStringExtra("2"), topRight);
		// Extras "3" and "4" go to bottom-right and bottom-left, which is the same order onBtnSet
		// writes them back in.
		initSpinnre(it.getStringExtra("3"), bottomRight);
		initSpinnre(it.getStringExtra("4"), bottomLeft);

		topLeft.setOnItemSelectedListener(this);
		topRight.setOnItemSelectedListener(this);
		bottomLeft.setOnItemSelectedListener(this);
		bottomRight.setOnItemSelectedListener(this);

		isStart = true;

	}

	/**
	 * Turns a 1-based key into a spinner position; for example, "3" selects position 2. A missing
	 * or non-numeric extra makes parseInt throw NumberFormatException.
	 */
	private void initSpinnre(String value, Spinner spinner) {
		int index = Integer.parseInt(value);
		spinner.setSelection(index - 1);

	}

	public void onBtnSet(View view) {

		SharedPreferences settings = this.getSharedPreferences("tire", 0);
		SharedPreferences.Editor editor = settings.edit();
		// Each stored value is the label's key as an int from 1 to 4, or 0 when listKeyValue does
		// not recognise the label.
		editor.putInt("1", Integer.parseInt(listKeyValue(topLeft
				.getSelectedItem().toString())));
		editor.putInt("2", Integer.parseInt(listKeyValue(topRight
				.getSelectedItem().toString())));
		editor.putInt("3", Integer.parseInt(listKeyValue(bottomRight
				.getSelectedItem().toString())));
		editor.putInt("4", Integer.parseInt(listKeyValue(bottomLeft
				.getSelectedItem().toString())));

		Log.d("tire", topLeft.getSelectedItem().toString() + " "
				+ topRight.getSelectedItem().toString() + " "
				+ bottomRight.getSelectedItem().toString() + " "
				+ bottomLeft.getSelectedItem().toString());
		// commit writes the preferences synchronously, before the same keys are returned to the
		// caller in the intent.
		editor.commit();

		Intent intent = new Intent();
		intent.putExtra("1", listKeyValue(topLeft.getSelectedItem().toString()));
		intent.putExtra("2",
				listKeyValue(topRight.getSelectedItem().toString()));
		intent.putExtra("3",
				listKeyValue(bottomRight.getSelectedItem().toString()));
		intent.putExtra("4",
				listKeyValue(bottomLeft.getSelectedItem().toString()));
		Log.d("send tire", topLeft.getSelectedItem().toString() + "  "
				+ topRight.getSelectedItem().toString() + " "
				+ bottomRight.getSelectedItem().toString() + " "
				+ bottomLeft.getSelectedItem().toString());

		setResult( Activity.RESULT_OK, intent );
		finish();
	}

	/**
	 * Reverses the list order: it returns the position plus one as a string, and "0" for any other
	 * text.
	 */
	private String listKeyValue(String value) {
		if ("红".equals(value)) {
			return "1";
		} else if ("黄".equals(value)) {
			return "2";
		} else if ("银".equals(value)) {
			return "3";
		} else if ("蓝".equals(value)) {
			return "4";
		}
		return "0";
	}

	/**
	 * Moves the given spinner to the lowest position that no spinner currently shows. If all four
	 * positions are taken, tmp stays -1 and nothing changes.
	 */
	private void exchangeValue(Spinner spinner) {

		int tmp = -1;
		for (int i = 0; i < 4; i++) {
			if ((topLeft.getSelectedItemPosition() != i)
					&& (topRight.getSelectedItemPosition() != i)
					&& (bottomLeft.getSelectedItemPosition() != i)
					&& (bottomRight.getSelectedItemPosition() != i)) {
				tmp = i;
				Log.d("tmp", "" + tmp);
				break;
			}

		}
		if (-1 != tmp) {
			spinner.setSelection(tmp);
		}
	}

	/**
	 * 如果有重复值，找出相同值的下拉条
	 */
	private Spinner repeatSpinner(int position, int id) {
		// Checks the other spinners in the fixed order top-left, top-right, bottom-left,
		// bottom-right. It returns the first one whose id differs from the changed spinner and
		// whose position matches, or null when none does.
		if ((topLeft.getId() != id)
				&& (topLeft.getSelectedItemPosition() == position)) {
			return topLeft;
		} else if ((topRight.getId() != id)
				&& (topRight.getSelectedItemPosition() == position)) {
			return topRight;
		} else if ((bottomLeft.getId() != id)
				&& (bottomLeft.getSelectedItemPosition() == position)) {
			return bottomLeft;
		} else if ((bottomRight.getId() != id)
				&& (bottomRight.getSelectedItemPosition() == position)) {
			return bottomRight;
		}
		return null;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		parent.setVisibility(View.VISIBLE);
		Log.v("Test", "id = " + id + "("
				+ ((Spinner) parent).getSelectedItem().toString()
				+ ") position=" + position + " getId()=" + parent.getId()
				+ " topLeft=" + topLeft.getId());
		// Example: with positions 0,1,2,3, the user sets top-right to 0. repeatSpinner returns
		// top-left, which is also at 0. exchangeValue finds position 1 unused and gives it to
		// top-left, so the two colours swap.
		if (isStart)
			exchangeValue(repeatSpinner(position, parent.getId()));

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		parent.setVisibility(View.VISIBLE);
	}

}
