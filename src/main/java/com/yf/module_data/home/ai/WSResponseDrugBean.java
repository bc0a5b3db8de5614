package com.yf.module_data.home.ai;

import java.io.Serializable;

/** A drug in a chat reply (WS messageType 12). */
public class WSResponseDrugBean implements Serializable {
}
