/*
 * Adapter row for a call transcript. The constructor builds the full download address from the
 * given value and resolves a fixed header, label and icon from resources. The getters return these
 * values unchanged.
 */
package com.solvino.objects.summary;

import android.content.Context;

import com.solvino.R;
import com.solvino.interfaces.AdapterObject;
import com.solvino.interfaces.SummaryItem;

public class SummaryTranscript implements AdapterObject, SummaryItem {
  private final String transcriptUrl;
  private final String header;
  private final String label;
  private final int iconDrawable;

  public SummaryTranscript(Context context, String url) {
    // The argument is appended as given to a fixed base address, with no encoding.
    this.transcriptUrl = "https://www.meetings.example/chatdownload/" + url;
    this.header = context.getString(R.string.transcript);
    label = context.getString(R.string.view);
    this.iconDrawable = R.drawable.view_transcript;
  }

  @Override
  public int getViewType() {
    return SUMMARY_TRANSCRIPT;
  }

  @Override
  public String getHeader() {
    return header;
  }

  @Override
  public String getUrl() {
    return transcriptUrl;
  }

  @Override
  public String getLabel() {
    return label;
  }

  @Override
  public int getIconResource() {
    return iconDrawable;
  }
}
