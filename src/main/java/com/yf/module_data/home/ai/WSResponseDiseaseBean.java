package com.yf.module_data.home.ai;

import java.io.Serializable;

/** A disease in a chat reply (WS messageType 9). */
public class WSResponseDiseaseBean implements Serializable {
}
