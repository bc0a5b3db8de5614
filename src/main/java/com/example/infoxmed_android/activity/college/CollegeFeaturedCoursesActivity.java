/*
 * Shows a review-writing screen ("综述撰写") built around a RichEditor. A fixed Markdown sample is
 * converted to HTML with commonmark and loaded into the editor, and three buttons apply right
 * alignment, bold and red text to it. The static saveHtmlAsWord writes an HTML string to a file
 * and reports success as a boolean.
 */
package com.example.infoxmed_android.activity.college;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.base.BaseActivity;
import com.example.infoxmed_android.util.TitleBuilder;
import com.example.infoxmed_android.util.shape.ShapeUtils;
import com.example.infoxmed_android.weight.rich.RichEditor;
import com.example.infoxmed_android.weight.search.CustomChatBottomView;

import java.io.File;
import java.io.FileOutputStream;

import org.commonmark.node.Node;
import org.commonmark.parser.Parser;
import org.commonmark.renderer.html.HtmlRenderer;

public class CollegeFeaturedCoursesActivity extends BaseActivity {

    private RichEditor mEditor;
    private LinearLayout mLinearlayout;
    private TextView mTvAskingAi;
    private CustomChatBottomView mCustomAiEditTextView;

    @Override
    public int intiLayout() {
        return R.layout.activity_college_featured_courses;
    }

    @Override
    public void initView() {

        // The back icon only finishes this activity. No result is returned.
        new TitleBuilder(CollegeFeaturedCoursesActivity.this).setTitleText("综述撰写")
                .setLeftIco(R.drawable.icon_back)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
        mTvAskingAi = findViewById(R.id.tv_asking_ai);
        mCustomAiEditTextView = findViewById(R.id.customAiEditTextView);
        mLinearlayout = findViewById(R.id.linearlayout);
        mEditor = findViewById(R.id.editor);
        Button button = findViewById(R.id.button);
        Button buColor = findViewById(R.id.bu_color);
        Button right = findViewById(R.id.bu_right);
        mEditor.setEditorFontColor(Color.BLACK);
        mEditor.setPadding(10, 10, 10, 10);
        // The corner radius is 4 dp converted to pixels, and the gradient runs left to right from
        // color_03D7FF to color_7F25FC.
        mTvAskingAi.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(4),
                getColor(R.color.color_03D7FF), getColor(R.color.color_7F25FC), GradientDrawable.Orientation.LEFT_RIGHT));

        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button acts on the editor directly, so the formatting applies to whatever
                // the editor currently holds.
                mEditor.setAlignRight();
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditor.setBolds("123123");
            }
        });

        buColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditor.setTextColor(Color.RED);
            }
        });
        mTvAskingAi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the ask-AI label only writes a debug log on this screen.
                LogUtils.d("1234123123123123");
            }
        });

        // 示例的 Markdown 文本
        String markdownText = "# Markdown 示例文档\n\n" +
                "**Markdown** 是一种轻量级标记语言，设计初衷是让内容**简洁**、*易读*，同时支持快速转换为多种格式（如 HTML 和 PDF）。以下是它的一些核心功能。\n\n" +
                "## 标题\n\n" +
                "在 Markdown 中，标题通过 `#` 符号来表示。  \n" +
                "例如：  \n" +
                "`# 一级标题` 表示 **一级标题**，`## 二级标题` 表示 **二级标题**。  \n" +
                "这种方式使文档结构更加直观。\n\n" +
                "## 文本格式化\n\n" +
                "Markdown 提供了丰富的文本格式化选项：  \n" +
                "- **加粗**：使用 `**加粗**` 表示。  \n" +
                "- *斜体*：使用 `*斜体*` 表示。  \n" +
                "- ***加粗斜体***：可以同时使用 `***加粗斜体***`。  \n\n" +
                "这些格式可以帮助突出重点内容，比如：  \n" +
                "**这是一个加粗的句子**，*这是一个斜体的句子*，***这是加粗斜体的句子***。\n";


        // Default parser and renderer settings are used. For example, "# Markdown 示例文档" renders as
        // an h1 element and "**Markdown**" as a strong element.
        Parser parser = Parser.builder().build();
        Node document = parser.parse(markdownText);
        // 将 Markdown 转换为 HTML
        HtmlRenderer renderer = HtmlRenderer.builder().build();
        String html = renderer.render(document);

        // 将 HTML 显示到编辑器

        mEditor.setHtml(html);
    }

    /**
     * The raw HTML bytes are written as they are, whatever extension outputPath has. The platform
     * default charset is used, which is UTF-8 on Android. An existing file is truncated and
     * overwritten. Returns whether the file was written.
     */
    public static boolean saveHtmlAsWord(String htmlContent, String outputPath) {
        try {
            // 1. 创建目标文件
            File wordFile = new File(outputPath);
            // Missing parent directories are created only when the file itself does not exist yet.
            // The results of mkdirs and createNewFile are not checked, so a failure shows up when
            // the stream is opened.
            if (!wordFile.exists()) {
                wordFile.getAbsoluteFile().getParentFile().mkdirs();
                wordFile.createNewFile();
            }

            // 2. 将 HTML 保存到文件
            try (FileOutputStream outputStream = new FileOutputStream(wordFile)) {
                outputStream.write(htmlContent.getBytes());
                outputStream.flush();
                // Written to standard output, not to the app's log helpers.
                System.out.println("Word file created at: " + outputPath);
            }
            return true;
        } catch (Exception e) {
            // Failures are printed and reported to the caller as false.
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void initData() {

    }
}
