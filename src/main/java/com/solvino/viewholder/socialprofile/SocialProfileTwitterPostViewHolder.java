/*
 * Shows one Twitter post of a social profile in a list row: its date, converted for display, and
 * its text, and hands taps on the row to the profile interface with the post's URL. Instances come
 * only from instantiate, which inflates the row layout and passes it to the private constructor.
 * The constructor binds the annotated text views, which setData later fills. setData also stores
 * the URL that the click handler passes on, so a tap before any setData call sends null.
 */
package com.solvino.viewholder.socialprofile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvino.R;
import com.solvino.SolviNo;
import com.solvino.adapter.UberAdapter;
import com.solvino.interfaces.SocialProfileInterface;
import com.solvino.model.SocialProfileTwitter;
import com.solvino.util.DateUtil;
import com.solvino.viewholder.UberViewHolder;

public class SocialProfileTwitterPostViewHolder extends UberViewHolder {

    private final SocialProfileInterface socialProfileInterface;

    /**
     * Written by setData and read by navigateToTweet; it holds the URL of the post last shown in
     * this row.
     */
    private String tweetUrl;

    @BindView(R.id.date)
    TextView date;

    @BindView(R.id.tweet)
    TextView tweet;

    public static SocialProfileTwitterPostViewHolder instantiate(SolviNo solviNo, UberAdapter adapter, ViewGroup parent, SocialProfileInterface socialProfileInterface) {
        return new SocialProfileTwitterPostViewHolder(solviNo,
                createView(parent, R.layout.social_profile_twitter_post),
                adapter,
                socialProfileInterface);
    }

    private SocialProfileTwitterPostViewHolder(SolviNo solviNo,
                                               View view,
                                               UberAdapter adapter,
                                               SocialProfileInterface socialProfileInterface) {
        super(solviNo, view, adapter);
        // Fills date and tweet from the view; setData would hit null fields if this were skipped.
        ButterKnife.bind(this, view);
        this.socialProfileInterface = socialProfileInterface;
    }

    public void setData(SocialProfileTwitter.Post post) {
        date.setText(DateUtil.INSTANCE.convertTwitterDateFromServerToDisplay(post.getDate()));
        tweet.setText(post.getTitle());
        // A recycled holder gets a new URL here, so a tap always opens the post currently
        // displayed.
        tweetUrl = post.getUrl();
    }

    @OnClick(R.id.view)
    public void navigateToTweet() {
        socialProfileInterface.navigateToTweet(tweetUrl);
    }
}
