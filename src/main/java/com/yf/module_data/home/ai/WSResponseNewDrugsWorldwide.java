package com.yf.module_data.home.ai;

import java.io.Serializable;

/** A new drug worldwide in a chat reply (WS messageType 21). */
public class WSResponseNewDrugsWorldwide implements Serializable {
}
