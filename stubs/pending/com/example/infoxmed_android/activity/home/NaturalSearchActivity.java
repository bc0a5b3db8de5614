// Compile-only placeholder (see stubs/pending/README.md); the owning area writes the real class.
package com.example.infoxmed_android.activity.home;

public class NaturalSearchActivity extends androidx.appcompat.app.AppCompatActivity {
}
