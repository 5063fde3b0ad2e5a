/*
 * Connects a secret-question screen to its SecretQuestionHelper view model in both directions.
 * executeBindings() writes the model's message into the answer field. On the first pass only, it
 * also attaches click listeners and an inverse-binding text watcher, which copies edits back into
 * message. Clicks arrive through onClick with the id given to each ClickListener: id 1 validates
 * the chosen question and answer and submits them as a JSON list of add operations, and id 2 opens
 * the terms page. Dirty bit 0x1 marks a new view model and 0x2 the first pass.
 */
package app.databinding;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.adapters.BindingAdapters;
import app.callback.ClickListener;
import app.transfer.SecretQuestionHelper;
import app.util.JsonUtils;

import com.quamemex.mmgplus.R;
import com.quamemex.mmgplus.views.activities.PrivacyPolicyActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SecretQuestionBindingImpl extends SecretQuestionBinding implements ClickListener.ClickHandler {

    /**
     * Slots 4 to 15 come from ids. Slots 0 to 3 are tagged views found by mapBindings, and only
     * those four have their tags cleared in the constructor.
     */
    public static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(R.id.toolbar_customerCare, 4);
        viewIdMap.put(R.id.backImg, 5);
        viewIdMap.put(R.id.tv_toolbarTitle, 6);
        viewIdMap.put(R.id.tv_security_question, 7);
        viewIdMap.put(R.id.tv_security_data, 8);
        viewIdMap.put(R.id.fl_spinner, 9);
        viewIdMap.put(R.id.et_questions, 10);
        viewIdMap.put(R.id.cl_next, 11);
        viewIdMap.put(R.id.tv_next, 12);
        viewIdMap.put(R.id.tv_terms_conditions, 13);
        viewIdMap.put(R.id.tv_byContinuing, 14);
        viewIdMap.put(R.id.tv_byContinuing_, 15);
    }

    /**
     * Created once and attached on the first binding pass; it holds no state of its own and reads
     * viewModel each time it fires.
     */
    public final AnswerTextWatcher answerTextWatcher = new AnswerTextWatcher();
    public long dirtyFlags = -1L;

    /**
     * Built in the constructor with source id 2, which onClick routes to opening the terms page.
     */
    public final ClickListener termsClickListener;
    /**
     * Source id 1, which onClick routes to validation and submission.
     */
    public final ClickListener nextClickListener;

    public SecretQuestionBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 16, null, viewIdMap));
    }

    private SecretQuestionBindingImpl(View root, Object[] bindings) {
        // Slot 3 becomes termsContainer and slot 2 becomes nextButton. The click listeners attach
        // to these two fields, not to the id-mapped cl_next layout.
        super(root, (ImageView) bindings[5], (ConstraintLayout) bindings[3], (Spinner) bindings[10],
                (EditText) bindings[1], (ImageView) bindings[2]);
        final ImageView backImg = (ImageView) bindings[5];
        final ConstraintLayout clNext = (ConstraintLayout) bindings[11];
        final ConstraintLayout clNext1 = (ConstraintLayout) bindings[3];
        final Spinner etQuestions = (Spinner) bindings[10];
        final EditText etSecurity = (EditText) bindings[1];
        final FrameLayout flSpinner = (FrameLayout) bindings[9];
        final ImageView ivPrivacy = (ImageView) bindings[2];
        final Toolbar toolbarCustomerCare = (Toolbar) bindings[4];
        final TextView tvByContinuing = (TextView) bindings[14];
        final TextView tvByContinuing1 = (TextView) bindings[15];
        final TextView tvNext = (TextView) bindings[12];
        final TextView tvSecurityData = (TextView) bindings[8];
        final TextView tvSecurityQuestion = (TextView) bindings[7];
        final TextView tvTermsConditions = (TextView) bindings[13];
        final TextView tvToolbarTitle = (TextView) bindings[6];
        final ConstraintLayout topupFlow = (ConstraintLayout) bindings[0];
        this.termsContainer.setTag(null);
        this.answerEditText.setTag(null);
        this.nextButton.setTag(null);
        topupFlow.setTag(null);
        root.setTag(R.id.dataBinding, this);
        termsClickListener = new ClickListener(this, 2);
        nextClickListener = new ClickListener(this, 1);
        // The first executeBindings() call therefore attaches both listeners and the text watcher. It also
        // writes the message into the answer field, which is null while no view model is set.
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(SecretQuestionHelper ViewModel) {
        // Setting bit 0x1 makes the next pass rewrite the answer field from the new model. If the
        // first pass is still pending, the flags become 0x3 and one pass does both jobs; a later
        // call leaves the listeners as they are.
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Property id 139 is the same one TopUpServiceBindingImpl raises from its setViewModel.
        notifyPropertyChanged(139);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelMessage = null;
        SecretQuestionHelper viewModel = this.viewModel;

        // Mask 0x3 matches either a new view model or the first pass; a null model leaves
        // viewModelMessage null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    viewModelMessage = viewModel.message;
                }
        }
        // Runs only when bit 0x2 is set, which only the constructor does, so the listeners and the
        // watcher are installed once per binding.
        if ((dirtyFlags & 0x2L) != 0) {
            this.termsContainer.setOnClickListener(termsClickListener);
            BindingAdapters.setTextWatcher(this.answerEditText, answerTextWatcher);
            this.nextButton.setOnClickListener(nextClickListener);
        }
        // Written after the watcher is attached. For example, flags of 0x1 alone skip the block
        // above and only refresh the text.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setText(this.answerEditText, viewModelMessage);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // SecretQuestionBinding reserved no observable slots, so there is never a field change to
        // handle.
        return false;
    }

    @Override
    public final void onClick(int sourceId) {
        SecretQuestionHelper viewModel;
        // Each case re-reads viewModel and does nothing while it is null.
        switch(sourceId) {
            case 1 : {
                viewModel = this.viewModel;
                if (viewModel != null) {
                    boolean valid = true;
                    String selectedQuestion = null;
                    String responseText = null;

                    selectedQuestion = viewModel.selectedQuestion;
                    // The comparison ignores case, so the placeholder entry in any casing blocks
                    // submission with a centred toast.
                    if(selectedQuestion.equalsIgnoreCase("Select Security Question*")){
                        valid = false;
                        Toast toast = Toast.makeText(viewModel.activity, "Secret Question is required", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }else{
                        responseText = viewModel.message;
                        // Empty or null answers fail here. Past this check, "abc" (length 3) fails
                        // the next one and "abcd" passes.
                        if(TextUtils.isEmpty(responseText)){
                            valid = false;
                            viewModel.binding.answerEditText.setError("Answer to secret question should be more than 3 characters");
                            viewModel.binding.answerEditText.requestFocus();

                        }else if(responseText.length() < 4){
                            valid = false;
                            viewModel.binding.answerEditText.setError("Answer to secret question should be more than 3 characters");
                            viewModel.binding.answerEditText.requestFocus();
                        }
                    }

                    // Reached only when a real question is chosen and the answer has at least four
                    // characters.
                    if(valid){
                        try {
                            InputMethodManager imm = (InputMethodManager) viewModel.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(viewModel.activity.getCurrentFocus().getWindowToken(), 0);
                        } catch (Exception e) {
                            // the keyboard may have no focused window to hide from
                        }

                        // Builds
                        // {"accountData":[{"op":"add","path":"/secret","value":answer},{"op":"add","path":"/secret_qid","value":question}]};
                        // the question text itself goes into the secret_qid entry.
                        JSONObject jsonObject = new JSONObject();
                        JSONArray jsonArray = new JSONArray();
                        JSONObject accountData = null;
                        try{
                            accountData = new JSONObject();
                            accountData.put("op", "add");
                            accountData.put("path", "/secret");
                            accountData.put("value", responseText);
                            jsonArray.put(accountData);
                            // A fresh object is needed because the first one is already held by
                            // the array, and changing it would change that entry.
                            accountData = new JSONObject();
                            accountData.put("op", "add");
                            accountData.put("path", "/secret_qid");
                            accountData.put("value", selectedQuestion);
                            jsonArray.put(accountData);
                            jsonObject.put("accountData", jsonArray);

                            // The org.json text is converted through JsonUtils.parse and cast to a
                            // Gson JsonObject before the view model submits it.
                            viewModel.submitAnswers((com.google.gson.JsonObject) JsonUtils.parse(jsonObject.toString()));
                        }catch(JSONException e){
                            e.printStackTrace();
                        }
                    }
                }
                break;
            }
            case 2 : {
                viewModel = this.viewModel;
                if (viewModel != null) {
                    // Uses the view model's activity as the context for both building and starting
                    // the intent.
                    Context context = viewModel.activity;
                    Intent intent = new Intent(context, PrivacyPolicyActivity.class);
                    intent.putExtra("activityType", "termsConditions");
                    context.startActivity(intent);
                }
                break;
            }
        }
    }

    // Writes the edited answer back into the view model.
    private final class AnswerTextWatcher implements InverseBindingListener {
        @Override
        public final void onChange() {
            // Fires on each text change. With no view model set the edit is not stored, and
            // onClick later validates whatever message the model holds at that point.
            String answer = BindingAdapters.getText(answerEditText);
            SecretQuestionHelper currentViewModel = viewModel;
            if (currentViewModel != null) {
                currentViewModel.message = answer;
            }
        }
    }
}
