/*
 * Models a conference's recurrence as one of five int constants tied to the start timestamp, and
 * converts that choice to and from an RRULE string and a localized label. listAllPossibleRules
 * builds the options the start date allows. create maps an existing rule string onto one option by
 * substring checks. toString produces the RRULE text, which equals and hashCode also rely on.
 * Context is used only to look up string resources.
 */
package com.solvino.objects;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.IntDef;

import com.solvino.R;
import com.solvino.util.DateUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class ConferenceRecurrenceRule {
    private static final String TAG = ConferenceRecurrenceRule.class.getSimpleName();

    public static final int NONE = 0;
    public static final int WEEKLY = 1;
    public static final int BIWEEKLY = 2;
    public static final int EVERY_NTH_WEEK_OF_MONTH = 3;
    public static final int EVERY_LAST_WEEK_OF_MONTH = 4;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({NONE, WEEKLY, BIWEEKLY, EVERY_NTH_WEEK_OF_MONTH, EVERY_LAST_WEEK_OF_MONTH})
    public @interface RecurrenceValues {}

    private @RecurrenceValues int recurrenceValue;
    /**
     * Source for the weekday and the week-of-month number used in labels and in the monthly RRULE
     * text.
     */
    private long timestamp;
    private Context context;

    /**
     * Creates a list of all recurrence rules that can apply to this meeting
     */
    public static List<ConferenceRecurrenceRule> listAllPossibleRules(Context context, long startTimestamp) {
        // Always holds NONE, WEEKLY and BIWEEKLY, then adds zero, one or both monthly options, so
        // the list has three to five entries. For example, a start day that DateUtil puts in week
        // 4 and also in the last week gets both monthly rules.
        List<ConferenceRecurrenceRule> rules = new ArrayList<>();

        rules.add(new ConferenceRecurrenceRule(context, startTimestamp, ConferenceRecurrenceRule.NONE));
        rules.add(new ConferenceRecurrenceRule(context, startTimestamp, ConferenceRecurrenceRule.WEEKLY));
        rules.add(new ConferenceRecurrenceRule(context, startTimestamp, ConferenceRecurrenceRule.BIWEEKLY));
        // A start day whose week number is 5 or more gets no nth-week option; it can still get the
        // last-week option below.
        if (DateUtil.INSTANCE.getWeekNumberForDayOfMonth(startTimestamp) < 5) {
            rules.add(new ConferenceRecurrenceRule(context, startTimestamp, ConferenceRecurrenceRule.EVERY_NTH_WEEK_OF_MONTH));
        }
        if (DateUtil.INSTANCE.isDateInLastWeekOfMonth(startTimestamp)) {
            rules.add(new ConferenceRecurrenceRule(context, startTimestamp, ConferenceRecurrenceRule.EVERY_LAST_WEEK_OF_MONTH));
        }

        return rules;
    }

    public static ConferenceRecurrenceRule create(Context context, long startTimestamp, String rrule) {
        // No recurring rule found
        if (TextUtils.isEmpty(rrule)) {
            // Both null and "" count as empty here.
            return new ConferenceRecurrenceRule(context, startTimestamp, ConferenceRecurrenceRule.NONE);
        }

        // Recurring weekly rule found
        else if (rrule.contains("FREQ=WEEKLY")) {
            // Any interval other than the INTERVAL=2 text, including none at all, becomes plain
            // WEEKLY; for example, INTERVAL=3 is read as WEEKLY.
            if (rrule.contains("INTERVAL=2")) {
                return new ConferenceRecurrenceRule(context, startTimestamp, ConferenceRecurrenceRule.BIWEEKLY);
            } else {
                return new ConferenceRecurrenceRule(context, startTimestamp, ConferenceRecurrenceRule.WEEKLY);
            }
        }

        // Recurring monthly rule found; check for nth or last week of month
        else if (rrule.contains("FREQ=MONTHLY")) {
            // BYSETPOS=-1 counts only if the start date really is in the last week. Otherwise the
            // nth-week option is used when the week number is below 5, and the method falls
            // through to NONE when it is not. The BYSETPOS number of an nth-week rule is never
            // read; the week always comes from the start timestamp.
            if (rrule.contains("BYSETPOS=-1") && DateUtil.INSTANCE.isDateInLastWeekOfMonth(startTimestamp)) {
                return new ConferenceRecurrenceRule(context, startTimestamp, ConferenceRecurrenceRule.EVERY_LAST_WEEK_OF_MONTH);
            } else {
                if (DateUtil.INSTANCE.getWeekNumberForDayOfMonth(startTimestamp) < 5) {
                    return new ConferenceRecurrenceRule(context, startTimestamp, ConferenceRecurrenceRule.EVERY_NTH_WEEK_OF_MONTH);
                }
            }
        }

        // Default to non-recurring
        return new ConferenceRecurrenceRule(context, startTimestamp, ConferenceRecurrenceRule.NONE);
    }

    /**
     * The value is not checked. An int outside the five constants produces "" from both
     * getDisplayString and toString.
     */
    public ConferenceRecurrenceRule(Context context, long timestamp, @RecurrenceValues int value) {
        this.context = context;
        this.timestamp = timestamp;
        this.recurrenceValue = value;
    }

    public @RecurrenceValues int getRecurrenceValue() {
        return recurrenceValue;
    }

    /**
     * The weekday and week-number strings are computed before the switch even for cases that don't
     * use them. The nth-week label takes the week string, then the weekday; the last-week label
     * takes only the weekday.
     */
    public String getDisplayString() {
        String dayOfWeek = DateUtil.INSTANCE.getDayOfWeek(timestamp);
        String weekOfMonth = DateUtil.INSTANCE.getWeekNumberForDayOfMonthWithSuffix(context, timestamp);
        switch (recurrenceValue) {
            case NONE:
                return context.getString(R.string.non_recurring);

            case WEEKLY:
                return context.getString(R.string.every_week);

            case BIWEEKLY:
                return context.getString(R.string.every_other_week);

            case EVERY_NTH_WEEK_OF_MONTH:
                return context.getString(R.string.every_nth_week, weekOfMonth, dayOfWeek);

            case EVERY_LAST_WEEK_OF_MONTH:
                return context.getString(R.string.last_week_in_month, dayOfWeek);

            default:
                return "";
        }
    }

    @Override
    public String toString() {
        // NONE falls to default and yields "". For example, if DateUtil gives week 3 and "WE", the
        // nth-week case returns "RRULE:FREQ=MONTHLY;BYSETPOS=3;BYDAY=WE".
        switch (recurrenceValue) {
            case WEEKLY:
                return "RRULE:FREQ=WEEKLY";

            case BIWEEKLY:
                return "RRULE:FREQ=WEEKLY;INTERVAL=2";

            case EVERY_NTH_WEEK_OF_MONTH:
                return "RRULE:FREQ=MONTHLY;BYSETPOS=" +
                        DateUtil.INSTANCE.getWeekNumberForDayOfMonth(timestamp) + ";" +
                        "BYDAY=" + DateUtil.INSTANCE.getTwoLetterDayOfWeek(timestamp);

            case EVERY_LAST_WEEK_OF_MONTH:
                return "RRULE:FREQ=MONTHLY;BYSETPOS=-1;BYDAY=" + DateUtil.INSTANCE.getTwoLetterDayOfWeek(timestamp);

            default:
                return "";
        }
    }

    /**
     * Equality follows the RRULE text. Two NONE rules, or two WEEKLY rules, are equal whatever
     * their timestamps, while monthly rules also differ by weekday and week number. The instanceof
     * check makes null unequal.
     */
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof ConferenceRecurrenceRule)) {
            return false;
        }

        if (object == this) {
            return true;
        }

        return toString().equals(object.toString());
    }

    /**
     * Hashes the same text that equals compares, so equal rules always share a hash code.
     */
    @Override
    public int hashCode() {
        return toString().hashCode();
    }
}
