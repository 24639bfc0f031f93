/*
 * Builds an adapter row for a call recording. It keeps the recording address and, at construction,
 * precomputes a header with the recording length and a label and icon in either a download or a
 * play variant. The variant comes from the application's recording access setting, so the
 * Context's application must be SolviNo.
 */
package com.solvino.objects.summary;

import android.content.Context;
import android.text.format.DateUtils;

import com.garbeno.common.Logger;
import com.solvino.R;
import com.solvino.SolviNo;
import com.solvino.interfaces.AdapterObject;
import com.solvino.interfaces.SummaryItem;

public class SummaryRecording implements AdapterObject, SummaryItem {
  private final String url;
  private final String header;
  private final String label;
  private final int iconDrawable;


  public SummaryRecording(Context context, String url, long startTime, long endTime) {
    this.url = url;
    boolean isOwner = true;
    try {
      String accessSetting = ((SolviNo)context.getApplicationContext())
          .getUserSettings().getAccessToRecording();
      // The download variant is chosen when the setting equals the organizer-only value. If the
      // lookup throws, for example on a null setting, the exception is logged and isOwner stays
      // true.
      isOwner = accessSetting.equals("organizer_only");
    }
    catch (Exception e) {
      Logger.logAndWriteToFile("SummaryRecording", e);
    }

    // formatElapsedTime reads the difference as seconds, so 3725 becomes 1:02:05.
    this.header = context.getString(R.string.recording_at, DateUtils.formatElapsedTime(endTime - startTime));
    this.label = context.getString(isOwner ? R.string.download : R.string.play);
    this.iconDrawable = isOwner ? R.drawable.download_icon : R.drawable.play_icon;
  }

  @Override
  public int getViewType() {
    return SUMMARY_RECORDING;
  }

  @Override
  public String getHeader() {
    return header;
  }

  @Override
  public String getUrl() {
    return url;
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
