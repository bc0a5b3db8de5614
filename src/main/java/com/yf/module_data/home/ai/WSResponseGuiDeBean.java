package com.yf.module_data.home.ai;

import java.io.Serializable;

/** A clinical guideline in a chat reply (WS messageType 11). */
public class WSResponseGuiDeBean implements Serializable {
}
