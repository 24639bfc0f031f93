/*
 * Shows the add row under a group of contact inputs. setData sets the title, keeps the input type
 * to add, and marks the row blue or grey through the icon's image level and the title color. A tap
 * reads that level back: grey shows a maximum-entries toast, while blue asks an
 * InputContactAdapter to add an input of the kept type. setData must therefore run before the row
 * can be tapped.
 */
package com.solvino.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garbeno.common.Logger;
import com.solvino.R;
import com.solvino.SolviNo;
import com.solvino.adapter.InputContactAdapter;
import com.solvino.adapter.UberAdapter;
import com.solvino.objects.InputContactAddNew;
import com.solvino.util.GlobalUtil;

public class InputContactAddNewViewHolder extends UberViewHolder {
    private static final String TAG = "InputContactAddNewViewHolder";

    @BindView(R.id.layout)
    View layout;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.addNew)
    ImageView addNew;

    /**
     * Input type from the last setData, handed back to the adapter on tap.
     */
    private int editContactInputType;

    /**
     * Image levels for the add icon; the level set in setData is the only state onClick uses to
     * tell an enabled row from a greyed one.
     */
    private final int BLUE_ADD_NEW_IMAGE_LEVEL = 0;
    private final int GREY_ADD_NEW_IMAGE_LEVEL = 1;

    private InputContactAddNewViewHolder(SolviNo uber, View itemView, UberAdapter adapter) {
        super(uber, itemView, adapter);

        ButterKnife.bind(this, itemView);
    }

    public static InputContactAddNewViewHolder instantiate(SolviNo uber, UberAdapter adapter, ViewGroup parent) {
        return new InputContactAddNewViewHolder(uber, createView(parent, R.layout.input_contact_add_new), adapter);
    }

    public void setData(InputContactAddNew addNewInput) {
        title.setText(addNewInput.getAddTitle());
        editContactInputType = addNewInput.getAddNewType();

        if (addNewInput.isGreyedOut()) {
            addNew.setImageLevel(GREY_ADD_NEW_IMAGE_LEVEL);
            title.setTextColor(uber.getResources().getColor(R.color.light_gray1));
        } else {
            addNew.setImageLevel(BLUE_ADD_NEW_IMAGE_LEVEL);
            title.setTextColor(uber.getResources().getColor(R.color.ultramarine_blue));
        }
    }

    @OnClick(R.id.layout)
    public void onClick(View view) {
        if (addNew.getDrawable().getLevel() == GREY_ADD_NEW_IMAGE_LEVEL) {
            GlobalUtil.toast(uber, uber.getString(R.string.max_entries));
            return;
        }

        // Other adapters have no addNewInput, so the tap is only logged.
        if (adapter instanceof InputContactAdapter) {
            ((InputContactAdapter)adapter).addNewInput(editContactInputType);
        } else {
            Logger.log(TAG, "Adapter unable to resolve method addNewInput");
        }
    }
}
