/*
 * Stateless list item that carries no data and only reports the INPUT_CONTACT_PROMPT view type.
 */
package com.solvino.objects;

import com.solvino.interfaces.AdapterObject;

public class InputContactPrompt implements AdapterObject {
    public InputContactPrompt() {}

    @Override
    public int getViewType() {
        return INPUT_CONTACT_PROMPT;
    }
}
