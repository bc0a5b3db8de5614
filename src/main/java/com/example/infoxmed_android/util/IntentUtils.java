/*
 * Starts activities from any Context through one shared instance. Document details are opened by
 * putting the document id into the extras and then calling the generic start.
 */
package com.example.infoxmed_android.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.example.infoxmed_android.activity.home.document.DocumentDetailsActivity;

/** Starts the app's screens. */
public class IntentUtils {
    private static final IntentUtils INSTANCE = new IntentUtils();

    public static IntentUtils getIntents() {
        return INSTANCE;
    }

    public void Intent(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // A non-Activity context, such as the Application, has no task to join, so Android
        // requires FLAG_ACTIVITY_NEW_TASK there.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void toDocumentDetailsActivity(Context context, String documentId, Bundle bundle) {
        // A bundle passed in is changed in place: the id is added to the caller's own Bundle.
        Bundle extras = bundle == null ? new Bundle() : bundle;
        extras.putString(DocumentDetailsActivity.DOCUMENT_ID, documentId);
        Intent(context, DocumentDetailsActivity.class, extras);
    }
}
