/*
 * Shows a loading placeholder with a progress bar that moves through four fixed stages and a label
 * whose trailing dots cycle. The constructor inflates the layout, starts the dot loop and runs
 * stage 0 from 0 to 25. Callers move it forward with setStageProgress, passing one of the stage
 * targets. resetProgress returns it to the not-started state so startProgress can begin again. All
 * progress changes go through animateProgress, which always starts from the bar's current value.
 */
package com.example.infoxmed_android.weight.chat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.example.infoxmed_android.R;
import com.example.infoxmed_android.util.shape.ShapeUtils;

public class AiChatSkeletonView extends LinearLayout {
    ProgressBar progressbar;
    private ValueAnimator valueAnimator;
    /**
     * Parallel to stageDurations: stage i animates to stageTargets[i] over stageDurations[i] ms.
     */
    private int[] stageTargets = {25, 50, 75, 100}; // 各阶段目标值
    private int[] stageDurations = {2000, 2000, 2000, 2000}; // 阶段耗时（可调整）
    /**
     * Set when an animation starts and cleared in the end listener; ValueAnimator.cancel also
     * calls onAnimationEnd, so a cancel clears it too.
     */
    private boolean isAnimating = false;
    /**
     * -1 means no stage has started, which lets setStageProgress accept any valid stage.
     */
    private int currentStageIndex = -1; // 当前阶段索引（0-3）

    public AiChatSkeletonView(Context context) {
        super(context);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.ai_chat_skeleton_diagram_layout, this, true);
        LinearLayout linearlayout = findViewById(R.id.linearlayout);
        progressbar = findViewById(R.id.progressbar);
        TextView text = findViewById(R.id.text);
        animateEllipsis(text);
        progressbar.setProgress(0);
        progressbar.setMax(100);
        startProgress(); // 启动初始动画
        linearlayout.setBackground(ShapeUtils.createRoundRect(ConvertUtils.dp2px(8), ContextCompat.getColor(getContext(), R.color.color_F5F7FB)));
    }

    // 初始启动动画（从0到第一阶段）
    public void startProgress() {
        // Ignores calls while an animation runs; once a stage has ended, calling this again
        // re-runs the current stage's target.
        if (!isAnimating) {
            if (currentStageIndex == -1) {
                currentStageIndex = 0;
            }
            isAnimating = true;
            animateProgress(
                    stageTargets[currentStageIndex],
                    stageDurations[currentStageIndex]
            );
        }
    }

    // 设置阶段进度（参数为当前阶段应达到的进度值）
    public void setStageProgress(int targetProgress) {

        if (valueAnimator != null && valueAnimator.isRunning()) {
            valueAnimator.cancel(); // 停止正在进行的动画
        }

        // Only the exact targets are accepted: 50 maps to stage 1, while 60 returns -1 and is
        // dropped.
        int requestedStage = getStageIndex(targetProgress);
        if (requestedStage == -1) return; // 无效参数

        // 仅允许向前跳转
        if (requestedStage >= currentStageIndex) {
            // A request for the current stage finishes it after the cancel above; requests for an
            // earlier stage are ignored, so the bar never moves backwards.
            currentStageIndex = requestedStage;
            animateProgress(
                    stageTargets[currentStageIndex],
                    stageDurations[currentStageIndex]
            );
        }
        // 若请求的是已完成阶段，不做处理（保持当前状态）
    }

    // 解析参数对应阶段索引
    private int getStageIndex(int progress) {
        // Linear search over the four targets, returning the first index whose value equals the
        // argument.
        for (int i = 0; i < stageTargets.length; i++) {
            if (stageTargets[i] == progress) return i;
        }
        return -1; // 无效参数
    }

    // 执行进度动画
    private void animateProgress(int targetProgress, int duration) {
        // 创建动画：从当前进度到目标进度
        valueAnimator = ValueAnimator.ofInt(
                progressbar.getProgress(), // 起始值（当前进度）
                targetProgress // 结束值（目标进度）
        );
        valueAnimator.setDuration(duration); // 设置动画时长
        isAnimating = true;
        valueAnimator.setInterpolator(new LinearInterpolator()); // 匀速动画
        // 监听动画更新
        valueAnimator.addUpdateListener(animation -> {
            int currentProgress = (int) animation.getAnimatedValue();
            progressbar.setProgress(currentProgress);
        });
        valueAnimator.start(); // 启动动画
        // 监听动画结束
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimating = false; // 重置标志位
            }
        });
    }

    // 在文本后循环追加省略号
    private void animateEllipsis(TextView textView) {
        // Posted through the text view, so the dots stop while it is detached and go on once it is
        // attached again. The base text is captured once, so the dots replace each other rather
        // than piling up.
        final String originalText = textView.getText().toString();

        textView.post(new Runnable() {
            int dotCount = 0;

            @Override
            public void run() {
                // A char array of dotCount NUL characters becomes that many dots: dotCount 2 gives
                // "..", and 0 gives "".
                String dots = new String(new char[dotCount]).replace("\0", ".");
                textView.setText(originalText + dots);
                dotCount = (dotCount + 1) % 4; // 0,1,2,3循环
                textView.postDelayed(this, 200); // 200ms更新（可调整速度）
            }
        });
    }

    // 重置动画（需要重新开始时使用）
    public void resetProgress() {
        // Cancelling also clears isAnimating through the end listener; the fields are then reset,
        // so the next startProgress runs stage 0 from 0 again.
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        progressbar.setProgress(0);
        currentStageIndex = -1;
        isAnimating = false;
    }
}
