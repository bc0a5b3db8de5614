package com.yf.module_data.home.ai;

import java.io.Serializable;

/** A clinical video in a chat reply (WS messageType 22). */
public class WSResponseClinicalVideosBean implements Serializable {
}
