/*
 * Holds a call's title, start and end times and a flag for whether the title may be edited, all
 * copied from the summary's Call at construction. getViewType tags it as the summary-info adapter
 * row. Only the title can be replaced later; the times stay as stored.
 */
package com.solvino.objects.summary;

import com.solvino.interfaces.AdapterObject;
import com.solvino.model.Call;
import com.solvino.model.CallSummary;

public class SummaryInfo implements AdapterObject {

  private final long startTime;
  private final boolean isTitleEditable;
  private final long endTime;
  private String title;

  public SummaryInfo(CallSummary callSummary, boolean isTitleEditable) {
    final Call call = callSummary.getCall();
    this.title = call.getTitle();
    this.startTime = call.getStartDate();
    this.endTime = call.getEndDate();
    this.isTitleEditable = isTitleEditable;
  }

  @Override
  public int getViewType() {
    return SUMMARY_INFO;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  //Change seconds to miliseconds
  public long getStartTime() {
    // The scaling happens on every read, so a stored 90 returns 90000.
    return 1000L * startTime;
  }

  //Change seconds to miliseconds
  public long getEndTime() {
    return 1000L * endTime;
  }

  public boolean isTitleEditable() {
    return isTitleEditable;
  }
}
