/*
 * Keeps a TextView and a bound string in step in both directions. setText writes only when the
 * content really differs, the getters read the view's text as a plain String, and setTextWatcher
 * keeps at most one listener-calling watcher per view. Every other method just delegates to one of
 * these three, and WATCHERS is the state they share.
 */
package app.adapters;

import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.databinding.InverseBindingListener;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Two-way text binding of the bindings: write the model's text into a view without disturbing an
 * unchanged text (and its cursor), read the view's text back, and tell the binding when the user
 * edits it.
 */
public final class BindingAdapters {

    /**
     * Keys are held weakly, so an entry does not keep a discarded view alive. Each entry holds the
     * watcher this class added last, so that watcher can be removed later.
     */
    private static final Map<TextView, TextWatcher> WATCHERS = new WeakHashMap<>();

    private BindingAdapters() {
    }

    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        // The same object, or null onto an empty view, means there is nothing to write, so the
        // view and its cursor are left alone.
        if (text == oldText || (text == null && oldText.length() == 0)) {
            return;
        }
        // Styled text is compared with its own equals. Plain text is compared char by char, so a
        // String "ab" against the view's Editable "ab" counts as unchanged, although String.equals
        // would say false.
        if (text instanceof Spanned) {
            if (text.equals(oldText)) {
                return;
            }
        } else if (!haveContentsChanged(text, oldText)) {
            return;
        }
        view.setText(text);
    }

    public static void bindText(TextView view, CharSequence text) {
        setText(view, text);
    }

    public static void setTextValue(TextView view, CharSequence text) {
        setText(view, text);
    }

    /**
     * toString drops any spans and gives the model a plain String.
     */
    public static String getTextString(TextView view) {
        return view.getText().toString();
    }

    public static String getText(TextView view) {
        return getTextString(view);
    }

    public static String getTextValue(TextView view) {
        return getTextString(view);
    }

    public static String textOf(TextView view) {
        return getTextString(view);
    }

    /**
     * Calls the listener on every text change of the view. A watcher set earlier through this
     * method is replaced; a null listener only removes it.
     */
    public static void setTextWatcher(TextView view, final InverseBindingListener listener) {
        TextWatcher newWatcher = null;
        if (listener != null) {
            newWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // This fires on every change, including new text written by setText, not only
                    // on user edits.
                    listener.onChange();
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };
        }
        // Both put and remove return the previous mapping, so oldWatcher is the watcher added last
        // for this view, or null. It is removed before the new one is added, so the view never
        // runs two of these watchers.
        TextWatcher oldWatcher = newWatcher != null ? WATCHERS.put(view, newWatcher) : WATCHERS.remove(view);
        if (oldWatcher != null) {
            view.removeTextChangedListener(oldWatcher);
        }
        if (newWatcher != null) {
            view.addTextChangedListener(newWatcher);
        }
    }

    public static void bindTextWatcher(TextView view, InverseBindingListener listener) {
        setTextWatcher(view, listener);
    }

    public static void addTextWatcher(TextView view, InverseBindingListener listener) {
        setTextWatcher(view, listener);
    }

    public static void bindListener(TextView view, InverseBindingListener listener) {
        setTextWatcher(view, listener);
    }

    /**
     * Null against non-null differs, and two nulls are equal. Otherwise the lengths must match and
     * then every char, so "abc" against "abd" first differs at index 2.
     */
    private static boolean haveContentsChanged(CharSequence str1, CharSequence str2) {
        if ((str1 == null) != (str2 == null)) {
            return true;
        } else if (str1 == null) {
            return false;
        }
        int length = str1.length();
        if (length != str2.length()) {
            return true;
        }
        for (int i = 0; i < length; i++) {
            if (str1.charAt(i) != str2.charAt(i)) {
                return true;
            }
        }
        return false;
    }
}
