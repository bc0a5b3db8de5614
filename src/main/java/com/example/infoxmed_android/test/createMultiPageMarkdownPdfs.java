/*
 * Renders a Markdown string, including HTML and Glide-loaded images, into a TextView to get styled
 * text. That text is laid out at a fixed width with StaticLayout and drawn line by line onto
 * A4-sized PdfDocument pages, starting a new page when the next line would pass the bottom margin.
 * The finished document is written to markdown_sample.pdf in the public Downloads folder, and a
 * toast reports success.
 */
package com.example.infoxmed_android.test;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfDocument;
import android.os.Environment;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;

import io.noties.markwon.Markwon;
import io.noties.markwon.html.HtmlPlugin;
import io.noties.markwon.image.glide.GlideImagesPlugin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class createMultiPageMarkdownPdfs {

    public void createMultiPageMarkdownPdf(String markdown, Context context) {
        Markwon markwon = Markwon.builder(context)
                .usePlugin(HtmlPlugin.create())
                .usePlugin(GlideImagesPlugin.create(Glide.with(context)))
                .build();

        PdfDocument pdfDocument = new PdfDocument();
        TextPaint paint = new TextPaint();
        paint.setColor(Color.BLACK);
        paint.setTextSize(16);

        TextView textView = new TextView(context);
        textView.setTextSize(16);
        textView.setTextColor(Color.BLACK);
        markwon.setMarkdown(textView, markdown);

        // 495 is the 595-point page width minus a 50-point margin on each side.
        int textWidth = 495;
        StaticLayout staticLayout = new StaticLayout(textView.getText(), paint, textWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        // 595 by 842 points is A4 at 72 points per inch.
        int pageWidth = 595;
        int pageHeight = 842;
        int yPos = 50;
        PdfDocument.Page page = startNewPage(pdfDocument, pageWidth, pageHeight);
        Canvas canvas = page.getCanvas();

        for (int i = 0; i < staticLayout.getLineCount(); i++) {
            // The check uses the paint's text size, 16, rather than the line's real height: a line
            // at yPos 780 starts a new page because 796 exceeds 792.
            if (yPos + paint.getTextSize() > pageHeight - 50) { // Check if the text would go beyond the bottom margin
                pdfDocument.finishPage(page);
                page = startNewPage(pdfDocument, pageWidth, pageHeight);
                canvas = page.getCanvas();
                yPos = 50;
            }

            int start = staticLayout.getLineStart(i);
            int end = staticLayout.getLineEnd(i);
            CharSequence line = textView.getText().subSequence(start, end);
            // x = 50 is the left margin, and yPos is used as the text baseline.
            canvas.drawText(line.toString(), 50, yPos, paint);
            // Advances by the line's laid-out height, so taller lines push the next one further
            // down.
            yPos += staticLayout.getLineBottom(i) - staticLayout.getLineTop(i);
        }

        pdfDocument.finishPage(page);

        File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        if (!downloadsDir.exists()) {
            downloadsDir.mkdir();
        }

        File file = new File(downloadsDir, "markdown_sample.pdf");

        try (FileOutputStream out = new FileOutputStream(file)) {
            pdfDocument.writeTo(out);
            ToastUtils.showShort("成功");
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Runs whether or not writing succeeded, releasing the document's pages.
        pdfDocument.close();
    }

    private PdfDocument.Page startNewPage(PdfDocument pdfDocument, int pageWidth, int pageHeight) {
        // The page number is the count of pages already started plus one, giving 1, 2, 3 and so
        // on.
        return pdfDocument.startPage(
                new PdfDocument.PageInfo.Builder(pageWidth, pageHeight, pdfDocument.getPages().size() + 1).create()
        );
    }
}
