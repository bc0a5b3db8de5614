package com.yf.module_data.home.ai;

import java.io.Serializable;

/** A quick exercise in a chat reply (WS messageType 20). */
public class WSResponseQuickExerciseBean implements Serializable {
}
