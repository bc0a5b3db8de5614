package com.example.infoxmed_android.activity.my;

import androidx.appcompat.app.AppCompatActivity;

/** The poster that earns points (minimal, written by the home developer; the My-tab developer owns it). */
public class MovablePosterActivity extends AppCompatActivity {
}
