/*
 * Shows one editable contact input (phone, email or company) backed by an InputContactField model.
 * setData links the model to this holder, attaches fresh text watchers for the field's type, then
 * loads the text, hint, error and delete state. Edits are copied back into the model and, for
 * phone and email, decide whether the delete button shows. Delete and focus events go with the
 * adapter position to an InputContactAdapter; any other adapter only produces a log line.
 */
package com.solvino.viewholder;

import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garbeno.common.Logger;
import com.solvino.R;
import com.solvino.SolviNo;
import com.solvino.adapter.InputContactAdapter;
import com.solvino.adapter.UberAdapter;
import com.solvino.layout.UberEditText;
import com.solvino.objects.InputContactField;
import com.solvino.util.ViewUtil;

public class InputContactFieldViewHolder extends UberViewHolder {
    private static final String TAG = "InputContactFieldViewHolder";

    @BindView(R.id.content)
    UberEditText content;
    @BindView(R.id.delete)
    View delete;

    private int editContactInputType;

    public static InputContactFieldViewHolder instantiate(SolviNo uber, UberAdapter adapter, ViewGroup parent) {
        return new InputContactFieldViewHolder(uber, createView(parent, R.layout.input_contact_field), adapter);
    }

    private InputContactFieldViewHolder(SolviNo uber, View itemView, UberAdapter adapter) {
        super(uber, itemView, adapter);

        ButterKnife.bind(this, itemView);
    }

    public void setData(InputContactField field) {
        field.setViewHolder(this);
        editContactInputType = field.getInputType();

        // Holders are reused, so watchers for the previously bound field are removed; otherwise
        // edits here would be written into that field's model.
        content.removeAllTextChangedListeners();

        // Input types other than these three get no watcher, so their edits are not copied back to
        // the model.
        switch (field.getInputType()) {

            // phone number field
            case InputContactField.PHONE:
                content.setInputType(InputType.TYPE_CLASS_PHONE);
                content.addTextChangedListener(new UberTextChangedListener(field));
                // Formats the phone number as it is typed.
                content.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
                break;
            // e-mail field
            case InputContactField.EMAIL:
                content.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                content.addTextChangedListener(new UberTextChangedListener(field));
                break;
            case InputContactField.COMPANY:
                content.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                content.addTextChangedListener(new UberTextChangedListener(field));
                break;
        }

        // The watchers are already attached, so this setText runs afterTextChanged. That stores
        // the text in the model and, for phone or email, updates the showDelete flag before it is
        // read below.
        content.setText(field.getText());
        content.setHint(field.getHint());
        content.setOnFocusChangeListener(new FocusChangeListener());

        if (field.isErrorShowing()) {
            ViewUtil.setRoundedEditTextError(uber, content, uber.getString(R.string.phone_or_email_req));
        } else {
            ViewUtil.clearRoundedEditTextError(uber, content);
        }

        // Example: the only phone field, with empty text, has showDelete false, so delete is
        // hidden.
        delete.setVisibility(field.isShowDelete() ? View.VISIBLE : View.GONE);
    }

    /**
     * Changes only the view and leaves the model's showDelete flag as it is, so the next setData
     * restores the model's state.
     */
    public void hideDeleteButton() {

        delete.setVisibility(View.GONE);
    }

    public void showDeleteButton() {
        delete.setVisibility(View.VISIBLE);
    }

    /**
     * Clearing the text first runs the watcher, so the model holds empty text before the adapter
     * removes the input at this holder's position.
     */
    @OnClick(R.id.delete)
    public void onClick(View view) {
        content.setText("");

        if (adapter instanceof InputContactAdapter) {
            ((InputContactAdapter)adapter).removeInput(editContactInputType, getAdapterPosition());
        } else {
            Logger.log(TAG, "Adapter unable to resolve method removeInput");
        }
    }

    /**
     * A new instance is set on each bind and replaces the previous one, since a view holds a
     * single focus listener.
     */
    private class FocusChangeListener implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (adapter instanceof InputContactAdapter) {
                ((InputContactAdapter) adapter).onEditTextFocusChanged(getAdapterPosition(), hasFocus);
            } else {
                Logger.log(TAG, "Adapter unable to resolve method onEditTextFocusChanged");
            }
        }
    }

    private class UberTextChangedListener implements TextWatcher {
        final InputContactField inputContactField;

        UberTextChangedListener(InputContactField inputContactField) {

            this.inputContactField = inputContactField;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            inputContactField.setText(s.toString());

            if (adapter instanceof InputContactAdapter) {
                InputContactAdapter contactAdapter = (InputContactAdapter) adapter;
                int inputType = inputContactField.getInputType();

                // keep the last empty phone/e-mail field from being deletable
                if (inputType == InputContactField.PHONE || inputType == InputContactField.EMAIL) {
                    // Example: with one phone field, clearing it hides delete and typing a digit
                    // shows it again. With two phone fields, delete stays visible even when a
                    // field is empty.
                    if (contactAdapter.getInputTypeCount(inputType) == 1 && TextUtils.isEmpty(s.toString())) {
                        delete.setVisibility(View.GONE);
                        inputContactField.setShowDelete(false);
                    } else {
                        delete.setVisibility(View.VISIBLE);
                        inputContactField.setShowDelete(true);
                    }
                }
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
