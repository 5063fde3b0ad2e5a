/*
 * Stores the value of the chosen security question in the owner's selectedQuestion. Position 0 is
 * the placeholder and resets selectedQuestion to the placeholder text.
 */
package app.transfer;

import com.google.gson.JsonObject;
import android.view.View;
import android.widget.AdapterView;

import app.biller.model.PicklistItem;

import java.util.ArrayList;

public final class SecurityQuestionSelectListener implements AdapterView.OnItemSelectedListener {

    public final SecretQuestionHelper owner;
    public final JsonObject questionsJson;

    public SecurityQuestionSelectListener(SecretQuestionHelper owner, JsonObject questionsJson) {
        this.owner = owner;
        this.questionsJson = questionsJson;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        SecretQuestionHelper owner = this.owner;

        // The question list is parsed again from questionsJson on every selection.
        ArrayList questions = SecretQuestionHelper.parseJsonToList(questionsJson);

        if (position == 0) {
            owner.selectedQuestion = "Select Security Question*";
        } else {
            // Position p reads item p-1, so position 1 takes the first parsed question. The cast
            // expects each entry to be a PicklistItem.
            owner.selectedQuestion = ((PicklistItem) questions.get(position - 1)).value;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
