/*
 * Shows one key and value pair as a vertical row with a divider line beneath. Every constructor
 * calls init, which inflates the row layout into this view, binds the key, value and divider views
 * with ButterKnife, and sets vertical orientation. As a result, set and hideBottomDividerLine can
 * be used as soon as construction returns.
 */
package com.solvino.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvino.R;

public class ConferenceInfoLine extends LinearLayout {
  public ConferenceInfoLine(Context context) {
    super(context);
    init(context);
  }

  public ConferenceInfoLine(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public ConferenceInfoLine(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  @BindView(R.id.key)
  TextView key;

  @BindView(R.id.value)
  TextView value;

  @BindView(R.id.divider)
  View divider;

  private void init(Context context) {
    View v = inflate(context, R.layout.conference_info_line, this);
    ButterKnife.bind(this, v);
    setOrientation(VERTICAL);
  }

  /**
   * The arguments are shown as literal text, not resource ids.
   */
  public void set(String keyText, String valueText) {
    key.setText(keyText);
    value.setText(valueText);
  }

  public void hideBottomDividerLine() {
    // GONE is used rather than INVISIBLE, so the divider also gives up the space it took in the
    // row.
    divider.setVisibility(GONE);
  }
}
