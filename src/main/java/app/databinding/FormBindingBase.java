package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.santalu.maskedittext.MaskEditText;

import app.transfer.DobForm;

/**
 * Abstract holder for the views of a multi-step form bound to a DobForm. Subclasses cast views out
 * of their bindings array and pass them in; this class only stores them and exposes them as public
 * final fields.
 */
public abstract class FormBindingBase extends ViewDataBinding {
    public final EditText fieldOne;
    public final EditText fieldTwo;
    public final EditText fieldThree;
    public final EditText fieldFour;
    public final EditText fieldFive;
    public final EditText fieldSix;
    public final EditText fieldSeven;
    public final EditText fieldEight;
    public final EditText fieldNine;
    public final EditText fieldTen;
    public final EditText fieldEleven;
    public final EditText fieldTwelve;
    public final EditText fieldThirteen;
    public final TextView labelOne;
    public final EditText fieldFourteen;
    public final EditText fieldFifteen;
    public final EditText fieldSixteen;
    public final EditText fieldSeventeen;
    public final EditText fieldEighteen;
    public final EditText fieldNineteen;
    public final EditText fieldTwenty;
    public final EditText fieldTwentyOne;
    public final EditText fieldTwentyTwo;
    public final EditText fieldTwentyThree;
    public final EditText fieldTwentyFour;
    public final EditText fieldTwentyFive;
    public final EditText fieldTwentySix;
    public final EditText fieldTwentySeven;
    public final EditText fieldTwentyEight;
    public final EditText fieldTwentyNine;
    public final EditText fieldThirty;
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final ImageView iconThree;
    public final ConstraintLayout layoutStepOne;
    public final ConstraintLayout layoutStepTwo;
    public final ConstraintLayout layoutStepThree;
    public final ConstraintLayout layoutStepFour;
    public final ConstraintLayout layoutStepFive;
    public final ConstraintLayout layoutStepSix;
    public final ConstraintLayout layoutStepSeven;
    public final ConstraintLayout layoutStepEight;
    public final Spinner spinnerOne;
    public final Spinner spinnerTwo;
    public final Spinner spinnerThree;
    public final Spinner spinnerFour;
    public final Spinner spinnerFive;
    public final Spinner spinnerSix;
    public final Spinner spinnerSeven;
    public final Spinner spinnerEight;
    public final Spinner spinnerNine;
    public final Spinner spinnerTen;
    public final Spinner spinnerEleven;
    public final Spinner spinnerTwelve;
    public final Spinner spinnerThirteen;
    public final Spinner spinnerFourteen;
    public final Spinner spinnerFifteen;
    public final Spinner spinnerSixteen;
    public final Spinner spinnerSeventeen;
    public final Spinner spinnerEighteen;
    public final Spinner spinnerNineteen;
    public final MaskEditText maskedFieldOne;
    public final MaskEditText maskedFieldTwo;
    public final MaskEditText maskedFieldThree;
    public final MaskEditText maskedFieldFour;
    public final MaskEditText maskedFieldFive;
    public final MaskEditText maskedFieldSix;
    public final AppCompatAutoCompleteTextView autoCompleteField;
    public final AppCompatAutoCompleteTextView autoCompleteFieldTwo;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final TextView labelFour;
    public final TextView labelFive;
    /**
     * Not final: it is set through setViewModel after construction and is null until then, so code
     * reading it must allow for null.
     */
    public DobForm viewModel;

