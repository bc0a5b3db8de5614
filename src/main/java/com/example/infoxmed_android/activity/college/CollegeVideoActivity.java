/*
 * Lets the user edit Markdown passed in the "content" intent extra, rendered as HTML in a
 * RichEditor, and revise it with an AI prompt. Sending from the bottom chat view opens
 * DocumentCanvasPopWindow with the prompt, the current selection and the document's plain text.
 * The popup calls back to either replace the whole document, replace the selection or insert text.
 * Two fields shared by the editor callbacks decide what the popup sees: mSelectContent holds the
 * latest selection, and mChangeContent holds the plain text of the document.
 */
package com.example.infoxmed_android.activity.college;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.adapter.college.viewholder.DocumentCanvasPopWindow;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.example.infoxmed_android.weight.rich.RichEditor;
import com.example.infoxmed_android.weight.search.CustomChatBottomView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;

import org.commonmark.node.Node;
import org.commonmark.parser.Parser;
import org.commonmark.renderer.html.HtmlRenderer;

public class CollegeVideoActivity extends BaseActivity implements View.OnClickListener, CustomChatBottomView.onChatBottomListener, DocumentCanvasPopWindow.onListener, RichEditor.OnTextChangeListener {

    private RichEditor mEditor;
    private LinearLayout mLinearlayout;
    private TextView mTvAskingAi;
    private CustomChatBottomView mCustomAiEditTextView;
    private EditText editText;
    private RelativeLayout mLinearlayoutBottom;
    private ImageView mIvShrinkKeyboard;
    /**
     * Set by onSelectContentChange and reset to "" by onCallbackTouchStart, and null before the
     * first selection. Whether it is empty decides if a substitution replaces the whole document
     * or only the selection.
     */
    private String mSelectContent;
    /**
     * Plain text of the document. It starts from removeMarkdown on load, follows onTextChange
     * during edits and is recomputed from HTML after a full replacement in OnSubstitutionListener.
     */
    private String mChangeContent;

    @Override
    public int intiLayout() {
        return R.layout.activity_college_video;
    }

