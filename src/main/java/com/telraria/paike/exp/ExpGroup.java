/*
 * Container activity that, when created, starts GuideMain inside its local activity manager with
 * an empty "type" extra and shows that activity's window view. It then stores itself in the static
 * instance field.
 */
package com.telraria.paike.exp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telraria.paike.weipai.guide.GuideMain;
import com.telraria.widget.ActivityManager;

import java.util.ArrayList;

public class ExpGroup extends ActivityManager
{
    public static ExpGroup instance = null;
	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // The view list is created before showView adds the first view to it.
        viewList = new ArrayList<View>();
        Intent i = new Intent(this, GuideMain.class);
        i.putExtra("type", "");
        View view = getLocalActivityManager().startActivity(GuideMain.class.getName(), i).getDecorView();
        showView(view);
        ExpGroup.instance = this;
    }
}
