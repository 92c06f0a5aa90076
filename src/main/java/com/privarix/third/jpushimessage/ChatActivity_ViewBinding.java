/*
 * Looks up four views of ChatActivity by resource id and stores them in the activity's fields.
 * unbind clears those fields again, and it may run only once per binding.
 */
package com.privarix.third.jpushimessage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;
import com.privarix.third.jpushimessage.view.ChatView;
import com.privarix.third.jpushimessage.view.DropDownListView;
import com.privarix.third.jpushimessage.view.XhsEmoticonsKeyBoard;

public class ChatActivity_ViewBinding<T extends ChatActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChatActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has a different
    // type. The quoted field name is used in that error message.
    target.lvChat = Utils.findRequiredViewAsType(source, R.id.lv_chat, "field 'lvChat'", DropDownListView.class);
    target.ekBar = Utils.findRequiredViewAsType(source, R.id.ek_bar, "field 'ekBar'", XhsEmoticonsKeyBoard.class);
    target.mChatView = Utils.findRequiredViewAsType(source, R.id.chat_view, "field 'mChatView'", ChatView.class);
    target.jmui_right_btn = Utils.findRequiredViewAsType(source, R.id.jmui_right_btn, "field 'jmui_right_btn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is set to null after the first unbind, a second call throws here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvChat = null;
    target.ekBar = null;
    target.mChatView = null;
    target.jmui_right_btn = null;

    this.target = null;
  }
}
