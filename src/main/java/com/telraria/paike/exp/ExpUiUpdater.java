/*
 * Refresh hook for ExpList: it fills the header avatar and name from UserPrefs, then resets paging
 * to the first page and reloads the list. The list reload always comes last, after the header is
 * updated.
 */
package com.telraria.paike.exp;

import android.graphics.Bitmap;

import com.cafe.vpaik.R;
import com.renbetor.apps.xlibrary.misc.ImageFunc;
import com.telraria.paike.Updatable;
import com.telraria.paike.prefs.UserPrefs;
import com.telraria.paike.util.DebugUtils;

final class ExpUiUpdater
  implements Updatable
{
  final ExpList expList;

  ExpUiUpdater(ExpList expList)
  {
    this.expList = expList;
  }

// 刷新
  @Override
  public final void refresh()
  {
    DebugUtils.logError(this.expList.logTag, "updateUI");
    String avatar = UserPrefs.getAvatar();
    DebugUtils.logError(this.expList.logTag, "image = " + avatar);
    // An empty address shows the logo. Otherwise a bitmap that getBitmap returns right away is set
    // at once; a null return leaves the view unchanged, and the ExpImageCallback passed along is
    // what can set the image later.
    if (avatar.length() > 0)
    {
      Bitmap bitmap = ImageFunc.getBitmap(avatar, new ExpImageCallback(this), 0, 0, false);
//设置头像      
      if (bitmap != null)
        this.expList.avatarView.setImageBitmap(bitmap);
    }
    else
    {
    //没有头像地址就设置默认图片
      this.expList.avatarView.setImageResource(R.drawable.logo);
    }
    // The name shows only when realname is non-null, non-empty and not the literal text "null"; in
    // any other case the field is cleared.
    if ((UserPrefs.getRealname() != null) && (!UserPrefs.getRealname().equals("")) && (!UserPrefs.getRealname().equals("null")))
    {
       DebugUtils.logError(this.expList.logTag, "realname = " + UserPrefs.getRealname());
      this.expList.nameView.setText(UserPrefs.getRealname());
     }
     else
     {
      this.expList.nameView.setText("");
     }
    //刷新之后会将page设为1
    this.expList.page = 1;
    this.expList.loadExpList();
  }
}
