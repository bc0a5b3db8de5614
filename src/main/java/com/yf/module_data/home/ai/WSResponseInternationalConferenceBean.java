package com.yf.module_data.home.ai;

import java.io.Serializable;

/** An international conference in a chat reply (WS messageType 14). */
public class WSResponseInternationalConferenceBean implements Serializable {
}
