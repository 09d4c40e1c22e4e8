package com.telraria.paike.person.secure;

import com.telraria.paike.prefs.WeakRefHandler;

final class BindAlipayPresenter extends WeakRefHandler {
  final BindAlipay owner;
 
 BindAlipayPresenter(BindAlipay parent,BindAlipay activity) {
    super(activity);
    this.owner = parent;
  }
 
}