    @Override
    public void initView() {

        new TitleBuilder(CollegeVideoActivity.this).setTitleText("综述撰写")
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
        String markdownText = getIntent().getStringExtra("content");
        // A missing or empty extra returns before any view is looked up or wired, so only the
        // title bar is set up and the editor stays blank.
        if (StringUtils.isEmpty(markdownText)) {
            return;
        }
        setDisappearKeyboard(false);
        mTvAskingAi = findViewById(R.id.tv_asking_ai);
        mCustomAiEditTextView = findViewById(R.id.customAiEditTextView);
        mLinearlayout = findViewById(R.id.linearlayout);
        mLinearlayoutBottom = findViewById(R.id.linearlayoutBottom);
        mIvShrinkKeyboard = findViewById(R.id.iv_shrink_keyboard);
        mEditor = findViewById(R.id.editor);
        mCustomAiEditTextView.setSendContentListener(this);
        mIvShrinkKeyboard.setOnClickListener(this);
        editText = mCustomAiEditTextView.getEditText();
        // When the chat input loses focus, the editor's bottom row comes back and any unsent
        // prompt text is discarded.
        editText.setOnFocusChangeListener((view, hasFocus) -> {

            if (!hasFocus) {
                mLinearlayoutBottom.setVisibility(View.VISIBLE);
                editText.setText("");
            }
        });


        mTvAskingAi.setOnClickListener(this);
        mEditor.setEditorFontColor(Color.BLACK);
        mEditor.setPadding(10, 10, 10, 10);

        Parser parser = Parser.builder().build();
        Node document = parser.parse(markdownText);
        // 将 Markdown 转换为 HTML
        HtmlRenderer renderer = HtmlRenderer.builder().build();
        String html = renderer.render(document);

        // 将 HTML 显示到编辑器
        mEditor.setHtml(html);
        mEditor.setOnTextChangeListener(this);
        mTvAskingAi.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(4),
                getColor(R.color.color_03D7FF), getColor(R.color.color_7F25FC), GradientDrawable.Orientation.LEFT_RIGHT));
        // The initial plain text comes from the Markdown source, not from the HTML placed in the
        // editor.
        mChangeContent = removeMarkdown(markdownText);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_asking_ai) {
            // Focusing the prompt and hiding the bottom row go together. The focus listener above
            // reverses both when focus leaves.
            editText.requestFocus();
            mLinearlayoutBottom.setVisibility(View.GONE);
        } else if (v.getId() == R.id.iv_shrink_keyboard) {
            mEditor.clearFocusEditor();
        }
    }

    @Override
    public void OnSubstitutionListener(String fillInContent) {

        // StringUtils.isEmpty treats both null and "" as empty. With no selection, the reply is
        // taken as Markdown for the whole document: it is converted to HTML, and the plain text is
        // rebuilt from that HTML.
        if (StringUtils.isEmpty(mSelectContent)) {
            Parser parser = Parser.builder().build();
            Node document = parser.parse(fillInContent);
            // 将 Markdown 转换为 HTML
            HtmlRenderer renderer = HtmlRenderer.builder().build();
            String html = renderer.render(document);
            mEditor.setHtml(html);

            mChangeContent = removeHtmlTags(html);
        } else {
            // With a selection, the reply is passed to the editor as given, with no Markdown
            // conversion.
            mEditor.replaceHTML(fillInContent);
        }


    }

    @Override
    public void onTextChange(String text) {
        mChangeContent = text;
    }

    @Override
    public void onSelectContentChange(String content) {
        mSelectContent = content;
        LogUtils.d("onSelectContentChange", content);
    }

    @Override
    public void onCallbackFocusIn() {
        // Editor focus shows the bottom row and hides the chat view. Losing focus does the
        // reverse, so after either callback only one of the two is visible.
        mLinearlayoutBottom.setVisibility(View.VISIBLE);
        mCustomAiEditTextView.setVisibility(View.GONE);
    }

    @Override
    public void onCallbackFocusOut() {
        mLinearlayoutBottom.setVisibility(View.GONE);
        mCustomAiEditTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCallbackTouchStart() {
        // A new touch drops the old selection, so a send made without selecting again is treated
        // as applying to the whole document.
        mSelectContent = "";
        LogUtils.d("onCallbackTouchStart---触摸监听");
    }

    @Override
    public void initData() {

    }


    // 去掉 Markdown 标记的静态方法
    public static String removeMarkdown(String markdownContent) {
        // A null input gives "". The heading, quote and list patterns use (?m), so they apply at
        // each line start.
        // Example: "# Title\n\n**Bold** text" becomes "Title\nBold text".
        if (markdownContent == null) {
            return "";
        }

        // 使用正则表达式去掉 Markdown 标记
        String result = markdownContent
                .replaceAll("(?m)^\\s*#+\\s*", "")          // 去掉标题标记（#）
                .replaceAll("\\*\\*(.*?)\\*\\*", "$1")     // 去掉加粗标记（**）
                .replaceAll("\\*(.*?)\\*", "$1")           // 去掉斜体标记（*）
                .replaceAll("~~(.*?)~~", "$1")             // 去掉删除线标记（~~）
                .replaceAll("`{1,2}(.*?)`{1,2}", "$1")     // 去掉代码标记（` 或 ``）
                .replaceAll("!\\[(.*?)\\]\\(.*?\\)", "$1") // 去掉图片标记（![]()）
                .replaceAll("\\[(.*?)\\]\\(.*?\\)", "$1")  // 去掉链接标记（[]()）
                .replaceAll("(?m)^\\s*>\\s*", "")          // 去掉引用标记（>）
                .replaceAll("(?m)^\\s*-\\s+", "")          // 去掉无序列表标记（-）
                .replaceAll("(?m)^\\s*\\d+\\.\\s+", "")    // 去掉有序列表标记（1.）
                .replaceAll("\\n{2,}", "\n")               // 去掉多余的空行
                .trim();                                   // 去掉首尾空格

        return result;
    }

    public String removeHtmlTags(String html) {
        if (html == null) {
            return ""; // 如果输入为空，直接返回空字符串
        }

        // 使用 Html 将 HTML 转换为纯文本
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString();
    }

    @Override
    public void onSendContentListener(String allContent) {

        // The selection passed here may be null or "", and the plain text is the latest
        // mChangeContent. Registering this activity as listener routes the popup's substitution
        // and insertion results back to OnSubstitutionListener and OnInsertionListener.
        DocumentCanvasPopWindow documentCanvasPopWindow = new DocumentCanvasPopWindow(this, allContent, mSelectContent, mChangeContent, Gravity.START);
        documentCanvasPopWindow.setListener(this);
        // Shown above mLinearlayout in view mode, without a shadow background, and the soft
        // keyboard is hidden right after.
        new XPopup.Builder(this)
                .atView(mLinearlayout)
                .isViewMode(true)
                .hasShadowBg(false)
                .popupPosition(PopupPosition.Top)
                .asCustom(documentCanvasPopWindow)
                .show();
        hideInput();
    }

    @Override
    public void onBottomFunctionListener(int position) {

    }

    @Override
    public void onSelectPicture() {

    }

    @Override
    public void onSelectPhotos() {

    }

    @Override
    public void onSelectFile() {

    }

    @Override
    public void onDeleteAttachmentsListener() {

    }

    @Override
    public void OnInsertionListener(String fillInContent) {
        LogUtils.d("content",fillInContent);
        // Inserted as given, without Markdown conversion, and mChangeContent is not updated here.
        mEditor.insertContent(fillInContent);
    }
}
