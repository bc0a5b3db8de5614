// Stand-in for XPopup (com.lxj.xpopup.interfaces.SimpleCallback), which no registry serves: empty XPopupCallback to extend.
package com.lxj.xpopup.interfaces;

/** An XPopupCallback with nothing overridden; subclass it and override what you need. */
public class SimpleCallback implements XPopupCallback {
}
