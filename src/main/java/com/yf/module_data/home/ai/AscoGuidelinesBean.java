package com.yf.module_data.home.ai;

import java.io.Serializable;

/** An ASCO guideline in a chat reply (WS messageType 15). */
public class AscoGuidelinesBean implements Serializable {
}
