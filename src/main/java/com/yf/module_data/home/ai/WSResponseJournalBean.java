package com.yf.module_data.home.ai;

import java.io.Serializable;

/** A journal in a chat reply (WS messageType 3/5). */
public class WSResponseJournalBean implements Serializable {
}
