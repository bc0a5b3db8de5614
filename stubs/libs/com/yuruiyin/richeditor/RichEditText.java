// Stand-in for RichEditor (com.yuruiyin.richeditor.RichEditText), which no registry serves: only the members this app calls.
package com.yuruiyin.richeditor;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.CharacterStyle;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.widget.EditText;

import com.yuruiyin.richeditor.model.StyleBtnVm;

import java.util.ArrayList;
import java.util.List;

/**
 * An EditText with toggle buttons for character styles ("bold", "italic", "underline",
 * "strike_through"). Tapping a button's view toggles the style: a selected range gets (or loses)
 * the style at once, and while the style is on, newly typed text gets it. The button icon shows the
 * lit or normal resource; moving the cursor updates the buttons to the style found there.
 */
public class RichEditText extends EditText {
    private final List<StyleBtnVm> buttons = new ArrayList<>();
    private final List<Boolean> active = new ArrayList<>();

    public RichEditText(Context context) {
        super(context);
        init();
    }

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RichEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count <= 0 || !(s instanceof Spannable)) {
                    return;
                }
                for (int i = 0; i < buttons.size(); i++) {
                    if (active.get(i)) {
                        applyStyle((Spannable) s, buttons.get(i).getType(), start, start + count);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /** Registers a style button: its clicked view toggles the style. */
    public void initStyleButton(StyleBtnVm styleBtnVm) {
        if (styleBtnVm == null) {
            return;
        }
        buttons.add(styleBtnVm);
        active.add(false);
        final int index = buttons.size() - 1;
        showIcon(index);
        if (styleBtnVm.getClickedView() != null) {
            styleBtnVm.getClickedView().setOnClickListener(v -> toggle(index));
        }
    }

    private void toggle(int index) {
        boolean on = !active.get(index);
        active.set(index, on);
        showIcon(index);
        int start = getSelectionStart();
        int end = getSelectionEnd();
        Editable text = getText();
        if (text != null && start >= 0 && end > start) {
            String type = buttons.get(index).getType();
            if (on) {
                applyStyle(text, type, start, end);
            } else {
                removeStyle(text, type, start, end);
            }
        }
    }

    private void showIcon(int index) {
        StyleBtnVm vm = buttons.get(index);
        if (vm.getIvIcon() == null) {
            return;
        }
        int res = active.get(index) ? vm.getIconLightResId() : vm.getIconNormalResId();
        if (res != 0) {
            vm.getIvIcon().setImageResource(res);
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (buttons == null || getText() == null || selStart < 0) {
            return; // called from the super constructor before the fields exist
        }
        Editable text = getText();
        int from = selStart == selEnd ? Math.max(0, selStart - 1) : selStart;
        int to = selStart == selEnd ? selStart : selEnd;
        if (to <= from) {
            return;
        }
        for (int i = 0; i < buttons.size(); i++) {
            boolean covered = false;
            for (CharacterStyle span : text.getSpans(from, to, CharacterStyle.class)) {
                if (matches(span, buttons.get(i).getType()) && text.getSpanStart(span) <= from && text.getSpanEnd(span) >= to) {
                    covered = true;
                    break;
                }
            }
            if (active.get(i) != covered) {
                active.set(i, covered);
                showIcon(i);
            }
        }
    }

    private static CharacterStyle newSpan(String type) {
        if (type == null) {
            return null;
        }
        switch (type) {
            case "bold":
                return new StyleSpan(Typeface.BOLD);
            case "italic":
                return new StyleSpan(Typeface.ITALIC);
            case "underline":
                return new UnderlineSpan();
            case "strike_through":
                return new StrikethroughSpan();
            default:
                return null;
        }
    }

    private static boolean matches(CharacterStyle span, String type) {
        if (type == null) {
            return false;
        }
        switch (type) {
            case "bold":
                return span instanceof StyleSpan && ((StyleSpan) span).getStyle() == Typeface.BOLD;
            case "italic":
                return span instanceof StyleSpan && ((StyleSpan) span).getStyle() == Typeface.ITALIC;
            case "underline":
                return span instanceof UnderlineSpan;
            case "strike_through":
                return span instanceof StrikethroughSpan;
            default:
                return false;
        }
    }

    private static void applyStyle(Spannable text, String type, int start, int end) {
        CharacterStyle span = newSpan(type);
        if (span != null) {
            text.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private static void removeStyle(Spannable text, String type, int start, int end) {
        for (CharacterStyle span : text.getSpans(start, end, CharacterStyle.class)) {
            if (!matches(span, type)) {
                continue;
            }
            int s = text.getSpanStart(span);
            int e = text.getSpanEnd(span);
            text.removeSpan(span);
            if (s < start) {
                applyStyle(text, type, s, start);
            }
            if (e > end) {
                applyStyle(text, type, end, e);
            }
        }
    }
}