    /**
     * The parameter order differs from the field order and must match exactly what subclasses
     * pass. Many neighbouring parameters share a type (EditText, Spinner, MaskEditText). Swapping
     * two of the same type still compiles but silently binds each field to the other's view. A
     * swap across types fails to compile.
     */
    public FormBindingBase(
            View view,
            ConstraintLayout layoutStepOne,
            ConstraintLayout layoutStepTwo,
            ConstraintLayout layoutStepThree,
            ConstraintLayout layoutStepFour,
            ConstraintLayout layoutStepFive,
            ConstraintLayout layoutStepSix,
            ConstraintLayout layoutStepSeven,
            ConstraintLayout layoutStepEight,
            EditText fieldOne,
            EditText fieldTwo,
            EditText fieldThree,
            EditText fieldFour,
            MaskEditText maskedFieldOne,
            EditText fieldFive,
            EditText fieldSix,
            EditText fieldSeven,
            Spinner spinnerOne,
            Spinner spinnerTwo,
            MaskEditText maskedFieldTwo,
            EditText fieldEight,
            AppCompatAutoCompleteTextView autoCompleteField,
            MaskEditText maskedFieldThree,
            EditText fieldNine,
            EditText fieldTen,
            EditText fieldEleven,
            EditText fieldTwelve,
            MaskEditText maskedFieldFour,
            Spinner spinnerThree,
            EditText fieldThirteen,
            TextView labelOne,
            EditText fieldFourteen,
            Spinner spinnerFour,
            EditText fieldFifteen,
            Spinner spinnerFive,
            EditText fieldSixteen,
            MaskEditText maskedFieldFive,
            EditText fieldSeventeen,
            EditText fieldEighteen,
            Spinner spinnerSix,
            EditText fieldNineteen,
            Spinner spinnerSeven,
            EditText fieldTwenty,
            EditText fieldTwentyOne,
            EditText fieldTwentyTwo,
            Spinner spinnerEight,
            MaskEditText maskedFieldSix,
            Spinner spinnerNine,
            EditText fieldTwentyThree,
            EditText fieldTwentyFour,
            Spinner spinnerTen,
            EditText fieldTwentyFive,
            Spinner spinnerEleven,
            Spinner spinnerTwelve,
            EditText fieldTwentySix,
            EditText fieldTwentySeven,
            EditText fieldTwentyEight,
            EditText fieldTwentyNine,
            Spinner spinnerThirteen,
            EditText fieldThirty,
            ImageView iconOne,
            ImageView iconTwo,
            ImageView iconThree,
            Spinner spinnerFourteen,
            Spinner spinnerFifteen,
            Spinner spinnerSixteen,
            Spinner spinnerSeventeen,
            Spinner spinnerEighteen,
            Spinner spinnerNineteen,
            AppCompatAutoCompleteTextView autoCompleteFieldTwo,
            TextView labelTwo,
            TextView labelThree,
            TextView labelFour,
            TextView labelFive) {
        super(1, view, null);
        // Each field is assigned exactly once, here. Because they are final they cannot be
        // replaced later, so a wrong view has to be corrected in the subclass that supplies it.
        this.layoutStepOne = layoutStepOne;
        this.layoutStepTwo = layoutStepTwo;
        this.layoutStepThree = layoutStepThree;
        this.layoutStepFour = layoutStepFour;
        this.layoutStepFive = layoutStepFive;
        this.layoutStepSix = layoutStepSix;
        this.layoutStepSeven = layoutStepSeven;
        this.layoutStepEight = layoutStepEight;
        this.fieldOne = fieldOne;
        this.fieldTwo = fieldTwo;
        this.fieldThree = fieldThree;
        this.fieldFour = fieldFour;
        this.maskedFieldOne = maskedFieldOne;
        this.fieldFive = fieldFive;
        this.fieldSix = fieldSix;
        this.fieldSeven = fieldSeven;
        this.spinnerOne = spinnerOne;
        this.spinnerTwo = spinnerTwo;
        this.maskedFieldTwo = maskedFieldTwo;
        this.fieldEight = fieldEight;
        this.autoCompleteField = autoCompleteField;
        this.maskedFieldThree = maskedFieldThree;
        this.fieldNine = fieldNine;
        this.fieldTen = fieldTen;
        this.fieldEleven = fieldEleven;
        this.fieldTwelve = fieldTwelve;
        this.maskedFieldFour = maskedFieldFour;
        this.spinnerThree = spinnerThree;
        this.fieldThirteen = fieldThirteen;
        this.labelOne = labelOne;
        this.fieldFourteen = fieldFourteen;
        this.spinnerFour = spinnerFour;
        this.fieldFifteen = fieldFifteen;
        this.spinnerFive = spinnerFive;
        this.fieldSixteen = fieldSixteen;
        this.maskedFieldFive = maskedFieldFive;
        this.fieldSeventeen = fieldSeventeen;
        this.fieldEighteen = fieldEighteen;
        this.spinnerSix = spinnerSix;
        this.fieldNineteen = fieldNineteen;
        this.spinnerSeven = spinnerSeven;
        this.fieldTwenty = fieldTwenty;
        this.fieldTwentyOne = fieldTwentyOne;
        this.fieldTwentyTwo = fieldTwentyTwo;
        this.spinnerEight = spinnerEight;
        this.maskedFieldSix = maskedFieldSix;
        this.spinnerNine = spinnerNine;
        this.fieldTwentyThree = fieldTwentyThree;
        this.fieldTwentyFour = fieldTwentyFour;
        this.spinnerTen = spinnerTen;
        this.fieldTwentyFive = fieldTwentyFive;
        this.spinnerEleven = spinnerEleven;
        this.spinnerTwelve = spinnerTwelve;
        this.fieldTwentySix = fieldTwentySix;
        this.fieldTwentySeven = fieldTwentySeven;
        this.fieldTwentyEight = fieldTwentyEight;
        this.fieldTwentyNine = fieldTwentyNine;
        this.spinnerThirteen = spinnerThirteen;
        this.fieldThirty = fieldThirty;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.spinnerFourteen = spinnerFourteen;
        this.spinnerFifteen = spinnerFifteen;
        this.spinnerSixteen = spinnerSixteen;
        this.spinnerSeventeen = spinnerSeventeen;
        this.spinnerEighteen = spinnerEighteen;
        this.spinnerNineteen = spinnerNineteen;
        this.autoCompleteFieldTwo = autoCompleteFieldTwo;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
    }

    /**
     * Each subclass decides which of its views and pending flags respond to a new DobForm. Passing
     * null is allowed by the signature, and the subclass decides how to handle it.
     */
    public abstract void setViewModel(DobForm viewModel);
}
