// Stand-in for com.santalu.maskedittext.MaskEditText (the mask-edittext library; no registry serves
// it): an edit text that lays what is typed out along a mask and gives back the typed characters.
// The mask comes from the layout attribute app:met_mask (e.g. "(592) ###-####"), where each
// app:met_replacement character (default '#') takes one typed letter or digit and every other mask
// character is put in as it stands (a typed character equal to it is taken as that character).
// getRawText() returns the characters in the replacement places. Without a mask the text is left as
// typed. The app declares the two attributes in its res/values.
package com.santalu.maskedittext;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MaskEditText extends AppCompatEditText {

    private String mask;
    private char replacement = '#';
    private boolean formatting;

    public MaskEditText(Context context) {
        this(context, null);
    }

    public MaskEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public MaskEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("met_mask".equals(name)) {
                    mask = attrs.getAttributeValue(i);
                } else if ("met_replacement".equals(name)) {
                    String value = attrs.getAttributeValue(i);
                    if (value != null && value.length() > 0) {
                        replacement = value.charAt(0);
                    }
                }
            }
        }
        if (mask != null && mask.isEmpty()) {
            mask = null;
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting || mask == null) {
                    return;
                }
                String formatted = format(s);
                if (!formatted.contentEquals(s)) {
                    formatting = true;
                    s.replace(0, s.length(), formatted);
                    formatting = false;
                    setSelection(s.length());
                }
            }
        });
        // text given in the layout is laid out too
        CharSequence initial = getText();
        if (mask != null && initial != null && initial.length() > 0) {
            setText(initial);
        }
    }

    /** The characters in the mask's replacement places. */
    public String getRawText() {
        CharSequence text = getText();
        if (text == null) {
            return "";
        }
        if (mask == null) {
            return text.toString();
        }
        StringBuilder raw = new StringBuilder();
        for (int i = 0; i < text.length() && i < mask.length(); i++) {
            if (mask.charAt(i) == replacement) {
                raw.append(text.charAt(i));
            }
        }
        return raw.toString();
    }

    private String format(CharSequence text) {
        StringBuilder out = new StringBuilder();
        int next = 0;
        // mask characters are put in only while typed characters follow, so none trails the text;
        // typed characters past the end of the mask are dropped
        for (int i = 0; i < mask.length() && next < text.length(); i++) {
            char m = mask.charAt(i);
            if (m == replacement) {
                while (next < text.length() && !Character.isLetterOrDigit(text.charAt(next))) {
                    next++;
                }
                if (next < text.length()) {
                    out.append(text.charAt(next++));
                }
            } else {
                out.append(m);
                if (text.charAt(next) == m) {
                    next++;
                }
            }
        }
        return out.toString();
    }
}
