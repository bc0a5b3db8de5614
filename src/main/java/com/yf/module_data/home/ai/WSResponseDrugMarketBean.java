package com.yf.module_data.home.ai;

import java.io.Serializable;

/** A drug market entry in a chat reply (WS messageType 17). */
public class WSResponseDrugMarketBean implements Serializable {
}
