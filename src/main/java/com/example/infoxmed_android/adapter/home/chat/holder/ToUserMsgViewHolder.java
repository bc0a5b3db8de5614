/*
 * Binds the user's own message: the text is hidden when empty, and a file line appears only when
 * the attachment is a map with a "path" entry, showing just the file name.
 */
package com.example.infoxmed_android.adapter.home.chat.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.example.infoxmed_android.R;
import com.yf.module_data.home.ai.AiChartMessageBean;

import java.util.Map;

/** The user's own message (row type 1), with the name of a file sent along. */
public class ToUserMsgViewHolder extends RecyclerView.ViewHolder {
    private final TextView tvContent, tvFile;

    public ToUserMsgViewHolder(View itemView) {
        super(itemView);
        tvContent = itemView.findViewById(R.id.tv_content);
        tvFile = itemView.findViewById(R.id.tv_file);
    }

    public static void toMsgUserLayout(ToUserMsgViewHolder holder, AiChartMessageBean bean, int position) {
        String content = bean.getContent() == null ? "" : String.valueOf(bean.getContent());
        holder.tvContent.setText(content);
        holder.tvContent.setVisibility(content.isEmpty() ? View.GONE : View.VISIBLE);
        // Any other attachment type, or a map without "path", counts as no file.
        Object path = bean.getAttachment() instanceof Map ? ((Map<?, ?>) bean.getAttachment()).get("path") : null;
        holder.tvFile.setVisibility(path == null ? View.GONE : View.VISIBLE);
        if (path != null) {
            // Only the last path segment is shown: "/sdcard/Download/report.pdf" shows
            // "report.pdf".
            holder.tvFile.setText(FileUtils.getFileName(String.valueOf(path)));
        }
    }
}
