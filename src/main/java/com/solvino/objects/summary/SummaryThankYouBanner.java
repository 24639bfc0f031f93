/*
 * Stateless adapter row whose only role is the thank-you banner view type.
 */
package com.solvino.objects.summary;

import com.solvino.interfaces.AdapterObject;

public class SummaryThankYouBanner implements AdapterObject {

  @Override
  public int getViewType() {
    return SUMMARY_THANK_YOU_BANNER;
  }

}
