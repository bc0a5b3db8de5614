/*
 * An HTML editor that keeps two copies of its content. A loaded page holds one copy in a
 * contenteditable div, and the Java fields hold the other. Methods change the Java copy directly
 * and also run the matching command in the page through exec. The page's script reports input,
 * selection, focus and touch back through the JavaScript bridge, and those reports update the
 * fields on the UI thread. Reloads rebuild the page from the fields.
 */
package com.example.infoxmed_android.weight.rich;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * An HTML editor: a contenteditable page in the WebView, driven through a small script. The
 * document and the selection the page reports are kept here too, so the edits also hold where no
 * script runs.
 */
public class RichEditor extends WebView {
    /**
     * The script keeps r, a clone of the last selection inside e. Before each command, exec
     * restores r, so commands act on that selection even after focus has moved elsewhere. After
     * each input and each command, sync sends innerHTML and innerText back.
     */
    private static final String SCRIPT = "var e=document.getElementById('e'),r=null;"
            + "function sync(){RE.onInput(e.innerHTML,e.innerText)}"
            + "function restore(){if(r){var s=getSelection();s.removeAllRanges();s.addRange(r)}}"
            + "function exec(c,v){restore();document.execCommand(c,false,v);sync()}"
            + "e.addEventListener('input',sync);"
            + "e.addEventListener('focusin',function(){RE.onFocusIn()});"
            + "e.addEventListener('focusout',function(){RE.onFocusOut()});"
            + "e.addEventListener('touchstart',function(){RE.onTouchStart()});"
            + "document.addEventListener('selectionchange',function(){var s=getSelection();"
            + "if(s.rangeCount&&e.contains(s.anchorNode)){r=s.getRangeAt(0).cloneRange();RE.onSelect(s.toString())}});";
    /**
     * This is the Java copy. onInput overwrites it with the page's HTML, and load() puts it into
     * the page.
     */
    private String html = "";
    /**
     * This holds the plain text of the last selection made in the page. It is not HTML, and
     * setHtml, replaceHTML and a touch start clear it.
     */
    private String selection = "";
    /**
     * This is kept so that load() reapplies the colour after setHtml.
     */
    private int fontColor = 0xFF000000;
    /**
     * This is stored in CSS order (top, right, bottom, left) so that load() can write it into the
     * style directly.
     */
    private int[] padding = new int[4];
    private OnTextChangeListener listener;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        // JavaScript is enabled and this object is exposed as RE before the first load, so the
        // page's script can call back into it.
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(this, "RE");
        load();
    }

    public interface OnTextChangeListener {
        void onTextChange(String text);

        void onSelectContentChange(String content);

        void onCallbackFocusIn();

        void onCallbackFocusOut();

        void onCallbackTouchStart();
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        this.listener = listener;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        // null becomes "". The reload starts a new page, so the saved range r is lost.
        this.html = html == null ? "" : html;
        selection = "";
        load();
    }

    public void setEditorFontColor(int color) {
        fontColor = color;
        // The colour takes effect on the current page now and on later loads through fontColor.
        exec("e.style.color='" + css(color) + "'");
    }

    /** The padding of the text inside the page, in CSS px. */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // The arguments are reordered into CSS shorthand. For example, setPadding(10,20,30,40)
        // gives "20px 30px 40px 10px". The WebView's own view padding is not changed.
        padding = new int[]{top, right, bottom, left};
        exec("e.style.padding='" + top + "px " + right + "px " + bottom + "px " + left + "px'");
    }

    public void setAlignRight() {
        // The Java copy is wrapped in a right-aligned div, while the page runs justifyRight on the
        // restored selection.
        html = "<div style=\"text-align:right\">" + html + "</div>";
        exec("exec('justifyRight')");
    }

    /** Inserts the text in bold at the caret. */
    public void setBolds(String text) {
        // escapeHtml makes the text show literally inside the bold tags.
        insertContent("<b>" + Html.escapeHtml(text) + "</b>");
    }

    /** Colours the selected text. */
    public void setTextColor(int color) {
        // Only the first literal occurrence of the selected text in the HTML is wrapped. quote and
        // quoteReplacement keep regex characters and $ literal. For example, "a+b" in red becomes
        // <font color="#FF0000">a+b</font>.
        if (!selection.isEmpty() && html.contains(selection)) {
            html = html.replaceFirst(java.util.regex.Pattern.quote(selection),
                    java.util.regex.Matcher.quoteReplacement("<font color=\"" + css(color) + "\">" + selection + "</font>"));
        }
        exec("exec('foreColor','" + css(color) + "')");
    }

    public void clearFocusEditor() {
        exec("e.blur()");
    }

    /** Replaces the selected text with the given HTML. */
    public void replaceHTML(String content) {
        if (!selection.isEmpty() && html.contains(selection)) {
            // If the selection is empty or does not appear literally in the HTML, the Java copy is
            // left as it is.
            html = html.replaceFirst(java.util.regex.Pattern.quote(selection), java.util.regex.Matcher.quoteReplacement(content));
        }
        selection = "";
        // JSONObject.quote turns the HTML into a JavaScript string literal, with quotes and
        // backslashes escaped.
        exec("exec('insertHTML'," + JSONObject.quote(content) + ")");
        // The listener gets plain text from the Java copy, not the page's innerText.
        textChanged();
    }

    /** Inserts the given HTML at the caret: after the selection, or at the end without one. */
    public void insertContent(String content) {
        // For example, html "abcXYdef" with selection "XY" gives at = 3, and the content goes
        // between "abcXY" and "def". With no selection, or one that is not found, the content is
        // appended.
        int at = selection.isEmpty() ? -1 : html.indexOf(selection);
        html = at < 0 ? html + content : html.substring(0, at + selection.length()) + content + html.substring(at + selection.length());
        // collapse(false) moves the saved range to its end, so the inserted HTML follows the
        // selection instead of replacing it.
        exec("if(r)r.collapse(false);exec('insertHTML'," + JSONObject.quote(content) + ")");
        textChanged();
    }

    @JavascriptInterface
    public void onInput(String html, String text) {
        // Bridge methods run on a WebView background thread, so post moves the field updates and
        // listener calls onto the UI thread.
        post(() -> {
            // The page's HTML replaces the Java copy, including any edit made on the Java side
            // only.
            this.html = html;
            if (listener != null) {
                listener.onTextChange(text);
            }
        });
    }

    @JavascriptInterface
    public void onSelect(String text) {
        post(() -> {
            selection = text;
            if (listener != null) {
                listener.onSelectContentChange(text);
            }
        });
    }

    @JavascriptInterface
    public void onFocusIn() {
        post(() -> {
            if (listener != null) {
                listener.onCallbackFocusIn();
            }
        });
    }

    @JavascriptInterface
    public void onFocusOut() {
        post(() -> {
            if (listener != null) {
                listener.onCallbackFocusOut();
            }
        });
    }

    @JavascriptInterface
    public void onTouchStart() {
        post(() -> {
            // After a touch, the Java copy has no selection, so insertContent appends until a new
            // selection is reported.
            selection = "";
            if (listener != null) {
                listener.onCallbackTouchStart();
            }
        });
    }

    private void textChanged() {
        if (listener != null) {
            // The Java copy is converted from HTML to plain text for the listener.
            listener.onTextChange(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString());
        }
    }

    private void load() {
        // The base URL is null. Colour, padding and content come from the fields, so they survive
        // reloads, but the page-side range r does not.
        loadDataWithBaseURL(null, "<html><head><meta name=\"viewport\" content=\"width=device-width\"></head><body style=\"margin:0\">"
                + "<div id=\"e\" contenteditable=\"true\" style=\"outline:none;min-height:100vh;color:" + css(fontColor)
                + ";padding:" + padding[0] + "px " + padding[1] + "px " + padding[2] + "px " + padding[3] + "px\">" + html
                + "</div><script>" + SCRIPT + "</script></body></html>", "text/html", "utf-8", null);
    }

    private void exec(String script) {
        // The script runs in the currently loaded page, and its result is discarded.
        evaluateJavascript(script, null);
    }

    private static String css(int color) {
        // The alpha byte is dropped. For example, 0x80FF0000 becomes "#FF0000".
        return String.format("#%06X", color & 0xFFFFFF);
    }
}
