package com.yf.module_data.home.ai;

import java.io.Serializable;

/** A medicine in a chat reply (WS messageType 18). */
public class WSResponseMedicinesBean implements Serializable {
}
