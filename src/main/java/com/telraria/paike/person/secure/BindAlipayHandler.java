/*
 * Handler type for BindAlipay that keeps the parent and adds no message handling.
 */
package com.telraria.paike.person.secure;

import com.telraria.paike.prefs.WeakRefHandler;

final class BindAlipayHandler extends WeakRefHandler {
  final BindAlipay owner;
 
 BindAlipayHandler(BindAlipay parent,BindAlipay activity) {
    super(activity);
    this.owner = parent;
  }
 
}
