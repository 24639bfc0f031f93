/*
 * Editable list row for one contact detail: phone, email or company. It holds the current text, a
 * hint looked up from string resources at construction, and flags for an error state and a delete
 * control. It also keeps the RecyclerView view holder bound to it, so code holding the model can
 * reach the row's view. It reports INPUT_CONTACT_FIELD as its view type.
 */
package com.solvino.objects;

import androidx.annotation.IntDef;
import androidx.recyclerview.widget.RecyclerView;

import com.solvino.R;
import com.solvino.SolviNo;
import com.solvino.interfaces.AdapterObject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class InputContactField implements AdapterObject {
    /**
     * Checked only at lint time through the source-retained Type annotation; the field and
     * constructors accept any int.
     */
    public static final int PHONE = 80;
    public static final int EMAIL = 81;
    public static final int COMPANY = 82;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({PHONE, EMAIL, COMPANY})
    public @interface Type {}

    private final int inputType;
    private String hint;
    private String text;
    private boolean isErrorShowing;
    /**
     * Stays false unless the four-argument constructor or setShowDelete sets it.
     */
    private boolean showDelete;

    /**
     * Null until setViewHolder is called.
     */
    private RecyclerView.ViewHolder viewHolder;

    public InputContactField(SolviNo uber, int inputType, String text) {
        this.inputType = inputType;
        this.text = text;
        // For example, EMAIL sets the hint to the R.string.email text. Any value outside the three
        // constants hits default and leaves hint null.
        switch (inputType) {
            case PHONE:
                this.hint = uber.getString(R.string.phone);
                break;
            case EMAIL:
                this.hint = uber.getString(R.string.email);
                break;
            case COMPANY:
                this.hint = uber.getString(R.string.company);
                break;
            default:
                break;
        }
    }

    /**
     * The Boolean is unboxed when assigned, so passing null throws NullPointerException.
     */
    public InputContactField(SolviNo uber, int inputType, String text, Boolean showDelete) {
        this(uber, inputType, text);
        this.showDelete = showDelete;
    }

    public int getInputType() {
        return inputType;
    }

    public boolean isShowDelete() {
        return showDelete;
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }

    public String getHint() {
        return hint;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isErrorShowing() {
        return isErrorShowing;
    }

    public void setErrorShowing(boolean errorShowing) {
        this.isErrorShowing = errorShowing;
    }

    public void setViewHolder(RecyclerView.ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    public RecyclerView.ViewHolder getViewHolder() {
        return this.viewHolder;
    }

    @Override
    public int getViewType() {
        return INPUT_CONTACT_FIELD;
    }
}
