package com.example.infoxmed_android.weight.dialog;

import android.app.AlertDialog;
import android.content.Context;

/** Tells a non-member that the function is for members only (minimal, written by the home developer). */
public class MmemberDialog {
    private final Context context;

    public MmemberDialog(Context context) {
        this.context = context;
    }

    public AlertDialog.Builder builder() {
        return new AlertDialog.Builder(context).setTitle("会员专享").setMessage("该功能仅会员可用，开通会员后使用").setPositiveButton("知道了", null);
    }
}
