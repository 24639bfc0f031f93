/*
 * Stand-in for the Wootric SDK's custom thank-you texts (see ../Wootric.java): the texts and link
 * shown after a survey, by score group.
 */
package com.wootric.androidsdk.objects;

import android.net.Uri;

public class WootricCustomThankYou {
    private String promoterText;
    private String promoterLinkText;
    private Uri promoterLinkUri;
    private String detractorText;
    private String passiveText;

    public String getPromoterText() { return promoterText; }

    public void setPromoterText(String promoterText) { this.promoterText = promoterText; }

    public String getPromoterLinkText() { return promoterLinkText; }

    public void setPromoterLinkText(String promoterLinkText) { this.promoterLinkText = promoterLinkText; }

    public Uri getPromoterLinkUri() { return promoterLinkUri; }

    public void setPromoterLinkUri(Uri promoterLinkUri) { this.promoterLinkUri = promoterLinkUri; }

    public String getDetractorText() { return detractorText; }

    public void setDetractorText(String detractorText) { this.detractorText = detractorText; }

    public String getPassiveText() { return passiveText; }

    public void setPassiveText(String passiveText) { this.passiveText = passiveText; }
}
