package com.yf.module_data.home.ai;

import java.io.Serializable;

/** A research progress entry in a chat reply (WS messageType 10). */
public class WSResponseResearchProgressBean implements Serializable {
}
