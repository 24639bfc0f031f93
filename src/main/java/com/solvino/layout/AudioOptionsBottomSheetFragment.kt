/*
 * Shows a bottom sheet for choosing the call's audio output: earpiece, speakerphone or bluetooth.
 * onCreateView inflates the layout. onViewCreated then adds row icons, expands the sheet once its
 * dialog appears, and marks the row that matches the output the Audio singleton currently holds.
 * It also wires each output row to call selectOutput on that same singleton and then close the
 * sheet. The header row only closes the sheet.
 */
package com.solvino.layout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.garbeno.rtc.audio.Audio
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solvino.R
import com.solvino.media.MediaUtil

class AudioOptionsBottomSheetFragment : BottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.audio_options_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The header row gets a trailing arrow icon and each output row a leading icon; all four
        // ids must exist in audio_options_bottom_sheet, since the same ids are looked up again
        // below for selection and clicks.
        MediaUtil.setTextViewDrawableRight(
            context,
            requireView().findViewById(R.id.audioOptions),
            R.drawable.down_carrot
        )
        MediaUtil.setTextViewDrawableLeft(
            context,
            requireView().findViewById(R.id.earpiece),
            R.drawable.button_earpiece
        )
        MediaUtil.setTextViewDrawableLeft(
            context,
            requireView().findViewById(R.id.speakerPhone),
            R.drawable.button_speaker_phone
        )
        MediaUtil.setTextViewDrawableLeft(
            context,
            requireView().findViewById(R.id.bluetooth),
            R.drawable.button_bluetooth
        )

        // Expand the sheet by default when it is shown
        dialog?.setOnShowListener {
            // The cast holds because BottomSheetDialogFragment's default dialog is a
            // BottomSheetDialog.
            val bottomSheetDialog = it as BottomSheetDialog
            // design_bottom_sheet is the Material library's container for the sheet content; if it
            // is not found, the sheet keeps its default collapsed or peek state.
            val sheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            sheet?.let {
                BottomSheetBehavior.from(sheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        // Select the current state of output
        when (Audio.getInstance().selectedOutput) {
            Audio.EARPIECE -> requireView().findViewById<UberTextView>(R.id.earpiece).isSelected = true
            Audio.SPEAKERPHONE -> requireView().findViewById<UberTextView>(R.id.speakerPhone).isSelected = true
            Audio.BLUETOOTH -> requireView().findViewById<UberTextView>(R.id.bluetooth).isSelected = true
        }

        // Click listeners
        requireView().findViewById<UberTextView>(R.id.audioOptions).setOnClickListener {
            // dismissAllowingStateLoss does not throw when the fragment's state has already been
            // saved, which plain dismiss would.
            dismissAllowingStateLoss()
        }
        requireView().findViewById<UberTextView>(R.id.earpiece).setOnClickListener {
            // The output passed must match the one read above for this row, so the sheet reopens
            // with this row selected.
            Audio.getInstance().selectOutput(Audio.EARPIECE);
            dismissAllowingStateLoss()
        }
        requireView().findViewById<UberTextView>(R.id.speakerPhone).setOnClickListener {
            // The output is stored before the sheet closes, so the next opening of the sheet reads
            // the new value.
            Audio.getInstance().selectOutput(Audio.SPEAKERPHONE);
            dismissAllowingStateLoss()
        }
        requireView().findViewById<UberTextView>(R.id.bluetooth).setOnClickListener {
            Audio.getInstance().selectOutput(Audio.BLUETOOTH);
            dismissAllowingStateLoss()
        }
    }
}
