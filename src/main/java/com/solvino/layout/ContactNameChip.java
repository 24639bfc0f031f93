/*
 * Displays a contact's name as a tappable chip that removes that contact from a ParticipantCart
 * when clicked. The four-argument constructor stores the contact id, name and cart and binds the
 * click handler through ButterKnife. It then calls init to style the text, set dp-based padding, a
 * width limit and margins, and attach layout params. The other constructors only call the
 * superclass, so those chips stay unstyled and have no cart.
 */
package com.solvino.layout;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvino.R;
import com.solvino.objects.ParticipantCart;
import com.solvino.util.FontUtil;

public class ContactNameChip extends UberTextView {
  private static final int HORIZONTAL_MARGIN_DP = 5;
  private static final int HORIZONTAL_PADDING_DP = 8;
  private static final int MAX_WIDTH_DP = 200;

  private String contactId;
  private String contactName;
  private ParticipantCart participantCart;

  public ContactNameChip(Context context, String contactId, String contactName, ParticipantCart participantCart) {
    super(context);
    ButterKnife.bind(this);
    this.contactId = contactId;
    this.contactName = contactName;
    this.participantCart = participantCart;
    init();
  }

  public ContactNameChip(Context context) {
    super(context);
  }

  public ContactNameChip(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ContactNameChip(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  private void init() {
    FontUtil.getInstance(getContext()).setTypeface(this, Typeface.ITALIC);
    setText(contactName);
    setTextColor(getContext().getResources().getColor(R.color.dark_gray));
    setBackground(ContextCompat.getDrawable(getContext(), R.drawable.button_white));
    setGravity(Gravity.CENTER);

    setPadding(convertToPx(HORIZONTAL_PADDING_DP), 0, convertToPx(HORIZONTAL_PADDING_DP), 0);
    setMaxWidth(convertToPx(MAX_WIDTH_DP));
    setEllipsize(TextUtils.TruncateAt.END);
    setSingleLine();
    // Width wraps the name and height fills the parent, while the horizontal margins separate
    // neighbouring chips.
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    layoutParams.setMargins(convertToPx(HORIZONTAL_MARGIN_DP), 0, convertToPx(HORIZONTAL_MARGIN_DP), 0);
    setLayoutParams(layoutParams);
    requestLayout();
  }

  /**
   * Converts dp to pixels using the display density and rounds to the nearest pixel by adding 0.5
   * before truncating. For example, at density 1.5, 5 dp gives 7.5 + 0.5 = 8 px.
   */
  private int convertToPx(int dps) {
    final float scale = getContext().getResources().getDisplayMetrics().density;
    return (int) (dps * scale + 0.5f);
  }

  @OnClick
  public void onClick() {
    participantCart.remove(contactId);
  }
}
